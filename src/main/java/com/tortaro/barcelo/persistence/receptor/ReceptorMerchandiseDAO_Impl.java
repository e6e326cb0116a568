/*
 * Stores receptor names in ReceptorMerchandise rows and reads them back, either as a list or as
 * the id for one name. Inserts go through an adapter prepared once in the constructor and run in
 * their own transaction. Both reads build a query per call and close the cursor and release the
 * query before returning, even on failure.
 */
package com.tortaro.barcelo.persistence.receptor;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReceptorMerchandiseDAO_Impl implements ReceptorMerchandiseDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ReceptorMerchandise> insertionAdapterOfReceptorMerchandise;

  public ReceptorMerchandiseDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfReceptorMerchandise = new EntityInsertionAdapter<ReceptorMerchandise>(db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw instead of replacing. setTransactionSuccessful
        // is then skipped, so the transaction in insertReceptorMerchandise rolls back. A
        // receptorId of 0 becomes NULL through nullif.
        return "INSERT OR ABORT INTO `ReceptorMerchandise` (`receptor`,`receptorId`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReceptorMerchandise value) {
        stmt.bindString(1, value.getReceptor());
        stmt.bindLong(2, value.getReceptorId());
      }
    };
  }

  @Override
  public void insertReceptorMerchandise(final ReceptorMerchandise receptor) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfReceptorMerchandise.insert(receptor);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns every row, with the highest receptorId first.
   */
  @Override
  public List<ReceptorMerchandise> getReceptorMerchandiseList() {
    final String _sql = "SELECT * FROM ReceptorMerchandise ORDER BY receptorId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfReceptor = CursorUtil.getColumnIndexOrThrow(_cursor, "receptor");
      final int _cursorIndexOfReceptorId = CursorUtil.getColumnIndexOrThrow(_cursor, "receptorId");
      final List<ReceptorMerchandise> _result = new ArrayList<ReceptorMerchandise>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceptorMerchandise _item;
        final String _tmpReceptor;
        // receptor is read without an isNull check, matching how insert binds it as a plain string
        // with no NULL branch.
        _tmpReceptor = _cursor.getString(_cursorIndexOfReceptor);
        _item = new ReceptorMerchandise(_tmpReceptor);
        _item.setReceptorId(_cursor.getInt(_cursorIndexOfReceptorId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getReceptorMerchandiseId(final String nameReceptor) {
    // Only receptorId is selected, so its value sits at column index 0. LIMIT 1 keeps just one row
    // when several share the name, and no ORDER BY picks which one.
    final String _sql = "SELECT receptorId FROM ReceptorMerchandise WHERE receptor = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nameReceptor);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Integer _result;
      // Null comes back both when no row matches and when the stored receptorId is NULL, so
      // callers cannot tell these cases apart from the result alone.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because both columns map to built-in types and need no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
