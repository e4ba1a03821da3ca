/*
 * Holds the state of one contest screen. setContest builds two paged photo lists for the same
 * contest, one sorted by "time" and one by "rate". It publishes a ContestData snapshot through
 * contestData, and photoMode picks which list that snapshot exposes. setContestPhotoMode switches
 * lists without refetching anything. For logged-in users, a coroutine also asks the API for the
 * user's entry and stores it as userPhoto, emitting loading and then success or error.
 */
package pro.maximus.atlas.ui.contest

import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.airbnb.epoxy.EpoxyController
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.CONTEST_PHOTO_LOADING_LIMIT
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.network.ContestApi
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.UIViewModel
import pro.maximus.atlas.ui.contest.model.ContestHeaderModel
import pro.maximus.atlas.util.FacebookAuth

class ContestVM(val contestApi: ContestApi, val userRepository: UserRepository) : UIViewModel() {

    private lateinit var newPhotoDataSource: ContestPhotoDataSource
    private lateinit var popularPhotoDataSource: ContestPhotoDataSource

    private lateinit var newContestPhoto: PagedList<Photo>
    private lateinit var popularContestPhoto: PagedList<Photo>

    private val contestLiveData: MutableLiveData<Resource<ContestData>> = MutableLiveData()
    val contestData: LiveData<Resource<ContestData>>
        get() = contestLiveData

    /**
     * The latest published snapshot. It is always replaced via copy, so a mode switch keeps
     * userPhoto and the membership result keeps the currently chosen photos.
     */
    private var contestState = ContestData(null, null, null)

    /**
     * Kept across setContest calls, so a rebuilt contest opens in the last chosen mode, which
     * defaults to NEW.
     */
    private var photoMode: ContestHeaderModel.PhotoMode =
        ContestHeaderModel.PhotoMode.NEW

    data class ContestData(
        val contest: Contest?,
        val photos: PagedList<Photo>?,
        val userPhoto: Photo?
    )

    /**
     * Only the contest is saved, so restoring rebuilds both lists and repeats the membership check
     * through setContest.
     */
    override fun onRestoreInstanceState(bundle: Bundle) {
        bundle.getParcelable<Contest>("contest")
            ?.let { contest ->
                setContest(contest)
            }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        contestState.contest?.let { contest ->
            bundle.putParcelable("contest", contest)
        }
    }

    /**
     * Starts both lists again from the first page and drops the loaded pages. Does nothing until a
     * contest has been set.
     */
    fun reload() {
        contestState.contest?.let {
            setContest(it)
        }
    }

    fun setContest(contest: Contest) {
        // The "time" source backs NEW mode and the "rate" source backs POPULAR, matching the
        // mapping in setContestPhotoMode.
        newPhotoDataSource = ContestPhotoDataSource(contestApi, userRepository).apply {
            sortType = "time"
            this.contest = contest
        }
        popularPhotoDataSource = ContestPhotoDataSource(contestApi, userRepository).apply {
            sortType = "rate"
            this.contest = contest
        }

        // Pages of CONTEST_PHOTO_LOADING_LIMIT without placeholders; the next page loads once
        // scrolling comes within 10 items of the loaded end.
        newContestPhoto = PagedList.Builder(
            newPhotoDataSource,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setPageSize(CONTEST_PHOTO_LOADING_LIMIT).build()
        )
            .setFetchExecutor(RunnableExecutor.fetchPhotosExecutor)
            .setNotifyExecutor(RunnableExecutor.notifyNewExecutor)
            .build()

        // Both fetch and notify executors are RunnableExecutor instances, so page loads and change
        // notifications run on whichever thread triggers them.
        popularContestPhoto = PagedList.Builder(
            popularPhotoDataSource,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setPageSize(CONTEST_PHOTO_LOADING_LIMIT).build()
        )
            .setFetchExecutor(RunnableExecutor.fetchPopularExecutor)
            .setNotifyExecutor(RunnableExecutor.notifyPopularExecutor)
            .build()

        // userPhoto starts as null, so an entry from a previously shown contest is not carried
        // over while membership is checked.
        contestState = ContestData(
            contest,
            if (photoMode == ContestHeaderModel.PhotoMode.NEW) newContestPhoto else popularContestPhoto,
            null
        )
        // Anonymous users get success right away with no membership lookup.
        if (!UserRepository.isUserLoggedIn()) {
            contestLiveData.value = Resource.success(contestState)
            return
        }

        // The loading state carries null data, so observers have no photos until the coroutine
        // emits again.
        contestLiveData.value = Resource.loading(null)
        // Runs on Main so every contestLiveData.value assignment happens on the main thread. Only
        // the API call moves to IO.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    contestApi.isMemberInContestAsync(
                        contest.id,
                        userRepository.getUser()!!.fbId,
                        FacebookAuth.accessToken!!.token
                    )
                }.await()

                // copy keeps the photos of any mode switch made while the request was in flight.
                contestState = contestState.copy(userPhoto = response)
                contestLiveData.value = Resource.success(contestState)
            } catch (e: Exception) {
                // Any exception lands here, including a missing user or token. The error still
                // carries the contest and the photos, so the list stays usable.
                contestState = contestState.copy(userPhoto = null)
                e.printStackTrace()
                contestLiveData.value = Resource.error("", contestState)
            }
        }
    }

    /**
     * Needs setContest to have run first, because reading the lateinit lists before that throws
     * UninitializedPropertyAccessException.
     */
    fun setContestPhotoMode(mode: ContestHeaderModel.PhotoMode) {
        photoMode = mode
        val photos: PagedList<Photo>? = when (mode) {
            ContestHeaderModel.PhotoMode.NEW -> newContestPhoto
            ContestHeaderModel.PhotoMode.POPULAR -> popularContestPhoto
        }


        // Only photos changes, and the result is always emitted as success, even after an earlier
        // error.
        contestState = contestState.copy(photos = photos)
        contestLiveData.value = Resource.success(contestState)

    }

    class MainThreadExecutor : Executor {

        private val handler: Handler = EpoxyController.defaultModelBuildingHandler

        override fun execute(r: Runnable) {
            handler.post(r)
        }

    }
}
