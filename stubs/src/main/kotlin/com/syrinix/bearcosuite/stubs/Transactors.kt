// Stand-in for an XRP Ledger node (rippled): how each transaction type changes the ledger.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.node.ObjectNode
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/** One transaction being applied to a working copy of the open ledger. */
class Apply(val s: State, val tx: ObjectNode, val account: String, val hash: String, val ledgerIndex: Long) {
    var delivered: Amount? = null
    var offerId: String? = null
    var nftId: String? = null
    val trades = ArrayList<Trade>()
    val flags get() = tx.path("Flags").asLong(0)
    val me get() = s.accounts.getValue(account)
    fun has(f: Long) = flags and f != 0L
}

private val MC = MathContext.DECIMAL128
private val ONE = BigDecimal.ONE

object Transactors {
    /**
     * Only these nine types change anything in this stub. Every other type, including OfferCreate,
     * NFTokenMint and NFTokenBurn, gives temDISABLED, while rippled applies them.
     */
    fun apply(c: Apply): String = when (c.tx.path("TransactionType").asText()) {
        "Payment" -> payment(c)
        "TrustSet" -> trustSet(c)
        "AccountSet" -> accountSet(c)
        "AMMCreate" -> ammCreate(c)
        "AMMDeposit" -> ammDeposit(c)
        "AMMWithdraw" -> ammWithdraw(c)
        "NFTokenCreateOffer" -> nftCreateOffer(c)
        "NFTokenAcceptOffer" -> nftAcceptOffer(c)
        "NFTokenCancelOffer" -> nftCancelOffer(c)
        else -> "temDISABLED"
    }

    // ---------------------------------------------------------------- balances

    /** The issuer's TransferRate as a factor (1 when unset). */
    fun rate(s: State, issue: Issue): BigDecimal {
        if (issue.isXrp) return ONE
        val r = s.accounts[issue.issuer]?.transferRate ?: return ONE
        return if (r == 0L) ONE else BigDecimal.valueOf(r).divide(BigDecimal.valueOf(1_000_000_000L), MC)
    }

    /** Changes what [holder] holds of [issue] by [delta]; the issuer's own side needs no change. */
    fun adjust(s: State, holder: String, issue: Issue, delta: BigDecimal) {
        if (issue.isXrp) {
            s.accounts.getValue(holder).balance += delta.setScale(0, RoundingMode.DOWN).longValueExact()
            return
        }
        if (issue.issuer == holder) return
        val key = Keys.line(holder, issue.issuer, issue.currency)
        val line = s.lines.getOrPut(key) {
            val low = Keys.isLow(holder, issue.issuer)
            TrustLine(if (low) holder else issue.issuer, if (low) issue.issuer else holder, issue.currency)
        }
        line.balance = (if (line.isLow(holder)) line.balance + delta else line.balance - delta).iou()
    }

    /** What [account] may spend of [issue]: XRP above its reserve, its tokens; null (no limit) for the issuer. */
    fun available(s: State, account: String, issue: Issue): BigDecimal? {
        if (issue.isXrp) {
            val a = s.accounts.getValue(account)
            return BigDecimal.valueOf((a.balance - a.reserve()).coerceAtLeast(0))
        }
        return s.holding(account, issue)?.max(BigDecimal.ZERO)
    }

    private fun roundOut(i: Issue, v: BigDecimal): BigDecimal =
        if (i.isXrp) v.setScale(0, RoundingMode.DOWN) else v.iou(RoundingMode.DOWN)

    private fun roundIn(i: Issue, v: BigDecimal): BigDecimal =
        if (i.isXrp) v.setScale(0, RoundingMode.UP) else v.iou(RoundingMode.UP)

    // ---------------------------------------------------------------- Payment

    private class Hop(val amm: Amm, val from: Issue, val to: Issue)

    private fun fee(amm: Amm) = BigDecimal.valueOf(amm.tradingFee.toLong()).divide(BigDecimal.valueOf(100_000L), MC)

    /** Constant product with the fee taken from the input: what [x] in gives out. */
    private fun hopOut(s: State, h: Hop, x: BigDecimal): BigDecimal {
        val rIn = s.poolBalance(h.amm, h.from)
        val rOut = s.poolBalance(h.amm, h.to)
        val xf = x.multiply(ONE - fee(h.amm), MC)
        return rOut.multiply(xf, MC).divide(rIn + xf, MC)
    }

    /** What must go in for [y] out; null when the pool can't give that much. */
    private fun hopIn(s: State, h: Hop, y: BigDecimal): BigDecimal? {
        val rIn = s.poolBalance(h.amm, h.from)
        val rOut = s.poolBalance(h.amm, h.to)
        if (y >= rOut) return null
        return rIn.multiply(y, MC).divide((rOut - y).multiply(ONE - fee(h.amm), MC), MC)
    }

    /**
     * Routes are found only through AMM pools, with at most two hops via XRP, and the Paths field
     * is never read. Rippled also routes through order books and rippling trust lines, and uses
     * the paths the transaction gives.
     */
    private fun route(s: State, from: Issue, to: Issue): List<Hop>? {
        if (from == to) return emptyList()
        if (from.isXrp || to.isXrp) {
            val amm = s.ammFor(from, to) ?: return null
            return listOf(Hop(amm, from, to))
        }
        val a = s.ammFor(from, Issue.XRP) ?: return s.ammFor(from, to)?.let { listOf(Hop(it, from, to)) }
        val b = s.ammFor(Issue.XRP, to) ?: return null
        return listOf(Hop(a, from, Issue.XRP), Hop(b, Issue.XRP, to))
    }

    private fun payment(c: Apply): String {
        val s = c.s
        val amount = Amount.parse(c.tx.get("Amount")) ?: return "temBAD_AMOUNT"
        if (amount.signum <= 0) return "temBAD_AMOUNT"
        val dest = c.tx.path("Destination").asText()
        if (!Xrpl.isAddress(dest)) return "temDST_NEEDED"
        val sendMax = if (c.tx.has("SendMax")) Amount.parse(c.tx.get("SendMax")) ?: return "temBAD_AMOUNT" else null
        val deliverMin = if (c.tx.has("DeliverMin")) Amount.parse(c.tx.get("DeliverMin")) ?: return "temBAD_AMOUNT" else null
        val partial = c.has(0x00020000L)
        if (deliverMin != null && (!partial || deliverMin.issue != amount.issue)) return "temBAD_AMOUNT"
        if (sendMax != null && sendMax.signum <= 0) return "temBAD_AMOUNT"
        val srcIssue = sendMax?.issue ?: amount.issue
        if (dest == c.account && srcIssue == amount.issue) return "temREDUNDANT"

        if (amount is Amount.Xrp && srcIssue.isXrp) {
            if (partial) return "temBAD_SEND_XRP_PARTIAL"
            var dst = s.accounts[dest]
            if (dst == null) {
                if (amount.drops < RESERVE_BASE) return "tecNO_DST_INSUF_XRP"
                if (c.me.balance - amount.drops < c.me.reserve()) return "tecUNFUNDED_PAYMENT"
                dst = AccountRoot(dest, 0, c.ledgerIndex)
                s.accounts[dest] = dst
            }
            if (dst.flags and LSF_REQUIRE_DEST_TAG != 0L && !c.tx.has("DestinationTag")) return "tecDST_TAG_NEEDED"
            if (c.me.balance - amount.drops < c.me.reserve()) return "tecUNFUNDED_PAYMENT"
            c.me.balance -= amount.drops
            dst.balance += amount.drops
            return "tesSUCCESS"
        }

        val dst = s.accounts[dest] ?: return "tecNO_DST"
        // Apart from the destination tag, this path and the XRP one make no freeze, RequireAuth or
        // DepositAuth check. Payments into frozen lines or to DepositAuth accounts therefore go
        // through here, whereas rippled refuses such payments in most cases.
        if (dst.flags and LSF_REQUIRE_DEST_TAG != 0L && !c.tx.has("DestinationTag")) return "tecDST_TAG_NEEDED"
        val out = amount.issue
        val hops = route(s, srcIssue, out) ?: return "tecPATH_DRY"

        // How much the destination can take.
        val room: BigDecimal? = when {
            out.isXrp -> null
            out.issuer == dest -> null
            else -> {
                val line = s.line(dest, out.issuer, out.currency) ?: return "tecPATH_DRY"
                line.limitOf(dest) - line.balanceOf(dest)
            }
        }
        val want = if (room != null) amount.value.min(room) else amount.value
        if (want.signum() <= 0) return "tecPATH_DRY"

        // How much the source can put in (before the transfer fee).
        val feeRate = if (!srcIssue.isXrp && srcIssue.issuer != c.account && (hops.isNotEmpty() || dest != srcIssue.issuer)) rate(s, srcIssue) else ONE
        val cap = sendMax?.value ?: amount.value
        val avail = available(s, c.account, srcIssue)
        val spendable = if (avail != null) cap.min(avail) else cap
        val maxIn = roundOut(srcIssue, spendable.divide(feeRate, MC))

        fun fwd(x: BigDecimal): BigDecimal = hops.fold(x) { v, h -> roundOut(h.to, hopOut(s, h, v)) }
        fun rev(y: BigDecimal): BigDecimal? = hops.foldRight(y as BigDecimal?) { h, v -> v?.let { hopIn(s, h, it) }?.let { roundIn(h.from, it) } }

        var deliver: BigDecimal
        var input: BigDecimal
        val need = rev(want)
        if (need != null && need <= maxIn) {
            deliver = want
            input = need
        } else {
            input = maxIn
            deliver = fwd(maxIn).min(want)
        }
        if (deliver.signum() <= 0 || input.signum() <= 0) return "tecPATH_DRY"
        if (deliver < amount.value && !partial) return "tecPATH_PARTIAL"
        if (deliverMin != null && deliver < deliverMin.value) return "tecPATH_PARTIAL"

        // Move it: the source pays (with the transfer fee), each pool swaps, the destination gets it.
        adjust(s, c.account, srcIssue, roundIn(srcIssue, input.multiply(feeRate, MC)).negate())
        var v = input
        for (h in hops) {
            val o0 = roundOut(h.to, hopOut(s, h, v))
            val o = if (h === hops.last()) o0.min(deliver) else o0
            val token = if (h.from.isXrp) h.to else h.from
            val before = poolPrice(s, h.amm, token)
            adjust(s, h.amm.account, h.from, v)
            adjust(s, h.amm.account, h.to, o.negate())
            tradeOf(c, h, v, o, before)
            v = o
        }
        if (hops.isNotEmpty()) deliver = v
        if (deliverMin != null && deliver < deliverMin.value) return "tecPATH_PARTIAL"
        adjust(s, dest, out, deliver)
        c.delivered = Amount.of(out, deliver)
        return "tesSUCCESS"
    }

    /** XRP per token in a pool now. */
    fun poolPrice(s: State, amm: Amm, token: Issue): BigDecimal {
        val tokPool = s.poolBalance(amm, token)
        return if (tokPool.signum() > 0) s.poolBalance(amm, Issue.XRP).divide(tokPool, MC).movePointLeft(6) else BigDecimal.ZERO
    }

    /** Records a swap [x] in, [y] out through a pool, with the pool's price before and after (the swap is applied in between). */
    private fun tradeOf(c: Apply, h: Hop, x: BigDecimal, y: BigDecimal, before: BigDecimal) {
        val buy = h.from.isXrp
        val token = if (buy) h.to else h.from
        if (!h.from.isXrp && !h.to.isXrp) return
        val xrp = (if (buy) x else y).movePointLeft(6)
        val tok = if (buy) y else x
        c.trades.add(Trade(token, c.account, buy, xrp, tok, before, poolPrice(c.s, h.amm, token), System.currentTimeMillis(), c.hash))
    }

    // ---------------------------------------------------------------- TrustSet / AccountSet

    private fun trustSet(c: Apply): String {
        val s = c.s
        val lim = Amount.parse(c.tx.get("LimitAmount")) as? Amount.Iou ?: return "temBAD_LIMIT"
        val issuer = lim.issue.issuer
        if (issuer == c.account) return "temDST_IS_SRC"
        if (lim.value.signum() < 0) return "temBAD_LIMIT"
        if (s.accounts[issuer] == null) return "tecNO_DST"
        val setNoRipple = c.has(0x00020000L)
        val clearNoRipple = c.has(0x00040000L)
        val setFreeze = c.has(0x00100000L)
        val clearFreeze = c.has(0x00200000L)
        var line = s.line(c.account, issuer, lim.issue.currency)
        if (line == null) {
            if (lim.value.signum() == 0 && !setNoRipple && !setFreeze) return "tecNO_LINE_REDUNDANT"
            if (c.me.ownerCount >= 2 && c.me.balance < c.me.reserve(1)) return "tecNO_LINE_INSUF_RESERVE"
            val low = Keys.isLow(c.account, issuer)
            line = TrustLine(if (low) c.account else issuer, if (low) issuer else c.account, lim.issue.currency)
            s.lines[line.index] = line
        }
        line.setLimit(c.account, lim.value)
        val noRipple = line.flag(c.account, LSF_LOW_NO_RIPPLE, LSF_HIGH_NO_RIPPLE)
        val freeze = line.flag(c.account, LSF_LOW_FREEZE, LSF_HIGH_FREEZE)
        if (setNoRipple) line.flags = line.flags or noRipple
        if (clearNoRipple) line.flags = line.flags and noRipple.inv()
        if (setFreeze) line.flags = line.flags or freeze
        if (clearFreeze) line.flags = line.flags and freeze.inv()

        val reserveFlag = line.flag(c.account, LSF_LOW_RESERVE, LSF_HIGH_RESERVE)
        val needs = line.limitOf(c.account).signum() > 0 || line.balanceOf(c.account).signum() > 0
        if (needs && !line.has(reserveFlag)) {
            if (c.me.ownerCount >= 2 && c.me.balance < c.me.reserve(1)) return "tecNO_LINE_INSUF_RESERVE"
            line.flags = line.flags or reserveFlag
            c.me.ownerCount++
        } else if (!needs && line.has(reserveFlag)) {
            line.flags = line.flags and reserveFlag.inv()
            c.me.ownerCount--
        }
        if (line.balance.signum() == 0 && line.lowLimit.signum() == 0 && line.highLimit.signum() == 0 &&
            !line.has(LSF_LOW_RESERVE) && !line.has(LSF_HIGH_RESERVE)
        ) {
            s.lines.remove(line.index)
        }
        return "tesSUCCESS"
    }

    private val accountFlags = mapOf(
        1 to LSF_REQUIRE_DEST_TAG, 2 to LSF_REQUIRE_AUTH, 3 to LSF_DISALLOW_XRP, 4 to LSF_DISABLE_MASTER,
        6 to LSF_NO_FREEZE, 7 to LSF_GLOBAL_FREEZE, 8 to LSF_DEFAULT_RIPPLE, 9 to LSF_DEPOSIT_AUTH,
    )

    private fun accountSet(c: Apply): String {
        val me = c.me
        // SetFlag and ClearFlag values outside this map, such as asfAccountTxnID or the NFToken
        // minter and DisallowIncoming flags, are ignored without error in this stub, unlike
        // rippled, which acts on them.
        c.tx.path("SetFlag").asInt(0).let { f -> accountFlags[f]?.let { me.flags = me.flags or it } }
        // ClearFlag 6 clears NoFreeze here, whereas in rippled NoFreeze cannot be cleared once
        // set.
        c.tx.path("ClearFlag").asInt(0).let { f -> accountFlags[f]?.let { me.flags = me.flags and it.inv() } }
        if (c.tx.has("Domain")) me.domain = c.tx.path("Domain").asText().ifEmpty { null }
        if (c.tx.has("TransferRate")) {
            val r = c.tx.path("TransferRate").asLong()
            if (r != 0L && (r < 1_000_000_000L || r > 2_000_000_000L)) return "temBAD_TRANSFER_RATE"
            me.transferRate = if (r == 0L || r == 1_000_000_000L) null else r
        }
        return "tesSUCCESS"
    }

    // ---------------------------------------------------------------- AMM

    private fun pool(c: Apply): Amm? {
        val a = Issue.parse(c.tx.get("Asset")) ?: return null
        val b = Issue.parse(c.tx.get("Asset2")) ?: return null
        return c.s.ammFor(a, b)
    }

    /** Creates a pool (used by AMMCreate and by the data file). */
    fun createPool(s: State, creator: String, a: Amount, b: Amount, tradingFee: Int, createdAt: Long): Amm {
        val index = Keys.amm(a.issue, b.issue)
        val account = Keys.ammAccount(index)
        val asset = if (a.issue.isXrp || !b.issue.isXrp) a.issue else b.issue
        val asset2 = if (asset == a.issue) b.issue else a.issue
        val lp = a.value.multiply(b.value, MC).sqrt(MC).iou()
        val amm = Amm(
            account, asset, asset2, Keys.lpCurrency(a.issue, b.issue), lp, tradingFee,
            creator, rippleNow() + 24 * 3600, listOf(VoteSlot(creator, tradingFee, 100_000)), createdAt, creator,
            (if (a.issue.isXrp) a else b).value.toLong(),
        )
        s.accounts[account] = AccountRoot(account, 0, 0, flags = LSF_DISABLE_MASTER or LSF_DEFAULT_RIPPLE or LSF_DEPOSIT_AUTH, ammId = index)
        s.amms[index] = amm
        for (x in listOf(a, b)) adjust(s, account, x.issue, x.value)
        adjust(s, creator, amm.lpIssue, lp)
        s.line(creator, account, amm.lpCurrency)?.let { addReserve(s, it, creator) }
        return amm
    }

    private fun addReserve(s: State, line: TrustLine, holder: String) {
        val f = line.flag(holder, LSF_LOW_RESERVE, LSF_HIGH_RESERVE)
        if (!line.has(f)) {
            line.flags = line.flags or f
            s.accounts.getValue(holder).ownerCount++
        }
    }

    private fun ammCreate(c: Apply): String {
        val a = Amount.parse(c.tx.get("Amount")) ?: return "temBAD_AMOUNT"
        val b = Amount.parse(c.tx.get("Amount2")) ?: return "temBAD_AMOUNT"
        if (a.signum <= 0 || b.signum <= 0 || a.issue == b.issue) return "temBAD_AMM_TOKENS"
        val fee = c.tx.path("TradingFee").asInt(0)
        if (fee < 0 || fee > 1000) return "temBAD_FEE"
        if (c.s.ammFor(a.issue, b.issue) != null) return "tecDUPLICATE"
        for (x in listOf(a, b)) {
            if (!x.issue.isXrp && c.s.accounts[x.issue.issuer] == null) return "tecNO_ISSUER"
            val av = available(c.s, c.account, x.issue)
            if (av != null && av < x.value) return "tecUNFUNDED_AMM"
        }
        for (x in listOf(a, b)) adjust(c.s, c.account, x.issue, x.value.negate())
        createPool(c.s, c.account, a, b, fee, System.currentTimeMillis())
        return "tesSUCCESS"
    }

    private fun lpHeld(c: Apply, amm: Amm) = c.s.holding(c.account, amm.lpIssue) ?: BigDecimal.ZERO

    private fun ammDeposit(c: Apply): String {
        val s = c.s
        val amm = pool(c) ?: return "terNO_AMM"
        val a1 = Amount.parse(c.tx.get("Amount"))
        val a2 = Amount.parse(c.tx.get("Amount2"))
        val lpOut = Amount.parse(c.tx.get("LPTokenOut"))?.value
        val total = amm.lpBalance
        val f = fee(amm)
        val deposits = LinkedHashMap<Issue, BigDecimal>()
        val minted: BigDecimal
        // Only four deposit modes exist here. tfLimitLPToken and tfTwoAssetIfEmpty, which rippled
        // supports, fall to temMALFORMED.
        when {
            c.has(0x00010000L) -> { // tfLPToken
                if (lpOut == null || lpOut.signum() <= 0) return "temBAD_AMM_TOKENS"
                val frac = lpOut.divide(total, MC)
                for (i in listOf(amm.asset, amm.asset2)) deposits[i] = roundIn(i, s.poolBalance(amm, i).multiply(frac, MC))
                for (x in listOfNotNull(a1, a2)) if ((deposits[x.issue] ?: return "temBAD_AMM_TOKENS") > x.value) return "tecAMM_FAILED"
                minted = lpOut
            }
            c.has(0x00100000L) -> { // tfTwoAsset
                if (a1 == null || a2 == null || a1.issue == a2.issue) return "temMALFORMED"
                val frac = listOf(a1, a2).minOf { x -> x.value.divide(s.poolBalance(amm, x.issue).takeIf { it.signum() > 0 } ?: return "tecAMM_EMPTY", MC) }
                for (i in listOf(amm.asset, amm.asset2)) deposits[i] = roundIn(i, s.poolBalance(amm, i).multiply(frac, MC))
                minted = total.multiply(frac, MC).iou(RoundingMode.DOWN)
            }
            c.has(0x00080000L) -> { // tfSingleAsset
                if (a1 == null) return "temMALFORMED"
                val pool = s.poolBalance(amm, a1.issue)
                val grown = ONE + a1.value.multiply(ONE - f.divide(BigDecimal(2), MC), MC).divide(pool, MC)
                minted = total.multiply(grown.sqrt(MC) - ONE, MC).iou(RoundingMode.DOWN)
                deposits[a1.issue] = a1.value
            }
            c.has(0x00200000L) -> { // tfOneAssetLPToken
                if (a1 == null || lpOut == null || lpOut.signum() <= 0) return "temMALFORMED"
                val pool = s.poolBalance(amm, a1.issue)
                val r = ONE + lpOut.divide(total, MC)
                val need = roundIn(a1.issue, pool.multiply(r.multiply(r, MC) - ONE, MC).divide(ONE - f.divide(BigDecimal(2), MC), MC))
                if (need > a1.value) return "tecAMM_FAILED"
                deposits[a1.issue] = need
                minted = lpOut
            }
            else -> return "temMALFORMED"
        }
        if (minted.signum() <= 0) return "tecAMM_INVALID_TOKENS"
        for ((i, v) in deposits) {
            if (v.signum() <= 0) continue
            val av = available(s, c.account, i)
            if (av != null && av < v) return "tecUNFUNDED_AMM"
        }
        for ((i, v) in deposits) {
            adjust(s, c.account, i, v.negate())
            adjust(s, amm.account, i, v)
        }
        adjust(s, c.account, amm.lpIssue, minted)
        s.line(c.account, amm.account, amm.lpCurrency)?.let { addReserve(s, it, c.account) }
        amm.lpBalance = (total + minted).iou()
        return "tesSUCCESS"
    }

    private fun ammWithdraw(c: Apply): String {
        val s = c.s
        val amm = pool(c) ?: return "terNO_AMM"
        val a1 = Amount.parse(c.tx.get("Amount"))
        val a2 = Amount.parse(c.tx.get("Amount2"))
        val lpIn = Amount.parse(c.tx.get("LPTokenIn"))?.value
        val held = lpHeld(c, amm)
        val total = amm.lpBalance
        val f = fee(amm)
        val outs = LinkedHashMap<Issue, BigDecimal>()
        var burned: BigDecimal

        fun proportional(t: BigDecimal) {
            val frac = t.divide(total, MC)
            for (i in listOf(amm.asset, amm.asset2)) outs[i] = roundOut(i, s.poolBalance(amm, i).multiply(frac, MC))
        }

        fun single(i: Issue, t: BigDecimal) {
            val pool = s.poolBalance(amm, i)
            val r = ONE - t.divide(total, MC)
            outs[i] = roundOut(i, pool.multiply(ONE - r.multiply(r, MC), MC).multiply(ONE - f.divide(BigDecimal(2), MC), MC))
        }
        when {
            // tfLimitLPToken, which rippled supports for withdrawals, is not handled here and
            // falls to temMALFORMED.
            c.has(0x00010000L) -> { // tfLPToken
                burned = lpIn ?: return "temBAD_AMM_TOKENS"
                proportional(burned)
            }
            c.has(0x00020000L) -> { // tfWithdrawAll
                burned = held
                proportional(burned)
            }
            c.has(0x00100000L) -> { // tfTwoAsset
                if (a1 == null || a2 == null) return "temMALFORMED"
                val frac = listOf(a1, a2).minOf { x -> x.value.divide(s.poolBalance(amm, x.issue), MC) }
                burned = total.multiply(frac, MC).iou(RoundingMode.UP)
                proportional(burned)
            }
            c.has(0x00080000L) -> { // tfSingleAsset
                if (a1 == null) return "temMALFORMED"
                val pool = s.poolBalance(amm, a1.issue)
                val x = a1.value.divide(pool.multiply(ONE - f.divide(BigDecimal(2), MC), MC), MC)
                if (x >= ONE) return "tecAMM_BALANCE"
                burned = total.multiply(ONE - (ONE - x).sqrt(MC), MC).iou(RoundingMode.UP)
                outs[a1.issue] = a1.value
            }
            c.has(0x00040000L) -> { // tfOneAssetWithdrawAll
                if (a1 == null) return "temMALFORMED"
                burned = held
                single(a1.issue, burned)
            }
            c.has(0x00200000L) -> { // tfOneAssetLPToken
                if (a1 == null || lpIn == null) return "temMALFORMED"
                burned = lpIn
                single(a1.issue, burned)
                if (a1.signum > 0 && outs.getValue(a1.issue) < a1.value) return "tecAMM_FAILED"
            }
            else -> return "temMALFORMED"
        }
        if (burned.signum() <= 0) return "tecAMM_INVALID_TOKENS"
        if (burned > held) return "tecAMM_INVALID_TOKENS"
        for ((i, v) in outs) if (v >= s.poolBalance(amm, i) && burned < total) return "tecAMM_BALANCE"
        for ((i, v) in outs) {
            adjust(s, amm.account, i, v.negate())
            adjust(s, c.account, i, v)
        }
        adjust(s, c.account, amm.lpIssue, burned.negate())
        amm.lpBalance = (total - burned).iou()
        val lpLine = s.line(c.account, amm.account, amm.lpCurrency)
        if (lpLine != null && lpLine.balance.signum() == 0) {
            s.lines.remove(lpLine.index)
            if (lpLine.has(LSF_LOW_RESERVE) || lpLine.has(LSF_HIGH_RESERVE)) c.me.ownerCount--
        }
        if (amm.lpBalance.signum() == 0) deletePool(s, amm)
        return "tesSUCCESS"
    }

    /** The last LP tokens are gone: the pool, its account and its trust lines go too. */
    private fun deletePool(s: State, amm: Amm) {
        for (i in listOf(amm.asset, amm.asset2)) {
            val rest = s.poolBalance(amm, i)
            if (rest.signum() > 0 && !i.isXrp) adjust(s, amm.account, i, rest.negate())
        }
        s.linesOf(amm.account).forEach { s.lines.remove(it.index) }
        s.accounts.remove(amm.account)
        s.amms.remove(amm.index)
    }

    // ---------------------------------------------------------------- NFTs

    private fun expired(o: NftOffer) = o.expiration != null && o.expiration <= rippleNow()

    private fun nftCreateOffer(c: Apply): String {
        val s = c.s
        val id = c.tx.path("NFTokenID").asText()
        val amount = Amount.parse(c.tx.get("Amount")) ?: return "temBAD_AMOUNT"
        val sell = c.has(LSF_SELL_NFTOKEN)
        val dest = c.tx.path("Destination").asText(null)
        if (dest == c.account) return "temMALFORMED"
        if (dest != null && s.accounts[dest] == null) return "tecNO_DST"
        val nft = s.nfts[id] ?: return "tecNO_ENTRY"
        if (sell) {
            if (c.tx.has("Owner")) return "temMALFORMED"
            if (nft.owner != c.account) return "tecNO_ENTRY"
        } else {
            val owner = c.tx.path("Owner").asText(null) ?: return "temMALFORMED"
            if (owner == c.account) return "temMALFORMED"
            if (nft.owner != owner) return "tecNO_ENTRY"
            if (amount.signum <= 0) return "temBAD_AMOUNT"
            val av = available(s, c.account, amount.issue)
            if (av != null && av < amount.value) return "tecUNFUNDED_OFFER"
        }
        val expiration = if (c.tx.has("Expiration")) c.tx.path("Expiration").asLong() else null
        if (expiration != null && expiration <= rippleNow()) return "tecEXPIRED"
        if (c.me.balance < c.me.reserve(1)) return "tecINSUFFICIENT_RESERVE"
        val index = Keys.nftOffer(c.account, c.tx.path("Sequence").asLong())
        s.nftOffers[index] = NftOffer(index, c.account, id, amount, if (sell) LSF_SELL_NFTOKEN else 0, dest, expiration)
        c.me.ownerCount++
        c.offerId = index
        return "tesSUCCESS"
    }

    private fun removeOffer(s: State, o: NftOffer) {
        s.nftOffers.remove(o.index)
        s.accounts[o.owner]?.let { it.ownerCount-- }
    }

    /** Pays [amount] from [from] to [to] directly (XRP, or tokens through their issuer). */
    private fun pay(s: State, from: String, to: String, amount: Amount): String? {
        if (amount.signum == 0) return null
        val av = available(s, from, amount.issue)
        if (av != null && av < amount.value) return "tecINSUFFICIENT_FUNDS"
        if (!amount.issue.isXrp && to != amount.issue.issuer && s.line(to, amount.issue.issuer, amount.issue.currency) == null) {
            return "tecNO_LINE"
        }
        adjust(s, from, amount.issue, amount.value.negate())
        adjust(s, to, amount.issue, amount.value)
        return null
    }

    private fun nftAcceptOffer(c: Apply): String {
        val s = c.s
        val sellId = c.tx.path("NFTokenSellOffer").asText(null)
        val buyId = c.tx.path("NFTokenBuyOffer").asText(null)
        if (sellId == null && buyId == null) return "temMALFORMED"
        // Giving both offers is brokered mode, which this stub refuses with tecNO_PERMISSION,
        // whereas rippled matches the two offers and can pay a broker fee.
        if (sellId != null && buyId != null) return "tecNO_PERMISSION"
        val offer = s.nftOffers[sellId ?: buyId] ?: return "tecOBJECT_NOT_FOUND"
        if (offer.isSell != (sellId != null)) return "tecNFTOKEN_OFFER_TYPE_MISMATCH"
        if (expired(offer)) return "tecEXPIRED"
        if (offer.owner == c.account) return "tecCANT_ACCEPT_OWN_NFTOKEN_OFFER"
        if (offer.destination != null && offer.destination != c.account) return "tecNO_PERMISSION"
        val nft = s.nfts[offer.nftId] ?: return "tecOBJECT_NOT_FOUND"
        val seller = if (offer.isSell) offer.owner else c.account
        val buyer = if (offer.isSell) c.account else offer.owner
        if (nft.owner != seller) return "tecNO_PERMISSION"
        var toSeller = offer.amount
        if (nft.transferFee > 0 && seller != nft.issuer && offer.amount.signum > 0) {
            val cut = offer.amount.value.multiply(BigDecimal(nft.transferFee), MC).divide(BigDecimal(100_000), MC)
            val royalty = Amount.of(offer.amount.issue, roundOut(offer.amount.issue, cut))
            pay(s, buyer, nft.issuer, royalty)?.let { return it }
            toSeller = Amount.of(offer.amount.issue, offer.amount.value - royalty.value)
        }
        pay(s, buyer, seller, toSeller)?.let { return it }
        nft.owner = buyer
        removeOffer(s, offer)
        c.nftId = nft.id
        return "tesSUCCESS"
    }

    private fun nftCancelOffer(c: Apply): String {
        val ids = c.tx.path("NFTokenOffers")
        if (!ids.isArray || ids.isEmpty) return "temMALFORMED"
        for (idNode in ids) {
            val o = c.s.nftOffers[idNode.asText()] ?: continue
            if (o.owner != c.account && o.destination != c.account && !expired(o)) return "tecNO_PERMISSION"
            removeOffer(c.s, o)
        }
        return "tesSUCCESS"
    }
}
