// Control calls of the stand-ins (not part of any real server): fresh funded accounts, ledger closes, reset.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.math.BigDecimal
import kotlin.system.exitProcess

class Control(private val app: StandIns) : Service {
    override fun answer(c: Call): Reply {
        val body = runCatching { JSON.readTree(c.body.ifBlank { "{}" }) as ObjectNode }.getOrElse { obj() }
        val parts = c.path.removePrefix("/_stub/").split('/')
        return when (parts[0]) {
            "info" -> info()
            "fund" -> fund(body)
            "close" -> Reply.json(obj().put("ledger_index", app.ledger.close().index))
            "reset" -> { app.reset(); Reply.json(obj().put("ledger_index", app.ledger.closedIndex)) }
            "shutdown" -> {
                Thread { Thread.sleep(200); exitProcess(0) }.start()
                Reply.json(obj().put("stopping", true))
            }
            else -> OtherServers.control(app, parts, body) ?: Reply.text("unknown control call", 404)
        }
    }

    /** The ledger's index, and the data file's accounts (with seeds where it has them) and tokens. */
    private fun info(): Reply {
        val o = obj().put("ledger_index", app.ledger.closedIndex).put("data", app.data.file.path)
        val accounts = o.putObject("accounts")
        app.data.names.forEach { (name, address) ->
            accounts.putObject(name).put("address", address).also { a -> app.data.seeds[address]?.let { a.put("seed", it) } }
        }
        val tokens = o.putArray("tokens")
        app.data.tokens.forEach { t -> tokens.addObject().put("name", t.name).put("currency", t.issue.currency).put("issuer", t.issue.issuer) }
        return Reply.json(o)
    }

    /**
     * A new account funded by the data's faucet, with trust lines and tokens bought through their pools
     * if asked; answers once all of it is validated.
     */
    private fun fund(body: ObjectNode): Reply {
        val (seed, address) = Xrpl.newWallet(body.path("key_type").asText() == "ed25519")
        val ledger = app.ledger
        val faucet = app.data.address("faucet")
        val drops = BigDecimal(body.path("xrp").asText("1000")).movePointRight(6).toLong()
        val results = NODES.arrayNode()
        synchronized(ledger) {
            // Kept, so the Xaman stand-in can sign for this account too.
            app.data.seeds[address] = seed
            val pay = obj().put("TransactionType", "Payment").put("Destination", address).put("Amount", drops.toString())
            results.add(submitSigned(ledger, app.data.seeds.getValue(faucet), pay))
            for (t in body.path("tokens")) {
                val issue = Issue.parse(t) ?: continue
                val trust = obj().put("TransactionType", "TrustSet")
                trust.set<JsonNode>("LimitAmount", issue.toJson().put("value", t.path("limit").asText("1000000000000000")))
                results.add(submitSigned(ledger, seed, trust))
                val value = t.path("value").asText("0")
                if (BigDecimal(value).signum() > 0) {
                    val buy = obj().put("TransactionType", "Payment").put("Destination", address)
                    buy.set<JsonNode>("Amount", issue.toJson().put("value", value))
                    buy.put("SendMax", (drops / 2).toString())
                    results.add(submitSigned(ledger, seed, buy))
                }
            }
            ledger.close()
        }
        return Reply.json(obj().put("address", address).put("seed", seed).put("ledger_index", ledger.closedIndex)
            .also { it.set<JsonNode>("results", results) })
    }

    companion object {
        /** Signs [tx] with [seed] (filling Account, Sequence and Fee) and submits it; gives the engine result. */
        fun submitSigned(ledger: Ledger, seed: String, tx: ObjectNode): String {
            val account = Xrpl.addressOfSeed(seed)
            tx.put("Account", account)
            if (!tx.has("Sequence")) tx.put("Sequence", ledger.open.accounts[account]?.sequence ?: 0)
            if (!tx.has("Fee")) tx.put("Fee", "12")
            return ledger.submit(Xrpl.sign(tx, seed)).result
        }
    }
}
