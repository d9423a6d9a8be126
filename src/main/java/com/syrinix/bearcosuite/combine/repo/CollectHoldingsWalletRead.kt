package com.syrinix.bearcosuite.combine.repo

import com.syrinix.bearcosuite.combine.net.ServerReserveInfo

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

/**
 * The per-wallet read step inside [WalletCombineRepository.collectHoldings]: reads one
 * wallet's ledger snapshot and does its progress bookkeeping.
 *
 * The count of wallets read and the running XRP total are shared between readers,
 * so both are advanced together inside a [synchronized] block on [progressLock].
 * The reported "XRP so far" therefore always includes every wallet counted so far.
 * Only the bookkeeping is done under the lock; the wallet read itself is not.
 */
internal suspend fun WalletCombineRepository.readCollectedWallet(
    addr: String,
    reserveInfo: ServerReserveInfo,
    progressLock: Any,
    done: Ref.IntRef,
    xrpSoFar: Ref.ObjectRef<BigDecimal>,
    addresses: List<String>,
    onWalletRead: (wallet: Int, total: Int, xrpSoFar: BigDecimal) -> Unit,
): WalletLedgerData {
    // The wallet read runs outside the lock, so readers can overlap; if it throws, this wallet is
    // never counted.
    val ledger = readOneWallet(addr, reserveInfo)
    // Advance the wallet-read count AND the running XRP total under one lock, and
    // take the snapshot there, so it reflects this wallet's own increment. The
    // callback runs afterwards, outside the lock.
    val marker = synchronized(progressLock) {
        done.element++
        xrpSoFar.element = xrpSoFar.element!!.add(ledger.xrpBalance)
        // Snapshot taken inside the lock so other readers' later increments cannot change the
        // reported numbers.
        Triple(done.element, addresses.size, xrpSoFar.element!!)
    }
    // A throwing progress callback must not abort the wallet read.
    runCatching { onWalletRead(marker.first, marker.second, marker.third) }
    // The ledger is returned even when the callback threw.
    return ledger
}
