/*
 * Implements AddressDao over a RoomDatabase. insertAll binds each Address into a prepared INSERT
 * OR REPLACE, deleteAll runs a shared DELETE statement, and getAll wraps a SELECT in an Rx Single.
 * Both writes run inside a transaction on the calling thread, while the read runs only when the
 * Single is subscribed. Both write statements are built once in the constructor and reused by
 * every call.
 */
package com.cyrevan.lapomme.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrevan.lapomme.data.model.Address;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the address table, keyed by the server's address id.
 */
public final class AddressDaoImpl implements AddressDao {
  private final RoomDatabase __db;

  /**
   * A single prepared insert is reused for every row; with REPLACE, an Address whose id already
   * exists overwrites the old row entirely.
   */
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match bind below: 1 is districtId, 2 is id, and 3 to 8 are
        // the text fields in this order.
        return "INSERT OR REPLACE INTO `address` (`districtId`,`id`,`streetName`,`title`,`buildingNumber`,`floorNumber`,`flatNumber`,`specialLandMark`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // districtId and id are bound as longs from their int getters. Text fields go through null
        // checks because bindString does not accept null.
        stmt.bindLong(1, value.getDistrictId());
        stmt.bindLong(2, value.getId());
        if (value.getStreetName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreetName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBuildingNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuildingNumber());
        }
        if (value.getFloorNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorNumber());
        }
        if (value.getFlatNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFlatNumber());
        }
        if (value.getSpecialLandMark() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpecialLandMark());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Address> addresses) {
    // Throws inside a suspending transaction. The whole list is inserted in one transaction, so a
    // failure part way through stores none of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and released in finally, so the next
    // deleteAll can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<Address>> getAll() {
    final String _sql = "SELECT * FROM address";
    // Takes no bind arguments. The statement stays with the Single and is released only in
    // finalize, so subscribing the same Single again reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription; an empty table yields an empty list rather than an
    // error.
    return RxRoom.createSingle(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so column order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "districtId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBuildingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingNumber");
          final int _cursorIndexOfFloorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "floorNumber");
          final int _cursorIndexOfFlatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flatNumber");
          final int _cursorIndexOfSpecialLandMark = CursorUtil.getColumnIndexOrThrow(_cursor, "specialLandMark");
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            _item = new Address();
            // districtId and id are read with getInt; text fields come back null where the row
            // stored NULL.
            _item.setDistrictId(_cursor.getInt(_cursorIndexOfDistrictId));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setStreetName(_cursor.getString(_cursorIndexOfStreetName));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setBuildingNumber(_cursor.getString(_cursorIndexOfBuildingNumber));
            _item.setFloorNumber(_cursor.getString(_cursorIndexOfFloorNumber));
            _item.setFlatNumber(_cursor.getString(_cursorIndexOfFlatNumber));
            _item.setSpecialLandMark(_cursor.getString(_cursorIndexOfSpecialLandMark));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
