/*
 * Writes and reads one version record in the AboutBStoresVersion table. Both methods are Kotlin
 * suspend functions: each takes a Continuation and hands a Callable to CoroutinesRoom.execute,
 * which runs the work on Room's executor and resumes the caller with the result. The constructor
 * builds the insertion adapter once, while the read builds a new pooled query on every call.
 */
package com.tortaro.barcelo.persistence.about;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AboutBStoresDAO_Impl implements AboutBStoresDAO {
  private final RoomDatabase __db;

  // Holds the compiled write statement and binds id to slot 1 and lastVersion to slot 2.
  private final EntityInsertionAdapter<AboutBStoresVersion> __insertionAdapterOfAboutBStoresVersion;

  public AboutBStoresDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAboutBStoresVersion = new EntityInsertionAdapter<AboutBStoresVersion>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, writing an id that already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `AboutBStoresVersion` (`id`,`lastVersion`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AboutBStoresVersion entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLastVersion());
      }
    };
  }

  @Override
  public Object insertAboutBStoresVersion(final AboutBStoresVersion data,
      final Continuation<? super Long> $completion) {
    // The true flag tells Room the work writes. The Callable opens its own transaction, so the
    // insert is committed only if setTransactionSuccessful runs before endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the SQLite rowid of the row just written.
          long _result = __insertionAdapterOfAboutBStoresVersion.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAboutBStoresVersionData(
      final Continuation<? super AboutBStoresVersion> $completion) {
    // With no ORDER BY, limit 1 returns whichever row SQLite reads first, so with several rows the
    // pick is not fixed.
    final String _sql = "select * from AboutBStoresVersion limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the coroutine stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AboutBStoresVersion>() {
      @Override
      public AboutBStoresVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVersion");
          final AboutBStoresVersion _result;
          // An empty table gives null rather than an exception, so the result must be checked.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLastVersion;
            _tmpLastVersion = _cursor.getString(_cursorIndexOfLastVersion);
            _result = new AboutBStoresVersion(_tmpId,_tmpLastVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both run on success and on failure. release hands the query back to Room's shared
          // pool, so it must not be used afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Needs no type converters, because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
