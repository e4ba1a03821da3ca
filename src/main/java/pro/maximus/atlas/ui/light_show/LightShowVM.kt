/*
 * Holds the state of the light-show screen and builds it from the bound geo service and from
 * SyviTia search events. init marks the state as loading and calls the binder's init; on success
 * it subscribes the callback, while a false result or an exception gives an error state. Every
 * change copies state and pushes the copy to stateLiveData, which the activity reads as ldState.
 * onCleared removes the subscription.
 */
package pro.maximus.atlas.ui.light_show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvitia.SyviTia
import com.syvitia.SyviTiaCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.services.LightShowGeoService
import pro.maximus.atlas.ui.UIViewModel

class LightShowVM : UIViewModel() {

    data class State(
        val event: Resource<SyviTiaCallback.SearchEvent> = Resource.loading(null)
    )

    /**
     * The one copy of the latest state; every update replaces it with a changed copy and then
     * publishes it.
     */
    private var state = State()
    private val stateLiveData = MutableLiveData<State>()

    val ldState: LiveData<State> = stateLiveData

    /** Skips search events with the same start time and title as the current one */
    private val syviTiaCallback = object : SyviTiaCallback {
        override fun onNewEvent(event: SyviTiaCallback.Event) {
            when (event) {
                is SyviTiaCallback.SearchEvent -> {
                    // Before any event, data is null, so the first event gets through unless both
                    // its startAt and its title are null. Event types other than SearchEvent are
                    // ignored.
                    if (state.event.data?.startAt != event.startAt ||
                        state.event.data?.title != event.title
                    ) {
                        state = state.copy(
                            Resource.success(
                                event
                            )
                        )
                        stateLiveData.value = state
                    }
                }
            }
        }
    }

    fun init(lightShowBinder: LightShowGeoService.LightShowBinder) {
        // Runs on the main thread, so setting stateLiveData.value directly is allowed; job comes
        // from UIViewModel.
        GlobalScope.launch(Dispatchers.Main + job) {

            state = state.copy(Resource.loading(null))
            stateLiveData.value = state

            // An exception from the binder counts the same as a false result.
            val success = try {
                lightShowBinder.init()
            } catch (ex: Exception) {
                false
            }

            if (!success) {
                state = state.copy(
                    Resource.error(
                        "Возникла ошибка",
                        null
                    )
                )
                stateLiveData.value = state
            } else {
                SyviTia.subscribe(syviTiaCallback)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        SyviTia.unsubscribe(syviTiaCallback)
    }
}
