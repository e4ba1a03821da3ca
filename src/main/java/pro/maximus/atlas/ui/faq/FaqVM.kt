/*
 * A view model that holds the FAQ list as LiveData and starts a fetch as soon as it is created.
 * fetchFaq publishes a loading state at once, then loads from the repository on the IO dispatcher.
 * It publishes either success or the result of NetworkErrorHandler for any exception.
 */
package pro.maximus.atlas.ui.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.maximus.atlas.model.Faq
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.repositories.FaqRepository
import pro.maximus.atlas.ui.UIViewModel

class FaqVM(private val repository: FaqRepository) : UIViewModel() {

    private val faqResource = MutableLiveData<Resource<List<Faq>?>>()
    val faq: LiveData<Resource<List<Faq>?>> get() = faqResource

    init {
        fetchFaq()
    }

    fun fetchFaq() {
        // Set synchronously with null data, so observers see the loading state before the request
        // starts.
        faqResource.value = Resource.loading(null)
        // Adding job to the context makes the coroutine its child, so cancelling job cancels the
        // fetch.
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                // withContext returns to Main before the assignment, where setting value is
                // allowed.
                faqResource.value = withContext(Dispatchers.IO) {
                    Resource.success(repository.getFaq())
                }
            } catch (e: Exception) {
                faqResource.value = NetworkErrorHandler.handleError(e, null)
                e.printStackTrace()
            }
        }
    }
}
