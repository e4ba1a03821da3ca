/*
 * Builds the OkHttpClient that RetrofitDefinition resolves through client(get()). The client has
 * 60-second connect, read and write timeouts, BODY-level logging through LogcatLogger, and
 * LanguageHeaderInterceptor.
 */
package app.di

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition

object OkHttpClientDefinition{
    val instance: Definition<OkHttpClient> = {
        val loggingInterceptor = HttpLoggingInterceptor(LogcatLogger.instance)
            .setLevel(HttpLoggingInterceptor.Level.BODY)

        OkHttpClient.Builder()
            .connectionPool(
                    ConnectionPool(
                            0,
                            5,
                            TimeUnit.SECONDS
                    )
            )
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addNetworkInterceptor(loggingInterceptor)
            .addNetworkInterceptor(LanguageHeaderInterceptor.instance)
            .build()
    }

}
