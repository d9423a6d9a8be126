package com.syrinix.bearcosuite.dca

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.crypto.SecureWalletStore
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.TokenListLoader
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.service.DcaForegroundService
import com.syrinix.bearcosuite.dca.service.DcaRequest
import com.syrinix.bearcosuite.telemetry.Telemetry
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Multi-account model:
 * - [accounts] list of metadata
 * - [activeAccountId] single active account
 * - [runtimeByAccount] per-account runtime state. Switching accounts swaps
 *   which balances/log/jobs are displayed without losing per-account history.
 */
object AppState {
    private lateinit var appContext: Context
    private const val MAX_TRADE_LOG = 2000
    private const val DCA_STARTED_STATUS_HOLD_MILLIS = 2_000L
    // Catch-all for unexpected coroutine crashes in this scope: surfaced through
    // the send status instead of only being logged.
    val appScope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        Log.e("AppState", "Uncaught error in appScope", throwable)
        // Resets the send flag so a crashed send doesn't leave tryBeginSend refusing forever.
        _sendInProgress.value = false
        _sendStatus.value = "Error: ${throwable.message ?: throwable.javaClass.simpleName}"
    })

    // Status updates funnel through one queue; a "Started ..." status is held
    // for a minimum time before the next queued status replaces it.
    private val dcaStatusQueue = Channel<Pair<String, String?>>(Channel.UNLIMITED)

    init {
        appScope.launch {
            // This loop runs on appScope's default dispatcher, so setDcaStatus returns before the
            // status flows change, and statuses apply strictly in send order.
            for ((status, accountId) in dcaStatusQueue) {
                applyDcaStatus(status, accountId)
                // Only statuses beginning exactly with "Started " (case-sensitive) hold the queue;
                // any other status is replaced as soon as the next one arrives.
                if (status.startsWith("Started ")) delay(DCA_STARTED_STATUS_HOLD_MILLIS)
            }
        }
    }

    private val _client = MutableStateFlow(XrplRpcClient("https://rpc-node.example"))
    val client: StateFlow<XrplRpcClient> = _client.asStateFlow()

    private val _accounts = MutableStateFlow<List<WalletAccount>>(emptyList())
    val accounts: StateFlow<List<WalletAccount>> = _accounts.asStateFlow()

    private val _activeAccountId = MutableStateFlow<String?>(null)
    val activeAccountId: StateFlow<String?> = _activeAccountId.asStateFlow()

    private val _wallet = MutableStateFlow<XrplWallet?>(null)
    val wallet: StateFlow<XrplWallet?> = _wallet.asStateFlow()

    private val _tokens = MutableStateFlow<List<Token>>(emptyList())
    val tokens: StateFlow<List<Token>> = _tokens.asStateFlow()

    private val _customTokens = MutableStateFlow<List<Token>>(emptyList())
    val customTokens: StateFlow<List<Token>> = _customTokens.asStateFlow()

    private val _xrpBalance = MutableStateFlow<BigDecimal?>(null)
    val xrpBalance: StateFlow<BigDecimal?> = _xrpBalance.asStateFlow()

    private val _tokenBalances = MutableStateFlow<Map<Pair<String, String>, BigDecimal>>(emptyMap())
    val tokenBalances: StateFlow<Map<Pair<String, String>, BigDecimal>> = _tokenBalances.asStateFlow()

    private val _reserveXrp = MutableStateFlow<BigDecimal?>(null)
    val reserveXrp: StateFlow<BigDecimal?> = _reserveXrp.asStateFlow()

    private val _tradeLog = MutableStateFlow<List<Trade>>(emptyList())
    val tradeLog: StateFlow<List<Trade>> = _tradeLog.asStateFlow()

    private val _dcaStatus = MutableStateFlow("Ready")
    val dcaStatus: StateFlow<String> = _dcaStatus.asStateFlow()

    private val _dcaJobs = MutableStateFlow<List<DcaJob>>(emptyList())
    val dcaJobs: StateFlow<List<DcaJob>> = _dcaJobs.asStateFlow()

    private val _runningDcaAccountId = MutableStateFlow<String?>(null)
    val runningDcaAccountId: StateFlow<String?> = _runningDcaAccountId.asStateFlow()

    private val _dcaSelectedToken = MutableStateFlow<Token?>(null)
    val dcaSelectedToken: StateFlow<Token?> = _dcaSelectedToken.asStateFlow()

    // Show balances/stats in dollars instead of XRP.
    private val _showUsd = MutableStateFlow(false)
    val showUsd: StateFlow<Boolean> = _showUsd.asStateFlow()

    // Tokens the user chose to keep. Persisted in app prefs.
    private val _keptTokens = MutableStateFlow<Set<Pair<String, String>>>(emptySet())
    val keptTokens: StateFlow<Set<Pair<String, String>>> = _keptTokens.asStateFlow()

    // Guard so only one send happens at a time.
    private val _sendInProgress = MutableStateFlow(false)
    val sendInProgress: StateFlow<Boolean> = _sendInProgress.asStateFlow()

    // Short result message shown after a send completes.
    private val _sendStatus = MutableStateFlow("")
    val sendStatus: StateFlow<String> = _sendStatus.asStateFlow()

    // App-wide transient status message.
    private val _activityStatus = MutableStateFlow("")
    val activityStatus: StateFlow<String> = _activityStatus.asStateFlow()

    // Screener results (lists of token names).
    private val _fireFiveNames = MutableStateFlow<List<String>>(emptyList())
    val fireFiveNames: StateFlow<List<String>> = _fireFiveNames.asStateFlow()
    private val _knockedDownTwoNames = MutableStateFlow<List<String>>(emptyList())
    val knockedDownTwoNames: StateFlow<List<String>> = _knockedDownTwoNames.asStateFlow()
    private val _freshFourNames = MutableStateFlow<List<String>>(emptyList())
    val freshFourNames: StateFlow<List<String>> = _freshFourNames.asStateFlow()
    private val _breakoutWatchNames = MutableStateFlow<List<String>>(emptyList())
    val breakoutWatchNames: StateFlow<List<String>> = _breakoutWatchNames.asStateFlow()

    fun setDcaSelectedToken(token: Token?) { _dcaSelectedToken.value = token }
    fun setShowUsd(showUsd: Boolean) { _showUsd.value = showUsd }
    fun toggleKeepToken(currency: String, issuer: String) {
        val key = currency to issuer
        _keptTokens.value = if (key in _keptTokens.value) _keptTokens.value - key else _keptTokens.value + key
        // Before init the toggle changes only memory. Write failures are swallowed; the set is
        // stored as "currency|issuer" strings.
        if (::appContext.isInitialized) runCatching {
            appContext.getSharedPreferences("bearco_keep", Context.MODE_PRIVATE).edit()
                .putStringSet("kept", _keptTokens.value.map { "${it.first}|${it.second}" }.toSet()).apply()
        }
    }
    /**
     * A plain write, unlike tryBeginSend's compare-and-set; use it to release the slot, not to
     * claim it.
     */
    fun setSendInProgress(inProgress: Boolean) { _sendInProgress.value = inProgress }
    /** Atomically claims the single send slot. Returns false if one is already running. */
    fun tryBeginSend(): Boolean = _sendInProgress.compareAndSet(false, true)

    fun setFireFive(names: List<String>) { _fireFiveNames.value = names }
    fun setKnockedDownTwo(names: List<String>) { _knockedDownTwoNames.value = names }
    fun setFreshFour(names: List<String>) { _freshFourNames.value = names }
    fun setBreakoutWatch(names: List<String>) { _breakoutWatchNames.value = names }
    fun setSendStatus(status: String) { _sendStatus.value = status }
    fun setActivity(status: String) { _activityStatus.value = status }

    /**
     * Sets the status, then suspends for [minDurationMs].
     */
    suspend fun pushActivity(status: String, minDurationMs: Long = 900L) {
        _activityStatus.value = status
        delay(minDurationMs)
    }

    /**
     * Runs [block] after setting [status] as the activity status, and does not
     * return until at least [minDurationMs] has passed since it started.
     */
    suspend fun <T> withActivity(
        status: String,
        minDurationMs: Long = 1_200L,
        block: suspend () -> T
    ): T {
        // Wall-clock start, measured against the same clock in clearActivityStatusAfter.
        val startedAt = System.currentTimeMillis()
        _activityStatus.value = status
        try {
            return block()
        } finally {
            // The hold, and the clearing after it, also apply when the block throws or is cancelled.
            withContext(NonCancellable) { clearActivityStatusAfter(startedAt, minDurationMs) }
        }
    }

    private val jobStartGate = AtomicBoolean(false)
    private val sendNotificationId = AtomicInteger(1000)

    /**
     * Runs [block] through [withActivity] unless another call of this function
     * is still in progress, in which case it returns null without running
     * [block] or touching the status.
     */
    suspend fun <T> withActivityOnce(status: String, block: suspend () -> T): T? {
        // The gate is shared by every caller whatever the status. If T is nullable, a null result
        // can't be told apart from a skipped call.
        if (!jobStartGate.compareAndSet(false, true)) return null
        try {
            return withActivity(status) { block() }
        } finally {
            jobStartGate.set(false)
        }
    }

    // Per-account runtime state.
    private data class AccountRuntime(
        val xrpBalance: BigDecimal? = null,
        val tokenBalances: Map<Pair<String, String>, BigDecimal> = emptyMap(),
        val reserveXrp: BigDecimal? = null,
        val tradeLog: List<Trade> = emptyList(),
        val dcaStatus: String = "Ready",
        val dcaJobs: List<DcaJob> = emptyList()
    )
    /**
     * For inactive accounts these entries are the only copy of their state. For the active account
     * the live flows are what is shown; balances set through setBalances reach this map only when
     * switchActiveAccount snapshots on leaving.
     */
    private val runtimeByAccount = mutableMapOf<String, AccountRuntime>()

    lateinit var walletStore: SecureWalletStore
        private set

    /**
     * Pops an Android notification summarizing a send result, so the status is
     * visible even when this app is not in the foreground. No-op before [init].
     */
    fun notifySendResult(title: String, text: String, success: Boolean) {
        if (!::appContext.isInitialized) return
        // Failures such as a missing notification permission are swallowed so reporting a send
        // never throws.
        runCatching {
            // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
            // PendingIntent. FLAG_IMMUTABLE is required from Android 12.
            val openApp = PendingIntent.getActivity(
                appContext, 0, Intent(appContext, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = NotificationCompat.Builder(appContext, SEND_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(if (success) android.R.drawable.stat_sys_upload_done else android.R.drawable.stat_notify_error)
                .setAutoCancel(true)
                .setContentIntent(openApp)
                .build()
            // A fresh id each time (first 1001) so each result gets its own notification instead
            // of replacing the last.
            NotificationManagerCompat.from(appContext).notify(sendNotificationId.incrementAndGet(), notification)
        }
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        // Load the persisted keep set, stored as "currency|issuer" strings.
        // Unreadable data falls back to an empty set.
        _keptTokens.value = runCatching {
            appContext.getSharedPreferences("bearco_keep", Context.MODE_PRIVATE)
                .getStringSet("kept", emptySet()).orEmpty()
                .mapNotNull { entry ->
                    val parts = entry.split("|", limit = 2)
                    // Splits at the first "|" only; entries without one are skipped.
                    if (parts.size == 2) parts[0] to parts[1] else null
                }.toSet()
        }.getOrElse { emptySet() }

        // walletStore must be set before migration, account loading and custom tokens below use
        // it; calling those members before init throws.
        walletStore = SecureWalletStore(appContext)
        InterruptedDca.init(appContext)
        CompletedDcaArchive.init(appContext)
        _interruptedDca.value = InterruptedDca.all()
        _client.value = XrplRpcClient("https://rpc-node.example")

        // Migrate older single-seed installs, then load accounts and active selection.
        walletStore.migrateLegacySingleSeedIfNeeded()
        _accounts.value = walletStore.loadAccounts()

        // Load persisted trade histories into each account's runtime so they
        // survive restarts and show up after switching accounts.
        TradeLogStore.init(appContext)
        // Saved trade logs must be loaded into runtimeByAccount before loadActiveAccount below,
        // because applyRuntime copies the active account's log from that map into the displayed
        // flow.
        for (acc in _accounts.value) {
            val saved = TradeLogStore.load(acc.id)
            if (saved.isNotEmpty()) {
                val existing = runtimeByAccount[acc.id] ?: AccountRuntime()
                runtimeByAccount[acc.id] = existing.copy(
                    tradeLog = saved.takeLast(MAX_TRADE_LOG)
                )
            }
        }

        val active = walletStore.loadActiveAccountId()
        // A saved id whose account is gone falls back to the first account; with no accounts
        // nothing is active and the wallet stays null.
        val activeId = when {
            active != null && _accounts.value.any { it.id == active } -> active
            _accounts.value.isNotEmpty() -> _accounts.value.first().id
            else -> null
        }
        if (activeId != null) {
            loadActiveAccount(activeId)
        }

        // Bootstrap with the bundled list, then any user-added custom tokens.
        // A bundled-list read failure must not crash the app -
        // custom tokens can still load below.
        val bundledTokens: List<Token> = runCatching { TokenListLoader.loadBundled(appContext) }
            .getOrDefault(emptyList())
        // Currency is compared case-insensitively and issuer exactly: "usd" and "USD" from the
        // same issuer count as one token.
        val bundledKeys = bundledTokens.map { it.currency.uppercase() to it.issuer }.toSet()

        // Drop stored custom tokens that repeat each other or a bundled token,
        // and save the cleaned list back if anything was dropped.
        val storedCustom = walletStore.loadCustomTokens()
        // distinctBy keeps the first stored copy of each key.
        val customToKeep = storedCustom
            .distinctBy { it.currency.uppercase() to it.issuer }
            .filter { it.currency.uppercase() to it.issuer !in bundledKeys }
        // Compares against a fresh load, so the store is rewritten only when a duplicate was
        // actually dropped.
        if (customToKeep.size != walletStore.loadCustomTokens().size) {
            walletStore.saveCustomTokens(customToKeep)
        }
        _customTokens.value = customToKeep

        // Bundled tokens come first, so on a key clash the bundled entry wins over a custom one.
        val merged = (bundledTokens + customToKeep).distinctBy { it.currency.uppercase() to it.issuer }
        _tokens.value = merged
    }

    /** Switches the active account: reloads its runtime view and its wallet. */
    @Synchronized
    fun switchActiveAccount(id: String) {
        // Snapshot current runtime before leaving.
        _activeAccountId.value?.let { current ->
            runtimeByAccount[current] = snapshotRuntime()
        }
        loadActiveAccount(id)
    }

    /** Saves [wallet] as an account named [name] (its id is the classic address) and makes it active. */
    @Synchronized
    fun addAccount(wallet: XrplWallet, name: String) {
        walletStore.saveAccount(WalletAccount(wallet.classicAddress, name), wallet.seed)
        _accounts.value = walletStore.loadAccounts()
        switchActiveAccount(wallet.classicAddress)
    }

    @Synchronized
    fun renameAccount(id: String, name: String) {
        walletStore.renameAccount(id, name)
        _accounts.value = walletStore.loadAccounts()
    }

    /**
     * Forgets the account and its seed on this device; returns false (and keeps it) while a DCA
     * runs on it. Removing the active account activates the first one left, if any.
     */
    @Synchronized
    fun removeAccount(id: String): Boolean {
        if (_runningDcaAccountId.value == id) return false
        walletStore.removeAccount(id)
        runtimeByAccount.remove(id)
        _accounts.value = walletStore.loadAccounts()
        if (_activeAccountId.value == id) {
            val next = _accounts.value.firstOrNull()?.id
            if (next != null) {
                loadActiveAccount(next)
            } else {
                _activeAccountId.value = null
                _wallet.value = null
                applyRuntime(AccountRuntime())
            }
        }
        return true
    }

    private fun loadActiveAccount(id: String) {
        _activeAccountId.value = id
        walletStore.saveActiveAccountId(id)
        // The wallet is null when the account has no seed or the seed fails to parse; the parse
        // error is swallowed.
        _wallet.value = walletStore.loadSeed(id)?.let { runCatching { XrplWallet.fromSeed(it) }.getOrNull() }
        // An account with no runtime yet shows defaults: null balances, an empty log and "Ready".
        val runtime = runtimeByAccount[id] ?: AccountRuntime()
        applyRuntime(runtime)
    }

    private fun snapshotRuntime(): AccountRuntime = AccountRuntime(
        xrpBalance = _xrpBalance.value,
        tokenBalances = _tokenBalances.value,
        reserveXrp = _reserveXrp.value,
        tradeLog = _tradeLog.value,
        dcaStatus = _dcaStatus.value,
        dcaJobs = _dcaJobs.value
    )

    private fun applyRuntime(runtime: AccountRuntime) {
        _xrpBalance.value = runtime.xrpBalance
        _tokenBalances.value = runtime.tokenBalances
        _reserveXrp.value = runtime.reserveXrp
        _tradeLog.value = runtime.tradeLog
        _dcaStatus.value = runtime.dcaStatus
        _dcaJobs.value = runtime.dcaJobs
    }

    fun setTokens(tokens: List<Token>) {
        _tokens.value = tokens
    }

    fun addCustomToken(token: Token) {
        // Checked against the full token list, bundled included, with currency compared
        // case-insensitively and issuer exactly.
        val exists = _tokens.value.any {
            it.issuer == token.issuer && it.currency.equals(token.currency, ignoreCase = true)
        }
        if (exists) return
        val updatedCustom = _customTokens.value + token
        _customTokens.value = updatedCustom
        walletStore.saveCustomTokens(updatedCustom)
        _tokens.value = (_tokens.value + token)

        // Follow-up work for the new token runs in the background, never
        // blocking the add itself.
        appScope.launch { trackCustomToken(token) }
    }

    fun removeCustomToken(token: Token) {
        // Matching here is case-sensitive on currency.
        val updatedCustom = _customTokens.value.filterNot {
            it.issuer == token.issuer && it.currency == token.currency
        }
        _customTokens.value = updatedCustom
        walletStore.saveCustomTokens(updatedCustom)
        _tokens.value = _tokens.value.filterNot {
            it.issuer == token.issuer && it.currency == token.currency
        }
    }

    fun setBalances(xrp: BigDecimal?, tokenBalances: Map<Pair<String, String>, BigDecimal>) {
        _xrpBalance.value = xrp
        // Updates only the displayed values; they reach the account's stored runtime when it is
        // switched away from.
        _tokenBalances.value = tokenBalances
    }

    fun setReserve(reserve: BigDecimal?) {
        _reserveXrp.value = reserve
    }

    @Synchronized
    fun appendTrade(trade: Trade, accountId: String? = null) {
        // With no account given and none active, the trade is dropped and not persisted.
        val target = accountId ?: _activeAccountId.value ?: return
        val current = runtimeByAccount[target] ?: AccountRuntime()
        // Capped per account: with 2000 entries already stored, appending one drops the oldest.
        val updated = current.copy(tradeLog = (current.tradeLog + trade).takeLast(MAX_TRADE_LOG))
        runtimeByAccount[target] = updated
        // Trades for a background account update only its stored runtime; the displayed log is
        // left alone.
        if (target == _activeAccountId.value) {
            _tradeLog.value = updated.tradeLog
        }
        // Persist so history survives restarts and account switches.
        TradeLogStore.save(target, updated.tradeLog)
        Telemetry.trade(trade, target)
    }

    @Synchronized
    fun clearTradeLog() {
        val target = _activeAccountId.value
        // The displayed log is cleared even when no account is active.
        _tradeLog.value = emptyList()
        if (target != null) {
            val current = runtimeByAccount[target] ?: AccountRuntime()
            runtimeByAccount[target] = current.copy(tradeLog = emptyList())
            TradeLogStore.delete(target)
        }
    }

    // Every status update goes through the channel, so the read-modify-write in
    // [applyDcaStatus] runs on a single loop and concurrent callers can't lose
    // updates.
    @Synchronized
    fun setDcaStatus(status: String, accountId: String? = null) {
        // With an unlimited buffer, trySend fails only on a closed channel, and nothing here
        // closes it.
        dcaStatusQueue.trySend(status to accountId)
    }

    @Synchronized
    private fun applyDcaStatus(status: String, accountId: String?) {
        // The target is resolved when the queued status is applied, not when it was sent, so a
        // null-account status sent before an account switch lands on the account active at apply
        // time.
        val target = accountId ?: _activeAccountId.value ?: return
        val current = runtimeByAccount[target] ?: AccountRuntime()
        runtimeByAccount[target] = current.copy(dcaStatus = status)
        if (target == _activeAccountId.value) {
            _dcaStatus.value = status
        }
    }

    private val _dcaStartedTick = MutableStateFlow(0L)
    val dcaStartedTick: StateFlow<Long> = _dcaStartedTick.asStateFlow()

    @Synchronized
    fun startDcaJob(accountId: String, job: DcaJob) {
        val current = runtimeByAccount[accountId] ?: AccountRuntime()
        val updated = current.copy(dcaJobs = current.dcaJobs + job)
        runtimeByAccount[accountId] = updated
        if (accountId == _activeAccountId.value) {
            _dcaJobs.value = updated.dcaJobs
        }
        _runningDcaAccountId.value = accountId
        // Bumped on every start so observers can react to each new job.
        _dcaStartedTick.value = _dcaStartedTick.value + 1
        Telemetry.dcaJobStarted(accountId, job)
    }

    /**
     * Starts a DCA job on the active account for [token], spreading [chunks]
     * trades of [totalAmountXrp] in total over [hours]. Returns the new job id,
     * or null if no job could be started.
     */
    fun startQuickDca(
        context: android.content.Context,
        token: Token,
        totalAmountXrp: BigDecimal,
        chunks: Int,
        hours: Double,
        side: String = "buy",
        slippagePct: Double = 1.0
    ): String? {
        val accountId = _activeAccountId.value ?: return null
        if (_wallet.value == null) return null
        // Only one account can run a DCA at a time.
        val runningElsewhere = _runningDcaAccountId.value
        if (runningElsewhere != null && runningElsewhere != accountId) return null
        // Zero or negative totals are refused before anything is recorded.
        if (totalAmountXrp.signum() <= 0) return null
        // Spread the chunks evenly across the window: gap = window / (chunks - 1).
        // With chunks == 1 there is only one (immediate) trade, so no gap.
        val windowSeconds = hours * 3600.0
        // Example: hours = 2, chunks = 5 gives window 7200 s and gap 1800 s, so trades run at 0,
        // 30, 60, 90 and 120 minutes.
        val intervalSeconds = if (chunks > 1) windowSeconds / (chunks - 1) else 0.0
        val jobId = UUID.randomUUID().toString()
        val job = DcaJob(
            id = jobId, token = token, side = side, totalAmount = totalAmountXrp,
            chunks = chunks, execute = true,
            totalDurationSeconds = windowSeconds
        )
        // The job and the running account are recorded before the service starts, so a second call
        // made meanwhile is already refused as busy.
        startDcaJob(accountId, job)
        // Uses the default locale, so the decimal separator may be a comma.
        val hoursLabel = "%.2f".format(hours)
        setDcaStatus("Quick DCA started: ${token.name} $side, $chunks trades over ${hoursLabel}h.", accountId)
        DcaForegroundService.start(
            context,
            DcaRequest(
                id = jobId, token = token, side = side, totalAmount = totalAmountXrp,
                chunks = chunks, intervalSeconds = intervalSeconds, slippagePct = slippagePct,
                execute = true, accountId = accountId
            )
        )
        return jobId
    }

    private fun archiveIfEnded(accountId: String, previous: List<DcaJob>, updated: List<DcaJob>, jobId: String, trades: List<Trade>) {
        val before = previous.firstOrNull { it.id == jobId } ?: return
        val after = updated.firstOrNull { it.id == jobId } ?: return
        // Archives only on a running-to-stopped transition, so a repeated finish call records the
        // job once. The account's whole trade log is passed, not only this job's trades.
        if (before.running && !after.running) runCatching { CompletedDcaArchive.record(accountId, after, trades) }
    }

    @Synchronized
    fun updateDcaJob(accountId: String, jobId: String, status: String, current: Int, running: Boolean) {
        val runtime = runtimeByAccount[accountId] ?: AccountRuntime()
        val updatedJobs = runtime.dcaJobs.map { job ->
            if (job.id == jobId) job.copy(status = status, running = running, current = current) else job
        }
        // Archive the job if this update ends it.
        archiveIfEnded(accountId, runtime.dcaJobs, updatedJobs, jobId, runtime.tradeLog)
        val updated = runtime.copy(dcaJobs = updatedJobs)
        runtimeByAccount[accountId] = updated
        if (accountId == _activeAccountId.value) {
            _dcaJobs.value = updated.dcaJobs
        }
        // The running-account marker is cleared only when no job on this account is still running
        // and this account is the one holding it.
        if (updated.dcaJobs.none { it.running }) {
            if (_runningDcaAccountId.value == accountId) _runningDcaAccountId.value = null
        }
    }

    @Synchronized
    fun markDcaJobFinished(accountId: String, jobId: String, status: String) {
        val current = runtimeByAccount[accountId] ?: AccountRuntime()
        val updatedJobs = current.dcaJobs.map { job ->
            if (job.id == jobId) job.copy(status = status, running = false) else job
        }
        archiveIfEnded(accountId, current.dcaJobs, updatedJobs, jobId, current.tradeLog)
        val updated = current.copy(dcaJobs = updatedJobs)
        runtimeByAccount[accountId] = updated
        if (accountId == _activeAccountId.value) {
            _dcaJobs.value = updated.dcaJobs
        }
        if (updated.dcaJobs.none { it.running }) {
            if (_runningDcaAccountId.value == accountId) _runningDcaAccountId.value = null
        }
    }

    /**
     * If the job with [jobId] is still recorded as running on the account that
     * runs DCA, drops its interrupted-job record and marks it stopped.
     */
    @Synchronized
    fun forceStopJobIfRunning(jobId: String) {
        val accountId = _runningDcaAccountId.value ?: return
        // The active account's jobs are read from the displayed list, and other accounts' jobs
        // from stored runtime. Only the account currently marked as running DCA is searched.
        val jobs = if (accountId == _activeAccountId.value) _dcaJobs.value
        else runtimeByAccount[accountId]?.dcaJobs.orEmpty()
        val job = jobs.firstOrNull { it.id == jobId && it.running } ?: return
        InterruptedDca.remove(jobId)
        markDcaJobFinished(
            accountId, job.id,
            "Stopped (the service no longer had a record of this job - likely a leftover from an earlier run)."
        )
    }

    /**
     * Stops every recorded running job whose id is not in [trackedIds], and
     * drops its interrupted-job record.
     */
    @Synchronized
    fun forceStopUntrackedJobs(trackedIds: Set<String>) {
        val accountId = _runningDcaAccountId.value ?: return
        val jobs = if (accountId == _activeAccountId.value) _dcaJobs.value
        else runtimeByAccount[accountId]?.dcaJobs.orEmpty()
        // filter makes a copy, so markDcaJobFinished replacing the job lists doesn't disturb this
        // loop.
        for (job in jobs.filter { it.running && it.id !in trackedIds }) {
            InterruptedDca.remove(job.id)
            markDcaJobFinished(
                accountId, job.id,
                "Stopped (the service no longer had a record of this job - likely a leftover from an earlier run)."
            )
        }
    }

    /**
     * Every DCA job across every account, as (accountId, job) pairs, running
     * jobs first. Includes other accounts' backgrounded jobs (held in runtimeByAccount)
     * as well as the active account's displayed list.
     */
    @Synchronized
    fun allDcaJobs(): List<Pair<String, DcaJob>> {
        val activeId = _activeAccountId.value
        // Jobs held for an id that is no longer in accounts are left out.
        val pairs = _accounts.value.flatMap { account ->
            val jobs = if (account.id == activeId) _dcaJobs.value
            else runtimeByAccount[account.id]?.dcaJobs.orEmpty()
            jobs.map { account.id to it }
        }
        // false sorts before true, so descending puts running jobs first; the sort is stable, so
        // account order is kept within each group.
        return pairs.sortedByDescending { it.second.running }
    }

    /** Removes finished (idle) jobs from the active account's list. */
    @Synchronized
    fun clearFinishedDcaJobs() {
        val accountId = _activeAccountId.value ?: return
        val current = runtimeByAccount[accountId] ?: AccountRuntime()
        // Only running jobs are kept; the running-account marker is not touched.
        val updated = current.copy(dcaJobs = current.dcaJobs.filter { it.running })
        runtimeByAccount[accountId] = updated
        _dcaJobs.value = updated.dcaJobs
    }

    // Interrupted DCA jobs, loaded on init; resume/discard removes them from the store.
    private val _interruptedDca = MutableStateFlow<List<InterruptedDca.Entry>>(emptyList())
    val interruptedDca: StateFlow<List<InterruptedDca.Entry>> = _interruptedDca.asStateFlow()

    fun discardInterruptedDca(id: String) {
        // Archive the entry before it is dropped for good.
        _interruptedDca.value.firstOrNull { it.id == id }?.let {
            // An archive failure does not stop the entry from being removed.
            runCatching { CompletedDcaArchive.recordInterrupted(it) }
        }
        InterruptedDca.remove(id)
        _interruptedDca.value = _interruptedDca.value.filterNot { it.id == id }
    }

    /**
     * Starts the service for this entry's remaining chunks and removes it from
     * the journal. Returns null on success (or when nothing was left to trade),
     * or a human-readable reason if it couldn't be resumed (account gone,
     * wallet missing, another account busy).
     */
    fun resumeInterruptedDca(context: Context, entry: InterruptedDca.Entry): String? {
        if (_accounts.value.none { it.id == entry.accountId }) {
            return "That account no longer exists in this app."
        }
        if (walletStore.loadSeed(entry.accountId) == null) {
            return "Couldn't load the wallet for that account."
        }
        val runningElsewhere = _runningDcaAccountId.value
        if (runningElsewhere != null && runningElsewhere != entry.accountId) {
            return "Another account has DCA running - stop it first."
        }
        val remaining = entry.remainingChunks
        val remainingAmount = entry.remainingAmount
        // Nothing left to trade counts as success: the entry is cleared and null returned.
        if (remaining <= 0 || remainingAmount.signum() <= 0) {
            // Nothing left to trade - just clear the journal entry.
            dropInterruptedDca(entry.id)
            return null
        }
        val jobId = UUID.randomUUID().toString()
        // Rebuilds the remaining window from the stored gap: intervalSeconds 1800 with 3 chunks
        // left gives 3600 s.
        val windowSeconds = if (remaining > 1) entry.intervalSeconds * (remaining - 1) else 0.0
        val job = DcaJob(
            id = jobId, token = entry.token, side = entry.side, totalAmount = remainingAmount,
            chunks = remaining, execute = true,
            totalDurationSeconds = windowSeconds
        )
        startDcaJob(entry.accountId, job)
        setDcaStatus("Resumed ${entry.token.name} ${entry.side}: $remaining trades left.", entry.accountId)
        DcaForegroundService.start(
            context,
            DcaRequest(
                id = jobId, token = entry.token, side = entry.side, totalAmount = remainingAmount,
                chunks = remaining, intervalSeconds = entry.intervalSeconds, slippagePct = entry.slippagePct,
                execute = true, accountId = entry.accountId
            )
        )
        // Dropped only after the service start call returns, so an exception there leaves the
        // entry for another try.
        dropInterruptedDca(entry.id)
        return null
    }

    private fun dropInterruptedDca(id: String) {
        InterruptedDca.remove(id)
        _interruptedDca.value = _interruptedDca.value.filterNot { it.id == id }
    }

    /**
     * Tries to resume every recorded interrupted job. Returns null when none
     * failed, or how many could not be resumed and the first reason why.
     */
    fun resumeAllInterruptedDca(context: Context): String? {
        val entries = _interruptedDca.value
        // Each resume sets the running account, so once one entry starts, later entries for a
        // different account fail with "Another account has DCA running". The list is read once up
        // front, so entries dropped during the loop don't disturb the iteration.
        val failures = entries.mapNotNull { resumeInterruptedDca(context, it) }
        return if (failures.isEmpty()) null
        else "${failures.size} of ${entries.size} could not be resumed: ${failures.first()}"
    }

    /** Discards every interrupted-job record without resuming any of them. */
    fun discardAllInterruptedDca() {
        // Ids are collected first, so removing entries during the loop is safe.
        _interruptedDca.value.map { it.id }.forEach(::discardInterruptedDca)
    }

    /** Wallet account's display name, or null if there is no such account. */
    fun accountName(accountId: String): String? =
        _accounts.value.firstOrNull { it.id == accountId }?.name

    /**
     * Waits out whatever of [minDurationMs] is left since [startedAt], so a
     * transient status is guaranteed to have been readable on screen.
     */
    private suspend fun holdMinimumDuration(startedAt: Long, minDurationMs: Long) {
        // Example: minDurationMs 1200 with 500 ms elapsed waits 700 ms; with 1500 ms elapsed it
        // returns at once.
        val remaining = minDurationMs - (System.currentTimeMillis() - startedAt)
        if (remaining > 0) delay(remaining)
    }

    private const val SEND_CHANNEL_ID = "send_results_channel"
}
