/*
 * Reads and writes rows of the TransferMaterial table through Room, backing the
 * TransferMaterialDAO interface. The constructor prepares an INSERT OR REPLACE adapter and a
 * shared delete statement once, and every later call reuses them against the same database.
 * Inserts and deletes each run in their own transaction, so a failed write is rolled back. The
 * three queries bind a transfer id, plus a group code or a fixed status filter, and turn each
 * cursor row into a TransferMaterial by looking columns up by name. Every method is blocking and
 * refuses to run while a suspending transaction is open.
 */
package com.tortaro.barcelo.persistence.transferMaterial;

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
public final class TransferMaterialDAO_Impl implements TransferMaterialDAO {
  // Database that every statement and transaction in this class runs on; the adapter and shared
  // statement below are tied to it too.
  private final RoomDatabase __db;

  // Insert helper built once in the constructor; it holds the INSERT OR REPLACE SQL and the rule
  // for binding one TransferMaterial to it.
  private final EntityInsertionAdapter<TransferMaterial> __insertionAdapterOfTransferMaterial;

  // One compiled delete statement shared across calls; each use must acquire it and release it
  // afterwards, or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaterial;

  public TransferMaterialDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferMaterial = new EntityInsertionAdapter<TransferMaterial>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends a transferMaterialId of 0 as NULL, which lets the database choose the
        // key when that column is its integer primary key. Any other id is kept, and OR REPLACE
        // then overwrites an existing row with that key instead of failing.
        return "INSERT OR REPLACE INTO `TransferMaterial` (`transferMaterialId`,`transferInCurseId`,`code`,`name`,`umMeasure`,`codeGrp`,`nameGrp`,`numerator`,`umOrder`,`denominator`,`status`,`umSelected`,`quantityCounted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TransferMaterial value) {
        stmt.bindLong(1, value.getTransferMaterialId());
        stmt.bindLong(2, value.getTransferInCurseId());
        // code is bound with no null check, so the entity is expected to carry a non-null code;
        // status and umSelected at positions 11 and 12 follow the same rule.
        stmt.bindString(3, value.getCode());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getUmMeasure() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUmMeasure());
        }
        if (value.getCodeGrp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCodeGrp());
        }
        if (value.getNameGrp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNameGrp());
        }
        if (value.getNumerator() == null) {
          stmt.bindNull(8);
        } else {
          // The Float is widened to double for binding, so 0.1f is stored as 0.10000000149011612
          // rather than 0.1; denominator and quantityCounted are handled the same way.
          stmt.bindDouble(8, value.getNumerator());
        }
        if (value.getUmOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUmOrder());
        }
        if (value.getDenominator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDenominator());
        }
        stmt.bindString(11, value.getStatus());
        stmt.bindString(12, value.getUmSelected());
        // quantityCounted is a primitive float, so it can't be null and needs no null branch.
        stmt.bindDouble(13, value.getQuantityCounted());
      }
    };
    this.__preparedStmtOfDeleteMaterial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that matches both the code and the transfer id. That can be zero rows
        // or several rows, because nothing here makes the pair unique.
        final String _query = "delete from TransferMaterial where code = ? and transferInCurseId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertTransferMaterial(final TransferMaterial transferMaterial) {
    // Throws if a suspending transaction is active, because this blocking call must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTransferMaterial.insertAndReturnId(transferMaterial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertListMaterial(final List<TransferMaterial> transferMaterial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTransferMaterial.insertAndReturnIdsArray(transferMaterial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMaterial(final String code, final int idTransfer) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free. The finally block at the
    // end gives it back whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterial.acquire();
    // Arguments are bound before the transaction opens: 1 is the material code and 2 is the
    // transfer id, in the order of the placeholders.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, code);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idTransfer);
    try {
      // The transaction opens inside the outer try, so release still runs if beginTransaction
      // itself fails.
      __db.beginTransaction();
      try {
        // The number of deleted rows is discarded, so callers can't tell whether anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMaterial.release(_stmt);
    }
  }

  @Override
  public List<TransferMaterial> getAllMaterialFromTransfer(final int idTransfer) {
    final String _sql = "select * from TransferMaterial where transferInCurseId = ?";
    // Takes a pooled query object with one argument slot; it must be released after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfer);
    __db.assertNotSuspendingTransaction();
    // The false flag keeps the cursor as-is instead of copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, and this throws if the result
      // set lacks a column; so select * stays correct even if the table's column order changes.
      final int _cursorIndexOfTransferMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferMaterialId");
      final int _cursorIndexOfTransferInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferInCurseId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUmMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "umMeasure");
      final int _cursorIndexOfCodeGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "codeGrp");
      final int _cursorIndexOfNameGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGrp");
      final int _cursorIndexOfNumerator = CursorUtil.getColumnIndexOrThrow(_cursor, "numerator");
      final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
      final int _cursorIndexOfDenominator = CursorUtil.getColumnIndexOrThrow(_cursor, "denominator");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
      final int _cursorIndexOfQuantityCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityCounted");
      // The list is sized from the row count up front, so adding rows does not force it to regrow.
      final List<TransferMaterial> _result = new ArrayList<TransferMaterial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransferMaterial _item;
        final int _tmpTransferMaterialId;
        _tmpTransferMaterialId = _cursor.getInt(_cursorIndexOfTransferMaterialId);
        final int _tmpTransferInCurseId;
        _tmpTransferInCurseId = _cursor.getInt(_cursorIndexOfTransferInCurseId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        // isNull is checked first, so a stored NULL comes back as null rather than as a value read
        // from an empty column.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUmMeasure;
        if (_cursor.isNull(_cursorIndexOfUmMeasure)) {
          _tmpUmMeasure = null;
        } else {
          _tmpUmMeasure = _cursor.getString(_cursorIndexOfUmMeasure);
        }
        final String _tmpCodeGrp;
        if (_cursor.isNull(_cursorIndexOfCodeGrp)) {
          _tmpCodeGrp = null;
        } else {
          _tmpCodeGrp = _cursor.getString(_cursorIndexOfCodeGrp);
        }
        final String _tmpNameGrp;
        if (_cursor.isNull(_cursorIndexOfNameGrp)) {
          _tmpNameGrp = null;
        } else {
          _tmpNameGrp = _cursor.getString(_cursorIndexOfNameGrp);
        }
        // Numerator and denominator are boxed Floats so a missing value stays null, kept distinct
        // from a stored 0.
        final Float _tmpNumerator;
        if (_cursor.isNull(_cursorIndexOfNumerator)) {
          _tmpNumerator = null;
        } else {
          _tmpNumerator = _cursor.getFloat(_cursorIndexOfNumerator);
        }
        final String _tmpUmOrder;
        if (_cursor.isNull(_cursorIndexOfUmOrder)) {
          _tmpUmOrder = null;
        } else {
          _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
        }
        final Float _tmpDenominator;
        if (_cursor.isNull(_cursorIndexOfDenominator)) {
          _tmpDenominator = null;
        } else {
          _tmpDenominator = _cursor.getFloat(_cursorIndexOfDenominator);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpUmSelected;
        _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
        final float _tmpQuantityCounted;
        // quantityCounted is read without a null check because the entity holds it as a primitive
        // float.
        _tmpQuantityCounted = _cursor.getFloat(_cursorIndexOfQuantityCounted);
        // The arguments must follow the TransferMaterial constructor's parameter order exactly.
        // Swapping two String fields, such as name and umMeasure, would still compile but would
        // put values into the wrong fields.
        _item = new TransferMaterial(_tmpTransferMaterialId,_tmpTransferInCurseId,_tmpCode,_tmpName,_tmpUmMeasure,_tmpCodeGrp,_tmpNameGrp,_tmpNumerator,_tmpUmOrder,_tmpDenominator,_tmpStatus,_tmpUmSelected,_tmpQuantityCounted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransferMaterial> getMaterialsFromGroup(final String codeGroup, final int idTransfer) {
    final String _sql = "select * from TransferMaterial where codeGrp = ? and transferInCurseId = ?";
    // Two argument slots: slot 1 takes the group code and slot 2 takes the transfer id, matching
    // the placeholder order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, codeGroup);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idTransfer);
    __db.assertNotSuspendingTransaction();
    // Row mapping from here on is the same as in getAllMaterialFromTransfer; only the WHERE clause
    // differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTransferMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferMaterialId");
      final int _cursorIndexOfTransferInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferInCurseId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUmMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "umMeasure");
      final int _cursorIndexOfCodeGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "codeGrp");
      final int _cursorIndexOfNameGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGrp");
      final int _cursorIndexOfNumerator = CursorUtil.getColumnIndexOrThrow(_cursor, "numerator");
      final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
      final int _cursorIndexOfDenominator = CursorUtil.getColumnIndexOrThrow(_cursor, "denominator");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
      final int _cursorIndexOfQuantityCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityCounted");
      final List<TransferMaterial> _result = new ArrayList<TransferMaterial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransferMaterial _item;
        final int _tmpTransferMaterialId;
        _tmpTransferMaterialId = _cursor.getInt(_cursorIndexOfTransferMaterialId);
        final int _tmpTransferInCurseId;
        _tmpTransferInCurseId = _cursor.getInt(_cursorIndexOfTransferInCurseId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUmMeasure;
        if (_cursor.isNull(_cursorIndexOfUmMeasure)) {
          _tmpUmMeasure = null;
        } else {
          _tmpUmMeasure = _cursor.getString(_cursorIndexOfUmMeasure);
        }
        final String _tmpCodeGrp;
        if (_cursor.isNull(_cursorIndexOfCodeGrp)) {
          _tmpCodeGrp = null;
        } else {
          _tmpCodeGrp = _cursor.getString(_cursorIndexOfCodeGrp);
        }
        final String _tmpNameGrp;
        if (_cursor.isNull(_cursorIndexOfNameGrp)) {
          _tmpNameGrp = null;
        } else {
          _tmpNameGrp = _cursor.getString(_cursorIndexOfNameGrp);
        }
        final Float _tmpNumerator;
        if (_cursor.isNull(_cursorIndexOfNumerator)) {
          _tmpNumerator = null;
        } else {
          _tmpNumerator = _cursor.getFloat(_cursorIndexOfNumerator);
        }
        final String _tmpUmOrder;
        if (_cursor.isNull(_cursorIndexOfUmOrder)) {
          _tmpUmOrder = null;
        } else {
          _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
        }
        final Float _tmpDenominator;
        if (_cursor.isNull(_cursorIndexOfDenominator)) {
          _tmpDenominator = null;
        } else {
          _tmpDenominator = _cursor.getFloat(_cursorIndexOfDenominator);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpUmSelected;
        _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
        final float _tmpQuantityCounted;
        _tmpQuantityCounted = _cursor.getFloat(_cursorIndexOfQuantityCounted);
        // Same constructor order rule as in getAllMaterialFromTransfer.
        _item = new TransferMaterial(_tmpTransferMaterialId,_tmpTransferInCurseId,_tmpCode,_tmpName,_tmpUmMeasure,_tmpCodeGrp,_tmpNameGrp,_tmpNumerator,_tmpUmOrder,_tmpDenominator,_tmpStatus,_tmpUmSelected,_tmpQuantityCounted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransferMaterial> getCountedMaterialsFromTransfer(final int idTransfer) {
    // The status literal is written into the SQL itself, so only the transfer id is bound. A
    // change to the stored status text must be made here as well.
    final String _sql = "select * from TransferMaterial where transferInCurseId = ? and status = 'COUNTED' and quantityCounted > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTransfer);
    __db.assertNotSuspendingTransaction();
    // Cursor handling and row mapping match the two queries above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTransferMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferMaterialId");
      final int _cursorIndexOfTransferInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferInCurseId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUmMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "umMeasure");
      final int _cursorIndexOfCodeGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "codeGrp");
      final int _cursorIndexOfNameGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGrp");
      final int _cursorIndexOfNumerator = CursorUtil.getColumnIndexOrThrow(_cursor, "numerator");
      final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
      final int _cursorIndexOfDenominator = CursorUtil.getColumnIndexOrThrow(_cursor, "denominator");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
      final int _cursorIndexOfQuantityCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityCounted");
      final List<TransferMaterial> _result = new ArrayList<TransferMaterial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransferMaterial _item;
        final int _tmpTransferMaterialId;
        _tmpTransferMaterialId = _cursor.getInt(_cursorIndexOfTransferMaterialId);
        final int _tmpTransferInCurseId;
        _tmpTransferInCurseId = _cursor.getInt(_cursorIndexOfTransferInCurseId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUmMeasure;
        if (_cursor.isNull(_cursorIndexOfUmMeasure)) {
          _tmpUmMeasure = null;
        } else {
          _tmpUmMeasure = _cursor.getString(_cursorIndexOfUmMeasure);
        }
        final String _tmpCodeGrp;
        if (_cursor.isNull(_cursorIndexOfCodeGrp)) {
          _tmpCodeGrp = null;
        } else {
          _tmpCodeGrp = _cursor.getString(_cursorIndexOfCodeGrp);
        }
        final String _tmpNameGrp;
        if (_cursor.isNull(_cursorIndexOfNameGrp)) {
          _tmpNameGrp = null;
        } else {
          _tmpNameGrp = _cursor.getString(_cursorIndexOfNameGrp);
        }
        final Float _tmpNumerator;
        if (_cursor.isNull(_cursorIndexOfNumerator)) {
          _tmpNumerator = null;
        } else {
          _tmpNumerator = _cursor.getFloat(_cursorIndexOfNumerator);
        }
        final String _tmpUmOrder;
        if (_cursor.isNull(_cursorIndexOfUmOrder)) {
          _tmpUmOrder = null;
        } else {
          _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
        }
        final Float _tmpDenominator;
        if (_cursor.isNull(_cursorIndexOfDenominator)) {
          _tmpDenominator = null;
        } else {
          _tmpDenominator = _cursor.getFloat(_cursorIndexOfDenominator);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpUmSelected;
        _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
        final float _tmpQuantityCounted;
        _tmpQuantityCounted = _cursor.getFloat(_cursorIndexOfQuantityCounted);
        // Same constructor order rule as in getAllMaterialFromTransfer.
        _item = new TransferMaterial(_tmpTransferMaterialId,_tmpTransferInCurseId,_tmpCode,_tmpName,_tmpUmMeasure,_tmpCodeGrp,_tmpNameGrp,_tmpNumerator,_tmpUmOrder,_tmpDenominator,_tmpStatus,_tmpUmSelected,_tmpQuantityCounted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query, even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, declaring that this DAO needs no type converters, since every column
  // maps to a plain int, float or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
