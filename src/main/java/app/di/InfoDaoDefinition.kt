/*
 * Koin definition that gets the info DAO from the database returned by RoomDB.getDatabase.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.dao.InfoDao
import pro.maximus.atlas.dao.RoomDB

object InfoDaoDefinition {
    val instance: Definition<InfoDao> = {
        RoomDB.getDatabase(get()).infoDao()
    }
}
