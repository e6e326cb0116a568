/*
 * Room data access for Warehouse rows: bulk insert, favourite update, single delete, full delete
 * and a full read. Every method wraps its SQL in a Callable and hands it to
 * CoroutinesRoom.execute, which suspends the caller until the work finishes. Writes use statements
 * built once in the constructor and shared between calls, acquired at the start and released in a
 * finally block. The read builds a RoomSQLiteQuery on each call and maps cursor rows to Warehouse
 * objects.
 */
package com.tortaro.barcelo.feature_stores.data.data_source;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the Warehouse table (code is the primary key). Writes run in their own
 * transaction on the database's transaction dispatcher.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WarehouseDAO_Impl implements WarehouseDAO {
  // The database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Binds one Warehouse per row; insert with a list runs the same statement once for each element.
  private final EntityInsertionAdapter<Warehouse> __insertionAdapterOfWarehouse;

  // A shared statement compiles its SQL once and can hand the compiled statement to later calls
  // after it has been released.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWarehouseFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWarehouse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WarehouseDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarehouse = new EntityInsertionAdapter<Warehouse>(__db) {
      @Override
      protected String createQuery() {
        // A warehouse saved again replaces the row with the same code.
        return "INSERT OR REPLACE INTO `Warehouse` (`code`,`name`,`isFavorite`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Warehouse entity) {
        statement.bindString(1, entity.getCode());
        statement.bindString(2, entity.getName());
        // SQLite has no boolean type, so isFavorite is stored as 1 or 0; getWarehouses reads any
        // non-zero value back as true.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfUpdateWarehouseFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A code that matches no row updates nothing and raises no error.
        final String _query = "update Warehouse set isFavorite = ? where code = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWarehouse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Warehouse where code = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Warehouse";
        return _query;
      }
    };
  }

  @Override
  public Object insertWarehouses(final List<Warehouse> warehouses,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
        // whole batch, so no element of the list is kept; an empty list commits an empty
        // transaction.
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction.
          __insertionAdapterOfWarehouse.insert(warehouses);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateWarehouseFavorite(final String codeWarehouse, final boolean isFavorite,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWarehouseFavorite.acquire();
        // Placeholders are 1-based and follow the order in the SQL: isFavorite first, then the
        // warehouse code.
        int _argIndex = 1;
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, codeWarehouse);
        // The inner finally ends the transaction and the outer finally releases the statement, so
        // a failing update still hands the shared statement back.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateWarehouseFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteWarehouse(final String codeWarehouse,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deleting an unknown code removes no rows and completes normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWarehouse.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, codeWarehouse);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteWarehouse.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There are no arguments to bind; every row of the table is removed in one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getWarehouses(final Continuation<? super List<Warehouse>> $completion) {
    final String _sql = "select * from Warehouse";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Warehouse>>() {
      @Override
      public List<Warehouse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column throws before any row is read.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          // The list is sized from the row count; an empty table returns an empty list.
          final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Warehouse _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _item = new Warehouse(_tmpCode,_tmpName,_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping a row fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, since every Warehouse column maps to a plain SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
