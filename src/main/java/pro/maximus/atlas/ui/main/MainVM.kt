/*
 * Asks OneSignal for its ids and, when they arrive, runs SendOneSignalCoroutine on the IO
 * dispatcher in GlobalScope, so clearing this view model does not cancel the send.
 */
package pro.maximus.atlas.ui.main

import androidx.lifecycle.ViewModel
import app.animation.SendOneSignalCoroutine
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pro.maximus.atlas.network.UserApi

class MainVM(val userApi: UserApi) : ViewModel() {

    fun onesignal() {
        OneSignal.idsAvailable { userId, _ ->
            sendOneSignal(userId)
        }
    }

    private fun sendOneSignal(userId: String) {
        GlobalScope.launch (Dispatchers.IO) {
            SendOneSignalCoroutine(this@MainVM, userId).invoke(this)
        }
    }
}
