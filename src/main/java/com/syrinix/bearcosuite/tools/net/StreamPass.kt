package com.syrinix.bearcosuite.tools.net

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.XRP_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import java.math.BigDecimal

/**
 * "KEEP OPEN 24H": a paid pass that keeps the live watcher open for 24 hours. It is bought with
 * 0.05 XRP from the DCA tab's wallet to the Bearco fee wallet, and counts only once that payment
 * has validated on the ledger with tesSUCCESS. It lasts for this run of the app.
 */
object StreamPass {
    /** What a pass costs, in XRP. */
    val PRICE_XRP = BigDecimal("0.05")
    /** How long a pass keeps the watcher open. */
    const val DURATION_MS = 24 * 3_600_000L
    private const val FEE_WALLET = "rNesjDxQokNuq8RCWd56Ny1PseU5cmPnof"

    @Volatile private var activeUntil = 0L

    /** Epoch ms until which a paid pass runs; 0 when none was bought. */
    fun activeUntilMs(): Long = activeUntil

    /**
     * Pays for a pass with the DCA wallet and waits for the payment to validate. Returns null once
     * the pass is in force, else why not (nothing is granted then).
     */
    suspend fun buy(): String? {
        val wallet = AppState.wallet.value ?: return "Load a wallet on the DCA tab first - the pass is paid from it."
        val trade = TradingEngine(AppState.client.value, wallet).sendToken(XRP_PSEUDO_TOKEN, FEE_WALLET, PRICE_XRP)
        if (trade.status != "success") return "Payment failed: ${trade.status}"
        activeUntil = System.currentTimeMillis() + DURATION_MS
        return null
    }
}
