package pro.maximus.atlas.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pro.maximus.atlas.dao.ArtistDao
import pro.maximus.atlas.dao.ContestDao
import pro.maximus.atlas.dao.FaqDao
import pro.maximus.atlas.dao.InfoDao
import pro.maximus.atlas.dao.RoomDB
import pro.maximus.atlas.dao.StockDao

/**
 * Each DAO is built lazily on first injection, and all of them come from the cached RoomDB that
 * getDatabase returns.
 */
val daoModule = module {
    single<ArtistDao> { RoomDB.getDatabase(androidContext()).artistDao() }
    single<FaqDao> { RoomDB.getDatabase(androidContext()).faqDao() }
    single<ContestDao> { RoomDB.getDatabase(androidContext()).contestDao() }
    single<InfoDao> { RoomDB.getDatabase(androidContext()).infoDao() }
    single<StockDao> { RoomDB.getDatabase(androidContext()).stockDao() }
}
