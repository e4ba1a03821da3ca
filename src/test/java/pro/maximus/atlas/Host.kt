package pro.maximus.atlas

import android.os.Looper
import android.provider.Settings
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.maximus.atlas.dao.RoomDB
import standin.ApiServer
import java.io.File
import java.time.Duration

/**
 * The host's part for tests and the start: the stand-in API serving a data folder, the app pointed
 * at it, a device id; Koin and the database, which the app keeps once per process, are let go
 * afterwards.
 */
class Host(private val data: File = File("stubs/data")) : ExternalResource() {
    lateinit var api: ApiServer

    override fun before() {
        api = ApiServer(data).start()
        System.setProperty("atlas.api_url", api.baseUrl)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /**
     * Runs the main looper, its clock kept in step with real time, while the app's network and IO
     * threads work, until done holds or timeoutMs has passed; returns done's last answer.
     */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    override fun after() {
        stopKoin()
        // The app keeps one database for the process; each test gets a fresh one.
        RoomDB::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as RoomDB?)?.close()
            it.set(null, null)
        }
        api.stop()
    }
}
