/*
 * Koin definition that gets the artist DAO from the database returned by RoomDB.getDatabase.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.dao.ArtistDao
import pro.maximus.atlas.dao.RoomDB

object ArtistDaoDefinition {
    val instance: Definition<ArtistDao> = {
        RoomDB.getDatabase(get()).artistDao()
    }
}
