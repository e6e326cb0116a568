/*
 * Stores, removes and lists image paths attached to material incidences in the
 * IncidencesMaterialImages table. Each row links an image path to an incidence id, an order and a
 * position. The two delete methods each reuse one shared statement, acquired before binding and
 * released in a finally block. Both the insert and the deletes commit through their own
 * transactions. The list query maps each cursor row into an IncidencesMaterialImages and closes
 * its cursor and releases its pooled query whether or not mapping succeeds.
 */
package com.tortaro.barcelo.persistence.incidences.material;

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

public final class IncidenceMaterialImagesDAO_Impl implements IncidenceMaterialImagesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IncidencesMaterialImages> __insertionAdapterOfIncidencesMaterialImages;

  /**
   * These reusable statements must be released after each acquire; the delete methods do this in a
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncidenceMaterialImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImageIncidenceMaterial;

  public IncidenceMaterialImagesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncidencesMaterialImages = new EntityInsertionAdapter<IncidencesMaterialImages>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new image row with id 0 gets a key chosen by the
        // table. A clash replaces the existing row.
        return "INSERT OR REPLACE INTO `IncidencesMaterialImages` (`incidenceMaterialParentId`,`orderParentId`,`positionMaterial`,`imgPath`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IncidencesMaterialImages value) {
        stmt.bindLong(1, value.getIncidenceMaterialParentId());
        stmt.bindString(2, value.getOrderParentId());
        stmt.bindString(3, value.getPositionMaterial());
        stmt.bindString(4, value.getImgPath());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllIncidenceMaterialImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncidencesMaterialImages WHERE orderParentId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteImageIncidenceMaterial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncidencesMaterialImages WHERE orderParentId =? AND imgPath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertIncidenceMaterialImage(final IncidencesMaterialImages incidenceMaterialImages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidencesMaterialImages.insert(incidenceMaterialImages);
      // The insert commits only when it reaches this line; otherwise endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllIncidenceMaterialImage(final String orderParentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIncidenceMaterialImage.acquire();
    int _argIndex = 1;
    // Removes every image row for the order, across all of its incidences and positions.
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
      __preparedStmtOfDeleteAllIncidenceMaterialImage.release(_stmt);
    }
  }

  /**
   * Deletes only rows whose order and path both match. If two incidences of the same order share a
   * path, both rows are removed.
   */
  @Override
  public void deleteImageIncidenceMaterial(final String orderParentId, final String imgPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageIncidenceMaterial.acquire();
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
      __preparedStmtOfDeleteImageIncidenceMaterial.release(_stmt);
    }
  }

  /**
   * Returns the images of one incidence within one order and position, or an empty list when none
   * match. The query has no ORDER BY, so no ordering is guaranteed.
   */
  @Override
  public List<IncidencesMaterialImages> getIncidenceMaterialImageList(
      final String incidenceMaterialId, final String orderParentId,
      final String positionMaterial) {
    final String _sql = "SELECT * FROM IncidencesMaterialImages WHERE incidenceMaterialParentId = ? AND orderParentId = ? AND positionMaterial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The incidence id arrives as a String and is bound as text against incidenceMaterialParentId.
    _statement.bindString(_argIndex, incidenceMaterialId);
    _argIndex = 2;
    _statement.bindString(_argIndex, orderParentId);
    _argIndex = 3;
    _statement.bindString(_argIndex, positionMaterial);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and a missing column throws
      // here.
      final int _cursorIndexOfIncidenceMaterialParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incidenceMaterialParentId");
      final int _cursorIndexOfOrderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderParentId");
      final int _cursorIndexOfPositionMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMaterial");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<IncidencesMaterialImages> _result = new ArrayList<IncidencesMaterialImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpIncidenceMaterialParentId;
        _tmpIncidenceMaterialParentId = _cursor.getInt(_cursorIndexOfIncidenceMaterialParentId);
        final String _tmpOrderParentId;
        _tmpOrderParentId = _cursor.getString(_cursorIndexOfOrderParentId);
        final String _tmpPositionMaterial;
        _tmpPositionMaterial = _cursor.getString(_cursorIndexOfPositionMaterial);
        final String _tmpImgPath;
        _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        // The constructor takes no id, so the id is read from its own column and set after
        // construction.
        final IncidencesMaterialImages _item = new IncidencesMaterialImages(_tmpIncidenceMaterialParentId,_tmpOrderParentId,_tmpPositionMaterial,_tmpImgPath);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on failure, so the cursor is closed and the pooled query is returned
      // either way.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because none of these queries need type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
