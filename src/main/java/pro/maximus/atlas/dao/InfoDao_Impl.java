/*
 * Keeps the info pages in info_table: insert writes a batch, deleteAll empties the table and
 * getInfo turns every row back into an Info, with columns matched by name rather than position.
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

import pro.maximus.atlas.model.Info;

/**
 * info_table access, written by hand in the form Room's compiler gives StockDao_Impl. Every write
 * runs in a transaction.
 */
public final class InfoDao_Impl implements InfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Info> __insertionAdapterOfInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfo = new EntityInsertionAdapter<Info>(__db) {
      @Override
      public String createQuery() {
        // id is Info's primary key, so OR REPLACE swaps in the new row: storing Info 3 twice with
        // different titles leaves one row with the later title.
        return "INSERT OR REPLACE INTO `info_table`(`id`,`name`,`image`,`title`,`description`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Info value) {
        // Bind indexes are 1-based and follow the column list, so 1 is id and 5 is description.
        stmt.bindLong(1, value.getId());
        // Each text field is checked and bound as NULL when absent.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM info_table";
      }
    };
  }

  @Override
  public void insert(List<Info> list) {
    __db.beginTransaction();
    try {
      // If any Info in the list fails, setTransactionSuccessful is skipped and endTransaction
      // undoes the rows already written.
      __insertionAdapterOfInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and given back in finally after
    // endTransaction, whether or not the delete succeeds.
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
  public List<Info> getInfo() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM info_table", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looked up once by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      // Sized to the row count; no rows gives an empty list.
      final List<Info> _result = new ArrayList<Info>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.add(new Info(_tmpId,_tmpName,_tmpImage,_tmpTitle,_tmpDescription));
      }
      return _result;
    } finally {
      // Frees the cursor and returns the query to its pool, also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
