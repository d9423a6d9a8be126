package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class TradingEngine(
    private val client: XrplRpcClient,
    private val wallet: XrplWallet
) {
    companion object {
        /** Extra slippage, in percent, for retries (1%, 2%). */
        private val RETRY_SLIPPAGE_BUMPS_PCT: List<Double> = listOf(1.0, 2.0)

        /** One lock per account, shared by all engines in this process. */
        private val accountLocks = ConcurrentHashMap<String, Mutex>()
    }

    /** Node URL of the last submission, exposed for troubleshooting. */
    @Volatile
    var lastSubmitNode: String? = null
        private set

    private val signer = XrplSigner(wallet)

    /**
     * Round a computed decimal to at most 15 significant digits (banker's rounding).
     */
    private fun roundSignificant(value: BigDecimal): BigDecimal =
        value.round(MathContext(15, RoundingMode.HALF_EVEN))

    /** (account Sequence, fee in drops, LastLedgerSequence = current ledger index + 30). */
    private suspend fun nextTxWindow(): Triple<Long, BigInteger, Long> {
        val info = client.getAccountInfo(wallet.classicAddress)
        val fee = client.getFeeDrops()
        val validatedIndex = client.getCurrentLedgerIndex()
        // On the XRP Ledger a transaction cannot be included after its LastLedgerSequence, so it
        // can only land within 30 ledgers past this index.
        return Triple(info.sequence, fee, validatedIndex + 30)
    }

    /**
     * Submit a signed blob and (if it was accepted for relay) wait for validation.
     * Returns a human-readable result string and the network fee paid, in XRP.
     */
    private suspend fun submitAndWait(blobHex: String, txHash: String): Pair<String, BigDecimal> {
        // Idempotent submit: retry the same blob on connection failure (it is safe to resubmit).
        var result = client.submitBlob(blobHex)
        var attempt = 0
        // Only node_unreachable is retried, and at most twice more. The waits are 500 ms before
        // the second submit and 1000 ms before the third, so there are three submits in all.
        while (result["error"]?.asString == "node_unreachable" && attempt < 2) {
            delay(500L * (attempt + 1))
            result = client.submitBlob(blobHex)
            attempt++
        }
        val engineResult = result["engine_result"]?.asString
        // tefALREADY/tefPAST_SEQ mean the node already knows this transaction or has passed its
        // sequence: wait for its outcome instead of treating it as a failure.
        val mayBeValidated = engineResult?.startsWith("tes") == true
            || engineResult?.startsWith("ter") == true
            || engineResult?.startsWith("tec") == true
            || engineResult == "tefALREADY"
            || engineResult == "tefPAST_SEQ"
        // A null engine_result is not returned here. That covers an error reply, or a node still
        // unreachable after retries, and it falls through to waiting on the hash.
        if (engineResult != null && !mayBeValidated) {
            return Pair(engineResult, BigDecimal.ZERO)
        }
        val txResult = client.waitForValidation(txHash)
        val code = txResult?.getAsJsonObject("meta")?.get("TransactionResult")?.asString
            ?: run already@{
                // With no validated result, a tefALREADY or tefPAST_SEQ submit is reported as that
                // code rather than as PENDING.
                if (engineResult == "tefALREADY" || engineResult == "tefPAST_SEQ") return@already engineResult!!
                "PENDING - not confirmed yet, check History before sending again"
            }
        // Fee paid: taken from the validated transaction's tx_json, falling back to its top-level
        // Fee; if neither is present, report ZERO rather than inventing a figure.
        val feeDrops = txResult?.getAsJsonObject("tx_json")?.get("Fee")?.asString
            ?: txResult?.get("Fee")?.asString
        // The fee arrives as a drops string and is converted to XRP for the caller.
        val fee = feeDrops?.let { XrplRpcClient.dropsToXrp(it) } ?: BigDecimal.ZERO
        return Pair(code, fee)
    }

}
