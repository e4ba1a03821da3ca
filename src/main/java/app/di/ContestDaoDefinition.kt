/*
 * Koin definition that gets the contest DAO from the database returned by RoomDB.getDatabase.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.dao.ContestDao
import pro.maximus.atlas.dao.RoomDB

object ContestDaoDefinition {
    val instance: Definition<ContestDao> = {
        RoomDB.getDatabase(get()).contestDao()
    }
}
