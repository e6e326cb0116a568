/*
 * Implements access to the StockType table on a Room database. Single inserts abort on a key
 * conflict, bulk inserts overwrite conflicting rows, and rows can be deleted or listed by store
 * and center codes or fetched by id. Each write runs in a transaction that is marked successful
 * only after its statement completes. Each read maps cursor rows to StockType objects, setting the
 * id after construction. Statements and queries come from pools and are released in finally
 * blocks.
 */
package com.tortaro.barcelo.feature_stock_types.data.data_source;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StockTypeDAO_Impl implements StockTypeDAO {
  /**
   * Every method runs its queries and transactions through this database.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertStockTypeList; its REPLACE clause overwrites a row that conflicts on a key.
   */
  private final EntityInsertionAdapter<StockType> __insertionAdapterOfStockType;

  /**
   * Used by insertStockType; it aborts instead of replacing.
   */
  private final EntityInsertionAdapter<StockType> __insertionAdapterOfStockType_1;

  /**
   * A single statement reused across calls to deleteStocksFromWarehouse, acquired and released on
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStocksFromWarehouse;

  public StockTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockType = new EntityInsertionAdapter<StockType>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `StockType` (`provName`,`provCode`,`codeStore`,`codeCenter`,`isSlogan`,`stockTypeId`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StockType value) {
        // Parameter indexes 1 to 6 follow the order of the column list in the query.
        stmt.bindString(1, value.getProvName());
        stmt.bindString(2, value.getProvCode());
        stmt.bindString(3, value.getCodeStore());
        stmt.bindString(4, value.getCodeCenter());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false, and
        // reads treat any nonzero value as true.
        final int _tmp = value.isSlogan() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getStockTypeId());
      }
    };
    this.__insertionAdapterOfStockType_1 = new EntityInsertionAdapter<StockType>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT fails on a row with a conflicting key instead of overwriting it.
        return "INSERT OR ABORT INTO `StockType` (`provName`,`provCode`,`codeStore`,`codeCenter`,`isSlogan`,`stockTypeId`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StockType value) {
        stmt.bindString(1, value.getProvName());
        stmt.bindString(2, value.getProvCode());
        stmt.bindString(3, value.getCodeStore());
        stmt.bindString(4, value.getCodeCenter());
        final int _tmp = value.isSlogan() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getStockTypeId());
      }
    };
    this.__preparedStmtOfDeleteStocksFromWarehouse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from StockType where codeStore = ? and codeCenter = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertStockType(final StockType stockType) {
    // Room rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. A key conflict makes the insert throw, and the finally block
      // then ends the transaction without marking it successful, so it rolls back.
      final long _result = __insertionAdapterOfStockType_1.insertAndReturnId(stockType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertStockTypeList(final List<StockType> stockType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order. All inserts share the transaction, so
      // a failure on any element rolls back the whole batch. An empty list gives an empty array.
      final long[] _result = __insertionAdapterOfStockType.insertAndReturnIdsArray(stockType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStocksFromWarehouse(final String whCode, final String codeCenter) {
    __db.assertNotSuspendingTransaction();
    // The outer finally hands the statement back so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStocksFromWarehouse.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, whCode);
    _argIndex = 2;
    _stmt.bindString(_argIndex, codeCenter);
    try {
      __db.beginTransaction();
      try {
        // Deletes every row matching both codes; zero matches is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStocksFromWarehouse.release(_stmt);
    }
  }

  @Override
  public List<StockType> getStocksFromWarehouse(final String whCode, final String codeCenter) {
    final String _sql = "select * from StockType where codeStore = ? and codeCenter = ?";
    // Acquires a pooled query with two argument slots, which are filled before execution and
    // returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, whCode);
    _argIndex = 2;
    _statement.bindString(_argIndex, codeCenter);
    __db.assertNotSuspendingTransaction();
    // Runs without a cancellation signal and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, and a missing column throws.
      final int _cursorIndexOfProvName = CursorUtil.getColumnIndexOrThrow(_cursor, "provName");
      final int _cursorIndexOfProvCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provCode");
      final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      final int _cursorIndexOfIsSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "isSlogan");
      final int _cursorIndexOfStockTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockTypeId");
      // Sized from the row count; no match yields an empty list, not null.
      final List<StockType> _result = new ArrayList<StockType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StockType _item;
        final String _tmpProvName;
        _tmpProvName = _cursor.getString(_cursorIndexOfProvName);
        final String _tmpProvCode;
        _tmpProvCode = _cursor.getString(_cursorIndexOfProvCode);
        final String _tmpCodeStore;
        _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
        final String _tmpCodeCenter;
        _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        final boolean _tmpIsSlogan;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSlogan);
        _tmpIsSlogan = _tmp != 0;
        // The id is not a constructor argument, so it is set afterwards from its own column.
        _item = new StockType(_tmpProvName,_tmpProvCode,_tmpCodeStore,_tmpCodeCenter,_tmpIsSlogan);
        final int _tmpStockTypeId;
        _tmpStockTypeId = _cursor.getInt(_cursorIndexOfStockTypeId);
        _item.setStockTypeId(_tmpStockTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StockType getStockTypeById(final int id) {
    final String _sql = "select * from StockType where stockTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProvName = CursorUtil.getColumnIndexOrThrow(_cursor, "provName");
      final int _cursorIndexOfProvCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provCode");
      final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      final int _cursorIndexOfIsSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "isSlogan");
      final int _cursorIndexOfStockTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockTypeId");
      final StockType _result;
      // Only the first row is read, and with no match the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpProvName;
        _tmpProvName = _cursor.getString(_cursorIndexOfProvName);
        final String _tmpProvCode;
        _tmpProvCode = _cursor.getString(_cursorIndexOfProvCode);
        final String _tmpCodeStore;
        _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
        final String _tmpCodeCenter;
        _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        final boolean _tmpIsSlogan;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSlogan);
        _tmpIsSlogan = _tmp != 0;
        _result = new StockType(_tmpProvName,_tmpProvCode,_tmpCodeStore,_tmpCodeCenter,_tmpIsSlogan);
        final int _tmpStockTypeId;
        _tmpStockTypeId = _cursor.getInt(_cursorIndexOfStockTypeId);
        _result.setStockTypeId(_tmpStockTypeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to a String, int or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
