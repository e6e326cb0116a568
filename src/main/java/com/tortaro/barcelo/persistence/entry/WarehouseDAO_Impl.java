/*
 * Keeps a local copy of warehouse records in entry_warehouse_table. It inserts one record or a
 * whole list, clears the table, and reads every row back. All methods block the calling thread and
 * refuse to run inside a suspending Room transaction. Writes are wrapped in a transaction and
 * share one insertion adapter built in the constructor. Clearing uses a DELETE statement compiled
 * once and borrowed per call.
 */
package com.tortaro.barcelo.persistence.entry;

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
public final class WarehouseDAO_Impl implements WarehouseDAO {
  private final RoomDatabase __db;

  // Shared by the single and the list insert, so both write the same six columns in the same
  // order.
  private final EntityInsertionAdapter<WarehouseModel> __insertionAdapterOfWarehouseModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WarehouseDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarehouseModel = new EntityInsertionAdapter<WarehouseModel>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique or primary key, instead of
        // throwing.
        return "INSERT OR REPLACE INTO `entry_warehouse_table` (`name`,`code`,`central`,`ownStock`,`notOwnStock`,`stock`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WarehouseModel entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getCode());
        statement.bindString(3, entity.getCentral());
        statement.bindString(4, entity.getOwnStock());
        statement.bindString(5, entity.getNotOwnStock());
        final int _tmp;
        // The stock flag is stored as 1 for true and 0 for false.
        _tmp = entity.getStock() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM entry_warehouse_table";
        return _query;
      }
    };
  }

  @Override
  public void insertWarehouse(final WarehouseModel warehouseModel) {
    // Throws if a suspending Room transaction is open, since this blocking call could not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWarehouseModel.insert(warehouseModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWarehouses(final List<WarehouseModel> warehouseModelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row throws, endTransaction runs
      // without success and none of the rows are kept. An empty list commits nothing.
      __insertionAdapterOfWarehouseModel.insert(warehouseModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Empties the table. The number of deleted rows is not returned.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<WarehouseModel> getWarehouses() {
    // There is no ORDER BY, so callers get rows in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM entry_warehouse_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCentral = CursorUtil.getColumnIndexOrThrow(_cursor, "central");
      final int _cursorIndexOfOwnStock = CursorUtil.getColumnIndexOrThrow(_cursor, "ownStock");
      final int _cursorIndexOfNotOwnStock = CursorUtil.getColumnIndexOrThrow(_cursor, "notOwnStock");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      // The list is sized from the row count. An empty table gives an empty list, not null.
      final List<WarehouseModel> _result = new ArrayList<WarehouseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WarehouseModel _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpCentral;
        _tmpCentral = _cursor.getString(_cursorIndexOfCentral);
        final String _tmpOwnStock;
        _tmpOwnStock = _cursor.getString(_cursorIndexOfOwnStock);
        final String _tmpNotOwnStock;
        _tmpNotOwnStock = _cursor.getString(_cursorIndexOfNotOwnStock);
        final boolean _tmpStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStock);
        // Any nonzero value reads as true. For example, 1 maps to true and 0 maps to false.
        _tmpStock = _tmp != 0;
        _item = new WarehouseModel(_tmpName,_tmpCode,_tmpCentral,_tmpOwnStock,_tmpNotOwnStock,_tmpStock);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Needs no type converters, because the one boolean is converted inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
