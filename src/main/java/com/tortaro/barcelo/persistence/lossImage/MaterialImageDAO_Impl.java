/*
 * Room DAO implementation that stores MaterialImage rows, each holding an image path, a
 * taken-from-app flag and an id. Inserts go through an adapter that writes in its own transaction
 * and returns the row id. Deletes by id use one cached statement that is acquired, run in a
 * transaction and released.
 */
package com.tortaro.barcelo.persistence.lossImage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MaterialImageDAO_Impl implements MaterialImageDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MaterialImage> __insertionAdapterOfMaterialImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLossImage;

  public MaterialImageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialImage = new EntityInsertionAdapter<MaterialImage>(__db) {
      @Override
      protected String createQuery() {
        // As with other auto-id inserts, nullif maps an id of 0 to NULL so a new id is generated,
        // while a non-zero id replaces the existing row.
        return "INSERT OR REPLACE INTO `MaterialImage` (`imgPath`,`takenFromApp`,`materialImageId`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MaterialImage value) {
        stmt.bindString(1, value.getImgPath());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.getTakenFromApp() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getMaterialImageId());
      }
    };
    this.__preparedStmtOfDeleteLossImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from MaterialImage where materialImageId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertLossImage(final MaterialImage materialImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id of the inserted or replaced row is returned, or -1 if the insert failed.
      long _result = __insertionAdapterOfMaterialImage.insertAndReturnId(materialImage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLossImage(final int materialId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the try and released in the outer finally, so it returns to
    // the cache on failure too.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLossImage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, materialId);
    try {
      __db.beginTransaction();
      try {
        // The deleted row count is discarded, so an id with no matching row goes unreported.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLossImage.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
