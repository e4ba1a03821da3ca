/*
 * Loads the contest list and exposes it as LiveData of Resource. Construction calls fetchContests,
 * which first emits loading with an empty list. It then runs the repository call on the IO
 * dispatcher and sets either success or the Resource built by NetworkErrorHandler back on the main
 * thread. getContests returns the same LiveData instance every time, so observers also see later
 * refreshes.
 */
package pro.maximus.atlas.ui.contests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.network.NetworkErrorHandler
import pro.maximus.atlas.repositories.ContestsRepository
import pro.maximus.atlas.ui.UIViewModel

class ContestsVM(private val repository: ContestsRepository) : UIViewModel() {

    private val contestsLiveData = MutableLiveData<Resource<List<Contest>>>()

    init {
        fetchContests()
    }

    fun fetchContests() {
        contestsLiveData.value = Resource.loading(listOf())

        // Adding job to the context makes this coroutine its child, so cancelling job cancels the
        // fetch; running on Main allows setting value directly.
        GlobalScope.launch(Dispatchers.Main + job) {
            try {
                val contests = withContext(Dispatchers.IO) {
                    repository.getContests()
                }
                contestsLiveData.value = Resource.success(contests)
            } catch (e: Exception) {
                // Any exception, whether from the repository or the switch back, is mapped to
                // whatever Resource the handler builds, with an empty list as data.
                contestsLiveData.value = NetworkErrorHandler.handleError(e, listOf())
            }
        }
    }

    fun getContests(): LiveData<Resource<List<Contest>>> = contestsLiveData

}
