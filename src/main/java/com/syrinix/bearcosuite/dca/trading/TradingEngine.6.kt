package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import org.bravavan.xrpl4j.model.transactions.CurrencyAmount
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class TradingEngine(
    private val client: XrplRpcClient,
    private val wallet: XrplWallet,
) {

    companion object

    /**
     * Sells [xrpSpend] XRP for RLUSD. Runs as an RLUSD buy and reports the
     * result as an XRP sell, with the amount and the XRP value swapped.
     */
    private suspend fun sellXrpForRlusdChunk(
        xrpSpend: BigDecimal,
        slippagePct: Double,
        execute: Boolean,
    ): Trade {
        val buy = dcaBuyChunk(RLUSD_TOKEN, xrpSpend, slippagePct, execute)
        return buy.copy(
            tokenName = "XRP",
            side = "sell",
            amount = buy.xrpValue,
            xrpValue = buy.amount,
        )
    }

    // ------------------------------------------------------------------
    // Manual token send
    // ------------------------------------------------------------------

    /**
     * Sends [amount] of [token] to [destination]. For issued tokens the
     * recipient receives [amount] and the spend (SendMax) scales with the
     * issuer's transfer fee. When that gross spend exceeds [maxSpend], the
     * spend is capped at [maxSpend] and the fee-adjusted amount is delivered
     * instead; the returned trade shows the delivered amount.
     */
    suspend fun sendToken(
        token: Token,
        destination: String,
        amount: BigDecimal,
        maxSpend: BigDecimal? = null,
        destinationTag: Long? = null,
    ): Trade {
        if (!Regex("^r[1-9A-HJ-NP-Za-km-z]{24,34}$").matches(destination)) {
            return Trade(tokenName = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, tokenValue = BigDecimal.ZERO,
                txResult = "error: invalid destination address")
        }
        // A payment without a destination tag can mean a lost deposit, so when
        // no tag is given, check whether the address requires one.
        // null = couldn't verify, refuse rather than gamble - the user can retry.
        val needsTag = if (destinationTag != null) false
            else client.destinationRequiresTag(destination)
        if (needsTag == true) {
            return Trade(tokenName = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, tokenValue = BigDecimal.ZERO,
                txResult = "refused: that address requires a destination tag - " +
                    "nothing was sent")
        }
        if (needsTag == null) {
            return Trade(tokenName = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, tokenValue = BigDecimal.ZERO,
                txResult = "refused: couldn't verify the destination (does it " +
                    "need a tag?) - try again. Nothing was sent")
        }
        return try {
            var deliverAmount = amount
            var sendMax: CurrencyAmount? = null
            val payAmount: CurrencyAmount = when {
                token.currency == "XRP" -> {
                    // XRP sends carry no SendMax and never go through the transfer-rate lookup.
                    XrplSigner.xrpAmount(XrplRpcClient.xrpToDropsDown(amount))  // rounded down to whole drops
                }
                else -> {
                    // No transfer fee applies when the issuer is the sender or the recipient, so
                    // the rate is fixed at one and no SendMax is set.
                    val rate = if (destination == token.issuer ||
                        wallet.classicAddress == token.issuer) BigDecimal.ONE
                        else client.getTransferRate(token.issuer)
                    if (rate > BigDecimal.ONE) {
                        // Gross spend is rounded up to 15 significant digits so SendMax always
                        // covers the fee; e.g. amount 100 at rate 1.002 gives spend 100.2.
                        var spend = amount.multiply(rate).round(MathContext(15, RoundingMode.UP))
                        if (maxSpend != null && spend > maxSpend) {
                            // Not enough to deliver `amount` grossed-up: cap the
                            // spend at maxSpend and deliver the fee-adjusted amount.
                            deliverAmount = maxSpend.divide(rate, MathContext(15, RoundingMode.DOWN))
                            spend = maxSpend
                        }
                        // Throws into the catch below, so the caller gets an error trade rather
                        // than an exception.
                        if (deliverAmount.signum() <= 0) {
                            error("balance too small to cover the issuer's transfer fee")
                        }
                        // SendMax is set only when the rate exceeds one; otherwise it stays null.
                        sendMax = XrplSigner.issuedAmount(token, spend)
                    }
                    XrplSigner.issuedAmount(token, deliverAmount)
                }
            }
            val (signed, result, network) = signAndSubmitSequenced { w, seq, lv ->
                XrplSigner.signPayment(w, destination, seq, lv, payAmount, sendMax, destinationTag)
            }
            Trade(
                tokenName = token.name, side = "send", amount = deliverAmount,
                xrpValue = amount, tokenValue = amount,
                txHash = signed.txHash,
                txResult = if (result == "tesSUCCESS") "success" else result,
                networkFee = network,
            )
        } catch (e: Exception) {
            // Every failure, including the transfer-fee check, is reported with zero values and no
            // hash; nothing is rethrown.
            Trade(tokenName = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, tokenValue = BigDecimal.ZERO,
                txResult = "error: ${e.message}")
        }
    }
}
