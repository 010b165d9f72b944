// Stand-in for the app's REST API (the paths MyVideoV2 and OpenxApi declare), its media host and its
// ad delivery host: an in-process HTTP server on 127.0.0.1 answering from data.json and the request.
package standin.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray
) {
    /** Form fields of an application/x-www-form-urlencoded body. */
    val form: Map<String, String> by lazy { parseParams(String(body, Charsets.UTF_8)) }

    fun header(name: String): String? = headers[name.lowercase()]

    fun int(name: String, default: Int): Int = query[name]?.toIntOrNull() ?: default
}

class Reply(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        private val gson = GsonBuilder().disableHtmlEscaping().create()

        fun json(value: Any?, status: Int = 200) = Reply(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray(Charsets.UTF_8))

        /** The error body APIError and CallbackWrapper read: error and message. */
        fun error(status: Int, error: String, message: String) = json(mapOf("error" to error, "message" to message), status)

        fun empty(status: Int) = Reply(status, "text/plain", ByteArray(0))
    }
}

class HttpError(val reply: Reply) : RuntimeException()

fun fail(status: Int, error: String, message: String): Nothing = throw HttpError(Reply.error(status, error, message))

fun parseParams(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
    val i = it.indexOf('=')
    if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
    else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
}

class StandInServer(val data: Data = Data.load()) {

    private lateinit var server: HttpServer
    private lateinit var executor: ExecutorService
    private lateinit var api: Api
    private lateinit var media: Media

    val port: Int get() = server.address.port

    /** The base URL the app is given, ending in a slash as Retrofit wants. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    private val lock = Any()

    private val routes = ArrayList<Triple<String, Regex, (Request, List<String>) -> Reply>>()

    private fun route(method: String, pattern: String, handler: (Request, List<String>) -> Reply) {
        routes.add(Triple(method, Regex(pattern), handler))
    }

    fun start(): StandInServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        executor = Executors.newCachedThreadPool { r -> Thread(r, "standin-server").apply { isDaemon = true } }
        server.executor = executor
        val base = "http://127.0.0.1:${server.address.port}"
        api = Api(data, base)
        media = Media(data, base, api)
        registerRoutes()
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun registerRoutes() {
        // Token calls: no Bearer token needed
        route("POST", "/v2/auth/token") { r, _ -> api.passwordToken(r.form["username"], r.form["password"]) }
        route("POST", "/v2/auth/token/facebook") { r, _ -> api.facebookToken(r.form["fb_token"]) }
        route("POST", "/v2/auth/token/guest") { _, _ -> api.guestToken() }
        route("POST", "/v2/auth/refresh-token") { r, _ -> api.refresh(r.form["refresh_token"]) }
        // API calls: a known Bearer token is needed
        route("GET", "/v2/me") { r, _ -> api.authedUser(api.session(r)) }
        route("GET", "/v2/channels") { r, _ -> api.channels(api.session(r), r.query["type"]) }
        route("GET", "/v2/channels/([^/]+)/chunk") { r, g -> api.chunk(api.session(r), g[0], r.query["center"] == "true", r.query["datetime"], r.query["endDatetime"]) }
        route("GET", "/v2/channels/([^/]+)/epg") { r, g -> api.epg(api.session(r), g[0], r.query["startDate"], r.query["endDate"], r.query["shift"]) }
        route("GET", "/v2/epg/search") { r, _ -> api.searchEpg(api.session(r), r.query["keyword"], r.query["channels"], r.query["includeChannel"] != "false", r.int("limit", 20), r.int("offset", 0)) }
        route("GET", "/v2/dashboards/main") { r, _ -> api.dashboard(api.session(r), "main", null) }
        route("GET", "/v2/dashboards/videos") { r, _ -> api.dashboard(api.session(r), "videos", null) }
        route("GET", "/v2/dashboards/users/(-?\\d+)") { r, g -> api.dashboard(api.session(r), "user", g[0].toInt()) }
        route("GET", "/v2/videos/search") { r, _ -> api.searchVideo(api.session(r), r.query["keyword"], r.int("limit", 20), r.int("offset", 0)) }
        route("GET", "/v2/videos/categories") { r, _ -> api.categories(api.session(r)) }
        route("POST", "/v2/videos/upload") { r, _ -> api.prepUpload(api.session(r), r.form["title"], r.form["status"], r.form["categories"]) }
        route("GET", "/v2/videos/([^/]+)") { r, g -> api.videoData(api.session(r), g[0]) }
        route("POST", "/v2/([^/]+)/(\\d+)/(like|dislike)") { r, g -> api.likeToggle(api.session(r), g[0], g[1].toInt(), g[2] == "like") }
        route("POST", "/v2/favorites/videos/(\\d+)") { r, g -> api.addFavorite(api.session(r), g[0].toInt()) }
        route("DELETE", "/v2/favorites/videos/(\\d+)") { r, g -> api.removeFavorite(api.session(r), g[0].toInt()) }
        route("GET", "/v2/users/(-?\\d+)") { r, g -> api.user(api.session(r), g[0].toInt()) }
        route("POST", "/v2/users/(-?\\d+)/subscribe") { r, g -> api.subscribeToggle(api.session(r), g[0].toInt()) }
        route("GET", "/v2/users/(-?\\d+)/playlists") { r, g -> api.playlists(api.session(r), g[0].toInt()) }
        route("GET", "/v2/playlists/(\\d+)/videos") { r, g -> api.playlistVideos(api.session(r), g[0].toInt(), r.int("limit", 20), r.int("offset", 0)) }
        route("GET", "/v2/ads/default") { r, _ -> api.defaultAds(api.session(r)) }
        // Media and ad hosts
        route("GET", "/delivery/afr\\.php") { r, _ -> media.openx(r.query["zoneid"]) }
        route("GET", "/delivery/ck\\.php") { r, _ -> media.click(r.query["zoneid"], r.query["bannerid"]) }
        route("GET", "/media/hls/([^/]+)/(\\d+)-(\\d+)\\.m3u8") { _, g -> media.playlist(g[0], g[1].toLong(), g[2].toLong()) }
        route("GET", "/media/hls/([^/]+)/(\\d+)\\.ts") { _, g -> media.segment(g[0], g[1].toLong()) }
        route("GET", "/media/videos/(\\d+)/(hd|sd)\\.mp4") { _, g -> media.videoFile(g[0].toInt(), g[1]) }
        route("GET", "/media/ads/([^/]+)\\.mp4") { _, g -> media.adFile(g[0]) }
        route("GET", "/vast/([^/]+)\\.xml") { _, g -> media.vast(g[0]) }
        route("GET", "/images/(.+)") { _, g -> media.image(g[0]) }
        route("POST", "/upload/(\\d+)") { r, g -> media.upload(g[0].toInt(), r.query["key"], r) }
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val request = Request(
                    exchange.requestMethod,
                    uri.rawPath.let { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") },
                    parseParams(uri.rawQuery ?: ""),
                    exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
                    exchange.requestBody.readBytes()
            )
            val byPath = routes.mapNotNull { (method, regex, handler) -> regex.matchEntire(request.path)?.let { Triple(method, it, handler) } }
            val match = byPath.firstOrNull { it.first == request.method }
            when {
                match != null -> synchronized(lock) { match.third(request, match.second.groupValues.drop(1)) }
                byPath.isNotEmpty() -> Reply.error(405, "method_not_allowed", "${request.method} is not served on ${request.path}")
                else -> Reply.error(404, "not_found", "Nothing is served on ${request.path}")
            }
        } catch (e: HttpError) {
            e.reply
        } catch (e: Exception) {
            Reply.error(500, "server_error", e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.responseHeaders.add("Cache-Control", "no-store")
        val bodyless = reply.body.isEmpty() || exchange.requestMethod == "HEAD"
        exchange.sendResponseHeaders(reply.status, if (bodyless) -1 else reply.body.size.toLong())
        if (!bodyless) exchange.responseBody.use { it.write(reply.body) } else exchange.close()
    }

    companion object {
        /** Starts a server on a free port with the data of stubs/server/data.json. */
        @JvmStatic
        fun start(dataFile: File? = null): StandInServer = StandInServer(Data.load(dataFile)).start()

        /** Runs the server alone until the process is ended; prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.let { File(it) })
            println("Stand-in API server at ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
