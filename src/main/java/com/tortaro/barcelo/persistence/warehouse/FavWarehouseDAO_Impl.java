/*
 * Stores, removes and lists favourite warehouse rows in the FavWarehouse table of a Room database.
 * The constructor builds an insertion adapter and a reusable delete statement, and both share one
 * RoomDatabase with the query method. Writes run inside a transaction. The read binds a center
 * code, walks the cursor and turns each row into a FavWarehouse. Every public method first asserts
 * that it is not called inside a suspending transaction.
 */
package com.tortaro.barcelo.persistence.warehouse;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavWarehouseDAO_Impl implements FavWarehouseDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavWarehouse> __insertionAdapterOfFavWarehouse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavWarehouse;

  public FavWarehouseDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavWarehouse = new EntityInsertionAdapter<FavWarehouse>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that breaks a unique or primary-key constraint overwrite the
        // stored row instead of failing; the entity decides which columns form that key.
        return "INSERT OR REPLACE INTO `FavWarehouse` (`whCode`,`name`,`codeCenter`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FavWarehouse value) {
        // Positions 1 to 3 follow the column order in the query text, so reordering one requires
        // reordering the other.
        stmt.bindString(1, value.getWhCode());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getCodeCenter());
      }
    };
    this.__preparedStmtOfDeleteFavWarehouse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a warehouse code is removed only under the given center.
        final String _query = "delete from FavWarehouse where whCode = ? and codeCenter = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertFavWarehouse(final FavWarehouse warehouse) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavWarehouse.insert(warehouse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavWarehouse(final String whCode, final String center) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared between calls; the release in the outer finally hands it
    // back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavWarehouse.acquire();
    _stmt.bindString(1, whCode);
    _stmt.bindString(2, center);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is ignored, so deleting a pair that is not stored does nothing
        // and reports nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFavWarehouse.release(_stmt);
    }
  }

  @Override
  public List<FavWarehouse> getAllFavWarehousesFromCenter(final String center) {
    final String _sql = "select * from FavWarehouse where codeCenter = ?";
    // The second argument reserves one bind slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, center);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks this column, so a renamed column surfaces here rather than as
      // wrong data.
      final int _cursorIndexOfWhCode = CursorUtil.getColumnIndexOrThrow(_cursor, "whCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      // When no rows match, the result is an empty list, not null.
      final List<FavWarehouse> _result = new ArrayList<FavWarehouse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavWarehouse _item;
        final String _tmpWhCode;
        // Null columns stay null instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfWhCode)) {
          _tmpWhCode = null;
        } else {
          _tmpWhCode = _cursor.getString(_cursorIndexOfWhCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCodeCenter;
        if (_cursor.isNull(_cursorIndexOfCodeCenter)) {
          _tmpCodeCenter = null;
        } else {
          _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        }
        _item = new FavWarehouse(_tmpWhCode,_tmpName,_tmpCodeCenter);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception; the cursor is closed before the query object is returned
      // to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
