/*
 * Provides Room database access for Image rows. saveImage upserts one image and returns its row
 * id, deleteImage removes a row by id, and getImages reads the images linked to an object by
 * joining ImageRelation2 with Image. Each method runs its work in a Callable handed to
 * CoroutinesRoom.execute, and both writes wrap their statement in a transaction. The insert
 * adapter and the delete statement are built once in the constructor and reused across calls.
 */
package com.tortaro.barcelo.feature_images.data.data_source;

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

import com.tortaro.barcelo.feature_images.domain.model.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ImageDAO_Impl implements ImageDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImage;

  public ImageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any other id,
        // combined with OR REPLACE, overwrites the existing row. Example: Image(0, "a.jpg", true)
        // inserts a new row, while Image(5, "b.jpg", false) replaces row 5.
        return "INSERT OR REPLACE INTO `Image` (`id`,`path`,`takenFromApp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getPath());
        final int _tmp;
        // takenFromApp is stored as 1 or 0; getImages turns it back into a boolean with != 0.
        _tmp = value.getTakenFromApp() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDeleteImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Image where id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveImage(final Image image, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the written row, so a new image's assigned id
          // reaches the caller. If the insert throws, setTransactionSuccessful is skipped and
          // endTransaction rolls the transaction back.
          final Long _result = __insertionAdapterOfImage.insertAndReturnId(image);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteImage(final int imageId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed here and the id is bound before the transaction opens;
        // the outer finally returns it even when the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, imageId);
        try {
          __db.beginTransaction();
          try {
            // An id with no matching row deletes nothing and still returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteImage.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getImages(final String objectId, final String objectType,
      final Continuation<? super List<Image>> $completion) {
    // The unqualified objectId and objectType columns come from ImageRelation2 (alias a). Only b.*
    // is selected, so the cursor holds just id, path and takenFromApp; when no link matches, the
    // result is an empty list.
    final String _sql = "select b.* from ImageRelation2 a inner join Image b on a.imageId = b.id where objectId = ? and objectType = ?";
    // The pooled query object is sized for two bind arguments and is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, objectId);
    _argIndex = 2;
    _statement.bindString(_argIndex, objectType);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfTakenFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "takenFromApp");
          // Sizing the list from the row count avoids regrowing it while rows are read.
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Image _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final boolean _tmpTakenFromApp;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTakenFromApp);
            _tmpTakenFromApp = _tmp != 0;
            _item = new Image(_tmpId,_tmpPath,_tmpTakenFromApp);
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

  /**
   * Image fields are int, String and boolean, which SQLite stores natively, so no type converters
   * are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
