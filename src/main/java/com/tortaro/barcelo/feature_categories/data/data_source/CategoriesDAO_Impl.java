/*
 * Stores and reads Category rows through Room with coroutine-style methods: each public method
 * wraps its database work in a Callable and hands it to CoroutinesRoom.execute with the caller's
 * Continuation, so the returned Object is whatever that call yields. The insert uses a reusable
 * insertion adapter and the delete uses a shared prepared statement. Both are built once in the
 * constructor against the same database, and both run inside an explicit begin/commit/end
 * transaction. The read binds its parameters first, then turns each cursor row back into a
 * Category, keeping nullable columns as null.
 */
package com.tortaro.barcelo.feature_categories.data.data_source;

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

import com.tortaro.barcelo.feature_categories.domain.model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoriesDAO_Impl implements CategoriesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategories;

  public CategoriesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. With OR
        // IGNORE, a row whose id already exists is skipped instead of overwritten.
        return "INSERT OR IGNORE INTO `Category` (`id`,`articlesGroup`,`description`,`fatherId`,`isMain`,`requestId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Category value) {
        // Bind positions must follow the column list in the query above: id=1, articlesGroup=2,
        // description=3, fatherId=4, isMain=5, requestId=6.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getArticlesGroup());
        stmt.bindString(3, value.getDescription());
        // fatherId and requestId are nullable Long values, so a null is bound as SQL NULL instead
        // of being unboxed.
        if (value.getFatherId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFatherId());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; getCategories binds and reads isMain with the same
        // encoding.
        _tmp = value.isMain() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getRequestId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRequestId());
        }
      }
    };
    this.__preparedStmtOfDeleteCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Category WHERE requestId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveCategory(final Category category, Continuation<? super Long> continuation) {
    // The true flag asks Room to run the callable in a transaction context; the callable still
    // opens its own transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid that the adapter reports for the inserted row.
          Long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCategories(final long id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding and released in the outer finally, so it
        // goes back to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategories.acquire();
        int _argIndex = 1;
        // The argument is matched against the requestId column, not id, so every category with
        // that requestId is removed; no match deletes nothing and raises no error.
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfDeleteCategories.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getCategories(final long fatherId, final boolean isMain,
      Continuation<? super List<Category>> continuation) {
    // SQL equality never matches NULL, so rows whose fatherId is NULL are never returned by this
    // query.
    final String _sql = "SELECT * FROM Category WHERE fatherId = ? AND isMain = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatherId);
    _argIndex = 2;
    final int _tmp;
    _tmp = isMain ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Category>>()
        {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticlesGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "articlesGroup");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFatherId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherId");
          final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "isMain");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          // The list is sized from the row count; with no matching rows the method returns an
          // empty list, never null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpArticlesGroup;
            _tmpArticlesGroup = _cursor.getString(_cursorIndexOfArticlesGroup);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpFatherId;
            // The NULL check keeps a missing fatherId as null rather than reading it as a number.
            if (_cursor.isNull(_cursorIndexOfFatherId)) {
              _tmpFatherId = null;
            } else {
              _tmpFatherId = _cursor.getLong(_cursorIndexOfFatherId);
            }
            final boolean _tmpIsMain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMain);
            // Any nonzero stored value counts as true, e.g. 1 → true, 0 → false.
            _tmpIsMain = _tmp != 0;
            final Long _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
            }
            _item = new Category(_tmpId,_tmpArticlesGroup,_tmpDescription,_tmpFatherId,_tmpIsMain,_tmpRequestId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so neither leaks when mapping
          // a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every Category field maps directly to a column type, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
