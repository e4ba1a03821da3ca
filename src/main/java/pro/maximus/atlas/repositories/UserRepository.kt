package pro.maximus.atlas.repositories

import android.provider.Settings
import com.facebook.AccessToken
import com.orhanobut.hawk.Hawk
import pro.maximus.atlas.App
import pro.maximus.atlas.model.User
import pro.maximus.atlas.model.requests.AuthRequest
import pro.maximus.atlas.network.UserApi
import pro.maximus.atlas.util.FacebookAuth

/**
 * The signed-in user is kept in Hawk, so it survives restarts.
 */
class UserRepository(private val userApi: UserApi) {

    /**
     * Kotlin callers read the user both as a property and through getUser().
     */
    @get:JvmName("currentUser")
    val user: User?
        get() = getUser()

    fun getUser(): User? = Hawk.get<User>(USER_KEY)

    /**
     * Signs the Facebook profile in with the API and keeps the user it returns.
     */
    suspend fun auth(profile: FacebookAuth.FBProfile, token: AccessToken): User {
        val user = userApi.authAsync(
            AuthRequest(
                profile.id,
                token.token,
                Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID),
                profile.name,
                profile.email,
                profile.phone,
                profile.image,
                profile.link.takeUnless { it.isBlank() },
                Hawk.get("show_on_map", true)
            )
        ).await()
        Hawk.put(USER_KEY, user)
        return user
    }

    companion object {
        private const val USER_KEY = "user"

        /**
         * True while a user is kept and their Facebook token is valid.
         */
        fun isUserLoggedIn(): Boolean = Hawk.contains(USER_KEY) && FacebookAuth.accessToken != null
    }
}
