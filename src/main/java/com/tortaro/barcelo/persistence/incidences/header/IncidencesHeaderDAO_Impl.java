/*
 * Maintains the IncidencesHeader table, whose headers are grouped by orderParentId. It inserts or
 * replaces a header, deletes one header or all headers of an order, updates four text fields of
 * one header, lists an order's headers and reads a single id. One RoomDatabase backs an insertion
 * adapter and three reusable statements built in the constructor. Every write runs in its own
 * transaction, which commits only after the statement succeeds. Updates and deletes find a header
 * by the pair incidenceId and orderParentId, not by the id key.
 */
package com.tortaro.barcelo.persistence.incidences.header;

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
public final class IncidencesHeaderDAO_Impl implements IncidencesHeaderDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IncidencesHeader> __insertionAdapterOfIncidencesHeader;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidenceHeader;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncidenceHeader;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIncidenceHeader;

  public IncidencesHeaderDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncidencesHeader = new EntityInsertionAdapter<IncidencesHeader>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL so the database assigns the row key. OR REPLACE turns a duplicate
        // key into a replacement of the existing row.
        return "INSERT OR REPLACE INTO `IncidencesHeader` (`incidenceId`,`orderParentId`,`description`,`type`,`level`,`comment`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

            @Override
      protected void bind(SupportSQLiteStatement stmt, IncidencesHeader value) {
        stmt.bindLong(1, value.getIncidenceId());
        stmt.bindString(2, value.getOrderParentId());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getType());
        stmt.bindString(5, value.getLevel());
        stmt.bindString(6, value.getComment());
        // Because this value goes through nullif, only a nonzero id can collide with an existing
        // row and cause the replacement.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteIncidenceHeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches both incidenceId and orderParentId, so an incidenceId present under several
        // orders is removed only from the given one.
        final String _query = "DELETE FROM IncidencesHeader WHERE incidenceId = ? AND orderParentId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIncidenceHeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every header of the given order in one statement.
        final String _query = "DELETE FROM IncidencesHeader WHERE orderParentId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIncidenceHeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run type, level, comment, description, incidenceId, orderParentId, which is
        // not the method's parameter order. updateIncidenceHeader binds by this order.
        final String _query = "UPDATE IncidencesHeader SET type =?, level = ?, comment =?, description = ? WHERE incidenceId = ? AND orderParentId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertIncidenceHeader(IncidencesHeader incidencesHeader) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidencesHeader.insert(incidencesHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIncidenceHeader(String incidenceId, String orderParentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidenceHeader.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, incidenceId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, orderParentId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteIncidenceHeader.release(_stmt);
    }
  }

  @Override
  public void deleteAllIncidenceHeader(String orderParentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIncidenceHeader.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, orderParentId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllIncidenceHeader.release(_stmt);
    }
  }

  @Override
  public int updateIncidenceHeader(String type, String level, String comment, String incidenceId,
      String orderParentId, String description) {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the shared compiled statement. The release in the outer finally returns it
    // after the row count has been read, and also when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIncidenceHeader.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, type);
    _argIndex = 2;
    _stmt.bindString(_argIndex, level);
    _argIndex = 3;
    _stmt.bindString(_argIndex, comment);
    _argIndex = 4;
    // description is the last parameter but fills placeholder 4, so swapping these binds would
    // write the text into the wrong column.
    _stmt.bindString(_argIndex, description);
    _argIndex = 5;
    _stmt.bindString(_argIndex, incidenceId);
    _argIndex = 6;
    _stmt.bindString(_argIndex, orderParentId);
    try {
      __db.beginTransaction();
      try {
        // This is the number of rows changed. It is 0 when no header has this incidenceId in this
        // order, 1 for a single match, and more if the pair occurs in several rows.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIncidenceHeader.release(_stmt);
    }
  }

  @Override
  public List<IncidencesHeader> getIncidenceHeaderList(String orderParentId) {
    // There is no ORDER BY, so the order of the returned list is whatever SQLite produces.
    final String _sql = "SELECT * FROM IncidencesHeader WHERE orderParentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderParentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, so a missing one throws before any row is built.
      final int _cursorIndexOfIncidenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "incidenceId");
      final int _cursorIndexOfOrderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderParentId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<IncidencesHeader> _result = new ArrayList<IncidencesHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidencesHeader _item;
        final int _tmpIncidenceId;
        _tmpIncidenceId = _cursor.getInt(_cursorIndexOfIncidenceId);
        final String _tmpOrderParentId;
        _tmpOrderParentId = _cursor.getString(_cursorIndexOfOrderParentId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        // The constructor takes every column except id, which is filled in through setId right
        // after.
        _item = new IncidencesHeader(_tmpIncidenceId,_tmpOrderParentId,_tmpDescription,_tmpType,_tmpLevel,_tmpComment);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNextIncidenceHeaderID() {
    // The rows are sorted by incidenceId, not by id, and the id of the first row is returned. So
    // the result is the key of the header with the largest incidenceId. With rows (id 3,
    // incidenceId 10) and (id 5, incidenceId 4), it returns 3.
    final String _sql = "SELECT id FROM IncidencesHeader ORDER BY incidenceId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is id, the only column selected.
        _result = _cursor.getInt(0);
      } else {
        // An empty table yields 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every field maps to an int or a String, so no converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
