/*
 * Provides Room database access for ImageRelation2 rows, each linking an image id to an object id
 * and object type. saveImageRelation upserts one link inside a transaction, and
 * deleteImageRelation removes links by image id. ImageDAO_Impl.getImages joins on these rows, so a
 * missing link hides the image from that query.
 */
package com.tortaro.barcelo.feature_images.data.data_source;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.feature_images.domain.model.ImageRelation2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ImageRelation2DAO_Impl implements ImageRelation2DAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImageRelation2> __insertionAdapterOfImageRelation2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImageRelation;

  public ImageRelation2DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageRelation2 = new EntityInsertionAdapter<ImageRelation2>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with a constraint is replaced instead of failing
        // the insert; no nullif is applied, so all three values are stored as bound.
        return "INSERT OR REPLACE INTO `ImageRelation2` (`objectId`,`imageId`,`objectType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ImageRelation2 value) {
        stmt.bindString(1, value.getObjectId());
        stmt.bindLong(2, value.getImageId());
        stmt.bindString(3, value.getObjectType());
      }
    };
    this.__preparedStmtOfDeleteImageRelation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters only on imageId, so every link for that image goes, whatever the object.
        // Example: image 7 linked to two objects loses both rows.
        final String _query = "delete from ImageRelation2 where imageId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveImageRelation(final ImageRelation2 imageRelation2,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
          __insertionAdapterOfImageRelation2.insert(imageRelation2);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteImageRelation(final int imageId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed here and returned in the outer finally even if the
        // delete fails, so it stays reusable.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageRelation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, imageId);
        try {
          __db.beginTransaction();
          try {
            // Zero matching rows is not an error; the call still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteImageRelation.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * All ImageRelation2 fields are strings or an integer, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
