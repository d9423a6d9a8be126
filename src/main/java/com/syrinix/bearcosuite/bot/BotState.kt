package com.syrinix.bearcosuite.bot

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrinix.bearcosuite.bot.model.BotPosition
import com.syrinix.bearcosuite.bot.model.BotPositionStatus
import com.syrinix.bearcosuite.telemetry.Telemetry
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton holding the dip bot's live state (running flag, status line, and
 * position registry), exposed to observers via [StateFlow].
 */
object BotState {
    private val _running = MutableStateFlow(false)
    val running: StateFlow<Boolean> = _running.asStateFlow()

    private val _accountId = MutableStateFlow<String?>(null)
    val accountId: StateFlow<String?> = _accountId.asStateFlow()

    private val _status = MutableStateFlow("Idle")
    val status: StateFlow<String> = _status.asStateFlow()

    private val _positions = MutableStateFlow<List<BotPosition>>(emptyList())
    val positions: StateFlow<List<BotPosition>> = _positions.asStateFlow()

    /** Wall-clock time of the last completed scan, or null if none yet this session. */
    private val _lastScanAtMillis = MutableStateFlow<Long?>(null)
    val lastScanAtMillis: StateFlow<Long?> = _lastScanAtMillis.asStateFlow()

    /** Fraction of the wallet's XRP that the bot deploys on a single dip entry. */
    private val _positionSizeFraction = MutableStateFlow<Float>(0.01f)
    val positionSizeFraction: StateFlow<Float> = _positionSizeFraction.asStateFlow()

    /** An entry the user is currently being asked to approve before the bot buys. */
    data class PendingEntry(
        val tokenName: String,
        val drop24hPct: Double,
        val rsi24h: Double,
        val positionSizeXrp: String,
        val askedAtMillis: Long,
        val expiresAtMillis: Long,
    )

    /** UI-controlled toggle for the "ask me before each entry" guardrail. */
    private val _askBeforeBuy = MutableStateFlow<Boolean>(true)
    val askBeforeBuy: StateFlow<Boolean> = _askBeforeBuy.asStateFlow()

    /** The current pending approval request, if any. */
    private val _pendingEntry = MutableStateFlow<PendingEntry?>(null)
    val pendingEntry: StateFlow<PendingEntry?> = _pendingEntry.asStateFlow()

    /** True while the bot is liquidating its holdings. */
    private val _liquidating = MutableStateFlow<Boolean>(false)
    val liquidating: StateFlow<Boolean> = _liquidating.asStateFlow()

    private val gson = Gson()

    @Volatile private var prefs: SharedPreferences? = null

    // Position ids that already have an in-flight close. Claiming an id is a single atomic
    // operation, so only one caller at a time can close any given position.
    private val closing = ConcurrentHashMap.newKeySet<String>()

    /**
     * Wait-handle for the current approval request. [requestEntryApproval] creates it and
     * suspends on it; [answerEntryApproval] completes the same object.
     */
    @Volatile private var pendingAnswer: CompletableDeferred<Boolean>? = null

    /**
     * Loads positions saved on disk and merges them with the ones already in memory.
     * Does nothing after the first call.
     */
    fun init(context: Context) {
        if (prefs != null) return
        val p = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs = p
        // prefs is already set here, so persist() works even when nothing was saved before.
        val json = p.getString(KEY_POSITIONS, null) ?: return
        // Unreadable saved JSON is dropped silently and the in-memory list stays as it was.
        runCatching {
            val loaded: List<BotPosition> =
                gson.fromJson(json, object : TypeToken<List<BotPosition>>() {}.type) ?: emptyList()
            // Append what is already in memory so a position opened before this init() call
            // isn't lost.
            val inMemoryIds = _positions.value.map { it.id }.toSet()
            // Loaded entries go first, and on a shared id the in-memory copy wins over the saved
            // one.
            _positions.value = loaded.filterNot { it.id in inMemoryIds } + _positions.value
        }
    }

    private fun persist() {
        // Before init() has run, changes live only in memory and are not written.
        val p = prefs ?: return
        val all = _positions.value
        // Keep every still-open position regardless of age; only closed history is capped,
        // so the saved data doesn't grow without bound.
        val closedKept = all
            .filter { it.status != BotPositionStatus.OPEN }
            .sortedBy { it.closedAtMillis ?: it.openedAtMillis }
            .takeLast(MAX_SAVED_CLOSED)
        // Membership in closedKept is decided by equals(), not by id.
        val kept = all.filter { it.status == BotPositionStatus.OPEN || it in closedKept }
        // apply() writes in the background, and a serialization failure leaves the previous saved
        // copy in place.
        runCatching { p.edit().putString(KEY_POSITIONS, gson.toJson(kept)).apply() }
    }

    fun start(accountId: String) {
        _accountId.value = accountId
        _running.value = true
        _status.value = "Starting..."
        Telemetry.dipBotStarted(accountId)
    }

    fun stop(status: String = "Stopped.") {
        // Telemetry fires only on a running-to-stopped transition, so repeated stop() calls report
        // once.
        if (_running.value) Telemetry.dipBotStopped(status)
        _running.value = false
        _status.value = status
    }

    fun setStatus(status: String) {
        _status.value = status
    }

    fun markScanned() {
        _lastScanAtMillis.value = System.currentTimeMillis()
    }

    fun setPositionSizeFraction(fraction: Float) {
        _positionSizeFraction.value = fraction
    }

    fun setAskBeforeBuy(ask: Boolean) {
        // The parameter is ignored: asking before each entry always stays on.
        _askBeforeBuy.value = true
    }

    /**
     * Publishes [entry] as the current approval request and suspends until it is answered via
     * [answerEntryApproval], or until [timeoutMillis] elapses (whichever comes first). Returns
     * true only if the user explicitly approved; false for a decline or a timeout.
     *
     * Only one request can be pending at a time (overwritten if the bot asks again before the
     * previous one is answered). The pending request and its wait-handle are cleared on the
     * way out, whether approved, declined, or timed out.
     */
    suspend fun requestEntryApproval(entry: PendingEntry, timeoutMillis: Long): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        // A newer request replaces the previous wait-handle without completing it, so an earlier
        // waiter can only end by its own timeout.
        pendingAnswer = deferred
        _pendingEntry.value = entry
        return try {
            // A null from withTimeoutOrNull can only mean the timeout hit, since await() yields a
            // non-null Boolean. So a timeout counts as a decline. Cancellation of the caller still
            // propagates, and finally still clears state.
            withTimeoutOrNull(timeoutMillis) { deferred.await() } ?: false
        } finally {
            _pendingEntry.value = null
            // Clear the reference so a late answerEntryApproval call finds nothing to complete.
            pendingAnswer = null
        }
    }

    /**
     * Completes the pending approval request created by [requestEntryApproval] with
     * [approved]. No-op for the wait-handle if nothing is pending, e.g. the request
     * already timed out.
     */
    fun answerEntryApproval(approved: Boolean) {
        // complete() has no effect on an already-completed handle, so only the first answer
        // counts.
        pendingAnswer?.complete(approved)
        _pendingEntry.value = null
    }

    fun setLiquidating(value: Boolean) {
        _liquidating.value = value
    }

    /**
     * Tries to claim [id] as this caller's exclusive right to begin closing that position.
     * Returns true only if nothing else is already in the middle of closing it. The caller
     * must call [releaseClose] once its close attempt has finished.
     */
    fun claimClose(id: String): Boolean = closing.add(id)

    fun releaseClose(id: String) {
        // Call this in a finally after the close attempt, or the id stays claimed and can never be
        // closed again.
        closing.remove(id)
    }

    fun isOpen(id: String): Boolean =
        _positions.value.find { it.id == id }?.status == BotPositionStatus.OPEN

    @Synchronized
    fun addPosition(position: BotPosition) {
        _positions.value = _positions.value + position
        persist()
        Telemetry.dipBotOpened(position)
    }

    @Synchronized
    fun updatePosition(id: String, transform: (BotPosition) -> BotPosition) {
        // The old value is captured before the transform so telemetry gets a before/after pair. An
        // unknown id changes nothing and reports nothing.
        val old = _positions.value.find { it.id == id }
        _positions.value = _positions.value.map { if (it.id == id) transform(it) else it }
        persist()
        val new = _positions.value.find { it.id == id }
        if (old != null && new != null) Telemetry.dipBotPositionChanged(old, new)
    }

    fun openPositionsFor(accountId: String): List<BotPosition> =
        _positions.value.filter { it.accountId == accountId && it.status == BotPositionStatus.OPEN }

    private const val PREFS = "dip_bot_state"

    private const val KEY_POSITIONS = "positions"

    // Cap on how many closed positions are retained on disk (open ones are never dropped).
    private const val MAX_SAVED_CLOSED = 200
}
