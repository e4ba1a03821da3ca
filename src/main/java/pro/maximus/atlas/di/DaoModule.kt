/*
 * Registers the five DAOs as Koin singletons, so every injection of a given DAO type receives the
 * same instance.
 */
package pro.maximus.atlas.di

import app.di.ArtistDaoDefinition
import app.di.ContestDaoDefinition
import app.di.FaqDaoDefinition
import app.di.InfoDaoDefinition
import app.di.StockDaoDefinition
import org.koin.dsl.module

val daoModule = module {
    single(definition = ArtistDaoDefinition.instance)
    single(definition = FaqDaoDefinition.instance)
    single(definition = ContestDaoDefinition.instance)
    single(definition = InfoDaoDefinition.instance)
    single(definition = StockDaoDefinition.instance)
}
