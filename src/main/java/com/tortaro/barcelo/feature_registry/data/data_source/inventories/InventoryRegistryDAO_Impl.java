/*
 * Stores and reads InventoryRegistry rows in a Room database through four suspending operations:
 * an insert-or-replace, a delete by id, a read of every row, and a lookup of at most one row by
 * center, warehouse and stock-type code. Each operation wraps its SQL work in a Callable and
 * passes it, with the caller's Continuation, to CoroutinesRoom.execute. The two writes pass true
 * as the transaction flag and also open their own transaction around the statement. The two reads
 * pass false and a cancellation signal. The constructor builds one insertion adapter and one
 * shared delete statement, and every later call on this instance reuses them.
 */
package com.tortaro.barcelo.feature_registry.data.data_source.inventories;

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

import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryRegistryDAO_Impl implements InventoryRegistryDAO {
  // Database that every statement, cursor and transaction in this class runs against; the
  // constructor also hands it to the insertion adapter and the shared delete statement.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertRegistry call, so the insert SQL is not
  // rebuilt per row.
  private final EntityInsertionAdapter<InventoryRegistry> __insertionAdapterOfInventoryRegistry;

  // One delete statement shared by all deleteRegistry calls; each use must pair acquire with
  // release so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRegistry;

  // Only prepares the adapter and the shared statement; no SQL runs until one of the DAO methods
  // is called.
  public InventoryRegistryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryRegistry = new EntityInsertionAdapter<InventoryRegistry>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a primary-key or unique
        // constraint deletes the old row instead of failing, so inserting the same registry twice
        // leaves one row. The 21 column names line up one-to-one with the 21 placeholders, and
        // bind depends on that order.
        return "INSERT OR REPLACE INTO `InventoryRegistry` (`id`,`uuid`,`inventoryId`,`state`,`codeCenter`,`nameCenter`,`codeWarehouse`,`nameWarehouse`,`codeStockType`,`nameStockType`,`comment`,`date`,`counterName`,`counterSignature`,`writerName`,`writerSignature`,`providerName`,`providerSignature`,`ownerId`,`username`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InventoryRegistry value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUuid());
        stmt.bindLong(3, value.getInventoryId());
        stmt.bindLong(4, value.getState());
        stmt.bindString(5, value.getCodeCenter());
        stmt.bindString(6, value.getNameCenter());
        stmt.bindString(7, value.getCodeWarehouse());
        stmt.bindString(8, value.getNameWarehouse());
        stmt.bindString(9, value.getCodeStockType());
        stmt.bindString(10, value.getNameStockType());
        stmt.bindString(11, value.getComment());
        stmt.bindString(12, value.getDate());
        stmt.bindString(13, value.getCounterName());
        stmt.bindString(14, value.getCounterSignature());
        // A null value is written as SQL NULL, and both read methods turn that NULL back into null
        // through isNull, so an optional field round-trips unchanged.
        if (value.getWriterName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWriterName());
        }
        if (value.getWriterSignature() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWriterSignature());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProviderName());
        }
        if (value.getProviderSignature() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProviderSignature());
        }
        stmt.bindString(19, value.getOwnerId());
        stmt.bindString(20, value.getUsername());
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteRegistry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows whose id equals the bound value; if no row matches, the statement
        // changes nothing and raises no error.
        final String _query = "delete from InventoryRegistry where id = ?";
        return _query;
      }
    };
  }

  // The returned Object follows the suspend-function calling convention. The true flag asks
  // CoroutinesRoom.execute to run the work as a write. Completion yields Unit, and a database
  // failure surfaces as an exception to the caller.
  @Override
  public Object insertRegistry(final InventoryRegistry inventoryRegistry,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful runs only after insert returns. If insert throws,
        // endTransaction in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInventoryRegistry.insert(inventoryRegistry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRegistry(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire happens before binding, and the outer finally releases the statement even when
        // the delete throws. That keeps the single shared statement available to later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRegistry.acquire();
        int _argIndex = 1;
        // The delete SQL has exactly one placeholder, so index 1 is the only argument.
        _stmt.bindString(_argIndex, id);
        try {
          // The transaction sits inside the acquire/release pair. A failed delete rolls back
          // first, and the statement is released afterwards.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRegistry.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getPendingInventoryRegistries(
      final Continuation<? super List<InventoryRegistry>> continuation) {
    // Selects every row with no WHERE clause, so rows in any state are returned.
    final String _sql = "select * from InventoryRegistry";
    // No arguments are bound. The finally block releases this query object after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes with the query to CoroutinesRoom.execute, so cancelling the calling
    // coroutine can stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InventoryRegistry>>() {
      @Override
      public List<InventoryRegistry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the row loop, so the order of columns under
          // select * does not matter. A missing column throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
          final int _cursorIndexOfNameCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCenter");
          final int _cursorIndexOfCodeWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "codeWarehouse");
          final int _cursorIndexOfNameWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "nameWarehouse");
          final int _cursorIndexOfCodeStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStockType");
          final int _cursorIndexOfNameStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStockType");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCounterName = CursorUtil.getColumnIndexOrThrow(_cursor, "counterName");
          final int _cursorIndexOfCounterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "counterSignature");
          final int _cursorIndexOfWriterName = CursorUtil.getColumnIndexOrThrow(_cursor, "writerName");
          final int _cursorIndexOfWriterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "writerSignature");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "providerSignature");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<InventoryRegistry> _result = new ArrayList<InventoryRegistry>(_cursor.getCount());
          // Each pass turns the current cursor row into one InventoryRegistry and appends it, so
          // the list keeps the order in which the cursor returns rows.
          while (_cursor.moveToNext()) {
            final InventoryRegistry _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final int _tmpInventoryId;
            _tmpInventoryId = _cursor.getInt(_cursorIndexOfInventoryId);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpCodeCenter;
            _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
            final String _tmpNameCenter;
            _tmpNameCenter = _cursor.getString(_cursorIndexOfNameCenter);
            final String _tmpCodeWarehouse;
            _tmpCodeWarehouse = _cursor.getString(_cursorIndexOfCodeWarehouse);
            final String _tmpNameWarehouse;
            _tmpNameWarehouse = _cursor.getString(_cursorIndexOfNameWarehouse);
            final String _tmpCodeStockType;
            _tmpCodeStockType = _cursor.getString(_cursorIndexOfCodeStockType);
            final String _tmpNameStockType;
            _tmpNameStockType = _cursor.getString(_cursorIndexOfNameStockType);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpCounterName;
            _tmpCounterName = _cursor.getString(_cursorIndexOfCounterName);
            final String _tmpCounterSignature;
            _tmpCounterSignature = _cursor.getString(_cursorIndexOfCounterSignature);
            final String _tmpWriterName;
            // The five columns that can hold NULL are tested with isNull before reading, which
            // matches the five fields bind writes with bindNull.
            if (_cursor.isNull(_cursorIndexOfWriterName)) {
              _tmpWriterName = null;
            } else {
              _tmpWriterName = _cursor.getString(_cursorIndexOfWriterName);
            }
            final String _tmpWriterSignature;
            if (_cursor.isNull(_cursorIndexOfWriterSignature)) {
              _tmpWriterSignature = null;
            } else {
              _tmpWriterSignature = _cursor.getString(_cursorIndexOfWriterSignature);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpProviderSignature;
            if (_cursor.isNull(_cursorIndexOfProviderSignature)) {
              _tmpProviderSignature = null;
            } else {
              _tmpProviderSignature = _cursor.getString(_cursorIndexOfProviderSignature);
            }
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // Arguments follow the same column order as the insert statement: id, uuid,
            // inventoryId, state, the three code/name pairs, comment, date, the three
            // name/signature pairs, ownerId, username, name.
            _item = new InventoryRegistry(_tmpId,_tmpUuid,_tmpInventoryId,_tmpState,_tmpCodeCenter,_tmpNameCenter,_tmpCodeWarehouse,_tmpNameWarehouse,_tmpCodeStockType,_tmpNameStockType,_tmpComment,_tmpDate,_tmpCounterName,_tmpCounterSignature,_tmpWriterName,_tmpWriterSignature,_tmpProviderName,_tmpProviderSignature,_tmpOwnerId,_tmpUsername,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getInventoryRegistry(final String codeCenter, final String codeStore,
      final String codeStockType, final Continuation<? super InventoryRegistry> continuation) {
    // limit 1 caps the result at one row. There is no order by, so when several rows share the
    // same three codes, the SQL does not fix which of them is returned.
    final String _sql = "select * from InventoryRegistry where codeCenter = ? and codeWarehouse = ? and codeStockType = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are filled left to right: center code at 1, codeStore at 2 (compared against
    // the codeWarehouse column), stock-type code at 3.
    _statement.bindString(_argIndex, codeCenter);
    _argIndex = 2;
    _statement.bindString(_argIndex, codeStore);
    _argIndex = 3;
    _statement.bindString(_argIndex, codeStockType);
    // Bound arguments are set before execution, so the Callable only runs the query and maps the
    // row.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InventoryRegistry>() {
      @Override
      public InventoryRegistry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved the same way as in the list query, and a missing column
          // throws before the row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
          final int _cursorIndexOfNameCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCenter");
          final int _cursorIndexOfCodeWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "codeWarehouse");
          final int _cursorIndexOfNameWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "nameWarehouse");
          final int _cursorIndexOfCodeStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStockType");
          final int _cursorIndexOfNameStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStockType");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCounterName = CursorUtil.getColumnIndexOrThrow(_cursor, "counterName");
          final int _cursorIndexOfCounterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "counterSignature");
          final int _cursorIndexOfWriterName = CursorUtil.getColumnIndexOrThrow(_cursor, "writerName");
          final int _cursorIndexOfWriterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "writerSignature");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "providerSignature");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final InventoryRegistry _result;
          // moveToFirst returns false when no row matched the three codes, which sends control to
          // the null branch.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final int _tmpInventoryId;
            _tmpInventoryId = _cursor.getInt(_cursorIndexOfInventoryId);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpCodeCenter;
            _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
            final String _tmpNameCenter;
            _tmpNameCenter = _cursor.getString(_cursorIndexOfNameCenter);
            final String _tmpCodeWarehouse;
            _tmpCodeWarehouse = _cursor.getString(_cursorIndexOfCodeWarehouse);
            final String _tmpNameWarehouse;
            _tmpNameWarehouse = _cursor.getString(_cursorIndexOfNameWarehouse);
            final String _tmpCodeStockType;
            _tmpCodeStockType = _cursor.getString(_cursorIndexOfCodeStockType);
            final String _tmpNameStockType;
            _tmpNameStockType = _cursor.getString(_cursorIndexOfNameStockType);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpCounterName;
            _tmpCounterName = _cursor.getString(_cursorIndexOfCounterName);
            final String _tmpCounterSignature;
            _tmpCounterSignature = _cursor.getString(_cursorIndexOfCounterSignature);
            final String _tmpWriterName;
            if (_cursor.isNull(_cursorIndexOfWriterName)) {
              _tmpWriterName = null;
            } else {
              _tmpWriterName = _cursor.getString(_cursorIndexOfWriterName);
            }
            final String _tmpWriterSignature;
            if (_cursor.isNull(_cursorIndexOfWriterSignature)) {
              _tmpWriterSignature = null;
            } else {
              _tmpWriterSignature = _cursor.getString(_cursorIndexOfWriterSignature);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpProviderSignature;
            if (_cursor.isNull(_cursorIndexOfProviderSignature)) {
              _tmpProviderSignature = null;
            } else {
              _tmpProviderSignature = _cursor.getString(_cursorIndexOfProviderSignature);
            }
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // Builds the single result with the same argument order used in the list query, so any
            // change to the entity's constructor must be made in both places.
            _result = new InventoryRegistry(_tmpId,_tmpUuid,_tmpInventoryId,_tmpState,_tmpCodeCenter,_tmpNameCenter,_tmpCodeWarehouse,_tmpNameWarehouse,_tmpCodeStockType,_tmpNameStockType,_tmpComment,_tmpDate,_tmpCounterName,_tmpCounterSignature,_tmpWriterName,_tmpWriterSignature,_tmpProviderName,_tmpProviderSignature,_tmpOwnerId,_tmpUsername,_tmpName);
          } else {
            // A missing match is reported as null rather than an exception, so callers have to
            // handle a null registry.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen in finally, so both run whether the
          // row is mapped, absent, or a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column here is read and written as a plain String or int,
  // so this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
