/*
 * Checks how WalletCombineRepository values one AMM LP share, and how combinePortfolio merges
 * several wallets' ledger data into ranked rows, totals and an error list. Both tests share one
 * PricingContext and one pool, so every LP line the wallet helper builds points at the same pool.
 * That lets each expected value be worked out by hand, and assertNum compares the BigDecimal
 * results by value.
 */
package com.syrinix.bearcosuite.combine.repo

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syrinix.bearcosuite.combine.model.HoldingCategory
import com.syrinix.bearcosuite.combine.model.Token
import com.syrinix.bearcosuite.combine.net.AmmPoolInfo
import java.math.BigDecimal
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Pool pricing, LP valuation, totals and categories: none of it reaches the ledger here. */
class CombinePortfolioTest {
    private val repo = WalletCombineRepository()
    private val rlusdKey = "524c555344000000000000000000000000000000.rmxckbedwqr76quhesumdegf4b9xj8m5de"
    /**
     * The last argument acts as the USD price of one XRP: the LP share below comes out at 200 XRP
     * and 400 USD.
     */
    private val prices = PricingContext(emptyMap(), mapOf(rlusdKey to Token("RLUSD", "rMxC", "524C")), BigDecimal("2"))

    // 1000 XRP against 4000 TOK, 100 LP tokens outstanding.
    private val pool = AmmPoolInfo(
        BigDecimal("100"),
        JsonPrimitive("1000000000"),
        JsonObject().apply { addProperty("currency", "TOK"); addProperty("issuer", "rTok"); addProperty("value", "4000") },
    )

    /**
     * A null lp gives the wallet no AmmLine; any other value becomes an LP balance in the shared
     * pool under the "rAmm" account.
     */
    private fun wallet(addr: String, xrp: String, reserve: String, lp: String?, tokens: Map<String, BigDecimal> = emptyMap(), error: String? = null) =
        WalletLedgerData(addr, BigDecimal(xrp), BigDecimal(reserve), tokens, emptyMap(), listOfNotNull(lp?.let { AmmLine("rAmm", BigDecimal(it), pool) }), error)

    /**
     * compareTo ignores scale, so "200" matches 200.00 where equals would fail.
     */
    private fun assertNum(expected: String, actual: BigDecimal) = assertEquals(0, BigDecimal(expected).compareTo(actual))

    @Test
    fun lpShareIsValuedFromBothSidesOfItsPool() = runBlocking {
        // 10 of 100 LP: 100 XRP plus 400 TOK at the pool's 0.25 XRP each.
        val pos = repo.valueAmmLine(AmmLine("rAmm", BigDecimal("10"), pool), prices)
        assertEquals("AMM: XRP/TOK", pos.name)
        assertNum("200", pos.valueXrp)
        // At 2 USD per XRP, the 200 XRP share is 400 USD.
        assertNum("400", pos.valueUsd)
        assertEquals("amm", pos.status)
    }

    @Test
    fun walletsAddUpAndRankXrpThenRlusdThenByValue() = runBlocking {
        // Expected totals: XRP 50 + 30 = 80, plus 15 of 100 LP tokens worth 300 XRP, gives 380,
        // which is 760 at 2 USD each. Reserves of 10 + 2 = 12 leave 80 - 12 = 68 available. The
        // unpriced RLUSD and foo balances add nothing, and rBad counts as requested but not as ok.
        val snapshot = PortfolioSnapshot(
            listOf(
                wallet("rOne", "50", "10", "10", mapOf(rlusdKey to BigDecimal("7"))),
                wallet("rTwo", "30", "2", "5", mapOf("foo.rfoo" to BigDecimal("3"))),
                wallet("rBad", "0", "0", null, error = "actNotFound"),
            ),
            setOf(rlusdKey),
            emptyMap(),
        )
        val result = coroutineScope { combinePortfolio(prices, snapshot, repo) }

        // RLUSD follows XRP whatever its value; the rest go by value, pools among tokens.
        assertEquals(listOf("XRP", "RLUSD", "AMM: XRP/TOK", "foo..."), result.rows.map { it.name })
        // The pool row, worth 300 XRP, ranks above the unpriced foo token.
        assertEquals(HoldingCategory.AMM, result.rows[2].category)
        // The two wallets' LP positions in one pool merge into one row.
        assertNum("15", result.rows[2].balance)
        // RLUSD gets no price from this context yet still ranks second.
        assertEquals("no price", result.rows[1].status)
        with(result.totals) {
            assertNum("380", grandTotalXrp)
            assertNum("760", grandTotalUsd)
            assertNum("12", reserveXrp)
            assertNum("68", availableXrp)
        }
        assertEquals(3, result.walletsRequested)
        assertEquals(2, result.walletsOk)
        assertEquals("rBad", result.errors.single().address)
    }
}
