/*
 * Retrofit interface for static app content: info items, social links, the image scheme, sponsors
 * and a YouTube music list. Each call returns a Deferred.
 */
package pro.maximus.atlas.network

import android.provider.Settings

import kotlinx.coroutines.Deferred

import pro.maximus.atlas.App
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.model.Scheme
import pro.maximus.atlas.model.SocialLinks
import pro.maximus.atlas.model.Sponsors
import pro.maximus.atlas.model.YouTubeMusicItem

import retrofit2.http.GET
import retrofit2.http.Query

interface InfoApi {
    @GET("api/v1/infos")
    fun getInfoAsync(): Deferred<List<Info>>

    @GET("api/v1/socials")
    fun getSocialLinksAsync(): Deferred<SocialLinks>

    /**
     * Like the artist calls, this defaults device to the ANDROID_ID read through App.instance when
     * the caller gives none.
     */
    @GET("api/v1/ytmusics")
    fun getYouTubeMusic(
        @Query("device") device: String = Settings.Secure.getString(
            App.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    ): Deferred<List<YouTubeMusicItem>>

    @GET("api/v1/options/image_scheme")
    fun getSchemeUrlAsync(): Deferred<Scheme>

    /**
     * The trailing slash stays part of the resolved URL.
     */
    @GET("api/v1/sponsors/")
    fun getSponsors(): Deferred<Sponsors>
}
