/*
 * Stores, deletes and reads TraceabilityMaterial rows through Room on the given RoomDatabase. The
 * constructor builds one insertion adapter and two reusable delete statements. insert and both
 * delete methods each run their single statement inside their own transaction, while the list
 * query reads rows through a cursor and maps each row back into a TraceabilityMaterial. Every
 * method blocks the calling thread and first checks that it is not running inside a suspending
 * transaction.
 */
package com.tortaro.barcelo.persistence.traceability;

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

public final class TraceabilityMaterialDAO_Impl implements TraceabilityMaterialDAO {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one entity; this DAO owns it and reuses it for each insert
   * call.
   */
  private final EntityInsertionAdapter<TraceabilityMaterial> __insertionAdapterOfTraceabilityMaterial;

  /**
   * Shared statements compile their SQL once and hand out the same statement through acquire, so
   * each caller must release it in a finally before the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TraceabilityMaterialDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTraceabilityMaterial = new EntityInsertionAdapter<TraceabilityMaterial>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of overwriting the existing row.
        // nullif turns a traceabilityID of 0 into NULL, so an entity whose id is 0 sends NULL for
        // that column rather than 0.
        return "INSERT OR ABORT INTO `TraceabilityMaterial` (`orderID`,`position`,`expiration`,`quantity`,`lot`,`traceabilityID`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TraceabilityMaterial value) {
        // Parameter indexes 1 to 6 follow the column list in the query. Each nullable string is
        // bound as SQL NULL when absent, because bindString does not accept null.
        if (value.getOrderID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderID());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPosition());
        }
        if (value.getExpiration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiration());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantity());
        }
        if (value.getLot() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLot());
        }
        // traceabilityID is a primitive and is always bound; the nullif in the SQL decides whether
        // it is stored as NULL.
        stmt.bindLong(6, value.getTraceabilityID());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TraceabilityMaterial";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three values are matched with '=', so a null argument never matches and the call
        // deletes nothing.
        final String _query = "DELETE FROM TraceabilityMaterial WHERE position = ? AND orderID =? AND traceabilityID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TraceabilityMaterial traceabilityMaterial) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTraceabilityMaterial.insert(traceabilityMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row with no condition; the count of affected rows is discarded.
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
  public void delete(final String position, final String orderID, final String traceabilityID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binding order must match the placeholders: position, then orderID, then traceabilityID. This
    // differs from the parameter order of getTraceabilityMaterialList.
    if (position == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, position);
    }
    _argIndex = 2;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    _argIndex = 3;
    if (traceabilityID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, traceabilityID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<TraceabilityMaterial> getTraceabilityMaterialList(final String orderID,
      final String position, final String traceabilityID) {
    // Only rows matching all three values exactly are returned. Because '= ?' with NULL is never
    // true, any null argument yields an empty list.
    final String _sql = "SELECT * FROM TraceabilityMaterial WHERE orderID = ? AND position = ? AND traceabilityID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    _argIndex = 2;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 3;
    if (traceabilityID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, traceabilityID);
    }
    __db.assertNotSuspendingTransaction();
    // Reads without a transaction of its own and without a cancellation signal. The cursor and the
    // query are closed and released in the finally even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfLot = CursorUtil.getColumnIndexOrThrow(_cursor, "lot");
      final int _cursorIndexOfTraceabilityID = CursorUtil.getColumnIndexOrThrow(_cursor, "traceabilityID");
      // The list is sized from the row count. With no matching rows the loop never runs, and an
      // empty list, not null, is returned.
      final List<TraceabilityMaterial> _result = new ArrayList<TraceabilityMaterial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TraceabilityMaterial _item;
        final String _tmpOrderID;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderID = null;
        } else {
          _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpExpiration;
        if (_cursor.isNull(_cursorIndexOfExpiration)) {
          _tmpExpiration = null;
        } else {
          _tmpExpiration = _cursor.getString(_cursorIndexOfExpiration);
        }
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpLot;
        if (_cursor.isNull(_cursorIndexOfLot)) {
          _tmpLot = null;
        } else {
          _tmpLot = _cursor.getString(_cursorIndexOfLot);
        }
        // The constructor takes the five string columns; the id is set afterwards through its
        // setter.
        _item = new TraceabilityMaterial(_tmpOrderID,_tmpPosition,_tmpExpiration,_tmpQuantity,_tmpLot);
        _item.setTraceabilityID(_cursor.getInt(_cursorIndexOfTraceabilityID));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps directly to a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
