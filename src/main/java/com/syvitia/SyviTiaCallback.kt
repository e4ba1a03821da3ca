/*
 * Defines the listener that receives events, either search results or pings, each with a fixed
 * message.
 */
package com.syvitia

interface SyviTiaCallback {
    open class Event(val message: String)
    data class SearchEvent(val title: String?, val description: String?, val startAt: String?) : Event("Event found")
    data class PingEvent(val startAt: String?, val status: Boolean?) : Event("Ping")

    fun onNewEvent(event: Event)
}
