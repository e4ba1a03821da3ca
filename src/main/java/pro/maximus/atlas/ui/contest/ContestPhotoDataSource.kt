/*
 * Feeds a contest's photos to Paging from ContestApi. Both loads start a coroutine on the main
 * thread, make the request on the IO dispatcher, await the result and pass it to the Paging
 * callback. contest must be assigned, and sortType chosen, before the first load.
 */
package pro.maximus.atlas.ui.contest

import androidx.paging.PositionalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.model.contests.Contest
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.network.ContestApi
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.util.FacebookAuth

class ContestPhotoDataSource(
    private val contestApi: ContestApi,
    private val userRepository: UserRepository
) : PositionalDataSource<Photo>() {
    lateinit var contest: Contest
    /**
     * Sent unchanged as the sort parameter of every request.
     */
    var sortType = "time"

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Photo>) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) {
                    // Asks for requestedLoadSize photos starting at requestedStartPosition. The
                    // user's Facebook id and token are included when they exist, and null
                    // otherwise.
                    contestApi.getContestPhotosAsync(
                        contest.id,
                        sortType,
                        params.requestedLoadSize,
                        params.requestedStartPosition,
                        userRepository.getUser()?.fbId,
                        FacebookAuth.getAccessToken()?.token
                    )
                }.await()

                // Reports the start position so the loaded photos are placed at that index.
                callback.onResult(result, params.requestedStartPosition)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Photo>) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) {
                    // Same request as loadInitial, sized by loadSize and starting at
                    // startPosition.
                    contestApi.getContestPhotosAsync(
                        contest.id,
                        sortType,
                        params.loadSize,
                        params.startPosition,
                        userRepository.getUser()?.fbId,
                        FacebookAuth.getAccessToken()?.token
                    )
                }.await()

                callback.onResult(result)
            } catch (ignore: Exception) {
            }
        }
    }
}
