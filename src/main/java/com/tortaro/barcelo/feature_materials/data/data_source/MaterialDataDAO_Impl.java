/*
 * Persists and reads two kinds of material rows, plain `MaterialData` rows grouped by a `count_id`
 * and `RequestMaterialData` rows grouped by a `registryId`, and adjusts a per-registry
 * `maxPosition` counter in `RequestRegistry`. Writes go through reusable insert adapters or shared
 * prepared statements that are built once in the constructor and reused for every call. Reads
 * build a pooled query, run it through `CoroutinesRoom` on a cursor, and map each row column by
 * column into a new entity. Every public method takes a `Continuation`, so callers suspend until
 * the database work finishes. The position counter has a raw adjust-by-delta update, a read that
 * defaults to 0, and a combined operation that runs the interface's default logic inside one
 * transaction.
 */
package com.tortaro.barcelo.feature_materials.data.data_source;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData;
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the `MaterialDataDAO` interface against one Room database. It has no mutable state of
 * its own beyond the statement objects, which Room recycles internally, so one instance can serve
 * calls from several coroutines.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaterialDataDAO_Impl implements MaterialDataDAO {
  // Database every statement, query and transaction in this class runs against; the adapters and
  // shared statements below are all bound to this same instance.
  private final RoomDatabase __db;

  // Writes a `MaterialData` row with INSERT OR REPLACE; the column order in its SQL fixes the bind
  // positions used in its bind method.
  private final EntityInsertionAdapter<MaterialData> __insertionAdapterOfMaterialData;

  // Writes a `RequestMaterialData` row with INSERT OR REPLACE; 29 placeholders, bound in the order
  // of the column list.
  private final EntityInsertionAdapter<RequestMaterialData> __insertionAdapterOfRequestMaterialData;

  // Deletes every `MaterialData` row sharing one `count_id`; acquired and released around each use
  // so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaterialsFromCount;

  // Overwrites the expiration text of one `MaterialData` row picked by id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMaterialExpirationDate;

  // Shifts `RequestRegistry.maxPosition` by a signed delta, guarded so the result cannot fall
  // below zero.
  private final SharedSQLiteStatement __preparedStmtOfSetRegistryPosition;

  // Builds every write helper up front from the given database; none of them compiles its SQL
  // here, that happens when a statement is first acquired or used.
  public MaterialDataDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialData = new EntityInsertionAdapter<MaterialData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // `nullif(?, 0)` sends an entity id of 0 to the table as NULL, so a new entity without an
        // id gets a key chosen by the table, while a nonzero id hits the existing key and OR
        // REPLACE overwrites that row. For example id 0 inserts a fresh row, id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `MaterialData` (`id`,`materialCode`,`materialName`,`unit`,`group_code`,`group_name`,`visible`,`qr_code`,`ean_code`,`location`,`orderMaterial`,`rating`,`expiration`,`quantity`,`remote_id`,`count_id`,`timesCounted`,`picturesTaken`,`isNew`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies entity fields into placeholders 1 to 19 in exactly the column order of the SQL
      // above; moving a column in one place without the other would store values in the wrong
      // columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MaterialData entity) {
        // The id is bound as-is; the SQL, not this code, turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCode());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getUnit());
        statement.bindString(5, entity.getGroupCode());
        statement.bindString(6, entity.getGroupName());
        statement.bindString(7, entity.getVisible());
        statement.bindString(8, entity.getQrCode());
        // Only the EAN code, expiration and quantity may be absent for this entity; each gets an
        // explicit SQL NULL instead of a string.
        if (entity.getEanCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEanCode());
        }
        statement.bindString(10, entity.getLocation());
        statement.bindString(11, entity.getOrder());
        statement.bindString(12, entity.getRating());
        if (entity.getExpiration() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExpiration());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getQuantity());
        }
        statement.bindLong(15, entity.getRemoteId());
        statement.bindString(16, entity.getCountId());
        statement.bindLong(17, entity.getTimesCounted());
        statement.bindLong(18, entity.getPicturesTaken());
        // The boolean flag is stored as integer 1 or 0, matching the `!= 0` test used when rows
        // are read back.
        final int _tmp = entity.isNew() ? 1 : 0;
        statement.bindLong(19, _tmp);
      }
    };
    // Insert adapter for request materials; same id and replace rules as the `MaterialData`
    // adapter above, with its own column list.
    this.__insertionAdapterOfRequestMaterialData = new EntityInsertionAdapter<RequestMaterialData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Here too `nullif(?, 0)` turns an unset id of 0 into NULL; note the quoted `order`
        // column, which needs backticks because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `RequestMaterialData` (`id`,`code`,`name`,`groupCode`,`groupName`,`status`,`quantityBase`,`um`,`umOrder`,`quantityOrder`,`unitPrice`,`qrCode`,`location`,`order`,`rating`,`umBase`,`currency`,`umSelected`,`eanCode`,`numeratorOrder`,`numeratorBase`,`picturesTaken`,`comment`,`isNew`,`quantity`,`registryId`,`position`,`category`,`isFav`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RequestMaterialData entity) {
        // Placeholders 1 to 29 follow the column list one to one; positions 11, 20 and 21 take
        // doubles and 22 an integer count, the rest text or nullable values.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCode());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getGroupCode());
        statement.bindString(5, entity.getGroupName());
        statement.bindString(6, entity.getStatus());
        statement.bindString(7, entity.getQuantityBase());
        if (entity.getUm() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUm());
        }
        statement.bindString(9, entity.getUmOrder());
        statement.bindString(10, entity.getQuantityOrder());
        // Unit price and the two numerators are written with `bindDouble`; on reading they come
        // back through `getFloat`, so values are narrowed to float precision in the entity.
        statement.bindDouble(11, entity.getUnitPrice());
        statement.bindString(12, entity.getQrCode());
        statement.bindString(13, entity.getLocation());
        statement.bindString(14, entity.getOrder());
        statement.bindString(15, entity.getRating());
        statement.bindString(16, entity.getUmBase());
        statement.bindString(17, entity.getCurrency());
        if (entity.getUmSelected() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUmSelected());
        }
        if (entity.getEanCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEanCode());
        }
        statement.bindDouble(20, entity.getNumeratorOrder());
        statement.bindDouble(21, entity.getNumeratorBase());
        statement.bindLong(22, entity.getPicturesTaken());
        if (entity.getComment() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getComment());
        }
        // Unlike `MaterialData`, `isNew` here is a nullable string, not a boolean, so it is
        // written as text or NULL rather than 1/0.
        if (entity.isNew() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.isNew());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getQuantity());
        }
        // Registry id and position are nullable numbers; NULL is kept distinct from 0 so rows
        // without a registry can be told apart on reading.
        if (entity.getRegistryId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getRegistryId());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getPosition());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getCategory());
        }
        // `isFav` is stored as 1 or 0; `getFavMaterials` relies on this by filtering with `isFav =
        // 1`.
        final int _tmp = entity.isFav() ? 1 : 0;
        statement.bindLong(29, _tmp);
      }
    };
    // One placeholder, the `count_id` to clear; rows with any other count id are untouched.
    this.__preparedStmtOfDeleteMaterialsFromCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MaterialData WHERE count_id = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new expiration text and placeholder 2 the row id, so the bind order in
    // `updateMaterialExpirationDate` must stay date first, id second.
    this.__preparedStmtOfUpdateMaterialExpirationDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MaterialData set expiration = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRegistryPosition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The delta appears twice, once to add and once in the guard. With maxPosition 3, a delta
        // of 2 gives 5, but a delta of -5 makes 3 - 5 = -2 fail the guard, so no row changes and
        // no error is raised. A missing registry id also updates nothing.
        final String _query = "UPDATE RequestRegistry SET maxPosition = maxPosition + ? WHERE id = ? AND maxPosition + ? >= 0";
        return _query;
      }
    };
  }

  // No type converters are needed because every field is bound as a string, number or 0/1 flag
  // directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Inserts or replaces one `MaterialData` and yields its row id.
  @Override
  public Object saveMaterial(final MaterialData materialData,
      final Continuation<? super Long> continuation) {
    // The `true` flag marks this as a write transaction for Room's coroutine dispatcher, so it
    // runs on the database's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begin, mark successful, end: if the insert throws, the success mark is skipped and
        // `endTransaction` in the finally block rolls the write back.
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted or replacing row, which for a new entity with id 0
          // is the key the table assigned.
          final Long _result = __insertionAdapterOfMaterialData.insertAndReturnId(materialData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same flow as `saveMaterial`, for a `RequestMaterialData` row, returning its row id.
  @Override
  public Object saveRequestsMaterial(final RequestMaterialData requestMaterialData,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRequestMaterialData.insertAndReturnId(requestMaterialData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Wraps the interface's default `setAndGetRegistryPosition` in Room's `withTransaction`, so the
  // database calls that default makes through this DAO commit together or roll back together, and
  // no other writer sees a state in between.
  @Override
  public Object setAndGetRegistryPosition(final String registryId, final long position,
      final Continuation<? super Long> continuation) {
    // The lambda receives the transaction's own continuation `__cont`, which must be passed on
    // instead of the outer `continuation` so the default method runs inside the transaction scope.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MaterialDataDAO.super.setAndGetRegistryPosition(registryId, position, __cont), continuation);
  }

  // Removes all `MaterialData` rows of one count; finishes with `Unit` whether zero or many rows
  // matched.
  @Override
  public Object deleteMaterialsFromCount(final String id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement; it must be handed back in the outer finally even if
        // binding or execution fails, or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterialsFromCount.acquire();
        int _argIndex = 1;
        // `bindString` is used without a null check here, unlike the read queries that bind NULL
        // for a missing id.
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded; the caller only learns that the call
            // completed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release runs after the transaction has ended, in its own finally, so the statement
          // returns to the pool on both success and failure.
          __preparedStmtOfDeleteMaterialsFromCount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets the expiration text of the row whose id matches; a nonexistent id changes nothing and
  // still completes normally.
  @Override
  public Object updateMaterialExpirationDate(final int id, final String newDate,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMaterialExpirationDate.acquire();
        int _argIndex = 1;
        // Date goes to placeholder 1 and id to placeholder 2, matching `set expiration = ? where
        // id = ?`.
        _stmt.bindString(_argIndex, newDate);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Runs inside its own transaction so the single update is committed only after
            // `setTransactionSuccessful`.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMaterialExpirationDate.release(_stmt);
        }
      }
    }, continuation);
  }

  // Adds `position` to the registry's `maxPosition` without reading it back; use
  // `getRegistryPosition` afterwards to learn the result.
  @Override
  public Object setRegistryPosition(final String registryId, final long position,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetRegistryPosition.acquire();
        int _argIndex = 1;
        // Placeholders 1 and 3 both receive the same delta, one for the addition and one for the
        // non-negative guard, and 2 receives the registry id; all three must be bound before
        // execution.
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        _stmt.bindString(_argIndex, registryId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, position);
        try {
          __db.beginTransaction();
          try {
            // A delta that would drive the counter below zero just matches no row, so this returns
            // normally with the counter unchanged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetRegistryPosition.release(_stmt);
        }
      }
    }, continuation);
  }

  // Lists every `MaterialData` row whose `count_id` equals the given id, in whatever order the
  // database returns them.
  @Override
  public Object getCountsMaterialsListByRegistryId(final String id,
      final Continuation<? super List<MaterialData>> continuation) {
    final String _sql = "SELECT * FROM MaterialData WHERE count_id = ?";
    // Borrows a pooled query object sized for one argument; it is returned to the pool in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and `count_id = NULL` is never true, so a null id yields an
    // empty list, not an error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal lets cancelling the calling coroutine abort a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MaterialData>>() {
      @Override
      @NonNull
      public List<MaterialData> call() throws Exception {
        // The cursor is opened without a result-set copy or extra cancellation handle, so it must
        // be closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once by name before the loop; a missing column throws
          // here rather than per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "materialCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "group_code");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_code");
          final int _cursorIndexOfEanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ean_code");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orderMaterial");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "count_id");
          final int _cursorIndexOfTimesCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "timesCounted");
          final int _cursorIndexOfPicturesTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesTaken");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          // The list is presized to the row count; an empty result gives an empty list.
          final List<MaterialData> _result = new ArrayList<MaterialData>(_cursor.getCount());
          // Each step reads one row into locals in column order, then builds the entity from them.
          while (_cursor.moveToNext()) {
            final MaterialData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            final String _tmpGroupCode;
            _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final String _tmpVisible;
            _tmpVisible = _cursor.getString(_cursorIndexOfVisible);
            final String _tmpQrCode;
            _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            final String _tmpEanCode;
            // Only the nullable columns are checked with `isNull`; the others are read directly as
            // strings or ints.
            if (_cursor.isNull(_cursorIndexOfEanCode)) {
              _tmpEanCode = null;
            } else {
              _tmpEanCode = _cursor.getString(_cursorIndexOfEanCode);
            }
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpOrder;
            _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final String _tmpExpiration;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmpExpiration = null;
            } else {
              _tmpExpiration = _cursor.getString(_cursorIndexOfExpiration);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final String _tmpCountId;
            _tmpCountId = _cursor.getString(_cursorIndexOfCountId);
            final int _tmpTimesCounted;
            _tmpTimesCounted = _cursor.getInt(_cursorIndexOfTimesCounted);
            final int _tmpPicturesTaken;
            _tmpPicturesTaken = _cursor.getInt(_cursorIndexOfPicturesTaken);
            final boolean _tmpIsNew;
            final int _tmp;
            // Any nonzero stored integer reads back as true, so the 1/0 values written by the
            // insert adapter round-trip to the same boolean.
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp != 0;
            // The constructor arguments follow the entity's constructor order, not the cursor's
            // column order.
            _item = new MaterialData(_tmpId,_tmpCode,_tmpName,_tmpUnit,_tmpGroupCode,_tmpGroupName,_tmpVisible,_tmpQrCode,_tmpEanCode,_tmpLocation,_tmpOrder,_tmpRating,_tmpExpiration,_tmpQuantity,_tmpRemoteId,_tmpCountId,_tmpTimesCounted,_tmpPicturesTaken,_tmpIsNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the pooled query keeps the query object from being
          // reused while still in use.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists every `RequestMaterialData` row tied to the given registry id, bound as text here even
  // though the column is read back as a long.
  @Override
  public Object getRequestsMaterialsListByRegistryId(final String id,
      final Continuation<? super List<RequestMaterialData>> continuation) {
    final String _sql = "SELECT * FROM RequestMaterialData WHERE registryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with counts, a null id becomes SQL NULL and matches no rows, giving an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RequestMaterialData>>() {
      @Override
      @NonNull
      public List<RequestMaterialData> call() throws Exception {
        // Read-only and outside any transaction; cancellation of the caller can stop the query
        // through the signal created above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfQuantityBase = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityBase");
          final int _cursorIndexOfUm = CursorUtil.getColumnIndexOrThrow(_cursor, "um");
          final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
          final int _cursorIndexOfQuantityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOrder");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfUmBase = CursorUtil.getColumnIndexOrThrow(_cursor, "umBase");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
          final int _cursorIndexOfEanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eanCode");
          final int _cursorIndexOfNumeratorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorOrder");
          final int _cursorIndexOfNumeratorBase = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorBase");
          final int _cursorIndexOfPicturesTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesTaken");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          // Presized to the number of rows; an empty match gives an empty list.
          final List<RequestMaterialData> _result = new ArrayList<RequestMaterialData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RequestMaterialData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpGroupCode;
            _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpQuantityBase;
            _tmpQuantityBase = _cursor.getString(_cursorIndexOfQuantityBase);
            final String _tmpUm;
            if (_cursor.isNull(_cursorIndexOfUm)) {
              _tmpUm = null;
            } else {
              _tmpUm = _cursor.getString(_cursorIndexOfUm);
            }
            final String _tmpUmOrder;
            _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
            final String _tmpQuantityOrder;
            _tmpQuantityOrder = _cursor.getString(_cursorIndexOfQuantityOrder);
            // Prices are read with `getFloat`, so the entity receives a float even though the
            // adapter wrote a double.
            final float _tmpUnitPrice;
            _tmpUnitPrice = _cursor.getFloat(_cursorIndexOfUnitPrice);
            final String _tmpQrCode;
            _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpOrder;
            _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final String _tmpUmBase;
            _tmpUmBase = _cursor.getString(_cursorIndexOfUmBase);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpUmSelected;
            if (_cursor.isNull(_cursorIndexOfUmSelected)) {
              _tmpUmSelected = null;
            } else {
              _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
            }
            final String _tmpEanCode;
            if (_cursor.isNull(_cursorIndexOfEanCode)) {
              _tmpEanCode = null;
            } else {
              _tmpEanCode = _cursor.getString(_cursorIndexOfEanCode);
            }
            final float _tmpNumeratorOrder;
            _tmpNumeratorOrder = _cursor.getFloat(_cursorIndexOfNumeratorOrder);
            final float _tmpNumeratorBase;
            _tmpNumeratorBase = _cursor.getFloat(_cursorIndexOfNumeratorBase);
            final int _tmpPicturesTaken;
            _tmpPicturesTaken = _cursor.getInt(_cursorIndexOfPicturesTaken);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            // `isNew` is read back as nullable text, mirroring how the adapter wrote it.
            final String _tmpIsNew;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            // Registry id and position are boxed `Long`s so a NULL column stays null in the entity
            // instead of turning into 0.
            final Long _tmpRegistryId;
            if (_cursor.isNull(_cursorIndexOfRegistryId)) {
              _tmpRegistryId = null;
            } else {
              _tmpRegistryId = _cursor.getLong(_cursorIndexOfRegistryId);
            }
            final Long _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            // The entity is built from the locals in its own constructor order, which differs from
            // the SELECT * column order.
            _item = new RequestMaterialData(_tmpId,_tmpCode,_tmpName,_tmpGroupCode,_tmpGroupName,_tmpStatus,_tmpQuantityBase,_tmpUm,_tmpUmOrder,_tmpQuantityOrder,_tmpUnitPrice,_tmpQrCode,_tmpLocation,_tmpOrder,_tmpRating,_tmpUmBase,_tmpCurrency,_tmpUmSelected,_tmpEanCode,_tmpNumeratorOrder,_tmpNumeratorBase,_tmpPicturesTaken,_tmpComment,_tmpIsNew,_tmpQuantity,_tmpRegistryId,_tmpPosition,_tmpCategory,_tmpIsFav);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and pooled query are both released whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists request materials matching both a group code and a registry id; rows must satisfy both
  // conditions.
  @Override
  public Object getMaterialByGroup(final String group, final long registryId,
      final Continuation<? super List<RequestMaterialData>> continuation) {
    final String _sql = "SELECT * FROM RequestMaterialData WHERE groupCode = ? AND registryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The group code is bound with `bindString` directly, with no null branch, unlike the id-based
    // list queries above.
    _statement.bindString(_argIndex, group);
    _argIndex = 2;
    // The registry id is bound as a long to the second placeholder, after the group code.
    _statement.bindLong(_argIndex, registryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RequestMaterialData>>() {
      @Override
      @NonNull
      public List<RequestMaterialData> call() throws Exception {
        // Row mapping below is identical to `getRequestsMaterialsListByRegistryId`; a schema
        // change must be applied to every copy of this mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfQuantityBase = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityBase");
          final int _cursorIndexOfUm = CursorUtil.getColumnIndexOrThrow(_cursor, "um");
          final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
          final int _cursorIndexOfQuantityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOrder");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfUmBase = CursorUtil.getColumnIndexOrThrow(_cursor, "umBase");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
          final int _cursorIndexOfEanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eanCode");
          final int _cursorIndexOfNumeratorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorOrder");
          final int _cursorIndexOfNumeratorBase = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorBase");
          final int _cursorIndexOfPicturesTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesTaken");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final List<RequestMaterialData> _result = new ArrayList<RequestMaterialData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RequestMaterialData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpGroupCode;
            _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpQuantityBase;
            _tmpQuantityBase = _cursor.getString(_cursorIndexOfQuantityBase);
            final String _tmpUm;
            if (_cursor.isNull(_cursorIndexOfUm)) {
              _tmpUm = null;
            } else {
              _tmpUm = _cursor.getString(_cursorIndexOfUm);
            }
            final String _tmpUmOrder;
            _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
            final String _tmpQuantityOrder;
            _tmpQuantityOrder = _cursor.getString(_cursorIndexOfQuantityOrder);
            final float _tmpUnitPrice;
            _tmpUnitPrice = _cursor.getFloat(_cursorIndexOfUnitPrice);
            final String _tmpQrCode;
            _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpOrder;
            _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final String _tmpUmBase;
            _tmpUmBase = _cursor.getString(_cursorIndexOfUmBase);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpUmSelected;
            if (_cursor.isNull(_cursorIndexOfUmSelected)) {
              _tmpUmSelected = null;
            } else {
              _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
            }
            final String _tmpEanCode;
            if (_cursor.isNull(_cursorIndexOfEanCode)) {
              _tmpEanCode = null;
            } else {
              _tmpEanCode = _cursor.getString(_cursorIndexOfEanCode);
            }
            final float _tmpNumeratorOrder;
            _tmpNumeratorOrder = _cursor.getFloat(_cursorIndexOfNumeratorOrder);
            final float _tmpNumeratorBase;
            _tmpNumeratorBase = _cursor.getFloat(_cursorIndexOfNumeratorBase);
            final int _tmpPicturesTaken;
            _tmpPicturesTaken = _cursor.getInt(_cursorIndexOfPicturesTaken);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpIsNew;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final Long _tmpRegistryId;
            if (_cursor.isNull(_cursorIndexOfRegistryId)) {
              _tmpRegistryId = null;
            } else {
              _tmpRegistryId = _cursor.getLong(_cursorIndexOfRegistryId);
            }
            final Long _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            _item = new RequestMaterialData(_tmpId,_tmpCode,_tmpName,_tmpGroupCode,_tmpGroupName,_tmpStatus,_tmpQuantityBase,_tmpUm,_tmpUmOrder,_tmpQuantityOrder,_tmpUnitPrice,_tmpQrCode,_tmpLocation,_tmpOrder,_tmpRating,_tmpUmBase,_tmpCurrency,_tmpUmSelected,_tmpEanCode,_tmpNumeratorOrder,_tmpNumeratorBase,_tmpPicturesTaken,_tmpComment,_tmpIsNew,_tmpQuantity,_tmpRegistryId,_tmpPosition,_tmpCategory,_tmpIsFav);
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

  // Returns only the request materials of one registry that are marked as favourites.
  @Override
  public Object getFavMaterials(final long registryId,
      final Continuation<? super List<RequestMaterialData>> continuation) {
    // `isFav = 1` matches exactly the rows the insert adapter wrote with `isFav` true, since it
    // always stores 1 for true.
    final String _sql = "SELECT * FROM RequestMaterialData WHERE registryId = ? AND isFav = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, registryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RequestMaterialData>>() {
      @Override
      @NonNull
      public List<RequestMaterialData> call() throws Exception {
        // Same cursor-to-entity mapping as the other request-material reads; results follow the
        // database's row order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfQuantityBase = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityBase");
          final int _cursorIndexOfUm = CursorUtil.getColumnIndexOrThrow(_cursor, "um");
          final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
          final int _cursorIndexOfQuantityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOrder");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfUmBase = CursorUtil.getColumnIndexOrThrow(_cursor, "umBase");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
          final int _cursorIndexOfEanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eanCode");
          final int _cursorIndexOfNumeratorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorOrder");
          final int _cursorIndexOfNumeratorBase = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorBase");
          final int _cursorIndexOfPicturesTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesTaken");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final List<RequestMaterialData> _result = new ArrayList<RequestMaterialData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RequestMaterialData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpGroupCode;
            _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpQuantityBase;
            _tmpQuantityBase = _cursor.getString(_cursorIndexOfQuantityBase);
            final String _tmpUm;
            if (_cursor.isNull(_cursorIndexOfUm)) {
              _tmpUm = null;
            } else {
              _tmpUm = _cursor.getString(_cursorIndexOfUm);
            }
            final String _tmpUmOrder;
            _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
            final String _tmpQuantityOrder;
            _tmpQuantityOrder = _cursor.getString(_cursorIndexOfQuantityOrder);
            final float _tmpUnitPrice;
            _tmpUnitPrice = _cursor.getFloat(_cursorIndexOfUnitPrice);
            final String _tmpQrCode;
            _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpOrder;
            _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final String _tmpUmBase;
            _tmpUmBase = _cursor.getString(_cursorIndexOfUmBase);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpUmSelected;
            if (_cursor.isNull(_cursorIndexOfUmSelected)) {
              _tmpUmSelected = null;
            } else {
              _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
            }
            final String _tmpEanCode;
            if (_cursor.isNull(_cursorIndexOfEanCode)) {
              _tmpEanCode = null;
            } else {
              _tmpEanCode = _cursor.getString(_cursorIndexOfEanCode);
            }
            final float _tmpNumeratorOrder;
            _tmpNumeratorOrder = _cursor.getFloat(_cursorIndexOfNumeratorOrder);
            final float _tmpNumeratorBase;
            _tmpNumeratorBase = _cursor.getFloat(_cursorIndexOfNumeratorBase);
            final int _tmpPicturesTaken;
            _tmpPicturesTaken = _cursor.getInt(_cursorIndexOfPicturesTaken);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpIsNew;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final Long _tmpRegistryId;
            if (_cursor.isNull(_cursorIndexOfRegistryId)) {
              _tmpRegistryId = null;
            } else {
              _tmpRegistryId = _cursor.getLong(_cursorIndexOfRegistryId);
            }
            final Long _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            _item = new RequestMaterialData(_tmpId,_tmpCode,_tmpName,_tmpGroupCode,_tmpGroupName,_tmpStatus,_tmpQuantityBase,_tmpUm,_tmpUmOrder,_tmpQuantityOrder,_tmpUnitPrice,_tmpQrCode,_tmpLocation,_tmpOrder,_tmpRating,_tmpUmBase,_tmpCurrency,_tmpUmSelected,_tmpEanCode,_tmpNumeratorOrder,_tmpNumeratorBase,_tmpPicturesTaken,_tmpComment,_tmpIsNew,_tmpQuantity,_tmpRegistryId,_tmpPosition,_tmpCategory,_tmpIsFav);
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

  // Returns the request materials of one registry whose quantity compares greater than 0.
  @Override
  public Object getRequestedMaterials(final long registryId,
      final Continuation<? super List<RequestMaterialData>> continuation) {
    // Rows whose quantity is NULL are left out, because a comparison with NULL is never true.
    final String _sql = "SELECT * FROM RequestMaterialData WHERE registryId = ? AND quantity > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, registryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RequestMaterialData>>() {
      @Override
      @NonNull
      public List<RequestMaterialData> call() throws Exception {
        // Mapping is the same as in the other request-material reads; only the WHERE clause
        // differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfQuantityBase = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityBase");
          final int _cursorIndexOfUm = CursorUtil.getColumnIndexOrThrow(_cursor, "um");
          final int _cursorIndexOfUmOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "umOrder");
          final int _cursorIndexOfQuantityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityOrder");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfUmBase = CursorUtil.getColumnIndexOrThrow(_cursor, "umBase");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfUmSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "umSelected");
          final int _cursorIndexOfEanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eanCode");
          final int _cursorIndexOfNumeratorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorOrder");
          final int _cursorIndexOfNumeratorBase = CursorUtil.getColumnIndexOrThrow(_cursor, "numeratorBase");
          final int _cursorIndexOfPicturesTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesTaken");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfRegistryId = CursorUtil.getColumnIndexOrThrow(_cursor, "registryId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final List<RequestMaterialData> _result = new ArrayList<RequestMaterialData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RequestMaterialData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpGroupCode;
            _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpQuantityBase;
            _tmpQuantityBase = _cursor.getString(_cursorIndexOfQuantityBase);
            final String _tmpUm;
            if (_cursor.isNull(_cursorIndexOfUm)) {
              _tmpUm = null;
            } else {
              _tmpUm = _cursor.getString(_cursorIndexOfUm);
            }
            final String _tmpUmOrder;
            _tmpUmOrder = _cursor.getString(_cursorIndexOfUmOrder);
            final String _tmpQuantityOrder;
            _tmpQuantityOrder = _cursor.getString(_cursorIndexOfQuantityOrder);
            final float _tmpUnitPrice;
            _tmpUnitPrice = _cursor.getFloat(_cursorIndexOfUnitPrice);
            final String _tmpQrCode;
            _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpOrder;
            _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final String _tmpUmBase;
            _tmpUmBase = _cursor.getString(_cursorIndexOfUmBase);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpUmSelected;
            if (_cursor.isNull(_cursorIndexOfUmSelected)) {
              _tmpUmSelected = null;
            } else {
              _tmpUmSelected = _cursor.getString(_cursorIndexOfUmSelected);
            }
            final String _tmpEanCode;
            if (_cursor.isNull(_cursorIndexOfEanCode)) {
              _tmpEanCode = null;
            } else {
              _tmpEanCode = _cursor.getString(_cursorIndexOfEanCode);
            }
            final float _tmpNumeratorOrder;
            _tmpNumeratorOrder = _cursor.getFloat(_cursorIndexOfNumeratorOrder);
            final float _tmpNumeratorBase;
            _tmpNumeratorBase = _cursor.getFloat(_cursorIndexOfNumeratorBase);
            final int _tmpPicturesTaken;
            _tmpPicturesTaken = _cursor.getInt(_cursorIndexOfPicturesTaken);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpIsNew;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final Long _tmpRegistryId;
            if (_cursor.isNull(_cursorIndexOfRegistryId)) {
              _tmpRegistryId = null;
            } else {
              _tmpRegistryId = _cursor.getLong(_cursorIndexOfRegistryId);
            }
            final Long _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            _item = new RequestMaterialData(_tmpId,_tmpCode,_tmpName,_tmpGroupCode,_tmpGroupName,_tmpStatus,_tmpQuantityBase,_tmpUm,_tmpUmOrder,_tmpQuantityOrder,_tmpUnitPrice,_tmpQrCode,_tmpLocation,_tmpOrder,_tmpRating,_tmpUmBase,_tmpCurrency,_tmpUmSelected,_tmpEanCode,_tmpNumeratorOrder,_tmpNumeratorBase,_tmpPicturesTaken,_tmpComment,_tmpIsNew,_tmpQuantity,_tmpRegistryId,_tmpPosition,_tmpCategory,_tmpIsFav);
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

  // Reads the current `maxPosition` of one registry, the counter changed by `setRegistryPosition`.
  @Override
  public Object getRegistryPosition(final String registryId,
      final Continuation<? super Long> continuation) {
    final String _sql = "SELECT maxPosition FROM RequestRegistry WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, registryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Only the first column of the first row is read, since the query selects a single value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // When a row exists its counter is returned as a long.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            // A registry id with no matching row yields 0 instead of null, so callers cannot tell
            // a missing registry from a counter at zero.
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
