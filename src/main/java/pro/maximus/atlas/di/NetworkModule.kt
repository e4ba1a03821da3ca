package pro.maximus.atlas.di

import app.di.ArtistsApiDefinition
import app.di.ContestApiDefinition
import app.di.FaqApiDefinition
import app.di.InfoApiDefinition
import app.di.OkHttpClientDefinition
import app.di.RetrofitDefinition
import app.di.StockApiDefinition
import app.di.UserApiDefinition
import org.koin.dsl.module

val networkModule = module {
    // One client is shared by Retrofit and every API, so connections are pooled across all calls.
    // The definitions in app.di carry the converter, call adapter, logging and headers.
    single(definition = OkHttpClientDefinition.instance)
    single(definition = RetrofitDefinition.instance)
    single(definition = ArtistsApiDefinition.instance)
    single(definition = FaqApiDefinition.instance)
    single(definition = ContestApiDefinition.instance)
    single(definition = UserApiDefinition.instance)
    single(definition = InfoApiDefinition.instance)
    single(definition = StockApiDefinition.instance)
}
