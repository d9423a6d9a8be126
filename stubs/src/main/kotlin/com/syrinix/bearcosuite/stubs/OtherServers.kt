// Stand-ins for the app's servers other than the XRP Ledger node: token index and stats, xrpscan's token
// list, price charts and chartd, the token trackers, Launch Alerts, the Xaman platform API, the update
// server, the telemetry sink and token icons. All answer from the ledger stand-in's state.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/** A number for JSON: finite, at most 10 significant digits. */
private fun num(v: Double): BigDecimal = if (v.isFinite()) Market.round(v) else BigDecimal.ZERO

private fun ObjectNode.num(k: String, v: Double): ObjectNode = put(k, num(v))

private const val H = 3_600_000L

object OtherServers {
    fun all(app: StandIns): List<Service> = listOf(
        TokenIndex(app), XrpScan(app), Charts(app), Trackers(app), Launches(app), Xaman(app), Updates(app), Telemetry(), Icons(),
    )

    private val controls = ConcurrentHashMap<String, (List<String>, ObjectNode) -> Reply?>()

    /** Control calls of the other stand-ins: /_stub/xaman/..., /_stub/updates, /_stub/telemetry, /_stub/tracked. */
    fun control(app: StandIns, parts: List<String>, body: ObjectNode): Reply? = controls[parts[0]]?.invoke(parts, body)

    fun register(name: String, f: (List<String>, ObjectNode) -> Reply?) {
        controls[name] = f
    }
}

/** Token index (salt.tokenindex.example/v1/tokens), its per-token page (salt.suite.example, salt.tokenstats.example). */
class TokenIndex(private val app: StandIns) : Service {
    fun json(t: TokenStats): ObjectNode {
        val o = obj().put("name", t.name).put("currency", t.issue.currency).put("issuer", t.issue.issuer)
        t.change.forEach { (w, v) -> o.num("pro$w", v) }
        o.num("pro72h", t.change["3d"] ?: 0.0)
        o.put("ammCreatedAt", t.amm.createdAt).put("dateon", t.amm.createdAt)
        t.lastTradeAt?.let { o.put("lastTradeAt", it) }
        o.num("rsi24h", t.rsi24h).num("rsi1h", t.rsi1h)
        o.put("holders", t.holders).put("trustlines", t.trustlines).put("holders24h", t.holders24h).put("trustlines24h", t.trustlines24h)
        o.num("uniqueTraderGrowth", if (t.tradersPrev24h > 0) (t.traders24h - t.tradersPrev24h) * 100.0 / t.tradersPrev24h else t.traders24h * 100.0)
        o.num("vol24hxrp", t.vol24h).num("vol24h", t.vol24h * t.usdPerXrp).num("vol7dxrp", t.vol7d).num("vol7d", t.vol7d * t.usdPerXrp)
        o.num("marketcap", t.marketCap).num("tvl", t.tvl).num("exch", t.price).num("usd", t.price * t.usdPerXrp)
        o.num("supply", t.supply).num("amount", t.supply)
        o.num("trendingScore", t.trendingScore).put("verified", t.verified).num("buyerPressure", t.buyerPressure)
        o.num("top10", t.top10).num("insiderPct", t.largestHolderPct).num("creatorHoldingPercent", t.creatorPct)
        o.num("lpBurnedPercent", t.lpBurnedPct).num("ammLockedPercent", t.ammLockedPct)
        o.put("vol24htx", t.tx24h).put("txns24h", t.tx24h).put("uniqueTraders24h", t.traders24h).put("traders24h", t.traders24h)
        o.num("buyVol24h", t.buyVol24h).num("sellVol24h", t.sellVol24h)
        o.put("amm", t.amm.account)
        return o
    }

    override fun answer(c: Call): Reply? {
        if (c.method != "GET") return null
        return when {
            c.host == "salt.tokenindex.example" && c.path == "/v1/tokens" -> {
                val sort = c.query["sort"] ?: "vol24hxrp"
                val desc = (c.query["order"] ?: "desc") != "asc"
                val all = Market.tokens(app).map { json(it) }
                    .sortedBy { it.path(sort).asDouble(0.0) }.let { if (desc) it.reversed() else it }
                val start = c.query["start"]?.toIntOrNull() ?: 0
                val limit = c.query["limit"]?.toIntOrNull() ?: 100
                val out = obj().put("total", all.size)
                out.putArray("tokens").addAll(all.drop(start).take(limit))
                Reply.json(out)
            }
            (c.host == "salt.suite.example" || c.host == "salt.tokenstats.example") && c.path.startsWith("/v1/token/") -> {
                val id = c.path.removePrefix("/v1/token/")
                val t = Market.find(app, id.substringBefore('_'), id.substringAfter('_', ""))
                    ?: return Reply.json(obj().put("error", "token not found"), 404)
                Reply.json(obj().set<ObjectNode>("token", json(t)))
            }
            else -> null
        }
    }
}

/** xrpscan's token list (api.xrpscan.com/api/v1/tokens): a JSON array ranked by score. */
class XrpScan(private val app: StandIns) : Service {
    override fun answer(c: Call): Reply? {
        if (c.host != "api.xrpscan.com" || c.path != "/api/v1/tokens" || c.method != "GET") return null
        val all = Market.tokens(app).map { t ->
            val score = t.holders + t.vol24h / 10
            obj().put("code", Market.codeOf(t.issue.currency)).put("currency", t.issue.currency).put("issuer", t.issue.issuer)
                .put("name", t.name).num("price", t.price).num("marketcap", t.marketCap).num("supply", t.supply)
                .put("holders", t.holders).put("trustlines", t.trustlines).num("score", score)
                .put("createdAt", java.time.Instant.ofEpochMilli(t.amm.createdAt).toString())
        }
        val desc = (c.query["direction"] ?: "desc") != "asc"
        val sort = c.query["sort"] ?: "score"
        val sorted = all.sortedBy { it.path(sort).asDouble(0.0) }.let { if (desc) it.reversed() else it }
        val offset = c.query["offset"]?.toIntOrNull() ?: 0
        val limit = c.query["limit"]?.toIntOrNull() ?: 100
        return Reply.json(NODES.arrayNode().addAll(sorted.drop(offset).take(limit)))
    }
}

/** Price charts: salt.pricechart.example (chartd history and the index's OHLC) and charts.example (chartd candles). */
class Charts(private val app: StandIns) : Service {
    /** Tokens chartd tracks: "issuer:currency". Untracked ones get 404 not_tracked. */
    val tracked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        OtherServers.register("tracked") { _, _ -> Reply.json(NODES.arrayNode().also { a -> tracked.forEach { a.add(it) } }) }
    }

    private val ranges = mapOf(
        "1H" to H, "24H" to 24 * H, "1D" to 24 * H, "7D" to 168 * H, "14D" to 336 * H, "1M" to 720 * H,
        "3M" to 2160 * H, "1Y" to 8760 * H,
    )
    private val intervals = mapOf(
        "1min" to 60_000L, "1m" to 60_000L, "5m" to 300_000L, "15m" to 900_000L, "30m" to 1_800_000L, "1h" to H,
        "2h" to 2 * H, "4h" to 4 * H, "1d" to 24 * H, "3d" to 72 * H, "1w" to 168 * H, "1M" to 720 * H,
    )

    private fun token(c: Call): TokenStats? = Market.find(app, c.query["issuer"] ?: "", c.query["currency"] ?: "")

    /** Candles of [step] ending now; bars before the pool existed are left out. */
    private fun candles(t: TokenStats, step: Long, n: Int, from: Long? = null): List<DoubleArray> {
        val now = System.currentTimeMillis()
        val first = maxOf(from ?: (now - step * n), t.amm.createdAt - step)
        val start = (first / step) * step
        val out = ArrayList<DoubleArray>()
        var open = Market.priceAt(t.trades, start, t.price)
        var b = start
        while (b <= now) {
            val inBar = t.trades.filter { it.timeMs > b && it.timeMs <= b + step }
            val prices = listOf(open) + inBar.map { it.priceAfter.toDouble() }
            val close = prices.last()
            out.add(doubleArrayOf(b.toDouble(), open, prices.max(), prices.min(), close, inBar.sumOf { it.xrp.toDouble() }))
            open = close
            b += step
        }
        return out.takeLast(n)
    }

    override fun answer(c: Call): Reply? {
        if (c.method != "GET") return null
        return when {
            c.host == "salt.pricechart.example" && c.path == "/chart/v1/history" -> history(c)
            c.host == "salt.pricechart.example" && c.path.startsWith("/v1/ohlc/") -> ohlc(c)
            c.host == "charts.example" && c.path == "/chart/v1/history" -> chartd(c)
            else -> null
        }
    }

    private fun history(c: Call): Reply {
        val t = token(c) ?: return Reply.json(obj().put("error", "unknown token"), 404)
        val now = System.currentTimeMillis()
        val range = c.query["range"] ?: "24H"
        val start = if (range == "ALL") t.amm.createdAt else maxOf(now - (ranges[range] ?: 24 * H), t.amm.createdAt)
        val max = (c.query["max"]?.toIntOrNull() ?: 400).coerceAtLeast(2)
        val pts = ArrayList<Pair<Long, Double>>()
        pts.add(start to Market.priceAt(t.trades, start, t.price))
        t.trades.filter { it.timeMs in (start + 1)..now }.forEach { pts.add(it.timeMs to it.priceAfter.toDouble()) }
        pts.add(now to t.price)
        val thin = if (pts.size <= max) pts else (0 until max).map { pts[it * (pts.size - 1) / (max - 1)] }
        val out = obj().put("start", start).put("now", now)
        val arr = out.putArray("points")
        thin.forEach { (time, p) -> arr.addArray().add(time).add(num(p)).add(0) }
        out.putArray("segments").addObject().put("from", start).put("to", now)
            .put("step", (now - start) / maxOf(thin.size - 1, 1)).put("node_share", 1.0)
        return Reply.json(out, headers = mapOf("X-Bearco-Node" to "127.0.0.1:${app.ledger.closedIndex}"))
    }

    private fun ohlc(c: Call): Reply {
        val id = c.path.removePrefix("/v1/ohlc/")
        val t = Market.find(app, id.substringBefore('_'), id.substringAfter('_', ""))
            ?: return Reply.json(obj().put("error", "unknown token"), 404)
        val step = intervals[c.query["interval"] ?: "1h"] ?: H
        val now = System.currentTimeMillis()
        val range = c.query["range"] ?: "1D"
        val from = if (range == "ALL") t.amm.createdAt else now - (ranges[range] ?: 24 * H)
        val bars = candles(t, step, 5000, from)
        val arr = NODES.arrayNode()
        bars.forEach { b -> arr.addArray().add(b[0].toLong()).add(num(b[1])).add(num(b[2])).add(num(b[3])).add(num(b[4])).add(num(b[5])) }
        return Reply.json(obj().set<ObjectNode>("ohlc", arr))
    }

    private fun chartd(c: Call): Reply {
        val t = token(c) ?: return Reply.json(obj().put("error", "not_tracked"), 404)
        if (t.key !in tracked) return Reply.json(obj().put("error", "not_tracked").put("key", t.key), 404)
        val now = System.currentTimeMillis()
        val out = obj().put("now", now).put("archive_rows", 0).put("supply", num(t.supply))
        val candles = out.putArray("candles")
        val usd = out.putArray("usd")
        if (c.query["source"] != "archive") {
            val step = intervals[c.query["interval"] ?: "1h"] ?: H
            val n = (c.query["n"]?.toIntOrNull() ?: 150).coerceIn(1, 1000)
            for (b in candles(t, step, n)) {
                candles.addArray().add(b[0].toLong()).add(num(b[1])).add(num(b[2])).add(num(b[3])).add(num(b[4])).add(num(b[5])).add(0)
                usd.addArray().add(b[0].toLong()).add(num(Market.usdPerXrp(app, b[0].toLong())))
            }
        }
        return Reply.json(out)
    }
}

/** The token trackers: chartd's registry (charts.example/chart/v1/track) and the new-token tracker (tracker.example/v1/track). */
class Trackers(private val app: StandIns) : Service {
    private val noted: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        OtherServers.register("noted") { _, _ -> Reply.json(NODES.arrayNode().also { a -> noted.forEach { a.add(it) } }) }
    }

    override fun answer(c: Call): Reply? {
        if (c.method != "POST") return null
        val body = runCatching { JSON.readTree(c.body) }.getOrNull() ?: return null
        return when {
            c.host == "charts.example" && c.path == "/chart/v1/track" -> {
                val charts = app.services.filterIsInstance<Charts>().first()
                var added = 0
                for (t in body.path("tokens")) {
                    val s = Market.find(app, t.path("issuer").asText(), t.path("currency").asText()) ?: continue
                    if (charts.tracked.add(s.key)) added++
                }
                Reply.json(obj().put("ok", true).put("added", added))
            }
            c.host == "tracker.example" && c.path == "/v1/track" -> {
                val issuer = body.path("issuer").asText()
                val currency = body.path("currency").asText()
                if (!Xrpl.isAddress(issuer) || currency.isEmpty()) return Reply.json(obj().put("error", "bad token"), 400)
                noted.add("$issuer:$currency")
                Reply.json(obj().put("ok", true))
            }
            else -> null
        }
    }
}

/** Launch Alerts (alerts.launches.example): launches = tokens with XRP pools in creation order. */
class Launches(private val app: StandIns) : Service {
    private val devices: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        OtherServers.register("devices") { _, _ -> Reply.json(NODES.arrayNode().also { a -> devices.forEach { a.add(it) } }) }
    }

    private fun launch(t: TokenStats, now: Long): ObjectNode = obj().put("key", t.key).put("issuer", t.issue.issuer)
        .put("currency", t.issue.currency).put("firstSeenAt", t.amm.createdAt).put("confirmedAt", t.amm.createdAt)
        .put("confirmingTxType", "AMMCreate").num("confirmingXrpValue", t.amm.initialXrp / 1e6)
        .num("issuerAgeHours", (now - t.amm.createdAt).toDouble() / H).num("priceXrp", t.price)
        .num("liquidityXrp", t.tvl).num("liquidityUsd", t.tvl * t.usdPerXrp).put("holders", t.holders)
        .put("holdersUpdatedAt", now).num("supply", t.supply).num("marketCapXrp", t.marketCap)
        .num("marketCapUsd", t.marketCap * t.usdPerXrp)

    override fun answer(c: Call): Reply? {
        if (c.host != "alerts.launches.example") return null
        val now = System.currentTimeMillis()
        val parts = c.path.trim('/').split('/')
        return when {
            c.method == "GET" && parts == listOf("launches") -> {
                val limit = c.query["limit"]?.toIntOrNull() ?: 100
                val out = obj()
                out.putArray("launches").addAll(Market.tokens(app).reversed().take(limit).map { launch(it, now) })
                Reply.json(out)
            }
            c.method == "GET" && parts.size in 3..4 && parts[0] == "tokens" -> {
                val t = Market.find(app, parts[1], parts[2]) ?: return Reply.json(obj().put("error", "unknown token"), 404)
                if (parts.size == 4) {
                    if (parts[3] != "history") return null
                    val max = (c.query["maxPoints"]?.toIntOrNull() ?: 1500).coerceAtLeast(1)
                    val tr = t.trades.takeLast(max)
                    val out = obj().put("key", t.key).put("totalTrades", t.trades.size)
                    val pts = out.putArray("points")
                    tr.forEach { x ->
                        pts.addObject().put("t", x.timeMs).put("p", num(x.priceAfter.toDouble()))
                            .put("hi", num(maxOf(x.priceBefore, x.priceAfter).toDouble()))
                            .put("lo", num(minOf(x.priceBefore, x.priceAfter).toDouble()))
                            .put("u", num(Market.usdPerXrp(app, x.timeMs))).put("s", num(t.supply))
                    }
                    return Reply.json(out)
                }
                val token = obj().put("key", t.key).put("issuer", t.issue.issuer).put("currency", t.issue.currency)
                    .num("priceXrp", t.price).num("xrpUsd", t.usdPerXrp).num("priceUsd", t.price * t.usdPerXrp)
                    .num("supply", t.supply).num("marketCapXrp", t.marketCap).num("marketCapUsd", t.marketCap * t.usdPerXrp)
                    .num("liquidityXrp", t.tvl).num("liquidityUsd", t.tvl * t.usdPerXrp).num("poolTokenAmount", t.poolTokens)
                    .put("holders", t.holders).put("holdersUpdatedAt", now).put("ammAccount", t.amm.account)
                    .put("tickCount", t.trades.size).put("backfilling", false)
                t.trades.firstOrNull()?.let { token.num("firstPriceXrp", it.priceBefore.toDouble()).put("firstTradeAt", it.timeMs) }
                t.lastTradeAt?.let { token.put("lastTradeAt", it) }
                Reply.json(obj().also { it.set<ObjectNode>("token", token); it.set<ObjectNode>("launch", launch(t, now)) })
            }
            c.method == "POST" && parts == listOf("devices", "register") -> {
                val token = runCatching { JSON.readTree(c.body).path("fcmToken").asText("") }.getOrDefault("")
                if (token.isBlank()) return Reply.json(obj().put("error", "fcmToken missing"), 400)
                devices.add(token)
                Reply.json(obj().put("ok", true))
            }
            else -> null
        }
    }
}

/**
 * The Xaman platform API (xumm.app/api/v1/platform/payload): a plain signing service. A payload stays open
 * until the control call /_stub/xaman/{uuid}/sign (the stand-in signs its txjson with the seed the ledger
 * data holds for the account, and submits it) or /_stub/xaman/{uuid}/reject. API keys are not checked.
 */
class Xaman(private val app: StandIns) : Service {
    private class Payload(val uuid: String, val txjson: ObjectNode, val created: Long) {
        @Volatile var resolved = false
        @Volatile var signed = false
        @Volatile var cancelled = false
        @Volatile var txid: String? = null
        @Volatile var result: String? = null
        @Volatile var account: String? = null
    }

    private val payloads = ConcurrentHashMap<String, Payload>()

    init {
        OtherServers.register("xaman") { parts, body -> control(parts, body) }
    }

    private fun status(p: Payload): ObjectNode {
        val o = obj()
        // Here "expired" is always false and "opened" just mirrors "resolved", so a payload never
        // expires. In Xaman, unsigned payloads expire, and "opened" reports whether a user has
        // actually opened the payload in the app.
        o.putObject("meta").put("exists", true).put("uuid", p.uuid).put("resolved", p.resolved).put("signed", p.signed)
            .put("cancelled", p.cancelled).put("expired", false).put("opened", p.resolved).put("submit", true)
        val r = o.putObject("response")
        p.txid?.let { r.put("txid", it) }
        p.result?.let { r.put("dispatched_result", it) }
        p.account?.let { r.put("account", it) }
        o.putObject("payload").put("tx_type", p.txjson.path("TransactionType").asText())
            .put("created_at", java.time.Instant.ofEpochMilli(p.created).toString())
            .set<JsonNode>("request_json", p.txjson)
        return o
    }

    override fun answer(c: Call): Reply? {
        if (c.host != "xumm.app" || !c.path.startsWith("/api/v1/platform/payload")) return null
        val uuid = c.path.removePrefix("/api/v1/platform/payload").trim('/')
        if (uuid.isEmpty() && c.method == "POST") {
            val body = runCatching { JSON.readTree(c.body) as ObjectNode }.getOrNull()
            val tx = body?.path("txjson") as? ObjectNode ?: return error(400, 602, "Invalid payload: txjson missing")
            // A trust line to an issuer the ledger doesn't know is refused, as Xaman refuses unknown issuers.
            val issuers = (listOf(tx) + tx.path("RawTransactions").map { it.path("RawTransaction") })
                .mapNotNull { it.path("LimitAmount").path("issuer").asText(null) }
            if (issuers.any { app.ledger.validated.accounts[it] == null }) return error(400, 609, "Issuer not found on ledger")
            val p = Payload(UUID.randomUUID().toString(), tx, System.currentTimeMillis())
            payloads[p.uuid] = p
            // Here "pushed" is always false and any user_token in the request body is ignored.
            // Xaman, when given a valid user_token, pushes the payload to that user's device and
            // reports "pushed" as true.
            val out = obj().put("uuid", p.uuid).put("pushed", false)
            out.putObject("next").put("always", "https://xumm.app/sign/${p.uuid}")
            out.putObject("refs").put("qr_png", "https://xumm.app/sign/${p.uuid}_q.png")
                .put("websocket_status", "wss://xumm.app/sign/${p.uuid}")
            return Reply.json(out)
        }
        val p = payloads[uuid] ?: return error(404, 404, "Payload not found")
        return when (c.method) {
            "GET" -> Reply.json(status(p))
            "DELETE" -> {
                if (!p.resolved) {
                    p.cancelled = true
                    p.resolved = true
                }
                val out = status(p)
                out.putObject("result").put("cancelled", p.cancelled).put("reason", if (p.cancelled) "OK" else "ALREADY_RESOLVED")
                Reply.json(out)
            }
            else -> null
        }
    }

    private fun error(status: Int, code: Int, message: String) =
        Reply.json(obj().also { it.putObject("error").put("reference", UUID.randomUUID().toString()).put("code", code).put("message", message) }, status)

    /** /_stub/xaman/{uuid}/sign {"account": name or address (when the txjson has none)} or /_stub/xaman/{uuid}/reject. */
    private fun control(parts: List<String>, body: ObjectNode): Reply {
        val p = payloads[parts.getOrNull(1)] ?: return Reply.text("no such payload", 404)
        if (p.resolved) return Reply.json(status(p), 409)
        when (parts.getOrNull(2)) {
            "reject" -> p.resolved = true
            "sign" -> {
                val ledger = app.ledger
                val account = p.txjson.path("Account").asText(null) ?: body.path("account").asText(null)?.let { app.data.address(it) }
                    ?: return Reply.text("the txjson names no Account: give one", 400)
                val seed = app.data.seeds[account] ?: return Reply.text("the data holds no seed for $account", 400)
                val tx = p.txjson.deepCopy()
                tx.put("Account", account)
                synchronized(ledger) {
                    if (!tx.has("Sequence")) tx.put("Sequence", ledger.open.accounts[account]?.sequence ?: 0)
                    if (!tx.has("Fee")) tx.put("Fee", "12")
                    tx.put("LastLedgerSequence", ledger.openIndex + 20)
                    val submitted = try {
                        ledger.submit(Xrpl.sign(tx, seed))
                    } catch (e: Exception) {
                        return Reply.text("submit failed: ${e.message}", 400)
                    }
                    p.txid = submitted.tx.path("hash").asText()
                    if (submitted.record != null) ledger.close()
                    p.result = submitted.record?.result ?: submitted.result
                }
                p.account = account
                p.signed = true
                p.resolved = true
            }
            else -> return Reply.text("sign or reject", 404)
        }
        return Reply.json(status(p))
    }
}

/**
 * The update server (updates.suite.example/v1/android/...) of update/AppUpdater: the latest build is the app's
 * own version (from src/main/AndroidManifest.xml) until the control call /_stub/updates publishes another
 * ({"versionCode", "versionName", "minVersionCode", "notes"}); its file is a placeholder of that build.
 */
class Updates(private val app: StandIns) : Service {
    private class Build(val code: Long, val name: String, val minCode: Long, val notes: String, val file: ByteArray)

    @Volatile private var latest: Build

    init {
        val manifest = File(app.data.file.absoluteFile.parentFile.parentFile, "src/main/AndroidManifest.xml")
        val text = runCatching { manifest.readText() }.getOrDefault("")
        val code = Regex("""android:versionCode="(\d+)"""").find(text)?.groupValues?.get(1)?.toLong() ?: 1
        val name = Regex("""android:versionName="([^"]+)"""").find(text)?.groupValues?.get(1) ?: "1.0"
        latest = build(code, name, 0, "")
        OtherServers.register("updates") { _, body ->
            latest = build(
                body.path("versionCode").asLong(latest.code + 1), body.path("versionName").asText("${latest.name}.1"),
                body.path("minVersionCode").asLong(0), body.path("notes").asText(""),
            )
            Reply.json(info())
        }
    }

    private fun build(code: Long, name: String, min: Long, notes: String) =
        Build(code, name, min, notes, "BearcoSuite stand-in build $code ($name)\n".toByteArray())

    private fun info(): ObjectNode {
        val b = latest
        val sha = MessageDigest.getInstance("SHA-256").digest(b.file).joinToString("") { "%02x".format(it) }
        return obj().put("versionCode", b.code).put("versionName", b.name).put("minVersionCode", b.minCode)
            .put("notes", b.notes).put("url", "https://updates.suite.example/v1/android/bearcosuite-${b.code}.apk").put("sha256", sha)
    }

    override fun answer(c: Call): Reply? {
        if (c.host != "updates.suite.example" || c.method != "GET") return null
        return when (c.path) {
            "/v1/android/latest.json" -> Reply.json(info())
            "/v1/android/bearcosuite-${latest.code}.apk" -> Reply(200, latest.file, "application/vnd.android.package-archive")
            else -> null
        }
    }
}

/** The usage telemetry sink (node.example/usage/v1/events): accepts and keeps the batches (/_stub/telemetry lists them). */
class Telemetry : Service {
    private val batches = java.util.Collections.synchronizedList(ArrayList<JsonNode>())

    init {
        OtherServers.register("telemetry") { _, _ -> Reply.json(NODES.arrayNode().also { a -> synchronized(batches) { batches.forEach { a.add(it) } } }) }
    }

    override fun answer(c: Call): Reply? {
        if (c.host != "node.example" || c.path != "/usage/v1/events" || c.method != "POST") return null
        val body = runCatching { JSON.readTree(c.body) }.getOrNull()
        if (body == null || !body.path("events").isArray) return Reply.json(obj().put("error", "bad batch"), 400)
        batches.add(body)
        return Reply.json(obj().put("accepted", body.path("events").size()))
    }
}

/** Token icons (salt.walletapp.example/icons/v1, tokenicons.example/icons/v1, cdn.bithomp.com/avatar, raw.githubusercontent.com) and Xaman's sign QR: a plain placeholder PNG. */
class Icons : Service {
    private val png: ByteArray by lazy {
        System.setProperty("java.awt.headless", "true")
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        g.color = Color(0xC8, 0x8A, 0x2E)
        g.fillOval(0, 0, 64, 64)
        g.dispose()
        ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    override fun answer(c: Call): Reply? {
        if (c.method != "GET") return null
        val icon = when (c.host) {
            "salt.walletapp.example", "tokenicons.example" -> c.path.startsWith("/icons/v1/")
            "cdn.bithomp.com" -> c.path.startsWith("/avatar/")
            "raw.githubusercontent.com" -> c.path.endsWith(".png")
            "xumm.app" -> c.path.startsWith("/sign/") && c.path.endsWith("_q.png")
            else -> false
        }
        return if (icon) Reply(200, png, "image/png") else null
    }
}

private fun ArrayNode.addAll(list: List<JsonNode>): ArrayNode {
    list.forEach { add(it) }
    return this
}
