/*
 * Maintains the ImageRelation link table, which ties an image id to an owning object identified by
 * the pair of objectId and objectType, and reads the linked MaterialImage rows back. An insert
 * uses INSERT OR REPLACE, so a conflicting row is replaced rather than rejected. Two reusable
 * delete statements remove either every link of an object or one specific link. Each acquires its
 * shared statement, binds the arguments, runs it in a transaction and releases the statement. The
 * object type string must match the stored value exactly for both deletes and reads to find a row.
 */
package com.tortaro.barcelo.persistence.imageRelation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.persistence.lossImage.MaterialImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageRelationDAO_Impl implements ImageRelationDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ImageRelation> insertionAdapterOfImageRelation;

  // The statement is compiled once and reused; each acquire must be paired with a release so the
  // cached statement can be handed out again.
  private final SharedSQLiteStatement preparedStmtOfDeleteObjectRelationImages;

  private final SharedSQLiteStatement preparedStmtOfDeleteObjectRelationImage;

  public ImageRelationDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfImageRelation = new EntityInsertionAdapter<ImageRelation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ImageRelation` (`objectId`,`imageId`,`objectType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ImageRelation value) {
        stmt.bindLong(1, value.getObjectId());
        stmt.bindLong(2, value.getImageId());
        stmt.bindString(3, value.getObjectType());
      }
    };
    this.preparedStmtOfDeleteObjectRelationImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ImageRelation where objectId = ? and objectType = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteObjectRelationImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ImageRelation where objectId = ? and objectType = ? and imageId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertImageRelation(final ImageRelation imageRelation) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfImageRelation.insert(imageRelation);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteObjectRelationImages(final int objectId, final String objectType) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteObjectRelationImages.acquire();
    // Argument positions follow the order of the placeholders in the query: objectId first, then
    // objectType.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, objectId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, objectType);
    try {
      db.beginTransaction();
      try {
        // This removes only the link rows, so the MaterialImage rows they pointed to stay in their
        // own table.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally, so the shared statement is returned even when the
      // transaction throws.
      preparedStmtOfDeleteObjectRelationImages.release(_stmt);
    }
  }

  @Override
  public void deleteObjectRelationImage(final int objectId, final String objectType,
      final int imageId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteObjectRelationImage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, objectId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, objectType);
    _argIndex = 3;
    // The third argument narrows the delete to a single link: for objectId 7 with imageId 3, only
    // that pairing is removed and the other images of object 7 keep their links.
    _stmt.bindLong(_argIndex, imageId);
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteObjectRelationImage.release(_stmt);
    }
  }

  @Override
  public List<MaterialImage> getObjectImages(final int objectId, final String objectType) {
    // The inner join drops any link whose imageId has no matching materialImageId, so such links
    // never show up in the result.
    final String _sql = "select b.* from ImageRelation a inner join MaterialImage b on a.imageId = b.materialImageId where objectId = ? and objectType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, objectId);
    _argIndex = 2;
    _statement.bindString(_argIndex, objectType);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfTakenFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "takenFromApp");
      final int _cursorIndexOfMaterialImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialImageId");
      // The list is sized up front to the cursor's row count.
      final List<MaterialImage> _result = new ArrayList<MaterialImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaterialImage _item;
        final String _tmpImgPath;
        _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        final boolean _tmpTakenFromApp;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTakenFromApp);
        // SQLite has no boolean type; takenFromApp is stored as an integer, and any nonzero value
        // reads as true.
        _tmpTakenFromApp = _tmp != 0;
        _item = new MaterialImage(_tmpImgPath,_tmpTakenFromApp);
        final int _tmpMaterialImageId;
        _tmpMaterialImageId = _cursor.getInt(_cursorIndexOfMaterialImageId);
        // The constructor takes only the path and the flag, so the id is set afterwards from its
        // own column.
        _item.setMaterialImageId(_tmpMaterialImageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because the columns map to int, boolean and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
