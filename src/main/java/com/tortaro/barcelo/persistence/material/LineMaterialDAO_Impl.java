/*
 * Keeps the material lines of orders in a SQLite table named LineMaterial, through Room, and hands
 * them back as LineMaterial objects. One insertion adapter writes all 34 fields of an entity, and
 * three queries rebuild entities from cursor rows column by column, so the column list, the
 * placeholder order and the LineMaterial constructor order must stay in step. Each write borrows a
 * prepared statement that is built once and reused, binds its arguments in placeholder order, runs
 * inside a transaction and returns the statement in a finally block. Lines are picked by the
 * position and orderID pair, by orderID alone, by orderID with codeMaterial, or by lineMaterialId.
 */
package com.tortaro.barcelo.persistence.material;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.model.module.Traceabilitys;
import com.tortaro.barcelo.persistence.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every instance shares one RoomDatabase and a fixed set of reusable statements built in the
 * constructor. All methods except updateMarkedReturn block the calling thread until the database
 * work is done; updateMarkedReturn suspends instead.
 */
public final class LineMaterialDAO_Impl implements LineMaterialDAO {
  /**
   * The database used for all transactions, prepared statements and cursor queries in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole LineMaterial rows with INSERT OR REPLACE. insertMaterial and insertListMaterial
   * share it.
   */
  private final EntityInsertionAdapter<LineMaterial> __insertionAdapterOfLineMaterial;

  /**
   * Turns a Traceabilitys value into the text stored in traceabilityDelivery (toUserAttr) and back
   * (fromUserAttr). The insertion adapter, updateTraceability and all three read methods use this
   * same instance, so writes and reads stay in one format.
   */
  private final Converters __converters = new Converters();

  /**
   * Despite its name, this delete only removes the rows of a single orderID, not the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaterialAll;

  /**
   * updateStatusReceived and updateStatusReceivedForMaterialFromDelivery both use this statement,
   * so they write the same five columns for the same rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusReceived;

  /**
   * Differs from the statement above: it writes temperature where the other writes deliveryFinal,
   * and it binds its placeholders in its own order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusAndQuantityReceived;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeliveryFinalState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnitSelected;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsHaveIncidence;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTraceability;

  /**
   * Its WHERE clause uses position and orderID, not codeMaterial, so the caller must pass a
   * position.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaterialByCode;

  /**
   * Changes the warehouse of every line in an order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMaterialsWarehouse;

  /**
   * The same update as the field above, limited to lines whose codeMaterial also matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMaterialWarehouse;

  /**
   * The only statement keyed by lineMaterialId rather than by order fields; updateMarkedReturn
   * runs it from a coroutine.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkedReturn;

  /**
   * Builds the adapter and every shared statement up front. Each one gives its SQL text through
   * createQuery, and Room reuses that text every time the statement is acquired.
   */
  public LineMaterialDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLineMaterial = new EntityInsertionAdapter<LineMaterial>(__db) {
      @Override
      protected String createQuery() {
        // Has 34 columns and 34 placeholders, bound 1 to 34 in bind below. nullif(?, 0) stores
        // NULL when lineMaterialId is 0, so key 0 is never written as a literal. Any other id is
        // written as given, and OR REPLACE overwrites a row with the same unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `LineMaterial` (`lineMaterialId`,`position`,`text`,`codeMaterial`,`codeStore`,`nameStore`,`codeGrp`,`nameGrp`,`codeMatProv`,`nameMatProv`,`quantityOrder`,`umOrder`,`quantityBase`,`umBase`,`stockSpecial`,`traceability`,`tempTruck`,`markedReturn`,`status`,`isHasIncidence`,`traceabilityDelivery`,`manual`,`umSelected`,`isLineOriginFromOrder`,`isCreated`,`received`,`notReceived`,`deliveryFinal`,`quantityReceived`,`quantityDeliveryPosition`,`temperature`,`isExistInDeliveryAndOrder`,`isTraceabilityActive`,`orderID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LineMaterial value) {
        // The id is bound with no check. The nullif in the SQL, not this code, handles the 0 case:
        // an id of 0 binds 0 and becomes NULL, while an id of 7 binds 7 and is stored as 7.
        stmt.bindLong(1, value.getLineMaterialId());
        // Nullable text fields take this shape: a null getter value writes SQL NULL, and any other
        // value is bound as text. The read methods mirror it with isNull checks, so null survives
        // a round trip.
        if (value.getPosition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPosition());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        // codeMaterial is bound with no null check, unlike the fields around it, so this code
        // expects the getter to return a value.
        stmt.bindString(4, value.getCodeMaterial());
        if (value.getCodeStore() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCodeStore());
        }
        if (value.getNameStore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameStore());
        }
        if (value.getCodeGrp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodeGrp());
        }
        if (value.getNameGrp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNameGrp());
        }
        if (value.getCodeMatProv() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCodeMatProv());
        }
        if (value.getNameMatProv() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNameMatProv());
        }
        // quantityOrder is a nullable Float widened to double for binding. For example, 1.5f is
        // stored as 1.5, and the read methods narrow it back with getFloat.
        if (value.getQuantityOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getQuantityOrder());
        }
        if (value.getUmOrder() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUmOrder());
        }
        if (value.getQuantityBase() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuantityBase());
        }
        if (value.getUmBase() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUmBase());
        }
        if (value.getStockSpecial() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStockSpecial());
        }
        // A non-null boolean is stored as an integer: true binds 1 and false binds 0. The read
        // side treats any nonzero value as true.
        final int _tmp = value.getTraceability() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getTempTruck() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempTruck());
        }
        // markedReturn has three states: null stays SQL NULL, TRUE becomes 1 and FALSE becomes 0.
        // The read methods reverse this, so null is not folded into false.
        final Integer _tmp_1;
        if (value.getMarkedReturn() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMarkedReturn() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatus());
        }
        // isHasIncidence is a plain boolean, so it always writes 0 or 1 and never NULL.
        final int _tmp_2 = value.isHasIncidence() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        // The Traceabilitys value is written as the text produced by toUserAttr. The read methods
        // require fromUserAttr to turn that text back into a non-null object, or the whole read
        // fails.
        stmt.bindString(21, __converters.toUserAttr(value.getTraceabilityDelivery()));
        // manual, like received, notReceived and deliveryFinal below, is bound as text with no
        // null check.
        stmt.bindString(22, value.getManual());
        if (value.getUmSelected() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUmSelected());
        }
        final int _tmp_3 = value.isLineOriginFromOrder() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4 = value.isCreated() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        stmt.bindString(26, value.getReceived());
        stmt.bindString(27, value.getNotReceived());
        stmt.bindString(28, value.getDeliveryFinal());
        // Both quantities are primitive floats widened to double, so they are never NULL. A line
        // with nothing received still stores 0.0.
        stmt.bindDouble(29, value.getQuantityReceived());
        stmt.bindDouble(30, value.getQuantityDeliveryPosition());
        if (value.getTemperature() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTemperature());
        }
        final int _tmp_5 = value.isExistInDeliveryAndOrder() ? 1 : 0;
        stmt.bindLong(32, _tmp_5);
        final int _tmp_6 = value.isTraceabilityActive() ? 1 : 0;
        stmt.bindLong(33, _tmp_6);
        // orderID may be NULL. A row stored that way never matches any orderID = ? clause in this
        // class, so the order-scoped updates, deletes and reads cannot reach it.
        if (value.getOrderID() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getOrderID());
        }
      }
    };
    // Has one placeholder, the orderID. It removes every line of that order and leaves other
    // orders untouched.
    this.__preparedStmtOfDeleteMaterialAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LineMaterial WHERE orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusReceived = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 are the new values and 6 to 7 are the key (position, orderID). The
        // methods bind in this order, not in the order of their own parameters.
        final String _query = "UPDATE LineMaterial SET status =?, received =?, notReceived =?, quantityReceived = ?, deliveryFinal = ? WHERE position = ? AND orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusAndQuantityReceived = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Here quantity is placeholder 2 and temperature is 5. Keep the binding order in
        // updateStatusAndQuantityReceived in line with this text.
        final String _query = "UPDATE LineMaterial SET status =?, quantityReceived = ?, received =?, notReceived =?, temperature =? WHERE position = ? AND orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeliveryFinalState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause says orderId in lower case. SQLite column names ignore case, so it
        // still matches the orderID column.
        final String _query = "UPDATE LineMaterial SET deliveryFinal =? WHERE position = ? AND orderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnitSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites only the selected unit of measure for one line, keyed by position and orderID.
        final String _query = "UPDATE LineMaterial SET umSelected =? WHERE position = ? AND orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsHaveIncidence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The boolean flag is stored as 0 or 1, so the caller's boolean is turned into an integer
        // before binding.
        final String _query = "UPDATE LineMaterial SET isHasIncidence = ? WHERE position = ? AND orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTraceability = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the converted traceability text, leaving the traceability integer column
        // as it was.
        final String _query = "UPDATE LineMaterial SET traceabilityDelivery = ? WHERE position = ? AND orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMaterialByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LineMaterial WHERE position = ? AND orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMaterialsWarehouse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LineMaterial SET codeStore =?, nameStore =? WHERE orderID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMaterialWarehouse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If several lines of the order share the codeMaterial, all of them are updated.
        final String _query = "UPDATE LineMaterial SET codeStore =?, nameStore =? WHERE orderID = ? AND codeMaterial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMarkedReturn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by lineMaterialId. The value bound for markedReturn here is always 0 or 1, never
        // NULL, even though the insert side allows NULL.
        final String _query = "update LineMaterial set markedReturn = ? where lineMaterialId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes or replaces one line through the insertion adapter, inside its own transaction.
   */
  @Override
  public void insertMaterial(final LineMaterial material) {
    // Room checks that no suspending Room transaction is running on this path before this blocking
    // call opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLineMaterial.insert(material);
      // Marking success before endTransaction commits the insert. If insert throws, this line is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in a single transaction: either every element is stored or, if one
   * fails, none is. Elements that share a unique key replace each other, so the last one wins.
   */
  @Override
  public void insertListMaterial(final List<LineMaterial> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its prepared insert once per element. An empty list commits a transaction
      // with no rows written.
      __insertionAdapterOfLineMaterial.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every line that belongs to orderId. Because the result of executeUpdateDelete is
   * ignored, the caller cannot tell whether any row was removed.
   */
  @Override
  public void deleteMaterialAll(final String orderId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally must release it so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterialAll.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction opens; the SQL runs only inside it.
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // Runs on both the success path and the exception path, so the transaction never stays
        // open after this method.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMaterialAll.release(_stmt);
    }
  }

  /**
   * Returns the number of rows changed: 1 when a line with this position and order exists, 0 when
   * none matches. quantitySelected is written into quantityReceived, and the float is widened to
   * double (2.5f is stored as 2.5).
   */
  @Override
  public int updateStatusReceived(final String status, final String received,
      final String notReceived, final String position, final float quantitySelected,
      final String deliveryFinal, final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusReceived.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    _stmt.bindString(_argIndex, received);
    _argIndex = 3;
    _stmt.bindString(_argIndex, notReceived);
    _argIndex = 4;
    // Placeholder 4 is quantityReceived in the SQL, even though quantitySelected is the fifth
    // parameter. Binding follows the SQL order.
    _stmt.bindDouble(_argIndex, quantitySelected);
    _argIndex = 5;
    _stmt.bindString(_argIndex, deliveryFinal);
    _argIndex = 6;
    // position is bound late, at placeholder 6, because it belongs to the WHERE clause that
    // follows the SET list.
    _stmt.bindString(_argIndex, position);
    _argIndex = 7;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // The return happens inside the try block. Both finally blocks still run, so the
        // transaction ends and the statement is released before the caller gets the count.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatusReceived.release(_stmt);
    }
  }

  /**
   * Uses the same prepared statement and the same binding as updateStatusReceived, so both methods
   * change the same columns of the same rows and return the same count.
   */
  @Override
  public int updateStatusReceivedForMaterialFromDelivery(final String status,
      final String received, final String notReceived, final String position,
      final float quantitySelected, final String deliveryFinal, final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusReceived.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    _stmt.bindString(_argIndex, received);
    _argIndex = 3;
    _stmt.bindString(_argIndex, notReceived);
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, quantitySelected);
    _argIndex = 5;
    _stmt.bindString(_argIndex, deliveryFinal);
    _argIndex = 6;
    _stmt.bindString(_argIndex, position);
    _argIndex = 7;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatusReceived.release(_stmt);
    }
  }

  /**
   * Writes status, quantityReceived, received, notReceived and temperature for one line and
   * returns how many rows changed (0 or more).
   */
  @Override
  public int updateStatusAndQuantityReceived(final String status, final float quantity,
      final String received, final String notReceived, final String position,
      final String temperature, final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusAndQuantityReceived.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 3;
    _stmt.bindString(_argIndex, received);
    _argIndex = 4;
    _stmt.bindString(_argIndex, notReceived);
    _argIndex = 5;
    // temperature is the only nullable argument here. Passing null writes SQL NULL and clears any
    // stored temperature rather than leaving it unchanged.
    if (temperature == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, temperature);
    }
    _argIndex = 6;
    _stmt.bindString(_argIndex, position);
    _argIndex = 7;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatusAndQuantityReceived.release(_stmt);
    }
  }

  /**
   * Writes isFinalState into deliveryFinal as text, for one position in one order, and returns how
   * many rows changed.
   */
  @Override
  public int updateDeliveryFinalState(final String isFinalState, final String position,
      final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeliveryFinalState.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, isFinalState);
    _argIndex = 2;
    _stmt.bindString(_argIndex, position);
    _argIndex = 3;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDeliveryFinalState.release(_stmt);
    }
  }

  /**
   * Stores the unit chosen for one line and returns how many rows matched. 0 means no line with
   * that position exists in the order.
   */
  @Override
  public int updateUnitSelected(final String umSelected, final String position, final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnitSelected.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, umSelected);
    _argIndex = 2;
    _stmt.bindString(_argIndex, position);
    _argIndex = 3;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUnitSelected.release(_stmt);
    }
  }

  /**
   * Sets the incidence flag for one line, and returns nothing.
   */
  @Override
  public void updateIsHaveIncidence(final boolean isHaveIncidence, final String materialPosition,
      final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsHaveIncidence.acquire();
    int _argIndex = 1;
    // The boolean is turned into 1 or 0 to match how the insertion adapter stores isHasIncidence.
    final int _tmp = isHaveIncidence ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, materialPosition);
    _argIndex = 3;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIsHaveIncidence.release(_stmt);
    }
  }

  /**
   * Replaces the stored traceability text of one line with the converted form of traceabilities,
   * and returns nothing.
   */
  @Override
  public void updateTraceability(final Traceabilitys traceabilities, final String position,
      final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTraceability.acquire();
    int _argIndex = 1;
    // The conversion runs before the transaction opens. The bound text is what fromUserAttr must
    // later turn back into a non-null object, or the read methods throw.
    _stmt.bindString(_argIndex, __converters.toUserAttr(traceabilities));
    _argIndex = 2;
    _stmt.bindString(_argIndex, position);
    _argIndex = 3;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTraceability.release(_stmt);
    }
  }

  /**
   * Removes the line at one position in one order. The WHERE clause does not use codeMaterial.
   */
  @Override
  public void deleteMaterialByCode(final String position, final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterialByCode.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, position);
    _argIndex = 2;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMaterialByCode.release(_stmt);
    }
  }

  /**
   * Moves every line of the order to one warehouse code and name in a single statement.
   */
  @Override
  public void updateMaterialsWarehouse(final String warehouseCode, final String warehouseName,
      final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMaterialsWarehouse.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, warehouseCode);
    _argIndex = 2;
    _stmt.bindString(_argIndex, warehouseName);
    _argIndex = 3;
    _stmt.bindString(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMaterialsWarehouse.release(_stmt);
    }
  }

  /**
   * Binding order follows the SQL (code, name, orderID, materialCode), so materialCode, the first
   * parameter, fills the last placeholder.
   */
  @Override
  public void updateMaterialWarehouse(final String materialCode, final String warehouseCode,
      final String warehouseName, final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMaterialWarehouse.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, warehouseCode);
    _argIndex = 2;
    _stmt.bindString(_argIndex, warehouseName);
    _argIndex = 3;
    _stmt.bindString(_argIndex, orderId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, materialCode);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMaterialWarehouse.release(_stmt);
    }
  }

  /**
   * A suspending version of a one-row update. With the transaction flag set,
   * CoroutinesRoom.execute runs the callable as a Room transaction, and the caller resumes only
   * after it returns Unit.
   */
  @Override
  public Object updateMarkedReturn(final boolean markedReturn, final int materialId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No assertNotSuspendingTransaction here: this body already runs inside the coroutine path
        // that Room set up, not on the caller's blocking path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkedReturn.acquire();
        int _argIndex = 1;
        final int _tmp = markedReturn ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // materialId is the row key. If no row has it, the update changes nothing and no error is
        // raised.
        _stmt.bindLong(_argIndex, materialId);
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
          __preparedStmtOfUpdateMarkedReturn.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every line of the order with this material code. It returns a list because several
   * positions can carry the same code, and an empty list when none match.
   */
  @Override
  public List<LineMaterial> getMaterialByCode(final String codeMaterial, final String orderId) {
    final String _sql = "SELECT * FROM LineMaterial WHERE codeMaterial = ? AND orderID = ?";
    // Takes a query object from Room's shared pool, sized for two arguments. The finally block
    // releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, codeMaterial);
    _argIndex = 2;
    _statement.bindString(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    // Opens a cursor with no copying and no cancellation signal, then reads it on this thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, and reused for every row. A
      // missing column throws right away instead of producing a half-filled entity.
      final int _cursorIndexOfLineMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineMaterialId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCodeMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMaterial");
      final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
      final int _cursorIndexOfNameStore = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStore");
      final int _cursorIndexOfCodeGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "codeGrp");
      final int _cursorIndexOfNameGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGrp");
      final int _cursorIndexOfCodeMatProv = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMatProv");
      final int _cursorIndexOfNameMatProv = CursorUtil.getColumnIndexOrThrow(_cursor, "nameMatProv");
      final int _cursorIndexOfQuantityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOrder");
      final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
      final int _cursorIndexOfQuantityBase = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityBase");
      final int _cursorIndexOfUmBase = CursorUtil.getColumnIndexOrThrow(_cursor, "umBase");
      final int _cursorIndexOfStockSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "stockSpecial");
      final int _cursorIndexOfTraceability = CursorUtil.getColumnIndexOrThrow(_cursor, "traceability");
      final int _cursorIndexOfTempTruck = CursorUtil.getColumnIndexOrThrow(_cursor, "tempTruck");
      final int _cursorIndexOfMarkedReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "markedReturn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsHasIncidence = CursorUtil.getColumnIndexOrThrow(_cursor, "isHasIncidence");
      final int _cursorIndexOfTraceabilityDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "traceabilityDelivery");
      final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
      final int _cursorIndexOfIsLineOriginFromOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isLineOriginFromOrder");
      final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfNotReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "notReceived");
      final int _cursorIndexOfDeliveryFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFinal");
      final int _cursorIndexOfQuantityReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityReceived");
      final int _cursorIndexOfQuantityDeliveryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityDeliveryPosition");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfIsExistInDeliveryAndOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistInDeliveryAndOrder");
      final int _cursorIndexOfIsTraceabilityActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceabilityActive");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      // Sizing the list to the row count avoids growing it. When no rows match, an empty list is
      // returned, never null.
      final List<LineMaterial> _result = new ArrayList<LineMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineMaterial _item;
        final int _tmpLineMaterialId;
        _tmpLineMaterialId = _cursor.getInt(_cursorIndexOfLineMaterialId);
        final String _tmpPosition;
        // A NULL stays null for nullable columns. Columns read without this check, such as
        // codeMaterial, are assumed never to be NULL.
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpCodeMaterial;
        _tmpCodeMaterial = _cursor.getString(_cursorIndexOfCodeMaterial);
        final String _tmpCodeStore;
        if (_cursor.isNull(_cursorIndexOfCodeStore)) {
          _tmpCodeStore = null;
        } else {
          _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
        }
        final String _tmpNameStore;
        if (_cursor.isNull(_cursorIndexOfNameStore)) {
          _tmpNameStore = null;
        } else {
          _tmpNameStore = _cursor.getString(_cursorIndexOfNameStore);
        }
        final String _tmpCodeGrp;
        if (_cursor.isNull(_cursorIndexOfCodeGrp)) {
          _tmpCodeGrp = null;
        } else {
          _tmpCodeGrp = _cursor.getString(_cursorIndexOfCodeGrp);
        }
        final String _tmpNameGrp;
        if (_cursor.isNull(_cursorIndexOfNameGrp)) {
          _tmpNameGrp = null;
        } else {
          _tmpNameGrp = _cursor.getString(_cursorIndexOfNameGrp);
        }
        final String _tmpCodeMatProv;
        if (_cursor.isNull(_cursorIndexOfCodeMatProv)) {
          _tmpCodeMatProv = null;
        } else {
          _tmpCodeMatProv = _cursor.getString(_cursorIndexOfCodeMatProv);
        }
        final String _tmpNameMatProv;
        if (_cursor.isNull(_cursorIndexOfNameMatProv)) {
          _tmpNameMatProv = null;
        } else {
          _tmpNameMatProv = _cursor.getString(_cursorIndexOfNameMatProv);
        }
        // The stored double is narrowed to float: a stored 1.5 reads as 1.5f, while NULL stays a
        // null Float and does not become 0.
        final Float _tmpQuantityOrder;
        if (_cursor.isNull(_cursorIndexOfQuantityOrder)) {
          _tmpQuantityOrder = null;
        } else {
          _tmpQuantityOrder = _cursor.getFloat(_cursorIndexOfQuantityOrder);
        }
        final String _tmpUmOrder;
        if (_cursor.isNull(_cursorIndexOfUmOrder)) {
          _tmpUmOrder = null;
        } else {
          _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
        }
        final String _tmpQuantityBase;
        if (_cursor.isNull(_cursorIndexOfQuantityBase)) {
          _tmpQuantityBase = null;
        } else {
          _tmpQuantityBase = _cursor.getString(_cursorIndexOfQuantityBase);
        }
        final String _tmpUmBase;
        if (_cursor.isNull(_cursorIndexOfUmBase)) {
          _tmpUmBase = null;
        } else {
          _tmpUmBase = _cursor.getString(_cursorIndexOfUmBase);
        }
        final String _tmpStockSpecial;
        if (_cursor.isNull(_cursorIndexOfStockSpecial)) {
          _tmpStockSpecial = null;
        } else {
          _tmpStockSpecial = _cursor.getString(_cursorIndexOfStockSpecial);
        }
        final boolean _tmpTraceability;
        final int _tmp;
        // Any nonzero integer reads as true: 1 gives true, 0 gives false, and a stored 2 would
        // also give true.
        _tmp = _cursor.getInt(_cursorIndexOfTraceability);
        _tmpTraceability = _tmp != 0;
        final String _tmpTempTruck;
        if (_cursor.isNull(_cursorIndexOfTempTruck)) {
          _tmpTempTruck = null;
        } else {
          _tmpTempTruck = _cursor.getString(_cursorIndexOfTempTruck);
        }
        final Boolean _tmpMarkedReturn;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkedReturn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedReturn);
        }
        // Keeps the three states written by the adapter: NULL gives null, 0 gives FALSE and any
        // other value gives TRUE.
        _tmpMarkedReturn = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final boolean _tmpIsHasIncidence;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHasIncidence);
        _tmpIsHasIncidence = _tmp_2 != 0;
        final Traceabilitys _tmpTraceabilityDelivery;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTraceabilityDelivery);
        // If the converter returns null, the exception below stops the whole read, so no partial
        // list comes back; the finally block still closes the cursor.
        _tmpTraceabilityDelivery = __converters.fromUserAttr(_tmp_3);
        if (_tmpTraceabilityDelivery == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.tortaro.barcelo.model.module.Traceabilitys', but it was NULL.");
        }
        final String _tmpManual;
        _tmpManual = _cursor.getString(_cursorIndexOfManual);
        final String _tmpUmSelected;
        if (_cursor.isNull(_cursorIndexOfUmSelected)) {
          _tmpUmSelected = null;
        } else {
          _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
        }
        final boolean _tmpIsLineOriginFromOrder;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLineOriginFromOrder);
        _tmpIsLineOriginFromOrder = _tmp_4 != 0;
        final boolean _tmpIsCreated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
        _tmpIsCreated = _tmp_5 != 0;
        final String _tmpReceived;
        // received, notReceived and deliveryFinal are read with no isNull check, matching the
        // adapter, which binds them without null handling.
        _tmpReceived = _cursor.getString(_cursorIndexOfReceived);
        final String _tmpNotReceived;
        _tmpNotReceived = _cursor.getString(_cursorIndexOfNotReceived);
        final String _tmpDeliveryFinal;
        _tmpDeliveryFinal = _cursor.getString(_cursorIndexOfDeliveryFinal);
        final float _tmpQuantityReceived;
        _tmpQuantityReceived = _cursor.getFloat(_cursorIndexOfQuantityReceived);
        final float _tmpQuantityDeliveryPosition;
        _tmpQuantityDeliveryPosition = _cursor.getFloat(_cursorIndexOfQuantityDeliveryPosition);
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        final boolean _tmpIsExistInDeliveryAndOrder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExistInDeliveryAndOrder);
        _tmpIsExistInDeliveryAndOrder = _tmp_6 != 0;
        final boolean _tmpIsTraceabilityActive;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTraceabilityActive);
        _tmpIsTraceabilityActive = _tmp_7 != 0;
        final String _tmpOrderID;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderID = null;
        } else {
          _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        // The constructor arguments follow the same 34-column order as the insert. Adding a field
        // means changing the INSERT, bind, these index lookups and this call together.
        _item = new LineMaterial(_tmpLineMaterialId,_tmpPosition,_tmpText,_tmpCodeMaterial,_tmpCodeStore,_tmpNameStore,_tmpCodeGrp,_tmpNameGrp,_tmpCodeMatProv,_tmpNameMatProv,_tmpQuantityOrder,_tmpUmOrder,_tmpQuantityBase,_tmpUmBase,_tmpStockSpecial,_tmpTraceability,_tmpTempTruck,_tmpMarkedReturn,_tmpStatus,_tmpIsHasIncidence,_tmpTraceabilityDelivery,_tmpManual,_tmpUmSelected,_tmpIsLineOriginFromOrder,_tmpIsCreated,_tmpReceived,_tmpNotReceived,_tmpDeliveryFinal,_tmpQuantityReceived,_tmpQuantityDeliveryPosition,_tmpTemperature,_tmpIsExistInDeliveryAndOrder,_tmpIsTraceabilityActive,_tmpOrderID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query runs on every path, including when
      // the converter check throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all lines of one order in the order the database returns them; no ORDER BY is applied.
   * The mapping below is the same as in getMaterialByCode.
   */
  @Override
  public List<LineMaterial> getMaterialList(final String orderId) {
    // Only orderID filters the rows, so lines whose orderID is NULL are never returned.
    final String _sql = "SELECT * FROM LineMaterial WHERE orderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLineMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineMaterialId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCodeMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMaterial");
      final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
      final int _cursorIndexOfNameStore = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStore");
      final int _cursorIndexOfCodeGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "codeGrp");
      final int _cursorIndexOfNameGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGrp");
      final int _cursorIndexOfCodeMatProv = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMatProv");
      final int _cursorIndexOfNameMatProv = CursorUtil.getColumnIndexOrThrow(_cursor, "nameMatProv");
      final int _cursorIndexOfQuantityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOrder");
      final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
      final int _cursorIndexOfQuantityBase = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityBase");
      final int _cursorIndexOfUmBase = CursorUtil.getColumnIndexOrThrow(_cursor, "umBase");
      final int _cursorIndexOfStockSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "stockSpecial");
      final int _cursorIndexOfTraceability = CursorUtil.getColumnIndexOrThrow(_cursor, "traceability");
      final int _cursorIndexOfTempTruck = CursorUtil.getColumnIndexOrThrow(_cursor, "tempTruck");
      final int _cursorIndexOfMarkedReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "markedReturn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsHasIncidence = CursorUtil.getColumnIndexOrThrow(_cursor, "isHasIncidence");
      final int _cursorIndexOfTraceabilityDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "traceabilityDelivery");
      final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
      final int _cursorIndexOfIsLineOriginFromOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isLineOriginFromOrder");
      final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfNotReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "notReceived");
      final int _cursorIndexOfDeliveryFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFinal");
      final int _cursorIndexOfQuantityReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityReceived");
      final int _cursorIndexOfQuantityDeliveryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityDeliveryPosition");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfIsExistInDeliveryAndOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistInDeliveryAndOrder");
      final int _cursorIndexOfIsTraceabilityActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceabilityActive");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      // An order with no lines gives an empty, non-null list.
      final List<LineMaterial> _result = new ArrayList<LineMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineMaterial _item;
        final int _tmpLineMaterialId;
        _tmpLineMaterialId = _cursor.getInt(_cursorIndexOfLineMaterialId);
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpCodeMaterial;
        _tmpCodeMaterial = _cursor.getString(_cursorIndexOfCodeMaterial);
        final String _tmpCodeStore;
        if (_cursor.isNull(_cursorIndexOfCodeStore)) {
          _tmpCodeStore = null;
        } else {
          _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
        }
        final String _tmpNameStore;
        if (_cursor.isNull(_cursorIndexOfNameStore)) {
          _tmpNameStore = null;
        } else {
          _tmpNameStore = _cursor.getString(_cursorIndexOfNameStore);
        }
        final String _tmpCodeGrp;
        if (_cursor.isNull(_cursorIndexOfCodeGrp)) {
          _tmpCodeGrp = null;
        } else {
          _tmpCodeGrp = _cursor.getString(_cursorIndexOfCodeGrp);
        }
        final String _tmpNameGrp;
        if (_cursor.isNull(_cursorIndexOfNameGrp)) {
          _tmpNameGrp = null;
        } else {
          _tmpNameGrp = _cursor.getString(_cursorIndexOfNameGrp);
        }
        final String _tmpCodeMatProv;
        if (_cursor.isNull(_cursorIndexOfCodeMatProv)) {
          _tmpCodeMatProv = null;
        } else {
          _tmpCodeMatProv = _cursor.getString(_cursorIndexOfCodeMatProv);
        }
        final String _tmpNameMatProv;
        if (_cursor.isNull(_cursorIndexOfNameMatProv)) {
          _tmpNameMatProv = null;
        } else {
          _tmpNameMatProv = _cursor.getString(_cursorIndexOfNameMatProv);
        }
        final Float _tmpQuantityOrder;
        if (_cursor.isNull(_cursorIndexOfQuantityOrder)) {
          _tmpQuantityOrder = null;
        } else {
          _tmpQuantityOrder = _cursor.getFloat(_cursorIndexOfQuantityOrder);
        }
        final String _tmpUmOrder;
        if (_cursor.isNull(_cursorIndexOfUmOrder)) {
          _tmpUmOrder = null;
        } else {
          _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
        }
        final String _tmpQuantityBase;
        if (_cursor.isNull(_cursorIndexOfQuantityBase)) {
          _tmpQuantityBase = null;
        } else {
          _tmpQuantityBase = _cursor.getString(_cursorIndexOfQuantityBase);
        }
        final String _tmpUmBase;
        if (_cursor.isNull(_cursorIndexOfUmBase)) {
          _tmpUmBase = null;
        } else {
          _tmpUmBase = _cursor.getString(_cursorIndexOfUmBase);
        }
        final String _tmpStockSpecial;
        if (_cursor.isNull(_cursorIndexOfStockSpecial)) {
          _tmpStockSpecial = null;
        } else {
          _tmpStockSpecial = _cursor.getString(_cursorIndexOfStockSpecial);
        }
        final boolean _tmpTraceability;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTraceability);
        _tmpTraceability = _tmp != 0;
        final String _tmpTempTruck;
        if (_cursor.isNull(_cursorIndexOfTempTruck)) {
          _tmpTempTruck = null;
        } else {
          _tmpTempTruck = _cursor.getString(_cursorIndexOfTempTruck);
        }
        final Boolean _tmpMarkedReturn;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkedReturn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedReturn);
        }
        _tmpMarkedReturn = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final boolean _tmpIsHasIncidence;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHasIncidence);
        _tmpIsHasIncidence = _tmp_2 != 0;
        final Traceabilitys _tmpTraceabilityDelivery;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTraceabilityDelivery);
        // The same non-null rule applies as in the other reads: one row that cannot be converted
        // fails the whole call.
        _tmpTraceabilityDelivery = __converters.fromUserAttr(_tmp_3);
        if (_tmpTraceabilityDelivery == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.tortaro.barcelo.model.module.Traceabilitys', but it was NULL.");
        }
        final String _tmpManual;
        _tmpManual = _cursor.getString(_cursorIndexOfManual);
        final String _tmpUmSelected;
        if (_cursor.isNull(_cursorIndexOfUmSelected)) {
          _tmpUmSelected = null;
        } else {
          _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
        }
        final boolean _tmpIsLineOriginFromOrder;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLineOriginFromOrder);
        _tmpIsLineOriginFromOrder = _tmp_4 != 0;
        final boolean _tmpIsCreated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
        _tmpIsCreated = _tmp_5 != 0;
        final String _tmpReceived;
        _tmpReceived = _cursor.getString(_cursorIndexOfReceived);
        final String _tmpNotReceived;
        _tmpNotReceived = _cursor.getString(_cursorIndexOfNotReceived);
        final String _tmpDeliveryFinal;
        _tmpDeliveryFinal = _cursor.getString(_cursorIndexOfDeliveryFinal);
        final float _tmpQuantityReceived;
        _tmpQuantityReceived = _cursor.getFloat(_cursorIndexOfQuantityReceived);
        final float _tmpQuantityDeliveryPosition;
        _tmpQuantityDeliveryPosition = _cursor.getFloat(_cursorIndexOfQuantityDeliveryPosition);
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        final boolean _tmpIsExistInDeliveryAndOrder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExistInDeliveryAndOrder);
        _tmpIsExistInDeliveryAndOrder = _tmp_6 != 0;
        final boolean _tmpIsTraceabilityActive;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTraceabilityActive);
        _tmpIsTraceabilityActive = _tmp_7 != 0;
        final String _tmpOrderID;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderID = null;
        } else {
          _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        _item = new LineMaterial(_tmpLineMaterialId,_tmpPosition,_tmpText,_tmpCodeMaterial,_tmpCodeStore,_tmpNameStore,_tmpCodeGrp,_tmpNameGrp,_tmpCodeMatProv,_tmpNameMatProv,_tmpQuantityOrder,_tmpUmOrder,_tmpQuantityBase,_tmpUmBase,_tmpStockSpecial,_tmpTraceability,_tmpTempTruck,_tmpMarkedReturn,_tmpStatus,_tmpIsHasIncidence,_tmpTraceabilityDelivery,_tmpManual,_tmpUmSelected,_tmpIsLineOriginFromOrder,_tmpIsCreated,_tmpReceived,_tmpNotReceived,_tmpDeliveryFinal,_tmpQuantityReceived,_tmpQuantityDeliveryPosition,_tmpTemperature,_tmpIsExistInDeliveryAndOrder,_tmpIsTraceabilityActive,_tmpOrderID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the lines of one order whose status is not WITHOUT_TREATING. Rows are built with the
   * same column mapping as the other two reads.
   */
  @Override
  public List<LineMaterial> getMaterialListWithStatusTreated(final String orderId) {
    // In SQL, comparing a NULL status with != gives NULL, not true. So lines with no status are
    // left out along with untreated ones: status 'RECEIVED' is kept, while NULL and
    // 'WITHOUT_TREATING' are dropped.
    final String _sql = "SELECT * FROM LineMaterial WHERE status != 'WITHOUT_TREATING' AND orderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLineMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineMaterialId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCodeMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMaterial");
      final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
      final int _cursorIndexOfNameStore = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStore");
      final int _cursorIndexOfCodeGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "codeGrp");
      final int _cursorIndexOfNameGrp = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGrp");
      final int _cursorIndexOfCodeMatProv = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMatProv");
      final int _cursorIndexOfNameMatProv = CursorUtil.getColumnIndexOrThrow(_cursor, "nameMatProv");
      final int _cursorIndexOfQuantityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOrder");
      final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
      final int _cursorIndexOfQuantityBase = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityBase");
      final int _cursorIndexOfUmBase = CursorUtil.getColumnIndexOrThrow(_cursor, "umBase");
      final int _cursorIndexOfStockSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "stockSpecial");
      final int _cursorIndexOfTraceability = CursorUtil.getColumnIndexOrThrow(_cursor, "traceability");
      final int _cursorIndexOfTempTruck = CursorUtil.getColumnIndexOrThrow(_cursor, "tempTruck");
      final int _cursorIndexOfMarkedReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "markedReturn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsHasIncidence = CursorUtil.getColumnIndexOrThrow(_cursor, "isHasIncidence");
      final int _cursorIndexOfTraceabilityDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "traceabilityDelivery");
      final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
      final int _cursorIndexOfIsLineOriginFromOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isLineOriginFromOrder");
      final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfNotReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "notReceived");
      final int _cursorIndexOfDeliveryFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFinal");
      final int _cursorIndexOfQuantityReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityReceived");
      final int _cursorIndexOfQuantityDeliveryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityDeliveryPosition");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfIsExistInDeliveryAndOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistInDeliveryAndOrder");
      final int _cursorIndexOfIsTraceabilityActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceabilityActive");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      // The list holds only rows that passed both conditions. If every line of the order is
      // untreated, the list is empty.
      final List<LineMaterial> _result = new ArrayList<LineMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineMaterial _item;
        final int _tmpLineMaterialId;
        _tmpLineMaterialId = _cursor.getInt(_cursorIndexOfLineMaterialId);
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpCodeMaterial;
        _tmpCodeMaterial = _cursor.getString(_cursorIndexOfCodeMaterial);
        final String _tmpCodeStore;
        if (_cursor.isNull(_cursorIndexOfCodeStore)) {
          _tmpCodeStore = null;
        } else {
          _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
        }
        final String _tmpNameStore;
        if (_cursor.isNull(_cursorIndexOfNameStore)) {
          _tmpNameStore = null;
        } else {
          _tmpNameStore = _cursor.getString(_cursorIndexOfNameStore);
        }
        final String _tmpCodeGrp;
        if (_cursor.isNull(_cursorIndexOfCodeGrp)) {
          _tmpCodeGrp = null;
        } else {
          _tmpCodeGrp = _cursor.getString(_cursorIndexOfCodeGrp);
        }
        final String _tmpNameGrp;
        if (_cursor.isNull(_cursorIndexOfNameGrp)) {
          _tmpNameGrp = null;
        } else {
          _tmpNameGrp = _cursor.getString(_cursorIndexOfNameGrp);
        }
        final String _tmpCodeMatProv;
        if (_cursor.isNull(_cursorIndexOfCodeMatProv)) {
          _tmpCodeMatProv = null;
        } else {
          _tmpCodeMatProv = _cursor.getString(_cursorIndexOfCodeMatProv);
        }
        final String _tmpNameMatProv;
        if (_cursor.isNull(_cursorIndexOfNameMatProv)) {
          _tmpNameMatProv = null;
        } else {
          _tmpNameMatProv = _cursor.getString(_cursorIndexOfNameMatProv);
        }
        final Float _tmpQuantityOrder;
        if (_cursor.isNull(_cursorIndexOfQuantityOrder)) {
          _tmpQuantityOrder = null;
        } else {
          _tmpQuantityOrder = _cursor.getFloat(_cursorIndexOfQuantityOrder);
        }
        final String _tmpUmOrder;
        if (_cursor.isNull(_cursorIndexOfUmOrder)) {
          _tmpUmOrder = null;
        } else {
          _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
        }
        final String _tmpQuantityBase;
        if (_cursor.isNull(_cursorIndexOfQuantityBase)) {
          _tmpQuantityBase = null;
        } else {
          _tmpQuantityBase = _cursor.getString(_cursorIndexOfQuantityBase);
        }
        final String _tmpUmBase;
        if (_cursor.isNull(_cursorIndexOfUmBase)) {
          _tmpUmBase = null;
        } else {
          _tmpUmBase = _cursor.getString(_cursorIndexOfUmBase);
        }
        final String _tmpStockSpecial;
        if (_cursor.isNull(_cursorIndexOfStockSpecial)) {
          _tmpStockSpecial = null;
        } else {
          _tmpStockSpecial = _cursor.getString(_cursorIndexOfStockSpecial);
        }
        final boolean _tmpTraceability;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTraceability);
        _tmpTraceability = _tmp != 0;
        final String _tmpTempTruck;
        if (_cursor.isNull(_cursorIndexOfTempTruck)) {
          _tmpTempTruck = null;
        } else {
          _tmpTempTruck = _cursor.getString(_cursorIndexOfTempTruck);
        }
        final Boolean _tmpMarkedReturn;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkedReturn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkedReturn);
        }
        _tmpMarkedReturn = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final boolean _tmpIsHasIncidence;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHasIncidence);
        _tmpIsHasIncidence = _tmp_2 != 0;
        final Traceabilitys _tmpTraceabilityDelivery;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTraceabilityDelivery);
        // The Traceabilitys object is rebuilt from stored text for each row, so each entity gets
        // the object that fromUserAttr returns for that row.
        _tmpTraceabilityDelivery = __converters.fromUserAttr(_tmp_3);
        if (_tmpTraceabilityDelivery == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.tortaro.barcelo.model.module.Traceabilitys', but it was NULL.");
        }
        final String _tmpManual;
        _tmpManual = _cursor.getString(_cursorIndexOfManual);
        final String _tmpUmSelected;
        if (_cursor.isNull(_cursorIndexOfUmSelected)) {
          _tmpUmSelected = null;
        } else {
          _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
        }
        final boolean _tmpIsLineOriginFromOrder;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLineOriginFromOrder);
        _tmpIsLineOriginFromOrder = _tmp_4 != 0;
        final boolean _tmpIsCreated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
        _tmpIsCreated = _tmp_5 != 0;
        final String _tmpReceived;
        _tmpReceived = _cursor.getString(_cursorIndexOfReceived);
        final String _tmpNotReceived;
        _tmpNotReceived = _cursor.getString(_cursorIndexOfNotReceived);
        final String _tmpDeliveryFinal;
        _tmpDeliveryFinal = _cursor.getString(_cursorIndexOfDeliveryFinal);
        final float _tmpQuantityReceived;
        _tmpQuantityReceived = _cursor.getFloat(_cursorIndexOfQuantityReceived);
        final float _tmpQuantityDeliveryPosition;
        _tmpQuantityDeliveryPosition = _cursor.getFloat(_cursorIndexOfQuantityDeliveryPosition);
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        final boolean _tmpIsExistInDeliveryAndOrder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExistInDeliveryAndOrder);
        _tmpIsExistInDeliveryAndOrder = _tmp_6 != 0;
        final boolean _tmpIsTraceabilityActive;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTraceabilityActive);
        _tmpIsTraceabilityActive = _tmp_7 != 0;
        final String _tmpOrderID;
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _tmpOrderID = null;
        } else {
          _tmpOrderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        // Built the same way as in the other reads, so callers get the same kind of entity
        // whichever query they use.
        _item = new LineMaterial(_tmpLineMaterialId,_tmpPosition,_tmpText,_tmpCodeMaterial,_tmpCodeStore,_tmpNameStore,_tmpCodeGrp,_tmpNameGrp,_tmpCodeMatProv,_tmpNameMatProv,_tmpQuantityOrder,_tmpUmOrder,_tmpQuantityBase,_tmpUmBase,_tmpStockSpecial,_tmpTraceability,_tmpTempTruck,_tmpMarkedReturn,_tmpStatus,_tmpIsHasIncidence,_tmpTraceabilityDelivery,_tmpManual,_tmpUmSelected,_tmpIsLineOriginFromOrder,_tmpIsCreated,_tmpReceived,_tmpNotReceived,_tmpDeliveryFinal,_tmpQuantityReceived,_tmpQuantityDeliveryPosition,_tmpTemperature,_tmpIsExistInDeliveryAndOrder,_tmpIsTraceabilityActive,_tmpOrderID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, as in the other read methods.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so Room is told about no type converters through this method.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
