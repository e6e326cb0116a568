/*
 * Maps LossMaterial objects to and from rows of the LossMaterial table through Room's SQLite
 * support layer. Writes go through one insertion adapter that fills the fourteen placeholders of
 * an insert-or-replace statement, and deletes go through one reusable prepared statement; each
 * write runs in its own transaction on the shared RoomDatabase. The three read methods each bind a
 * pooled query, run it to a cursor, resolve the column indexes once, and build one LossMaterial
 * per row, turning SQL NULL into Java null for the nullable columns. Each query and write method
 * first checks that it is not inside a suspending transaction and releases what it acquired in a
 * finally block.
 */
package com.tortaro.barcelo.persistence.lossMaterial;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
public final class LossMaterialDAO_Impl implements LossMaterialDAO {
  // Shared by all methods; it supplies transactions, statement compilation and queries, so every
  // operation here sees the same connection state.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by both insert methods, so single and bulk inserts
  // use the same SQL and binding.
  private final EntityInsertionAdapter<LossMaterial> __insertionAdapterOfLossMaterial;

  // Holds one compiled delete statement that is handed out by acquire and must be given back by
  // release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaterial;

  // Both statement holders are built here against the same database, and their SQL is compiled
  // only when first acquired.
  public LossMaterialDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLossMaterial = new EntityInsertionAdapter<LossMaterial>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder order must match the column list and the indexes in bind. Because of INSERT
        // OR REPLACE, a row that conflicts on a key is replaced, not rejected. nullif turns an id
        // of 0 into NULL, so an entity still holding id 0 is written with NULL in lossMaterialId
        // rather than 0.
        return "INSERT OR REPLACE INTO `LossMaterial` (`lossMaterialId`,`lossInCurseId`,`code`,`name`,`umMeasure`,`codeGrp`,`nameGrp`,`numerator`,`umOrder`,`denominator`,`status`,`umSelected`,`quantityCounted`,`numPictures`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 14 in column-list order; moving a column in the SQL without moving
      // its bind call would put values in the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LossMaterial entity) {
        // Id 0 here becomes NULL through the nullif in the SQL.
        statement.bindLong(1, entity.getLossMaterialId());
        statement.bindLong(2, entity.getLossInCurseId());
        // code, status, umSelected and quantityCounted are bound with no null check, so these four
        // getters must return non-null values.
        statement.bindString(3, entity.getCode());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getUmMeasure() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUmMeasure());
        }
        if (entity.getCodeGrp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCodeGrp());
        }
        if (entity.getNameGrp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNameGrp());
        }
        // The Float is widened to double for binding and read back with getFloat; for example 0.1f
        // is stored as 0.10000000149011612 and narrows back to 0.1f on read.
        if (entity.getNumerator() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getNumerator());
        }
        if (entity.getUmOrder() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUmOrder());
        }
        if (entity.getDenominator() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getDenominator());
        }
        statement.bindString(11, entity.getStatus());
        statement.bindString(12, entity.getUmSelected());
        statement.bindString(13, entity.getQuantityCounted());
        // numPictures is an int and is always bound, so it never stores NULL.
        statement.bindLong(14, entity.getNumPictures());
      }
    };
    this.__preparedStmtOfDeleteMaterial = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row with this code in this loss, so with several matching rows all of them
        // go; with none it changes nothing.
        final String _query = "delete from LossMaterial where code = ? and lossInCurseId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertLossMaterial(final LossMaterial lossMaterial) {
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id produced by the insert; with REPLACE it is the id of the new row that
      // took the place of the old one.
      final long _result = __insertionAdapterOfLossMaterial.insertAndReturnId(lossMaterial);
      // Without this, endTransaction in the finally block rolls the insert back, which is what
      // happens when insertAndReturnId throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list inside one transaction, so if any row throws, none of the rows already
  // written stay.
  @Override
  public long[] insertListMaterial(final List<LossMaterial> listMaterial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in list order, one per element; an empty list yields an empty array and
      // writes nothing.
      final long[] _result = __insertionAdapterOfLossMaterial.insertAndReturnIdsArray(listMaterial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes rows matching both the code and the loss id passed as lossInCourseId.
  @Override
  public void deleteMaterial(final String code, final int lossInCourseId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is shared, so it is bound and used here and given back in the outer
    // finally block whatever happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterial.acquire();
    int _argIndex = 1;
    // code must be non-null because bindString takes no null.
    _stmt.bindString(_argIndex, code);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lossInCourseId);
    try {
      // The transaction sits inside the release block, so the statement is released even if
      // beginTransaction or the delete throws.
      __db.beginTransaction();
      try {
        // The count of deleted rows returned here is dropped, so callers cannot tell whether
        // anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMaterial.release(_stmt);
    }
  }

  // Returns every material of one loss as a new list; a loss with no rows yields an empty list,
  // never null.
  @Override
  public List<LossMaterial> getAllMaterialFromLoss(final int lossInCurseId) {
    // No ORDER BY, so SQLite does not guarantee the order of the returned rows.
    final String _sql = "select * from LossMaterial where lossInCurseId = ?";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lossInCurseId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; if a column is missing from the result, this
      // throws before any row is read.
      final int _cursorIndexOfLossMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossMaterialId");
      final int _cursorIndexOfLossInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossInCurseId");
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
      final int _cursorIndexOfNumPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "numPictures");
      // Sized to the row count so the list does not grow while rows are added.
      final List<LossMaterial> _result = new ArrayList<LossMaterial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpLossMaterialId;
        _tmpLossMaterialId = _cursor.getInt(_cursorIndexOfLossMaterialId);
        final int _tmpLossInCurseId;
        _tmpLossInCurseId = _cursor.getInt(_cursorIndexOfLossInCurseId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        // Checked before reading so that a NULL column gives a null field rather than a value read
        // from NULL.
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
        // The check matters for numbers: getFloat on NULL returns 0, which would be mistaken for a
        // real zero.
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
        // status, umSelected and quantityCounted are read without a null check, so a NULL in the
        // table shows up as a null String in the object.
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpUmSelected;
        _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
        final String _tmpQuantityCounted;
        _tmpQuantityCounted = _cursor.getString(_cursorIndexOfQuantityCounted);
        final int _tmpNumPictures;
        _tmpNumPictures = _cursor.getInt(_cursorIndexOfNumPictures);
        // Constructor arguments follow the same fourteen-column order used by the insert's bind.
        _result.add(new LossMaterial(_tmpLossMaterialId,_tmpLossInCurseId,_tmpCode,_tmpName,_tmpUmMeasure,_tmpCodeGrp,_tmpNameGrp,_tmpNumerator,_tmpUmOrder,_tmpDenominator,_tmpStatus,_tmpUmSelected,_tmpQuantityCounted,_tmpNumPictures));
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and this happens on
      // exceptions too.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getAllMaterialFromLoss, limited to one group within one loss.
  @Override
  public List<LossMaterial> getMaterialsFromGroup(final String codeGrp,
      final int lossInCurseId) {
    // Both conditions must hold, so a group code that appears in other losses does not bring back
    // their rows.
    final String _sql = "select * from LossMaterial where codeGrp = ? and lossInCurseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // codeGrp must be non-null; bindString takes no null, and a NULL group could never match with
    // = in any case.
    _statement.bindString(_argIndex, codeGrp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lossInCurseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLossMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossMaterialId");
      final int _cursorIndexOfLossInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossInCurseId");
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
      final int _cursorIndexOfNumPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "numPictures");
      // Column indexes come from this query's own cursor, so they stay correct even if column
      // order differs between queries.
      final List<LossMaterial> _result = new ArrayList<LossMaterial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpLossMaterialId;
        _tmpLossMaterialId = _cursor.getInt(_cursorIndexOfLossMaterialId);
        final int _tmpLossInCurseId;
        _tmpLossInCurseId = _cursor.getInt(_cursorIndexOfLossInCurseId);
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
        final String _tmpQuantityCounted;
        _tmpQuantityCounted = _cursor.getString(_cursorIndexOfQuantityCounted);
        final int _tmpNumPictures;
        _tmpNumPictures = _cursor.getInt(_cursorIndexOfNumPictures);
        _result.add(new LossMaterial(_tmpLossMaterialId,_tmpLossInCurseId,_tmpCode,_tmpName,_tmpUmMeasure,_tmpCodeGrp,_tmpNameGrp,_tmpNumerator,_tmpUmOrder,_tmpDenominator,_tmpStatus,_tmpUmSelected,_tmpQuantityCounted,_tmpNumPictures));
      }
      return _result;
    } finally {
      // Closing and releasing here frees the cursor and returns the pooled query even when a row
      // fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the rows of the loss whose status column equals the literal COUNTED; other
  // statuses are skipped in SQL, not in Java.
  @Override
  public List<LossMaterial> getCountedMaterialsFromLoss(final int lossInCurseId) {
    // The status value is written into the SQL text, so only one argument is bound, matching the
    // count of 1 passed to acquire.
    final String _sql = "select * from LossMaterial where lossInCurseId = ? and status = 'COUNTED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lossInCurseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLossMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossMaterialId");
      final int _cursorIndexOfLossInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossInCurseId");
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
      final int _cursorIndexOfNumPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "numPictures");
      // An empty list here means no material of the loss has that status.
      final List<LossMaterial> _result = new ArrayList<LossMaterial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpLossMaterialId;
        _tmpLossMaterialId = _cursor.getInt(_cursorIndexOfLossMaterialId);
        final int _tmpLossInCurseId;
        _tmpLossInCurseId = _cursor.getInt(_cursorIndexOfLossInCurseId);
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
        final String _tmpQuantityCounted;
        _tmpQuantityCounted = _cursor.getString(_cursorIndexOfQuantityCounted);
        final int _tmpNumPictures;
        _tmpNumPictures = _cursor.getInt(_cursorIndexOfNumPictures);
        // Rows are mapped the same way as in the other two reads, so a change to the entity's
        // columns has to be made in all three loops.
        _result.add(new LossMaterial(_tmpLossMaterialId,_tmpLossInCurseId,_tmpCode,_tmpName,_tmpUmMeasure,_tmpCodeGrp,_tmpNameGrp,_tmpNumerator,_tmpUmOrder,_tmpDenominator,_tmpStatus,_tmpUmSelected,_tmpQuantityCounted,_tmpNumPictures));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to a String, int or Float binding, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
