package com.syrinix.bearcosuite.bot.engine

import com.syrinix.bearcosuite.bot.BotState
import com.syrinix.bearcosuite.bot.model.BotPosition
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.fire.analysis.UptrendScorer
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.net.IndexFireClient
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * The Dip Bot: finds knocked-down XRPL tokens with RSI<45, opens positions in
 * them and sells them back to XRP. Live price comes straight off the XRPL AMM.
 */
class DipBotEngine(
    private val client: XrplRpcClient,
    wallet: XrplWallet,
) {
    private val trading = TradingEngine(client, wallet)
    private val address = wallet.classicAddress
    private val fireClient = IndexFireClient()

    suspend fun xrpBalance(): BigDecimal? = client.getAccountBalance(address)

    /**
     * Open a position: ensure trustline, buy [xrpAmount] of [token], and record it.
     */
    suspend fun openPosition(
        accountId: String,
        token: Token,
        xrpAmount: BigDecimal,
    ): BotPosition? {
        // Buy + record run as one uninterruptible unit so cancellation can't drop
        // the record of a completed buy.
        return withContext(NonCancellable) {
            // A trustline failure returns null before any XRP is spent, so nothing is bought or
            // recorded.
            trading.ensureTrustLine(token).getOrElse { return@withContext null }
            val trade = trading.dcaBuyChunk(token, xrpAmount, slippagePct = 1.0, execute = true)
            val entry = trade.priceXrp
            // A PENDING status still records a position, because the buy may have gone through;
            // the note below flags it.
            val verify = trade.status.startsWith("PENDING")
            // A position is recorded only for a success or PENDING buy with an entry price and a
            // positive token amount; anything else returns null.
            if ((trade.status != "success" && !verify) || entry == null || trade.amount.signum() <= 0) {
                return@withContext null
            }
            // Keep the unconfirmed-buy warning on the position.
            val note = if (verify) "Buy not confirmed yet - check History; verify the tokens arrived." else ""
            // The position is added to BotState inside the NonCancellable block, so a completed
            // buy always gets recorded.
            BotPosition(
                id = UUID.randomUUID().toString(),
                accountId = accountId,
                token = token,
                entryPriceXrp = entry,
                xrpSpent = trade.xrpValue,
                tokenAmount = trade.amount,
                entryTxHash = trade.txHash,
                note = note,
            ).also { BotState.addPosition(it) }
        }
    }

    /** Sell an entire position back to XRP and return the resulting trade. */
    suspend fun closePosition(position: BotPosition): Trade =
        trading.dcaSellChunk(position.token, position.tokenAmount, slippagePct = 1.0, execute = true)

    /** Live token spot price in XRP. */
    suspend fun currentPrice(position: BotPosition): BigDecimal? = client.getAmmPrice(position.token)

    /**
     * Returns null when there is no live price or the entry price is zero, which avoids dividing
     * by zero. For example, entry 0.5 and current 0.4 give (0.4 - 0.5) / 0.5 * 100 = -20.0.
     */
    fun pctChange(position: BotPosition, currentPriceXrp: BigDecimal?): Double? =
        if (currentPriceXrp != null && position.entryPriceXrp.signum() != 0)
            currentPriceXrp.subtract(position.entryPriceXrp)
                .divide(position.entryPriceXrp, 10, RoundingMode.HALF_UP)
                .multiply(BigDecimal(100)).toDouble()
        else null

    /**
     * Scan the index for tokens currently qualifying as dip candidates
     * (trending + RSI<45 + vol + holders + knocked-down), best-first.
     */
    suspend fun scanForCandidates(): List<FireToken> {
        val trending = fireClient.fetchTokens(3)
        val qualified = UptrendScorer.filterKnockedDown(
            trending,
            minHolders = ENTRY_MIN_HOLDERS,
            minVolumeXrp = ENTRY_MIN_VOLUME_XRP,
            dropThresholdPct = ENTRY_DROP_PCT,
        ).filter { it.rsi24h <= ENTRY_MAX_RSI }
        return UptrendScorer.sortKnockedDown(qualified)
    }

    fun toTradeToken(candidate: FireToken): Token =
        Token(candidate.name, candidate.issuer, candidate.currency)

    companion object {
        /** Entry gates. */
        const val ENTRY_MAX_RSI = 45.0
        // Negative, because it is passed as a signed 24h percentage change.
        const val ENTRY_DROP_PCT = -8.0
        const val ENTRY_MIN_VOLUME_XRP = 2000.0
        const val ENTRY_MIN_HOLDERS = 300

        /** Cap concurrent open positions. */
        const val MAX_OPEN_POSITIONS = 3

        /** Allow no more than this fraction of the wallet's XRP balance to be locked. */
        const val MAX_EXPOSURE_FRACTION = 0.5

        /** Exit thresholds. */
        const val TAKE_PROFIT_PCT = 25.0
        // Negative, so it lines up with the signed values from pctChange.
        const val STOP_LOSS_PCT = -20.0

        /** Entry approval window. */
        const val ENTRY_APPROVAL_TIMEOUT_MILLIS = 5 * 60 * 1000L

        /** Interval between price checks. */
        const val CHECK_INTERVAL_MILLIS = 15 * 60 * 1000L
    }
}
