/*
 * Keeps the local cart as cartProduct rows keyed by product id. Both inserts replace the row of a
 * product already present. Deletes remove one product, all rows, or all but a given id list.
 * getAll and getCount return LiveData that re-query whenever the table changes. With an empty id
 * list, deleteAllExcept's NOT IN () matches every row, so the table is emptied.
 */
package com.cyrevan.lapomme.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyrevan.lapomme.data.model.CartItemProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * The local copy of the cart: product id, quantity and price per row.
 */
@Dao
public interface CartProductDao {

    @Query("SELECT * FROM cartProduct")
    LiveData<List<CartItemProduct>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CartItemProduct item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CartItemProduct> items);

    /**
     * Deleting an id that has no row changes nothing and raises no error.
     */
    @Query("DELETE FROM cartProduct WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM cartProduct")
    void deleteAll();

    /**
     * Keeps only the rows of the given product ids.
     */
    @Query("DELETE FROM cartProduct WHERE id NOT IN (:ids)")
    void deleteAllExcept(ArrayList<Integer> ids);

    @Query("SELECT COUNT(*) FROM cartProduct")
    LiveData<Integer> getCount();
}
