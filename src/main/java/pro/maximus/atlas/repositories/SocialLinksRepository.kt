/*
 * Fetches social links once and reuses the in-memory copy afterwards. Nothing is stored, so a
 * failed fetch reaches the caller.
 */
package pro.maximus.atlas.repositories

import pro.maximus.atlas.model.SocialLinks
import pro.maximus.atlas.network.InfoApi

class SocialLinksRepository(private val api: InfoApi) {
    private var cachedSocialLinks: SocialLinks? = null

    suspend fun getSocialLinks(): SocialLinks {
        return cachedSocialLinks ?: fetchSocialLinks()
    }

    private suspend fun fetchSocialLinks(): SocialLinks {
        val res = api.getSocialLinksAsync().await()
        cachedSocialLinks = res
        return res
    }
}
