package com.syvitia.truetime

import io.reactivex.Single
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date

/**
 * Reads the current time from an SNTP server (RFC 4330) over UDP. The host may carry a port as
 * "host:port"; the default port is 123.
 */
class TrueTimeRx private constructor() {

    fun initializeRx(host: String): Single<Date> = Single.fromCallable {
        val name = host.substringBeforeLast(':')
        val port = if (host.contains(':')) host.substringAfterLast(':').toInt() else NTP_PORT
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val request = ByteArray(PACKET_SIZE)
            // LI 0, version 3, mode 3 (client)
            request[0] = 0x1B
            val requestTime = System.currentTimeMillis()
            writeTimestamp(request, TRANSMIT_OFFSET, requestTime)
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(name), port))
            val response = ByteArray(PACKET_SIZE)
            socket.receive(DatagramPacket(response, response.size))
            Date(System.currentTimeMillis() + clockOffset(response, requestTime, System.currentTimeMillis()))
        }
    }

    companion object {
        private const val NTP_PORT = 123
        private const val PACKET_SIZE = 48
        private const val TIMEOUT_MS = 30_000
        private const val ORIGINATE_OFFSET = 24
        private const val RECEIVE_OFFSET = 32
        private const val TRANSMIT_OFFSET = 40
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

        fun build() = TrueTimeRx()

        /**
         * The server clock minus this one: ((receive - originate) + (transmit - arrival)) / 2.
         * Throws when the reply is not a server's answer to the request sent at requestTime.
         */
        fun clockOffset(response: ByteArray, requestTime: Long, responseTime: Long): Long {
            val mode = response[0].toInt() and 0x7
            val stratum = response[1].toInt() and 0xff
            if (mode != 4 && mode != 5) throw IllegalStateException("Untrusted mode: $mode")
            if (stratum == 0 || stratum > 15) throw IllegalStateException("Untrusted stratum: $stratum")
            if (readTimestamp(response, ORIGINATE_OFFSET) != requestTime) throw IllegalStateException("Reply is not for this request")
            val receiveTime = readTimestamp(response, RECEIVE_OFFSET)
            val transmitTime = readTimestamp(response, TRANSMIT_OFFSET)
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
        }

        fun readTimestamp(buffer: ByteArray, offset: Int): Long {
            val seconds = read32(buffer, offset)
            val fraction = read32(buffer, offset + 4)
            // rounded, so a time written by writeTimestamp reads back to the same millisecond
            return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L + 0x80000000L) / 0x100000000L
        }

        fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
            val seconds = time / 1000 + OFFSET_1900_TO_1970
            val fraction = (time % 1000) * 0x100000000L / 1000
            for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }

        private fun read32(buffer: ByteArray, offset: Int): Long =
            (0..3).fold(0L) { acc, i -> (acc shl 8) or (buffer[offset + i].toLong() and 0xff) }
    }
}
