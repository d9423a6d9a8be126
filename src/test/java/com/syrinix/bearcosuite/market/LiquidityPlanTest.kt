package com.syrinix.bearcosuite.market

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Deposit and withdraw amounts and the LP share, from a pool of 1,000 XRP and 50,000 tokens. */
class LiquidityPlanTest {
    private fun d(s: String) = BigDecimal(s)
    private fun same(expected: String, actual: BigDecimal) = assertEquals(0, d(expected).compareTo(actual))

    private val pool = PoolState(
        Token("BEAR", "rIssuerXXXXXXXXXXXXXXXXXXXXXX", "BEAR"),
        xrp = d("1000"), tok = d("50000"), fee = d("0.005"), ammAccount = "rAmm",
        lpCurrency = "03LP", lpSupply = d("200"), myLp = d("20"),
    )

    @Test
    fun bothSidesGoInAtThePoolRatioAndATokenShortageCapsTheXrp() {
        val plan = Liquidity.planBoth(pool, d("10"), d("100000"))!!
        same("10", plan.xrpMax)
        same("500", plan.tokExpected)
        same("502.5", plan.tokMax)           // 0.5% headroom over the pool ratio
        same("2", plan.lpExpected)           // 10 / 1000 of 200 LP
        // 1005 tokens cover 1000 at the ratio with their headroom: 20 XRP, not the 50 asked.
        val capped = Liquidity.planBoth(pool, d("50"), d("1005"))!!
        same("20", capped.xrpMax)
        same("1005", capped.tokMax)
        assertEquals("limited by your token balance", capped.note)
        same("20", Liquidity.bothSidesXrpCap(pool, d("1005")))
    }

    @Test
    fun xrpOnlyAsksForTheQuoteLessTheSlippage() {
        val plan = Liquidity.planXrpOnly(pool, d("10"), d("2.0"))!!
        same("10", plan.xrpMax)
        assertEquals(0, plan.lpMin.compareTo(Liquidity.sig15Down(plan.lpExpected * d("0.98"))))
        // The pool swaps about half of it at the fee, so it earns less than a both-sides add's 2 LP.
        assertTrue(plan.lpExpected > d("0.99") && plan.lpExpected < d("1"))
        assertNull(Liquidity.planXrpOnly(pool, d("0.0000001")))
    }

    @Test
    fun withdrawGivesBackThePoolShareAndAllAtAHundredPercent() {
        val (lp, xrp, tok) = Liquidity.planWithdraw(pool, d("25"))
        same("5", lp)
        same("25", xrp)
        same("1250", tok)
        same("20", Liquidity.planWithdraw(pool, d("150")).first)
        same("0.1", pool.share)
        same("100", pool.myXrp)
    }

    @Test
    fun withdrawKeepsTheFractionOfAShortLpBalance() {
        // 25% of 1.5 LP is 0.375, not 0.4; 5% of 3 LP is 0.15, not 0.
        val (lp, xrp, tok) = Liquidity.planWithdraw(pool.copy(myLp = d("1.5")), d("25"))
        same("0.375", lp)
        same("1.875", xrp)       // 0.375 / 200 of 1,000 XRP
        same("93.75", tok)       // 0.375 / 200 of 50,000 tokens
        same("0.15", Liquidity.planWithdraw(pool.copy(myLp = d("3")), d("5")).first)
    }

    @Test
    fun roomKeepsTheFeeAndTheLpLineReserveBack() {
        same("9.799", Liquidity.xrpRoom(d("10"), pool.copy(myLp = BigDecimal.ZERO)))
        same("9.999", Liquidity.xrpRoom(d("10"), pool))
        same("0", Liquidity.xrpRoom(null, pool))
    }
}
