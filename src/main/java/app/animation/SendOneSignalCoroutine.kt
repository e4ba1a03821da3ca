/*
 * Coroutine body that sends the given user id, together with the device's Android ID, through the
 * view model's user API.
 */
package app.animation

import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import pro.maximus.atlas.App
import pro.maximus.atlas.model.requests.OneSignalRequest
import pro.maximus.atlas.ui.main.MainVM

class SendOneSignalCoroutine(val vm: MainVM, val userId: String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(s: CoroutineScope) {
        try {
            vm.userApi.sendOneSignal(
                OneSignalRequest(
                    userId,
                    Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)
                )
            )
        } catch (e: java.lang.Exception) {
            // Any exception is logged here and does not propagate to the launching scope.
            e.printStackTrace()
        }
    }
}
