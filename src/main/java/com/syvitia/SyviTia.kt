/*
 * A process-wide singleton that holds one Model and forwards start, stop, location and
 * subscription calls to it. Until init has run, every other call only logs a message and does
 * nothing.
 */
package com.syvitia

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.syvitia.common.Model

object SyviTia {
    private var model: Model? = null

    /**
     * FlashController reads this as a percentage of the measured average flash-on latency and
     * starts each trigger that much earlier. For example, 50 with an average of 40 ms moves each
     * start 20 ms sooner.
     */
    var percent: Int = 0

    @SuppressLint("CheckResult")
    fun init(context: Context, lat: Double?, lon: Double?) {
        Log.d("F_FLASH", "init")
        // A model from an earlier init would go on running beside the new one.
        model?.release()
        model = Model(context)
        // lat and lon may be null and are handed to the new model unchanged.
        model?.updateLocation(lat, lon)
    }

    fun startTest() {
        // This check is needed because the object can be used before init; each forwarding method
        // below repeats it.
        if (model != null) {
            model?.startTest()
        } else {
            Log.d("F_FLASH", "SyviTia is null, you must initialize at first!")
        }
    }

    fun stop() {
        if (model != null) {
            model?.stop()
        } else {
            Log.d("F_FLASH", "SyviTia is null, you must initialize at first!")
        }
    }

    fun subscribe(callback: SyviTiaCallback) {
        if (model != null) {
            model?.subscribe(callback)
        } else {
            Log.d("F_FLASH", "SyviTia is null, you must initialize at first!")
        }
    }

    fun unsubscribe(callback: SyviTiaCallback) {
        if (model != null) {
            model?.unsubscribe(callback)
        } else {
            Log.d("F_FLASH", "SyviTia is null, you must initialize at first!")
        }
    }

    fun updateLocation(lat: Double?, lon: Double?) {
        if (model != null) {
            model?.updateLocation(lat, lon)
        } else {
            Log.d("F_FLASH", "SyviTia is null, you must initialize at first!")
        }
    }
}
