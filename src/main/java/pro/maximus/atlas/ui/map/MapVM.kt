/*
 * Holds the map screen's state and runs two network actions that change it: loading the signed-in
 * user's friends and toggling whether the user is shown on the map. Each action starts on the main
 * thread with job, does its id and token lookup plus the API call on the IO dispatcher, and
 * publishes a new ViewState copy before and after. The show-on-map flag starts from Hawk storage
 * and is written back only after the server accepts a toggle.
 */
package pro.maximus.atlas.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.Friend
import pro.maximus.atlas.model.requests.UpdateGeoShowRequest
import pro.maximus.atlas.network.UserApi
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.UIViewModel
import pro.maximus.atlas.util.FacebookAuth

class MapVM(
    private val userApi: UserApi,
    private val userRepository: UserRepository
) : UIViewModel() {

    /**
     * shouldUpdateListFriends is true only in the state published right after a successful friend
     * load; every other update resets it to false.
     */
    data class ViewState(
        val showOnMap: Boolean = Hawk.get<Boolean>("show_on_map"),
        val isLoading: Boolean = false,
        val friends: List<Friend> = listOf(),
        val shouldUpdateListFriends: Boolean = false
    )

    private val stateLiveData = MutableLiveData<ViewState>()
    /**
     * Every change copies this value and then pushes it into stateLiveData, so the two stay equal.
     */
    private var currentState = ViewState()

    init {
        /**
         * Publishing at once gives observers a value before any request runs.
         */
        stateLiveData.value = currentState
    }

    val state: LiveData<ViewState>
        get() = stateLiveData

    fun getFriends() {
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                currentState = currentState.copy(isLoading = true, shouldUpdateListFriends = false)
                stateLiveData.value = currentState

                val list = withContext(Dispatchers.IO) {
                    // A missing Facebook id or token throws here, so the catch below clears the
                    // loading flag.
                    val userId = userRepository.user?.fbId ?: throw Exception()
                    val fbToken = FacebookAuth.accessToken?.token ?: throw Exception()
                    userApi.getFriends(
                        userId,
                        fbToken
                    ).await()
                }

                currentState = currentState.copy(
                    isLoading = false,
                    showOnMap = currentState.showOnMap,
                    friends = list,
                    shouldUpdateListFriends = true
                )
                stateLiveData.value = currentState
            } catch (e: Exception) {
                e.printStackTrace()
                currentState = currentState.copy(isLoading = false, shouldUpdateListFriends = false)
                stateLiveData.value = currentState
            }
        }
    }

    fun updateShowGeo() {
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                currentState = currentState.copy(isLoading = true, shouldUpdateListFriends = false)
                stateLiveData.value = currentState
                val request = withContext(Dispatchers.IO) {
                    val token = FacebookAuth.accessToken?.token ?: throw Exception()
                    val userId = userRepository.user?.fbId ?: throw Exception()
                    // Sends the negated flag; the local flag flips only after await succeeds, so
                    // from false the request carries true, then state and Hawk become true.
                    userApi.updateGeoShow(UpdateGeoShowRequest(token, userId, !currentState.showOnMap))
                }
                request.await()
                currentState =
                    currentState.copy(showOnMap = !currentState.showOnMap, isLoading = false, shouldUpdateListFriends = false)
                Hawk.put("show_on_map", currentState.showOnMap)
                stateLiveData.value = currentState

            } catch (e: Exception) {
                e.printStackTrace()
                currentState = currentState.copy(isLoading = false, shouldUpdateListFriends = false)
                stateLiveData.value = currentState
            }
        }
    }

}
