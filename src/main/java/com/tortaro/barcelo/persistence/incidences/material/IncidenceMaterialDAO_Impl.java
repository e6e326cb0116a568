/*
 * Stores, edits, removes and reads material incidence rows in the IncidencesMaterial table through
 * the Room database passed to the constructor. The constructor builds one insert adapter and three
 * reusable statements: delete by id, delete by order, and update. Each write method acquires its
 * statement, binds arguments by position, runs it inside its own transaction and releases it in a
 * finally block. Reads acquire a pooled query, map each cursor row into an IncidencesMaterial, and
 * close the cursor and release the query on both success and failure. getNextIncidenceMaterialID
 * reports the largest stored id, or 0 for an empty table.
 */
package com.tortaro.barcelo.persistence.incidences.material;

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

public final class IncidenceMaterialDAO_Impl implements IncidenceMaterialDAO {
  /**
   * Every adapter and statement below is bound to this database, and every method opens its
   * transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IncidencesMaterial> __insertionAdapterOfIncidencesMaterial;

  /**
   * Each SharedSQLiteStatement is compiled once and reused. acquire hands out the cached statement
   * and release gives it back, so every acquire must be paired with a release, as each method here
   * does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidenceMaterial;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncidenceMaterial;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIncidenceMaterial;

  public IncidenceMaterialDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncidencesMaterial = new EntityInsertionAdapter<IncidencesMaterial>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 gets a key chosen by the
        // table. Any other id is inserted as given. A clash then replaces the existing row.
        return "INSERT OR REPLACE INTO `IncidencesMaterial` (`orderParentId`,`description`,`type`,`level`,`comment`,`positionMaterial`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IncidencesMaterial value) {
        stmt.bindString(1, value.getOrderParentId());
        stmt.bindString(2, value.getDescription());
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getLevel());
        stmt.bindString(5, value.getComment());
        stmt.bindString(6, value.getPositionMaterial());
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteIncidenceMaterial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncidencesMaterial WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIncidenceMaterial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncidencesMaterial WHERE orderParentId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIncidenceMaterial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncidencesMaterial SET type =?, level = ?, comment =?, description =? WHERE positionMaterial = ? AND orderParentId = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertIncidenceMaterial(final IncidencesMaterial incidencesMaterial) {
    // Room's guard runs before the transaction opens, so a misuse fails before anything is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidencesMaterial.insert(incidencesMaterial);
      // Only a call that reaches this line commits. If insert throws, endTransaction rolls the
      // insert back and the exception propagates to the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIncidenceMaterial(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidenceMaterial.acquire();
    int _argIndex = 1;
    // An id with no matching row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteIncidenceMaterial.release(_stmt);
    }
  }

  @Override
  public void deleteAllIncidenceMaterial(final String orderParentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIncidenceMaterial.acquire();
    int _argIndex = 1;
    // Removes every incidence under this order, whatever its position or id.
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
      __preparedStmtOfDeleteAllIncidenceMaterial.release(_stmt);
    }
  }

  /**
   * Overwrites the four editable text fields of the row matched by position, order and id
   * together, and returns the number of rows changed. A result of 0 means no row matched all three
   * keys, for example an id that exists but under a different order.
   */
  @Override
  public int updateIncidenceMaterial(final String type, final String level, final String comment,
      final String description, final String positionMaterial, final String orderParentId,
      final int incidenceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIncidenceMaterial.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, type);
    _argIndex = 2;
    _stmt.bindString(_argIndex, level);
    _argIndex = 3;
    _stmt.bindString(_argIndex, comment);
    _argIndex = 4;
    _stmt.bindString(_argIndex, description);
    _argIndex = 5;
    _stmt.bindString(_argIndex, positionMaterial);
    _argIndex = 6;
    _stmt.bindString(_argIndex, orderParentId);
    _argIndex = 7;
    // The bind indexes follow the placeholders in the UPDATE text: 1 to 4 fill the SET values, and
    // 5 to 7 fill the WHERE keys.
    _stmt.bindLong(_argIndex, incidenceId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // The count is captured before the commit and is returned only after both finally blocks
        // have run.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIncidenceMaterial.release(_stmt);
    }
  }

  /**
   * Returns every incidence for one order and position. The query has no ORDER BY, so rows come in
   * whatever order the table yields them. The result is an empty list, not null, when nothing
   * matches.
   */
  @Override
  public List<IncidencesMaterial> getIncidenceMaterialList(final String orderParentID,
      final String positionMaterial) {
    final String _sql = "SELECT * FROM IncidencesMaterial WHERE orderParentID = ? AND positionMaterial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderParentID);
    _argIndex = 2;
    _statement.bindString(_argIndex, positionMaterial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the mapping does not depend on the
      // column order of SELECT *. A missing column throws here rather than inside the loop.
      final int _cursorIndexOfOrderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderParentId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfPositionMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMaterial");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<IncidencesMaterial> _result = new ArrayList<IncidencesMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final String _tmpPositionMaterial;
        _tmpPositionMaterial = _cursor.getString(_cursorIndexOfPositionMaterial);
        // The constructor takes no id, so the id is read separately and set afterwards.
        final IncidencesMaterial _item = new IncidencesMaterial(_tmpOrderParentId,_tmpDescription,_tmpType,_tmpLevel,_tmpComment,_tmpPositionMaterial);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and exception, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Example: stored ids 3, 7 and 5 give 7. An empty table gives 0 because moveToFirst finds no
   * row. The value returned is the current maximum itself, not the maximum plus one.
   */
  @Override
  public int getNextIncidenceMaterialID() {
    final String _sql = "SELECT id FROM IncidencesMaterial ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no query here uses type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
