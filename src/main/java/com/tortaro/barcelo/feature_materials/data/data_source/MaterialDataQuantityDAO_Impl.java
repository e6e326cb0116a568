/*
 * Stores the individual quantity entries recorded for a material and reads them back. Inserts go
 * through an upsert adapter that returns the row id. Two shared delete statements clear either
 * every entry of a material or a single entry by id. Writes run inside explicit transactions on
 * Room's transaction path. The list query runs outside a transaction, with a cancellation signal.
 * Every method suspends the caller until its Callable finishes through CoroutinesRoom.execute.
 */
package com.tortaro.barcelo.feature_materials.data.data_source;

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

import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for MaterialDataQuantity (one row per individual count of a material).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaterialDataQuantityDAO_Impl implements MaterialDataQuantityDAO {
  // Shared by the insertion adapter, both delete statements and the query, and used for every
  // transaction.
  private final RoomDatabase __db;

  // Used by saveMaterialDataQuantity, which needs the row id returned, so it calls
  // insertAndReturnId.
  private final EntityInsertionAdapter<MaterialDataQuantity> __insertionAdapterOfMaterialDataQuantity;

  // acquire hands out the cached compiled statement when it is free, or a new one when it is busy.
  // release returns it for reuse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuantitiesFromMaterial;

  // Used by deleteMaterialDataQuantity to remove a single entry by its id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaterialDataQuantity;

  public MaterialDataQuantityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialDataQuantity = new EntityInsertionAdapter<MaterialDataQuantity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR REPLACE INTO `MaterialDataQuantity` (`id`,`materialId`,`quantity`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MaterialDataQuantity entity) {
        // Example: an entity with id 0 binds 0, nullif makes it NULL, and SQLite assigns the next
        // rowid. An entity with id 7 binds 7, and REPLACE overwrites row 7.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMaterialId());
        // The quantity is stored as text and is written as given.
        statement.bindString(3, entity.getQuantity());
      }
    };
    this.__preparedStmtOfDeleteQuantitiesFromMaterial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MaterialDataQuantity WHERE materialId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMaterialDataQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MaterialDataQuantity WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveMaterialDataQuantity(final MaterialDataQuantity materialDataQuantity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the inserted or replaced row. For a new entry with id 0, this is
          // the id SQLite assigned, which is the value deleteMaterialDataQuantity matches on.
          final Long _result = __insertionAdapterOfMaterialDataQuantity.insertAndReturnId(materialDataQuantity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteQuantitiesFromMaterial(final int materialId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction starts. The outer finally returns the
        // statement even if beginTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuantitiesFromMaterial.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, materialId);
        try {
          __db.beginTransaction();
          try {
            // Removes every entry of the material. If no rows match, nothing happens and no error
            // is raised; the affected count is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after the transaction's finally block, so the statement goes back to the cache
          // whether the delete commits or rolls back.
          __preparedStmtOfDeleteQuantitiesFromMaterial.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMaterialDataQuantity(final int id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each call gets its own bound statement, so two concurrent single-entry deletes do not
        // overwrite each other's id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterialDataQuantity.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that does not exist affects zero rows and completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMaterialDataQuantity.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getQuantitiesFromMaterial(final int materialId,
      final Continuation<? super List<MaterialDataQuantity>> $completion) {
    // No ORDER BY, so entries come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM MaterialDataQuantity WHERE materialId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialId);
    // Cancelling the caller's coroutine can stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MaterialDataQuantity>>() {
      @Override
      public List<MaterialDataQuantity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          // The capacity matches the row count. A material with no entries yields an empty list,
          // not null.
          final List<MaterialDataQuantity> _result = new ArrayList<MaterialDataQuantity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialDataQuantity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMaterialId;
            _tmpMaterialId = _cursor.getInt(_cursorIndexOfMaterialId);
            final String _tmpQuantity;
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            // Arguments follow the constructor order of id, materialId and quantity.
            _item = new MaterialDataQuantity(_tmpId,_tmpMaterialId,_tmpQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even if a column lookup
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
