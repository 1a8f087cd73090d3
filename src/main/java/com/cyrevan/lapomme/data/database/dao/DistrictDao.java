/*
 * Room DAO contract for the district table: replace rows in bulk, read them all once through
 * RxJava, or clear the table.
 */
package com.cyrevan.lapomme.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyrevan.lapomme.data.model.District;

import java.util.List;

import io.reactivex.Single;

/**
 * The cached list of districts.
 */
@Dao
public interface DistrictDao {

    /**
     * REPLACE means a district whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<District> districts);

    @Query("SELECT * FROM district")
    Single<List<District>> getAll();

    @Query("DELETE FROM district")
    void deleteAll();
}
