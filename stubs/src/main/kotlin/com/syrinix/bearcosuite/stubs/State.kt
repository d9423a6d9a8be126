// Stand-in for an XRP Ledger node (rippled): the ledger objects it keeps in memory.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.node.ObjectNode
import java.math.BigDecimal
import java.util.TreeMap

const val RESERVE_BASE = 1_000_000L
const val RESERVE_INC = 200_000L
const val BASE_FEE = 10L

// AccountRoot flags
const val LSF_REQUIRE_DEST_TAG = 0x00020000L
const val LSF_REQUIRE_AUTH = 0x00040000L
const val LSF_DISALLOW_XRP = 0x00080000L
const val LSF_DISABLE_MASTER = 0x00100000L
const val LSF_NO_FREEZE = 0x00200000L
const val LSF_GLOBAL_FREEZE = 0x00400000L
const val LSF_DEFAULT_RIPPLE = 0x00800000L
const val LSF_DEPOSIT_AUTH = 0x01000000L

// RippleState flags
const val LSF_LOW_RESERVE = 0x00010000L
const val LSF_HIGH_RESERVE = 0x00020000L
const val LSF_LOW_NO_RIPPLE = 0x00100000L
const val LSF_HIGH_NO_RIPPLE = 0x00200000L
const val LSF_LOW_FREEZE = 0x00400000L
const val LSF_HIGH_FREEZE = 0x00800000L

const val LSF_SELL_NFTOKEN = 0x00000001L

/** The "no account" of RippleState balances. */
const val ACCOUNT_ONE = "rrrrrrrrrrrrrrrrrrrrBZbvji"

object Keys {
    private val memo = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun account(a: String) = memo.getOrPut("a$a") { Xrpl.hex(Xrpl.sha512Half(Xrpl.u16(0x61), Xrpl.accountId(a))) }

    /** True if [a] sorts below [b] as account IDs (the "low" side of a trust line). */
    fun isLow(a: String, b: String): Boolean {
        val x = Xrpl.accountId(a)
        val y = Xrpl.accountId(b)
        for (i in x.indices) {
            val c = (x[i].toInt() and 0xFF) - (y[i].toInt() and 0xFF)
            if (c != 0) return c < 0
        }
        return false
    }

    fun line(a: String, b: String, currency: String): String = memo.getOrPut("l$a$b$currency") {
        val (low, high) = if (isLow(a, b)) a to b else b to a
        Xrpl.hex(Xrpl.sha512Half(Xrpl.u16(0x72), Xrpl.accountId(low), Xrpl.accountId(high), Xrpl.currencyBytes(currency)))
    }

    private fun issueBytes(i: Issue) =
        if (i.isXrp) Xrpl.currencyBytes("XRP") + ByteArray(20) else Xrpl.currencyBytes(i.currency) + Xrpl.accountId(i.issuer)

    fun amm(a: Issue, b: Issue): String {
        val (x, y) = listOf(issueBytes(a), issueBytes(b)).sortedWith { p, q -> Xrpl.hex(p).compareTo(Xrpl.hex(q)) }
        return Xrpl.hex(Xrpl.sha512Half(Xrpl.u16(0x41), x, y))
    }

    fun nftOffer(owner: String, sequence: Long) =
        Xrpl.hex(Xrpl.sha512Half(Xrpl.u16(0x71), Xrpl.accountId(owner), Xrpl.u32(sequence)))

    /** The LP token currency of a pool: 0x03 and the first 19 bytes of the hash of the two currencies. */
    fun lpCurrency(a: Issue, b: Issue): String {
        val (x, y) = listOf(Xrpl.currencyBytes(a.currency), Xrpl.currencyBytes(b.currency))
            .sortedWith { p, q -> Xrpl.hex(p).compareTo(Xrpl.hex(q)) }
        return "03" + Xrpl.hex(Xrpl.sha512Half(x, y)).take(38)
    }

    /** The account of a pool, derived from its AMM object's index. */
    fun ammAccount(ammIndex: String) = Xrpl.addressOf(Xrpl.sha512Half(Xrpl.unhex(ammIndex), "AMM".toByteArray()).copyOf(20))

    const val AMENDMENTS = "7DB0788C020F02780A673DC74757F23823FA3014C1866E72CC4CD8B226CD6EF4"
}

data class AccountRoot(
    val account: String,
    var balance: Long,
    var sequence: Long,
    var ownerCount: Int = 0,
    var flags: Long = 0,
    var domain: String? = null,
    var transferRate: Long? = null,
    var regularKey: String? = null,
    var ammId: String? = null,
) {
    val index get() = Keys.account(account)
    fun reserve(extra: Int = 0) = RESERVE_BASE + RESERVE_INC * (ownerCount + extra)
    /**
     * Neither AccountRoot nor RippleState JSON from this stub carries PreviousTxnID or
     * PreviousTxnLgrSeq, and RippleState lacks LowNode and HighNode; rippled's ledger objects
     * include these fields.
     */
    fun toJson(): ObjectNode = obj().put("LedgerEntryType", "AccountRoot").put("Account", account)
        .put("Balance", balance.toString()).put("Flags", flags).put("OwnerCount", ownerCount).put("Sequence", sequence)
        .also { o ->
            domain?.let { o.put("Domain", it) }
            transferRate?.let { o.put("TransferRate", it) }
            regularKey?.let { o.put("RegularKey", it) }
            ammId?.let { o.put("AMMID", it) }
            o.put("index", index)
        }
}

/** A trust line. [balance] is seen from the low account: positive when the low account holds the high one's tokens. */
data class TrustLine(
    val low: String,
    val high: String,
    val currency: String,
    var balance: BigDecimal = BigDecimal.ZERO,
    var lowLimit: BigDecimal = BigDecimal.ZERO,
    var highLimit: BigDecimal = BigDecimal.ZERO,
    var flags: Long = 0,
) {
    val index get() = Keys.line(low, high, currency)
    fun isLow(a: String) = a == low
    fun peer(a: String) = if (a == low) high else low
    fun balanceOf(a: String): BigDecimal = if (a == low) balance else balance.negate()
    fun limitOf(a: String): BigDecimal = if (a == low) lowLimit else highLimit
    fun setLimit(a: String, v: BigDecimal) { if (a == low) lowLimit = v else highLimit = v }
    fun flag(a: String, lowFlag: Long, highFlag: Long) = if (a == low) lowFlag else highFlag
    fun has(f: Long) = flags and f != 0L
    fun toJson(): ObjectNode = obj().put("LedgerEntryType", "RippleState").put("Flags", flags).also { o ->
        o.set<ObjectNode>("Balance", obj().put("currency", currency).put("issuer", ACCOUNT_ONE).put("value", balance.text()))
        o.set<ObjectNode>("LowLimit", obj().put("currency", currency).put("issuer", low).put("value", lowLimit.text()))
        o.set<ObjectNode>("HighLimit", obj().put("currency", currency).put("issuer", high).put("value", highLimit.text()))
        o.put("index", index)
    }
}

data class VoteSlot(val account: String, val tradingFee: Int, val weight: Int)

data class Amm(
    val account: String,
    val asset: Issue,
    val asset2: Issue,
    val lpCurrency: String,
    var lpBalance: BigDecimal,
    var tradingFee: Int,
    var auctionAccount: String?,
    var auctionExpiration: Long,
    var voteSlots: List<VoteSlot>,
    /** Unix ms when the pool was created. */
    val createdAt: Long,
    val creator: String,
    /** Drops the pool started with. */
    val initialXrp: Long = 0,
) {
    val index get() = Keys.amm(asset, asset2)
    val lpIssue get() = Issue(lpCurrency, account)
    fun other(i: Issue) = if (i == asset) asset2 else asset
    fun toJson(): ObjectNode = obj().put("LedgerEntryType", "AMM").put("Account", account).also { o ->
        o.set<ObjectNode>("Asset", asset.toJson())
        o.set<ObjectNode>("Asset2", asset2.toJson())
        o.set<ObjectNode>("LPTokenBalance", lpIssue.toJson().put("value", lpBalance.text()))
        o.put("TradingFee", tradingFee)
        auctionAccount?.let {
            o.set<ObjectNode>("AuctionSlot", obj().put("Account", it).put("Expiration", auctionExpiration)
                .put("DiscountedFee", tradingFee / 10).set<ObjectNode>("Price", lpIssue.toJson().put("value", "0")))
        }
        o.set<ObjectNode>("VoteSlots", NODES.arrayNode().also { a ->
            voteSlots.forEach { v ->
                a.add(obj().set<ObjectNode>("VoteEntry", obj().put("Account", v.account).put("TradingFee", v.tradingFee).put("VoteWeight", v.weight)))
            }
        })
        o.put("Flags", 0).put("index", index)
    }
}

data class NFToken(
    val id: String,
    var owner: String,
    val issuer: String,
    val taxon: Long,
    val serial: Long,
    val uri: String?,
    val flags: Int,
    val transferFee: Int,
) {
    fun toJson(): ObjectNode = obj().put("Flags", flags).put("Issuer", issuer).put("NFTokenID", id)
        .put("NFTokenTaxon", taxon).put("TransferFee", transferFee).put("nft_serial", serial)
        .also { o -> uri?.let { o.put("URI", it) } }

    companion object {
        /** The NFTokenID the ledger gives a token: flags, fee, issuer, scrambled taxon, serial. */
        fun idOf(flags: Int, transferFee: Int, issuer: String, taxon: Long, serial: Long): String {
            val scrambled = (taxon xor ((384160001L * serial + 2459L) and 0xFFFFFFFFL)) and 0xFFFFFFFFL
            return Xrpl.hex(Xrpl.u16(flags) + Xrpl.u16(transferFee) + Xrpl.accountId(issuer) + Xrpl.u32(scrambled) + Xrpl.u32(serial))
        }
    }
}

data class NftOffer(
    val index: String,
    val owner: String,
    val nftId: String,
    val amount: Amount,
    val flags: Long,
    val destination: String?,
    val expiration: Long?,
) {
    val isSell get() = flags and LSF_SELL_NFTOKEN != 0L
    fun toJson(): ObjectNode = obj().put("LedgerEntryType", "NFTokenOffer").put("Owner", owner).put("NFTokenID", nftId)
        .put("Flags", flags).also { o ->
            o.set<ObjectNode>("Amount", amount.toJson())
            destination?.let { o.put("Destination", it) }
            expiration?.let { o.put("Expiration", it) }
            o.put("index", index)
        }
}

/** One ledger's worth of objects. Copied whole when a ledger closes and around each transaction. */
class State(
    val accounts: TreeMap<String, AccountRoot> = TreeMap(),
    val lines: TreeMap<String, TrustLine> = TreeMap(),
    val amms: TreeMap<String, Amm> = TreeMap(),
    val nfts: TreeMap<String, NFToken> = TreeMap(),
    val nftOffers: TreeMap<String, NftOffer> = TreeMap(),
) {
    fun copy() = State(
        TreeMap(accounts.mapValues { it.value.copy() }),
        TreeMap(lines.mapValues { it.value.copy() }),
        TreeMap(amms.mapValues { it.value.copy() }),
        TreeMap(nfts.mapValues { it.value.copy() }),
        TreeMap(nftOffers),
    )

    fun line(a: String, b: String, currency: String): TrustLine? = lines[Keys.line(a, b, currency)]

    fun linesOf(a: String): List<TrustLine> = lines.values.filter { it.low == a || it.high == a }

    fun ammFor(a: Issue, b: Issue): Amm? = amms[Keys.amm(a, b)]

    fun ammByAccount(account: String): Amm? = accounts[account]?.ammId?.let { amms[it] }

    /** What [account] holds of [issue]: XRP in drops, or its side of the trust line; null for the issuer itself. */
    fun holding(account: String, issue: Issue): BigDecimal? = when {
        issue.isXrp -> BigDecimal.valueOf(accounts[account]?.balance ?: 0)
        issue.issuer == account -> null
        else -> line(account, issue.issuer, issue.currency)?.balanceOf(account) ?: BigDecimal.ZERO
    }

    /** A pool's balance of one of its assets. */
    fun poolBalance(amm: Amm, issue: Issue): BigDecimal = holding(amm.account, issue) ?: BigDecimal.ZERO

    /** The objects of this state that differ from (or are missing in) [other], as the ledger shows them, by index. */
    fun changedEntries(other: State): Map<String, ObjectNode> {
        // nfts are not compared, so changes built from this never list NFTokenPage objects, which
        // rippled's transaction metadata does when tokens move.
        val m = HashMap<String, ObjectNode>()
        accounts.forEach { (k, v) -> if (other.accounts[k] != v) m[v.index] = v.toJson() }
        lines.forEach { (k, v) -> if (other.lines[k] != v) m[v.index] = v.toJson() }
        amms.forEach { (k, v) -> if (other.amms[k] != v) m[v.index] = v.toJson() }
        nftOffers.forEach { (k, v) -> if (other.nftOffers[k] != v) m[v.index] = v.toJson() }
        return m
    }

    /**
     * Tokens in nfts are not stored as NFTokenPage objects here, so no index finds them, whereas
     * rippled keeps NFTs in pages that ledger_entry can return.
     */
    fun entry(index: String): ObjectNode? {
        lines[index]?.let { return it.toJson() }
        amms[index]?.let { return it.toJson() }
        nftOffers[index]?.let { return it.toJson() }
        accounts.values.firstOrNull { it.index == index }?.let { return it.toJson() }
        if (index == Keys.AMENDMENTS) {
            // The Amendments object here always has an empty list; rippled's lists the amendments
            // enabled on the network.
            return obj().put("LedgerEntryType", "Amendments").put("Flags", 0).put("index", index)
                .also { it.putArray("Amendments") }
        }
        return null
    }
}
