/*
 * Room access to the cached artist list and the user's favourite artists, kept in two separate
 * tables.
 */
package pro.maximus.atlas.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import pro.maximus.atlas.model.artists.Artist
import pro.maximus.atlas.model.artists.FavArtist

@Dao
interface ArtistDao{
    @Query("SELECT * FROM artist_table")
    fun getArtists(): List<Artist>

    /**
     * REPLACE overwrites any row with the same primary key, so reinserting a fetched list updates
     * it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(artists: List<Artist>)

    @Query("DELETE FROM artist_table")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavoriteArtist(favArtist: FavArtist)

    /**
     * Room matches the row to delete by the primary key of favArtist.
     */
    @Delete
    fun removeFavoriteArtist(favArtist: FavArtist)

    @Query("SELECT * FROM fav_artists_table")
    fun getFavoriteArtists(): List<FavArtist>
}
