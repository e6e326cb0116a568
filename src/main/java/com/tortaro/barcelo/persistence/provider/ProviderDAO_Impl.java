/*
 * Reads and writes Provider rows through Room, matching rows by the name column. The constructor
 * prepares a replacing insert adapter and a shared update statement over one RoomDatabase.
 * insertProvider and updateProvider each run their statement inside a transaction on the calling
 * thread. getProvider maps the first row with a given name back into a Provider.
 */
package com.tortaro.barcelo.persistence.provider;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class ProviderDAO_Impl implements ProviderDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Provider> insertionAdapterOfProvider;

  private final SharedSQLiteStatement preparedStmtOfUpdateProvider;

  public ProviderDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfProvider = new EntityInsertionAdapter<Provider>(db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key constraint is deleted and
        // replaced instead of failing. nullif turns a providerId of 0 into NULL, so a Provider
        // whose id is still 0 inserts NULL into that column.
        return "INSERT OR REPLACE INTO `Provider` (`name`,`sapOrProviderSelected`,`sortName`,`providerId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Provider value) {
        // Parameter positions must match the column list in createQuery: 1 is name, 2 is
        // sapOrProviderSelected, 3 is sortName and 4 is providerId. Null strings are bound as SQL
        // NULL.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getSapOrProviderSelected() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSapOrProviderSelected());
        }
        if (value.getSortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSortName());
        }
        stmt.bindLong(4, value.getProviderId());
      }
    };
    this.preparedStmtOfUpdateProvider = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Rows are matched by name, so every row sharing that name gets the same two values.
        // Neither name nor providerId is changed here.
        final String query = "UPDATE Provider SET sapOrProviderSelected =?, sortName =? WHERE name = ?";
        return query;
      }
    };
  }

  @Override
  public void insertProvider(final Provider provider) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfProvider.insert(provider);
      // Without this mark, endTransaction rolls the insert back, which is what happens when insert
      // throws.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateProvider(final String nameProvider, final String sapOrProviderSelected,
      final String sortName) {
    db.assertNotSuspendingTransaction();
    // The statement comes from a shared holder that is reused across calls, so the outer finally
    // hands it back even when the update throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdateProvider.acquire();
    int _argIndex = 1;
    // Placeholders are bound in SQL order, not argument order: nameProvider goes last because it
    // fills the WHERE clause.
    _stmt.bindString(_argIndex, sapOrProviderSelected);
    _argIndex = 2;
    _stmt.bindString(_argIndex, sortName);
    _argIndex = 3;
    _stmt.bindString(_argIndex, nameProvider);
    try {
      db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        // This is the number of rows changed, which is 0 when no row has that name.
        return _result;
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfUpdateProvider.release(_stmt);
    }
  }

  @Override
  public Provider getProvider(final String name) {
    final String _sql = "SELECT * FROM Provider WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSapOrProviderSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sapOrProviderSelected");
      final int _cursorIndexOfSortName = CursorUtil.getColumnIndexOrThrow(_cursor, "sortName");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final Provider _result;
      // Only the first matching row is read. When nothing matches, the method returns null rather
      // than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSapOrProviderSelected;
        if (_cursor.isNull(_cursorIndexOfSapOrProviderSelected)) {
          _tmpSapOrProviderSelected = null;
        } else {
          _tmpSapOrProviderSelected = _cursor.getString(_cursorIndexOfSapOrProviderSelected);
        }
        final String _tmpSortName;
        if (_cursor.isNull(_cursorIndexOfSortName)) {
          _tmpSortName = null;
        } else {
          _tmpSortName = _cursor.getString(_cursorIndexOfSortName);
        }
        // The constructor takes only the three strings, so the id is set afterwards from its own
        // column.
        _result = new Provider(_tmpName,_tmpSapOrProviderSelected,_tmpSortName);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
