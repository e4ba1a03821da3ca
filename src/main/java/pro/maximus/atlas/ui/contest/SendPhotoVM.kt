/*
 * Uploads a contest photo as a multipart request and reports progress through status. sendPhoto
 * sets LOADING at once, then runs a coroutine on the main dispatcher. The coroutine builds the
 * image part, requires a Facebook access token and a stored user, calls addContestPhotoAsync and
 * awaits it. It then posts SUCCESS, or ERROR with the exception's message if any step throws.
 */
package pro.maximus.atlas.ui.contest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pro.maximus.atlas.model.Resource
import pro.maximus.atlas.network.ContestApi
import pro.maximus.atlas.repositories.UserRepository
import pro.maximus.atlas.ui.UIViewModel
import pro.maximus.atlas.util.FacebookAuth

class SendPhotoVM(
    private val contestApi: ContestApi,
    private val userRepository: UserRepository
) : UIViewModel() {

    /**
     * Only this class writes it, and the fragment sees it through the read-only status.
     */
    private val statusData = MutableLiveData<Resource<Unit>>()
    val status: LiveData<Resource<Unit>>
        get() = statusData


    fun sendPhoto(uri: String, showFb: Boolean, contestId: Long){
        // Set before launching, so the observer shows progress immediately.
        statusData.value = Resource.loading(Unit)

        // Running on Dispatchers.Main allows every later statusData.value assignment from inside
        // the coroutine.
        GlobalScope.launch(context = Dispatchers.Main + job) {
            try {
                // The path is read as a file and sent in the "image" field under the file name
                // "image.jpg".
                val image =
                    MultipartBody.Part.createFormData(
                        "image", "image.jpg",
                        RequestBody.create(MediaType.parse("image/*"), File(uri))
                    )

                // A missing token or a missing user throws, and the catch below turns it into
                // ERROR, so the fragment toasts this text.
                val fbToken = FacebookAuth.getAccessToken()
                    ?: throw Exception("Действие только для зарегестрированных пользователей")

                val user = userRepository.getUser()
                    ?: throw Exception("Действие только для зарегестрированных пользователей")

                // Each text field is sent as its own part. For example, contestId 42 becomes "42"
                // and showFb true becomes "true".
                val deferred = withContext(Dispatchers.IO){
                    contestApi.addContestPhotoAsync(
                        RequestBody.create(MediaType.parse("multipart/form-data"), fbToken.token),
                        RequestBody.create(MediaType.parse("multipart/form-data"), user.fbId),
                        RequestBody.create(MediaType.parse("multipart/form-data"), contestId.toString()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), showFb.toString()),
                        image
                    )
                }

                // Suspends until the request finishes, and a failed request throws into the catch.
                deferred.await()
                statusData.value = Resource.success(Unit)
            }catch (e: Exception){
                e.printStackTrace()
                statusData.value = Resource.error(e.message ?: "", Unit)
            }

        }



    }
}
