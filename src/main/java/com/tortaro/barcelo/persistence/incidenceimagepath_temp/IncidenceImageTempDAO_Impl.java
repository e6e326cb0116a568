/*
 * Stores and reads rows of the IncidenceImageTemp table through one RoomDatabase. It can insert a
 * single row, delete one row by image path or delete every row, and read the whole table into
 * entity objects. The constructor builds one insertion adapter and two reusable delete statements
 * on that database. Each write method runs in its own transaction, which is committed only after
 * the statement succeeds. The read maps columns by name, so their position in the table does not
 * matter.
 */
package com.tortaro.barcelo.persistence.incidenceimagepath_temp;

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
public final class IncidenceImageTempDAO_Impl implements IncidenceImageTempDAO {
  private final RoomDatabase __db;

  // Placeholder order is incidentParentId, orderParentId, imgPath, isHeader, id, and the bind
  // indexes below must follow it.
  private final EntityInsertionAdapter<IncidenceImageTemp> __insertionAdapterOfIncidenceImageTemp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllImagePathTemp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImagePathTemp;

  public IncidenceImageTempDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncidenceImageTemp = new EntityInsertionAdapter<IncidenceImageTemp>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation such as a duplicate id throws instead of replacing
        // the row. setTransactionSuccessful in insertImageTemp is then skipped, and the
        // transaction rolls back.
        return "INSERT OR ABORT INTO `IncidenceImageTemp` (`incidentParentId`,`orderParentId`,`imgPath`,`isHeader`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

            @Override
      protected void bind(SupportSQLiteStatement stmt, IncidenceImageTemp value) {
        stmt.bindLong(1, value.getIncidentParentId());
        stmt.bindString(2, value.getOrderParentId());
        stmt.bindString(3, value.getImgPath());
        // The boolean is stored as 1 for true and 0 for false, and getAllImageTempList reads any
        // nonzero value back as true.
        final int _tmp = value.isHeader() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Through nullif, an id of 0 is stored as NULL so the database picks the key, while an id
        // such as 7 is written as 7.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllImagePathTemp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncidenceImageTemp";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteImagePathTemp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncidenceImageTemp WHERE imgPath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertImageTemp(IncidenceImageTemp incidenceImageTemp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidenceImageTemp.insert(incidenceImageTemp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllImagePathTemp() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in the outer finally returns it
    // even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImagePathTemp.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllImagePathTemp.release(_stmt);
    }
  }

  @Override
  public void deleteImagePathTemp(String imgPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImagePathTemp.acquire();
    int _argIndex = 1;
    // Only rows whose imgPath matches exactly are removed, and a path with no row deletes nothing
    // without raising an error.
    _stmt.bindString(_argIndex, imgPath);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteImagePathTemp.release(_stmt);
    }
  }

  @Override
  public List<IncidenceImageTemp> getAllImageTempList() {
    final String _sql = "SELECT * FROM IncidenceImageTemp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, before the loop, so a missing column throws here before any row
      // is mapped.
      final int _cursorIndexOfIncidentParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incidentParentId");
      final int _cursorIndexOfOrderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderParentId");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "isHeader");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<IncidenceImageTemp> _result = new ArrayList<IncidenceImageTemp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidenceImageTemp _item;
        final int _tmpIncidentParentId;
        _tmpIncidentParentId = _cursor.getInt(_cursorIndexOfIncidentParentId);
        final String _tmpOrderParentId;
        _tmpOrderParentId = _cursor.getString(_cursorIndexOfOrderParentId);
        final String _tmpImgPath;
        _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        final boolean _tmpIsHeader;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHeader);
        _tmpIsHeader = _tmp != 0;
        // The constructor takes no id, so the stored key is copied in through setId before the
        // item is added.
        _item = new IncidenceImageTemp(_tmpIncidentParentId,_tmpOrderParentId,_tmpImgPath,_tmpIsHeader);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and returning the query object.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to an int, String or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
