/*
 * Records when each count's materials were last synchronised and reads that time back.
 * saveLastSync writes through an insertion adapter that replaces any existing row for the same
 * countId, inside an explicit transaction. getCountLastSync selects by countId and maps the first
 * row, or returns null if none matched. Both methods hand a Callable to CoroutinesRoom.execute,
 * which runs it off the calling coroutine and resumes the caller with the Callable's return value.
 */
package com.tortaro.barcelo.feature_materials.data.data_source;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for LastMaterialSync (one row per count, keyed by countId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastMaterialSyncDAO_Impl implements LastMaterialSyncDAO {
  // All reads and writes, as well as the transactions that wrap them, go through this one
  // database.
  private final RoomDatabase __db;

  // Built once per DAO and reused for each saveLastSync call.
  private final EntityInsertionAdapter<LastMaterialSync> __insertionAdapterOfLastMaterialSync;

  public LastMaterialSyncDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastMaterialSync = new EntityInsertionAdapter<LastMaterialSync>(__db) {
      @Override
      protected String createQuery() {
        // A later sync of the same count replaces its row.
        return "INSERT OR REPLACE INTO `LastMaterialSync` (`countId`,`lastSyncTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LastMaterialSync entity) {
        // Bind positions follow the column list in the INSERT: 1 is countId and 2 is lastSyncTime.
        statement.bindString(1, entity.getCountId());
        statement.bindLong(2, entity.getLastSyncTime());
      }
    };
  }

  @Override
  public Object saveLastSync(final LastMaterialSync lastMaterialSync,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable on Room's transaction path. The explicit begin and end then
    // make the insert atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful was reached. If
        // insert throws, the write rolls back and the exception reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLastMaterialSync.insert(lastMaterialSync);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCountLastSync(final String id,
      final Continuation<? super LastMaterialSync> $completion) {
    final String _sql = "SELECT * FROM LastMaterialSync WHERE countId = ?";
    // Takes a pooled query with one argument slot. It is released in the finally block after the
    // cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LastMaterialSync>() {
      @Override
      public LastMaterialSync call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws at once if the table lacks a column, instead of reading from index -1.
          final int _cursorIndexOfCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "countId");
          final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
          // No row gives null: the count has never been synchronised.
          final LastMaterialSync _result;
          // Only the first row is mapped, even if more rows matched.
          if (_cursor.moveToFirst()) {
            final String _tmpCountId;
            _tmpCountId = _cursor.getString(_cursorIndexOfCountId);
            final int _tmpLastSyncTime;
            _tmpLastSyncTime = _cursor.getInt(_cursorIndexOfLastSyncTime);
            _result = new LastMaterialSync(_tmpCountId,_tmpLastSyncTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that this DAO depends on no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
