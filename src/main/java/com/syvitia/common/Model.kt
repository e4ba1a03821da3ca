/*
 * Drives a device through finding a nearby event, joining it and flashing to its light show, and
 * reports progress to registered callbacks. On creation it loads or stores a device id and syncs
 * the clock over SNTP. A successful sync starts the search, whose replies lead to join. Join leads
 * to a ping loop that runs until the event's start time, and then to a state loop that pauses,
 * resumes or ends the show. Each request is added to compositeDisposable and answered on the main
 * thread, where the handler also runs the retry tasks. stop cancels both kinds of pending work.
 */
package com.syvitia.common

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.syvitia.SyviTiaCallback
import com.syvitia.network.Api
import com.syvitia.truetime.TrueTimeRx
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

internal class Model(context: Context) : RxLifecycleHandler, RxExtensions {

  override val compositeDisposable = CompositeDisposable()
  private val sharedPreferences: SharedPreferences
  internal val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
  private val deviceId: String
  private val flashController = FlashController(context, this)
  private val api = Api()
  /**
   * A set, so subscribing the same callback twice keeps one entry; notifyNewEvent tells each one
   * of every event in turn.
   */
  private val callbacks = hashSetOf<SyviTiaCallback?>()
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Default coordinates, sent until startSearch or updateLocation replaces them.
   */
  private var lat: Double = 50.45001
  private var lon: Double = 30.62001
  /**
   * Pairs of start string and duration from the latest non-empty light show; state reuses them to
   * restart flashing after a pause.
   */
  private var triggers = emptyList<Pair<String, Float>>()

  /**
   * Checksum of the show held in triggers; a differing checksum from ping or state makes lightShow
   * fetch the show again.
   */
  private var checksum: String? = null
  private var eventId: String? = null

  init {
    sharedPreferences = context.getSharedPreferences("com.syvitia.preferences", Context.MODE_PRIVATE)
    val storedUuid = sharedPreferences.getString(KEY_UUID, null)
    // Created once and kept in preferences, so the id stays the same across app restarts until the
    // app's data is cleared.
    deviceId = if (storedUuid == null) {
      UUID.randomUUID().toString().toUpperCase().also {
        sharedPreferences.edit().putString(KEY_UUID, it).apply()
      }
    } else {
      storedUuid
    }
    Log.d(TAG, "generated uuid = $deviceId")

    // Search only begins after the clock sync, since ping compares start times against the
    // corrected clock.
    syncTime()
  }

  private fun activateByTriggers(triggers: List<Pair<String, Float>>) {
    Log.d(TAG, "+setup triggers - ${triggers.size}")
    flashController.activateByTriggers(triggers)
  }

  private fun join(eventId: String) {
    +api.event.join(deviceId, eventId, lat, lon).ioAndMain()
        .subscribe({
          Log.d(TAG, "+Join: $it")
          // A failed or unknown join result falls back to the search loop rather than retrying
          // join.
          if (it.success == true) {
            Log.d(TAG, "Joined")
            ping(eventId)
          } else {
            Log.d(TAG, "Failed to join")
            repeatSearch()
          }
        }, {
          Log.d(TAG, "-Join: $it")
          repeatSearch()
        })
  }

  private fun lightShow(eventId: String) {
    +api.event.lightShow(eventId, deviceId).ioAndMain()
        .subscribe({
          Log.d(TAG, "+LightShow: $it")
          if (it.success == true) {
            val responseTriggers = it.triggers
            // A null or empty trigger list leaves checksum unchanged, so the next differing
            // checksum from ping or state requests the show again.
            if (responseTriggers != null && responseTriggers.isNotEmpty()) {
              checksum = it.checksum
              triggers = responseTriggers.map { Pair(it.start, it.duration) }
              activateByTriggers(triggers)
            }
          }
        }, {
          Log.d(TAG, "-LightShow: $it")
        })
  }

  private fun notifyNewEvent(event: SyviTiaCallback.Event) {
    callbacks.forEach { it?.onNewEvent(event) }
  }

  private fun pauseFlash() {
    Log.d(TAG, "pause flash")
    flashController.stop()
  }

  private fun ping(eventId: String) {
    +api.event.ping(deviceId, eventId, lat, lon).ioAndMain()
        .subscribe({
          Log.d(TAG, "+Ping: $it")
          if (it.lightshowReady == true && checksum != it.checksum) {
            Log.d(TAG, "+Ping: light show is ready")
            lightShow(eventId)
          }

          notifyNewEvent(SyviTiaCallback.PingEvent(it.startAt, it.status))

          // A missing start time maps to Long.MAX_VALUE, which the clock never reaches, so pinging
          // continues until a start time arrives.
          val startTimeInMillis = if (it.startAt.isNullOrEmpty()) {
            Long.MAX_VALUE
          } else {
            format.parse(it.startAt).time
          }
          // Example: if SNTP time ran 2000 ms ahead of the device, timeOffset is 2000 and state
          // begins when the device clock reads two seconds before startAt.
          if (System.currentTimeMillis() + timeOffset >= startTimeInMillis) {
            Log.d(TAG, "+Ping it's time -> state")
            state()
          } else {
            Log.d(TAG, "+Ping it's not time yet -> ping")
            repeatPing()
          }
        }, {
          Log.d(TAG, "-Ping: $it")
          repeatPing()
        })
  }

  private val repeatPingTask = Runnable {
    if (eventId != null) {
      ping(eventId!!)
    } else {
      Log.d(TAG, "repeatPingTask eventId is null")
    }
  }

  private fun repeatPing() {
    Log.d(TAG, "ping will be repeated in 5 sec")
    // Removing first keeps at most one pending ping, so a reply arriving during a wait does not
    // stack a second loop.
    handler.removeCallbacks(repeatPingTask)
    handler.postDelayed(repeatPingTask, pingRepeatTime)
  }

  private val repeatSearchTask = Runnable {
    startSearch(lat, lon)
  }

  private fun repeatSearch() {
    Log.d(TAG, "search will be repeated in 10 sec")
    handler.removeCallbacks(repeatSearchTask)
    handler.postDelayed(repeatSearchTask, searchRepeatTime)
  }

  private fun repeatState() {
    notifyNewEvent(SyviTiaCallback.Event("state will be repeated in 5 sec"))
    Log.d(TAG, "state will be repeated in 5 sec")
    handler.removeCallbacks(repeatStateTask)
    handler.postDelayed(repeatStateTask, 5_000L)
  }

  private fun startSearch(lat: Double?, lon: Double?) {
    if (lat != null) this.lat = lat
    if (lon != null) this.lon = lon

    // A direct call cancels a queued retry so it does not run a second search later.
    handler.removeCallbacks(repeatSearchTask)
    notifyNewEvent(SyviTiaCallback.Event("Searching"))
    +api.event.search(deviceId, "atlas", this.lat, this.lon).ioAndMain()
        .subscribe({
          Log.d(TAG, "+Search: $it")
          if (it.error == true) {
            notifyNewEvent(SyviTiaCallback.Event("Event not found."))
            repeatSearch()
          } else {
            eventId = it.eventId
            notifyNewEvent(SyviTiaCallback.SearchEvent(it.title, it.description, it.startAt))
            val localEventId = eventId
            // An event that is found but not open for joining is searched for again after
            // searchRepeatTime.
            if (localEventId != null && it.joiningOpened == true) {
              join(localEventId)
            } else {
              Log.d(TAG, "Event isn't opened")
              repeatSearch()
            }
          }
        }, {
          Log.d(TAG, "-Search: $it")
          notifyNewEvent(SyviTiaCallback.Event("-No events found"))
          repeatSearch()
        })
  }

  private fun state() {
    eventId?.let { currentEventId ->
      +api.event.state(currentEventId, deviceId).ioAndMain()
          .subscribe({
            // isPaused true stops flashing and keeps polling, false with stored triggers restarts
            // them, and null does neither.
            if (it.isPaused == true) {
              Log.d(TAG, "+State: paused")
              pauseFlash()
              repeatState()
            } else if (it.isPaused == false && triggers.isNotEmpty()) {
              activateByTriggers(triggers)
            }
            // A finished show tears everything down, then the search loop restarts to find the
            // next event; otherwise polling continues unless paused, since the paused branch has
            // already scheduled it.
            if (it.isFinished == true) {
              Log.d(TAG, "+State: finished")
              stop()
              repeatSearch()
            } else if (it.isPaused != true) {
              // A running show is polled on, so a later pause or finish is seen.
              repeatState()
            }
            if (it.checksum != checksum) {
              Log.d(TAG, "+State: checksum !=")
              lightShow(currentEventId)
            }
          }, {
            Log.d(TAG, "-State")
            repeatState()
          })
    }
  }

  private val repeatStateTask = Runnable {
    state()
  }

  /**
   * Sets timeOffset to SNTP time minus device time at the moment the reply arrives.
   */
  private fun syncTime() {
    // The system property "syvitia.ntp_host" ("host" or "host:port") names another SNTP server.
    val trueTimeRx = TrueTimeRx.build().initializeRx(System.getProperty("syvitia.ntp_host") ?: "time.google.com")
    +trueTimeRx.ioAndMain()
        .subscribe({ trueTimeDate ->
          timeOffset = trueTimeDate.time - System.currentTimeMillis()
          notifyNewEvent(SyviTiaCallback.Event("Time was sync."))
          startSearch(lat, lon)
        }, { trueTimeError ->
          trueTimeError.printStackTrace()
          notifyNewEvent(SyviTiaCallback.Event("Failed to sync time."))
          // Retries straight away with no delay, and search does not start until a sync succeeds.
          syncTime()
        })
  }

  /**
   * Cancels all work and frees the flash controller; the last call repeats what stop already did.
   */
  fun release() {
    stop()
    flashController.release()
    clearSubscriptions()
  }

  /**
   * Sends one start request with fixed arguments; its result only goes to the callbacks and does
   * not feed the search, ping or state loops.
   */
  fun startTest() {
    notifyNewEvent(SyviTiaCallback.Event("Star event"))
    +api.event.start("1", "1").ioAndMain()
        .subscribe({
          notifyNewEvent(SyviTiaCallback.Event("+Started"))
        }, {
          notifyNewEvent(SyviTiaCallback.Event("-Not started"))
        })
  }

  fun stop() {
    flashController.stop()
    handler.removeCallbacks(repeatSearchTask)
    handler.removeCallbacks(repeatPingTask)
    handler.removeCallbacks(repeatStateTask)
    // A reply still in flight would schedule the next step again.
    clearSubscriptions()
    notifyNewEvent(SyviTiaCallback.Event("Stopped"))
  }

  fun subscribe(callback: SyviTiaCallback) {
    callbacks.add(callback)
  }

  fun unsubscribe(callback: SyviTiaCallback) {
    callbacks.remove(callback)
  }

  /**
   * A null leaves that coordinate as it was; new values apply from the next search, join or ping
   * request, and this call does not start one.
   */
  fun updateLocation(lat: Double?, lon: Double?) {
    if (lat != null) this.lat = lat
    if (lon != null) this.lon = lon
  }

  companion object {
    const val KEY_UUID = "858b4913"
    const val TAG = "F_FLASH"
    const val pingRepeatTime = 5_000L
    const val searchRepeatTime = 10_000L
    /**
     * Shared by every Model instance and zero until a sync succeeds.
     */
    var timeOffset: Long = 0L
  }
}
