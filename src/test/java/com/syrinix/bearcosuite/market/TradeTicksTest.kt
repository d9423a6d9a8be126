/*
 * Feeds TradeTicks.tickFromItem hand-built account_tx items as JSON and checks the tick it
 * returns. An item carries the transaction, its result code and the ledger nodes it changed. The
 * helpers build AccountRoot nodes for XRP balances in drops and RippleState nodes for BEAR trust
 * lines with the issuer. The tick's kind and its XRP and token amounts follow from those balance
 * changes, and null means the item is not a trade.
 */
package com.syrinix.bearcosuite.market

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Tape parsing: how one account_tx item becomes a buy, a sell, an LP move, or nothing. */
class TradeTicksTest {
    /**
     * Fixed addresses; amm is passed to tickFromItem as the pool's account.
     */
    private val issuer = "rIssuerXXXXXXXXXXXXXXXXXXXXXX"
    private val amm = "rAmmXXXXXXXXXXXXXXXXXXXXXXXXX"
    private val me = "rTraderXXXXXXXXXXXXXXXXXXXXXX"

    private fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

    /**
     * XRP balances go in as drop strings, as in ledger metadata.
     */
    private fun xrpNode(account: String, before: Long, after: Long) =
        """{"ModifiedNode":{"LedgerEntryType":"AccountRoot","FinalFields":{"Account":"$account","Balance":"$after"},"PreviousFields":{"Balance":"$before"}}}"""

    // The trust line between [account] and the issuer, with [account] on the [low] side or not.
    private fun lineNode(account: String, before: String, after: String, low: Boolean = true): String {
        // The account named in LowLimit is the line's low side, so low = false puts it in
        // HighLimit and the balance is seen from the issuer's side.
        val (lo, hi) = if (low) account to issuer else issuer to account
        return """{"ModifiedNode":{"LedgerEntryType":"RippleState","FinalFields":{"LowLimit":{"issuer":"$lo"},"HighLimit":{"issuer":"$hi"},"Balance":{"currency":"BEAR","value":"$after"}},"PreviousFields":{"Balance":{"currency":"BEAR","value":"$before"}}}}"""
    }

    /**
     * The hash joins type and result, so the items differ. Every item has a 12-drop fee and a date
     * of 1000 seconds.
     */
    private fun item(type: String, account: String, result: String, vararg nodes: String) = json(
        """{"hash":"H$type$result","tx":{"Account":"$account","TransactionType":"$type","Fee":"12","date":1000},
           "meta":{"TransactionResult":"$result","AffectedNodes":[${nodes.joinToString(",")}]}}"""
    )

    private fun tick(item: JsonObject) = TradeTicks.tickFromItem(item, "BEAR", issuer, amm)

    @Test
    fun aSwapIntoTheTokenIsABuyAndTheFeeIsNotPartOfIt() {
        // 50,000,000 − 39,999,988 = 10,000,012 drops leave the account; without the 12-drop fee
        // that is 10 XRP for the 500 tokens.
        val t = tick(item("Payment", me, "tesSUCCESS", xrpNode(me, 50_000_000, 39_999_988), lineNode(me, "0", "500")))!!
        assertEquals("buy", t.kind)
        assertEquals(0, BigDecimal(10).compareTo(t.xrp))
        assertEquals(0, BigDecimal(500).compareTo(t.tok))
        // The ledger date counts seconds from the Ripple epoch, so 1000 plus RIPPLE_EPOCH_S, times
        // 1000, gives Unix milliseconds.
        assertEquals((1000 + MarketLedger.RIPPLE_EPOCH_S) * 1000, t.whenMs)
    }

    @Test
    fun aSwapOutOfTheTokenIsASellAlsoFromTheHighSideOfTheLine() {
        // On the high side a balance going from -500 to -200 is 300 tokens given away.
        val t = tick(item("OfferCreate", me, "tesSUCCESS", xrpNode(me, 10_000_000, 15_999_988), lineNode(me, "-500", "-200", low = false)))!!
        assertEquals("sell", t.kind)
        assertEquals(0, BigDecimal(6).compareTo(t.xrp))
        assertEquals(0, BigDecimal(300).compareTo(t.tok))
    }

    @Test
    fun poolDepositsAndWithdrawalsAreLpTicksFromThePoolsSide() {
        // Here the nodes belong to the pool: its XRP goes from 100 to 110 XRP, so the add is 10
        // XRP, and its token line rises by 100.
        val add = tick(item("AMMDeposit", me, "tesSUCCESS", xrpNode(amm, 100_000_000, 110_000_000), lineNode(amm, "1000", "1100")))!!
        assertEquals("lp_add", add.kind)
        assertEquals(0, BigDecimal(10).compareTo(add.xrp))
        // A withdrawal with only the pool's XRP node still yields a tick.
        val out = tick(item("AMMWithdraw", me, "tesSUCCESS", xrpNode(amm, 110_000_000, 100_000_000)))!!
        assertEquals("lp_remove", out.kind)
    }

    @Test
    fun failedTransactionsTheIssuersOwnAndDustAreNoTicks() {
        // A tec result failed, so its balance nodes do not count.
        assertNull(tick(item("Payment", me, "tecPATH_PARTIAL", xrpNode(me, 50_000_000, 40_000_000), lineNode(me, "0", "500"))))
        assertNull(tick(item("Payment", issuer, "tesSUCCESS", xrpNode(issuer, 50_000_000, 40_000_000), lineNode(amm, "0", "500"))))
        // Only the fee left the account: no XRP was spent on the tokens.
        assertNull(tick(item("Payment", me, "tesSUCCESS", xrpNode(me, 50_000_000, 49_999_988), lineNode(me, "0", "500"))))
    }
}
