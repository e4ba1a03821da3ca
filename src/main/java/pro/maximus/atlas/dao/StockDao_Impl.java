/*
 * Reads and writes Stock rows in stocks_table through the shared Room database. The constructor
 * prepares two reusable objects: an insertion adapter that binds a Stock's five fields to an
 * INSERT OR REPLACE, and a shared DELETE statement. insert and deleteAll each wrap their work in a
 * transaction on that database, while getStocks maps every row of a full-table query into a new
 * list.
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

import pro.maximus.atlas.model.Stock;

public final class StockDao_Impl implements StockDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Stock> __insertionAdapterOfStock;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStock = new EntityInsertionAdapter<Stock>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a Stock whose id already exists overwrite that row instead of failing.
        // Inserting the same list twice therefore leaves one row per id.
        return "INSERT OR REPLACE INTO `stocks_table`(`id`,`image`,`title`,`subtitle`,`description`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stock value) {
        // Placeholder positions follow the column order in createQuery. A null field is bound as
        // NULL, which the NOT NULL columns of stocks_table reject when the statement executes.
        stmt.bindLong(1, value.getId());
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
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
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
        final String _query = "DELETE FROM stocks_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Stock> stocks) {
    // The whole list is inserted in one transaction, so a failure on any item rolls back the items
    // before it. An empty list commits without changes.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStock.insert(stocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared compiled statement is acquired before the transaction and released in finally,
    // even on failure, so the next call can reuse it.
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
  public List<Stock> getStocks() {
    final String _sql = "SELECT * FROM stocks_table";
    // The query takes 0 bound arguments. The pooled query object is handed back by release() in
    // finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name rather than by position. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      // Capacity is preset to the row count. An empty table yields an empty list, not null.
      final List<Stock> _result = new ArrayList<Stock>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stock _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item = new Stock(_tmpId,_tmpImage,_tmpTitle,_tmpSubtitle,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
