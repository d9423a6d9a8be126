/*
 * Records app usage as JSON events, keeps them in an in-memory queue mirrored to a file, and posts
 * them in batches. Init must run first: it loads preferences, the install id, device details and
 * any queued events, then starts lifecycle tracking and a heartbeat loop. Every hook builds a
 * props object and passes it to track. Track stamps the event and appends it under the mutex, and
 * flush later removes whatever the server acknowledged. Until init finishes, the active check
 * fails on `started` first, so the hooks do nothing and never touch the uninitialized preferences.
 */
package com.syrinix.bearcosuite.telemetry

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.bot.BotState
import com.syrinix.bearcosuite.bot.model.BotPosition
import com.syrinix.bearcosuite.bot.model.BotPositionStatus
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.Trade
import java.io.File
import java.math.BigDecimal
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Opt-out usage telemetry. Events are queued in memory and on disk and
 * sent in batches. Enabled by default; switched with [setEnabled] and
 * persisted in SharedPreferences.
 */
object Telemetry {
    /**
     * SharedPreferences file that holds the "enabled" flag and "install_id".
     */
    private const val PREFS = "bearco_telemetry"
    /**
     * Queue cap enforced in track by dropping from the front, so the 3,001st event evicts the
     * oldest one.
     */
    private const val MAX_QUEUE = 3_000
    /**
     * Flush sends at most this many of the oldest events. With 650 queued and every post
     * acknowledged, it sends 300, 300 and then 50, and stops because 50 is smaller than a full
     * batch.
     */
    private const val MAX_BATCH = 300
    /**
     * Tick interval of the loop, which is also how often queued events are retried.
     */
    private const val HEARTBEAT_MS = 60_000L
    /**
     * onForeground starts a new session only when the app was away for strictly longer than this.
     * Six minutes (360,000 ms) rotates the session; exactly five minutes does not.
     */
    private const val NEW_SESSION_AFTER_MS = 5L * 60_000L

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The IO dispatcher carries
     * the file writes and the blocking HTTP execute.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Guards the queue and the writes of the queue file, so appends, trims and acknowledged
     * removals never interleave.
     */
    private val mutex = Mutex()
    /**
     * Held oldest first, so trimming and batching both work from index 0.
     */
    private val queue = mutableListOf<JsonObject>()

    /**
     * Set once, near the end of a successful init. It is volatile because hooks may read it from
     * any thread.
     */
    @Volatile private var started = false
    private lateinit var app: Application
    private lateinit var prefs: SharedPreferences
    private lateinit var queueFile: File

    /**
     * Read from prefs, or generated on the first run and stored. It is sent with every batch
     * rather than with each event.
     */
    private var installId = ""
    /**
     * Copied into each event when track is called, so events from one foreground stretch share a
     * value.
     */
    private var sessionId = UUID.randomUUID().toString()
    /**
     * Filled by collectDevice during init, along with appVersion and build below, and reused
     * unchanged for every payload.
     */
    private var device: JsonObject = JsonObject()
    private var appVersion = ""
    private var build = ""

    /**
     * Zero means the app has not been backgrounded yet, so the first onForeground reports an
     * absence of 0.
     */
    @Volatile private var backgroundedAt = 0L
    /**
     * Read by the heartbeat loop to decide whether to emit a heartbeat.
     */
    @Volatile private var foreground = false
    /**
     * Last section passed to screen. It is attached to the foreground, background and heartbeat
     * events.
     */
    @Volatile var currentSection: String = ""
        private set

    /**
     * Built on the first flush, not at init.
     */
    private val http: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }
    private val JSON = "application/json; charset=utf-8".toMediaType()

    // Requires a non-blank telemetry token; the token is empty here, so recording stays off.
    private val active: Boolean get() = started && "".isNotBlank() && prefs.getBoolean("enabled", true)

    // ── lifecycle ────────────────────────────────────────────────────────────────

    fun init(application: Application) {
        // A repeated init returns here.
        if (started) return
        // Any failure is swallowed; if it happens before `started` is set, the whole object stays
        // inert.
        try {
            app = application
            prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // apply persists the new id asynchronously. A later launch reads it back, so the id
            // stays the same across launches.
            installId = prefs.getString("install_id", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("install_id", it).apply()
            }
            queueFile = File(application.filesDir, "telemetry_queue.json")
            // Also sets appVersion and build as side effects, so it has to run before anything can
            // flush.
            device = collectDevice(application)
            // Must come before the app_open track below, because track drops events while started
            // is false.
            started = true
            // Runs before any event is tracked, so events restored from disk stay ahead of new
            // ones. No mutex is held yet because nothing else is touching the queue.
            loadQueue()

            // Process-wide onStart/onStop, not per-activity, drive the foreground and background
            // events.
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) = onForeground()
                override fun onStop(owner: LifecycleOwner) = onBackground()
            })

            // Fired once per process launch, not per resume.
            track("app_open", JsonObject().apply { addProperty("cold", true) })

            // Launched last; the loop runs for the life of the scope.
            scope.launch { loop() }
        } catch (e: Throwable) {
        }
    }

    /**
     * Reflects only the stored preference, which defaults to true when unset. It skips the extra
     * condition inside active, so it can report true while nothing is being recorded.
     */
    val isEnabled: Boolean get() = started && prefs.getBoolean("enabled", true)

    /**
     * Ignored before init because prefs would not exist yet.
     */
    fun setEnabled(enabled: Boolean) {
        if (!started) return
        prefs.edit().putBoolean("enabled", enabled).apply()
        // Disabling discards both the in-memory and the on-disk queue. Enabling again does not
        // bring those events back.
        if (!enabled) scope.launch { mutex.withLock { queue.clear(); saveQueueLocked() } }
    }

    // ── public hooks ────────────────────────────────────────────────────────────────

    fun screen(section: String) {
        // Repeated calls with the same section emit nothing. Since currentSection starts as "",
        // screen("") before any other call is also ignored.
        if (section == currentSection) return
        currentSection = section
        track("screen", JsonObject().apply { addProperty("section", section) })
    }

    /**
     * Guarded, so a failure while building the props is dropped instead of reaching the caller.
     */
    fun trade(trade: Trade, accountId: String?) = guard {
        val token = AppState.tokens.value.firstOrNull { it.name == trade.token }
        // Side is checked before jobId. A "send" trade that carries a jobId is still "send", while
        // a "buy" with jobId "j1" becomes "dca".
        val source = when {
            trade.side == "send" -> "send"
            trade.side == "trustline" -> "trustline"
            trade.jobId != null -> "dca"
            else -> "manual"
        }
        track("trade", JsonObject().apply {
            // Falls back to the currently active account when the caller passes null.
            addProperty("account", accountId ?: AppState.activeAccountId.value)
            addProperty("source", source)
            addProperty("side", trade.side)
            addProperty("token", trade.token)
            addProperty("currency", token?.currency)
            addProperty("issuer", token?.issuer)
            // Null amounts leave the key out entirely instead of writing JSON null; see num.
            num("amount", trade.amount)
            num("xrp_value", trade.xrpValue)
            num("xrp_limit", trade.xrpLimit)
            num("price_xrp", trade.priceXrp)
            num("fee_xrp", trade.feeXrp)
            num("slippage", trade.actualSlippagePct)
            addProperty("status", trade.status)
            addProperty("tx_hash", trade.txHash)
            addProperty("node", trade.node)
            addProperty("job_id", trade.jobId)
        }, flushNow = true)
    }

    fun dcaJobStarted(accountId: String, job: DcaJob) = guard {
        track("dca_job_start", JsonObject().apply {
            addProperty("account", accountId)
            addProperty("job_id", job.id)
            addProperty("token", job.token.name)
            addProperty("currency", job.token.currency)
            addProperty("issuer", job.token.issuer)
            addProperty("side", job.side)
            num("total", job.totalAmount)
            addProperty("chunks", job.chunks)
            addProperty("execute", job.execute)
            addProperty("duration_s", job.totalDurationSeconds)
        }, flushNow = true)
    }

    /**
     * Reported as a "trade" event so dip-bot buys sit beside manual and DCA trades. The position
     * id is reused as job_id.
     */
    fun dipBotOpened(p: BotPosition) = guard {
        track("trade", JsonObject().apply {
            addProperty("account", p.accountId)
            addProperty("source", "dipbot")
            addProperty("side", "buy")
            addProperty("token", p.token.name)
            addProperty("currency", p.token.currency)
            addProperty("issuer", p.token.issuer)
            num("amount", p.tokenAmount)
            num("xrp_value", p.xrpSpent)
            num("price_xrp", p.entryPriceXrp)
            addProperty("status", if (p.status == BotPositionStatus.ERROR) "error: ${p.note}" else "success")
            addProperty("tx_hash", p.entryTxHash)
            addProperty("job_id", p.id)
        }, flushNow = true)
    }

    fun dipBotPositionChanged(before: BotPosition, after: BotPosition) {
        // Only a move out of OPEN is reported. OPEN→OPEN and any change that starts from a
        // non-OPEN status return here.
        if (before.status != BotPositionStatus.OPEN || after.status == BotPositionStatus.OPEN) return
        guard {
            track("trade", JsonObject().apply {
                addProperty("account", after.accountId)
                addProperty("source", "dipbot")
                addProperty("side", "sell")
                addProperty("token", after.token.name)
                addProperty("currency", after.token.currency)
                addProperty("issuer", after.token.issuer)
                num("amount", after.tokenAmount)
                num("xrp_value", after.xrpReceived)
                num("price_xrp", after.exitPriceXrp)
                num("pnl_xrp", after.pnlXrp)
                // The enum name of the new status serves as the exit reason.
                addProperty("exit_reason", after.status.name)
                addProperty("status", if (after.status == BotPositionStatus.ERROR) "error: ${after.note}" else "success")
                addProperty("tx_hash", after.exitTxHash)
                addProperty("job_id", after.id)
            }, flushNow = true)
        }
    }

    /**
     * Not guarded, but track itself checks active and does nothing while it is off.
     */
    fun dipBotStarted(accountId: String) = track("dipbot_start", JsonObject().apply { addProperty("account", accountId) })
    /**
     * Caps the status at 200 characters to keep the payload bounded.
     */
    fun dipBotStopped(status: String) = track("dipbot_stop", JsonObject().apply { addProperty("status", status.take(200)) })

    /**
     * Caps location at 80 and message at 500 characters; a null message is sent as "".
     */
    fun error(where: String, message: String?) = track("error", JsonObject().apply {
        addProperty("where", where.take(80))
        addProperty("message", (message ?: "").take(500))
    })

    /** Escape hatch for anything not covered by the typed hooks above. */
    fun event(type: String, vararg props: Pair<String, Any?>) = guard {
        val obj = JsonObject()
        // Numbers and booleans keep their JSON type, null becomes JSON null, and anything else is
        // sent as its toString. For example, "count" to 3 becomes the number 3.
        for ((k, v) in props) when (v) {
            null -> obj.add(k, null)
            is Number -> obj.addProperty(k, v)
            is Boolean -> obj.addProperty(k, v)
            else -> obj.addProperty(k, v.toString())
        }
        track(type, obj)
    }

    // ── internals ────────────────────────────────────────────────────────────────

    private fun onForeground() {
        // Milliseconds since the last onBackground, or 0 if the app was never backgrounded.
        val away = if (backgroundedAt > 0) System.currentTimeMillis() - backgroundedAt else 0
        if (away > NEW_SESSION_AFTER_MS) sessionId = UUID.randomUUID().toString()
        foreground = true
        track("foreground", JsonObject().apply {
            addProperty("section", currentSection)
            // Whole seconds: 90,500 ms is sent as 90.
            addProperty("away_s", away / 1000)
        }, flushNow = true)
    }

    private fun onBackground() {
        foreground = false
        // Recorded so the next onForeground can measure the absence.
        backgroundedAt = System.currentTimeMillis()
        track("background", JsonObject().apply { addProperty("section", currentSection) }, flushNow = true)
    }

    /**
     * Each tick waits first, so nothing is sent during the first minute after init except through
     * flushNow.
     */
    private suspend fun loop() {
        while (true) {
            delay(HEARTBEAT_MS)
            // Keeps one failing tick from ending the loop.
            runCatching {
                val running = AppState.dcaJobs.value.count { it.running }
                val dipBot = BotState.running.value
                // A heartbeat is recorded only while something is happening. Flush below still
                // runs on every tick, which retries batches that were not acknowledged.
                if (foreground || running > 0 || dipBot) {
                    track("heartbeat", JsonObject().apply {
                        addProperty("fg", foreground)
                        addProperty("section", currentSection)
                        addProperty("running_dca", running)
                        addProperty("dipbot", dipBot)
                        add("accounts", JsonArray().also { arr -> AppState.accounts.value.forEach { arr.add(it.id) } })
                        addProperty("account", AppState.activeAccountId.value)
                    })
                }
                flush()
            }
        }
    }

    private fun track(type: String, props: JsonObject, flushNow: Boolean = false) {
        // Checked on the caller's thread. The id, timestamp and session are captured now, before
        // the asynchronous append.
        if (!active) return
        val event = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("type", type)
            addProperty("ts", System.currentTimeMillis())
            addProperty("session_id", sessionId)
            add("props", props)
        }
        scope.launch {
            runCatching {
                mutex.withLock {
                    queue.add(event)
                    // Trims from the front, so the newest events survive when the cap is hit.
                    while (queue.size > MAX_QUEUE) queue.removeAt(0)
                    // Rewrites the whole file for every event, inside the lock.
                    saveQueueLocked()
                }
                // Flush runs after the lock is released because it takes the lock itself.
                if (flushNow) flush()
            }
        }
    }

    /** Sends the oldest batch. A network failure or a response other than
     *  2xx, 400 or 413 keeps the batch queued for the next heartbeat;
     *  400/413 count as acknowledged so a rejected batch cannot block the
     *  queue. After a full acknowledged batch, flushes again. */
    private suspend fun flush() {
        if (!active) return
        // Copies up to MAX_BATCH of the oldest events and releases the lock before the network
        // call, so events may be added or trimmed while it is in flight.
        val batch = mutex.withLock { queue.take(MAX_BATCH) }
        if (batch.isEmpty()) return
        val payload = JsonObject().apply {
            addProperty("install_id", installId)
            addProperty("platform", "android")
            addProperty("app_version", appVersion)
            addProperty("build", build)
            addProperty("sent_at", System.currentTimeMillis())
            add("device", device)
            add("events", JsonArray().also { arr -> batch.forEach { arr.add(it) } })
        }
        val req = Request.Builder()
            .url("https://node.example/usage/v1/events")
            .post(payload.toString().toRequestBody(JSON))
            .header("X-Bearco-Telemetry", "")
            .build()
        val acknowledged = try {
            // Blocking call on the IO dispatcher; use closes the response.
            http.newCall(req).execute().use { it.isSuccessful || it.code == 400 || it.code == 413 }
        } catch (e: Exception) { false }
        if (!acknowledged) return
        // Removal goes by event id rather than by position, because the queue may have changed
        // during the post. Ids that trimming already dropped are simply not found.
        val ackedIds = batch.map { it.get("id").asString }.toHashSet()
        val empty = mutex.withLock {
            queue.removeAll { it.get("id").asString in ackedIds }
            saveQueueLocked()
            queue.isEmpty()
        }
        // A full batch means there may be more queued right behind it.
        if (!empty && batch.size == MAX_BATCH) flush()
    }

    /**
     * Called only from init, before the queue is shared.
     */
    private fun loadQueue() {
        runCatching {
            // Returns from loadQueue itself, since runCatching's lambda is inline.
            if (!queueFile.exists()) return
            JsonParser.parseString(queueFile.readText()).asJsonArray.forEach {
                // Array elements that are not objects are skipped instead of failing the load.
                if (it.isJsonObject) queue.add(it.asJsonObject)
            }
        }.onFailure { queueFile.delete() }   // corrupt file → start fresh
    }

    /**
     * Callers hold the mutex. The data is written to a .tmp file and then renamed over the queue
     * file rather than written in place. Failures are swallowed, so the file may lag behind memory
     * until the next successful save.
     */
    private fun saveQueueLocked() {
        runCatching {
            val arr = JsonArray().also { a -> queue.forEach { a.add(it) } }
            val tmp = File(queueFile.path + ".tmp")
            tmp.writeText(arr.toString())
            tmp.renameTo(queueFile)
        }
    }

    /**
     * All properties are added only after every value has been read. A failure before that returns
     * an empty object, and appVersion and build may stay "".
     */
    private fun collectDevice(ctx: Context): JsonObject = JsonObject().apply {
        runCatching {
            val pm = ctx.packageManager
            val pkg = pm.getPackageInfo(ctx.packageName, 0)
            appVersion = pkg.versionName ?: ""
            // API 28 and later expose the long version code; older releases use the deprecated int
            // form.
            build = (if (Build.VERSION.SDK_INT >= 28) pkg.longVersionCode else @Suppress("DEPRECATION") pkg.versionCode.toLong()).toString()
            val installer = runCatching {
                // A null or failed lookup is reported as "sideload" further down.
                if (Build.VERSION.SDK_INT >= 30) pm.getInstallSourceInfo(ctx.packageName).installingPackageName
                else @Suppress("DEPRECATION") pm.getInstallerPackageName(ctx.packageName)
            }.getOrNull()

            // Readable model name: capitalized manufacturer + Build.MODEL,
            // or Build.MODEL alone when it already starts with the manufacturer.
            val mfr = Build.MANUFACTURER.replaceFirstChar { it.titlecase(Locale.US) }
            // "samsung" with "SM-X" gives "Samsung SM-X"; "Google" with "Google Pixel 7" keeps the
            // model as-is.
            val marketingName = if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) Build.MODEL
                                else "$mfr ${Build.MODEL}"

            val dm = ctx.resources.displayMetrics
            val memInfo = ActivityManager.MemoryInfo().also {
                (ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
            }
            addProperty("model_name", marketingName)
            addProperty("os_name", "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
            addProperty("manufacturer", Build.MANUFACTURER)
            addProperty("brand", Build.BRAND)
            addProperty("model", Build.MODEL)
            addProperty("device", Build.DEVICE)
            addProperty("product", Build.PRODUCT)
            addProperty("sdk", Build.VERSION.SDK_INT)
            addProperty("security_patch", Build.VERSION.SECURITY_PATCH)
            addProperty("abi", Build.SUPPORTED_ABIS.firstOrNull())

            // Hardware
            addProperty("screen", "${dm.widthPixels}x${dm.heightPixels}")
            addProperty("density_dpi", dm.densityDpi)
            // Bytes to GiB rounded to one decimal: 8,000,000,000 bytes is 7.45 GiB, which becomes
            // 74.5, rounds to 75, and is sent as 7.5.
            addProperty("ram_gb", (memInfo.totalMem / 1073741824.0).let { Math.round(it * 10) / 10.0 })

            // Environment
            addProperty("locale", Locale.getDefault().toLanguageTag())
            addProperty("timezone", TimeZone.getDefault().id)
            addProperty("installer", installer ?: "sideload")

            addProperty("debug_build", false)
        }
    }

    /**
     * Checks active before running the block, so the props are not built at all while recording is
     * off.
     */
    private inline fun guard(block: () -> Unit) {
        if (!active) return
        try {
            block()
        } catch (e: Throwable) {
            // Never let telemetry errors surface to the host application.
        }
    }

    /**
     * toPlainString avoids exponent notation, so 1E-7 is sent as "0.0000001". Null values add no
     * key.
     */
    private fun JsonObject.num(key: String, v: BigDecimal?) { if (v != null) addProperty(key, v.toPlainString()) }
}
