// Stand-in for the token index and stats servers' data: every issued currency with an XRP pool on the
// ledger stand-in, priced from its pool, with volumes and history from the swaps the ledger applied and
// holders from trust lines.
package com.syrinix.bearcosuite.stubs

import java.math.BigDecimal
import java.math.MathContext

class TokenStats(
    val issue: Issue,
    val name: String,
    val amm: Amm,
    /** XRP per token. */
    val price: Double,
    val usdPerXrp: Double,
    val poolXrp: Double,
    val poolTokens: Double,
    val supply: Double,
    val holders: Int,
    val trustlines: Int,
    val trustlines24h: Int,
    val holders24h: Int,
    /** Percent price change per window name (5m, 1h, ... 30d). */
    val change: Map<String, Double>,
    val vol24h: Double,
    val vol7d: Double,
    val tx24h: Int,
    val traders24h: Int,
    val tradersPrev24h: Int,
    val buyVol24h: Double,
    val sellVol24h: Double,
    val rsi24h: Double,
    val rsi1h: Double,
    val lastTradeAt: Long?,
    val top10: Double,
    val largestHolderPct: Double,
    val creatorPct: Double,
    val lpBurnedPct: Double,
    val ammLockedPct: Double,
    val verified: Boolean,
    val trades: List<Trade>,
) {
    val key get() = "${issue.issuer}:${issue.currency}"
    val tvl get() = poolXrp * 2
    val marketCap get() = supply * price
    val buyerPressure get() = when {
        sellVol24h > 0 -> buyVol24h / sellVol24h
        buyVol24h > 0 -> 10.0
        else -> 1.0
    }
    val trendingScore get() = vol24h / 100 + traders24h * 5 + maxOf(change["24h"] ?: 0.0, 0.0)
}

object Market {
    private const val H = 3_600_000L
    val WINDOWS = linkedMapOf(
        "5m" to 5 * 60_000L, "1h" to H, "4h" to 4 * H, "6h" to 6 * H, "12h" to 12 * H,
        "24h" to 24 * H, "3d" to 72 * H, "7d" to 168 * H, "30d" to 720 * H,
    )

    /** The token's name: the data file's, else its code (a 40-hex code read as ASCII). */
    fun nameOf(app: StandIns, issue: Issue): String =
        app.data.tokens.firstOrNull { it.issue == issue }?.name ?: codeOf(issue.currency)

    fun codeOf(currency: String): String =
        if (currency.length == 40) String(Xrpl.unhex(currency).takeWhile { it != 0.toByte() }.toByteArray(), Charsets.US_ASCII)
        else currency

    /** XRP per token at time [t] (Unix ms) from the swaps; the pool's price now if none tell. */
    fun priceAt(trades: List<Trade>, t: Long, now: Double): Double {
        val last = trades.lastOrNull { it.timeMs <= t }
        if (last != null) return last.priceAfter.toDouble()
        return trades.firstOrNull()?.priceBefore?.toDouble() ?: now
    }

    /** USD per XRP at [t], from the RLUSD pool. */
    fun usdPerXrp(app: StandIns, t: Long = System.currentTimeMillis()): Double {
        val ledger = app.ledger
        val rlusd = app.data.tokens.firstOrNull { it.name == "RLUSD" }?.issue ?: return 0.0
        val amm = ledger.validated.ammFor(Issue.XRP, rlusd) ?: return 0.0
        val now = Transactors.poolPrice(ledger.validated, amm, rlusd).toDouble()
        val p = priceAt(synchronized(ledger) { ledger.trades.filter { it.token == rlusd } }, t, now)
        return if (p > 0) 1 / p else 0.0
    }

    private fun rsi(closes: List<Double>): Double {
        if (closes.size < 2) return 50.0
        var gain = 0.0
        var loss = 0.0
        closes.zipWithNext { a, b -> if (b > a) gain += b - a else loss += a - b }
        if (loss == 0.0) return if (gain > 0) 100.0 else 50.0
        return 100 - 100 / (1 + gain / loss)
    }

    /** Every token with an XRP pool, in the order the pools were created. */
    fun tokens(app: StandIns): List<TokenStats> {
        val ledger = app.ledger
        val (s, trades, created) = synchronized(ledger) {
            Triple(ledger.validated, ArrayList(ledger.trades), createdLines(ledger))
        }
        val now = System.currentTimeMillis()
        val usd = usdPerXrp(app, now)
        val ammAccounts = s.amms.values.map { it.account }.toSet()
        val pools = s.amms.values.filter { it.asset.isXrp || it.asset2.isXrp }.sortedBy { it.createdAt }
        val byToken = trades.groupBy { it.token }
        val lines = s.lines.values.groupBy { it.currency }
        return pools.map { amm ->
            val issue = if (amm.asset.isXrp) amm.asset2 else amm.asset
            val tr = byToken[issue].orEmpty()
            val price = Transactors.poolPrice(s, amm, issue).toDouble()
            val held = ArrayList<Pair<String, Double>>()
            var trustlines = 0
            for (l in lines[issue.currency].orEmpty()) {
                if (l.low != issue.issuer && l.high != issue.issuer) continue
                val holder = l.peer(issue.issuer)
                val bal = l.balanceOf(holder).toDouble()
                if (holder in ammAccounts) { if (bal > 0) held.add(holder to bal); continue }
                trustlines++
                if (bal > 0) held.add(holder to bal)
            }
            val supply = held.sumOf { it.second }
            val people = held.filter { it.first !in ammAccounts }.sortedByDescending { it.second }
            fun pct(v: Double) = if (supply > 0) v / supply * 100 else 0.0
            val day = tr.filter { it.timeMs > now - 24 * H }
            val prevDay = tr.filter { it.timeMs in (now - 48 * H)..(now - 24 * H) }
            val blackholed = s.linesOf(amm.account).filter { it.currency == amm.lpCurrency }.filter { l ->
                val a = s.accounts[l.peer(amm.account)]
                a != null && a.flags and LSF_DISABLE_MASTER != 0L && a.regularKey == null
            }.sumOf { it.balanceOf(it.peer(amm.account)).toDouble() }
            val issuerRoot = s.accounts[issue.issuer]
            val newLines = created[issue] ?: 0
            TokenStats(
                issue = issue,
                name = nameOf(app, issue),
                amm = amm,
                price = price,
                usdPerXrp = usd,
                poolXrp = s.poolBalance(amm, Issue.XRP).toDouble() / 1e6,
                poolTokens = s.poolBalance(amm, issue).toDouble(),
                supply = supply,
                holders = people.size,
                trustlines = trustlines,
                trustlines24h = newLines,
                holders24h = newLines,
                change = WINDOWS.mapValues { (_, w) ->
                    val then = priceAt(tr, now - w, price)
                    if (then > 0) (price / then - 1) * 100 else 0.0
                },
                vol24h = day.sumOf { it.xrp.toDouble() },
                vol7d = tr.filter { it.timeMs > now - 168 * H }.sumOf { it.xrp.toDouble() },
                tx24h = day.size,
                traders24h = day.map { it.account }.toSet().size,
                tradersPrev24h = prevDay.map { it.account }.toSet().size,
                buyVol24h = day.filter { it.buy }.sumOf { it.xrp.toDouble() },
                sellVol24h = day.filter { !it.buy }.sumOf { it.xrp.toDouble() },
                rsi24h = rsi((24 downTo 0).map { priceAt(tr, now - it * H, price) }),
                rsi1h = rsi((12 downTo 0).map { priceAt(tr, now - it * 5 * 60_000L, price) }),
                lastTradeAt = tr.lastOrNull()?.timeMs,
                top10 = pct(people.take(10).sumOf { it.second }),
                largestHolderPct = pct(people.firstOrNull()?.second ?: 0.0),
                creatorPct = pct(held.filter { it.first == amm.creator }.sumOf { it.second }),
                lpBurnedPct = if (amm.lpBalance.signum() > 0) blackholed / amm.lpBalance.toDouble() * 100 else 0.0,
                ammLockedPct = pct(s.poolBalance(amm, issue).toDouble()),
                verified = issuerRoot?.domain != null,
                trades = tr,
            )
        }
    }

    /** Trust lines created in the last 24 hours, per token, from the validated transactions' metadata. */
    private fun createdLines(ledger: Ledger): Map<Issue, Int> {
        val since = rippleNow() - 24 * 3600
        val out = HashMap<Issue, Int>()
        for (rec in ledger.txs.values) {
            if (!rec.validated || rec.date < since) continue
            for (n in rec.meta.path("AffectedNodes")) {
                val c = n.path("CreatedNode")
                if (c.path("LedgerEntryType").asText() != "RippleState") continue
                val f = c.path("NewFields")
                val cur = f.path("Balance").path("currency").asText()
                for (side in listOf("LowLimit", "HighLimit")) {
                    val i = Issue(cur, f.path(side).path("issuer").asText())
                    out[i] = (out[i] ?: 0) + 1
                }
            }
        }
        return out
    }

    /** The token an app request names by issuer and currency (hex, code, or name with or without "$"). */
    fun find(app: StandIns, issuer: String, currency: String): TokenStats? {
        val wanted = currency.removePrefix("$")
        val cur = normCurrency(wanted)
        return tokens(app).firstOrNull { t ->
            t.issue.issuer == issuer && (t.issue.currency == cur || t.name.equals(wanted, true) || codeOf(t.issue.currency).equals(wanted, true))
        }
    }

    fun round(v: Double): BigDecimal = BigDecimal(v).round(MathContext(10)).stripTrailingZeros()
}
