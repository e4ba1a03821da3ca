/*
 * Schedules camera-flash pulses on a main-thread Handler from pairs of start time and duration.
 * Start strings are parsed with the model's date format and compared against the wall clock
 * shifted by Model.timeOffset. They are then converted to the uptime base that postAtTime needs. A
 * new schedule first cancels every pending callback on this handler, and stop also forces the
 * flash off. The calibration routine countDelays sums the measured switch-on times into avgDelays,
 * which together with SyviTia.percent moves each start earlier.
 */
package com.syvitia.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.syvitia.SyviTia
import com.syvitia.flash.FlashCameraManager
import java.text.ParseException

internal class FlashController(context: Context, private val model: Model) {
    private val handler = Handler(Looper.getMainLooper())
    private val flashCameraManager = FlashCameraManager.getInstance()
    private val step = 20L
    private var beginDelay = 120L
    private var beginStart = 500L
    private var onDelays = 0L
    private var times = 0
    private var avgDelays = 0L
    init {
        flashCameraManager.init(context)
    }
    // Repeatedly switches the flash on and off to measure the switching latency;
    // the resulting average shifts the trigger times in activateByTriggers.
    private fun countDelays(start: Long, duration: Long) {
        handler.postDelayed(object : Runnable {
            override fun run() {
                val startOn = System.currentTimeMillis() + Model.timeOffset
                flashCameraManager.turnOnFlash()
                val endOn = System.currentTimeMillis() + Model.timeOffset
                Log.d("F_FLASH", "on delay = ${endOn - startOn}")
                onDelays += endOn - startOn
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val startOff = System.currentTimeMillis() + Model.timeOffset
                        flashCameraManager.turnOffFlash()
                        val endOff = System.currentTimeMillis() + Model.timeOffset
                        Log.d("F_FLASH", "off delay = ${endOff - startOff}")
                        // Each round shortens the delay by 20 ms and the start by 60 ms, so the
                        // starts go 440, 380, 320, 260, 200 and the on-times 100 down to 20. Six
                        // on-measurements are taken, and times is 6 when the average is computed,
                        // so the divisor is never zero.
                        if (times++ < 5) {
                            beginDelay -= step
                            beginStart -= step * 3
                            countDelays(beginStart, beginDelay)
                        } else {
                            avgDelays = onDelays / times
                            Log.d("F_FLASH", "END: times = $times, avg. = $avgDelays")
                        }
                    }
                }, duration)
            }
        }, start)
    }
    @Throws(ParseException::class)
    fun activateByTriggers(triggers: List<Pair<String, Float>>) {
        // Clears the earlier schedule so pulses from the old and new lists cannot interleave.
        stop()
        val triggerTimes = triggers.map {
            // avgDelays stays 0 until calibration ends, so until then no shift is applied.
            val timeDelay = ((SyviTia.percent / 100f) * avgDelays).toLong()
            // A malformed string throws ParseException here. This aborts the whole list after stop
            // has already cleared the old schedule.
            val startAt = model.format.parse(it.first).time - timeDelay
            val now = System.currentTimeMillis() + Model.timeOffset
            // Starts that are already past map to null and are skipped below.
            if (startAt > now) {
                // Converts to the uptime clock. A start 5000 ms ahead with uptime 100000 is posted
                // at 105000, and a duration of 1.5 seconds becomes 1500 ms.
                startAt - now + SystemClock.uptimeMillis() to (it.second * 1000).toLong()
            } else {
                Log.d("F_FLASH", "Start time has passed")
                null
            }
        }

        for (t in triggerTimes) {
            t?.let {
                val startAt = it.first
                val endAt = startAt + it.second
                handler.postAtTime(object : Runnable {
                    override fun run() {
                        flashCameraManager.turnOnFlash()
                    }
                }, startAt)
                handler.postAtTime(object : Runnable {
                    override fun run() {
                        flashCameraManager.turnOffFlash()
                    }
                }, endAt)
            }
        }
    }
    fun release() {
        // Failures while releasing the camera are swallowed.
        runCatching {
            flashCameraManager.release()
        }
    }
    fun stop() {
        // A null token removes all callbacks and messages, including pending calibration
        // runnables.
        handler.removeCallbacksAndMessages(null)
        runCatching {
            flashCameraManager.turnOffFlash()
        }
    }
}
