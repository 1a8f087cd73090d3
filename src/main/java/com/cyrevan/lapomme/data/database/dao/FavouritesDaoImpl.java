/*
 * Stores and reads favourite product ids in the favourites table through Room, one integer id
 * column per row. The constructor builds the insert, delete-by-id and delete-all statements once
 * and keeps them in fields. Each write method runs its statement inside a database transaction and
 * refuses to run inside a suspending transaction. getAllIds returns LiveData that the invalidation
 * tracker re-queries whenever the favourites table changes, so writes made through the other
 * methods reach observers without an explicit refresh.
 */
package com.cyrevan.lapomme.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrevan.lapomme.data.model.ProductId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouritesDaoImpl implements FavouriteDao {
  /**
   * Database that owns the connection, the transactions and the invalidation tracking used by
   * every statement below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means inserting an id that is already present replaces the row instead of
   * failing, so adding the same favourite twice leaves one row.
   */
  private final EntityInsertionAdapter<ProductId> __insertionAdapterOfProductId;

  /**
   * Deletes by id; a ProductId whose id is not in the table matches no row, and the call changes
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<ProductId> __deletionAdapterOfProductId;

  /**
   * Shared statement reused across deleteAll calls; each caller must acquire it and then release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavouritesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductId = new EntityInsertionAdapter<ProductId>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favourites` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductId value) {
        // The id is bound as a long into the only placeholder, so an int id such as 42 is stored
        // as 42.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfProductId = new EntityDeletionOrUpdateAdapter<ProductId>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favourites` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductId value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<ProductId>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `favourites` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductId value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourites";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<Integer>> getAllIds() {
    final String _sql = "SELECT id FROM favourites";
    // Zero bind arguments because the query has no placeholders; the acquired statement is
    // released only in the callable's finalize, so it lives as long as the LiveData's callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the favourites table outside a transaction; each change to that table re-runs
    // call() and posts the new list to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourites"}, false, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is preset from the row count so the list does not grow while it fills.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL id cell becomes a null element rather than 0, so the list can hold nulls.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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

  @Override
  public void insert(final ProductId productId) {
    // Fails fast when called inside a suspending transaction, which this blocking method cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductId.insert(productId);
      // Success is marked only after insert returns; if insert throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ProductId> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure partway inserts none of the list; duplicates
      // within the list collapse to one row through OR REPLACE.
      __insertionAdapterOfProductId.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeById(final ProductId product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this product's id and returns the number of rows removed, which
      // is not used here.
      __deletionAdapterOfProductId.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; once the transaction ends, getAllIds observers are refreshed with an
      // empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
