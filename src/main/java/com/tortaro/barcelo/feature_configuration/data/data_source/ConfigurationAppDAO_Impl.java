/*
 * Keeps the app's configuration in the Configuration table through blocking calls, each of which
 * first asserts it is not running inside a suspending transaction. insertConfig writes or replaces
 * a row, and deleteConfig empties the table. Two readers fetch at most one row with LIMIT 1: one
 * returns it as a list, the other as a single object or null. Both readers rebuild a
 * ConfigurationApp from the columns and set configurationId afterwards, because the constructor
 * call here does not take it.
 */
package com.tortaro.barcelo.feature_configuration.data.data_source;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationAppDAO_Impl implements ConfigurationAppDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigurationApp> __insertionAdapterOfConfigurationApp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConfig;

  public ConfigurationAppDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigurationApp = new EntityInsertionAdapter<ConfigurationApp>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a configurationId of 0 into NULL so SQLite assigns a new id. Two
        // inserts with id 0 therefore add two rows, while an existing nonzero id replaces its row.
        return "INSERT OR REPLACE INTO `Configuration` (`nameHotel`,`codeHotel`,`timeout`,`selection_days`,`inv_filter_order`,`theme`,`configurationId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConfigurationApp value) {
        // Positions follow the column list: nameHotel=1, codeHotel=2, timeout=3, selection_days=4,
        // inv_filter_order=5, theme=6, configurationId=7.
        stmt.bindString(1, value.getNameHotel());
        stmt.bindString(2, value.getCodeHotel());
        stmt.bindLong(3, value.getTimeout());
        stmt.bindLong(4, value.getSelectionDays());
        stmt.bindString(5, value.getInventoriesFilterOrder());
        final int _tmp;
        // theme is a boolean stored as 1 or 0, and both readers decode it with != 0.
        _tmp = value.getTheme() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getConfigurationId());
      }
    };
    // There is no WHERE clause, so every stored configuration row is removed.
    this.__preparedStmtOfDeleteConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Configuration";
        return _query;
      }
    };
  }

  @Override
  public void insertConfig(final ConfigurationApp config) {
    // Room throws here if the call happens inside a suspending transaction, because this method
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // the write.
      __insertionAdapterOfConfigurationApp.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConfig() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it returns to the pool whether or
    // not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConfig.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConfig.release(_stmt);
    }
  }

  @Override
  public List<ConfigurationApp> getConfigStored() {
    // LIMIT 1 caps the list at zero or one element; with no ORDER BY, SQL does not define which
    // row comes back when several exist.
    final String _sql = "SELECT * FROM Configuration Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameHotel = CursorUtil.getColumnIndexOrThrow(_cursor, "nameHotel");
      final int _cursorIndexOfCodeHotel = CursorUtil.getColumnIndexOrThrow(_cursor, "codeHotel");
      final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
      final int _cursorIndexOfSelectionDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selection_days");
      final int _cursorIndexOfInventoriesFilterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "inv_filter_order");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationId");
      // An empty table gives an empty list, not null.
      final List<ConfigurationApp> _result = new ArrayList<ConfigurationApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigurationApp _item;
        final String _tmpNameHotel;
        _tmpNameHotel = _cursor.getString(_cursorIndexOfNameHotel);
        final String _tmpCodeHotel;
        _tmpCodeHotel = _cursor.getString(_cursorIndexOfCodeHotel);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfTimeout);
        final int _tmpSelectionDays;
        _tmpSelectionDays = _cursor.getInt(_cursorIndexOfSelectionDays);
        final String _tmpInventoriesFilterOrder;
        _tmpInventoriesFilterOrder = _cursor.getString(_cursorIndexOfInventoriesFilterOrder);
        final boolean _tmpTheme;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTheme);
        _tmpTheme = _tmp != 0;
        // configurationId is read and set after construction because the constructor is called
        // without it.
        _item = new ConfigurationApp(_tmpNameHotel,_tmpCodeHotel,_tmpTimeout,_tmpSelectionDays,_tmpInventoriesFilterOrder,_tmpTheme);
        final int _tmpConfigurationId;
        _tmpConfigurationId = _cursor.getInt(_cursorIndexOfConfigurationId);
        _item.setConfigurationId(_tmpConfigurationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ConfigurationApp getSingleConfigStored() {
    final String _sql = "SELECT * FROM Configuration Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameHotel = CursorUtil.getColumnIndexOrThrow(_cursor, "nameHotel");
      final int _cursorIndexOfCodeHotel = CursorUtil.getColumnIndexOrThrow(_cursor, "codeHotel");
      final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
      final int _cursorIndexOfSelectionDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selection_days");
      final int _cursorIndexOfInventoriesFilterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "inv_filter_order");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationId");
      final ConfigurationApp _result;
      // moveToFirst returns false on an empty table, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpNameHotel;
        _tmpNameHotel = _cursor.getString(_cursorIndexOfNameHotel);
        final String _tmpCodeHotel;
        _tmpCodeHotel = _cursor.getString(_cursorIndexOfCodeHotel);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfTimeout);
        final int _tmpSelectionDays;
        _tmpSelectionDays = _cursor.getInt(_cursorIndexOfSelectionDays);
        final String _tmpInventoriesFilterOrder;
        _tmpInventoriesFilterOrder = _cursor.getString(_cursorIndexOfInventoriesFilterOrder);
        final boolean _tmpTheme;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTheme);
        _tmpTheme = _tmp != 0;
        _result = new ConfigurationApp(_tmpNameHotel,_tmpCodeHotel,_tmpTimeout,_tmpSelectionDays,_tmpInventoriesFilterOrder,_tmpTheme);
        final int _tmpConfigurationId;
        _tmpConfigurationId = _cursor.getInt(_cursorIndexOfConfigurationId);
        _result.setConfigurationId(_tmpConfigurationId);
      } else {
        // Callers receive null when no configuration is stored and must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All ConfigurationApp fields are plain strings, ints or a boolean, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
