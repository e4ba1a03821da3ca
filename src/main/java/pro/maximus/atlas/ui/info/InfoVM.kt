/*
 * Loads the Info list from the repository and publishes it as a Resource through LiveData: first
 * loading, then success or a handled error. Loading starts when the view model is created, and
 * calling fetchData again repeats it.
 */
package pro.maximus.atlas.ui.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.Info
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.repositories.InfoRepository
import pro.maximus.atlas.ui.UIViewModel

class InfoVM(private val repository: InfoRepository): UIViewModel() {

    private val infoLiveData: MutableLiveData<Resource<List<Info>>> = MutableLiveData()

    init {
        fetchData()
    }

    fun fetchData(){

        // This is set on the calling thread before the coroutine starts, so observers see the
        // loading state with an empty list at once.
        infoLiveData.value = Resource.loading(emptyList())
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                // The repository call runs on the IO dispatcher. Its result is assigned back on
                // Main, because setting value must happen on the main thread.
                val response = withContext(Dispatchers.IO) {
                    Resource.success(repository.getInfo())
                }
                infoLiveData.value = response
            } catch (e: Exception) {
                // Every exception, not only network ones, becomes an error Resource whose data is
                // an empty list.
                infoLiveData.value = NetworkErrorHandler.handleError(e, emptyList())
                e.printStackTrace()
            }
        }
    }

    val info: LiveData<Resource<List<Info>>>
        get() = infoLiveData
}
