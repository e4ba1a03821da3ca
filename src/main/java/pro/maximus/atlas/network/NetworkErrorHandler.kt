/*
 * Maps exceptions from network calls to Resource results that keep any previous data.
 */
package pro.maximus.atlas.network

import org.json.JSONObject

import pro.maximus.atlas.model.Resource

import retrofit2.HttpException

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NetworkErrorHandler {
    companion object {
        /**
         * Unknown host and timeout count as no internet. An HttpException yields the "message"
         * field of its JSON error body. Any other exception yields its localized message or an
         * empty string.
         */
        fun <T> handleError(e: Exception, data: T?): Resource<T> {
            return when (e) {
                is UnknownHostException,
                is SocketTimeoutException -> Resource.noInternet(data)
                is HttpException -> try {
                    val body = e.response()?.errorBody()?.string()
                    Resource.error(
                        JSONObject(body).optString("message", "") ?: "",
                        data
                    )
                } catch (parseError: Exception) {
                    // A body that is not a JSON object throws here, giving an empty message.
                    Resource.error("", data)
                }
                else -> Resource.error(e.localizedMessage ?: "", data)
            }
        }
    }
}
