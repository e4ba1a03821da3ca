/*
 * Koin definition that gets the stock DAO from the database returned by RoomDB.getDatabase.
 */
package app.di

import org.koin.core.definition.Definition

import pro.maximus.atlas.dao.RoomDB
import pro.maximus.atlas.dao.StockDao

object StockDaoDefinition {
    val instance: Definition<StockDao> = {
        RoomDB.getDatabase(get()).stockDao()
    }
}
