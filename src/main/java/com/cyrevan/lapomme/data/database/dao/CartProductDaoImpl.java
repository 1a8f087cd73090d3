/*
 * Implements CartProductDao over the cartProduct table: writes go through Room transactions, and
 * reads come back as LiveData that Room keeps current. The insert adapter and the two fixed DELETE
 * statements are built once in the constructor and shared by every call. Each write first checks
 * that it is not inside a suspending transaction, then opens a transaction, runs its statement,
 * marks it successful and ends it. getAll and getCount hand a query Callable to the invalidation
 * tracker, which re-runs it whenever cartProduct changes while the LiveData is observed.
 */
package com.cyrevan.lapomme.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrevan.lapomme.data.model.CartItemProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the cartProduct table: product id, quantity and price per row. Each write runs in its
 * own transaction on the calling thread.
 */
public final class CartProductDaoImpl implements CartProductDao {
  /**
   * Database that compiles every statement and wraps every write in a transaction.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused. Because the SQL is INSERT OR REPLACE, inserting a product id that
   * already exists overwrites that row, so the same product added twice leaves one row with the
   * latest quantity and price.
   */
  private final EntityInsertionAdapter<CartItemProduct> __insertionAdapterOfCartItemProduct;

  /**
   * Shared statement: acquire hands out the compiled DELETE, and release must return it once the
   * call is finished.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CartProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartItemProduct = new EntityInsertionAdapter<CartItemProduct>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order id, cartQuantity, price must match the bind indexes 1, 2 and 3
        // below.
        return "INSERT OR REPLACE INTO `cartProduct` (`id`,`cartQuantity`,`price`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItemProduct value) {
        // The id is always bound. Quantity and price are boxed values, so each binds NULL when
        // absent.
        stmt.bindLong(1, value.getId());
        if (value.getCartQuantity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCartQuantity());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getPrice());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartProduct WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartProduct";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CartItemProduct item) {
    // Room's guard: it throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItemProduct.insert(item);
      // endTransaction commits only if this line was reached. An exception from insert skips it,
      // so the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CartItemProduct> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure partway through leaves none of the
      // items stored.
      __insertionAdapterOfCartItemProduct.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The single placeholder is bound before the transaction opens.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement goes back to the
      // pool even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllExcept(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per id. For example, ids [3, 7] give "DELETE FROM cartProduct WHERE
    // id NOT IN (?,?)", which binds 3 and 7 and deletes every other row. An empty list gives NOT
    // IN (), which SQLite treats as true for every row, so every row is deleted.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM cartProduct WHERE id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count changes with the list size. This
    // statement is not taken from a shared pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL. In SQL, id NOT IN (..., NULL) is never true, so a list holding
      // a null deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CartItemProduct>> getAll() {
    final String _sql = "SELECT * FROM cartProduct";
    // One query object per getAll call. It is reused on every re-run and released only in the
    // Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false, so each re-run queries outside a transaction. The table name tells
    // the tracker which changes trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cartProduct"}, false, new Callable<List<CartItemProduct>>() {
      @Override
      public List<CartItemProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and the lookup throws if a column
          // is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "cartQuantity");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final List<CartItemProduct> _result = new ArrayList<CartItemProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartItemProduct _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCartQuantity;
            _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity);
            final float _tmpPrice;
            // Read back as a float, although insert binds the price as a double.
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item = new CartItemProduct(_tmpId,_tmpCartQuantity,_tmpPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is garbage-collected, that is, once the
      // LiveData holding it is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getCount() {
    final String _sql = "SELECT COUNT(*) FROM cartProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"cartProduct"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // COUNT(*) always yields one non-null row; for example, a table of 3 rows gives 3. The
        // null branches would only matter if that row or its value were missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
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
}
