package pro.maximus.atlas.di

import okhttp3.OkHttpClient
import org.koin.dsl.module
import pro.maximus.atlas.API_URL
import pro.maximus.atlas.network.ArtistsApi
import pro.maximus.atlas.network.ContestApi
import pro.maximus.atlas.network.FaqApi
import pro.maximus.atlas.network.InfoApi
import pro.maximus.atlas.network.StockApi
import pro.maximus.atlas.network.UserApi
import retrofit2.Retrofit

val networkModule = module {
    // One client is shared by Retrofit and every API, so connections are pooled across all calls.
    single<OkHttpClient> { OkHttpClient.Builder().build() }
    // Retrofit requires the base URL to end with "/", which API_URL does. Relative endpoint paths
    // resolve against it.
    single<Retrofit> {
        Retrofit.Builder()
            .baseUrl(API_URL)
            .client(get())
            .build()
    }
    // No converter factory is added, so API methods can only use the body types Retrofit supports
    // by default.
    single<ArtistsApi> { get<Retrofit>().create(ArtistsApi::class.java) }
    single<FaqApi> { get<Retrofit>().create(FaqApi::class.java) }
    single<ContestApi> { get<Retrofit>().create(ContestApi::class.java) }
    single<UserApi> { get<Retrofit>().create(UserApi::class.java) }
    single<InfoApi> { get<Retrofit>().create(InfoApi::class.java) }
    single<StockApi> { get<Retrofit>().create(StockApi::class.java) }
}
