/*
 * Sets up the app-wide libraries once per process and passes system memory pressure on to Fresco's
 * image caches. Fresco registers its trimmable caches through the registry object below, which
 * stores them in the shared memoryTrimmables list. onTrimMemory later walks that list and turns
 * each system trim level into a Fresco trim type. onCreate publishes the instance first, then
 * starts storage, dependency injection, image loading, crash reporting, push notifications and
 * time zone data.
 */
package pro.maximus.atlas

import android.content.ComponentCallbacks2
import android.os.Handler
import android.os.HandlerThread
import androidx.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import io.fabric.sdk.android.Fabric
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import pro.maximus.atlas.di.daoModule
import pro.maximus.atlas.di.networkModule
import pro.maximus.atlas.di.repositoryModule
import pro.maximus.atlas.di.vmModule
import saschpe.android.customtabs.CustomTabsActivityLifecycleCallbacks
import java.util.LinkedList

class App : MultiDexApplication() {
    /**
     * Filled only through the registry below; null registrations are ignored, and removing a
     * trimmable that was never added does nothing.
     */
    var memoryTrimmables = LinkedList<MemoryTrimmable>()

    private val memoryTrimmableRegistry = object : MemoryTrimmableRegistry {
        override fun registerMemoryTrimmable(trimmable: MemoryTrimmable?) {
            if (trimmable != null) {
                memoryTrimmables.add(trimmable)
            }
        }

        override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable?) {
            if (trimmable != null) {
                memoryTrimmables.remove(trimmable)
            }
        }
    }

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        Hawk.init(this).build()

        // Builds the Koin graph from the four modules, with this Application as the Android
        // context for definitions that need one.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    vmModule,
                    networkModule,
                    repositoryModule,
                    daoModule
                )
            )
        }

        // Passing the custom registry is what lets the pipeline's caches reach memoryTrimmables,
        // so onTrimMemory can shrink them.
        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true).setResizeAndRotateEnabledForNetwork(true)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry).build()
        )
        registerActivityLifecycleCallbacks(CustomTabsActivityLifecycleCallbacks())

        val handlerThread = HandlerThread("epoxy")
        handlerThread.start()
        val looper = handlerThread.looper
        Handler(looper)

        // Crashlytics is built with a default core and handed to Fabric.
        val crashlyticsCore = CrashlyticsCore.Builder().build()
        val crashlyticsKit = Crashlytics.Builder().core(crashlyticsCore).build()
        Fabric.with(this, crashlyticsKit)

        // OneSignal Initialization
        OneSignal.startInit(this)
            .inFocusDisplaying(
                OneSignal.OSInFocusDisplayOption.Notification
            )
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

        // Loads Joda-Time's time zone data for Android before any date code needs it.
        JodaTimeAndroid.init(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // All seven trim levels are handled; any other value trims nothing. For example,
        // TRIM_MEMORY_UI_HIDDEN, sent when the UI leaves the screen, becomes OnAppBackgrounded for
        // every registered cache.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                memoryTrimmables.forEach { it.trim(MemoryTrimType.OnCloseToDalvikHeapLimit) }
            }
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                memoryTrimmables.forEach { it.trim(MemoryTrimType.OnAppBackgrounded) }
            }
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE,
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                memoryTrimmables.forEach { it.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground) }
            }
        }
    }
}
