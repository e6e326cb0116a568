/*
 * Saves, deletes and reads OrderInCurse rows in an SQLite table through Room, implementing
 * OrderInCurseDAO on top of the RoomDatabase it is given. The constructor builds two reusable
 * statements: an insertion adapter that writes fifteen columns with INSERT OR REPLACE, and a
 * shared DELETE keyed by orderId. Writes run inside a database transaction that commits only once
 * setTransactionSuccessful is reached. Reads take a pooled query, walk a cursor column by column
 * into new OrderInCurse objects, and close the cursor and release the query in finally blocks.
 */
package com.tortaro.barcelo.persistence.order;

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

public final class OrderInCurseDAO_Impl implements OrderInCurseDAO {
  /**
   * Database that every statement and transaction here runs against. It is shared with the two
   * statement holders below, which prepare their SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement that copies an OrderInCurse's fields into the fifteen placeholders
   * of its query.
   */
  private final EntityInsertionAdapter<OrderInCurse> __insertionAdapterOfOrderInCurse;

  /**
   * Pooled DELETE statement that is acquired and released around each deleteOrderInCurse call so
   * that it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderInCurse;

  public OrderInCurseDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderInCurse = new EntityInsertionAdapter<OrderInCurse>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, an insert that conflicts on a unique key replaces the existing row
        // instead of failing. nullif(?, 0) writes NULL when the bound id is 0 and the id itself
        // otherwise: id 0 becomes NULL and id 7 stays 7. NULL lets SQLite assign the value if
        // orderInCurseId is an integer primary key.
        return "INSERT OR REPLACE INTO `OrderInCurse` (`orderId`,`comentarios`,`fecha`,`fechaUsuario`,`orden`,`referencia`,`url`,`receptorDelivery`,`isFromDeliverySelected`,`truck_temperature`,`truck_look`,`driver_look`,`warehouse`,`images`,`orderInCurseId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInCurse value) {
        // orderId, url and warehouse are bound with no null check, so callers must supply non-null
        // values. The nullable string columns bind NULL explicitly instead.
        stmt.bindString(1, value.getOrderId());
        if (value.getComments() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComments());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getDateUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateUser());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrder());
        }
        if (value.getReference() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReference());
        }
        stmt.bindString(7, value.getUrl());
        if (value.getReceptorDelivery() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReceptorDelivery());
        }
        // The nullable Boolean is stored as 1 for true, 0 for false and NULL when unset, so the
        // three states survive a round trip through the read methods.
        final Integer _tmp;
        if (value.isFromDeliverySelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFromDeliverySelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTemperature());
        }
        if (value.getTruckStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTruckStatus());
        }
        if (value.getDriverStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDriverStatus());
        }
        stmt.bindString(13, value.getWarehouseCode());
        // The int image count and the int row id are widened to long because SQLite binds integers
        // only as 64-bit values.
        stmt.bindLong(14, value.getImages());
        stmt.bindLong(15, value.getOrderInCurseId());
      }
    };
    this.__preparedStmtOfDeleteOrderInCurse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every row whose orderId matches, not just the first one.
        final String _query = "DELETE FROM OrderInCurse WHERE orderId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrderInCurse(OrderInCurse orderInCurse) {
    // Fails fast if a suspending transaction is active, because this blocking call could not take
    // part in it.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back and
    // nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderInCurse.insert(orderInCurse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteOrderInCurse(String orderId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from a shared pool and must be released afterwards, even when the
    // delete fails, so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderInCurse.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, for example 0 when no row has that orderId, and
        // commits only after the delete succeeds.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the statement to the pool whether the transaction
      // committed or rolled back.
      __preparedStmtOfDeleteOrderInCurse.release(_stmt);
    }
  }

  @Override
  public List<OrderInCurse> getAllOrderInCurse() {
    final String _sql = "SELECT * FROM OrderInCurse";
    // Borrows a pooled query object with zero bind arguments. The outer finally block gives it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT without a cancellation signal and returns a cursor over every row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // immediately instead of failing on every row.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comentarios");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfDateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaUsuario");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orden");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfReceptorDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "receptorDelivery");
      final int _cursorIndexOfIsFromDeliverySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDeliverySelected");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "truck_temperature");
      final int _cursorIndexOfTruckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "truck_look");
      final int _cursorIndexOfDriverStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_look");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfOrderInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCurseId");
      // The list is sized to the cursor's row count, so an empty table yields an empty list
      // instead of null.
      final List<OrderInCurse> _result = new ArrayList<OrderInCurse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderInCurse _item;
        final String _tmpOrderId;
        // orderId, url and warehouse are read directly because the insert never stores NULL for
        // them. Other string columns are checked with isNull first.
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpDateUser;
        if (_cursor.isNull(_cursorIndexOfDateUser)) {
          _tmpDateUser = null;
        } else {
          _tmpDateUser = _cursor.getString(_cursorIndexOfDateUser);
        }
        final String _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
        }
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpReceptorDelivery;
        if (_cursor.isNull(_cursorIndexOfReceptorDelivery)) {
          _tmpReceptorDelivery = null;
        } else {
          _tmpReceptorDelivery = _cursor.getString(_cursorIndexOfReceptorDelivery);
        }
        final Boolean _tmpIsFromDeliverySelected;
        final Integer _tmp;
        // Reverses the insert's encoding: NULL becomes null, 0 becomes false and any other integer
        // becomes true, so a stored 2 reads as true.
        if (_cursor.isNull(_cursorIndexOfIsFromDeliverySelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFromDeliverySelected);
        }
        if (_tmp == null) {
          _tmpIsFromDeliverySelected = null;
        } else {
          _tmpIsFromDeliverySelected = _tmp != 0;
        }
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        final String _tmpTruckStatus;
        if (_cursor.isNull(_cursorIndexOfTruckStatus)) {
          _tmpTruckStatus = null;
        } else {
          _tmpTruckStatus = _cursor.getString(_cursorIndexOfTruckStatus);
        }
        final String _tmpDriverStatus;
        if (_cursor.isNull(_cursorIndexOfDriverStatus)) {
          _tmpDriverStatus = null;
        } else {
          _tmpDriverStatus = _cursor.getString(_cursorIndexOfDriverStatus);
        }
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        final int _tmpImages;
        _tmpImages = _cursor.getInt(_cursorIndexOfImages);
        // The constructor takes every column except orderInCurseId, so the row id is applied
        // afterwards through its setter.
        _item = new OrderInCurse(_tmpOrderId,_tmpComments,_tmpDate,_tmpDateUser,_tmpOrder,_tmpReference,_tmpUrl,_tmpReceptorDelivery,_tmpIsFromDeliverySelected,_tmpTemperature,_tmpTruckStatus,_tmpDriverStatus,_tmpWarehouseCode,_tmpImages);
        _item.setOrderInCurseId(_cursor.getInt(_cursorIndexOfOrderInCurseId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderInCurse> getOrderInCurse(String orderId) {
    // LIMIT 1 keeps the result to at most one element: a single-item list when a row matches and
    // an empty list when none does.
    final String _sql = "SELECT * FROM OrderInCurse WHERE orderId = ? LIMIT 1";
    // Borrows a pooled query with one slot for the orderId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The orderId is bound as the query's only argument.
    _statement.bindString(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comentarios");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfDateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaUsuario");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orden");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "referencia");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfReceptorDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "receptorDelivery");
      final int _cursorIndexOfIsFromDeliverySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDeliverySelected");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "truck_temperature");
      final int _cursorIndexOfTruckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "truck_look");
      final int _cursorIndexOfDriverStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_look");
      final int _cursorIndexOfWarehouseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfOrderInCurseId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInCurseId");
      // The capacity here is always 0 or 1 because of the LIMIT.
      final List<OrderInCurse> _result = new ArrayList<OrderInCurse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderInCurse _item;
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpDateUser;
        if (_cursor.isNull(_cursorIndexOfDateUser)) {
          _tmpDateUser = null;
        } else {
          _tmpDateUser = _cursor.getString(_cursorIndexOfDateUser);
        }
        final String _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
        }
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpReceptorDelivery;
        if (_cursor.isNull(_cursorIndexOfReceptorDelivery)) {
          _tmpReceptorDelivery = null;
        } else {
          _tmpReceptorDelivery = _cursor.getString(_cursorIndexOfReceptorDelivery);
        }
        final Boolean _tmpIsFromDeliverySelected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFromDeliverySelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFromDeliverySelected);
        }
        if (_tmp == null) {
          _tmpIsFromDeliverySelected = null;
        } else {
          _tmpIsFromDeliverySelected = _tmp != 0;
        }
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        final String _tmpTruckStatus;
        if (_cursor.isNull(_cursorIndexOfTruckStatus)) {
          _tmpTruckStatus = null;
        } else {
          _tmpTruckStatus = _cursor.getString(_cursorIndexOfTruckStatus);
        }
        final String _tmpDriverStatus;
        if (_cursor.isNull(_cursorIndexOfDriverStatus)) {
          _tmpDriverStatus = null;
        } else {
          _tmpDriverStatus = _cursor.getString(_cursorIndexOfDriverStatus);
        }
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        final int _tmpImages;
        _tmpImages = _cursor.getInt(_cursorIndexOfImages);
        // Mapping matches getAllOrderInCurse field for field, so a change to the table's columns
        // must be made in both read methods and in bind.
        _item = new OrderInCurse(_tmpOrderId,_tmpComments,_tmpDate,_tmpDateUser,_tmpOrder,_tmpReference,_tmpUrl,_tmpReceptorDelivery,_tmpIsFromDeliverySelected,_tmpTemperature,_tmpTruckStatus,_tmpDriverStatus,_tmpWarehouseCode,_tmpImages);
        _item.setOrderInCurseId(_cursor.getInt(_cursorIndexOfOrderInCurseId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String, int or Boolean, so no
   * type converter classes are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
