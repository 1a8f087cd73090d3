/*
 * Opens the app's SQLite file for AppDatabase. When the file is first created, it issues the
 * CREATE TABLE statements for users, favourites, cartProduct, address and district and records the
 * schema hash. It checks each table's columns against what the entities expect, so a file with a
 * different layout is refused rather than queried. RoomOpenHelper calls these hooks when the file
 * is created, migrated or opened. The invalidation tracker watches the same five tables, so
 * observable queries re-run after writes. DAO instances are made lazily and cached in volatile
 * fields, one of each kind for the life of this database object.
 */
package com.cyrevan.lapomme.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.cyrevan.lapomme.data.database.dao.AddressDao;
import com.cyrevan.lapomme.data.database.dao.AddressDaoImpl;
import com.cyrevan.lapomme.data.database.dao.CartProductDao;
import com.cyrevan.lapomme.data.database.dao.CartProductDaoImpl;
import com.cyrevan.lapomme.data.database.dao.DistrictDao;
import com.cyrevan.lapomme.data.database.dao.DistrictDaoImpl;
import com.cyrevan.lapomme.data.database.dao.FavouriteDao;
import com.cyrevan.lapomme.data.database.dao.FavouritesDaoImpl;
import com.cyrevan.lapomme.data.database.dao.UserDao;
import com.cyrevan.lapomme.data.database.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database Room.databaseBuilder instantiates for AppDatabase: creates and checks the five
 * tables and hands out one DAO of each kind.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAOs; volatile so a thread reading outside the lock sees a fully built instance once
   * another thread has set it.
   */
  private volatile UserDao _userDao;

  private volatile FavouriteDao _favouriteDao;

  private volatile CartProductDao _cartProductDao;

  private volatile AddressDao _addressDao;

  private volatile DistrictDao _districtDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's version 1 must match the version declared on AppDatabase. The two hash
    // strings after the delegate are what RoomOpenHelper compares with the stored hash to tell
    // whether the file was written for this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement harmless when the table is already there. users is
        // keyed by email, so there is at most one row per email address.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`email` TEXT NOT NULL, `name` TEXT NOT NULL, `phones` TEXT, PRIMARY KEY(`email`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // cartProduct has one row per product id; quantity and price may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cartProduct` (`id` INTEGER NOT NULL, `cartQuantity` INTEGER, `price` REAL, PRIMARY KEY(`id`))");
        // address is keyed by id; districtId is required but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`districtId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `streetName` TEXT, `title` TEXT, `buildingNumber` TEXT, `floorNumber` TEXT, `flatNumber` TEXT, `specialLandMark` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `district` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the single schema-hash row read back on later opens; INSERT OR
        // REPLACE keeps it at one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96a341211710257fbe71f999e752ad6f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all five tables, losing every local row; listeners are told of the destructive
        // migration only after all of them are gone.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `favourites`");
        _db.execSQL("DROP TABLE IF EXISTS `cartProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `district`");
        // The null check covers a database built with no callbacks; getInstance registers none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is attached to this connection before user
        // callbacks run, so anything they query is already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers so migration SQL cannot fire them; none of the
        // five tables created here is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives its name, SQL type, not-null flag, position in the primary key (0
        // meaning not part of it), default and origin. For example, email is TEXT, not null and
        // key position 1, while phones is nullable TEXT at position 0.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phones", new TableInfo.Column("phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // TableInfo.read inspects the live table; equals also compares foreign keys and indices.
        // An extra column, a changed type or a dropped NOT NULL therefore all fail the check.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          // Validation stops at the first mismatching table. The message names the table and its
          // entity and prints the expected and found layouts; a false result makes opening the
          // database fail.
          return new RoomOpenHelper.ValidationResult(false, "users(com.cyrevan.lapomme.data.model.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsFavourites = new HashMap<String, TableInfo.Column>(1);
        _columnsFavourites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavourites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavourites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavourites = new TableInfo("favourites", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites);
        final TableInfo _existingFavourites = TableInfo.read(_db, "favourites");
        if (! _infoFavourites.equals(_existingFavourites)) {
          return new RoomOpenHelper.ValidationResult(false, "favourites(com.cyrevan.lapomme.data.model.ProductId).\n"
                  + " Expected:\n" + _infoFavourites + "\n"
                  + " Found:\n" + _existingFavourites);
        }
        final HashMap<String, TableInfo.Column> _columnsCartProduct = new HashMap<String, TableInfo.Column>(3);
        _columnsCartProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProduct.put("cartQuantity", new TableInfo.Column("cartQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartProduct.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartProduct = new TableInfo("cartProduct", _columnsCartProduct, _foreignKeysCartProduct, _indicesCartProduct);
        final TableInfo _existingCartProduct = TableInfo.read(_db, "cartProduct");
        if (! _infoCartProduct.equals(_existingCartProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "cartProduct(com.cyrevan.lapomme.data.model.CartItemProduct).\n"
                  + " Expected:\n" + _infoCartProduct + "\n"
                  + " Found:\n" + _existingCartProduct);
        }
        // address has eight columns; only id carries a key position of 1, and districtId is not
        // null at position 0.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(8);
        _columnsAddress.put("districtId", new TableInfo.Column("districtId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("streetName", new TableInfo.Column("streetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("buildingNumber", new TableInfo.Column("buildingNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("floorNumber", new TableInfo.Column("floorNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("flatNumber", new TableInfo.Column("flatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("specialLandMark", new TableInfo.Column("specialLandMark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "address");
        if (! _infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "address(com.cyrevan.lapomme.data.model.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsDistrict = new HashMap<String, TableInfo.Column>(3);
        _columnsDistrict.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistrict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistrict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistrict = new TableInfo("district", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final TableInfo _existingDistrict = TableInfo.read(_db, "district");
        if (! _infoDistrict.equals(_existingDistrict)) {
          return new RoomOpenHelper.ValidationResult(false, "district(com.cyrevan.lapomme.data.model.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        // Reached only when all five tables match their entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "96a341211710257fbe71f999e752ad6f", "96a341211710257fbe71f999e752ad6f");
    // Combines the app context and file name from the builder configuration with the callback
    // above. The factory then builds the helper, which does not open the file until a database is
    // requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty; writes to the five listed tables
    // notify the LiveData and Rx queries that read them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","favourites","cartProduct","address","district");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs run in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `favourites`");
      _db.execSQL("DELETE FROM `cartProduct`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `district`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged changes into the main
      // file and VACUUM shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite refuses to vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Cached DAOs are returned without locking. Otherwise the synchronized block checks again, so
    // concurrent first calls share one UserDaoImpl; the four getters below follow the same
    // pattern.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public FavouriteDao getFavouriteDao() {
    if (_favouriteDao != null) {
      return _favouriteDao;
    } else {
      synchronized(this) {
        if(_favouriteDao == null) {
          _favouriteDao = new FavouritesDaoImpl(this);
        }
        return _favouriteDao;
      }
    }
  }

  @Override
  public CartProductDao getCartProductDao() {
    if (_cartProductDao != null) {
      return _cartProductDao;
    } else {
      synchronized(this) {
        if(_cartProductDao == null) {
          _cartProductDao = new CartProductDaoImpl(this);
        }
        return _cartProductDao;
      }
    }
  }

  @Override
  public AddressDao getAddressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDaoImpl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public DistrictDao getDistrictDao() {
    if (_districtDao != null) {
      return _districtDao;
    } else {
      synchronized(this) {
        if(_districtDao == null) {
          _districtDao = new DistrictDaoImpl(this);
        }
        return _districtDao;
      }
    }
  }
}
