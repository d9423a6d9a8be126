/*
 * Runs dollar-cost-averaging trade jobs in an Android foreground service, each as its own
 * coroutine. The companion's start parks a request in process memory and sends only its id, and
 * onStartCommand takes it back out, enters the foreground for the first job and hands it to
 * runDca, which drives TradingEngine and reports progress to AppState, InterruptedDca and the
 * notification. Stop intents set per-job AtomicBoolean flags and cancel jobs in two shared maps
 * keyed by request id. Each job's finally block clears its entries and stops the service once no
 * jobs remain.
 */
package com.syrinix.bearcosuite.dca.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.InterruptedDca
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DcaForegroundService : Service() {

    /**
     * SupervisorJob keeps one failing job from cancelling the other running jobs in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    companion object {
        private const val NOTIFICATION_ID = 42
        private const val EXTRA_REQUEST_ID = "request_id"
        private const val EXTRA_JOB_ID = "job_id"
        private const val ACTION_STOP_ALL = "com.syrinix.bearcosuite.dca.action.STOP_ALL_DCA"
        private const val ACTION_STOP_JOB = "com.syrinix.bearcosuite.dca.action.STOP_DCA_JOB"

        // Both maps are keyed by request id and live in the companion, so the stop handlers, each
        // job's cleanup and maybeStopService all see the same state; the flag is polled by the
        // engine through isStopRequested for a cooperative stop.
        internal val stopFlags = ConcurrentHashMap<String, AtomicBoolean>()
        internal val activeJobs = ConcurrentHashMap<String, Job>()

        // Requests are kept in process memory; the start intent only carries the request id.
        private val pendingRequests = ConcurrentHashMap<String, DcaRequest>()

        // The request is stored before the intent is sent, so onStartCommand can find it by id.
        fun start(context: Context, request: DcaRequest) {
            pendingRequests[request.id] = request
            val intent = Intent(context, DcaForegroundService::class.java)
                .putExtra(EXTRA_REQUEST_ID, request.id)
            context.startForegroundService(intent)
        }

        fun stopJob(context: Context, jobId: String) {
            val intent = Intent(context, DcaForegroundService::class.java)
                .setAction(ACTION_STOP_JOB)
                .putExtra(EXTRA_JOB_ID, jobId)
            context.startService(intent)
        }

        fun stopAll(context: Context) {
            val intent = Intent(context, DcaForegroundService::class.java).setAction(ACTION_STOP_ALL)
            context.startService(intent)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.action?.let { action ->
            when (action) {
                ACTION_STOP_ALL -> {
                    // Flags are set before cancelling, so each job's cancellation handler sees its
                    // flag and drops its resume record.
                    stopFlags.values.forEach { it.set(true) }
                    activeJobs.values.forEach { it.cancel() }
                    // Passes the ids this service still tracks, which leaves AppState to handle
                    // any job it lists that is not among them.
                    AppState.forceStopUntrackedJobs(stopFlags.keys.toSet())
                    return START_NOT_STICKY
                }
                ACTION_STOP_JOB -> {
                    val jobId = intent?.getStringExtra(EXTRA_JOB_ID)
                    if (jobId != null) {
                        val flag = stopFlags[jobId]
                        // No flag means this service is not running that job, so AppState is told
                        // to stop it directly.
                        if (flag == null) {
                            AppState.forceStopJobIfRunning(jobId)
                            return START_NOT_STICKY
                        }
                        flag.set(true)
                        activeJobs[jobId]?.cancel()
                    }
                    return START_NOT_STICKY
                }
            }
        }

        val requestId = intent?.getStringExtra(EXTRA_REQUEST_ID)
        // Removing the request means each id runs at most once; a repeated intent with the same id
        // finds nothing.
        val request = requestId?.let { pendingRequests.remove(it) }

        // No request to run (e.g. a null intent or an unknown id): stop if nothing else is running.
        if (request == null) {
            if (activeJobs.isEmpty()) {
                stopSelf()
            }
            return START_NOT_STICKY
        }

        // Only the first job enters the foreground; later jobs just refresh the notification from
        // runDca.
        if (activeJobs.isEmpty()) {
            startForeground(NOTIFICATION_ID, buildNotification())
        }

        runDca(request)

        return START_NOT_STICKY
    }

    private fun runDca(request: DcaRequest) {
        val accountId = request.accountId
        // A missing seed or a seed that XrplWallet.fromSeed rejects both give a null wallet, which
        // is reported as an error with progress 0.
        val seed = AppState.walletStore.loadSeed(accountId)
        val wallet = seed?.let { runCatching { XrplWallet.fromSeed(it) }.getOrNull() }
        if (wallet == null) {
            AppState.updateDcaJob(
                accountId,
                request.id,
                "Error: couldn't load the wallet for this account.",
                0,
                false
            )
            maybeStopService()
            return
        }

        // The flag is registered before the job exists, so a stop intent arriving now is not
        // mistaken for an untracked job.
        val stopFlag = AtomicBoolean(false)
        stopFlags[request.id] = stopFlag
        InterruptedDca.save(request)

        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val engine = TradingEngine(AppState.client.value, wallet)

                engine.runDca(
                    token = request.token,
                    side = request.side,
                    totalAmount = request.totalAmount,
                    chunks = request.chunks,
                    intervalSeconds = request.intervalSeconds,
                    execute = request.execute,
                    slippagePct = request.slippagePct,
                    isStopRequested = { stopFlag.get() }
                ) { trade, current, total ->
                    val scopedTrade = trade.copy(
                        jobId = request.id,
                        node = if (trade.txHash != null) engine.lastSubmitNode else null
                    )
                    // The trade is tagged with this job's id and, only when it has a txHash, the
                    // engine's last submit node.
                    AppState.appendTrade(scopedTrade, accountId)
                    // Trustline steps are not chunks: they get their own message and their
                    // progress is not persisted for resume.
                    val runningMessage = if (trade.side == "trustline") {
                        "Trustline set for ${trade.token}"
                    } else {
                        "Trade $current/$total: ${trade.status}"
                    }
                    AppState.updateDcaJob(accountId, request.id, runningMessage, current, true)
                    if (trade.side != "trustline") {
                        InterruptedDca.progress(request.id, current)
                    }
                    updateNotification()
                }

                // The run returned normally (not a crash) — stop persisting it for resume.
                InterruptedDca.remove(request.id)

                // A normal return with the flag set means the engine quit early on request;
                // otherwise progress is set to the full chunk count, for example 5 of 5.
                if (stopFlag.get()) {
                    AppState.markDcaJobFinished(accountId, request.id, "Stopped.")
                } else {
                    AppState.updateDcaJob(accountId, request.id, "Finished.", request.chunks, false)
                }
            } catch (e: CancellationException) {
                if (stopFlag.get()) {
                    InterruptedDca.remove(request.id)
                }
                AppState.markDcaJobFinished(accountId, request.id, "Stopped.")
            } catch (e: Exception) {
                // Any other failure ends the run for good: the resume record is dropped and the
                // message carries the exception text with progress 0.
                InterruptedDca.remove(request.id)
                AppState.updateDcaJob(
                    accountId,
                    request.id,
                    "Error: ${e.message}",
                    0,
                    false
                )
            } finally {
                // Runs on every exit path, so the maps match the running jobs before
                // maybeStopService checks them.
                activeJobs.remove(request.id)
                stopFlags.remove(request.id)
                updateNotification()
                maybeStopService()
            }
        }

        activeJobs[request.id] = job
        updateNotification()
        // Started only once registered, so its finally always finds and removes its entry.
        job.start()
    }

    /**
     * Called after each job ends and on wallet failure; the service stops only when no job
     * remains.
     */
    private fun maybeStopService() {
        if (activeJobs.isEmpty()) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    private fun updateNotification() {
        // Skips posting once the last job is gone, so the notification removed by stopForeground
        // is not shown again.
        if (activeJobs.isEmpty()) return
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification())
    }

    private fun buildNotification(): Notification {
        val count = activeJobs.size
        val text = when (count) {
            // Count is 0 only for the first startForeground call, which runs before the job is
            // added to activeJobs.
            0 -> "Starting..."
            1 -> "1 DCA running"
            else -> "$count DCAs running"
        }

        val openIntent = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The Stop all button routes back into onStartCommand's ACTION_STOP_ALL branch.
        val stopIntent = Intent(this, DcaForegroundService::class.java)
            .setAction(ACTION_STOP_ALL)
        val stopPending = PendingIntent.getService(
            this, 0, stopIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(this, "dca_bot_channel")
            .setContentTitle("TrickleTrade")
            .setContentText(text)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setContentIntent(openIntent)
            .addAction(0, "Stop all", stopPending)
            .build()
    }

    /**
     * Binding is not supported; the service is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Cancels without setting stop flags, so interrupted jobs keep their InterruptedDca records.
     */
    override fun onDestroy() {
        activeJobs.values.forEach { it.cancel() }
        super.onDestroy()
    }
}
