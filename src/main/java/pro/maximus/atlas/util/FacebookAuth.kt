/*
 * Facebook login and profile lookup for fragments, built around one shared callback manager.
 * loginWithPermissionsAsync returns a deferred token: an unexpired stored token completes it at
 * once, otherwise a registered login callback completes, cancels or fails it. The hosting screen
 * must pass activity results to setResult for that callback to fire. getFacebookData then uses the
 * token for a Graph "me" request with the chosen fields.
 */
package pro.maximus.atlas.util

import android.content.Intent
import androidx.annotation.UiThread
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.crashlytics.android.Crashlytics
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class FacebookAuth {
    companion object {
        /**
         * One manager is shared by every login call, and setResult forwards activity results into
         * it.
         */
        private val callbackManager: CallbackManager = CallbackManager.Factory.create()

        @UiThread
        fun loginWithPermissionsAsync(fragment: Fragment): Deferred<AccessToken> {
            val deferredToken = CompletableDeferred<AccessToken>()

            // An unexpired token completes the deferred at once, with no login screen.
            getAccessToken()?.run {
                deferredToken.complete(this)
                return deferredToken
            }

            LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        // Every outcome unregisters the callback, so a later login call registers
                        // a new one bound to its own deferred.
                        LoginManager.getInstance().unregisterCallback(callbackManager)
                        deferredToken.complete(result.accessToken)
                    }

                    override fun onCancel() {
                        LoginManager.getInstance().unregisterCallback(callbackManager)
                        // Cancelling makes an await on the deferred throw CancellationException.
                        deferredToken.cancel()
                    }

                    override fun onError(error: FacebookException) {
                        Crashlytics.logException(error)
                        LoginManager.getInstance().unregisterCallback(callbackManager)
                        deferredToken.completeExceptionally(error)
                    }
                })

            val permissions = listOf("email", "public_profile", "user_friends")
            LoginManager.getInstance().logInWithReadPermissions(fragment, permissions)

            return deferredToken
        }

        fun logout() {
            LoginManager.getInstance().logOut()
        }

        suspend fun getFacebookData(
            result: AccessToken, permissions: List<Permissions>
        ): FBProfile {
            // The callback is empty because the request runs synchronously below through
            // executeAndWait.
            val request = GraphRequest.newMeRequest(result) { _, _ -> }
            var permissionsLine = ""

            // Joins field names with commas, so ID, EMAIL, IMAGE gives
            // "id,email,picture.type(large)".
            for ((index, item) in permissions.withIndex()) {
                val separator = if (index <  permissions.size - 1 ) "," else ""
                permissionsLine += "${item.permissionName}$separator"
            }

            val params = bundleOf(
                "fields" to permissionsLine
            )

            request.parameters = params
            // Blocks the calling thread until the Graph response arrives.
            val response = request.executeAndWait()
            val json = response.jsonObject
            // id is read with getString, which throws if it is absent, while the other fields fall
            // back to empty strings.
            val profile = FBProfile(id = json.getString("id"))
            profile.name = json.optString(Permissions.FULL_NAME.permissionName, "")
            profile.email = json.optString(Permissions.EMAIL.permissionName, "")
            profile.link = json.optString(Permissions.LINK.permissionName, "")
            val picture = json.optJSONObject("picture")
            // The picture URL sits under data.url, and a missing level at any point leaves image
            // empty.
            val data = picture?.optJSONObject("data")
            profile.image = data?.optString("url", "") ?: ""
            return profile
        }

        /**
         * Kotlin callers read the token as a property; it is getAccessToken's result.
         */
        @get:JvmName("currentAccessToken")
        val accessToken: AccessToken?
            get() = getAccessToken()

        fun getAccessToken(): AccessToken? {
            // An expired token triggers a logout and counts as no token, so callers get either an
            // unexpired token or null.
            val accessToken = AccessToken.getCurrentAccessToken() ?: return null
            if (accessToken.isExpired) {
                logout()
                return null
            }
            return accessToken
        }

        fun setResult(requestCode: Int, resultCode: Int, data: Intent) =
            callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Profile built from the Graph response; getFacebookData never sets phone.
     */
    data class FBProfile(
        val id: String,
        var name: String = "",
        var email: String = "",
        var phone: String = "",
        var link: String = "",
        var image: String = ""
    )

    /**
     * permissionName is the Graph field name, so FULL_NAME requests "name" while NAME requests
     * "first_name".
     */
    enum class Permissions(val permissionName: String) {
        ID("id"),
        EMAIL("email"),
        NAME("first_name"),
        FULL_NAME("name"),
        LINK("link"),
        IMAGE("picture.type(large)")
    }

}
