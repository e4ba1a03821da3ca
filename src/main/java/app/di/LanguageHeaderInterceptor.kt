/*
 * OkHttp interceptor that adds the device's default language to each request it intercepts, then
 * passes the request along the chain.
 */
package app.di

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor: Interceptor {
    companion object {
        val instance = LanguageHeaderInterceptor()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Only the language code is sent, such as en, with no region part.
        builder.addHeader("Accept-Language", Locale.getDefault().language)
        return chain.proceed(builder.build())
    }
}
