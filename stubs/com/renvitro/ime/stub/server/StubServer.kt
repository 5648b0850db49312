package com.renvitro.ime.stub.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the app's own backend, its S3-compatible object storage and its IM service, none of
 * which can be had here. One loopback HTTP server (the JDK's) answers all three:
 * - the backend API under `/ime/` (the app's `customBusinessServer + "ime/"`), in the envelope
 *   `{code, msg, data, timestamp}` with the code and message repeated in the `X-Boya-Resp-Code` and
 *   `X-Boya-Resp-Msg` headers that the app's StateCodeInterceptor reads;
 * - the object store at `/<bucket>/<key>`, path-style, for the app's S3 client ([ObjectStore]);
 * - the IM service under `/im/` for the `cn.wildfirechat` client stand-in ([ImHub]).
 *
 * All state is made by requests and kept in memory. Tests start it with [start] and stop it with
 * [stop]; `main` starts it for a run of the app. Features add their endpoints with [api] or [route].
 */
class StubServer(val host: String = "127.0.0.1") {

    private val routes = CopyOnWriteArrayList<Route>()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Where the server writes what a real one would send elsewhere (SMS codes) and its errors. */
    var log: (String) -> Unit = { println("[stub-server] $it") }

    /** The release app/version/info offers (the fields of the app's UpgradeInfo), none by default. */
    @Volatile
    var release: Map<String, Any?>? = null

    /** The TURN address that app/config hands out; a setting, as no TURN server runs here. */
    var turnServer: String = "$host:3478"

    var port: Int = 0
        private set

    /** The app's `customBusinessServer`: the API is at `baseUrl + "ime/"`. */
    val baseUrl: String get() = "http://$host:$port/"

    val accounts = Accounts(this)
    val objects = ObjectStore(this)
    val im = ImHub(this)
    val teams = Teams(this)
    val groups = Groups(this)
    val contacts = Contacts(this)
    val vault = Vault(this)
    val offers = Offers(this)
    val outerContacts = OuterContacts(this)
    val equipment = Equipment(this)
    val kgc = Kgc(this)
    val pushes = Pushes(this)
    val calls = Calls(this)
    val callConfig = CallConfig(this)
    val settings = Settings(this)
    val releases = Releases(this)
    val indexes = Indexes(this)
    val completions = Completions(this)

    init {
        api("GET", "app/config", auth = false) {
            val origin = "http://$host:$port"
            mapOf(
                "avatarPath" to "avatar/",
                "singleFilePath" to "single/",
                "groupFilePath" to "group/",
                "teamSecretFile" to "team-secret/",
                "userSecretFile" to "user-secret/",
                "ossEndPoint" to origin,
                "ossBucket" to ObjectStore.PUBLIC_BUCKET,
                "priOssBucket" to ObjectStore.PRIVATE_BUCKET,
                "ossDomain" to "$origin/${ObjectStore.PUBLIC_BUCKET}",
                "imPrefix" to im.prefix,
                "feedbackImagePath" to "feedback/image/",
                "feedbackLogPath" to "feedback/log/",
                "imEndPoint" to "$host:$port",
                "h5EndPoint" to origin,
                "turnServerEndPoint" to turnServer,
                "smsEnable" to true,
            )
        }
        // No release is published on this server unless a test publishes one in [release].
        api("GET", "app/version/info", auth = false) { release }
        accounts.install()
        objects.install()
        im.install()
        teams.install()
        groups.install()
        contacts.install()
        vault.install()
        offers.install()
        outerContacts.install()
        equipment.install()
        kgc.install()
        calls.install()
        callConfig.install()
        settings.install()
        releases.install()
        indexes.install()
        completions.install()
    }

    /** Starts listening on [port] (0 picks a free one) and returns [baseUrl]. */
    fun start(port: Int = 0): String {
        val server = HttpServer.create(InetSocketAddress(host, port), 0)
        val pool = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        executor = pool
        this.port = server.address.port
        return baseUrl
    }

    fun stop() {
        val server = http
        http = null
        im.close()
        server?.stop(0)
        executor?.shutdownNow()
        executor = null
    }

    /** The last SMS code sent to [phone]: the hook through which a test or the start command reads it. */
    fun smsCode(phone: String): String? = accounts.smsCode(phone)

    /**
     * Adds a backend endpoint at `/ime/<path>`. Path segments `{name}` capture one segment and a
     * last `*` the rest. With [auth] the caller must send a live `X-Boya-Token`, and
     * [Call.user] is its account. The handler's result is the envelope's data, a thrown
     * [ApiError] its code and message.
     */
    fun api(method: String, path: String, auth: Boolean = true, handler: (Call) -> Any?) =
        route(method, "/ime/$path", auth, handler)

    /**
     * Adds an endpoint at any [path]; a handler may return a [Reply] to answer without the envelope.
     * One added again for the same method and path replaces the earlier (a test's own answer).
     */
    fun route(method: String, path: String, auth: Boolean = false, handler: (Call) -> Any?) {
        val route = Route(method, path.trim('/').split('/'), auth, handler)
        val same = routes.indexOfFirst { it.method == method && it.pattern == route.pattern }
        if (same >= 0) routes[same] = route else routes += route
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val segments = exchange.requestURI.path.trim('/').split('/')
            for (route in routes) {
                val params = route.match(method, segments) ?: continue
                val call = Call(this, exchange, params)
                val result = try {
                    if (route.auth) call.user = accounts.authenticate(call.header("X-Boya-Token"))
                    route.handler(call)
                } catch (e: ApiError) {
                    Envelope(e.code, e.message ?: "", null)
                }
                write(exchange, result)
                return
            }
            log("no route for $method ${exchange.requestURI}")
            write(exchange, Reply(404, "no route".toByteArray()))
        } catch (e: Exception) {
            // Long polls still open when the server stops fail to answer: nothing to report.
            if (http == null) return
            log("failed ${exchange.requestMethod} ${exchange.requestURI}: ${e.stackTraceToString()}")
            runCatching { write(exchange, Envelope(ERROR, e.toString(), null)) }
        } finally {
            exchange.close()
        }
    }

    private fun write(exchange: HttpExchange, result: Any?) {
        val reply = result as? Reply ?: (result as? Envelope ?: Envelope(SUCCESS, "", result)).let {
            val json = gson.toJson(
                mapOf("code" to it.code, "msg" to it.msg, "data" to it.data, "timestamp" to System.currentTimeMillis())
            )
            Reply(
                200, json.toByteArray(), mapOf(
                    "Content-Type" to "application/json; charset=UTF-8",
                    "X-Boya-Resp-Code" to it.code.toString(),
                    "X-Boya-Resp-Msg" to URLEncoder.encode(it.msg, "UTF-8"),
                )
            )
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bodyless = exchange.requestMethod == "HEAD" || reply.body.isEmpty()
        exchange.sendResponseHeaders(reply.status, if (bodyless) -1 else reply.body.size.toLong())
        if (!bodyless) exchange.responseBody.write(reply.body)
    }

    private class Envelope(val code: Int, val msg: String, val data: Any?)

    private class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: (Call) -> Any?) {
        fun match(method: String, segments: List<String>): Map<String, String>? {
            if (method != this.method) return null
            val params = HashMap<String, String>()
            pattern.forEachIndexed { i, part ->
                when {
                    part == "*" -> {
                        if (i >= segments.size) return null
                        params["*"] = segments.subList(i, segments.size).joinToString("/")
                        return params
                    }
                    i >= segments.size -> return null
                    part.startsWith("{") -> params[part.trim('{', '}')] = segments[i]
                    part != segments[i] -> return null
                }
            }
            return if (pattern.size == segments.size) params else null
        }
    }

    companion object {
        const val SUCCESS = 0
        const val ERROR = -1
        const val USER_NOT_EXIST = 1012
        const val VERIFY_CODE_WRONG = 2002
        const val TOKEN_EXPIRED = 2005
        const val TOKEN_INVALID = 2006
        const val SN_BOUND_TO_OTHERS = 2201

        internal val gson = Gson()
    }
}

/** A failed request: [code] and the message go back in the envelope. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/** An answer written as it is, without the envelope. */
class Reply(val status: Int, val body: ByteArray = ByteArray(0), val headers: Map<String, String> = emptyMap())

/** Starts the server for a run of the app: `[port] [host]`, 9045 and 127.0.0.1 by default. */
fun main(args: Array<String>) {
    val server = StubServer(args.getOrElse(1) { "127.0.0.1" })
    println("[stub-server] listening at " + server.start(args.getOrNull(0)?.toInt() ?: 9045))
}
