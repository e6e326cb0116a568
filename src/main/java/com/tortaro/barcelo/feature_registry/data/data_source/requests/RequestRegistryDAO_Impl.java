/*
 * Maps RequestRegistry objects to and from the RequestRegistry table of a Room database, and
 * clears the RequestMaterialData rows tied to one registry id. Every operation hands a Callable to
 * CoroutinesRoom.execute, so callers suspend while the SQL runs off their thread and get the
 * result through the Continuation. Writes share one INSERT OR REPLACE adapter and two reusable
 * DELETE statements, all built once in the constructor against the same database. Reads build a
 * pooled query per call, bind the arguments, and turn cursor rows into RequestRegistry objects by
 * column name. Each write runs in its own transaction, so deleting a request and deleting its
 * materials are two separate commits.
 */
package com.tortaro.barcelo.feature_registry.data.data_source.requests;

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

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestRegistryDAO_Impl implements RequestRegistryDAO {
  // The one database that every statement, adapter and query in this class runs against; the
  // reusable statements below are all built on it in the constructor.
  private final RoomDatabase __db;

  // Turns a RequestRegistry into one INSERT OR REPLACE. The thirteen placeholders are filled by
  // bind in the column order given by createQuery, so adding a column means changing the SQL list
  // and the bind indexes together.
  private final EntityInsertionAdapter<RequestRegistry> __insertionAdapterOfRequestRegistry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRequest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMaterials;

  public RequestRegistryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestRegistry = new EntityInsertionAdapter<RequestRegistry>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes this an upsert: when the bound row conflicts with an existing one on a
        // unique key, SQLite deletes the old row and inserts this one. This is how updateRequest
        // can both create and overwrite requests.
        return "INSERT OR REPLACE INTO `RequestRegistry` (`id`,`codeCenter`,`nameCenter`,`codeStore`,`nameStore`,`codeStockType`,`nameStockType`,`deliveryDate`,`comment`,`requester`,`requesterSignature`,`creationDate`,`maxPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RequestRegistry value) {
        // A null id binds SQL NULL instead of unboxing the Long for bindLong, which would throw a
        // NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Positions 2 to 13 follow the column list in createQuery exactly. The three long fields
        // (delivery date, creation date, max position) go through bindLong and the rest through
        // bindString.
        stmt.bindString(2, value.getCodeCenter());
        stmt.bindString(3, value.getNameCenter());
        stmt.bindString(4, value.getCodeStore());
        stmt.bindString(5, value.getNameStore());
        stmt.bindString(6, value.getCodeStockType());
        stmt.bindString(7, value.getNameStockType());
        stmt.bindLong(8, value.getDeliveryDate());
        stmt.bindString(9, value.getComment());
        stmt.bindString(10, value.getRequester());
        stmt.bindString(11, value.getRequesterSignature());
        stmt.bindLong(12, value.getCreationDate());
        stmt.bindLong(13, value.getMaxPosition());
      }
    };
    // acquire hands out this shared compiled statement and release returns it, so each caller must
    // release it when done or it cannot be reused.
    this.__preparedStmtOfDeleteRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RequestRegistry WHERE id = ?";
        return _query;
      }
    };
    // Deletes from a different table, RequestMaterialData, filtered on registryId rather than id.
    // It is the only place this class touches that table.
    this.__preparedStmtOfDeleteMaterials = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RequestMaterialData WHERE registryId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object updateRequest(final RequestRegistry requestRegistry,
      final Continuation<? super Long> $completion) {
    // The true flag marks the block as a write, so Room runs it on its transaction executor. The
    // explicit begin and end below still commit the insert or roll it back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite reports for the written row as the Long result. If the insert
          // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
          long _result = __insertionAdapterOfRequestRegistry.insertAndReturnId(requestRegistry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRequest(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction starts. The outer finally returns the statement
        // for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRequest.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Only the RequestRegistry row is removed. An id with no matching row deletes nothing
            // and still completes normally with Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRequest.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMaterials(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterials.acquire();
        int _argIndex = 1;
        // Binds the registry id into the registryId filter, so one call removes every material row
        // for that registry, or nothing if there are none.
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfDeleteMaterials.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getPendingRequestFromCenter(final String codeCenter,
      final Continuation<? super List<RequestRegistry>> $completion) {
    // Filters only on codeCenter, so every request row for that centre is returned. The order is
    // whatever SQLite produces, since there is no ORDER BY.
    final String _sql = "SELECT * FROM RequestRegistry WHERE codeCenter = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, codeCenter);
    // Lets coroutine cancellation abort the running query. The false flag in execute marks the
    // block as read-only, so it is not forced onto the transaction executor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RequestRegistry>>() {
      @Override
      public List<RequestRegistry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
          final int _cursorIndexOfNameCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCenter");
          final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
          final int _cursorIndexOfNameStore = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStore");
          final int _cursorIndexOfCodeStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStockType");
          final int _cursorIndexOfNameStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStockType");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
          final int _cursorIndexOfRequesterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterSignature");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfMaxPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPosition");
          // The list is presized to the row count. With no matching rows the loop never runs, and
          // an empty list, not null, is returned.
          final List<RequestRegistry> _result = new ArrayList<RequestRegistry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RequestRegistry _item;
            final Long _tmpId;
            // Only id gets an isNull check, because it is the one nullable Long. The other long
            // columns are read with getLong directly.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCodeCenter;
            _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
            final String _tmpNameCenter;
            _tmpNameCenter = _cursor.getString(_cursorIndexOfNameCenter);
            final String _tmpCodeStore;
            _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
            final String _tmpNameStore;
            _tmpNameStore = _cursor.getString(_cursorIndexOfNameStore);
            final String _tmpCodeStockType;
            _tmpCodeStockType = _cursor.getString(_cursorIndexOfCodeStockType);
            final String _tmpNameStockType;
            _tmpNameStockType = _cursor.getString(_cursorIndexOfNameStockType);
            final long _tmpDeliveryDate;
            _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final String _tmpRequester;
            _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
            final String _tmpRequesterSignature;
            _tmpRequesterSignature = _cursor.getString(_cursorIndexOfRequesterSignature);
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final long _tmpMaxPosition;
            _tmpMaxPosition = _cursor.getLong(_cursorIndexOfMaxPosition);
            // Arguments follow the constructor's parameter order, which matches the INSERT column
            // order. Swapping two String fields here would still compile and would silently mix
            // them up.
            _item = new RequestRegistry(_tmpId,_tmpCodeCenter,_tmpNameCenter,_tmpCodeStore,_tmpNameStore,_tmpCodeStockType,_tmpNameStockType,_tmpDeliveryDate,_tmpComment,_tmpRequester,_tmpRequesterSignature,_tmpCreationDate,_tmpMaxPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released in finally, so the query goes back
          // to the pool even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRequestByHeaderData(final String codeCenter, final String codeStore,
      final String codeStockType, final Continuation<? super RequestRegistry> $completion) {
    // All three header codes must match, so together they pick out the request for one centre,
    // store and stock type.
    final String _sql = "SELECT * FROM RequestRegistry WHERE codeCenter = ? AND codeStore = ? AND codeStockType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, codeCenter);
    _argIndex = 2;
    _statement.bindString(_argIndex, codeStore);
    _argIndex = 3;
    _statement.bindString(_argIndex, codeStockType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RequestRegistry>() {
      @Override
      public RequestRegistry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "codeCenter");
          final int _cursorIndexOfNameCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCenter");
          final int _cursorIndexOfCodeStore = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStore");
          final int _cursorIndexOfNameStore = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStore");
          final int _cursorIndexOfCodeStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeStockType");
          final int _cursorIndexOfNameStockType = CursorUtil.getColumnIndexOrThrow(_cursor, "nameStockType");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
          final int _cursorIndexOfRequesterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterSignature");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfMaxPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPosition");
          final RequestRegistry _result;
          // Only the first row is used. If several rows match, which one wins is not fixed,
          // because there is no ORDER BY. With no match the method returns null.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCodeCenter;
            _tmpCodeCenter = _cursor.getString(_cursorIndexOfCodeCenter);
            final String _tmpNameCenter;
            _tmpNameCenter = _cursor.getString(_cursorIndexOfNameCenter);
            final String _tmpCodeStore;
            _tmpCodeStore = _cursor.getString(_cursorIndexOfCodeStore);
            final String _tmpNameStore;
            _tmpNameStore = _cursor.getString(_cursorIndexOfNameStore);
            final String _tmpCodeStockType;
            _tmpCodeStockType = _cursor.getString(_cursorIndexOfCodeStockType);
            final String _tmpNameStockType;
            _tmpNameStockType = _cursor.getString(_cursorIndexOfNameStockType);
            final long _tmpDeliveryDate;
            _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final String _tmpRequester;
            _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
            final String _tmpRequesterSignature;
            _tmpRequesterSignature = _cursor.getString(_cursorIndexOfRequesterSignature);
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final long _tmpMaxPosition;
            _tmpMaxPosition = _cursor.getLong(_cursorIndexOfMaxPosition);
            _result = new RequestRegistry(_tmpId,_tmpCodeCenter,_tmpNameCenter,_tmpCodeStore,_tmpNameStore,_tmpCodeStockType,_tmpNameStockType,_tmpDeliveryDate,_tmpComment,_tmpRequester,_tmpRequesterSignature,_tmpCreationDate,_tmpMaxPosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // An empty list, because every column maps straight to a String or a long and needs no
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
