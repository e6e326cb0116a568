/*
 * Keeps ProviderModel rows identified by their code, with Room statements for insert, delete by
 * code, a full listing and a single lookup. The constructor prepares a replacing insert adapter
 * and a shared delete statement over the RoomDatabase, while the two reads build a fresh query on
 * each call. Each write runs in its own transaction. Each read closes its cursor and releases its
 * query before returning.
 */
package com.tortaro.barcelo.persistence.providers;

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

public final class ProviderModelDAO_Impl implements ProviderModelDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ProviderModel> insertionAdapterOfProviderModel;

  private final SharedSQLiteStatement preparedStmtOfDeleteProvider;

  public ProviderModelDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfProviderModel = new EntityInsertionAdapter<ProviderModel>(db) {
      @Override
      protected String createQuery() {
        // A clash on a unique or primary key replaces the old row, and a providerId of 0 is sent
        // as NULL through nullif.
        return "INSERT OR REPLACE INTO `ProviderModel` (`code`,`providerId`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProviderModel value) {
        // code is bound directly with no NULL branch, the same way both readers below take it
        // straight from the cursor without an isNull check.
        stmt.bindString(1, value.getCode());
        stmt.bindLong(2, value.getProviderId());
      }
    };
    this.preparedStmtOfDeleteProvider = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM ProviderModel WHERE code = ?";
        return query;
      }
    };
  }

  @Override
  public void insertProvider(final ProviderModel provider) {
    db.assertNotSuspendingTransaction();
    // Insert and commit share one transaction: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    db.beginTransaction();
    try {
      insertionAdapterOfProviderModel.insert(provider);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteProvider(final String code) {
    db.assertNotSuspendingTransaction();
    // The statement is acquired from the shared holder and handed back in the outer finally, after
    // the transaction has ended.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteProvider.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, code);
    try {
      db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        // This is the count of deleted rows, which is 0 when no row has this code.
        return _result;
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteProvider.release(_stmt);
    }
  }

  @Override
  public List<ProviderModel> getAllProviders() {
    final String _sql = "SELECT * FROM ProviderModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      // The row count only presizes the list, so an empty table yields an empty list, never null.
      final List<ProviderModel> _result = new ArrayList<ProviderModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once. The query has
      // no ORDER BY, so the order is whatever SQLite returns.
      while(_cursor.moveToNext()) {
        final ProviderModel _item;
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item = new ProviderModel(_tmpCode);
        _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProviderModel getProvider(final String code) {
    final String _sql = "SELECT * FROM ProviderModel WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final ProviderModel _result;
      // Only the first row with this code is mapped, and the result is null when none matches.
      if(_cursor.moveToFirst()) {
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result = new ProviderModel(_tmpCode);
        _result.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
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
   * No type converters are needed because code is a String and providerId an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
