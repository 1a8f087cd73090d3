/*
 * Declares Room reads of the first users row, as a one-shot Single or as observed LiveData; other
 * operations come from BaseDao.
 */
package com.cyrevan.lapomme.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.cyrevan.lapomme.data.model.User;

import io.reactivex.Single;

@Dao
public interface UserDao extends BaseDao<User> {

    @Query("SELECT * FROM users LIMIT 1")
    Single<User> getUser();

    @Query("SELECT * FROM users LIMIT 1")
    LiveData<User> getUserLiveData();

}
