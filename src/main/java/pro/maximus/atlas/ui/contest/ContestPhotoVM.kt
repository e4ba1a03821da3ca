/*
 * Holds the contest photo shown on one screen and sends delete and like requests for it on behalf
 * of the signed-in user. The photo lives in LiveData, is saved to and restored from a Bundle, and
 * must be set before either request runs. Delete reports loading, success or error through a
 * one-shot result stream, while like only replaces the photo with the server's reply.
 */
package pro.maximus.atlas.ui.contest

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.model.contests.Photo
import pro.maximus.atlas.model.requests.LikePhotoRequest
import pro.maximus.atlas.network.ContestApi
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.UIViewModel
import pro.maximus.atlas.util.FacebookAuth
import pro.maximus.atlas.util.SingleLiveEvent

class ContestPhotoVM(
        private val userRepository: UserRepository,
        private val contestApi: ContestApi) : UIViewModel() {

    val photo = MutableLiveData<Photo>()
    /**
     * Kept private so only this class can post results, while observers see the read-only result.
     */
    private val resultEvent = SingleLiveEvent<Resource<Unit>>()
    val result: LiveData<Resource<Unit>>
        get() = resultEvent

    /**
     * The last launched request; while it is active, new delete or like calls do nothing.
     */
    private var requestJob: Job? = null

    override fun onSaveInstanceState(bundle: Bundle) {
        // Save and restore use the same "photo" key, and a missing entry leaves the current value
        // untouched.
        bundle.putParcelable("photo", photo.value)
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        bundle.getParcelable<Photo>("photo")?.let { photo.value = it }
    }

    fun isCurrentUser(photo: Photo): Boolean {
        // Elvis binds tighter than ==, so the stored user id, or false when there is none, is
        // compared with the photo's owner id.
        return userRepository.user?.fbId ?: false == photo.userFbId
    }

    fun deletePhoto() {
        // delete and like share requestJob, so only one request runs at a time and a call made
        // while one is active is dropped.
        if (!(requestJob?.isActive ?: false)) {
            // Loading is posted before the coroutine starts, so observers see it even if the
            // request fails at once.
            resultEvent.value = Resource.loading(Unit)
            requestJob = GlobalScope.launch(Dispatchers.Main + job) {
                try {
                    withContext(Dispatchers.IO) {
                        // A missing photo, token or user id throws inside the IO block, so it ends
                        // in the catch below as an error result carrying that message.
                        contestApi.removePhotoAsync(photo.value?.id
                                ?: throw Exception("Фото не найдено"),
                                FacebookAuth.accessToken?.token
                                        ?: throw Exception("Действие только для зарегистрированных пользователей"),
                                userRepository.user?.fbId
                                        ?: throw Exception("Действие только для зарегистрированных пользователей")
                        )
                    }.await()
                    resultEvent.value = Resource.success(Unit)
                } catch (e: Exception) {
                    resultEvent.value = Resource.error(e.localizedMessage, Unit)
                    e.printStackTrace()
                }
            }
        }
    }

    fun like() {
        if (!(requestJob?.isActive ?: false)) {
            requestJob = GlobalScope.launch(Dispatchers.Main + job) {
                try {
                    photo.value?.let {
                        // The server's returned photo replaces the local one, so the shown liked
                        // state follows the server; with no photo set, nothing is sent.
                        photo.value = withContext(Dispatchers.IO) {
                            contestApi.likePhotoAsync(it.id, LikePhotoRequest(
                                    !it.liked,
                                    FacebookAuth.accessToken?.token
                                            ?: throw Exception("Действие только для зарегистрированных пользователей"),
                                    userRepository.user?.fbId
                                            ?: throw Exception("Действие только для зарегистрированных пользователей")
                            ))
                        }.await()
                    }
                } catch (e: Exception) {
                    // a failed like leaves the photo unchanged
                }
            }
        }
    }

}
