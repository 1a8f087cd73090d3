/*
 * Implements DistrictDao. Inserts and deletes run in their own transactions through a shared
 * adapter and a shared statement, both built in the constructor. getAll wraps a single query in an
 * RxJava Single that runs when subscribed.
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

import com.cyrevan.lapomme.data.model.District;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the district table, the cached district list.
 */
public final class DistrictDaoImpl implements DistrictDao {
  private final RoomDatabase __db;

  /**
   * Reused INSERT OR REPLACE adapter; a repeated id overwrites the existing row.
   */
  private final EntityInsertionAdapter<District> __insertionAdapterOfDistrict;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DistrictDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrict = new EntityInsertionAdapter<District>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `district` (`id`,`parentId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        // id and parentId are primitives and always bound. The name binds NULL when absent.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM district";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<District> districts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is stored in one transaction, so a failure stores nothing.
      __insertionAdapterOfDistrict.insert(districts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Always returned to the pool, even if the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<District>> getAll() {
    final String _sql = "SELECT * FROM district";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the Callable on each subscription and emits its result once. An empty table
    // emits an empty list.
    return RxRoom.createSingle(new Callable<List<District>>() {
      @Override
      public List<District> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<District> _result = new ArrayList<District>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final District _item;
            // Built through the no-argument constructor and setters, column by column.
            _item = new District();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
