/*
 * Generic insert-or-replace and delete of a single entity, for DAOs that extend it with their own
 * type.
 */
package com.cyrevan.lapomme.data.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * Writes shared by the entity DAOs.
 */
public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T entity);

    @Delete
    void delete(T entity);
}
