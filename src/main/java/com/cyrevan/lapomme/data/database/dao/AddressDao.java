/*
 * Address rows: insertAll replaces any row with the same id, getAll emits every row once as an Rx
 * Single, and deleteAll empties the table.
 */
package com.cyrevan.lapomme.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyrevan.lapomme.data.model.Address;

import java.util.List;

import io.reactivex.Single;

/**
 * The user's saved addresses.
 */
@Dao
public interface AddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Address> addresses);

    @Query("SELECT * FROM address")
    Single<List<Address>> getAll();

    @Query("DELETE FROM address")
    void deleteAll();
}
