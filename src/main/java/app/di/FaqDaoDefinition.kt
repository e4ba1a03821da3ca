/*
 * Koin definition that gets the FAQ DAO from the database returned by RoomDB.getDatabase.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.dao.FaqDao
import pro.maximus.atlas.dao.RoomDB

object FaqDaoDefinition {
    val instance: Definition<FaqDao> = {
        RoomDB.getDatabase(get()).faqDao()
    }
}
