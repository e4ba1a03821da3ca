package app.di

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import org.koin.core.definition.Definition
import pro.maximus.atlas.API_URL
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object RetrofitDefinition {
    val instance: Definition<Retrofit> = {
        with(Retrofit.Builder()) {
            // Retrofit rejects a base URL whose path does not end in a slash. The system property
            // "atlas.api_url" points the app at another server.
            baseUrl(System.getProperty("atlas.api_url") ?: API_URL)
            val objectMapper = ObjectMapper().apply {
                configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                // Lets Jackson build Kotlin classes through their constructors.
                registerModule(KotlinModule())
            }
            addConverterFactory(JacksonConverterFactory.create(objectMapper))
            addCallAdapterFactory(CoroutineCallAdapterFactory())
            // Resolves the OkHttpClient from the container, so its definition must be registered
            // too.
            client(get())
            build()
        }
    }
}
