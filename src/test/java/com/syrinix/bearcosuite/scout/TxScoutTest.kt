/*
 * Feeds hand-built transaction-stream messages to TxScout and checks the sightings it returns. The
 * scout reads time from a lambda over the test's clock variable, so tests move time by changing
 * clock. The tests cover whale payments in XRP or priced tokens, large offers, pool creation and
 * very busy wallets, each with its cooldown.
 */
package com.syrinix.bearcosuite.scout

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.fire.model.FireToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TxScoutTest {
    private var clock = 1_000_000L
    /**
     * The lambda reads clock on every call, so adding to clock moves the scout's time.
     */
    private val scout = TxScout { clock }

    /**
     * Only priceXrp matters here: 0.5 XRP per FUZZY is used to value token payments.
     */
    private val fuzzy = FireToken(
        name = "\$FUZZY", currency = "FUZZY", issuer = "rFuzzy", pro1h = 0.0, pro24h = 0.0, pro7d = 0.0,
        rsi24h = 50.0, holders = 0, trustlines = 0, vol24hXrp = 0.0, marketCap = 0.0, trendingScore = 0.0,
        verified = false, priceXrp = 0.5,
    )

    /** A rippled transaction-stream message. */
    private fun tx(type: String, account: String, hash: String, fields: String = "", meta: String = """{"TransactionResult":"tesSUCCESS"}"""): JsonObject =
        JsonParser.parseString(
            """{"type":"transaction","meta":$meta,"transaction":{"TransactionType":"$type","Account":"$account","hash":"$hash"$fields}}""",
        ).asJsonObject

    /**
     * Builds a Payment from rSender to rReceiver. An Amount in quotes is an XRP sum in drops, and
     * a JSON object is an issued token.
     */
    private fun pay(hash: String, amount: String, meta: String = """{"TransactionResult":"tesSUCCESS"}""") =
        tx("Payment", "rSender", hash, ""","Destination":"rReceiver","Amount":$amount""", meta)

    @Test
    fun whalePaymentsNeedTheirThresholdAndAPricedToken() {
        // 99,999,000,000 drops is 99,999 XRP, which gives no sighting. 100,000,000,000 drops is
        // 100,000 XRP, which gives one.
        assertTrue(scout.feed(pay("H1", "\"99999000000\"")).isEmpty())
        val whale = scout.feed(pay("H2", "\"100000000000\"")).single()
        assertEquals(SightingKind.WHALE, whale.kind)
        assertEquals(listOf("Sender" to "rSender", "Receiver" to "rReceiver"), whale.addresses)

        val tokens = """{"currency":"FUZZY","issuer":"rFuzzy","value":"100000"}"""
        assertTrue(scout.feed(pay("H3", tokens)).isEmpty())                      // not priced yet
        scout.setUniverse(listOf(fuzzy))
        // FUZZY passes at a value below the 100,000 XRP that the native payments above needed.
        assertEquals(fuzzy, scout.feed(pay("H4", tokens)).single().token)        // 50,000 XRP worth

        // The delivered amount counts, not the asked one; "unavailable" falls back to Amount.
        assertTrue(scout.feed(pay("H5", "\"200000000000\"", """{"TransactionResult":"tesSUCCESS","delivered_amount":"1000000"}""")).isEmpty())
        assertEquals(1, scout.feed(pay("H6", "\"200000000000\"", """{"TransactionResult":"tesSUCCESS","delivered_amount":"unavailable"}""")).size)
        // Failed transactions are no sightings.
        assertTrue(scout.feed(pay("H7", "\"200000000000\"", """{"TransactionResult":"tecPATH_DRY"}""")).isEmpty())
    }

    @Test
    fun eachSightingCoolsDownForTenMinutes() {
        // Sightings with the same hash are kept apart by time only.
        assertEquals(1, scout.feed(pay("SAME", "\"100000000000\"")).size)
        assertTrue(scout.feed(pay("SAME", "\"100000000000\"")).isEmpty())
        clock += 600_000L
        // After 600,000 ms, which is ten minutes, the same hash is reported again.
        assertEquals(1, scout.feed(pay("SAME", "\"100000000000\"")).size)

        // Offers cool down per trader, whatever the hash.
        val big = ""","TakerGets":"250000000000","TakerPays":{"currency":"FUZZY","issuer":"rFuzzy","value":"1"}"""
        // 250,000,000,000 drops of TakerGets is 250,000 XRP, and it gives an OFFER sighting.
        assertEquals(SightingKind.OFFER, scout.feed(tx("OfferCreate", "rTrader", "O1", big)).single().kind)
        assertTrue(scout.feed(tx("OfferCreate", "rTrader", "O2", big)).isEmpty())
        // 249,999 XRP from a different trader gives nothing. The amount, not the cooldown, keeps
        // it out, so the offer bar lies above 249,999 XRP.
        assertTrue(scout.feed(tx("OfferCreate", "rSmall", "O3", ""","TakerGets":"249999000000"""")).isEmpty())

        // An AMMCreate with no amounts still gives a POOL sighting, naming its creator.
        val pool = scout.feed(tx("AMMCreate", "rCreator", "P1")).single()
        assertEquals(SightingKind.POOL, pool.kind)
        assertEquals(listOf("Creator" to "rCreator"), pool.addresses)
    }

    @Test
    fun hyperWalletsCountEveryTransactionInTheMinute() {
        val failed = """{"TransactionResult":"tecUNFUNDED"}"""
        // 39 failed transactions one second apart give no sighting, so failed results still count
        // toward busy wallets.
        repeat(39) { i ->
            clock += 1_000L
            assertTrue(scout.feed(tx("AccountSet", "rBot", "B$i", meta = failed)).isEmpty())
        }
        // The 40th within the minute makes rBot a HYPER sighting.
        val hyper = scout.feed(tx("AccountSet", "rBot", "B39", meta = failed)).single()
        assertEquals(SightingKind.HYPER, hyper.kind)
        assertEquals(listOf("Wallet" to "rBot"), hyper.addresses)
        assertTrue(scout.feed(tx("AccountSet", "rBot", "B40")).isEmpty())     // cooling down
        // seen counts every message fed: 39 + 1 + 1 = 41.
        assertEquals(41, scout.seen)
    }
}
