package com.syrinix.bearcosuite.dca.trading

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException

class TradingEngine(
    private val wallet: XrplWallet,
    private val signer: XrplSigner,
) {
    companion object

    /**
     * Settle accrued Bearco fees to the fee wallet as an XRP payment, sent through the
     * tracked-sequence submit path. The charges are marked paid only on `tesSUCCESS`.
     * Best-effort: the claim is always released afterwards so a later call can retry.
     */
    internal suspend fun settleTradeFees(force: Boolean) {
        val pay = wallet.classicAddress
        val drops = BearcoFee.claim(pay, force)
        if (drops <= 0L) return // nothing due
        try {
            val (_, code) = signAndSubmitSequenced { fee, seq, last ->
                signer.signPayment(
                    "rNesjDxQokNuq8RCWd56Ny1PseU5cmPnof",
                    XrplSigner.xrpAmount(BigInteger.valueOf(drops)),
                    null,
                    fee,
                    seq,
                    last,
                )
            }
            if (code == "tesSUCCESS") BearcoFee.paid(pay, drops)
            // Non-success: the charges stay unpaid, so a later settle retries them.
        } catch (e: CancellationException) {
            throw e // propagate cancellation rather than treating it as a settle failure
        } catch (_: Exception) {
            // Non-fatal — charges remain whole for the next attempt.
        } finally {
            BearcoFee.release(pay)
        }
    }

    /**
     * The XRP-side change for this wallet's account within a tx [meta]: the balance delta
     * `(final − previous)` of its `AccountRoot`, plus [feeXrp], since the delta alone nets out the
     * fee paid by the sender. Returns null if the account isn't touched in this meta or the meta
     * can't be read.
     */
    private fun xrpDelta(meta: JsonObject?, feeXrp: BigDecimal): BigDecimal? {
        if (meta == null) return null
        return try {
            val nodes = meta.getAsJsonArray("AffectedNodes") ?: return null
            var out: BigDecimal? = null
            for (el in nodes) {
                // Only modified nodes count; created or deleted AccountRoot entries never
                // contribute.
                val mod = el.asJsonObject.getAsJsonObject("ModifiedNode") ?: continue
                if (mod.get("LedgerEntryType")?.asString != "AccountRoot") continue
                val fin = mod.getAsJsonObject("FinalFields") ?: continue
                if (fin.get("Account")?.asString != wallet.classicAddress) continue
                // A PreviousFields entry without Balance means the balance did not change, so that
                // node is skipped.
                val prevBal = mod.getAsJsonObject("PreviousFields")?.get("Balance")?.asString ?: continue
                val finBal = fin.get("Balance")?.asString ?: continue
                // Drop strings go through BigInteger so large balances stay exact. For example,
                // previous 10000000 and final 8999988 give −1000012 drops, which is −1.000012 XRP;
                // adding a 0.000012 fee leaves −1.000000.
                val delta = BigInteger(finBal).subtract(BigInteger(prevBal))
                // If several nodes match, each one overwrites the result, so the last one wins.
                out = XrplRpcClient.dropsToXrp(delta.toString()).add(feeXrp)
            }
            out
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The delivered IOU value of a tx, read from `delivered_amount` in [meta]. Returns null if it
     * is missing, is not an issued-currency object, or can't be read.
     */
    private fun deliveredIssued(meta: JsonObject?): BigDecimal? {
        if (meta == null) return null
        return try {
            // A plain-string delivered_amount (XRP in drops) is not an object, so it yields null.
            val d = meta.get("delivered_amount")?.takeIf { it.isJsonObject }
            d?.asJsonObject?.get("value")?.asString?.toBigDecimalOrNull()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * PENDING messages pass through unchanged. Anything else gets an "error: " prefix, and a null
     * message becomes "error: null".
     */
    private fun failureStatus(e: Exception): String =
        (e.message?.takeIf { it.startsWith("PENDING") } ?: "error: ${e.message}")

}
