/*
 * Declares the app's single Room database, holding six entity tables and exposing one DAO per data
 * set, with a lazily built, process-wide instance.
 */
package pro.maximus.atlas.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import pro.maximus.atlas.model.Faq
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.model.Stock
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.artists.FavArtist
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.util.DataConverter

/**
 * Because destructive migration is enabled below, raising this version drops and recreates every
 * table, so all cached data and favourite artists are lost.
 */
@Database(entities = [Artist::class, FavArtist::class, Faq::class, Contest::class, Info::class,Stock::class],
    version = 14)
@TypeConverters(DataConverter::class)
abstract class RoomDB : RoomDatabase() {
    abstract fun artistDao(): ArtistDao
    abstract fun faqDao(): FaqDao
    abstract fun contestDao(): ContestDao
    abstract fun infoDao(): InfoDao
    abstract fun stockDao(): StockDao


    companion object {
        /**
         * Volatile makes a value written under the lock visible to threads that read INSTANCE
         * without it.
         */
        @Volatile
        private var INSTANCE: RoomDB? = null

        fun getDatabase(context: Context): RoomDB {
            return INSTANCE
                ?: synchronized(this) {
                    // Another thread may have built it while this one waited for the lock.
                    INSTANCE?.let { return it }
                    // The application context is used so the database never holds on to an
                    // Activity.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        RoomDB::class.java,
                        "atlas_db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                    instance
                }
        }
    }
}
