// Stand-in for the festival's REST API, which can't be had here. It serves every endpoint the app
// calls from the JSON files of a data folder, keeps what the app sends (likes, users, positions,
// photos, push ids) in memory, and listens on 127.0.0.1.
// Run alone: mvn test-compile exec:java -Dexec.mainClass=standin.ApiServer -Dexec.classpathScope=test -Dexec.args="stubs/data 8080"
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.atomic.AtomicBoolean

class ApiServer(private val dataDir: File, port: Int = 0) {
    private val mapper = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    private lateinit var artists: ArrayNode
    private lateinit var songs: ObjectNode
    private lateinit var contests: ArrayNode
    private lateinit var photos: ArrayNode
    private lateinit var users: ArrayNode
    private val lists = HashMap<String, JsonNode>()
    private var artistsVersion = 1

    /** Device ids that like each artist, and facebook ids that like each photo. */
    private val artistLikes = HashMap<Int, MutableSet<String>>()
    private val photoLikes = HashMap<Long, MutableSet<String>>()
    private val uploads = HashMap<String, ByteArray>()
    val pushIds = ArrayList<JsonNode>()
    val requests = ArrayList<String>()

    fun start(): ApiServer {
        load()
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                reply(exchange, 500, mapper.createObjectNode().put("message", e.toString()))
            }
        }
        server.start()
        return this
    }

    private val stopped = AtomicBoolean()

    // Not under the lock that handle() takes: server.stop waits for the thread that runs handle().
    fun stop() {
        if (stopped.compareAndSet(false, true)) server.stop(0)
    }

    /** Reads the data folder again; "{base}" in its texts becomes this server's address. */
    @Synchronized
    fun load() {
        fun read(name: String): JsonNode {
            val file = File(dataDir, name)
            return if (file.exists()) mapper.readTree(file.readText().replace("{base}", baseUrl)) else mapper.createArrayNode()
        }
        artists = read("artists.json") as ArrayNode
        songs = read("songs.json").let { it as? ObjectNode ?: mapper.createObjectNode() }
        contests = read("contests.json") as ArrayNode
        photos = read("photos.json") as ArrayNode
        users = read("users.json") as ArrayNode
        for (name in listOf("faqs", "infos", "socials", "ytmusics", "scheme", "sponsors", "promos")) lists[name] = read("$name.json")
        artistsVersion = read("version.json").path("v").asInt(1)
        artistLikes.clear()
        artists.forEach { artistLikes[it["id"].asInt()] = HashSet() }
        photoLikes.clear()
        photos.forEach { photoLikes[it["id"].asLong()] = HashSet() }
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimEnd('/').removePrefix("/")
        val query = params(exchange.requestURI.rawQuery)
        val method = exchange.requestMethod
        val body = exchange.requestBody.readBytes()
        requests.add("$method /$path")
        println("stand-in API: $method ${exchange.requestURI}")
        val parts = path.split('/')
        if (parts[0] == "files") {
            val name = parts.drop(1).joinToString("/")
            val bytes = uploads[name] ?: File(dataDir, "files/$name").takeIf { it.isFile }?.readBytes()
            return if (bytes == null) reply(exchange, 404, null) else replyBytes(exchange, bytes)
        }
        if (parts.size < 3 || parts[0] != "api" || parts[1] != "v1") return reply(exchange, 404, null)
        val route = parts.drop(2)
        val json = if (body.isNotEmpty() && exchange.requestHeaders.getFirst("Content-Type")?.contains("json") == true) mapper.readTree(body) else null
        when {
            route == listOf("artists") && method == "GET" -> reply(exchange, 200, mapper.createArrayNode().apply {
                artists.forEach { add(artistFor(it, query["device"])) }
            })
            route.size == 2 && route[0] == "artists" && method == "GET" ->
                findArtist(route[1])?.let { reply(exchange, 200, artistFor(it, query["device"])) } ?: reply(exchange, 404, null)
            route.size == 3 && route[0] == "artists" && route[2] == "songs" -> reply(exchange, 200, songs.path(route[1]).takeUnless { it.isMissingNode } ?: mapper.createArrayNode())
            route.size == 2 && route[0] == "artists" && method == "PATCH" -> {
                val artist = findArtist(route[1]) ?: return reply(exchange, 404, null)
                val device = json!!["device"].asText()
                val likes = artistLikes.getOrPut(artist["id"].asInt()) { HashSet() }
                if (json["increase"].asBoolean()) likes.add(device) else likes.remove(device)
                reply(exchange, 200, artistFor(artist, device))
            }
            route == listOf("artistscache") -> reply(exchange, 200, mapper.createObjectNode().put("v", artistsVersion))
            route == listOf("favs") -> {
                user(query["fb_id"], query["access_token"]) ?: return reply(exchange, 401, message("Unknown user"))
                val ids = query.all("id[]")
                reply(exchange, 200, mapper.createObjectNode().put("image", "${baseUrl}files/share.png?ids=${ids.joinToString(",")}"))
            }
            route == listOf("contests") -> reply(exchange, 200, mapper.createArrayNode().apply {
                contests.forEach { contest ->
                    add((contest as ObjectNode).deepCopy().put("count_photos", photos.count { it["contest_id"].asLong() == contest["id"].asLong() }))
                }
            })
            route.size == 2 && route[0] == "contests" -> {
                val contestId = route[1].toLong()
                val sorted = photos.filter { it["contest_id"].asLong() == contestId }.sortedByDescending {
                    if (query["sort"] == "rate") photoLikes[it["id"].asLong()]!!.size.toLong() else it["timestamp"].asLong()
                }
                val offset = query["offset"]?.toInt() ?: 0
                val limit = query["limit"]?.toInt() ?: sorted.size
                reply(exchange, 200, mapper.createArrayNode().apply {
                    sorted.drop(offset).take(limit).forEach { add(photoFor(it, query["fb_id"])) }
                })
            }
            route == listOf("contestmember") || (route.size == 2 && route[0] == "contestmember") -> {
                val user = user(query["fb_id"], query["access_token"]) ?: return reply(exchange, 401, message("Unknown user"))
                val own = photos.firstOrNull { it["contest_id"].asText() == route.getOrNull(1) && it["user_fb_id"].asText() == user["fb_id"].asText() }
                if (own == null) reply(exchange, 404, message("No photo")) else reply(exchange, 200, photoFor(own, user["fb_id"].asText()))
            }
            route == listOf("photos") && method == "POST" -> addPhoto(exchange, multipart(exchange, body))
            route.size == 2 && route[0] == "photos" && method == "DELETE" -> {
                val form = params(String(body, UTF_8))
                val user = user(form["fb_id"], form["access_token"]) ?: return reply(exchange, 401, message("Unknown user"))
                val index = photos.indexOfFirst { it["id"].asText() == route[1] }
                if (index < 0) return reply(exchange, 404, message("No photo"))
                if (photos[index]["user_fb_id"].asText() != user["fb_id"].asText()) return reply(exchange, 403, message("Not your photo"))
                photos.remove(index)
                reply(exchange, 200, null)
            }
            route.size == 2 && route[0] == "likephoto" -> {
                val user = user(json!!["fb_id"].asText(), json["access_token"].asText()) ?: return reply(exchange, 401, message("Unknown user"))
                val photo = photos.firstOrNull { it["id"].asText() == route[1] } ?: return reply(exchange, 404, message("No photo"))
                val likes = photoLikes.getOrPut(photo["id"].asLong()) { HashSet() }
                if (json["increase"].asBoolean()) likes.add(user["fb_id"].asText()) else likes.remove(user["fb_id"].asText())
                reply(exchange, 200, photoFor(photo, user["fb_id"].asText()))
            }
            route == listOf("auth") && method == "POST" -> {
                val fbId = json!!["fb_id"].asText()
                val user = (users.firstOrNull { it["fb_id"].asText() == fbId } as ObjectNode?) ?: users.addObject().put("fb_id", fbId)
                user.put("access_token", json["access_token"].asText()).put("name", json["name"].asText())
                    .put("image", json["image"].asText()).put("show_geo", json["show_geo"].asBoolean())
                    .put("device", json["device"].asText()).put("email", json["email"].asText())
                    .put("fb_link", json.path("fb_link").asText(""))
                reply(exchange, 200, publicUser(user))
            }
            route == listOf("auth") && method == "PATCH" -> {
                val user = user(json!!["fb_id"].asText(), json["access_token"].asText()) ?: return reply(exchange, 401, message("Unknown user"))
                user.put("show_geo", json["show_geo"].asBoolean())
                reply(exchange, 200, publicUser(user))
            }
            route == listOf("friends") -> {
                val user = user(query["fb_id"], query["access_token"]) ?: return reply(exchange, 401, message("Unknown user"))
                reply(exchange, 200, mapper.createArrayNode().apply {
                    users.filter { it !== user && it.path("show_geo").asBoolean(true) && it.has("lat") }.forEach {
                        addObject().put("id", it["fb_id"].asText()).put("name", it["name"].asText())
                            .put("lat", it["lat"].asDouble()).put("lng", it["lng"].asDouble()).put("image", it.path("image").asText(""))
                    }
                })
            }
            route == listOf("locations") -> {
                val user = user(json!!["fb_id"].asText(), json["access_token"].asText()) ?: return reply(exchange, 401, message("Unknown user"))
                user.put("lat", json["lat"].asDouble()).put("lng", json["lng"].asDouble())
                reply(exchange, 200, mapper.createObjectNode())
            }
            route == listOf("onesignal") -> {
                pushIds.add(json!!)
                reply(exchange, 200, mapper.createObjectNode())
            }
            route == listOf("options", "image_scheme") -> reply(exchange, 200, lists["scheme"])
            route.size == 1 && lists.containsKey(route[0]) -> reply(exchange, 200, lists[route[0]])
            else -> reply(exchange, 404, message("No such endpoint"))
        }
    }

    /** The preview URLs of every artist's songs. */
    fun previewUrls(): List<String> = synchronized(this) { songs.flatMap { it.map { song -> song["preview_url"].asText() } } }

    private fun findArtist(id: String) = artists.firstOrNull { it["id"].asText() == id }

    private fun artistFor(artist: JsonNode, device: String?): ObjectNode {
        val likes = artistLikes[artist["id"].asInt()].orEmpty()
        return (artist as ObjectNode).deepCopy().put("likes", artist.path("likes").asInt(0) + likes.size)
            .put("is_liked", device != null && device in likes)
    }

    private fun photoFor(photo: JsonNode, fbId: String?): ObjectNode {
        val likes = photoLikes[photo["id"].asLong()].orEmpty()
        return (photo as ObjectNode).deepCopy().put("likes", likes.size).put("is_liked", fbId != null && fbId in likes)
    }

    private fun user(fbId: String?, token: String?): ObjectNode? =
        users.firstOrNull { it["fb_id"].asText() == fbId && it.path("access_token").asText() == token } as ObjectNode?

    /** A user without the token, device and email the app sent. */
    fun publicUser(user: JsonNode): ObjectNode = (user as ObjectNode).deepCopy().apply {
        remove(listOf("access_token", "device", "email", "lat", "lng"))
    }

    fun user(fbId: String): JsonNode? = synchronized(this) { users.firstOrNull { it["fb_id"].asText() == fbId } }

    private fun addPhoto(exchange: HttpExchange, form: Map<String, Part>) {
        val fbId = form["fb_id"]?.text
        val user = user(fbId, form["access_token"]?.text) ?: return reply(exchange, 401, message("Unknown user"))
        val image = form["image"] ?: return reply(exchange, 400, message("No image"))
        val id = (photos.maxOfOrNull { it["id"].asLong() } ?: 0) + 1
        uploads["upload-$id.jpg"] = image.bytes
        val photo = photos.addObject().put("id", id).put("contest_id", form["contest_id"]!!.text.toLong())
            .put("timestamp", System.currentTimeMillis() / 1000).put("image", "${baseUrl}files/upload-$id.jpg")
            .put("preview", "${baseUrl}files/upload-$id.jpg").put("likes", 0).put("place", 0)
            .put("show_fb", form["show_fb"]?.text?.toBoolean() ?: false).put("user_name", user["name"].asText())
            .put("user_fb_id", user["fb_id"].asText()).put("user_fb_link", user.path("fb_link").asText(""))
            .put("user_image", user.path("image").asText(""))
        photoLikes[id] = HashSet()
        reply(exchange, 200, photoFor(photo, fbId))
    }

    class Part(val bytes: ByteArray) {
        val text get() = String(bytes, UTF_8)
    }

    /** Splits a multipart/form-data body into its named parts. */
    private fun multipart(exchange: HttpExchange, body: ByteArray): Map<String, Part> {
        val boundary = ("--" + exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")).toByteArray(UTF_8)
        val parts = HashMap<String, Part>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headerStart = start + boundary.size + 2
            val next = indexOf(body, boundary, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            val headers = String(body, headerStart, headerEnd - headerStart, UTF_8)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) parts[name] = Part(body.copyOfRange(headerEnd + 4, next - 2))
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    class Params(private val values: List<Pair<String, String>>) {
        operator fun get(name: String) = values.firstOrNull { it.first == name }?.second
        fun all(name: String) = values.filter { it.first == name }.map { it.second }
    }

    private fun message(text: String) = mapper.createObjectNode().put("message", text)

    private fun reply(exchange: HttpExchange, code: Int, json: JsonNode?) {
        val bytes = json?.let { mapper.writeValueAsBytes(it) } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun replyBytes(exchange: HttpExchange, bytes: ByteArray) {
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** A query or form body's values, decoded; the light-show stand-in reads its queries so too. */
        fun params(raw: String?) = Params(raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        })

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer(File(args.getOrElse(0) { "stubs/data" }), args.getOrElse(1) { "8080" }.toInt()).start()
            println("stand-in API listening at ${server.baseUrl}")
        }
    }
}
