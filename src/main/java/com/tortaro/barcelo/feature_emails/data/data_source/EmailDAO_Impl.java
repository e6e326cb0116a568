/*
 * Stores and reads Email rows in a Room database for the EmailDAO interface, running each
 * operation as a suspend call through CoroutinesRoom.execute. The constructor prepares one insert
 * adapter and two reusable delete statements on the same database. addEmail and both deletes wrap
 * their statement in an explicit transaction, and each delete statement is acquired and released
 * around its use. getEmails builds its query per call and maps every cursor row back into an
 * Email.
 */
package com.tortaro.barcelo.feature_emails.data.data_source;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.feature_emails.domain.model.Email;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmailDAO_Impl implements EmailDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Email> __insertionAdapterOfEmail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEmail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteObjectsEmails;

  public EmailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmail = new EntityInsertionAdapter<Email>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so 0 is treated as no id. With OR REPLACE, any
        // other id, say 5, either inserts row 5 or overwrites the row that already has it.
        return "INSERT OR REPLACE INTO `Email` (`id`,`email`,`isChecked`,`relatedObjectId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Email entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getEmail());
        // isChecked is stored as 1 or 0, and getEmails reads any nonzero value back as true.
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // A null relatedObjectId goes through bindNull, so bindString is never given null.
        if (entity.getRelatedObjectId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRelatedObjectId());
        }
      }
    };
    this.__preparedStmtOfDeleteEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Email where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteObjectsEmails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses IS rather than = so that a null objectId matches rows whose relatedObjectId is
        // NULL; with =, NULL never matches anything.
        final String _query = "delete from Email where relatedObjectId is ?";
        return _query;
      }
    };
  }

  @Override
  public Object addEmail(final Email email, final Continuation<? super Long> $completion) {
    // Passing true marks the work as transactional, and the explicit begin and end below commit
    // only after setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted or replacing row.
          final Long _result = __insertionAdapterOfEmail.insertAndReturnId(email);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEmail(final int email, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is released in the outer finally, so it returns to reuse even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmail.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, email);
        try {
          __db.beginTransaction();
          try {
            // An id with no matching row deletes nothing, and the affected count is not returned.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteEmail.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteObjectsEmails(final String objectId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteObjectsEmails.acquire();
        int _argIndex = 1;
        if (objectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, objectId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteObjectsEmails.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getEmails(final String relatedObjectId,
      final Continuation<? super List<Email>> $completion) {
    // Built per call because it needs its own bound argument. IS lets a null relatedObjectId
    // return the rows stored with NULL, the same rule deleteObjectsEmails uses.
    final String _sql = "select * from Email where relatedObjectId is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (relatedObjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relatedObjectId);
    }
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, since this call only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Email>>() {
      @Override
      public List<Email> call() throws Exception {
        // The cursor and the pooled query are both freed in finally, after the rows are copied
        // out, so an exception leaks neither.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfRelatedObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedObjectId");
          // Sized from the row count; no matching rows yields an empty list, never null.
          final List<Email> _result = new ArrayList<Email>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Email _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final boolean _tmpIsChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp != 0;
            final String _tmpRelatedObjectId;
            if (_cursor.isNull(_cursorIndexOfRelatedObjectId)) {
              _tmpRelatedObjectId = null;
            } else {
              _tmpRelatedObjectId = _cursor.getString(_cursorIndexOfRelatedObjectId);
            }
            _item = new Email(_tmpId,_tmpEmail,_tmpIsChecked,_tmpRelatedObjectId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, because every Email column maps to an int, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
