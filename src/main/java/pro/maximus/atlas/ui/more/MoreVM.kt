/*
 * Holds the state for the "more" screen: the current user, social links and sponsors are kept in
 * one immutable Data snapshot inside a LiveData. Each update copies the latest snapshot and
 * replaces only the fields it changed. fetchData loads links and sponsors in the background. login
 * runs a Facebook sign-in, authenticates through the user repository and then fires a one-shot
 * event that is shared across instances.
 */
package pro.maximus.atlas.ui.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.SocialLinks
import pro.maximus.atlas.model.Sponsors
import pro.maximus.atlas.model.User
import pro.maximus.atlas.network.InfoApi
import pro.maximus.atlas.repositories.SocialLinksRepository
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.UIViewModel
import pro.maximus.atlas.util.FacebookAuth
import pro.maximus.atlas.util.SingleLiveEvent

class MoreVM(
    private val userRepository: UserRepository,
    val socialLinksRepository: SocialLinksRepository,
    private val infoApi: InfoApi
) :
    UIViewModel() {

    /**
     * One snapshot of the screen state; sponsors stays null until a fetch succeeds.
     */
    data class Data(
        val user: Resource<User>,
        val socialLinks: Resource<SocialLinks>,
        val sponsors: Sponsors? = null
    )

    /**
     * The first value marks the user as success and the links as loading, and it is set before
     * fetchData is called, so the `data.value!!` reads later in the class find a snapshot.
     */
    private val _data = MutableLiveData<Data>().apply {
        value = Data(Resource.success(userRepository.user), Resource.loading(null))

        fetchData()
    }

    val data: LiveData<Data>
        get() = _data

    fun fetchData() {
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                // Links and sponsors are requested one after the other on IO; the sponsor call
                // returns a Deferred that is awaited back on Main.
                val socialLinks = withContext(Dispatchers.IO) {
                    socialLinksRepository.getSocialLinks()
                }

                val sponsorsDeferred = withContext(Dispatchers.IO) {
                    infoApi.getSponsors()
                }

                _data.value =
                    data.value!!.copy(
                        socialLinks = Resource.success(socialLinks),
                        sponsors = sponsorsDeferred.await()
                    )
            } catch (e: Exception) {
                // On any failure only socialLinks becomes an error with an empty message; sponsors
                // keeps its previous value.
                _data.value = data.value!!.copy(socialLinks = Resource.error("", null))
            }
        }
    }

    fun login(fragment: Fragment) {
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                // The token is awaited first, then it is used both to fetch the five profile
                // fields and to authenticate with the user repository.
                val tokenDeferred = FacebookAuth.loginWithPermissionsAsync(fragment)
                val token = tokenDeferred.await()

                _data.value = data.value!!.copy(
                    user = Resource.success(
                        withContext(Dispatchers.IO) {
                            userRepository.auth(
                                FacebookAuth.getFacebookData(
                                    token,
                                    listOf(
                                        FacebookAuth.Permissions.EMAIL,
                                        FacebookAuth.Permissions.ID,
                                        FacebookAuth.Permissions.FULL_NAME,
                                        FacebookAuth.Permissions.LINK,
                                        FacebookAuth.Permissions.IMAGE
                                    )
                                ),
                                token
                            )
                        }
                    )
                )
                // Fires only after the authenticated user has been published to data.
                loginEvent.call()
            } catch (e: Exception) {
                _data.value = data.value!!.copy(user = Resource.error("", null))
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Because it lives in the companion, one event is shared by every MoreVM, so observers of
         * loggedin see a login from any instance.
         */
        private val loginEvent = SingleLiveEvent<Unit>()
        val loggedin: LiveData<Unit>
            get() = loginEvent
    }
}
