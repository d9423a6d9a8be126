/*
 * Turns rippled stream messages into Sighting alerts for hyper-active accounts, large payments,
 * new AMM pools and large XRP offers. feed is the entry point: it records the sender's timestamp,
 * drops failed transactions, then branches on TransactionType, pricing amounts through the token
 * map loaded by setUniverse. A cooldown map limits how often each alert key can repeat, and prune
 * periodically evicts stale entries from both time maps. The injectable clock drives every time
 * check, and the synchronized public methods serialize access to this shared state.
 */
package com.syrinix.bearcosuite.scout

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.fire.model.FireToken

/** Turns ledger transactions into sightings. Stateful: tracks per-account burst frequency and
 *  sighting cooldowns. */
class TxScout(private val now: () -> Long = { System.currentTimeMillis() }) {
  // Keyed by keyOf(currency, issuer) and replaced as a whole by setUniverse.
  private var price: Map<String, FireToken> = emptyMap()
  // Last emission time per sighting key; written only when a key passes the cooldown check.
  private val cool = HashMap<String, Long>()
  // Per-account transaction times, oldest first, trimmed to the hyper window on each feed.
  private val acct = HashMap<String, ArrayDeque<Long>>()
  private var lastPrune = 0L

  // Counts messages that carried a transaction object, whether or not they produced sightings.
  var seen = 0
    private set

  // Running tally of Sightings actually emitted across all transactions.
  var kept = 0
    private set

  /** Load the FIRE universe used to price issued currencies in XRP. */
  @Synchronized fun setUniverse(tokens: List<FireToken>) {
    // Tokens with no issuer or a non-positive price are left out, so any matched token has a
    // usable multiplier.
    price = tokens.filter { it.issuer.isNotEmpty() && it.priceXrp > 0 }
      .associateBy { keyOf(it.currency, it.issuer) }
  }

  /** An amount's XRP value (when known), display label, matching token and raw value. */
  private class Amt(val xrp: Double?, val label: String, val token: FireToken?, val raw: String)

  // XRP drops divide by one million, so "2500000" gives 2.5; an issued value "100" with priceXrp
  // 0.5 gives 50.0. An unknown token or unparsable value yields a null xrp.
  private fun xrpValue(amt: JsonElement?): Amt {
    if (amt == null || amt.isJsonNull) return Amt(null, "", null, "")
    if (amt.isJsonPrimitive) {                                          // XRP drops
      val drops = amt.asString.toLongOrNull()
      return Amt(drops?.let { it / 1_000_000.0 }, "XRP", null, amt.asString)
    }
    if (amt.isJsonObject) {                                             // issued currency
      val o = amt.asJsonObject
      val cur = o.get("currency")?.asString ?: ""
      val iss = o.get("issuer")?.asString ?: ""
      val t = price[keyOf(cur, iss)]
      val v = o.get("value")?.asString ?: ""
      val vn = v.toDoubleOrNull() ?: return Amt(null, cur, t, v)
      return if (t == null) Amt(null, cur, null, v) else Amt(vn * t.priceXrp, t.bareName, t, v)
    }
    return Amt(null, "", null, "")
  }

  // A false result also stamps the key with the current time, so a check consumes the slot and
  // callers should call it only when about to emit.
  private fun cooled(key: String): Boolean {
    val n = now()
    val t = cool[key]
    if (t != null && n - t < ScoutRules.COOLDOWN_MS) return true
    cool[key] = n
    return false
  }

  private fun prune() {
    val n = now()
    // Runs at most once every 30 seconds so cleanup cost stays off most feeds.
    if (n - lastPrune < 30_000) return
    lastPrune = n
    // Drops accounts whose newest timestamp is older than the hyper window.
    acct.entries.removeAll { (_, q) -> q.isEmpty() || n - q.last() > ScoutRules.HYPER_WINDOW_MS }
    cool.entries.removeAll { (_, t) -> n - t > ScoutRules.COOLDOWN_MS }
  }

  /** Feed one decoded rippled WebSocket message. Returns the sightings it produced (maybe empty). */
  @Synchronized fun feed(msg: JsonObject): List<Sighting> {
    // Messages with neither field as an object return empty without being counted in seen.
    val tx = (msg.get("transaction") ?: msg.get("tx_json"))?.takeIf { it.isJsonObject }?.asJsonObject
      ?: return emptyList()
    val meta = msg.get("meta")?.takeIf { it.isJsonObject }?.asJsonObject
    seen++
    val out = ArrayList<Sighting>()
    val type = tx.get("TransactionType")?.asString ?: ""
    val account = tx.get("Account")?.asString ?: ""
    val hash = (tx.get("hash") ?: msg.get("hash"))?.takeIf { !it.isJsonNull }?.asString ?: ""
    // One clock reading is reused for the whole message; this local shadows the clock function.
    val now = now()

    // Hyper-activity: count this account's transactions within the last minute.
    if (account.isNotEmpty()) {
      val q = acct.getOrPut(account) { ArrayDeque() }
      q.addLast(now)
      while (q.isNotEmpty() && now - q.first() > ScoutRules.HYPER_WINDOW_MS) q.removeFirst()
      // The score is q.size / HYPER_TXS, so reaching the threshold exactly scores 1.0.
      if (q.size >= ScoutRules.HYPER_TXS && !cooled("hyper:$account")) {
        out += Sighting("hyper:$account", SightingKind.HYPER,
          "⚡ ${shortAddr(account)} ${q.size} tx/min",
          "$account sent ${q.size} transactions in the last minute - a bot or a very busy wallet.",
          q.size.toDouble() / ScoutRules.HYPER_TXS, addresses = listOf("Wallet" to account), txHash = hash)
      }
    }

    prune()

    // A message without meta is treated as successful.
    val result = meta?.get("TransactionResult")?.asString ?: "tesSUCCESS"
    // Hyper sightings found above are still returned and counted for failed transactions.
    if (result != "tesSUCCESS") return count(out)   // only successful transactions

    when (type) {
      "Payment" -> {
        val dest = tx.get("Destination")?.asString ?: ""
        // Prefer delivered_amount, fall back to Amount when it is missing or unavailable.
        val delivered = meta?.get("delivered_amount")?.takeIf { !it.isJsonNull }
        // delivered_amount can be the string "unavailable", which falls back to Amount like a
        // missing value.
        val amtEl = if (delivered == null || (delivered.isJsonPrimitive && delivered.asString == "unavailable"))
          tx.get("Amount") else delivered
        val a = xrpValue(amtEl)
        val xrp = a.xrp
        // Unpriced amounts and self-payments produce no whale sighting.
        if (xrp != null && dest.isNotEmpty() && dest != account) {
          // The threshold differs by kind, but the score below always divides by WHALE_XRP.
          val thr = if (a.token == null) ScoutRules.WHALE_XRP else ScoutRules.BIG_IOU_XRP
          // Without a hash, payments between the same pair share one cooldown key.
          val key = "pay:" + if (hash.isNotEmpty()) hash else account + dest
          if (xrp >= thr && !cooled(key)) {
            val head: String; val body: String
            if (a.token == null) {
              head = "🐋 ${fmtXrp(xrp)} ${shortAddr(account)}→${shortAddr(dest)}"
              body = "${fmtXrp(xrp)} sent from $account to $dest."
            } else {
              head = "🐋 ${fmtAmount(a.raw)} ${a.label} (~${fmtXrp(xrp)}) ${shortAddr(account)}→${shortAddr(dest)}"
              body = "${fmtAmount(a.raw)} ${a.label} (about ${fmtXrp(xrp)}) sent from $account to $dest."
            }
            out += Sighting(key, SightingKind.WHALE, head, body, xrp / ScoutRules.WHALE_XRP, a.token,
              listOf("Sender" to account, "Receiver" to dest), txHash = hash)
          }
        }
      }
      "AMMCreate" -> {
        val key = "pool:" + if (hash.isNotEmpty()) hash else account
        if (!cooled(key)) {
          out += Sighting(key, SightingKind.POOL, "✦ NEW AMM POOL by ${shortAddr(account)}",
            "$account just created an AMM pool - a possible new token launch.",
            3.0, addresses = listOf("Creator" to account), txHash = hash)
        }
      }
      "OfferCreate" -> {
        for ((field, side) in listOf("TakerGets" to "gives", "TakerPays" to "wants")) {
          val v = tx.get(field)
          if (v != null && v.isJsonPrimitive) {
            // Unparsable drops count as zero and never alert; object amounts (issued currencies)
            // are skipped entirely.
            val drops = v.asString.toLongOrNull() ?: 0L
            val xrp = drops / 1_000_000.0
            // The cooldown is per account, while the emitted key also carries the hash.
            if (xrp >= ScoutRules.BIG_OFFER_XRP && !cooled("offer:$account")) {
              out += Sighting("offer:$account:$hash", SightingKind.OFFER,
                "📈 ${shortAddr(account)} offer ${fmtXrp(xrp)}",
                "$account placed an order that $side ${fmtXrp(xrp)}.",
                xrp / ScoutRules.BIG_OFFER_XRP, addresses = listOf("Trader" to account), txHash = hash)
              // At most one offer sighting per transaction, TakerGets checked first.
              break
            }
          }
        }
      }
    }
    return count(out)
  }

  // Every return path of feed goes through here, keeping kept equal to the sightings handed out.
  private fun count(out: List<Sighting>): List<Sighting> { kept += out.size; return out }
}
