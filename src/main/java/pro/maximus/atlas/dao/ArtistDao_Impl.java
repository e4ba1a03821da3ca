/*
 * Keeps two separate tables: artist_table with full artist rows and fav_artists_table with just
 * the ids of favourite artists. The constructor builds one reusable statement per write on the
 * given database, and each write method runs it; the read methods run a plain SELECT * and map
 * each row column by column into a new model object. Artist booleans are stored as 1 or 0 and its
 * timetable list as a single string through DataConverter, which also rebuilds the list on read.
 * No method reads or writes both tables together, so deleteAll leaves the favourites in place.
 */
package pro.maximus.atlas.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import pro.maximus.atlas.model.artists.Artist;
import pro.maximus.atlas.model.artists.FavArtist;
import pro.maximus.atlas.model.artists.Timetable;
import pro.maximus.atlas.util.DataConverter;

/**
 * artist_table access, written by hand in the form Room's compiler gives StockDao_Impl. Every write
 * runs in a transaction.
 */
public final class ArtistDao_Impl implements ArtistDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Artist> __insertionAdapterOfArtist;

  public final EntityInsertionAdapter<FavArtist> __insertionAdapterOfFavArtist;

  public final EntityDeletionOrUpdateAdapter<FavArtist> __deletionAdapterOfFavArtist;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter per DAO turns an Artist's timetable list into the string kept in the timetables
   * column and back again.
   */
  private final DataConverter __dataConverter = new DataConverter();

  public ArtistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtist = new EntityInsertionAdapter<Artist>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound artistId of 0 into NULL, so an artist without one is stored with a
        // NULL artistId. OR REPLACE makes a row that clashes with an existing key replace it
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `artist_table`(`id`,`artistId`,`name`,`headliner`,`imagePoster`,`socSite`,`socFb`,`socIg`,`socYt`,`socTw`,`video`,`likes`,`liked`,`track`,`timetables`) VALUES (?,nullif(?,0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Artist value) {
        // Bind indexes are 1-based and follow the column order above, so moving a column means
        // renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArtistId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // SQLite has no boolean type, so headliner and liked go in as 1 or 0.
        final int _tmpHeadliner = value.getHeadliner() ? 1 : 0;
        stmt.bindLong(4, _tmpHeadliner);
        if (value.getImagePoster() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagePoster());
        }
        if (value.getSocSite() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSocSite());
        }
        if (value.getSocFb() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSocFb());
        }
        if (value.getSocIg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSocIg());
        }
        if (value.getSocYt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSocYt());
        }
        if (value.getSocTw() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSocTw());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideo());
        }
        stmt.bindLong(12, value.getLikes());
        final int _tmpLiked = value.getLiked() ? 1 : 0;
        stmt.bindLong(13, _tmpLiked);
        if (value.getTrack() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTrack());
        }
        // The whole list becomes one string; a null result is stored as NULL.
        final String _tmpTimetables = __dataConverter.fromTimeTableList(value.getTimetables());
        if (_tmpTimetables == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpTimetables);
        }
      }
    };
    this.__insertionAdapterOfFavArtist = new EntityInsertionAdapter<FavArtist>(__db) {
      @Override
      public String createQuery() {
        // Only the id is stored; OR REPLACE keeps a second add of an id that clashes with a key
        // from failing.
        return "INSERT OR REPLACE INTO `fav_artists_table`(`artistId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavArtist value) {
        stmt.bindLong(1, value.getArtistId());
      }
    };
    this.__deletionAdapterOfFavArtist = new EntityDeletionOrUpdateAdapter<FavArtist>(__db) {
      @Override
      public String createQuery() {
        // Matches by artistId only; removing an id that isn't stored deletes nothing and raises no
        // error.
        return "DELETE FROM `fav_artists_table` WHERE `artistId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavArtist value) {
        stmt.bindLong(1, value.getArtistId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every artist row goes.
        return "DELETE FROM artist_table";
      }
    };
  }

  @Override
  public void insert(List<Artist> list) {
    // If any row of the list fails, setTransactionSuccessful is never reached and endTransaction
    // rolls back the whole batch: with three artists and a failure on the second, none of the
    // three is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArtist.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and handed back in finally after it
    // ends, so the next deleteAll can reuse it.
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
  public List<Artist> getArtists() {
    // Takes a pooled query with zero bound arguments; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM artist_table", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once by name, so the mapping doesn't depend on the table's column
      // order; a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artistId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfHeadliner = _cursor.getColumnIndexOrThrow("headliner");
      final int _cursorIndexOfImagePoster = _cursor.getColumnIndexOrThrow("imagePoster");
      final int _cursorIndexOfSocSite = _cursor.getColumnIndexOrThrow("socSite");
      final int _cursorIndexOfSocFb = _cursor.getColumnIndexOrThrow("socFb");
      final int _cursorIndexOfSocIg = _cursor.getColumnIndexOrThrow("socIg");
      final int _cursorIndexOfSocYt = _cursor.getColumnIndexOrThrow("socYt");
      final int _cursorIndexOfSocTw = _cursor.getColumnIndexOrThrow("socTw");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfLiked = _cursor.getColumnIndexOrThrow("liked");
      final int _cursorIndexOfTrack = _cursor.getColumnIndexOrThrow("track");
      final int _cursorIndexOfTimetables = _cursor.getColumnIndexOrThrow("timetables");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Artist> _result = new ArrayList<Artist>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        // Any nonzero value reads as true, the inverse of the 1 or 0 written by bind.
        final boolean _tmpHeadliner = _cursor.getInt(_cursorIndexOfHeadliner) != 0;
        final String _tmpImagePoster = _cursor.getString(_cursorIndexOfImagePoster);
        final String _tmpSocSite = _cursor.getString(_cursorIndexOfSocSite);
        final String _tmpSocFb = _cursor.getString(_cursorIndexOfSocFb);
        final String _tmpSocIg = _cursor.getString(_cursorIndexOfSocIg);
        final String _tmpSocYt = _cursor.getString(_cursorIndexOfSocYt);
        final String _tmpSocTw = _cursor.getString(_cursorIndexOfSocTw);
        final String _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
        final int _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        final boolean _tmpLiked = _cursor.getInt(_cursorIndexOfLiked) != 0;
        final String _tmpTrack = _cursor.getString(_cursorIndexOfTrack);
        // Hands the raw column string, null for a NULL column, to the same converter used on
        // insert.
        final List<Timetable> _tmpTimetables = __dataConverter.toTimeTableList(_cursor.getString(_cursorIndexOfTimetables));
        _result.add(new Artist(_tmpId,_tmpArtistId,_tmpName,_tmpHeadliner,_tmpImagePoster,_tmpSocSite,_tmpSocFb,_tmpSocIg,_tmpSocYt,_tmpSocTw,_tmpVideo,_tmpLikes,_tmpLiked,_tmpTrack,_tmpTimetables));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here frees both even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void addFavoriteArtist(FavArtist favArtist) {
    __db.beginTransaction();
    try {
      // Same rollback rule as insert, for a single row.
      __insertionAdapterOfFavArtist.insert(favArtist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFavoriteArtist(FavArtist favArtist) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound to this object's artistId.
      __deletionAdapterOfFavArtist.handle(favArtist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavArtist> getFavoriteArtists() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fav_artists_table", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artistId");
      final List<FavArtist> _result = new ArrayList<FavArtist>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only artistId is read; each row gives a new FavArtist.
        _result.add(new FavArtist(_cursor.getInt(_cursorIndexOfArtistId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
