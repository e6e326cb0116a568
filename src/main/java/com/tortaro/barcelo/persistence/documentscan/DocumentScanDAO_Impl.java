/*
 * Stores scanned-document records in the DocumentScan table, each tied to an order parent id and a
 * file path. Every method blocks the calling thread. Each write runs inside a database
 * transaction, so a failure rolls it back. The two DELETE statements are compiled once in the
 * constructor and borrowed per call through acquire and release. The read maps every matching row
 * back into a DocumentScan.
 */
package com.tortaro.barcelo.persistence.documentscan;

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
public final class DocumentScanDAO_Impl implements DocumentScanDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentScan> __insertionAdapterOfDocumentScan;

  // This and the next field are reusable compiled DELETE statements. Every acquire must be paired
  // with a release, even when the statement throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public DocumentScanDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentScan = new EntityInsertionAdapter<DocumentScan>(__db) {
      @Override
      protected String createQuery() {
        // A scanedDocumentId of 0 is written as NULL, not 0. OR REPLACE makes a constraint conflict
        // replace the existing row instead of throwing.
        return "INSERT OR REPLACE INTO `DocumentScan` (`orderParentId`,`path`,`isRotate`,`isImageTakeFromApp`,`scanedDocumentId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DocumentScan entity) {
        statement.bindString(1, entity.getOrderParentId());
        statement.bindString(2, entity.getPath());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = entity.isRotate() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isImageTakeFromApp() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // Example: an id of 5 is stored as 5, while 0 is stored as NULL. insert returns nothing,
        // so the caller's object is not given any new id.
        statement.bindLong(5, entity.getScanedDocumentId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DocumentScan";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DocumentScan WHERE path = ? AND orderParentId =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DocumentScan documentScan) {
    // Throws if called while a suspending Room transaction is open, because this blocking write
    // could not take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentScan.insert(documentScan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction, and the outer finally releases it even
    // when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in the table. The count of deleted rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByPath(final String pathDocument, final String orderParentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    // A row is deleted only when both values match, so the same path under another order is kept.
    _stmt.bindString(_argIndex, pathDocument);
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
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public List<DocumentScan> getScanedDocumentList(final String orderParentID) {
    // The query spells the column as orderParentID, but SQLite column names ignore case, so it
    // matches orderParentId.
    final String _sql = "SELECT * FROM DocumentScan WHERE orderParentID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderParentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderParentId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsRotate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRotate");
      final int _cursorIndexOfIsImageTakeFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageTakeFromApp");
      final int _cursorIndexOfScanedDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "scanedDocumentId");
      // The list is sized from the cursor's row count. When nothing matches, an empty list is
      // returned, never null.
      final List<DocumentScan> _result = new ArrayList<DocumentScan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentScan _item;
        final String _tmpOrderParentId;
        _tmpOrderParentId = _cursor.getString(_cursorIndexOfOrderParentId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final boolean _tmpIsRotate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRotate);
        _tmpIsRotate = _tmp != 0;
        final boolean _tmpIsImageTakeFromApp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImageTakeFromApp);
        _tmpIsImageTakeFromApp = _tmp_1 != 0;
        _item = new DocumentScan(_tmpOrderParentId,_tmpPath,_tmpIsRotate,_tmpIsImageTakeFromApp);
        // scanedDocumentId is not a constructor argument, so it is set afterwards. A NULL stored
        // by the nullif on insert reads back here as 0 through getInt.
        _item.setScanedDocumentId(_cursor.getInt(_cursorIndexOfScanedDocumentId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Needs no type converters, because booleans are converted inline to and from 1 and 0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
