// Stand-ins for the app's servers: an XRP Ledger node (JSON-RPC and WebSocket, on every node host of the app)
// and the other servers (stubs/README.md), served over TLS on 127.0.0.1:443 and :51234.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.node.ObjectNode
import org.eclipse.jetty.http.HttpHeader
import org.eclipse.jetty.io.Content
import org.eclipse.jetty.server.Handler
import org.eclipse.jetty.server.HttpConfiguration
import org.eclipse.jetty.server.HttpConnectionFactory
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Response
import org.eclipse.jetty.server.SecureRequestCustomizer
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.server.SslConnectionFactory
import org.eclipse.jetty.util.Callback
import org.eclipse.jetty.util.ssl.SslContextFactory
import org.eclipse.jetty.util.thread.QueuedThreadPool
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/** What one HTTP request asked, for the stand-ins to answer. */
class Call(val method: String, val host: String, val path: String, val query: Map<String, String>, val body: String, val headers: Map<String, String>)

/** An HTTP answer. */
class Reply(val status: Int, val body: ByteArray, val type: String = "application/json", val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun json(o: Any, status: Int = 200, headers: Map<String, String> = emptyMap()) =
            Reply(status, JSON.writeValueAsBytes(o), headers = headers)
        fun text(s: String, status: Int) = Reply(status, s.toByteArray(), "text/plain")
    }
}

/** One of the app's other servers: answers a call, or null if the call isn't its. */
fun interface Service {
    fun answer(c: Call): Reply?
}

class StandIns(val data: DataFile, closeMs: Long) {
    @Volatile var ledger: Ledger = data.build()
        private set
    @Volatile var rpc = Rpc(ledger)
        private set
    @Volatile var hub = StreamHub(ledger, rpc)
        private set
    @Volatile var lastActivity = System.currentTimeMillis()
    val services = ArrayList<Service>()
    private val closer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "ledger-close").apply { isDaemon = true } }

    init {
        // Ledgers close on a fixed timer every closeMs (2000 by default from main), not by
        // consensus as on rippled; runCatching drops a close that throws, so the schedule keeps
        // running.
        closer.scheduleAtFixedRate({ runCatching { ledger.close() } }, closeMs, closeMs, TimeUnit.MILLISECONDS)
    }

    /** Starts again from the data file (the control call "reset"). */
    @Synchronized
    fun reset() {
        ledger = data.build()
        rpc = Rpc(ledger)
        hub = StreamHub(ledger, rpc)
    }

    fun handle(c: Call): Reply {
        lastActivity = System.currentTimeMillis()
        if (c.path.startsWith("/_stub/")) return Control(this).answer(c)
        // Any POST to the root whose body is a JSON object with a method field is answered as node
        // JSON-RPC whatever the host, so every host acts as the node; other calls go to the
        // services in order, and the first non-null reply wins.
        if (c.method == "POST" && (c.path == "/" || c.path == "")) {
            val req = runCatching { JSON.readTree(c.body) as ObjectNode }.getOrNull()
            if (req != null && req.has("method")) return rpcReply(req)
        }
        for (s in services) s.answer(c)?.let { return it }
        return Reply.text("Not Found", 404)
    }

    private fun rpcReply(req: ObjectNode): Reply {
        val params = req.path("params").let { if (it.isArray && it.size() > 0 && it[0].isObject) it[0] as ObjectNode else obj() }
        val method = req.path("method").asText("")
        val result = rpc.call(method, params)
        // rippled sends no X-Bearco-Node header; this one carries the last closed index.
        return Reply.json(obj().also { it.set<ObjectNode>("result", result) }, headers = mapOf("X-Bearco-Node" to ledger.closedIndex.toString()))
    }
}

private class Router(private val app: StandIns) : Handler.Abstract() {
    override fun handle(request: Request, response: Response, callback: Callback): Boolean {
        val uri = request.httpURI
        val query = LinkedHashMap<String, String>()
        uri.query?.split('&')?.filter { it.isNotEmpty() }?.forEach { kv ->
            val k = java.net.URLDecoder.decode(kv.substringBefore('='), Charsets.UTF_8)
            query[k] = java.net.URLDecoder.decode(kv.substringAfter('=', ""), Charsets.UTF_8)
        }
        val headers = request.headers.associate { it.name.lowercase() to it.value }
        val body = if (request.method == "GET") "" else Content.Source.asString(request)
        val reply = try {
            app.handle(Call(request.method, Request.getServerName(request), uri.path ?: "/", query, body, headers))
        } catch (e: Exception) {
            Reply.text("stand-in error: $e", 500)
        }
        response.status = reply.status
        response.headers.put(HttpHeader.CONTENT_TYPE, reply.type)
        reply.headers.forEach { (k, v) -> response.headers.put(k, v) }
        response.write(true, ByteBuffer.wrap(reply.body), callback)
        return true
    }
}

fun main(args: Array<String>) {
    val opts = args.toList().chunked(2).associate { it[0].removePrefix("--") to it.getOrElse(1) { "" } }
    val dir = File(opts["dir"] ?: "stubs").absoluteFile
    val ports = (opts["ports"] ?: "443,51234").split(',').map { it.trim().toInt() }
    val idleExit = (opts["idle-exit"] ?: "0").toLong()
    val app = StandIns(DataFile(File(opts["data"] ?: File(dir, "ledger.json").path)), (opts["close-ms"] ?: "2000").toLong())
    app.services.addAll(OtherServers.all(app))

    val server = Server(QueuedThreadPool(200).apply { name = "stand-ins" })
    val ssl = SslContextFactory.Server().apply {
        keyStorePath = File(dir, "server.p12").path
        keyStoreType = "PKCS12"
        setKeyStorePassword("changeit")
        isSniRequired = false
    }
    val config = HttpConfiguration().apply {
        addCustomizer(SecureRequestCustomizer().apply { isSniHostCheck = false })
        sendServerVersion = false
    }
    for (port in ports) {
        server.addConnector(ServerConnector(server, SslConnectionFactory(ssl, "http/1.1"), HttpConnectionFactory(config)).apply {
            host = opts["bind"] ?: "127.0.0.1"
            this.port = port
        })
    }
    val ws = WebSocketUpgradeHandler.from(server) { container ->
        container.idleTimeout = Duration.ofHours(2)
        container.addMapping("/*") { _, _, _ -> StreamSocket(app.hub) { app.lastActivity = System.currentTimeMillis() } }
    }
    ws.handler = Router(app)
    server.handler = ws
    server.start()
    println("stand-ins up on ${ports.joinToString()} (ledger ${app.ledger.closedIndex})")
    System.out.flush()
    val parent = opts["parent-pid"]?.toLongOrNull()?.let { ProcessHandle.of(it).orElse(null) }
    if (idleExit > 0 || parent != null) {
        Thread({
            while (true) {
                Thread.sleep(5_000)
                val idle = System.currentTimeMillis() - app.lastActivity
                // Stop after idleExit seconds without requests, or 30 s after the process that started us ended.
                if ((idleExit > 0 && idle > idleExit * 1000) || (parent != null && !parent.isAlive && idle > 30_000)) {
                    println("idle for ${idle / 1000}s: stopping")
                    runCatching { server.stop() }
                    exitProcess(0)
                }
            }
        }, "idle-exit").apply { isDaemon = true }.start()
    }
    server.join()
}
