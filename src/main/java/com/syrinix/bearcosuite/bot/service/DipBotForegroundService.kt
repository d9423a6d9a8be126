/*
 * Drives the Dip Bot as a foreground service, controlled through the companion's start, stop and
 * liquidate intents. Start posts the ongoing notification and, given an account and no running
 * loop, launches one loop on an IO scope; that loop builds a DipBotEngine from the account's
 * stored seed and, while BotState reports running, checks exits, then considers one entry, then
 * waits a fixed interval. Liquidate runs in its own coroutine beside the loop. Both paths sell
 * through close, which first asks BotState for a claim on the position and releases it afterwards.
 * Stop cancels the loop, resets BotState and ends the service.
 */
package com.syrinix.bearcosuite.bot.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.bot.BotState
import com.syrinix.bearcosuite.bot.engine.DipBotEngine
import com.syrinix.bearcosuite.bot.model.BotPosition
import com.syrinix.bearcosuite.bot.model.BotPositionStatus
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the Dip Bot for one account in the background: every [DipBotEngine.CHECK_INTERVAL_MILLIS]
 * it closes open positions at the take-profit / stop-loss exits, then, under the position and
 * exposure caps, scans for a dip and buys it once the user approves. Liquidate sells every open
 * position without stopping the bot.
 */
class DipBotForegroundService : Service() {

    /**
     * SupervisorJob keeps one failing child, such as a liquidation, from cancelling the scope and
     * with it the main loop; the scope lives until onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loop: Job? = null

    companion object {
        private const val NOTIFICATION_ID = 43
        private const val EXTRA_ACCOUNT_ID = "account_id"
        private const val ACTION_START = "com.syrinix.bearcosuite.bot.action.START"
        private const val ACTION_STOP = "com.syrinix.bearcosuite.bot.action.STOP"
        private const val ACTION_LIQUIDATE = "com.syrinix.bearcosuite.bot.action.LIQUIDATE"

        fun start(context: Context, accountId: String) {
            // startForegroundService obliges the service to call startForeground soon after it
            // starts; the ACTION_START branch does that first.
            context.startForegroundService(
                Intent(context, DipBotForegroundService::class.java)
                    .setAction(ACTION_START).putExtra(EXTRA_ACCOUNT_ID, accountId)
            )
        }

        fun stop(context: Context) {
            context.startService(Intent(context, DipBotForegroundService::class.java).setAction(ACTION_STOP))
        }

        fun liquidate(context: Context, accountId: String) {
            context.startService(
                Intent(context, DipBotForegroundService::class.java)
                    .setAction(ACTION_LIQUIDATE).putExtra(EXTRA_ACCOUNT_ID, accountId)
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated on each command, so every branch below can use BotState without depending on
        // the activity having initialised it first.
        BotState.init(applicationContext)
        val accountId = intent?.getStringExtra(EXTRA_ACCOUNT_ID)
        when (intent?.action) {
            ACTION_START -> {
                // Runs on every START, even with a loop active, so a repeated start only re-posts
                // the notification; its account id is then ignored, and another account cannot
                // take over until the bot is stopped.
                startForeground(NOTIFICATION_ID, buildNotification())
                // `loop?.isActive != true` holds both when there is no loop yet (null) and when
                // the previous loop has finished.
                if (accountId != null && loop?.isActive != true) {
                    BotState.start(accountId)
                    loop = scope.launch { run(accountId) }
                }
            }
            ACTION_STOP -> {
                // Cancelling makes the loop's pending delay throw, so it ends at once instead of
                // after its current wait.
                loop?.cancel()
                loop = null
                BotState.stop()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            // A liquidate without an account id does nothing. It runs on the scope without
            // touching `loop`, so it can overlap a running check.
            ACTION_LIQUIDATE -> if (accountId != null) scope.launch { liquidate(accountId) }
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated and the
        // loop does not resume until the bot is started again.
        return START_NOT_STICKY
    }

    private fun engineFor(accountId: String): DipBotEngine? {
        // Null when no seed is stored for the account or when fromSeed throws on it. The engine
        // takes whichever client AppState holds at this moment.
        val wallet = AppState.walletStore.loadSeed(accountId)?.let { runCatching { XrplWallet.fromSeed(it) }.getOrNull() }
            ?: return null
        return DipBotEngine(AppState.client.value, wallet)
    }

    private suspend fun run(accountId: String) {
        // Without a wallet the bot is stopped with an error status and the service ends instead of
        // looping.
        val engine = engineFor(accountId) ?: run {
            BotState.stop("Error: couldn't load the wallet for this account.")
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }
        // Ends when the scope is cancelled or BotState.running turns false; running is only
        // rechecked after each delay.
        while (scope.isActive && BotState.running.value) {
            try {
                checkExits(engine, accountId)
                considerEntry(engine, accountId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BotState.setStatus("Error: ${e.message ?: e.javaClass.simpleName} - retrying next check.")
            }
            // Runs after a failed check too, so an error is retried after the same interval as a
            // normal check.
            BotState.markScanned()
            delay(DipBotEngine.CHECK_INTERVAL_MILLIS)
        }
        // Reached only when running turned false; cancellation throws out of delay and skips these
        // lines.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** Closes open positions that reached the take-profit or the stop-loss. */
    private suspend fun checkExits(engine: DipBotEngine, accountId: String) {
        BotState.setStatus("Checking open positions...")
        // Each open position is checked on its own; a null change (no usable price) skips it this
        // round.
        for (position in BotState.openPositionsFor(accountId)) {
            val price = engine.currentPrice(position)
            val pct = engine.pctChange(position, price) ?: continue
            // Take-profit is tested first; a change strictly between the stop-loss and take-profit
            // thresholds leaves the position open.
            when {
                pct >= DipBotEngine.TAKE_PROFIT_PCT -> close(engine, position, BotPositionStatus.CLOSED_PROFIT)
                pct <= DipBotEngine.STOP_LOSS_PCT -> close(engine, position, BotPositionStatus.CLOSED_LOSS)
            }
        }
    }

    /** Under the caps, asks the user about the best dip candidate and buys it on a yes. */
    private suspend fun considerEntry(engine: DipBotEngine, accountId: String) {
        val open = BotState.openPositionsFor(accountId)
        // No scan while the position count is at or above the cap.
        if (open.size >= DipBotEngine.MAX_OPEN_POSITIONS) {
            BotState.setStatus("Holding ${open.size} positions - the maximum.")
            return
        }
        val balance = engine.xrpBalance() ?: run {
            BotState.setStatus("Couldn't read the XRP balance - retrying next check.")
            return
        }
        // Size is the balance times the chosen fraction, cut (not rounded up) to 6 decimals: 250
        // XRP at 0.1 gives 25.000000.
        val size = balance.multiply(BigDecimal(BotState.positionSizeFraction.value.toDouble()))
            .setScale(6, RoundingMode.DOWN)
        val locked = open.fold(BigDecimal.ZERO) { sum, p -> sum.add(p.xrpSpent) }
        // No entry when the size is zero or less, or when the XRP already spent on open positions
        // plus this size would exceed the balance times the exposure fraction.
        if (size.signum() <= 0 || locked.add(size) > balance.multiply(BigDecimal(DipBotEngine.MAX_EXPOSURE_FRACTION))) {
            BotState.setStatus("Exposure cap reached - no new entries.")
            return
        }
        BotState.setStatus("Scanning for dips...")
        // Held tokens are matched by currency and issuer together, so the same currency code from
        // a different issuer is still eligible; the first remaining candidate from the scan is
        // taken.
        val held = open.map { it.token.currency to it.token.issuer }.toSet()
        val candidate = engine.scanForCandidates().firstOrNull { (it.currency to it.issuer) !in held } ?: run {
            BotState.setStatus("No dip right now.")
            return
        }
        val now = System.currentTimeMillis()
        BotState.setStatus("Waiting for your yes on ${candidate.name}...")
        // Suspends until the user answers or the timeout passes; anything but true skips the
        // entry, and the same token can be offered again at the next check.
        val approved = BotState.requestEntryApproval(
            BotState.PendingEntry(
                tokenName = candidate.name,
                drop24hPct = candidate.pro24h,
                rsi24h = candidate.rsi24h,
                positionSizeXrp = size.toPlainString(),
                askedAtMillis = now,
                expiresAtMillis = now + DipBotEngine.ENTRY_APPROVAL_TIMEOUT_MILLIS,
            ),
            DipBotEngine.ENTRY_APPROVAL_TIMEOUT_MILLIS,
        )
        if (!approved) {
            BotState.setStatus("Passed on ${candidate.name}.")
            return
        }
        // A null position from openPosition is reported as a failed buy; no retry happens within
        // this check.
        val position = engine.openPosition(accountId, engine.toTradeToken(candidate), size)
        BotState.setStatus(if (position != null) "Bought ${candidate.name}." else "Buy of ${candidate.name} failed.")
    }

    /** Sells every open position of [accountId] back to XRP; the bot keeps running. */
    private suspend fun liquidate(accountId: String) {
        val engine = engineFor(accountId) ?: run {
            BotState.setStatus("Error: couldn't load the wallet for this account.")
            return
        }
        // The position list is read once, after the flag is set; positions opened later are not
        // sold by this run. finally clears the flag even if a sale throws or the coroutine is
        // cancelled.
        BotState.setLiquidating(true)
        try {
            for (position in BotState.openPositionsFor(accountId)) {
                close(engine, position, BotPositionStatus.CLOSED_MANUAL)
            }
        } finally {
            BotState.setLiquidating(false)
        }
    }

    private suspend fun close(engine: DipBotEngine, position: BotPosition, status: BotPositionStatus) {
        // When BotState refuses the claim, the position is left alone this time. After a claim,
        // the isOpen recheck stops a position that the other path closed in the meantime from
        // being sold twice.
        if (!BotState.claimClose(position.id)) return
        try {
            if (!BotState.isOpen(position.id)) return
            val trade = engine.closePosition(position)
            // Only the exact status "success" records the close; any other status leaves the
            // position open, so the next exit check tries again.
            if (trade.status == "success") {
                BotState.updatePosition(position.id) {
                    it.copy(
                        status = status,
                        closedAtMillis = System.currentTimeMillis(),
                        exitPriceXrp = trade.priceXrp,
                        xrpReceived = trade.xrpValue,
                        exitTxHash = trade.txHash,
                    )
                }
                BotState.setStatus("Sold ${position.token.name}.")
            } else {
                BotState.setStatus("Sell of ${position.token.name} failed: ${trade.status}")
            }
        } finally {
            // In finally so that a throw from closePosition cannot leave the claim held and block
            // every later close of this position.
            BotState.releaseClose(position.id)
        }
    }

    private fun buildNotification(): Notification {
        // Tapping the notification opens MainActivity; FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and up.
        val openIntent = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, "dca_bot_channel")
            .setContentTitle("Dip Bot")
            .setContentText("Running")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setContentIntent(openIntent)
            .build()
    }

    /**
     * Started only; the service cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Cancels the loop and any liquidation still running; their finally blocks still release
        // claims and clear the liquidating flag.
        scope.coroutineContext[Job]?.cancel()
        super.onDestroy()
    }
}
