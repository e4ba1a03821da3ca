/*
 * A Room row marking one favourite artist; the key allows each artistId once.
 */
package pro.maximus.atlas.model.artists

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fav_artists_table")
data class FavArtist(
    @PrimaryKey
    val artistId: Int
)
