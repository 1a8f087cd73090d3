/*
 * Declares the Room database with five entity tables at schema version 1, with list fields stored
 * through StringListConverters. It hands out one lazily built shared instance, plus one DAO getter
 * per table.
 */
package com.cyrevan.lapomme.data.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cyrevan.lapomme.data.database.dao.AddressDao;
import com.cyrevan.lapomme.data.database.dao.CartProductDao;
import com.cyrevan.lapomme.data.database.dao.DistrictDao;
import com.cyrevan.lapomme.data.database.dao.FavouriteDao;
import com.cyrevan.lapomme.data.database.dao.UserDao;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.model.ProductId;
import com.cyrevan.lapomme.data.model.User;
import com.cyrevan.lapomme.ui.base.BaseApplication;

/**
 * The app's local database: the user, favourite ids, the cart, addresses and districts.
 */
@Database(entities = {User.class, ProductId.class, CartItemProduct.class, Address.class, District.class}, version = 1, exportSchema = false)
@TypeConverters(StringListConverters.class)
public abstract class AppDatabase extends RoomDatabase {

    // File name of the SQLite database on the device; changing it makes the app open a new, empty
    // file.
    private static final String DATABASE_NAME = "lapomme.db";

    private static volatile AppDatabase instance;

    /**
     * Built on first use from the application context.
     */
    public static AppDatabase getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // instance is built. The second null check inside the lock stops two threads that both saw
        // null from building two databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // No migrations are added to the builder, and BaseApplication.getAppContext()
                    // must already return a context on the first call.
                    instance = Room.databaseBuilder(BaseApplication.getAppContext(), AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract UserDao getUserDao();

    public abstract FavouriteDao getFavouriteDao();

    public abstract CartProductDao getCartProductDao();

    public abstract AddressDao getAddressDao();

    public abstract DistrictDao getDistrictDao();
}
