/*
 * Implements the user DAO over the users table, with the phone list converted to and from one text
 * column by StringListConverters. The constructor prepares insert-or-replace and delete-by-email
 * statements, and insert and delete run them in transactions. Both reads query the first row with
 * LIMIT 1 and map columns by name. getUser emits through an RxJava Single and fails with
 * EmptyResultSetException when the table is empty. getUserLiveData re-runs on every change to
 * users and yields null when the table is empty.
 */
package com.cyrevan.lapomme.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrevan.lapomme.data.database.StringListConverters;
import com.cyrevan.lapomme.data.model.User;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row on a key or unique conflict instead of throwing.
        return "INSERT OR REPLACE INTO `users` (`email`,`name`,`phones`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Null fields bind SQL NULL, because bindString rejects a null argument.
        if (value.email == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.email);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        final String _tmp;
        // The phone list is flattened to one string for column 3; a null conversion result is
        // stored as NULL.
        _tmp = StringListConverters.toJsonString(value.phoneNumbersList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only email is bound, so deletion matches by email alone and the other User fields are
        // ignored.
        return "DELETE FROM `users` WHERE `email` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A null email binds NULL, and `email = NULL` is never true in SQL, so such a user deletes
        // nothing.
        if (value.email == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.email);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `users` SET `email` = ?,`name` = ?,`phones` = ? WHERE `email` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.email == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.email);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        final String _tmp;
        _tmp = StringListConverters.toJsonString(value.phoneNumbersList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.email == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.email);
        }
      }
    };
  }

  @Override
  public Single<User> getUser() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Acquired once per getUser call and released only when the callable is finalized, so each
    // returned Single keeps its own query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs when the Single is subscribed, once per subscription, not when getUser is
    // called.
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so the column order of SELECT * does not matter;
          // a missing column throws.
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumbersList = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
          final User _result;
          // Only the first row is read; LIMIT 1 already caps the result at one row, and without
          // ORDER BY it is not specified which row that is.
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.email = _cursor.getString(_cursorIndexOfEmail);
            _result.name = _cursor.getString(_cursorIndexOfName);
            // Reverses the conversion used on insert, turning the text column back into a list.
            _result.phoneNumbersList = StringListConverters.toStringList(_cursor.getString(_cursorIndexOfPhoneNumbersList));
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with EmptyResultSetException instead of emitting
          // null, which an RxJava Single cannot carry.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public LiveData<User> getUserLiveData() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queries whenever users changes and posts the result, so deleting the only row makes
    // observers receive null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumbersList = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.email = _cursor.getString(_cursorIndexOfEmail);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.phoneNumbersList = StringListConverters.toStringList(_cursor.getString(_cursorIndexOfPhoneNumbersList));
          } else {
            // Unlike getUser, an empty table yields null here rather than an error.
            _result = null;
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

  @Override
  public void insert(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in its own transaction; if binding or the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      __insertionAdapterOfUser.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose email matches entity.email; the removed-row count returned by handle
      // is not used.
      __deletionAdapterOfUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
