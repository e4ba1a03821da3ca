/*
 * Builds the SQLite side of the app's Room database: it creates, drops and checks six entity
 * tables, wires the open helper that runs those steps, and hands out one cached DAO per table
 * family. Room calls createOpenHelper when the database is built, and the RoomOpenHelper delegate
 * then creates tables in a fresh file, checks the stored schema after a migration, and, on open,
 * records the database and starts invalidation tracking. createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables each list the same six table
 * names, so a table added to one list has to be added to all of them.
 */
package pro.maximus.atlas.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose DAO accessors each build their implementation once, on first use, and
 * then return that same instance for the life of this object.
 */
public final class RoomDB_Impl extends RoomDB {
  /**
   * Each cache field is volatile so that the unlocked null check in its accessor sees an instance
   * that another thread created and published.
   */
  public volatile ArtistDao artistDaoCache;

  public volatile ContestDao contestDaoCache;

  public volatile FaqDao faqDaoCache;

  public volatile InfoDao infoDaoCache;

  public volatile StockDao stockDaoCache;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 14 passed to the delegate is the schema version Room compares with the file's version.
    // Of the two hash strings after the delegate, the first equals the value createAllTables
    // writes into room_master_table, which Room checks on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // artist_table differs from the other tables: artistId is the AUTOINCREMENT primary key,
        // while id is an ordinary NOT NULL column with no uniqueness, so several rows may carry
        // the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `artist_table` (`id` INTEGER NOT NULL, `artistId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `headliner` INTEGER NOT NULL, `imagePoster` TEXT NOT NULL, `socSite` TEXT NOT NULL, `socFb` TEXT NOT NULL, `socIg` TEXT NOT NULL, `socYt` TEXT NOT NULL, `socTw` TEXT NOT NULL, `video` TEXT NOT NULL, `likes` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `track` TEXT NOT NULL, `timetables` TEXT NOT NULL)");
        // Holds only artist ids, keyed by artistId. No foreign key links it to artist_table, so
        // the database does not tie these rows to existing artists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_artists_table` (`artistId` INTEGER NOT NULL, PRIMARY KEY(`artistId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `faq_table` (`id` INTEGER NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contests_table` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `photosCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stocks_table` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row under a fixed id. INSERT OR REPLACE overwrites that
        // row on every create, so the table never holds more than that one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a2f0458a5ee1fa7ea2bda1dabad09f2a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the six entity tables are dropped. room_master_table stays, and its row is
        // overwritten the next time createAllTables runs.
        _db.execSQL("DROP TABLE IF EXISTS `artist_table`");
        _db.execSQL("DROP TABLE IF EXISTS `fav_artists_table`");
        _db.execSQL("DROP TABLE IF EXISTS `faq_table`");
        _db.execSQL("DROP TABLE IF EXISTS `contests_table`");
        _db.execSQL("DROP TABLE IF EXISTS `info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stocks_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder run in list order after the tables exist. A null
        // list means none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is initialised on it before any
        // user onOpen callback runs, so those callbacks see a database that is already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each block describes one table as Room expects it: every column with its SQL type, NOT
        // NULL flag and primary-key position, where 0 means not part of the key. It then compares
        // that description with what TableInfo.read finds in the file. The first mismatch throws,
        // and the message names the entity class and prints both shapes. Here artistId has
        // position 1 and id has 0, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsArtistTable = new HashMap<String, TableInfo.Column>(15);
        _columnsArtistTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsArtistTable.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 1));
        _columnsArtistTable.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsArtistTable.put("headliner", new TableInfo.Column("headliner", "INTEGER", true, 0));
        _columnsArtistTable.put("imagePoster", new TableInfo.Column("imagePoster", "TEXT", true, 0));
        _columnsArtistTable.put("socSite", new TableInfo.Column("socSite", "TEXT", true, 0));
        _columnsArtistTable.put("socFb", new TableInfo.Column("socFb", "TEXT", true, 0));
        _columnsArtistTable.put("socIg", new TableInfo.Column("socIg", "TEXT", true, 0));
        _columnsArtistTable.put("socYt", new TableInfo.Column("socYt", "TEXT", true, 0));
        _columnsArtistTable.put("socTw", new TableInfo.Column("socTw", "TEXT", true, 0));
        _columnsArtistTable.put("video", new TableInfo.Column("video", "TEXT", true, 0));
        _columnsArtistTable.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0));
        _columnsArtistTable.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0));
        _columnsArtistTable.put("track", new TableInfo.Column("track", "TEXT", true, 0));
        _columnsArtistTable.put("timetables", new TableInfo.Column("timetables", "TEXT", true, 0));
        // Both sets are empty because artist_table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtistTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtistTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtistTable = new TableInfo("artist_table", _columnsArtistTable, _foreignKeysArtistTable, _indicesArtistTable);
        final TableInfo _existingArtistTable = TableInfo.read(_db, "artist_table");
        if (! _infoArtistTable.equals(_existingArtistTable)) {
          throw new IllegalStateException("Migration didn't properly handle artist_table(pro.maximus.atlas.model.artists.Artist).\n"
                  + " Expected:\n" + _infoArtistTable + "\n"
                  + " Found:\n" + _existingArtistTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFavArtistsTable = new HashMap<String, TableInfo.Column>(1);
        // The only column is also the primary key (position 1), so the expected map has a single
        // entry.
        _columnsFavArtistsTable.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavArtistsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavArtistsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavArtistsTable = new TableInfo("fav_artists_table", _columnsFavArtistsTable, _foreignKeysFavArtistsTable, _indicesFavArtistsTable);
        final TableInfo _existingFavArtistsTable = TableInfo.read(_db, "fav_artists_table");
        if (! _infoFavArtistsTable.equals(_existingFavArtistsTable)) {
          throw new IllegalStateException("Migration didn't properly handle fav_artists_table(pro.maximus.atlas.model.artists.FavArtist).\n"
                  + " Expected:\n" + _infoFavArtistsTable + "\n"
                  + " Found:\n" + _existingFavArtistsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFaqTable = new HashMap<String, TableInfo.Column>(3);
        // For faq_table, contests_table, info_table and stocks_table, id is the sole primary key
        // at position 1, unlike artist_table.
        _columnsFaqTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFaqTable.put("question", new TableInfo.Column("question", "TEXT", true, 0));
        _columnsFaqTable.put("answer", new TableInfo.Column("answer", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaqTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaqTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaqTable = new TableInfo("faq_table", _columnsFaqTable, _foreignKeysFaqTable, _indicesFaqTable);
        final TableInfo _existingFaqTable = TableInfo.read(_db, "faq_table");
        if (! _infoFaqTable.equals(_existingFaqTable)) {
          throw new IllegalStateException("Migration didn't properly handle faq_table(pro.maximus.atlas.model.Faq).\n"
                  + " Expected:\n" + _infoFaqTable + "\n"
                  + " Found:\n" + _existingFaqTable);
        }
        final HashMap<String, TableInfo.Column> _columnsContestsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsContestsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContestsTable.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsContestsTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsContestsTable.put("photosCount", new TableInfo.Column("photosCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContestsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContestsTable = new TableInfo("contests_table", _columnsContestsTable, _foreignKeysContestsTable, _indicesContestsTable);
        final TableInfo _existingContestsTable = TableInfo.read(_db, "contests_table");
        if (! _infoContestsTable.equals(_existingContestsTable)) {
          throw new IllegalStateException("Migration didn't properly handle contests_table(pro.maximus.atlas.model.contests.Contest).\n"
                  + " Expected:\n" + _infoContestsTable + "\n"
                  + " Found:\n" + _existingContestsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsInfoTable = new HashMap<String, TableInfo.Column>(5);
        _columnsInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInfoTable.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsInfoTable.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsInfoTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsInfoTable.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoTable = new TableInfo("info_table", _columnsInfoTable, _foreignKeysInfoTable, _indicesInfoTable);
        final TableInfo _existingInfoTable = TableInfo.read(_db, "info_table");
        if (! _infoInfoTable.equals(_existingInfoTable)) {
          throw new IllegalStateException("Migration didn't properly handle info_table(pro.maximus.atlas.model.Info).\n"
                  + " Expected:\n" + _infoInfoTable + "\n"
                  + " Found:\n" + _existingInfoTable);
        }
        // Five columns, matching the five placeholders in StockDao_Impl's insert query. A column
        // renamed in one place but not the other fails either this check or the insert.
        final HashMap<String, TableInfo.Column> _columnsStocksTable = new HashMap<String, TableInfo.Column>(5);
        _columnsStocksTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStocksTable.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsStocksTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsStocksTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0));
        _columnsStocksTable.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStocksTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStocksTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStocksTable = new TableInfo("stocks_table", _columnsStocksTable, _foreignKeysStocksTable, _indicesStocksTable);
        final TableInfo _existingStocksTable = TableInfo.read(_db, "stocks_table");
        if (! _infoStocksTable.equals(_existingStocksTable)) {
          throw new IllegalStateException("Migration didn't properly handle stocks_table(pro.maximus.atlas.model.Stock).\n"
                  + " Expected:\n" + _infoStocksTable + "\n"
                  + " Found:\n" + _existingStocksTable);
        }
      }
    }, "a2f0458a5ee1fa7ea2bda1dabad09f2a", "b674c8a04d92bdf7ec7301326422a416");
    // The helper configuration reuses the builder's context and database name. The callback built
    // above is what routes create, open and migration events into the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from whatever factory the builder supplied, so this method does not itself
    // decide which SQLite implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers registered for any of these six tables are notified after writes to them. A table
    // left out of this list would produce no change notifications.
    return new InvalidationTracker(this, "artist_table","fav_artists_table","faq_table","contests_table","info_table","stocks_table");
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread throws, because the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction: if any statement fails, setTransactionSuccessful is
      // skipped and every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `artist_table`");
      _db.execSQL("DELETE FROM `fav_artists_table`");
      _db.execSQL("DELETE FROM `faq_table`");
      _db.execSQL("DELETE FROM `contests_table`");
      _db.execSQL("DELETE FROM `info_table`");
      _db.execSQL("DELETE FROM `stocks_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction closes, a full WAL checkpoint copies pending pages into the main
      // file. VACUUM then shrinks the file, but only when no outer transaction is still open,
      // since SQLite refuses to VACUUM inside a transaction. A call nested in a caller's
      // transaction therefore skips it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ArtistDao artistDao() {
    // Fast path without locking. On a miss, the lock on this database lets only one thread build
    // ArtistDao_Impl, and the second null check stops a thread that waited on the lock from
    // building another.
    if (artistDaoCache != null) {
      return artistDaoCache;
    } else {
      synchronized(this) {
        if(artistDaoCache == null) {
          artistDaoCache = new ArtistDao_Impl(this);
        }
        return artistDaoCache;
      }
    }
  }

  @Override
  public ContestDao contestDao() {
    // Same lazy, locked single-instance pattern as artistDao, guarded by the same monitor.
    if (contestDaoCache != null) {
      return contestDaoCache;
    } else {
      synchronized(this) {
        if(contestDaoCache == null) {
          contestDaoCache = new ContestDao_Impl(this);
        }
        return contestDaoCache;
      }
    }
  }

  @Override
  public FaqDao faqDao() {
    // Uses the same double-checked creation as the other accessors. All of them lock on this
    // object, so the first creation of different DAOs is serialised too.
    if (faqDaoCache != null) {
      return faqDaoCache;
    } else {
      synchronized(this) {
        if(faqDaoCache == null) {
          faqDaoCache = new FaqDao_Impl(this);
        }
        return faqDaoCache;
      }
    }
  }

  @Override
  public InfoDao infoDao() {
    // Returns the cached InfoDao_Impl once one exists. Only the first call can take the lock.
    if (infoDaoCache != null) {
      return infoDaoCache;
    } else {
      synchronized(this) {
        if(infoDaoCache == null) {
          infoDaoCache = new InfoDao_Impl(this);
        }
        return infoDaoCache;
      }
    }
  }

  @Override
  public StockDao stockDao() {
    // Every caller receives the same StockDao_Impl, whose prepared statements are therefore shared
    // across threads.
    if (stockDaoCache != null) {
      return stockDaoCache;
    } else {
      synchronized(this) {
        if(stockDaoCache == null) {
          stockDaoCache = new StockDao_Impl(this);
        }
        return stockDaoCache;
      }
    }
  }
}
