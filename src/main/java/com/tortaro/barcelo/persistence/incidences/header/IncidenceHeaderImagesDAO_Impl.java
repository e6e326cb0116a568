/*
 * Maintains the IncidencesHeaderImages table. It inserts one image row, deletes rows by header
 * parent id and order, by order alone, or by order and image path, and lists the rows that match a
 * header parent id and order. The constructor prepares one insertion adapter and three reusable
 * delete statements on a single RoomDatabase. Each write method runs one of them inside its own
 * transaction, which rolls back if the statement throws. The select builds a new query on each
 * call and maps each row to an entity by column name.
 */
package com.tortaro.barcelo.persistence.incidences.header;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IncidenceHeaderImagesDAO_Impl implements IncidenceHeaderImagesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IncidencesHeaderImages> __insertionAdapterOfIncidencesHeaderImages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidenceHeaderImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncidenceHeaderImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImageIncidenceHeader;

  public IncidenceHeaderImagesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncidencesHeaderImages = new EntityInsertionAdapter<IncidencesHeaderImages>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a duplicate key throws rather than overwriting the existing row. The last
        // placeholder wraps the id in nullif, so an id of 0 becomes NULL and the database assigns
        // the key.
        return "INSERT OR ABORT INTO `IncidencesHeaderImages` (`incidenceHeaderParentId`,`orderParentId`,`imgPath`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

            @Override
      protected void bind(SupportSQLiteStatement stmt, IncidencesHeaderImages value) {
        stmt.bindLong(1, value.getIncidenceHeaderParentId());
        stmt.bindString(2, value.getOrderParentId());
        stmt.bindString(3, value.getImgPath());
        // This value fills the nullif placeholder, so an entity with id 12 keeps key 12 and one
        // with id 0 gets a new key.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteIncidenceHeaderImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so only the images of one header within one order are
        // removed. The same header id under other orders is left untouched.
        final String _query = "DELETE FROM IncidencesHeaderImages WHERE incidenceHeaderParentId = ? AND orderParentId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIncidenceHeaderImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on orderParentId only, so every image of every header in that order is removed.
        final String _query = "DELETE FROM IncidencesHeaderImages WHERE  orderParentId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteImageIncidenceHeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows of the order whose imgPath equals the given path exactly, so if that
        // path was stored twice for the order, both rows go.
        final String _query = "DELETE FROM IncidencesHeaderImages WHERE  orderParentId =? AND imgPath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertIncidenceHeaderImage(IncidencesHeaderImages incidenceMaterialImages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidencesHeaderImages.insert(incidenceMaterialImages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIncidenceHeaderImage(String incidenceIdParentId, String orderParentId) {
    __db.assertNotSuspendingTransaction();
    // acquire takes the shared compiled statement, and the bindings below are made on that shared
    // object. The release in the outer finally hands it back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidenceHeaderImage.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, incidenceIdParentId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, orderParentId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteIncidenceHeaderImage.release(_stmt);
    }
  }

  @Override
  public void deleteAllIncidenceHeaderImage(String orderParentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIncidenceHeaderImage.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, orderParentId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllIncidenceHeaderImage.release(_stmt);
    }
  }

  @Override
  public void deleteImageIncidenceHeader(String orderParentId, String imgPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageIncidenceHeader.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, orderParentId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, imgPath);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteImageIncidenceHeader.release(_stmt);
    }
  }

  @Override
  public List<IncidencesHeaderImages> getIncidenceHeaderImageList(String incidenceIdParentId,
      String orderParentId) {
    final String _sql = "SELECT * FROM IncidencesHeaderImages WHERE incidenceHeaderParentId = ? AND orderParentId = ?";
    // The 2 reserves two argument slots, one for each placeholder bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, incidenceIdParentId);
    _argIndex = 2;
    _statement.bindString(_argIndex, orderParentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfIncidenceHeaderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incidenceHeaderParentId");
      final int _cursorIndexOfOrderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderParentId");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count, and an order with no matching rows yields an empty list.
      final List<IncidencesHeaderImages> _result = new ArrayList<IncidencesHeaderImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidencesHeaderImages _item;
        final int _tmpIncidenceHeaderParentId;
        _tmpIncidenceHeaderParentId = _cursor.getInt(_cursorIndexOfIncidenceHeaderParentId);
        final String _tmpOrderParentId;
        _tmpOrderParentId = _cursor.getString(_cursorIndexOfOrderParentId);
        final String _tmpImgPath;
        _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        // The constructor has no id argument, so the stored key is set through setId before the
        // item is added.
        _item = new IncidencesHeaderImages(_tmpIncidenceHeaderParentId,_tmpOrderParentId,_tmpImgPath);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, closing the cursor and returning the query object.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every mapped field is an int or a String that needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
