/*
 * Fetches the scheme image URL and publishes it as a ViewState through LiveData. The init block
 * starts the first fetch. Each fetch publishes a loading state, calls the API on the IO dispatcher
 * and publishes the result on Main. Each successful URL is saved with Hawk, so a failed request
 * can fall back to the saved one.
 */
package pro.maximus.atlas.ui.scheme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.network.InfoApi
import pro.maximus.atlas.ui.UIViewModel

/**
 * Scheme view model.
 */
class SchemeVM(private val infoApi: InfoApi) : UIViewModel() {

    data class ViewState(
        val isLoading: Boolean = false,
        val schemeUrl: String? = null
    )

    private val liveData = MutableLiveData<ViewState>()
    /**
     * Holds the latest state; each update copies it, so the fields not named keep their previous
     * values.
     */
    private var currentData = ViewState()
    val data: LiveData<ViewState>
        get() = liveData

    init {
        getSchemeUrl()
    }

    fun getSchemeUrl() {
        currentData = currentData.copy(isLoading = true)
        liveData.value = currentData

        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                // Runs on IO; any exception from the call or from await goes to the catch branch.
                val response = withContext(Dispatchers.IO) { infoApi.getSchemeUrlAsync().await() }
                Hawk.put("scheme_url", response.url)
                currentData = currentData.copy(isLoading = false, schemeUrl = response.url)
                liveData.value = currentData
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to the last saved scheme url
                currentData = currentData.copy(
                    isLoading = false,
                    schemeUrl = Hawk.get("scheme_url", "")
                )
                liveData.value = currentData
            }
        }
    }
}
