package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

class TradingEngine(
    private val wallet: XrplWallet,
    internal val client: XrplRpcClient
) {
    companion object {
        /** Per-account mutex: one batch at a time per wallet address. */
        private val accountLocks = ConcurrentHashMap<String, Mutex>()
        private const val LEDGER_LAG = 20L
        private const val PIPELINE_BATCH = 10
    }

    @Volatile
    var lastSubmitNode: String? = null
        private set

    class PipeTx<K>(
        val key: K,
        val sign: (sequence: Long, fee: BigInteger, lastLedgerSeq: Long) -> XrplSigner.SignedTx
    )

    /**
     * PIPELINED submission. Per batch of up to [PIPELINE_BATCH] orders, under the
     * per-account mutex: one ledger index fetch, one account_info for the base
     * sequence and one fee fetch, then each tx is signed locally with consecutive
     * sequences and submitted in turn. The batch then shares one polling window in
     * which each tx is verified by its known signed hash. Anything not confirmed is
     * reported PENDING rather than guessed; a tx that is not found after its
     * LastLedgerSequence has passed is requeued once, then reported expired.
     */
    suspend fun <K> submitPipelined(
        txs: List<PipeTx<K>>,
        onProgress: suspend (String) -> Unit,
        shouldSkip: (K) -> String?
    ): Map<K, PipeResult> {
        val results = LinkedHashMap<K, PipeResult>()
        val queue = ArrayDeque(txs.map { it to 0 })
        /**
         * The lock lives in the companion and is keyed by address, so every engine for the same
         * wallet shares it. Two batches therefore never read the same account sequence and sign
         * clashing transactions.
         */
        val mutex = accountLocks.getOrPut(wallet.classicAddress) { Mutex() }
        while (queue.isNotEmpty()) {
            val batch = List(minOf(PIPELINE_BATCH, queue.size)) { queue.removeFirst() }
            mutex.withLock {
                // tx hash -> (index in batch, node that took the submit)
                val signed = LinkedHashMap<String, Pair<Int, String?>>()
                try {
                    val validated0 = client.getCurrentLedgerIndex()
                    var seq = client.getAccountInfo(wallet.classicAddress).sequence
                    // Twice the reported fee, clamped to 15..2000 drops. For example, 10 becomes
                    // 20, 5 becomes 15 and 1500 becomes 2000.
                    val fee = client.getFeeDrops().multiply(BigInteger.valueOf(2L))
                        .coerceIn(BigInteger.valueOf(15L), BigInteger.valueOf(2000L))
                    // With a validated index of 1000, every tx in the batch expires after ledger
                    // 1020.
                    val lastLedgerSeq = validated0 + LEDGER_LAG
                    // after tefALREADY / tefPAST_SEQ the rest of the batch goes back to the front of the queue
                    var seqTaken = false
                    val deferred = ArrayList<Pair<PipeTx<K>, Int>>()
                    for ((i, entry) in batch.withIndex()) {
                        val (ptx, tries) = entry
                        if (seqTaken) {
                            deferred.add(ptx to tries)
                            continue
                        }
                        val skip = shouldSkip(ptx.key)
                        if (skip != null) {
                            // Skipped and unsigned orders leave seq unchanged.
                            results[ptx.key] = PipeResult(null, skip, null)
                            continue
                        }
                        val stx = try {
                            ptx.sign(seq, fee, lastLedgerSeq)
                        } catch (e: Exception) {
                            results[ptx.key] = PipeResult(null, "couldn't sign: ${e.message}", null)
                            continue
                        }
                        // up to 3 attempts while the node reports itself unreachable
                        var er = ""
                        var attempt = 0
                        while (attempt < 3) {
                            val r = client.submitBlob(stx.blobHex)
                            val error = r.get("error")?.asString
                            if (error == "node_unreachable") {
                                er = "terUNKNOWN (node unreachable)"
                                // Waits 300, 600 and then 900 ms between attempts.
                                delay((attempt + 1) * 300L)
                                attempt++
                                continue
                            }
                            er = r.get("engine_result")?.asString ?: error ?: ""
                            break
                        }
                        val node = client.lastSubmitNode
                        // The sequence is already used, so seq cannot be trusted. This tx is still
                        // polled by hash, and the rest of the batch waits for a later batch that
                        // fetches account_info again.
                        if (er == "tefALREADY" || er == "tefPAST_SEQ") {
                            signed[stx.txHash] = i to node
                            seqTaken = true
                        } else if (er.startsWith("tes") || er.startsWith("ter") || er.startsWith("tec")) {
                            signed[stx.txHash] = i to node
                            seq++
                        } else {
                            // A rejected tx does not consume its sequence, so the next tx is
                            // signed with the same seq.
                            results[ptx.key] = PipeResult(null, er.ifBlank { "rejected" }, node)
                        }
                    }
                    // Adding in reverse to the front keeps the deferred orders in their original
                    // order.
                    deferred.asReversed().forEach { queue.addFirst(it) }
                    onProgress(
                        "Submitted ${signed.size} transaction${if (signed.size == 1) "" else "s"} - waiting for the ledger..."
                    )
                    // one shared polling window for the whole batch
                    val pollStart = System.currentTimeMillis()
                    while (signed.isNotEmpty()) {
                        delay(1_000)
                        // Iterating over a copy lets confirmed hashes be removed from the map
                        // during the loop.
                        for (hash in signed.keys.toList()) {
                            // lookup by known signed hash; a failed lookup is tried again next round
                            val vtx = try {
                                client.getTx(hash)
                            } catch (e: Exception) {
                                continue
                            }
                            if (vtx.get("validated")?.asBoolean == true) {
                                val (index, node) = signed.remove(hash)!!
                                results[batch[index].first.key] = PipeResult(vtx, null, node)
                            }
                        }
                        if (signed.isEmpty()) break
                        // After three minutes without validation, the outcome is unknown, so it is
                        // reported and not retried.
                        if (System.currentTimeMillis() - pollStart > 180_000L) {
                            // not confirmed in the window: PENDING, never guess
                            for ((_, data) in signed.entries.toList()) {
                                results[batch[data.first].first.key] = PipeResult(null, "PENDING - not confirmed yet, check History before retrying", data.second)
                            }
                            signed.clear()
                            break
                        }
                        val validated = client.getValidatedLedgerIndex()
                        // Past LastLedgerSequence, a tx can no longer be included, so its outcome
                        // is now final.
                        if (validated != null && validated > lastLedgerSeq) {
                            // past LastLedgerSequence: one final lookup per tx within the ledger range
                            for ((hash, data) in signed.entries.toList()) {
                                val (ptx, tries) = batch[data.first]
                                val r = try {
                                    client.getTx(hash, validated0, lastLedgerSeq)
                                } catch (e: Exception) {
                                    null
                                }
                                val error = r?.get("error")?.asString
                                val searchedAll = try {
                                    r?.get("searched_all")?.asBoolean == true
                                } catch (e: Exception) {
                                    false
                                }
                                // "Not found" counts only if the node searched the whole ledger
                                // range. A partial history gives PENDING instead.
                                val notFound = error == "txnNotFound" && searchedAll
                                if (r != null && r.get("validated")?.asBoolean == true) {
                                    results[ptx.key] = PipeResult(r, null, data.second)
                                } else if (notFound && tries == 0) {
                                    // The tx is re-queued once at the back. A later batch signs it
                                    // again with a fresh sequence, fee and ledger limit.
                                    queue.addLast(ptx to 1)
                                } else if (notFound) {
                                    results[ptx.key] = PipeResult(null, "expired - never reached the ledger", data.second)
                                } else {
                                    results[ptx.key] = PipeResult(null, "PENDING - not confirmed (network problem), check History before retrying", data.second)
                                }
                            }
                            signed.clear()
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // already submitted txs stay PENDING, the others were never sent
                    val sentByIndex = signed.values.associate { it.first to it.second }
                    batch.forEachIndexed { i, (ptx, _) ->
                        if (!results.containsKey(ptx.key)) {
                            results[ptx.key] = if (sentByIndex.containsKey(i)) {
                                PipeResult(null, "PENDING - not confirmed (${e.message}), check History before retrying", sentByIndex[i])
                            } else {
                                PipeResult(null, "not sent - ${e.message}", null)
                            }
                        }
                    }
                }
            }
        }
        return results
    }
}
