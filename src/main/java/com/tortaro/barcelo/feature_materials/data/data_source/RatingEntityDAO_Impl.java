/*
 * Keeps the rating names attached to a count and returns them sorted by name. saveRatings writes a
 * whole list in one transaction through an upsert adapter. deleteRatings removes all of a count's
 * ratings with a shared prepared statement. getRatings selects that count's rows in ascending name
 * order. Each method suspends through CoroutinesRoom.execute. Writes take Room's transaction path,
 * while the read runs outside a transaction and can be cancelled. The parameter registryId is
 * matched against the countId column.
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

import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for RatingEntity (primary key name + countId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RatingEntityDAO_Impl implements RatingEntityDAO {
  // The single database behind the adapter, the delete statement and the query.
  private final RoomDatabase __db;

  // Reused for every element of the list passed to saveRatings.
  private final EntityInsertionAdapter<RatingEntity> __insertionAdapterOfRatingEntity;

  // Compiled once. acquire and release lend it out, or lend a fresh copy when it is already in
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRatings;

  public RatingEntityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRatingEntity = new EntityInsertionAdapter<RatingEntity>(__db) {
      @Override
      protected String createQuery() {
        // Saving the ratings of a count again keeps one row per rating.
        return "INSERT OR REPLACE INTO `RatingEntity` (`name`,`countId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RatingEntity entity) {
        // Position 1 is name and position 2 is countId, matching the column list of the INSERT.
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getCountId());
      }
    };
    // Clears every rating of one count. Calling deleteRatings and then saveRatings replaces a
    // count's set, including dropping names that are no longer present.
    this.__preparedStmtOfDeleteRatings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RatingEntity WHERE countId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveRatings(final List<RatingEntity> ratings,
      final Continuation<? super Unit> $completion) {
    // The true flag puts the batch on Room's transaction path.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the elements in list order within one transaction. If any element fails, the
          // rows already written from the list roll back too. An empty list writes nothing and
          // still commits.
          __insertionAdapterOfRatingEntity.insert(ratings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRatings(final String registryId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared cache and returned in the outer finally, even if
        // the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRatings.acquire();
        int _argIndex = 1;
        // registryId is bound against the countId column, so it must carry the count's id string.
        _stmt.bindString(_argIndex, registryId);
        try {
          __db.beginTransaction();
          try {
            // Affects zero rows if the count has no ratings, and completes without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRatings.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRatings(final String registryId,
      final Continuation<? super List<RatingEntity>> $completion) {
    // Rows are sorted by name in SQLite's default binary collation, so uppercase letters sort
    // before lowercase ones.
    final String _sql = "SELECT * FROM RatingEntity WHERE countId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, registryId);
    // Cancelling the calling coroutine aborts a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RatingEntity>>() {
      @Override
      public List<RatingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "countId");
          // A count with no ratings yields an empty list rather than null.
          final List<RatingEntity> _result = new ArrayList<RatingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RatingEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCountId;
            _tmpCountId = _cursor.getString(_cursorIndexOfCountId);
            // Each row maps straight into a RatingEntity, in the sorted order.
            _item = new RatingEntity(_tmpName,_tmpCountId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool whether or not the mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
