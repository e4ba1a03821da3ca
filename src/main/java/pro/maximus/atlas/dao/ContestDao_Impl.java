/*
 * Keeps contests_table as a flat list: insert adds or replaces rows in one batch, deleteAll
 * empties the table and getContests reads every row back as new Contest objects, in no set order
 * since the query has no ORDER BY.
 */
package pro.maximus.atlas.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import pro.maximus.atlas.model.contests.Contest;

/**
 * contests_table access, written by hand in the form Room's compiler gives StockDao_Impl. Every write
 * runs in a transaction.
 */
public final class ContestDao_Impl implements ContestDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Contest> __insertionAdapterOfContest;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContest = new EntityInsertionAdapter<Contest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a clash on an existing key into a replacement of that row rather than a
        // failed insert.
        return "INSERT OR REPLACE INTO `contests_table`(`id`,`image`,`title`,`photosCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contest value) {
        stmt.bindLong(1, value.getId());
        // image and title are bound as NULL when absent; id and photosCount are always bound as
        // numbers.
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getPhotosCount());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contests_table";
      }
    };
  }

  @Override
  public void insert(List<Contest> list) {
    __db.beginTransaction();
    try {
      // A failure on any contest rolls back the whole list, since setTransactionSuccessful is
      // skipped.
      __insertionAdapterOfContest.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released only after it ends, so the shared statement can
    // be taken again by the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Contest> getContests() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contests_table", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name once; a missing one throws before any row is mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPhotosCount = _cursor.getColumnIndexOrThrow("photosCount");
      // An empty table yields an empty list.
      final List<Contest> _result = new ArrayList<Contest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpPhotosCount = _cursor.getInt(_cursorIndexOfPhotosCount);
        _result.add(new Contest(_tmpId,_tmpImage,_tmpTitle,_tmpPhotosCount));
      }
      return _result;
    } finally {
      // Runs even when mapping throws, freeing the cursor and returning the query to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
