package com.syrinix.bearcosuite.bot.model

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

/** A single open or closed bot-managed position. */
data class BotPosition(
    val id: String,
    val accountId: String,
    val token: Token,
    val entryPriceXrp: BigDecimal,
    val xrpSpent: BigDecimal,
    val tokenAmount: BigDecimal,
    val entryTxHash: String? = null,
    val openedAtMillis: Long = System.currentTimeMillis(),
    val status: BotPositionStatus = BotPositionStatus.OPEN,
    val closedAtMillis: Long? = null,
    val exitPriceXrp: BigDecimal? = null,
    val xrpReceived: BigDecimal? = null,
    val exitTxHash: String? = null,
    /** Bot-generated advice shown on the card (e.g. an unconfirmed-buy warning). */
    val note: String = "",
) {
    /**
     * Null until xrpReceived is set. For example, 100 XRP spent and 125 received give 25; 80
     * received gives -20.
     */
    val pnlXrp: BigDecimal?
        get() = xrpReceived?.let { it.subtract(xrpSpent) }
}
