/*
 * Reads an XRP/token AMM pool from the ledger into a PoolState. It turns user amounts into deposit
 * plans and withdrawal amounts, and estimates fee yield and price impact. It then signs and
 * submits AmmDeposit or AmmWithdraw transactions. Data flows from readPool, through the planners
 * (planBoth, planXrpOnly, planWithdraw), to deposit or withdraw. These build inside submit, which
 * leaves sequence, fee and last-ledger handling to TradingEngine. One HTTP client serves the index
 * lookup, and one signature service serves every signed transaction.
 */
package com.syrinix.bearcosuite.market

import com.google.common.primitives.UnsignedInteger
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xrpl.xrpl4j.crypto.signing.bc.BcSignatureService
import org.xrpl.xrpl4j.model.flags.AmmDepositFlags
import org.xrpl.xrpl4j.model.flags.AmmWithdrawFlags
import org.xrpl.xrpl4j.model.ledger.Issue
import org.xrpl.xrpl4j.model.transactions.Address
import org.xrpl.xrpl4j.model.transactions.AmmDeposit
import org.xrpl.xrpl4j.model.transactions.AmmWithdraw
import org.xrpl.xrpl4j.model.transactions.IssuedCurrencyAmount
import org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount

// Reading, planning and submitting AMM liquidity deposits and withdrawals
// for XRP/token pools.
object Liquidity {

    /**
     * ok is true only when the engine result is tesSUCCESS; hash can be set on a failed result and
     * is null when an exception was caught.
     */
    data class Outcome(val ok: Boolean, val message: String, val hash: String?)

    // Reserve the LP-token trust line needs when it doesn't exist yet
    val LP_LINE_RESERVE_XRP = BigDecimal("0.2")
    // Kept off the top for the network fee
    val TX_FEE_SLACK_XRP = BigDecimal("0.001")
    // Both-sides adds allow the token side 0.5% above the proportional amount
    val TWO_ASSET_TOKEN_HEADROOM = BigDecimal("1.005")
    // Default slippage tolerance (percent) for single-asset XRP deposits
    val DEFAULT_SINGLE_SLIPPAGE_PCT = BigDecimal("1.0")
    private val MICRO = BigDecimal("0.000001")
    private val HUNDRED = BigDecimal(100)

    /**
     * Used only by indexVol24hXrp; the 12-second call timeout bounds the whole request, including
     * reading the body.
     */
    private val indexHttp = OkHttpClient.Builder().callTimeout(12L, TimeUnit.SECONDS).build()

    /**
     * Shared by the deposit and withdraw builders to sign with the wallet's private key.
     */
    private val signature = BcSignatureService()

    /**
     * Truncates toward zero to 15 significant digits, the precision XRPL issued amounts carry, so
     * the result never exceeds v; e.g. 1234567.890123456789 becomes 1234567.89012345, and zero or
     * negative input gives 0.
     */
    fun sig15Down(v: BigDecimal): BigDecimal {
        if (v.signum() <= 0) return BigDecimal.ZERO
        return v.round(MathContext(15, RoundingMode.DOWN)).stripTrailingZeros()
    }

    // XRP amounts are truncated to whole drops
    private fun xrp6(v: BigDecimal) = v.setScale(6, RoundingMode.DOWN)

    // Auction slot expiration as seconds since the Ripple epoch (2000-01-01 UTC);
    // accepts a plain number or an ISO-8601 timestamp, 0 when unreadable
    fun expiryRippleSeconds(el: JsonElement?): Long {
        if (el == null || el.isJsonNull) return 0L
        // asString throws for objects and arrays; runCatching turns that into an empty string,
        // which then fails every parse and yields 0.
        val s = runCatching { el.asString }.getOrNull()?.trim().orEmpty()
        // A numeric string is taken as already being Ripple-epoch seconds and is returned
        // unchanged.
        s.toLongOrNull()?.let { return it }
        // Patterns are tried in order, covering +0000 offsets, +00:00 or Z offsets, and a literal
        // Z; the formatter is fixed to UTC so the literal-Z pattern reads as UTC.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss'Z'")) {
            val ms = runCatching {
                val fmt = SimpleDateFormat(pattern, Locale.US)
                fmt.timeZone = TimeZone.getTimeZone("UTC")
                fmt.parse(s)?.time
            }.getOrNull()
            // Milliseconds become Unix seconds, then are shifted by MarketLedger.RIPPLE_EPOCH_S.
            if (ms != null) return ms / 1000 - MarketLedger.RIPPLE_EPOCH_S
        }
        return 0L
    }

    // Pool state from amm_info; when an address is given, also that wallet's LP balance
    suspend fun readPool(token: Token, address: String?): PoolState? {
        // Any missing amm_info field also returns null, so callers treat a partial response the
        // same as no pool.
        val ref = MarketLedger.ammInfo(token) ?: return null
        val amm = ref.amm
        val amount = amm.get("amount") ?: return null
        val amount2 = amm.get("amount2") ?: return null
        val lpToken = amm.getAsJsonObject("lp_token") ?: return null
        // the issued side is a JSON object, the XRP side a drops string
        val (tokEl, xrpEl) = if (amount.isJsonObject) amount to amount2 else amount2 to amount
        val xrp = MarketLedger.amountValue(xrpEl) ?: return null
        val tok = MarketLedger.amountValue(tokEl) ?: return null
        // Rejecting empty sides means the planners' divisions by pool.xrp and pool.tok never see
        // zero.
        if (xrp.signum() <= 0 || tok.signum() <= 0) return null
        val slot = amm.getAsJsonObject("auction_slot")
        // trading_fee is given in units of 1/100000
        val fee = (MarketLedger.dec(amm.get("trading_fee")) ?: BigDecimal.ZERO)
            .divide(BigDecimal(100000), MarketLedger.MC)
        // The Token is rebuilt with the currency code from amm_info. The auction and vote fields
        // fall back to empty or 0 when their JSON shape is unexpected.
        var state = PoolState(
            Token(token.name, token.issuer, ref.currency),
            xrp,
            tok,
            fee,
            ref.account,
            lpToken.get("currency")?.asString ?: "",
            MarketLedger.dec(lpToken.get("value")) ?: BigDecimal.ZERO,
            auctionAccount = runCatching { slot?.get("account")?.asString ?: "" }.getOrDefault(""),
            auctionExpiryS = expiryRippleSeconds(slot?.get("expiration")),
            voteCount = runCatching { amm.getAsJsonArray("vote_slots")?.size() ?: 0 }.getOrDefault(0)
        )
        // Without an address, no wallet lookup is made and myLp keeps PoolState's default.
        if (address.isNullOrBlank()) return state
        // Using the AMM account as peer limits the result to lines with the pool; the LP line is
        // the one whose currency equals lpCurrency.
        val res = MarketLedger.call("account_lines", JsonObject().apply {
            addProperty("account", address)
            addProperty("peer", state.ammAccount)
            addProperty("ledger_index", "validated")
        })
        for (el in res.getAsJsonArray("lines") ?: JsonArray()) {
            val line = el.asJsonObject
            if (line.get("currency")?.asString == state.lpCurrency) {
                // The balance sign depends on which side of the line is read, hence abs; if
                // several lines match, the last one wins.
                state = state.copy(myLp = (MarketLedger.dec(line.get("balance")) ?: BigDecimal.ZERO).abs())
            }
        }
        return state
    }

    // LP holders of the pool, largest first; pages through account_lines of the AMM account
    suspend fun readProviders(pool: PoolState, maxPages: Int = 10): Providers? {
        // One session is reused for every page of the same scan.
        val session = BearcoRpc.session()
        val list = ArrayList<Provider>()
        var marker: JsonElement? = null
        // complete stays true only when the ledger stops returning a marker before maxPages is
        // reached.
        var complete = true
        var pages = 0
        while (true) {
            val res = MarketLedger.call("account_lines", JsonObject().apply {
                addProperty("account", pool.ammAccount)
                addProperty("ledger_index", "validated")
                addProperty("limit", 400)
                marker?.let { add("marker", it) }
            }, session)
            // An error on any page discards the lines already collected and returns null.
            if (res.has("error")) return null
            for (el in res.getAsJsonArray("lines") ?: JsonArray()) {
                val line = el.asJsonObject
                if (line.get("currency")?.asString == pool.lpCurrency) {
                    val lp = (MarketLedger.dec(line.get("balance")) ?: BigDecimal.ZERO).abs()
                    // Lines with a zero LP balance are left out.
                    if (lp.signum() > 0) {
                        list.add(Provider(line.get("account")?.asString ?: "", lp))
                    }
                }
            }
            // A JSON-null marker is treated the same as no marker, ending the scan.
            marker = res.get("marker")?.takeIf { !it.isJsonNull }
            pages++
            if (marker == null) break
            // With the default 10 pages of up to 400 lines, at most 4000 lines are read; if a
            // marker remains, the list is returned marked incomplete.
            if (pages >= maxPages) {
                complete = false
                break
            }
        }
        if (list.size > 1) list.sortByDescending { it.lp }
        return Providers(list, complete)
    }

    // 24h volume in XRP from the public index (null when unknown)
    suspend fun indexVol24hXrp(token: Token): Double? = withContext(Dispatchers.IO) {
        try {
            val url = "https://salt.suite.example/v1/token/${token.issuer}_${token.currency}?skip_metrics=1"
            val req = Request.Builder().url(url)
                .header("User-Agent", "BearCoSuite-Android/1.0 (+https://suite.example)")
                .header("Accept", "application/json")
                .build()
            // use closes the response; a non-2xx status gives null.
            indexHttp.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext null
                val info = JsonParser.parseString(resp.body?.string().orEmpty())
                    .asJsonObject.getAsJsonObject("token") ?: return@withContext null
                // Prefers vol24hxrp and falls back to vol24h; a key whose value isn't numeric is
                // skipped.
                listOf("vol24hxrp", "vol24h").firstNotNullOfOrNull { k ->
                    info.get(k)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asDouble }.getOrNull() }
                }
            }
        } catch (_: Throwable) { null }
    }

    // fee-only yield estimate: vol * fee * 365 / (2*xrp); null when volume
    // is unknown or the pool has no XRP
    fun feeApr(pool: PoolState, vol24hXrp: Double?): Double? {
        // Returns a fraction, not a percent; 2*xrp counts both sides of the pool at equal value.
        // E.g. 100000 XRP volume, fee 0.005 and 1000000 XRP in the pool give 0.09125.
        if (vol24hXrp == null || vol24hXrp <= 0 || pool.xrp.signum() <= 0) return null
        return vol24hXrp * pool.fee.toDouble() * 365 / (2 * pool.xrp.toDouble())
    }

    // Largest XRP side of a both-sides add that the token balance can cover
    // (with TWO_ASSET_TOKEN_HEADROOM); 0 when no token balance is known
    fun bothSidesXrpCap(pool: PoolState, tokAvailable: BigDecimal?): BigDecimal {
        // E.g. 1005 tokens in a 1000 XRP / 50000 token pool: 1005/1.005 = 1000 tokens, times
        // 1000/50000, gives 20 XRP.
        if (tokAvailable == null || tokAvailable.signum() <= 0) return BigDecimal.ZERO
        return xrp6(tokAvailable.divide(TWO_ASSET_TOKEN_HEADROOM, MarketLedger.MC)
            .multiply(pool.xrp).divide(pool.tok, MarketLedger.MC))
    }

    // Two-asset deposit in pool proportion; a token shortage caps the XRP side
    fun planBoth(pool: PoolState, xrpWanted: BigDecimal, tokAvailable: BigDecimal): DepositPlan? {
        if (xrpWanted.signum() <= 0) return null
        var xrp = xrpWanted
        var note = ""
        // needTok is the token amount matching xrpWanted at the pool's current ratio.
        val needTok = xrp.multiply(pool.tok).divide(pool.xrp, MarketLedger.MC)
        if (needTok > tokAvailable) {
            if (tokAvailable.signum() <= 0) return null
            // Same formula as bothSidesXrpCap, so the capped XRP side leaves 0.5% token headroom
            // within the balance.
            xrp = tokAvailable.divide(TWO_ASSET_TOKEN_HEADROOM, MarketLedger.MC)
                .multiply(pool.xrp).divide(pool.tok, MarketLedger.MC)
            note = "limited by your token balance"
        }
        // The token side is recomputed from the truncated XRP amount so the two sides keep the
        // pool ratio.
        val xrpQ = xrp6(xrp)
        if (xrpQ.signum() <= 0) return null
        val tok = xrpQ.multiply(pool.tok).divide(pool.xrp, MarketLedger.MC)
        // tokMax is the proportional token amount plus 0.5%, never above the balance; e.g. xrpQ 20
        // in a 1000/50000 pool gives tok 1000 and tokMax min(1005, available).
        val tokMax = tok.multiply(TWO_ASSET_TOKEN_HEADROOM).min(tokAvailable).let { sig15Down(it) }
        // expected LP tokens for this share of the pool
        val lp = pool.lpSupply.multiply(xrpQ).divide(pool.xrp, MarketLedger.MC)
        // The two-asset branch of deposit reads only mode, tokMax and xrpMax, so no LP floor is
        // sent for this plan.
        return DepositPlan("both", xrpQ, tokMax, xrpQ, sig15Down(tok), lp, BigDecimal.ZERO, note)
    }

    // LP tokens out for a single-asset deposit, the smaller of the two AMM
    // formula estimates
    fun lpOutSingle(poolSide: BigDecimal, lpSupply: BigDecimal, deposit: BigDecimal, fee: BigDecimal): BigDecimal {
        // Returns 0 instead of dividing by an empty pool side or scaling an empty supply.
        if (deposit.signum() <= 0 || poolSide.signum() <= 0 || lpSupply.signum() <= 0) return BigDecimal.ZERO
        // The ratio and both estimates are computed in double, so the result carries double
        // precision, not MathContext precision.
        val r = deposit.divide(poolSide, MarketLedger.MC).toDouble()
        val f = fee.toDouble()
        val halfFee = 1.0 - f / 2.0
        // With zero fee both estimates agree: r = 0.21 gives byShare = sqrt(1.21) - 1 = 0.1, t =
        // 0.1 and (0.21 - 0.1) / 1.1 = 0.1.
        val byShare = Math.sqrt(r * halfFee + 1.0) - 1.0
        val noFee = 1.0 - f
        val c = halfFee / noFee
        val t = Math.sqrt(c * c + r / noFee) - c
        // The smaller estimate is taken and floored at 0, so the quote never goes negative.
        val frac = Math.max(0.0, Math.min(byShare, (r - t) / (t + 1.0)))
        // Going through the double's string keeps its printed decimal form instead of its exact
        // binary expansion.
        return lpSupply.multiply(BigDecimal(frac.toString()))
    }

    // Single-asset XRP deposit; the minimum LP out is the quote reduced by
    // slippagePct percent
    fun planXrpOnly(
        pool: PoolState,
        xrpWanted: BigDecimal,
        slippagePct: BigDecimal = DEFAULT_SINGLE_SLIPPAGE_PCT
    ): DepositPlan? {
        val xrpQ = xrp6(xrpWanted)
        if (xrpQ.signum() <= 0) return null
        val lp = lpOutSingle(pool.xrp, pool.lpSupply, xrpQ, pool.fee)
        // E.g. a 100 LP quote with 1% slippage gives a floor of 99; a slippage of 100% or more
        // gives a floor of 0 or less, and the plan is refused.
        val lpMinRaw = lp.multiply(BigDecimal.ONE
            .subtract(slippagePct.divide(HUNDRED, MarketLedger.MC)))
        val lpMin = sig15Down(lpMinRaw)
        if (lpMin.signum() <= 0) return null
        // For a single-asset plan the token side is zero; deposit sends xrpMax with lpMin as the
        // LP floor.
        return DepositPlan("xrp", xrpQ, BigDecimal.ZERO, xrpQ, BigDecimal.ZERO, lp, lpMin)
    }

    // pct 0..100 of the wallet's LP; returns (LP in, XRP out, token out)
    fun planWithdraw(pool: PoolState, pct: BigDecimal): Triple<BigDecimal, BigDecimal, BigDecimal> {
        // pct is clamped to 0..100; e.g. 25% of 400 LP gives 100, and 100% takes myLp exactly,
        // without truncation.
        val clamped = pct.max(BigDecimal.ZERO).min(HUNDRED)
        val lp = if (clamped >= HUNDRED) pool.myLp
                 else sig15Down(pool.myLp.multiply(clamped).movePointLeft(2))
        // xrpOut and tokOut are the pool's sides scaled by the LP share, with no fee and no
        // rounding; a zero supply gives zero outputs.
        val frac = if (pool.lpSupply.signum() > 0) lp.divide(pool.lpSupply, MarketLedger.MC) else BigDecimal.ZERO
        val xrpOut = pool.xrp.multiply(frac)
        val tokOut = pool.tok.multiply(frac)
        return Triple(lp, xrpOut, tokOut)
    }

    // Relative price change after swapping xrpIn (net of fee) into the pool
    fun buyImpact(pool: PoolState, xrpIn: BigDecimal): Double {
        // Net input v raises the XRP side by factor m, and the quadratic term is the price shift;
        // e.g. 10 XRP at zero fee into a 1000 XRP pool gives m = 1.01 and 0.0201.
        val v = xrpIn.toDouble() * (1.0 - pool.fee.toDouble())
        val x = pool.xrp.toDouble()
        val m = (x + v) / x
        return m * m - 1.0
    }

    // XRP usable for a deposit: balance minus fee slack, and minus the LP
    // line reserve unless the wallet already has the LP trust line
    fun xrpRoom(available: BigDecimal?, pool: PoolState?): BigDecimal {
        // E.g. 10 XRP with no LP line gives 10 - 0.001 - 0.2 = 9.799; a null pool always subtracts
        // the reserve, and a negative room becomes 0.
        if (available == null) return BigDecimal.ZERO
        var room = available.subtract(TX_FEE_SLACK_XRP)
        if (pool == null || !pool.hasLpLine) {
            room = room.subtract(LP_LINE_RESERVE_XRP)
        }
        return xrp6(room.max(BigDecimal.ZERO))
    }

    fun explain(engine: String): String {
        // Known tec codes get a reason; any other code is returned bare through the else branch's
        // return.
        val why = when (engine) {
            "tecAMM_FAILED" ->
                "the pool moved more than your slippage allows - nothing was added (only the network fee was spent)"
            "tecUNFUNDED_AMM" -> "not enough balance for that deposit"
            "tecINSUF_RESERVE_LINE" ->
                "not enough XRP left for the reserve the LP-token trust line needs (0.2 XRP)"
            "tecAMM_INVALID_TOKENS" -> "that amount is too small for this pool"
            "tecAMM_BALANCE" -> "the pool can't give back that much"
            "tecNO_LINE" -> "a trust line is missing"
            "tecFROZEN" -> "the token is frozen"
            else -> return engine
        }
        return "$engine: $why"
    }

    private fun issue(pool: PoolState): Issue =
        Issue.builder().currency(pool.token.currency)
            .issuer(Address.of(pool.token.issuer)).build()

    /**
     * Truncation to 6 places makes the shift to drops an exact integer; e.g. 1.2345678 XRP becomes
     * 1234567 drops.
     */
    private fun drops(xrp: BigDecimal): XrpCurrencyAmount =
        XrpCurrencyAmount.ofDrops(xrp6(xrp).movePointRight(6).toBigIntegerExact().toLong())

    /**
     * toPlainString keeps exponent notation out of the amount: sig15Down strips trailing zeros, so
     * 1000 would otherwise print as 1E+3.
     */
    private fun issued(currency: String, issuer: String, value: BigDecimal): IssuedCurrencyAmount =
        IssuedCurrencyAmount.builder().currency(currency)
            .issuer(Address.of(issuer)).value(value.toPlainString()).build()

    private suspend fun submit(
        client: XrplRpcClient,
        wallet: XrplWallet,
        okText: String,
        build: (seq: Long, fee: BigInteger, lastLedger: Long) -> XrplSigner.SignedTx
    ): Outcome = try {
        // A new engine per submit supplies sequence, fee and last ledger to build; code is the
        // engine result string.
        val engine = TradingEngine(client, wallet)
        val (res, code) = engine.signAndSubmitSequenced { seq, fee, llc -> build(seq, fee, llc) }
        if (code == "tesSUCCESS") Outcome(true, okText, res.txHash)
        else Outcome(false, explain(code), res.txHash)
    } catch (e: Exception) {
        // The exception's message, or its class name when there is none, becomes the failure text,
        // and no hash is set.
        Outcome(false, e.message ?: e.javaClass.simpleName, null)
    }

    suspend fun deposit(
        client: XrplRpcClient, wallet: XrplWallet, pool: PoolState, plan: DepositPlan
    ): Outcome = submit(client, wallet, "Liquidity added") { seq, fee, llc ->
        val b = AmmDeposit.builder()
            .account(Address.of(wallet.classicAddress))
            .asset(issue(pool)).asset2(Issue.XRP)
            .sequence(UnsignedInteger.valueOf(seq))
            .fee(XrpCurrencyAmount.ofDrops(fee.toLong()))
            .lastLedgerSequence(UnsignedInteger.valueOf(llc))
            .signingPublicKey(wallet.keyPair.publicKey())
        // Any mode other than "both" is sent as a single-asset XRP deposit.
        if (plan.mode == "both") {
            b.amount(issued(pool.token.currency, pool.token.issuer, plan.tokMax))
                .amount2(drops(plan.xrpMax))
                .flags(AmmDepositFlags.TWO_ASSET)
        } else {
            // The ledger rejects the deposit with tecAMM_FAILED if it would mint fewer LP tokens
            // than lpMin.
            b.amount(drops(plan.xrpMax))
                .lpTokenOut(issued(pool.lpCurrency, pool.ammAccount, plan.lpMin))
                .flags(AmmDepositFlags.ONE_ASSET_LP_TOKEN)
        }
        val signed = signature.sign(
            wallet.keyPair.privateKey(), b.build()
        )
        // The signed blob as hex and its hash are handed back to TradingEngine for submission.
        XrplSigner.SignedTx(signed.signedTransactionBytes().hexValue(), signed.hash().value())
    }

    suspend fun withdraw(
        client: XrplRpcClient, wallet: XrplWallet, pool: PoolState, pct: BigDecimal
    ): Outcome {
        // Refused before any network call, including the trust-line setup.
        if (pool.myLp.signum() <= 0) return Outcome(false, "this wallet has no LP tokens in this pool", null)
        // the withdrawn token needs a trust line on the wallet
        TradingEngine(client, wallet).ensureTrustLine(pool.token)
            .onFailure { return Outcome(false, "couldn't set the ${pool.token.name} trust line: ${it.message}", null) }
        // The LP amount comes from myLp as read by readPool, not from a fresh balance.
        val lp = planWithdraw(pool, pct).first
        // Under 100% a zero LP amount is refused; at 100% WITHDRAW_ALL needs no amount.
        if (pct < HUNDRED && lp.signum() <= 0) {
            return Outcome(false, "amount too small", null)
        }
        return submit(client, wallet, "Withdrawn") { seq, fee, llc ->
            val b = AmmWithdraw.builder()
                .account(Address.of(wallet.classicAddress))
                .asset(issue(pool)).asset2(Issue.XRP)
                .sequence(UnsignedInteger.valueOf(seq))
                .fee(XrpCurrencyAmount.ofDrops(fee.toLong()))
                .lastLedgerSequence(UnsignedInteger.valueOf(llc))
                .signingPublicKey(wallet.keyPair.publicKey())
            // WITHDRAW_ALL takes the wallet's whole LP balance on the ledger, while LP_TOKEN
            // redeems exactly lp.
            if (pct >= HUNDRED) {
                b.flags(AmmWithdrawFlags.WITHDRAW_ALL)
            } else {
                b.lpTokensIn(issued(pool.lpCurrency, pool.ammAccount, lp))
                    .flags(AmmWithdrawFlags.LP_TOKEN)
            }
            val signed = signature.sign(
                wallet.keyPair.privateKey(), b.build()
            )
            XrplSigner.SignedTx(signed.signedTransactionBytes().hexValue(), signed.hash().value())
        }
    }
}
