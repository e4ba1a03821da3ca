// Stand-ins for the light-show server (which commands the phones of a live show) and for an SNTP
// time server, neither of which can be had here. LightShowServer runs one event from a data file:
// {"eventId", "title", "description", "startInSeconds", "triggers": [{"atSeconds", "duration", "level"}]},
// times counted from when it starts; it answers search, join, ping, lightShow and state from the
// event and the clock, and the host can pause or finish the show. SntpServer answers with this
// machine's clock plus an offset. Both listen on 127.0.0.1.
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

class LightShowServer(eventFile: File) {
    private val mapper = ObjectMapper()
    private val event: JsonNode = mapper.readTree(eventFile)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private val startedAt = System.currentTimeMillis()
    val startAt = startedAt + (event.path("startInSeconds").asDouble(0.0) * 1000).toLong()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"
    val joined = ArrayList<String>()

    @Volatile
    var paused = false

    @Volatile
    var finished = false

    /** The times (ms since the epoch) at which the triggers switch on. */
    val triggerTimes: List<Long> = event.path("triggers").map { startAt + (it["atSeconds"].asDouble() * 1000).toLong() }

    private val checksum = Integer.toHexString(event.path("triggers").toString().hashCode())

    fun start(): LightShowServer {
        server.createContext("/event/") { exchange ->
            val query = ApiServer.params(exchange.requestURI.rawQuery)
            println("stand-in light show: ${exchange.requestURI}")
            val now = System.currentTimeMillis()
            val id = event["eventId"].asText()
            val reply = mapper.createObjectNode()
            when (exchange.requestURI.path.removePrefix("/event/")) {
                "search" -> if (finished) reply.put("error", true).put("errorMsg", "No event") else reply.put("eventId", id)
                    .put("title", event["title"].asText()).put("description", event["description"].asText()).put("status", true)
                    .put("startAt", format.format(Date(startAt))).put("isCountdown", now < startAt).put("joiningOpened", true).put("error", false)
                "join" -> if (query["eventId"] == id) {
                    synchronized(joined) { joined.add(query["deviceId"].orEmpty()) }
                    reply.put("success", true).put("successMsg", "Joined")
                } else reply.put("success", false).put("error", true).put("errorMsg", "No such event")
                "ping" -> reply.put("status", true).put("startAt", format.format(Date(startAt))).put("isCountdown", now < startAt)
                    .put("lightshowReady", true).put("checksum", checksum).put("error", false)
                "lightShow" -> {
                    reply.put("success", true).put("startAt", format.format(Date(startAt))).put("checksum", checksum)
                    val triggers = reply.putArray("triggers")
                    event.path("triggers").forEachIndexed { i, trigger ->
                        triggers.addObject().put("start", format.format(Date(triggerTimes[i])))
                            .put("duration", trigger["duration"].asDouble()).put("level", trigger.path("level").asDouble(1.0))
                    }
                }
                "state" -> reply.put("isPaused", paused).put("isCountdown", now < startAt).put("checksum", checksum)
                    .put("isFinished", finished).put("error", false)
                "lightshow_start" -> reply.put("success", true)
            }
            val bytes = mapper.writeValueAsBytes(reply)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}

class SntpServer(private val offsetMs: Long = 0) {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val address: String get() = "127.0.0.1:${socket.localPort}"

    fun start(): SntpServer {
        thread(isDaemon = true, name = "stand-in SNTP") {
            val buffer = ByteArray(48)
            while (!socket.isClosed) {
                val request = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(request)
                } catch (e: Exception) {
                    break
                }
                val now = System.currentTimeMillis() + offsetMs
                val reply = ByteArray(48)
                // The version is always 3, whatever the client sent, whereas a standard SNTP
                // server copies the version number from the request.
                reply[0] = 0x1C // version 3, mode 4 (server)
                reply[1] = 1 // stratum 1
                System.arraycopy(buffer, 40, reply, 24, 8) // originate = the client's transmit time
                // Receive and transmit carry one clock reading taken after the packet arrived, and
                // the reference timestamp stays unset; a standard server stamps arrival and
                // departure separately.
                writeTimestamp(reply, 32, now)
                writeTimestamp(reply, 40, now)
                socket.send(DatagramPacket(reply, reply.size, request.socketAddress))
            }
        }
        return this
    }

    private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000 + 2208988800L
        val fraction = (time % 1000) * 0x100000000L / 1000
        for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    fun stop() = socket.close()
}
