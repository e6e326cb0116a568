/*
 * Keeps image paths attached to an incidence under a parent order in the IncidenceImageInfo table.
 * The insert runs in a transaction and stores the temporal flag as 1 or 0. The delete removes rows
 * by incidence id and parent order id through a shared statement that is acquired, bound, run in a
 * transaction and released. The list query reads matching rows back into IncidenceImageInfo
 * objects and turns the stored flag into a boolean again. The delete and query methods take
 * incidenceId as a String, while the insert binds it as a number.
 */
package com.tortaro.barcelo.persistence.incidenceImageinfo;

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
public final class IncidenceImageInfoDAO_Impl implements IncidenceImageInfoDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<IncidenceImageInfo> insertionAdapterOfIncidenceImageInfo;

  private final SharedSQLiteStatement preparedStmtOfDeleteIncidenceImagePath;

  public IncidenceImageInfoDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfIncidenceImageInfo = new EntityInsertionAdapter<IncidenceImageInfo>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns the default id of 0 into NULL, so SQLite assigns a new one.
        return "INSERT OR REPLACE INTO `IncidenceImageInfo` (`incidenceId`,`orderParentId`,`imgPath`,`isTemporal`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IncidenceImageInfo value) {
        stmt.bindLong(1, value.getIncidenceId());
        stmt.bindString(2, value.getOrderParentId());
        stmt.bindString(3, value.getImgPath());
        final int _tmp;
        // The boolean is stored as an integer, which the list query turns back into a boolean with
        // a nonzero test.
        _tmp = value.isTemporal() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.preparedStmtOfDeleteIncidenceImagePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must match, and every row that matches the pair is removed.
        final String _query = "DELETE FROM IncidenceImageInfo WHERE incidenceId = ? AND orderParentId =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final IncidenceImageInfo incidenceImageInfo) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfIncidenceImageInfo.insert(incidenceImageInfo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteIncidenceImagePath(final String incidenceId, final String orderParentId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteIncidenceImagePath.acquire();
    int _argIndex = 1;
    // Here incidenceId arrives as text and is bound with bindString, unlike the numeric binding
    // used on insert.
    _stmt.bindString(_argIndex, incidenceId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, orderParentId);
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even if the delete throws.
      preparedStmtOfDeleteIncidenceImagePath.release(_stmt);
    }
  }

  @Override
  public List<IncidenceImageInfo> getIncidenceImagePathList(final String orderParentID,
      final String incidenceId) {
    // The query spells the column orderParentID; SQLite treats identifiers without regard to case,
    // so it matches the orderParentId column.
    final String _sql = "SELECT * FROM IncidenceImageInfo WHERE orderParentID = ? AND incidenceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The parameters bind in the order parent id, then incidence id, which is the reverse of the
    // argument order of deleteIncidenceImagePath, so callers must not swap them.
    _statement.bindString(_argIndex, orderParentID);
    _argIndex = 2;
    _statement.bindString(_argIndex, incidenceId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIncidenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "incidenceId");
      final int _cursorIndexOfOrderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderParentId");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfIsTemporal = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporal");
      final List<IncidenceImageInfo> _result = new ArrayList<IncidenceImageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidenceImageInfo _item;
        final int _tmpIncidenceId;
        _tmpIncidenceId = _cursor.getInt(_cursorIndexOfIncidenceId);
        final String _tmpOrderParentId;
        _tmpOrderParentId = _cursor.getString(_cursorIndexOfOrderParentId);
        final String _tmpImgPath;
        _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        final boolean _tmpIsTemporal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTemporal);
        // Any nonzero stored value reads as true, matching the 1 or 0 written on insert.
        _tmpIsTemporal = _tmp != 0;
        _item = new IncidenceImageInfo(_tmpIncidenceId,_tmpOrderParentId,_tmpImgPath,_tmpIsTemporal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because the columns map to int, String and boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
