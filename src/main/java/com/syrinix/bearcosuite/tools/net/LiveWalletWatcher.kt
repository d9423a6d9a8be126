package com.syrinix.bearcosuite.tools.net

import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Watches XRPL wallets live over WebSocket feeds, streaming their
 * transactions into a scrolling transaction tape for a timed window.
 *
 *  - FAILOVER: connects through [ENDPOINTS] in turn and, when an attempt
 *    fails, closes or has its subscription refused, walks to the next one
 *    after a short pause.
 *  - WINDOW: the loop ends once the window expires, but [extendTo] can push
 *    the end time later while running - the wait re-checks the deadline
 *    when it runs out, so the window extends instead of cutting off.
 *
 * Multi-wallet: hold several addresses (up to [MAX_WALLETS]) and the feed
 * subscribes to all of them at once, one parsed feed, tagged per wallet.
 *
 * TOKEN WATCHING: add a token (up to [MAX_TOKENS]) and the feed streams its
 * XRP order-book trades - tagged BUY / SELL - plus its automated market
 * maker's LP deposits and withdrawals, with the pool account resolved via
 * amm_info.
 */
class LiveWalletWatcher(initial: List<String>) {
    constructor(address: String) : this(listOf(address))

    data class LiveTx(
        val hash: String,
        val label: String,
        val counterparty: String,
        val amounts: List<String>,
        val validated: Boolean,
        val result: String,
        val timeMs: Long,
        val ledger: Long?,
        /** The watched wallet this arrived on (multi-wallet tagging). */
        val wallet: String = "",
        /** "currency:issuer" when this row is a token trade / LP action. */
        val token: String = "",
    )

    data class State(
        val connecting: Boolean = true,
        val live: Boolean = false,
        val server: String = "",
        val status: String = "Connecting…",
        val endsAtMs: Long = 0L,
        val received: Int = 0,
        val txs: List<LiveTx> = emptyList(),
        val stopped: Boolean = false,
        /** The watched addresses. */
        val addresses: List<String> = emptyList(),
        /** The watched tokens (trades + LP events). */
        val tokens: List<TokenRef> = emptyList(),
    )

    /** A watched token: AMM LP events plus order-book trades for this asset. */
    data class TokenRef(
        val name: String,
        val currency: String,
        val issuer: String,
    ) {
        val key get() = "$currency:$issuer"
    }

    companion object {
        /** Endpoints tried in turn, as (label, url). */
        val ENDPOINTS = listOf(
            "SLC1" to "wss://slc1.ledger-relay.example/ws",
            "RELAY" to "wss://node.ledger-relay.example/",
        )
        /** Maximum watched wallets. */
        const val MAX_WALLETS = 10
        /** Maximum watched tokens (each adds a book + two AMM subscriptions). */
        const val MAX_TOKENS = 4
        /** One hour, in milliseconds. */
        const val MAX_MS = 3_600_000L
        /** Maximum rows kept for the tape. */
        const val MAX_ROWS = 50

        private const val TOK_PREFIX = "scope-tok:"
        private const val AMM_PREFIX = "scope-amm:"
    }

    private val watched = LinkedHashSet(initial.filter { it.isNotBlank() })
    private fun snapshot(): List<String> = synchronized(watched) { watched.toList() }

    private val tokens = LinkedHashMap<String, TokenRef>()
    /** The exact subscribe params per token, for unsubscribing later. */
    private val tokenParams = java.util.concurrent.ConcurrentHashMap<String, com.google.gson.JsonObject>()
    private fun tokenSnapshot(): List<TokenRef> = synchronized(tokens) { tokens.values.toList() }

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(30, TimeUnit.SECONDS)
        .build()

    private val _state = MutableStateFlow(State(addresses = snapshot()))
    val state: StateFlow<State> = _state.asStateFlow()

    /** The live socket, so late edits (add/remove wallet) can subscribe in-flight. */
    @Volatile private var socket: WebSocket? = null
    /** Epoch-ms the current window ends. Extendable mid-watch via [extendTo]. */
    @Volatile private var endsAt: Long = 0L

    private var job: Job? = null

    /** Extend the window end time. Never shortens. */
    fun extendTo(newEndsMs: Long) {
        // An equal or earlier time is ignored, so the window only ever grows.
        if (newEndsMs <= endsAt) return
        endsAt = newEndsMs
        _state.update { it.copy(endsAtMs = newEndsMs) }
    }

    fun start(scope: CoroutineScope) {
        // A second start is a no-op until stop() clears job.
        if (job != null) return
        // Run for at least an hour, or until an active stream pass ends if that is later.
        endsAt = maxOf(System.currentTimeMillis() + 60 * 60_000L, StreamPass.activeUntilMs())
        _state.value = State(
            endsAtMs = endsAt,
            addresses = snapshot(),
            tokens = tokenSnapshot(),
        )
        job = scope.launch(Dispatchers.IO) {
            var own: WebSocket? = null
            try {
                var index = 0
                while (isActive && System.currentTimeMillis() < endsAt) {
                    val (label, url) = ENDPOINTS[index % ENDPOINTS.size]
                    // Completed with the failure reason for THIS attempt.
                    val failure = CompletableDeferred<String>()
                    _state.update {
                        it.copy(connecting = true, live = false, server = label, status = "Connecting to $label…")
                    }
                    val ws = client.newWebSocket(
                        Request.Builder().url(url).build(),
                        listener(label, failure),
                    )
                    socket = ws
                    own = ws
                    // Wait until the window ends; re-check the deadline on timeout since
                    // extendTo may have moved it. null means the window simply ended.
                    var reason: String? = null
                    while (reason == null) {
                        val remaining = (endsAt - System.currentTimeMillis())
                        if (remaining <= 0) break
                        // withTimeoutOrNull returns null when the wait runs out, so the loop
                        // re-reads endsAt; if extendTo moved the deadline later, waiting resumes
                        // instead of the connection being dropped.
                        reason = withTimeoutOrNull(remaining) { failure.await() }
                    }
                    // The socket is cancelled before trying the next endpoint, so only one
                    // connection is open at a time.
                    runCatching { ws.cancel() }
                    socket = null
                    if (reason == null) break // expired (or stopped) - leave the loop
                    // Failed before/while subscribing: walk to the next server.
                    _state.update {
                        it.copy(connecting = true, live = false, status = "$label: $reason - trying the next server…")
                    }
                    index++
                    delay(3_000)
                }
            } finally {
                // This run closes its own socket; the shared field and state belong to the run that
                // is still current (after stop() and a prompt start(), the new one).
                runCatching { own?.cancel() }
                val current = job === coroutineContext[Job]
                if (current) socket = null
                // Read after the loop, this separates a window that ran out from a cancel via
                // stop().
                val expired = System.currentTimeMillis() >= endsAt
                if (current) _state.update {
                    it.copy(
                        connecting = false, live = false, stopped = true,
                        status = if (expired) "Time limit reached - watcher closed." else "Watcher closed.",
                    )
                }
            }
        }
    }

    /**
     * Add a watched wallet. Returns a user-facing error or null on success
     * (works mid-watch - the new address subscribes in flight).
     */
    fun addAddress(raw: String): String? {
        val address = raw.trim()
        if (!com.syrinix.bearcosuite.dca.AddressBook.isAddress(address)) {
            return "That is not an XRPL address (r...)."
        }
        synchronized(watched) {
            // The duplicate check runs before the cap, so re-adding a watched address at the limit
            // reports the duplicate.
            if (address in watched) return "Already watching that wallet."
            if (watched.size >= MAX_WALLETS) return "Up to $MAX_WALLETS wallets at once."
            watched += address
        }
        _state.update { it.copy(addresses = snapshot()) }
        // When not live, the address is subscribed under the initial id so its ack marks the feed
        // live; a socket still opening also gets the whole snapshot from onOpen.
        if (_state.value.live) sendSubscription(listOf(address), "subscribe")
        else socket?.let { subscribeWatch(it, listOf(address)) }
        return null
    }

    /** Remove a watched wallet (and its rows from the tape). */
    fun removeAddress(address: String) {
        // An address that was not watched changes nothing and sends no unsubscribe.
        val removed = synchronized(watched) { watched.remove(address) }
        if (!removed) return
        _state.update { st -> st.copy(txs = st.txs.filter { it.wallet != address }, addresses = snapshot()) }
        if (_state.value.live) sendSubscription(listOf(address), "unsubscribe")
    }

    /**
     * Watch a token: its XRP order-book trades plus any automated market
     * maker's LP deposits and withdrawals. Returns a user-facing error or
     * null. AMM detection needs a live connection (it queries the ledger),
     * so LP events begin streaming once the token loads while connected.
     */
    fun addToken(name: String, currency: String, issuer: String): String? {
        // The book pairs the token against XRP, so XRP itself (any case) is refused.
        if (issuer.isBlank() || currency.isBlank() || currency.equals("XRP", true)) {
            return "Pick a token, not XRP."
        }
        // A blank name falls back to the readable currency code.
        val ref = TokenRef(name.ifBlank { display(currency) }, currency, issuer)
        synchronized(tokens) {
            if (ref.key in tokens) return "Already watching ${ref.name}."
            if (tokens.size >= MAX_TOKENS) return "Up to $MAX_TOKENS tokens at once."
            tokens[ref.key] = ref
        }
        _state.update { it.copy(tokens = tokenSnapshot()) }
        // Only amm_info is sent here; the book subscription follows when the reply arrives in
        // onMessage. A socket still opening also gets it from onOpen for every token.
        socket?.let { requestAmm(it, ref) }
        return null
    }

    /** Remove a watched token and its rows from the tape. */
    fun removeToken(key: String) {
        val ref = synchronized(tokens) { tokens.remove(key) } ?: return
        _state.update { st -> st.copy(txs = st.txs.filter { it.token != ref.key }, tokens = tokenSnapshot()) }
        // Unsubscribe mid-flight so the feed stops streaming it.
        val subbed = tokenParams.remove(key) ?: return
        val req = com.google.gson.JsonObject().apply {
            addProperty("id", "scope-watch-edit")
            addProperty("command", "unsubscribe")
            for ((field, value) in subbed.entrySet()) {
                if (field in setOf("accounts", "accounts_proposed", "books")) add(field, value)
            }
        }
        runCatching { socket?.send(req.toString()) }
    }

    private fun assetOf(ref: TokenRef) = com.google.gson.JsonObject().apply {
        addProperty("currency", ref.currency)
        addProperty("issuer", ref.issuer)
    }

    /** Ask the ledger whether the token has an XRP AMM pool to follow. */
    private fun requestAmm(ws: WebSocket, ref: TokenRef) {
        val req = com.google.gson.JsonObject().apply {
            // The token key rides in the id so the reply can be matched back to its TokenRef.
            addProperty("id", AMM_PREFIX + ref.key)
            addProperty("command", "amm_info")
            add("asset", assetOf(ref))
            add("asset2", com.google.gson.JsonObject().apply { addProperty("currency", "XRP") })
        }
        runCatching { ws.send(req.toString()) }
    }

    /** Subscribe a token's book trades, optionally plus its AMM accounts. */
    private fun subscribeToken(ws: WebSocket, ref: TokenRef, ammAccount: String?) {
        val sub = com.google.gson.JsonObject().apply {
            add("books", com.google.gson.JsonArray().apply {
                add(com.google.gson.JsonObject().apply {
                    add("taker_gets", assetOf(ref))
                    add("taker_pays", com.google.gson.JsonObject().apply { addProperty("currency", "XRP") })
                    // "both" streams trades on both sides of the token/XRP book.
                    addProperty("both", true)
                })
            })
            if (!ammAccount.isNullOrBlank()) {
                add("accounts", com.google.gson.JsonArray().apply { add(ammAccount) })
                add("accounts_proposed", com.google.gson.JsonArray().apply { add(ammAccount) })
            }
        }
        tokenParams[ref.key] = sub
        // id and command go onto a copy so the stored params carry only subscription fields, which
        // removeToken re-sends under "unsubscribe".
        val req = sub.deepCopy().apply {
            addProperty("id", TOK_PREFIX + ref.key)
            addProperty("command", "subscribe")
        }
        runCatching { ws.send(req.toString()) }
    }

    /** Subscribe wallets under the initial id, so the ack marks the feed live. */
    private fun subscribeWatch(ws: WebSocket, accounts: List<String>) {
        val req = com.google.gson.JsonObject().apply {
            addProperty("id", "scope-watch")
            addProperty("command", "subscribe")
            add("accounts", com.google.gson.JsonArray().apply { accounts.forEach { add(it) } })
            add("accounts_proposed", com.google.gson.JsonArray().apply { accounts.forEach { add(it) } })
        }
        runCatching { ws.send(req.toString()) }
    }

    /** Live subscribe/unsubscribe edit for the open connection. */
    private fun sendSubscription(accounts: List<String>, command: String) {
        if (accounts.isEmpty()) return
        val req = com.google.gson.JsonObject().apply {
            addProperty("id", "scope-watch-edit")
            addProperty("command", command)
            add("accounts", com.google.gson.JsonArray().apply { accounts.forEach { add(it) } })
            add("accounts_proposed", com.google.gson.JsonArray().apply { accounts.forEach { add(it) } })
        }
        runCatching { socket?.send(req.toString()) }
    }

    fun stop() {
        // Cancelling runs the job's finally, which also marks the state stopped.
        job?.cancel()
        job = null
        runCatching { socket?.cancel() }
        socket = null
        _state.update { it.copy(connecting = false, live = false, status = "Watcher closed.", stopped = true) }
    }

    /**
     * @param failure completed with a reason when this attempt fails or
     *   closes, or the subscription is refused, so the driver loop can walk
     *   to the next endpoint.
     */
    private fun listener(server: String, failure: CompletableDeferred<String>) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Subscribe to EVERY watched wallet in one request, both as
            // "accounts" and "accounts_proposed".
            val addresses = snapshot()
            // With no wallets, nothing is subscribed here, and the state stays "connecting"
            // until a token ack arrives, the socket fails or the window ends.
            if (addresses.isNotEmpty()) subscribeWatch(webSocket, addresses)
            // Look up every watched token's AMM pool; order-book trades
            // subscribe once amm_info answers (ammAccount may be null when
            // there is no pool).
            tokenParams.clear()
            tokenSnapshot().forEach { requestAmm(webSocket, it) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val obj = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val id = obj.get("id")?.takeIf { it.isJsonPrimitive }?.asString
            // Replies to live edits are ignored, errors included.
            if (id == "scope-watch-edit") return // live subscribe-edit acks
            // AMM pool lookup: subscribe the token's order book plus the
            // pool's LP accounts, so trades AND LP actions stream together.
            if (id != null && id.startsWith(AMM_PREFIX)) {
                val ref = synchronized(tokens) { tokens[id.removePrefix(AMM_PREFIX)] } ?: return
                val ammAccount = runCatching {
                    // Any missing field (no pool, or an error reply) gives null and the token is
                    // followed by its order book only.
                    obj.getAsJsonObject("result").getAsJsonObject("amm").get("account").asString
                }.getOrNull()
                subscribeToken(webSocket, ref, ammAccount)
                return
            }
            if (id != null && id.startsWith(TOK_PREFIX)) {
                val ok = obj.get("status")?.asString == "success"
                // A token ack can mark the feed live when no wallet is watched; a refused token
                // subscribe never fails the attempt.
                if (ok && !_state.value.live) {
                    _state.update { it.copy(connecting = false, live = true, server = server, status = "Live via $server") }
                }
                return // book ack: nothing to stream
            }
            if (obj.get("id")?.asString == "scope-watch") {
                val ok = obj.get("status")?.asString == "success"
                if (ok) _state.update { it.copy(connecting = false, live = true, server = server, status = "Live via $server") }
                else {
                    val error = obj.get("error_message")?.asString ?: obj.get("error")?.asString ?: "subscribe refused"
                    // Only the first completion counts; later reasons for the same attempt are
                    // ignored. A refused wallet subscribe ends the attempt and the loop walks to
                    // the next endpoint.
                    failure.complete(error)
                }
                return
            }
            // Non-transaction stream messages carry nothing for the tape.
            if (obj.get("type")?.asString != "transaction") return
            val tx = parseTx(obj, text) ?: return
            _state.update { st ->
                // Replace any earlier row with the same hash so the tape never
                // shows the same transaction twice; only new hashes count.
                val duplicate = st.txs.any { it.hash == tx.hash }
                // Newest first, capped at MAX_ROWS: with 50 rows, a new hash pushes out the
                // oldest. A repeated hash, such as an unvalidated then a validated copy, replaces
                // its row and moves it to the top.
                val next = (listOf(tx) + st.txs.filterNot { it.hash == tx.hash }).take(MAX_ROWS)
                // Only hashes still on the tape are recognised, so a hash evicted past MAX_ROWS
                // and seen again counts again.
                st.copy(received = st.received + if (duplicate) 0 else 1, txs = next)
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // The HTTP code is used when the handshake got a response; otherwise the message, cut
            // to 60 characters.
            failure.complete(response?.let { "HTTP ${it.code}" } ?: (t.message ?: "connection failed").take(60))
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // A close from the server also moves the loop on to the next endpoint.
            failure.complete("closed ($code)")
        }
    }

    /**
     * Parse a streamed transaction into a tape row, for both incoming and
     * outgoing wallet activity and for watched-token trades / LP events.
     *
     * @return the row, or null when the message carries no transaction or hash.
     */
    private fun parseTx(obj: com.google.gson.JsonObject, raw: String): LiveTx? {
        // A transaction may arrive under either "transaction" or "tx_json".
        val tx = (obj.get("transaction") ?: obj.get("tx_json"))?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val hash = tx.get("hash")?.asString ?: obj.get("hash")?.asString ?: return null
        val type = tx.get("TransactionType")?.asString ?: "Transaction"
        val account = tx.get("Account")?.asString.orEmpty()
        val destination = tx.get("Destination")?.asString.orEmpty()
        val meta = obj.get("meta")?.takeIf { it.isJsonObject }?.asJsonObject
        val validated = obj.get("validated")?.asBoolean ?: false
        // The meta result is preferred; messages without meta fall back to engine_result.
        val result = meta?.get("TransactionResult")?.asString ?: obj.get("engine_result")?.asString.orEmpty()
        val ledger = obj.get("ledger_index")?.takeIf { !it.isJsonNull }?.asLong

        val ours = snapshot().toSet()
        // Account is checked first, so a payment between two watched wallets is credited to the
        // sender.
        var match = when {
            account in ours -> account
            destination in ours -> destination
            else -> ""
        }
        // Neither Account nor Destination is ours: look for a watched token
        // named in the raw payload.
        var watchedToken: TokenRef? = null
        // The currency match ignores case but the issuer must appear verbatim. Without a token
        // match, the row goes to the first watched wallet named in the payload, then the first
        // watched wallet, then "".
        if (match.isEmpty()) {
            val upper = raw.uppercase()
            // With several matches, the token added earliest wins.
            watchedToken = tokenSnapshot().firstOrNull { ref ->
                raw.contains(ref.issuer) && upper.contains(ref.currency.uppercase())
            }
            // No watched token either: credit the watched wallet named in the
            // raw payload, else the first watched wallet.
            if (watchedToken == null) match = ours.firstOrNull { raw.contains(it) } ?: ours.firstOrNull() ?: ""
        }

        // Token rows (order-book trades + AMM LP events) get their own framing.
        if (watchedToken != null) {
            val (label, amounts) = tokenTrade(type, tx, meta, watchedToken)
            // Long accounts are shortened to 6 + "…" + 4 characters.
            val who = account.let { if (it.length > 12) it.take(6) + "…" + it.takeLast(4) else it }
            return LiveTx(
                hash = hash, label = label,
                counterparty = who.ifEmpty { "" }.let { if (it.isEmpty()) "" else "by $it" },
                amounts = amounts, validated = validated, result = result,
                timeMs = System.currentTimeMillis(), ledger = ledger,
                wallet = "", token = watchedToken.key,
            )
        }

        var label = type
        var counterparty = account
        val amounts = mutableListOf<String>()
        when (type) {
            "Payment" -> {
                val outgoing = account in ours
                label = if (outgoing) "Sent" else "Received"
                // The amount that actually arrives beats the send Amount for
                // partial-payment / cross-currency deliveries.
                val delivered = meta?.get("delivered_amount")?.takeIf { !it.isJsonNull && it.toString() != "\"unavailable\"" }
                fmt(delivered ?: tx.get("Amount"))?.let { amounts.add((if (outgoing) "-" else "+") + it) }
                if (outgoing) counterparty = destination
            }
            "TrustSet" -> {
                counterparty = tx.get("LimitAmount")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?.get("currency")?.asString?.let { display(it) } ?: ""
            }
            else -> {
                fmt(tx.get("Amount"))?.let { amounts.add(it) }
                counterparty = ""
            }
        }
        // match is "" only when no wallet is watched.
        return LiveTx(hash, label, counterparty, amounts, validated, result, System.currentTimeMillis(), ledger, match)
    }

    /**
     * Frame a token transaction from the watched token's perspective.
     * Payments and offer crossings are toward/from XRP; AMM deposits and
     * withdrawals inject/remove liquidity in either direction.
     */
    private fun tokenTrade(type: String, tx: com.google.gson.JsonObject, meta: com.google.gson.JsonObject?, ref: TokenRef): Pair<String, List<String>> {
        val amounts = mutableListOf<String>()
        fun isToken(el: com.google.gson.JsonElement?): Boolean =
            el != null && el.isJsonObject &&
                el.asJsonObject.get("issuer")?.asString == ref.issuer &&
                el.asJsonObject.get("currency")?.asString.equals(ref.currency, true)
        return when (type) {
            "AMMDeposit" -> {
                fmt(tx.get("Amount"))?.let { amounts.add(it) }
                fmt(tx.get("Amount2"))?.let { amounts.add(it) }
                "LP deposit" to amounts
            }
            "AMMWithdraw" -> {
                fmt(tx.get("Amount"))?.let { amounts.add(it) }
                fmt(tx.get("Amount2"))?.let { amounts.add(it) }
                "LP withdraw" to amounts
            }
            "Payment" -> {
                // A cross-currency Payment is a swap through the book/AMM.
                val delivered = meta?.get("delivered_amount")?.takeIf { !it.isJsonNull && it.toString() != "\"unavailable\"" }
                val out = delivered ?: tx.get("Amount")
                val inSide = tx.get("SendMax")
                when {
                    // When both sides are the token, this branch wins and the row is a BUY.
                    isToken(out) -> { // token out → bought the token
                        fmt(out)?.let { amounts.add("+$it") }
                        // SendMax is only the upper bound on what was spent, hence "max".
                        fmt(inSide)?.let { amounts.add("-$it max") }
                        "BUY" to amounts
                    }
                    isToken(inSide) -> { // token in → sold the token
                        fmt(inSide)?.let { amounts.add("-$it max") }
                        fmt(out)?.let { amounts.add("+$it") }
                        "SELL" to amounts
                    }
                    else -> { fmt(out)?.let { amounts.add(it) }; "Payment" to amounts }
                }
            }
            "OfferCreate" -> {
                // TakerGets = what the offer makes available (token → selling when an issuer is shown).
                val gets = tx.get("TakerGets")
                val pays = tx.get("TakerPays")
                when {
                    // TakerPays is what the offer owner receives, so a token there means the owner
                    // is buying it.
                    isToken(pays) -> { fmt(pays)?.let { amounts.add("+$it") }; fmt(gets)?.let { amounts.add("-$it") }; "BUY OFFER" to amounts }
                    isToken(gets) -> { fmt(gets)?.let { amounts.add("-$it") }; fmt(pays)?.let { amounts.add("+$it") }; "SELL OFFER" to amounts }
                    else -> "Offer" to amounts
                }
            }
            "OfferCancel" -> "Offer cancel" to amounts
            else -> type to amounts
        }
    }

    private fun fmt(el: com.google.gson.JsonElement?): String? {
        if (el == null || el.isJsonNull) return null
        return try {
            // Bare numbers are drops: "1500000" becomes "1.5 XRP". toPlainString keeps "10000000"
            // as "10 XRP", not "1E+1 XRP".
            if (el.isJsonPrimitive) java.math.BigDecimal(el.asString).movePointLeft(6).stripTrailingZeros().toPlainString() + " XRP"
            else {
                val o = el.asJsonObject
                val v = java.math.BigDecimal(o.get("value").asString).stripTrailingZeros().toPlainString()
                val c = o.get("currency").asString
                "$v ${display(c)}"
            }
        } catch (_: Exception) { null }
    }

    /** Decode a 40-hex currency code to its ASCII ticker. */
    private fun display(currency: String): String {
        // Only 40-character codes are hex; shorter codes are shown as they are.
        if (currency.length != 40) return currency
        val bytes = runCatching { currency.chunked(2).map { it.toInt(16).toByte() }.toByteArray() }.getOrNull()
            ?: return currency.take(8) + "…"
        // Zero-byte padding at either end is dropped before decoding.
        val text = String(bytes.dropWhile { it == 0.toByte() }.dropLastWhile { it == 0.toByte() }.toByteArray(), Charsets.UTF_8)
        // Anything blank or outside printable ASCII falls back to the first 8 characters plus "…".
        return if (text.isNotBlank() && text.all { it.code in 32..126 }) text else currency.take(8) + "…"
    }
}
