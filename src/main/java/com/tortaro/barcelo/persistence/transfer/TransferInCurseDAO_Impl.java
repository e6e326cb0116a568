/*
 * Keeps TransferInCurse rows in the Room database and finds them either by transferInCurseId or by
 * the combination of solicitant store, supplier store, stock id and center. insertTranferInCurse
 * writes or replaces a whole row and returns its row id. The three clear methods blank fields in
 * place with empty strings instead of deleting the row. Blanking creationDate is what removes a
 * transfer from getPendingTransfersFromCenter, which returns only rows whose creationDate is not
 * empty; the store, stock and center keys stay in place, so the four-value lookup still finds the
 * row. Every method blocks the calling thread and checks first that it is not inside a suspending
 * transaction.
 */
package com.tortaro.barcelo.persistence.transfer;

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

public final class TransferInCurseDAO_Impl implements TransferInCurseDAO {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE used for every write; it binds all thirteen columns from the
   * entity.
   */
  private final EntityInsertionAdapter<TransferInCurse> __insertionAdapterOfTransferInCurse;

  /**
   * Each clear operation has its own shared statement, compiled once and handed out by acquire.
   * Callers release it in a finally so that it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSolicitantSignature;

  private final SharedSQLiteStatement __preparedStmtOfClearSupplierSignature;

  private final SharedSQLiteStatement __preparedStmtOfClearTransfersInCurse;

  public TransferInCurseDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferInCurse = new EntityInsertionAdapter<TransferInCurse>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with the new one on a unique or primary key is
        // deleted first and the new row takes its place, so this one insert serves both to create
        // and to overwrite a transfer. nullif sends NULL instead of an id of 0.
        return "INSERT OR REPLACE INTO `TransferInCurse` (`codeSolicitantStore`,`codeSupplierStore`,`stockCode`,`stockId`,`codeCenter`,`transferDate`,`solicitant`,`supplier`,`solicitantSignature`,`supplierSignature`,`comment`,`creationDate`,`transferInCurseId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TransferInCurse value) {
        // bindString rejects null, so every getter bound here without a null check must return a
        // non-null value. Only the two signatures may be absent, and they are bound as SQL NULL.
        stmt.bindString(1, value.getCodeSolicitantStore());
        stmt.bindString(2, value.getCodeSupplierStore());
        stmt.bindString(3, value.getStockCode());
        stmt.bindLong(4, value.getStockId());
        stmt.bindString(5, value.getCodeCenter());
        stmt.bindString(6, value.getTransferDate());
        stmt.bindString(7, value.getSolicitant());
        stmt.bindString(8, value.getSupplier());
        if (value.getSolicitantSignature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSolicitantSignature());
        }
        if (value.getSupplierSignature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSupplierSignature());
        }
        stmt.bindString(11, value.getComment());
        stmt.bindString(12, value.getCreationDate());
        // The id goes last, matching the column order; nullif in the SQL turns a value of 0 into
        // NULL.
        stmt.bindLong(13, value.getTransferInCurseId());
      }
    };
    this.__preparedStmtOfClearSolicitantSignature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores an empty string, not NULL, so later reads return "" for this signature rather
        // than null. Code that tests for a missing signature has to accept both.
        final String _query = "update TransferInCurse set solicitantSignature = '' where transferInCurseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSupplierSignature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only supplierSignature, so the solicitant's signature is left as it was; as
        // above, the cleared value reads back as "" rather than null.
        final String _query = "update TransferInCurse set supplierSignature = '' where transferInCurseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTransfersInCurse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps codeSolicitantStore, codeSupplierStore, stockCode, stockId, codeCenter and the id,
        // so the four-value getTransferInCurse still finds the row. Emptying creationDate removes
        // the row from getPendingTransfersFromCenter.
        final String _query = "update TransferInCurse set transferDate = '', solicitant = '', supplier = '', solicitantSignature = '', supplierSignature = '', comment = '', creationDate = '' where transferInCurseId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertTranferInCurse(final TransferInCurse transferInCurse) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back, so no partial row remains.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row, which callers can
      // pass to the id-based methods.
      long _result = __insertionAdapterOfTransferInCurse.insertAndReturnId(transferInCurse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSolicitantSignature(final int transferInCurseId) {
    __db.assertNotSuspendingTransaction();
    // acquire sits outside the try, so release runs only for a statement that was actually
    // obtained. The outer finally releases it even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSolicitantSignature.acquire();
    int _argIndex = 1;
    // An id with no matching row updates nothing and raises no error, and the method does not
    // return the affected-row count.
    _stmt.bindLong(_argIndex, transferInCurseId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSolicitantSignature.release(_stmt);
    }
  }

  @Override
  public void clearSupplierSignature(final int transferInCurseId) {
    __db.assertNotSuspendingTransaction();
    // Same steps as clearSolicitantSignature, applied to the supplier signature statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSupplierSignature.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, transferInCurseId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSupplierSignature.release(_stmt);
    }
  }

  @Override
  public void clearTransfersInCurse(final int transferInCurseId) {
    __db.assertNotSuspendingTransaction();
    // A single UPDATE blanks all seven fields, so they change together or, if the transaction
    // fails, not at all.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTransfersInCurse.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, transferInCurseId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTransfersInCurse.release(_stmt);
    }
  }

  @Override
  public TransferInCurse getTransferInCurse(final String codeSolicitantStore,
      final String codeSupplierStore, final int stockTypeId, final String codeCenter) {
    // All four values must match; stockTypeId is compared with the stockId column.
    final String _sql = "select * from TransferInCurse where codeSolicitantStore = ? and codeSupplierStore = ? and stockId = ? and codeCenter = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // bindString throws on null, so the three store and center codes must be non-null.
    _statement.bindString(_argIndex, codeSolicitantStore);
    _argIndex = 2;
    _statement.bindString(_argIndex, codeSupplierStore);
    _argIndex = 3;
    _statement.bindLong(_argIndex, stockTypeId);
    _argIndex = 4;
    _statement.bindString(_argIndex, codeCenter);
    __db.assertNotSuspendingTransaction();
    // No transaction wraps this read. The cursor and the statement are freed in the finally
    // whatever happens during mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once, and a missing column throws instead of
      // shifting the fields.
      final int _cursorIndexOfCodeSolicitantStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeSolicitantStore");
      final int _cursorIndexOfCodeSupplierStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeSupplierStore");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stockCode");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      final int _cursorIndexOfTransferDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDate");
      final int _cursorIndexOfSolicitant = CursorUtil.getColumnIndexOrThrow(_cursor, "solicitant");
      final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
      final int _cursorIndexOfSolicitantSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "solicitantSignature");
      final int _cursorIndexOfSupplierSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierSignature");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfTransferInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferInCurseId");
      final TransferInCurse _result;
      // Only the first row is mapped. The query has no ORDER BY, so if several rows match, which
      // one is returned is not defined. No match gives null, which callers must handle.
      if(_cursor.moveToFirst()) {
        final String _tmpCodeSolicitantStore;
        _tmpCodeSolicitantStore = _cursor.getString(_cursorIndexOfCodeSolicitantStore);
        final String _tmpCodeSupplierStore;
        _tmpCodeSupplierStore = _cursor.getString(_cursorIndexOfCodeSupplierStore);
        final String _tmpStockCode;
        _tmpStockCode = _cursor.getString(_cursorIndexOfStockCode);
        final int _tmpStockId;
        _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
        final String _tmpCodeCenter;
        _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        final String _tmpTransferDate;
        _tmpTransferDate = _cursor.getString(_cursorIndexOfTransferDate);
        final String _tmpSolicitant;
        _tmpSolicitant = _cursor.getString(_cursorIndexOfSolicitant);
        final String _tmpSupplier;
        _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
        final String _tmpSolicitantSignature;
        // Only the two signature columns are checked for NULL, matching the two nullable bindings
        // in the insert.
        if (_cursor.isNull(_cursorIndexOfSolicitantSignature)) {
          _tmpSolicitantSignature = null;
        } else {
          _tmpSolicitantSignature = _cursor.getString(_cursorIndexOfSolicitantSignature);
        }
        final String _tmpSupplierSignature;
        if (_cursor.isNull(_cursorIndexOfSupplierSignature)) {
          _tmpSupplierSignature = null;
        } else {
          _tmpSupplierSignature = _cursor.getString(_cursorIndexOfSupplierSignature);
        }
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        // The constructor takes twelve values; the key is set afterwards through
        // setTransferInCurseId.
        _result = new TransferInCurse(_tmpCodeSolicitantStore,_tmpCodeSupplierStore,_tmpStockCode,_tmpStockId,_tmpCodeCenter,_tmpTransferDate,_tmpSolicitant,_tmpSupplier,_tmpSolicitantSignature,_tmpSupplierSignature,_tmpComment,_tmpCreationDate);
        _result.setTransferInCurseId(_cursor.getInt(_cursorIndexOfTransferInCurseId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TransferInCurse getTransferInCurse(final int transferInCurseId) {
    // Lookup by key alone; it returns null when no row has this id, for example after a call with
    // an id that was never inserted.
    final String _sql = "select * from TransferInCurse where transferInCurseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, transferInCurseId);
    __db.assertNotSuspendingTransaction();
    // Read and cleanup follow the four-value lookup: there is no transaction, and the cursor is
    // closed and the statement released in the finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeSolicitantStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeSolicitantStore");
      final int _cursorIndexOfCodeSupplierStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeSupplierStore");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stockCode");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      final int _cursorIndexOfTransferDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDate");
      final int _cursorIndexOfSolicitant = CursorUtil.getColumnIndexOrThrow(_cursor, "solicitant");
      final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
      final int _cursorIndexOfSolicitantSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "solicitantSignature");
      final int _cursorIndexOfSupplierSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierSignature");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfTransferInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferInCurseId");
      final TransferInCurse _result;
      // Only the first row is used; when there is no match, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCodeSolicitantStore;
        _tmpCodeSolicitantStore = _cursor.getString(_cursorIndexOfCodeSolicitantStore);
        final String _tmpCodeSupplierStore;
        _tmpCodeSupplierStore = _cursor.getString(_cursorIndexOfCodeSupplierStore);
        final String _tmpStockCode;
        _tmpStockCode = _cursor.getString(_cursorIndexOfStockCode);
        final int _tmpStockId;
        _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
        final String _tmpCodeCenter;
        _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        final String _tmpTransferDate;
        _tmpTransferDate = _cursor.getString(_cursorIndexOfTransferDate);
        final String _tmpSolicitant;
        _tmpSolicitant = _cursor.getString(_cursorIndexOfSolicitant);
        final String _tmpSupplier;
        _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
        final String _tmpSolicitantSignature;
        if (_cursor.isNull(_cursorIndexOfSolicitantSignature)) {
          _tmpSolicitantSignature = null;
        } else {
          _tmpSolicitantSignature = _cursor.getString(_cursorIndexOfSolicitantSignature);
        }
        final String _tmpSupplierSignature;
        if (_cursor.isNull(_cursorIndexOfSupplierSignature)) {
          _tmpSupplierSignature = null;
        } else {
          _tmpSupplierSignature = _cursor.getString(_cursorIndexOfSupplierSignature);
        }
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        _result = new TransferInCurse(_tmpCodeSolicitantStore,_tmpCodeSupplierStore,_tmpStockCode,_tmpStockId,_tmpCodeCenter,_tmpTransferDate,_tmpSolicitant,_tmpSupplier,_tmpSolicitantSignature,_tmpSupplierSignature,_tmpComment,_tmpCreationDate);
        _result.setTransferInCurseId(_cursor.getInt(_cursorIndexOfTransferInCurseId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransferInCurse> getPendingTransfersFromCenter(final String codeCenter) {
    // A row counts here while creationDate holds any non-empty text, and clearTransfersInCurse
    // sets it to '' to drop the row from this list. A NULL creationDate would not match either,
    // since comparisons with NULL are never true.
    final String _sql = "select * from TransferInCurse where codeCenter = ? and creationDate != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null codeCenter makes bindString throw here, before any query runs.
    _statement.bindString(_argIndex, codeCenter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeSolicitantStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeSolicitantStore");
      final int _cursorIndexOfCodeSupplierStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeSupplierStore");
      final int _cursorIndexOfStockCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stockCode");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
      final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
      final int _cursorIndexOfTransferDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDate");
      final int _cursorIndexOfSolicitant = CursorUtil.getColumnIndexOrThrow(_cursor, "solicitant");
      final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "supplier");
      final int _cursorIndexOfSolicitantSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "solicitantSignature");
      final int _cursorIndexOfSupplierSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierSignature");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfTransferInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferInCurseId");
      // The list is pre-sized from the row count, and no pending rows give an empty list. Row
      // order is unspecified because the query has no ORDER BY.
      final List<TransferInCurse> _result = new ArrayList<TransferInCurse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferInCurse _item;
        final String _tmpCodeSolicitantStore;
        _tmpCodeSolicitantStore = _cursor.getString(_cursorIndexOfCodeSolicitantStore);
        final String _tmpCodeSupplierStore;
        _tmpCodeSupplierStore = _cursor.getString(_cursorIndexOfCodeSupplierStore);
        final String _tmpStockCode;
        _tmpStockCode = _cursor.getString(_cursorIndexOfStockCode);
        final int _tmpStockId;
        _tmpStockId = _cursor.getInt(_cursorIndexOfStockId);
        final String _tmpCodeCenter;
        _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
        final String _tmpTransferDate;
        _tmpTransferDate = _cursor.getString(_cursorIndexOfTransferDate);
        final String _tmpSolicitant;
        _tmpSolicitant = _cursor.getString(_cursorIndexOfSolicitant);
        final String _tmpSupplier;
        _tmpSupplier = _cursor.getString(_cursorIndexOfSupplier);
        final String _tmpSolicitantSignature;
        if (_cursor.isNull(_cursorIndexOfSolicitantSignature)) {
          _tmpSolicitantSignature = null;
        } else {
          _tmpSolicitantSignature = _cursor.getString(_cursorIndexOfSolicitantSignature);
        }
        final String _tmpSupplierSignature;
        if (_cursor.isNull(_cursorIndexOfSupplierSignature)) {
          _tmpSupplierSignature = null;
        } else {
          _tmpSupplierSignature = _cursor.getString(_cursorIndexOfSupplierSignature);
        }
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        // Each row is mapped the same way as in the single-row lookups, with only the signatures
        // allowed to be null.
        _item = new TransferInCurse(_tmpCodeSolicitantStore,_tmpCodeSupplierStore,_tmpStockCode,_tmpStockId,_tmpCodeCenter,_tmpTransferDate,_tmpSolicitant,_tmpSupplier,_tmpSolicitantSignature,_tmpSupplierSignature,_tmpComment,_tmpCreationDate);
        // The key is not a constructor argument, so it is set on each item before the item is
        // added.
        _item.setTransferInCurseId(_cursor.getInt(_cursorIndexOfTransferInCurseId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column is text or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
