/*
 * Stores the FAQ entries in faq_table and reads them back: insert writes a batch, deleteAll clears
 * the table and getFaq maps every row to a new Faq.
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

import pro.maximus.atlas.model.Faq;

/**
 * faq_table access, written by hand in the form Room's compiler gives StockDao_Impl. Every write
 * runs in a transaction.
 */
public final class FaqDao_Impl implements FaqDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Faq> __insertionAdapterOfFaq;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FaqDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaq = new EntityInsertionAdapter<Faq>(__db) {
      @Override
      public String createQuery() {
        // id is the primary key, so OR REPLACE updates an entry in place: with Faq 7 already
        // stored, inserting a new Faq 7 leaves one row holding the new question and answer.
        return "INSERT OR REPLACE INTO `faq_table`(`id`,`question`,`answer`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Faq value) {
        stmt.bindLong(1, value.getId());
        // Question and answer are bound as NULL when absent.
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM faq_table";
      }
    };
  }

  @Override
  public void insert(List<Faq> list) {
    __db.beginTransaction();
    try {
      // One transaction for the batch: a failing row means no row of the list is kept.
      __insertionAdapterOfFaq.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared DELETE statement is released after endTransaction so a later call can take it
    // again.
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
  public List<Faq> getFaq() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM faq_table", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column is located by name once before the loop; a missing one throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      // An empty table gives an empty list.
      final List<Faq> _result = new ArrayList<Faq>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        final String _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _result.add(new Faq(_tmpId,_tmpQuestion,_tmpAnswer));
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
