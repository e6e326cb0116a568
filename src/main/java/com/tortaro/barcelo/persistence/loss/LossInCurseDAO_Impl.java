/*
 * Room DAO implementation that stores LossInCurse records in SQLite and reads them back. The
 * constructor builds one insertion adapter and four reusable statements, all tied to the same
 * database. Each write method acquires its statement, binds arguments in placeholder order, runs
 * it inside its own transaction and then releases the statement. Each read method binds a pooled
 * query, maps every matching row into a LossInCurse through the nine-argument constructor plus
 * setLossInCurseId, and then closes the cursor and releases the query. Every method runs
 * synchronously on the calling thread.
 */
package com.tortaro.barcelo.persistence.loss;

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
public final class LossInCurseDAO_Impl implements LossInCurseDAO {
  // All statements and the adapter are bound to this database, and every method opens and ends its
  // own transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LossInCurse> __insertionAdapterOfLossInCurse;

  // Shared statements are compiled once and reused, so each acquire must be matched by a release,
  // or later calls cannot reuse the cached statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLossInCurse;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLossInCurse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSignature;

  private final SharedSQLiteStatement __preparedStmtOfClearLossInCurse;

  public LossInCurseDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLossInCurse = new EntityInsertionAdapter<LossInCurse>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites any row that has the same key. nullif(?, 0) turns an id of
        // 0 into NULL so a new id is generated: an entity with id 0 becomes a new row, while one
        // with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `LossInCurse` (`codeStore`,`stockCode`,`stockId`,`codeCenter`,`receptor`,`lossDate`,`comment`,`signature`,`creationDate`,`lossInCurseId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LossInCurse value) {
        // Bind positions 1 to 10 must follow the column order of the query above; reordering
        // either one puts values into the wrong columns.
        stmt.bindString(1, value.getCodeStore());
        stmt.bindString(2, value.getStockCode());
        stmt.bindLong(3, value.getStockId());
        stmt.bindString(4, value.getCodeCenter());
        stmt.bindString(5, value.getReceptor());
        stmt.bindString(6, value.getLossDate());
        stmt.bindString(7, value.getComment());
        // Signature is the only field that is checked for null here; the other strings go straight
        // to bindString, so they are expected to be non-null.
        if (value.getSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSignature());
        }
        stmt.bindString(9, value.getCreationDate());
        // An id of 0 bound here is what nullif in the query turns into a generated id.
        stmt.bindLong(10, value.getLossInCurseId());
      }
    };
    this.__preparedStmtOfDeleteLossInCurse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from LossInCurse where lossInCurseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLossInCurse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update LossInCurse set receptor = ?, lossDate = ?, comment = ? where lossInCurseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSignature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The signature is blanked to an empty string rather than NULL, so readers get "" back for
        // it, not null.
        final String _query = "update LossInCurse set signature = '' where lossInCurseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearLossInCurse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // codeStore, stockCode, stockId and codeCenter are left intact, so getLossInCurse can
        // still find the row. Emptying creationDate removes the row from
        // getPendingLossesFromCenter, which filters on creationDate != ''.
        final String _query = "update LossInCurse set lossDate = '', receptor = '', comment = '', signature = '', creationDate = '' where lossInCurseId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertLossInCurse(final LossInCurse lossInCurse) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. insertAndReturnId gives the row id of the inserted
    // or replaced row, or -1 if the insert failed.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLossInCurse.insertAndReturnId(lossInCurse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLossInCurse(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the try, and the outer finally returns it to the cache even
    // when execution or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLossInCurse.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The result is the number of rows removed: 1 when the id exists and 0 when it does not.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLossInCurse.release(_stmt);
    }
  }

  @Override
  public int updateLossInCurse(final int id, final String receptor,
      final String lossDate, final String comment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLossInCurse.acquire();
    int _argIndex = 1;
    // Values are bound in the order of the SET clause, and the id goes last as the WHERE argument
    // at position 4.
    _stmt.bindString(_argIndex, receptor);
    _argIndex = 2;
    _stmt.bindString(_argIndex, lossDate);
    _argIndex = 3;
    _stmt.bindString(_argIndex, comment);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The result is the affected row count, so 0 tells the caller that no row had this id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLossInCurse.release(_stmt);
    }
  }

  @Override
  public void deleteSignature(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSignature.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The affected row count is discarded, so callers cannot tell whether the id matched any
        // row.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSignature.release(_stmt);
    }
  }

  @Override
  public void clearLossInCurse(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLossInCurse.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // As in deleteSignature, a missing id updates nothing and is not reported.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearLossInCurse.release(_stmt);
    }
  }

  @Override
  public LossInCurse getLossInCurse(final String whCode, final int stockTypeId,
      final String centerCode) {
    final String _sql = "select * from LossInCurse where codeStore = ? and stockId = ? and codeCenter = ?";
    // The 3 is the number of placeholders that the pooled query must hold for the binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, whCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, stockTypeId);
    _argIndex = 3;
    _statement.bindString(_argIndex, centerCode);
    __db.assertNotSuspendingTransaction();
    // The query runs without a cursor copy and without a cancellation signal; the cursor stays
    // open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per call, and a missing column throws before any
      // row is read.
      final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stockCode");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      final int _cursorIndexOfReceptor = CursorUtil.getColumnIndexOrThrow(_cursor, "receptor");
      final int _cursorIndexOfLossDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lossDate");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfLossInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossInCurseId");
      final LossInCurse _result;
      // Only the first row is mapped. If several rows share the same store, stock id and center,
      // the rest are ignored; no match returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpCodeStore;
        _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
        final String _tmpStockCode;
        _tmpStockCode = _cursor.getString(_cursorIndexOfStockCode);
        final int _tmpStockId;
        _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
        final String _tmpCodeCenter;
        _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        final String _tmpReceptor;
        _tmpReceptor = _cursor.getString(_cursorIndexOfReceptor);
        final String _tmpLossDate;
        _tmpLossDate = _cursor.getString(_cursorIndexOfLossDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpSignature;
        // Signature is the one column read with a null check, so a NULL in the database reaches
        // the entity as null.
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _result = new LossInCurse(_tmpCodeStore,_tmpStockCode,_tmpStockId,_tmpCodeCenter,_tmpReceptor,_tmpLossDate,_tmpComment,_tmpSignature,_tmpCreationDate);
        // The id is not a constructor argument, so it is set after construction from its own
        // column.
        _result.setLossInCurseId(_cursor.getInt(_cursorIndexOfLossInCurseId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LossInCurse> getPendingLossesFromCenter(final String center) {
    // A row counts as pending while creationDate is non-empty; rows reset by clearLossInCurse no
    // longer match.
    final String _sql = "select * from LossInCurse where codeCenter = ? and creationDate != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, center);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stockCode");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      final int _cursorIndexOfReceptor = CursorUtil.getColumnIndexOrThrow(_cursor, "receptor");
      final int _cursorIndexOfLossDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lossDate");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfLossInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossInCurseId");
      // The list is presized to the cursor's row count and is returned empty, never null, when no
      // rows match.
      final List<LossInCurse> _result = new ArrayList<LossInCurse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LossInCurse _item;
        final String _tmpCodeStore;
        _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
        final String _tmpStockCode;
        _tmpStockCode = _cursor.getString(_cursorIndexOfStockCode);
        final int _tmpStockId;
        _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
        final String _tmpCodeCenter;
        _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        final String _tmpReceptor;
        _tmpReceptor = _cursor.getString(_cursorIndexOfReceptor);
        final String _tmpLossDate;
        _tmpLossDate = _cursor.getString(_cursorIndexOfLossDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _item = new LossInCurse(_tmpCodeStore,_tmpStockCode,_tmpStockId,_tmpCodeCenter,_tmpReceptor,_tmpLossDate,_tmpComment,_tmpSignature,_tmpCreationDate);
        _item.setLossInCurseId(_cursor.getInt(_cursorIndexOfLossInCurseId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Neither read nor write here needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
