package com.syrinix.bearcosuite.supersync.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.syrinix.bearcosuite.bot.BotState
import com.syrinix.bearcosuite.bot.model.BotPositionStatus
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.supersync.model.SyncStatus
import com.syrinix.bearcosuite.supersync.model.TrustlineSyncItem
import com.syrinix.bearcosuite.supersync.net.XamanConfig
import com.syrinix.bearcosuite.supersync.net.XummClient
import com.syrinix.bearcosuite.supersync.repo.MAX_BATCH_SIZE
import com.syrinix.bearcosuite.supersync.repo.SuperSyncRepository
import com.syrinix.bearcosuite.supersync.store.SuperSyncStore
import com.syrinix.bearcosuite.supersync.store.SweepSchedule
import com.syrinix.bearcosuite.supersync.store.SweepScheduleStore
import com.syrinix.bearcosuite.supersync.store.tokenKey
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Drives the SuperSync screen: reads and reconciles the trustlines of the DCA wallet and
 * the selected external wallet, syncs the missing ones (the external side through Xaman
 * sign requests) and runs balance sweeps, by hand or on a schedule.
 */
class SuperSyncViewModel(
    application: Application,
) : AndroidViewModel(application) {

    private val store = SuperSyncStore(application)
    private val repository = SuperSyncRepository(store)

    internal val _uiState = MutableStateFlow(SuperSyncUiState())
    val uiState: StateFlow<SuperSyncUiState> = _uiState.asStateFlow()
    // Skip signals from skipCurrent(), read by the Xaman sync.
    private val skipRequests = Channel<Unit>(Channel.UNLIMITED)

    private var refreshJob: Job? = null
    private var syncJob: Job? = null

    // The Xaman client for the sync currently in flight; onReturnedFromXaman() asks it
    // to check the pending sign request.
    private var activeXumm: XummClient? = null

    init {
        // Auto-select the saved external wallet (or the first one) and do an initial read.
        viewModelScope.launch {
            // Each first() reads the stored value once; later store changes are not followed here.
            val saved = store.externalWallets.first()
            val selected = store.selectedExternalAddress.first()
                ?: saved.firstOrNull()?.address
            val history = store.history.first()
            // Feed the global address book so these addresses show their nicknames elsewhere.
            AddressBook.rememberAll(saved.map { it.address to it.nickname })
            _uiState.value = _uiState.value.copy(
                externalWallets = saved,
                selectedExternalAddress = selected,
                history = history,
                hasXamanCredentials = XamanConfig.isConfigured,
            )
            // With no wallet selected there is nothing to read, so the initial refresh is skipped.
            if (!selected.isNullOrBlank()) refresh()
        }
    }

    fun onNewExternalNicknameChanged(nickname: String) {
        _uiState.value = _uiState.value.copy(newExternalNickname = nickname)
    }

    fun onNewExternalAddressChanged(address: String) {
        _uiState.value = _uiState.value.copy(newExternalAddress = address)
    }

    /** Save the new external wallet from the inline form and switch to it. */
    fun addExternalWallet() {
        val state = _uiState.value
        val address = state.newExternalAddress.trim()
        // A blank address is ignored. The nickname is saved as typed.
        if (address.isBlank()) return
        viewModelScope.launch {
            store.saveExternalWallet(state.newExternalNickname, address)
            AddressBook.remember(address, state.newExternalNickname)
            // The list is re-read from the store so the screen shows exactly what was saved.
            val saved = store.externalWallets.first()
            _uiState.value = _uiState.value.copy(
                externalWallets = saved,
                selectedExternalAddress = address,
                newExternalNickname = "",
                newExternalAddress = "",
            )
            refresh()
        }
    }

    fun selectExternalWallet(address: String) {
        // Re-selecting the current wallet does nothing and triggers no refresh.
        if (address == _uiState.value.selectedExternalAddress) return
        viewModelScope.launch {
            store.selectExternalWallet(address)
            _uiState.value = _uiState.value.copy(
                selectedExternalAddress = address,
            )
            refresh()
        }
    }

    /** Remove a saved external wallet. */
    fun removeExternalWallet(address: String) {
        viewModelScope.launch {
            store.removeExternalWallet(address)
            val saved = store.externalWallets.first()
            // The selection comes from the store rather than the old state, since the removed
            // wallet may have been the selected one.
            val selected = store.selectedExternalAddress.first()
            _uiState.value = _uiState.value.copy(externalWallets = saved, selectedExternalAddress = selected)
            refresh()
        }
    }

    /** Toggle whether a trustline is included in syncing. */
    fun setIncluded(item: TrustlineSyncItem, included: Boolean) {
        val key = tokenKey(item.token.currency, item.token.issuer)
        viewModelScope.launch {
            // Stored as an exclusion, so including a token clears its excluded flag.
            store.setExcluded(key, !included)
            refresh()
        }
    }

    /** Read trustlines from both accounts and rebuild the list. */
    fun refresh() {
        val state = _uiState.value
        // With no wallet selected, an empty address is passed to the repository.
        val external = state.selectedExternalAddress.orEmpty()
        _uiState.value = _uiState.value.copy(
            isLoading = true,
            isError = false,
            statusMessage = "Reading trustlines...",
        )
        // The previous read is cancelled so that only the latest read publishes its list and
        // prices.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            try {
                val excluded = store.excludedTokenKeys.first()
                val items = repository.refresh(external, excluded)
                val reserve = repository.reservePreview(external)
                val batchLive = repository.isBatchLive()
                // Show the list + reserves first, then price the trustlines.
                val missingCount = items.count { it.status != SyncStatus.SYNCED }
                _uiState.value = _uiState.value.copy(
                    items = items,
                    reserve = reserve,
                    isLoading = false,
                    statusMessage = if (missingCount == 0) "Everything's in sync" else
                        "$missingCount trustline(s) out of sync",
                    batchLive = batchLive,
                )
                // Pricing is best-effort: the trustlines are already shown, so a failure
                // here is ignored.
                try {
                    // Balances and client are read once, so prices reflect the values at this
                    // moment.
                    val balances = com.syrinix.bearcosuite.dca.AppState.tokenBalances.value
                    val client = com.syrinix.bearcosuite.dca.AppState.client.value
                    // Any coroutines started inside are awaited, and their failure is rethrown
                    // here for the catch below to ignore.
                    val prices = coroutineScope {
                        PricedBalances(items, balances, client).run()
                    }
                    _uiState.value = _uiState.value.copy(xrpValues = prices)
                } catch (e: Exception) {
                    if (e is kotlinx.coroutines.CancellationException) throw e
                }
            } catch (e: Exception) {
                // Cancellation, from a newer refresh or the ViewModel being cleared, is rethrown
                // so it never shows as an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isError = true,
                    statusMessage = "Error: ${e.message}",
                )
            }
        }
    }

    // ---- SYNC ----

    /**
     * Adds the missing trustlines: tokens missing on the DCA wallet are set up by the
     * repository, tokens missing on the external wallet go out as Xaman sign requests.
     * Afterwards the ledger is re-read until the synced tokens show up or the checks run out.
     */
    fun syncNow(mode: SyncMode = SyncMode.BOTH) {
        val state = _uiState.value
        // Ignore repeat taps while a sync runs; stopSync or the end of the sync clears the flag.
        if (state.isSyncing) return
        val external = state.selectedExternalAddress.orEmpty()
        _uiState.value = state.copy(isSyncing = true, isError = false, statusMessage = "Reading trustlines...")
        syncJob = viewModelScope.launch {
            val synced = try {
                val excluded = store.excludedTokenKeys.first()
                // Keep the include/exclude choices of the list on screen.
                val fresh = repository.refresh(external, excluded).map { item ->
                    val sel = _uiState.value.items.firstOrNull { it.token == item.token }?.included ?: item.included
                    // Tokens not yet on screen keep the repository's included value.
                    item.copy(included = sel)
                }
                _uiState.value.copy(items = fresh, batchLive = repository.isBatchLive())
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                _uiState.value = _uiState.value.copy(
                    isSyncing = false,
                    isError = true,
                    statusMessage = "Couldn't read trustlines: ${e.message}",
                )
                return@launch
            }
            _uiState.value = synced

            // TO_EXTERNAL_ONLY leaves the DCA side untouched; TO_BOT_ONLY does the same for the
            // external side below.
            val trustOnBot = if (mode == SyncMode.TO_EXTERNAL_ONLY) emptyList()
                else synced.items.filter { it.included && it.status == SyncStatus.MISSING_ON_BOT }
            val trustOnExternal = if (mode == SyncMode.TO_BOT_ONLY) emptyList()
                else synced.items.filter { it.included && it.status == SyncStatus.MISSING_ON_EXTERNAL }
            if (trustOnBot.isEmpty() && trustOnExternal.isEmpty()) {
                _uiState.value = synced.copy(isSyncing = false, statusMessage = "Everything's in sync")
                return@launch
            }
            // Xaman credentials are only required when the external side has work, so DCA-only
            // syncs run without them.
            if (trustOnExternal.isNotEmpty() && !synced.hasXamanCredentials) {
                _uiState.value = synced.copy(
                    isSyncing = false,
                    statusMessage = "Xaman API key not configured - edit supersync/net/XamanConfig.kt with your key from apps.xumm.dev and rebuild.",
                    isError = true,
                )
                return@launch
            }
            if (trustOnExternal.isNotEmpty() && external.isBlank()) {
                _uiState.value = synced.copy(isSyncing = false, statusMessage = "Save a external wallet first.", isError = true)
                return@launch
            }
            _uiState.value = synced.copy(isSyncing = true, isError = false, statusMessage = "Syncing...")
            try {
                // Start a fresh on-screen trace for this sync.
                _uiState.value = _uiState.value.copy(trace = emptyList())
                trace("sync started (${mode.name}): ${trustOnBot.size} to the DCA wallet, ${trustOnExternal.size} to Xaman")
                val botEntries = repository.syncToBot(trustOnBot) { done, total, name ->
                    botLog(done, total, name)
                }
                botEntries.forEach { entry -> trace("DCA wallet ${entry.tokenName}: ${entry.result}") }
                if (trustOnExternal.isNotEmpty()) {
                    val xumm = XummClient(
                        XamanConfig.API_KEY,
                        XamanConfig.API_SECRET,
                    )
                    // onReturnedFromXaman uses this only while isSyncing is true and a request is
                    // pending.
                    activeXumm = xumm
                    // Expected number of sign requests; in batch mode up to 8 trustlines share one.
                    val expected = if (synced.batchLive) kotlin.math.ceil(trustOnExternal.size / MAX_BATCH_SIZE.toDouble()).toInt() else trustOnExternal.size
                    val requested = Ref.IntRef()
                    repository.syncToExternal(
                        external,
                        trustOnExternal,
                        xumm,
                        { event -> SyncExternalEventUpdate(this@SuperSyncViewModel, requested, expected).run(event) },
                        { msg -> trace(msg) },
                        skipRequests,
                    )
                }
                val hist = store.history.first()
                _uiState.value = _uiState.value.copy(
                    history = hist,
                    pendingSignRequest = null,
                    isPreparingNextSignRequest = false,
                    statusMessage = "Confirming on the ledger...",
                )
                // This is a set, so a duplicate (currency, issuer) pair is counted once.
                val syncedKeys = (trustOnBot + trustOnExternal)
                    .map { it.token.currency to it.token.issuer }
                    .toSet()
                // Re-read the ledger every 3 s, up to 10 times, until every synced token shows up.
                var pending = syncedKeys.size
                // At most 10 checks × 3 s, about 30 s of waiting. A failed re-read is skipped but
                // still uses up one check, and pending keeps its last value.
                for (check in 1..10) {
                    delay(3_000)
                    val rechecked = runCatching {
                        repository.refresh(external, store.excludedTokenKeys.first())
                    }.getOrNull() ?: continue
                    // Include toggles are copied from the list on screen, keyed by (currency,
                    // issuer), so changes made while confirming survive the re-read.
                    val includedByToken = _uiState.value.items.associate {
                        (it.token.currency to it.token.issuer) to it.included
                    }
                    _uiState.value = _uiState.value.copy(
                        items = rechecked.map { item ->
                            item.copy(included = includedByToken[item.token.currency to item.token.issuer] ?: item.included)
                        },
                    )
                    // Only tokens from this sync count. A token missing from the re-read list does
                    // not count as pending.
                    pending = rechecked.count {
                        (it.token.currency to it.token.issuer) in syncedKeys && it.status != SyncStatus.SYNCED
                    }
                    trace("ledger check $check: $pending of ${syncedKeys.size} still pending")
                    if (pending == 0) break
                }
                // This counts every included item, not just this sync's. So pending == 0 with
                // outOfSync > 0 means the remaining ones were outside this run, for example
                // through the mode filter.
                val outOfSync = _uiState.value.items.count { it.included && it.status != SyncStatus.SYNCED }
                _uiState.value = _uiState.value.copy(
                    isSyncing = false,
                    statusMessage = when {
                        outOfSync == 0 -> "Sync complete - everything's in sync"
                        pending == 0 -> "Sync complete - $outOfSync trustline(s) still out of sync (not part of this sync)"
                        else -> "Sync finished - $pending not on the ledger yet (skipped, refused or still settling); tap Refresh in a moment"
                    },
                )
                // A full refresh re-reads the list and also reprices it.
                refresh()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                trace("SYNC FAILED: ${e.javaClass.simpleName}: ${e.message}")
                _uiState.value = _uiState.value.copy(
                    isSyncing = false,
                    isError = true,
                    pendingSignRequest = null,
                    isPreparingNextSignRequest = false,
                    statusMessage = "Sync failed: ${e.message}",
                )
            }
        }
    }

    /** Cancel an in-progress sync (e.g. one that's waiting on a Xaman signature). */
    fun stopSync() {
        // The catch blocks rethrow cancellation without touching the state, so the state is reset
        // here.
        syncJob?.cancel()
        syncJob = null
        _uiState.value = _uiState.value.copy(
            isSyncing = false,
            pendingSignRequest = null,
            isPreparingNextSignRequest = false,
            statusMessage = "Sync stopped",
        )
    }

    // ── Balance sweep ───────────────────────────────────────
    // Sends the chosen % of the token balances to the selected saved external wallet.
    @Volatile internal var sweepStopRequested: Boolean = false

    fun stopSweep() {
        if (!_uiState.value.isSweeping) return
        sweepStopRequested = true
        _uiState.value = _uiState.value.copy(statusMessage = "Stopping after the current token...")
    }

    /**
     * @param pct percent of each token's holdings to send (1..100). 100 = sweep
     * everything; a lower % sends that fraction and leaves the rest.
     * @return null once the sweep is started, otherwise why it wasn't.
     */
    fun sweepNow(
        pct: Int = 100,
        scheduled: Boolean = false,
        wallet: XrplWallet? = null,
        accountId: String? = null,
        skipTokens: Set<Pair<String, String>> = emptySet(),
    ): String? {
        val state = _uiState.value
        val dest = state.selectedExternalAddress
            ?: return "no external wallet is selected"
        // Default to the active account's unlocked wallet (manual path); a scheduled
        // sweep passes {@code wallet} explicitly.
        val w = wallet ?: com.syrinix.bearcosuite.dca.AppState.wallet.value
            ?: return "the wallet isn't unlocked"
        // This runs after the destination and wallet checks, so their reasons win. It also runs
        // before tryBeginSend, so a busy screen never takes the send lock.
        if (state.isSyncing || state.isSweeping) return "another SuperSync task was running"
        // Take the app-wide send lock so another send can't run alongside this one.
        if (!com.syrinix.bearcosuite.dca.AppState.tryBeginSend()) {
            _uiState.value = state.copy(
                statusMessage = "Another send is already running - wait for it to finish.",
                isError = true,
            )
            return "another send was in progress"
        }
        // User-facing recipient label: the saved nickname, else the raw address.
        val destName = state.selectedExternalWallet?.nickname?.takeIf { it.isNotBlank() } ?: dest
        // Reset before each sweep so a stop meant for an earlier sweep doesn't carry over.
        sweepStopRequested = false
        _uiState.value = state.copy(isSweeping = true, isError = false, statusMessage = "Sweep: reading balances...")
        val acct = accountId ?: com.syrinix.bearcosuite.dca.AppState.activeAccountId.value
        // Launched in appScope, not viewModelScope, so the sweep isn't cancelled when this
        // ViewModel is cleared.
        com.syrinix.bearcosuite.dca.AppState.appScope.launch {
            com.syrinix.bearcosuite.supersync.sweep.SuperSyncSweeper.run(
                w, dest, this@SuperSyncViewModel, destName, scheduled, skipTokens, pct, acct,
            )
        }
        // null means the sweep was started, not that it finished.
        return null
    }

    fun closeSweepWatcher() {
        _uiState.value.sweepWatcher?.stop()
        _uiState.value = _uiState.value.copy(sweepWatcher = null)
    }

    private val scheduleStore = SweepScheduleStore(application)

    private val _schedule = MutableStateFlow(
        scheduleStore.load().let { loaded ->
            // Adopt the active account if the saved schedule isn't tied to one yet.
            if (loaded.accountId == null) loaded.copy(accountId = com.syrinix.bearcosuite.dca.AppState.activeAccountId.value)
            else loaded
        },
    )
    val schedule: StateFlow<SweepSchedule> = _schedule.asStateFlow()
    // Last scheduler status, shown with the schedule.
    private val _scheduleMessage = MutableStateFlow("")
    val scheduleMessage: StateFlow<String> = _scheduleMessage.asStateFlow()
    // Consecutive deferrals for the current run.
    private var schedRetries = 0

    /**
     * Property initializers and init blocks run in declaration order. This block has to stay below
     * scheduleStore and _schedule, or it would read them before they are set.
     */
    init {
        // Make sure the background service runs if the schedule is already active.
        if (_schedule.value.active) {
            com.syrinix.bearcosuite.supersync.service.SweepForegroundService.sync(
                application,
                true,
            )
        }
        // Check the schedule once a second.
        viewModelScope.launch {
            while (true) {
                kotlinx.coroutines.delay(1_000)
                // A failing tick is swallowed so one error doesn't end the loop. The loop ends
                // only when viewModelScope is cancelled.
                runCatching { scheduleTick() }
            }
        }
    }

    /**
     * Every change is persisted. The foreground service is toggled only when active flips.
     */
    private fun updateSchedule(s: SweepSchedule) {
        val wasActive = _schedule.value.active
        _schedule.value = s
        scheduleStore.save(s)
        if (s.active != wasActive) {
            com.syrinix.bearcosuite.supersync.service.SweepForegroundService.sync(
                getApplication(),
                s.active,
            )
        }
    }

    /** Change mode, restarting period modes from "now". */
    fun setScheduleMode(mode: String) {
        val cur = _schedule.value
        // Choosing the current mode again does nothing, so the period isn't restarted.
        if (mode == cur.mode) return
        schedRetries = 0
        _scheduleMessage.value = ""
        // Tie the schedule to the current active account.
        val acct = com.syrinix.bearcosuite.dca.AppState.activeAccountId.value ?: cur.accountId
        updateSchedule(SweepSchedule.restarted(cur.copy(mode = mode, accountId = acct), System.currentTimeMillis()))
    }

    /** Update daily time / amount params, restarting the counter. */
    fun setScheduleParams(
        dailyHour: Int = _schedule.value.dailyHour,
        dailyMinute: Int = _schedule.value.dailyMinute,
        value: Int = _schedule.value.value,
        unit: String = _schedule.value.unit,
    ) {
        schedRetries = 0
        val acct = com.syrinix.bearcosuite.dca.AppState.activeAccountId.value ?: _schedule.value.accountId
        updateSchedule(
            SweepSchedule.restarted(
                _schedule.value.copy(
                    dailyHour = dailyHour,
                    dailyMinute = dailyMinute,
                    value = value.coerceIn(1, 999),
                    unit = unit,
                    accountId = acct,
                ),
                System.currentTimeMillis(),
            ),
        )
    }

    /** Set the scheduled-run sweep percent (1..100). */
    fun setSchedulePct(pct: Int) {
        val cur = _schedule.value
        if (cur.pct == pct) return
        // Clamped, so 0 becomes 1 and 150 becomes 100.
        updateSchedule(cur.copy(pct = pct.coerceIn(1, 100)))
    }

    /**
     * Called once a second. When the schedule is due, sweeps the account it was set up for.
     * A busy SuperSync or another send defers the run by 30 s, up to 10 times (~5 min);
     * otherwise the run is skipped until the next period and the reason is shown.
     */
    private fun scheduleTick() {
        val s = _schedule.value
        // nextMs is compared to wall-clock milliseconds, so nothing runs before it.
        if (!s.active || System.currentTimeMillis() < s.nextMs) return
        val ui = _uiState.value
        val targetId = s.accountId ?: com.syrinix.bearcosuite.dca.AppState.activeAccountId.value
        // Sign with the target account's wallet; reuse the active wallet when they match.
        val signer = if (targetId != null && AppState.accounts.value.any { it.id == targetId }) {
            if (targetId == AppState.activeAccountId.value) {
                AppState.wallet.value
            } else {
                runCatching {
                    AppState.walletStore.loadSeed(targetId)?.let { XrplWallet.fromSeed(it) }
                }.getOrNull()
            }
        } else {
            null
        }
        val reason: String
        val waitable: Boolean
        // A plain refresh in progress also defers the run.
        if (ui.isSweeping || ui.isSyncing || ui.isLoading) {
            reason = "another SuperSync task was running"
            waitable = true
        } else if (signer == null) {
            val name = targetId?.let { AppState.accountName(it) ?: it } ?: "none"
            reason = "the wallet it was set up for ($name) isn't available"
            waitable = false
        } else if (ui.selectedExternalAddress == null) {
            reason = "no external wallet is selected"
            waitable = false
        } else {
            // Leave tokens alone that a running sell DCA job or an open bot position uses.
            val skip = runCatching {
                // Currency is uppercased with Locale.ROOT so the device locale can't change the
                // keys.
                AppState.allDcaJobs()
                    .filter { (id, job) -> id == targetId && job.running && job.side == "sell" }
                    .map { (_, job) -> job.token.currency.uppercase(Locale.ROOT) to job.token.issuer } +
                    BotState.positions.value
                        .filter { it.accountId == targetId && it.status == BotPositionStatus.OPEN }
                        .map { it.token.currency.uppercase(Locale.ROOT) to it.token.issuer }
            }.getOrNull()?.toSet()
            // If the jobs can't be read, nothing is swept. That reason isn't deferrable, so the
            // run moves to the next period.
            val result = if (skip == null) {
                "couldn't read the running DCA jobs"
            } else {
                sweepNow(s.pct, scheduled = true, wallet = signer, accountId = targetId, skipTokens = skip)
            }
            if (result == null) {
                // Fired on schedule: drop the message and advance the anchor.
                schedRetries = 0
                _scheduleMessage.value = ""
                updateSchedule(SweepSchedule.restarted(s, System.currentTimeMillis()))
                return
            }
            reason = result
            // This matches the exact text that sweepNow returns when tryBeginSend fails. If either
            // string changes, a busy send stops deferring and the run is skipped instead.
            waitable = result == "another send was in progress"
        }
        // Up to 10 deferrals of 30 s each, about 5 minutes. On the next due tick after that, the
        // run is skipped to the next period. The counter lives only in memory.
        if (waitable && schedRetries < 10) {
            schedRetries += 1
            // Only nextMs moves. The other schedule fields stay as they were until the run fires
            // or is skipped.
            updateSchedule(s.copy(nextMs = System.currentTimeMillis() + 30_000L))
            _scheduleMessage.value = "Waiting to auto-sweep: $reason. Trying again in 30 s."
            return
        }
        // Couldn't fire: skip until the next period and tell the user.
        schedRetries = 0
        updateSchedule(SweepSchedule.restarted(s, System.currentTimeMillis()))
        _scheduleMessage.value = "Last scheduled sweep was skipped: $reason."
    }

    /** Back from Xaman: have the active client check the pending sign request right away. */
    fun onReturnedFromXaman() {
        val pending = _uiState.value.pendingSignRequest
        // Only while a request is actually waiting, not while the next one is being prepared.
        if (!_uiState.value.isSyncing || pending == null || _uiState.value.isPreparingNextSignRequest) return
        val xumm = activeXumm ?: return
        val uuid = pending.uuid
        viewModelScope.launch {
            ReturnedFromXamanAction(xumm, uuid, this@SuperSyncViewModel).run()
        }
    }

    internal fun trace(msg: String) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        val line = java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US)
            .format(java.util.Date()) + " " + msg
        android.util.Log.d("SuperSyncTrace", line)
        // Also keep the last 60 lines on screen.
        _uiState.value = _uiState.value.copy(trace = (_uiState.value.trace + line).takeLast(60))
    }

    /** Skip the sign request currently waiting in Xaman and move on to the next one. */
    fun skipCurrent() {
        // Only while a request is actually waiting, not while the next one is prepared.
        if (_uiState.value.pendingSignRequest == null || _uiState.value.isPreparingNextSignRequest) return
        // The channel is unlimited, so each tap queues one more skip.
        skipRequests.trySend(Unit)
    }

}
