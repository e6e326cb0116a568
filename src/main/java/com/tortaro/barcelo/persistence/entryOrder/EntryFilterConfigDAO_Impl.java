/*
 * Stores and reads one filter and sort setting row in the EntryFilterConfig table through Room. A
 * write goes through an insertion adapter whose INSERT OR REPLACE statement replaces a conflicting
 * row instead of failing, and each write runs in its own transaction. A read queries the whole
 * table and maps only the first row into an EntryFilterConfig, or returns null when the table is
 * empty. Both paths reject being called while a suspending transaction is active.
 */
package com.tortaro.barcelo.persistence.entryOrder;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntryFilterConfigDAO_Impl implements EntryFilterConfigDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<EntryFilterConfig> insertionAdapterOfEntryFilterConfig;

  public EntryFilterConfigDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfEntryFilterConfig = new EntityInsertionAdapter<EntryFilterConfig>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `EntryFilterConfig` (`entryFilterConfigId`,`purchaseOrderOrDateSelected`,`sortName`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntryFilterConfig value) {
        // The id is always bound as a number, while the two text columns may be null and so get
        // bindNull instead of bindString.
        stmt.bindLong(1, value.getEntryFilterConfigId());
        if (value.getPurchaseOrderOrDateSelected() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseOrderOrDateSelected());
        }
        if (value.getSortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSortName());
        }
      }
    };
  }

  @Override
  public void insertEntryFilterConfig(final EntryFilterConfig entryFilterConfig) {
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must run before endTransaction; if the insert throws it is skipped,
    // and endTransaction then rolls the write back.
    db.beginTransaction();
    try {
      insertionAdapterOfEntryFilterConfig.insert(entryFilterConfig);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public EntryFilterConfig getPurchaseOrderOrDateSelected() {
    // The query has no WHERE or ORDER BY, so the result is only well defined while the table holds
    // at most one row; with several rows, the query does not fix which row moveToFirst lands on.
    final String _sql = "SELECT * FROM EntryFilterConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter, and a
      // missing column throws instead of reading the wrong data.
      final int _cursorIndexOfEntryFilterConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryFilterConfigId");
      final int _cursorIndexOfPurchaseOrderOrDateSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderOrDateSelected");
      final int _cursorIndexOfSortName = CursorUtil.getColumnIndexOrThrow(_cursor, "sortName");
      final EntryFilterConfig _result;
      if (_cursor.moveToFirst()) {
        final int _tmpEntryFilterConfigId;
        _tmpEntryFilterConfigId = _cursor.getInt(_cursorIndexOfEntryFilterConfigId);
        final String _tmpPurchaseOrderOrDateSelected;
        if (_cursor.isNull(_cursorIndexOfPurchaseOrderOrDateSelected)) {
          _tmpPurchaseOrderOrDateSelected = null;
        } else {
          _tmpPurchaseOrderOrDateSelected = _cursor.getString(_cursorIndexOfPurchaseOrderOrDateSelected);
        }
        final String _tmpSortName;
        if (_cursor.isNull(_cursorIndexOfSortName)) {
          _tmpSortName = null;
        } else {
          _tmpSortName = _cursor.getString(_cursorIndexOfSortName);
        }
        _result = new EntryFilterConfig(_tmpEntryFilterConfigId,_tmpPurchaseOrderOrDateSelected,_tmpSortName);
      } else {
        // An empty table yields null, so callers must handle that case.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
