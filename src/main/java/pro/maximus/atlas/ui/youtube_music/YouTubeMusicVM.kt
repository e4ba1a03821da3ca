/*
 * Loads the YouTube music list and publishes it as one immutable ViewState through LiveData.
 * fetchData first publishes a loading state carrying the previous items, then fetches on the IO
 * dispatcher. It then publishes either success or the result NetworkErrorHandler builds from the
 * error and the previous items. Both state and stateLiveData are written only on the main
 * dispatcher.
 */
package pro.maximus.atlas.ui.youtube_music

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.YouTubeMusicItem
import pro.maximus.atlas.network.InfoApi
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.ui.UIViewModel

class YouTubeMusicVM(private val api: InfoApi) : UIViewModel() {
    private var state = ViewState()
    private val stateLiveData = MutableLiveData<ViewState>()

    fun fetchData() {
        GlobalScope.launch(Dispatchers.Main + job) {
            // Passing the old items keeps them available while reloading.
            state = state.copy(data = Resource.loading(state.data.data))
            stateLiveData.value = state
            try {
                state = state.copy(data = Resource.success(
                        withContext(Dispatchers.IO) { api.getYouTubeMusic().await() }
                ))
            } catch (e: Exception) {
                e.printStackTrace()
                state = state.copy(data = NetworkErrorHandler.handleError(e, state.data.data))
            }
            stateLiveData.value = state
        }
    }

    fun getState(): LiveData<ViewState> {
        return stateLiveData
    }

    data class ViewState(
            val data: Resource<List<YouTubeMusicItem>> = Resource.unit()
    )
}
