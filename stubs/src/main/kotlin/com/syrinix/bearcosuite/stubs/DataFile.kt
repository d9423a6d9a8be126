// Stand-in for an XRP Ledger node (rippled): its starting state, read from stubs/ledger.json.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import java.math.BigDecimal

/** A token of the data file (an issued currency, usually with an XRP pool). */
class TokenInfo(val name: String, val issue: Issue, val createdAt: Long)

/**
 * The data file: funded accounts (with their seeds), issuers and their tokens with XRP pools and holders,
 * NFTs with offers, and past swaps that are applied through the ledger at start so prices have a history.
 */
class DataFile(val file: File) {
    val root: JsonNode = JSON.readTree(file)
    /** Account name (or address) → address. */
    val names = LinkedHashMap<String, String>()
    /** Address → seed, for the accounts the data holds a seed for. */
    val seeds = LinkedHashMap<String, String>()
    val tokens = ArrayList<TokenInfo>()

    fun address(nameOrAddress: String): String =
        names[nameOrAddress] ?: nameOrAddress.takeIf { Xrpl.isAddress(it) } ?: error("unknown account $nameOrAddress")

    /** Builds the ledger: the accounts, lines, pools and NFTs, then the history of swaps in past ledgers. */
    fun build(): Ledger {
        val s = State()
        val now = System.currentTimeMillis()
        for (a in root.path("accounts")) {
            val seed = a.path("seed").asText(null)
            val address = seed?.let { Xrpl.addressOfSeed(it) } ?: a.path("address").asText()
            require(a.path("address").isMissingNode || a.path("address").asText() == address) { "seed and address differ for ${a.path("name")}" }
            names[a.path("name").asText(address)] = address
            seed?.let { seeds[address] = it }
            s.accounts[address] = AccountRoot(
                address, BigDecimal(a.path("xrp").asText("0")).movePointRight(6).toLong(), 1,
                flags = a.path("flags").asLong(0),
                domain = a.path("domain").asText(null)?.let { d -> Xrpl.hex(d.toByteArray()) },
                transferRate = a.path("transfer_rate").asLong(0).takeIf { it > 0 },
            )
        }
        for (t in root.path("tokens")) {
            val issuer = address(t.path("issuer").asText())
            val issue = Issue(normCurrency(t.path("currency").asText())!!, issuer)
            val createdAt = now - (t.path("created_hours_ago").asDouble(24 * 30.0) * 3_600_000).toLong()
            tokens.add(TokenInfo(t.path("name").asText(), issue, createdAt))
            for (h in t.path("holders")) {
                val holder = address(h.path("account").asText())
                val key = Keys.line(holder, issuer, issue.currency)
                val low = Keys.isLow(holder, issuer)
                val line = TrustLine(if (low) holder else issuer, if (low) issuer else holder, issue.currency)
                line.setLimit(holder, BigDecimal(h.path("limit").asText("1000000000000000")))
                line.flags = line.flag(holder, LSF_LOW_RESERVE, LSF_HIGH_RESERVE)
                s.lines[key] = line
                s.accounts.getValue(holder).ownerCount++
                Transactors.adjust(s, holder, issue, BigDecimal(h.path("balance").asText("0")))
            }
            val pool = t.path("pool")
            if (pool.isObject) {
                val creator = address(pool.path("creator").asText())
                Transactors.createPool(
                    s, creator,
                    Amount.Xrp(BigDecimal(pool.path("xrp").asText()).movePointRight(6).toLong()),
                    Amount.Iou(issue, BigDecimal(pool.path("token").asText())),
                    pool.path("trading_fee").asInt(500), createdAt,
                )
            }
        }
        for (n in root.path("nfts")) {
            val issuer = address(n.path("issuer").asText())
            val owner = address(n.path("owner").asText())
            val flags = n.path("flags").asInt(8)
            val fee = n.path("transfer_fee").asInt(0)
            val taxon = n.path("taxon").asLong(0)
            val serial = n.path("serial").asLong(0)
            val id = NFToken.idOf(flags, fee, issuer, taxon, serial)
            s.nfts[id] = NFToken(id, owner, issuer, taxon, serial, n.path("uri").asText(null)?.let { Xrpl.hex(it.toByteArray()) }, flags, fee)
            for ((i, o) in n.path("offers").withIndex()) {
                val offerOwner = address(o.path("owner").asText())
                val index = Keys.nftOffer(offerOwner, 1_000_000L + serial * 100 + i)
                s.nftOffers[index] = NftOffer(
                    index, offerOwner, id, Amount.parse(o.get("amount"))!!,
                    if (o.path("sell").asBoolean(true)) LSF_SELL_NFTOKEN else 0,
                    o.path("destination").asText(null)?.let { address(it) }, null,
                )
                s.accounts.getValue(offerOwner).ownerCount++
            }
        }

        val ledger = Ledger(s, root.path("first_ledger").asLong(1000))
        history(ledger)
        return ledger
    }

    /** Applies the data's past swaps, each in a ledger closed at its own time in the past. */
    private fun history(ledger: Ledger) {
        val byName = tokens.associateBy { it.name }
        val now = rippleNow()
        val swaps = root.path("history").sortedByDescending { it.path("hours_ago").asDouble() }
        for (h in swaps) {
            val token = byName[h.path("token").asText()] ?: error("unknown token ${h.path("token")}")
            val account = address(h.path("account").asText())
            val xrp = BigDecimal(h.path("xrp").asText()).movePointRight(6).toLong()
            val tx = swapTx(ledger.open, account, token.issue, h.path("side").asText() == "buy", xrp)
            ledger.backdate = now - (h.path("hours_ago").asDouble() * 3600).toLong()
            ledger.applyUnsigned(tx)
            ledger.close()
        }
        ledger.backdate = null
    }

    companion object {
        /** A self-payment through the pool: buy spends [drops] of XRP, sell gets [drops] of XRP for tokens. */
        fun swapTx(s: State, account: String, token: Issue, buy: Boolean, drops: Long): ObjectNode {
            val tx = obj().put("TransactionType", "Payment").put("Account", account).put("Destination", account)
            if (buy) {
                val amm = s.ammFor(Issue.XRP, token)
                val most = amm?.let { s.poolBalance(it, token) } ?: BigDecimal.ONE
                tx.set<JsonNode>("Amount", Amount.Iou(token, most.iou()).toJson())
                tx.put("SendMax", drops.toString())
                tx.put("Flags", 0x00020000L)
            } else {
                tx.put("Amount", drops.toString())
                val held = s.holding(account, token) ?: BigDecimal.ZERO
                tx.set<JsonNode>("SendMax", Amount.Iou(token, held.iou()).toJson())
                tx.put("Flags", 0x00020000L)
            }
            return tx
        }
    }
}
