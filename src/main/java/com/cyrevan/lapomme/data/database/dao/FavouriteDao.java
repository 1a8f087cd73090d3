/*
 * Room DAO contract for the favourites table, which holds one ProductId row per favourite product.
 * Ids are observed as LiveData; favourites are added or replaced by id and removed one at a time
 * or all together.
 */
package com.cyrevan.lapomme.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyrevan.lapomme.data.model.ProductId;

import java.util.List;

/**
 * The favourite product ids.
 */
@Dao
public interface FavouriteDao {

    /**
     * Re-emits the whole id list whenever the favourites table changes, while observed.
     */
    @Query("SELECT id FROM favourites")
    LiveData<List<Integer>> getAllIds();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProductId productId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ProductId> products);

    @Delete
    void removeById(ProductId product);

    @Query("DELETE FROM favourites")
    void deleteAll();
}
