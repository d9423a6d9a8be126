package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.math.BigDecimal
import java.math.BigInteger

class TradingEngine(
    private val client: XrplRpcClient,
    private val wallet: XrplWallet,
) {
    /** Submit node reported by the client after the most recent sequenced submission; null until one has run. */
    @Volatile
    var lastSubmitNode: String? = null
        private set

    /**
     * One mutex per account address, so sequenced signing and submitting for the same account
     * runs one at a time.
     */
    companion object {
        /**
         * Kept in the companion object, so every TradingEngine built on the same wallet address
         * shares one lock, not just this instance.
         */
        private val accountLocks = java.util.concurrent.ConcurrentHashMap<String, kotlinx.coroutines.sync.Mutex>()
    }

    /**
     * Builds, signs, and submits a transaction with a consistent Sequence / LastLedgerSequence /
     * Fee snapshot, then waits for validation. [build] receives (sequence, lastLedgerSequence, fee).
     * Returns (signedTx, engine result, amount reported by [submitAndWait]).
     */
    internal suspend fun signAndSubmitSequenced(
        build: suspend (sequence: Long, lastLedger: BigInteger, fee: Long) -> XrplSigner.SignedTx
    ): Triple<XrplSigner.SignedTx, String, BigDecimal> {
        // Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent, so callers racing on a new
        // address still end up with the same mutex.
        val lock = accountLocks.getOrPut(wallet.classicAddress) { Mutex() }
        return lock.withLock {
            // The Sequence is read inside the lock so that no other submission for this account
            // can take the same number before this one is submitted.
            val (sequence, lastLedger, fee) = nextTxWindow()
            val signed = build(sequence, lastLedger, fee)
            val (engineResult, spent) = submitAndWait(signed.blobHex, signed.txHash)
            // Copied while still holding the lock, so it names the node used by this submission
            // and not by a later one.
            lastSubmitNode = client.lastSubmitNode
            Triple(signed, engineResult, spent)
        }
    }

    /**
     * Adds a trust line for [token] with the given [limit] if the account has none yet.
     * Returns false when a line already exists, true once the TrustSet succeeded.
     */
    suspend fun ensureTrustLine(token: Token, limit: String = "1000000000000000"): Result<Boolean> {
        return try {
            val lines = client.getAccountLines(wallet.classicAddress)
            // A line matches only on both currency and issuer, so the same currency from another
            // issuer counts as a separate line.
            val exists = lines.any { it.currency == token.currency && it.issuer == token.issuer }
            if (exists) return Result.success(false)
            val (_, result, _) = signAndSubmitSequenced { seq, lastLedger, feeDrops ->
                XrplSigner.signTrustSet(
                    trustToken = token,
                    limitValue = limit,
                    fee = feeDrops,
                    sequence = seq,
                    wallet = wallet,
                    lastLedgerSequence = lastLedger,
                )
            }
            // Any engine result other than tesSUCCESS, including tec codes, is reported as a
            // failure.
            if (result != "tesSUCCESS") return Result.failure(IllegalStateException("Trust line failed: $result"))
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Removes the trust line for [token] by setting its limit to 0.
     * Returns false when no such line exists, true once the TrustSet succeeded.
     */
    suspend fun removeTrustLine(token: Token): Result<Boolean> {
        return try {
            val lines = client.getAccountLines(wallet.classicAddress)
            val exists = lines.any { it.currency == token.currency && it.issuer == token.issuer }
            if (!exists) return Result.success(false)
            val (_, result, _) = signAndSubmitSequenced { seq, lastLedger, feeDrops ->
                XrplSigner.signTrustSet(
                    trustToken = token,
                    limitValue = "0",
                    fee = feeDrops,
                    sequence = seq,
                    wallet = wallet,
                    lastLedgerSequence = lastLedger,
                )
            }
            if (result != "tesSUCCESS") return Result.failure(IllegalStateException("Trust line removal failed: $result"))
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
