// Stand-in for an XRP Ledger node (rippled): its JSON-RPC / WebSocket commands, answered from the in-memory ledger.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class Rpc(private val ledger: Ledger) {

    private val errorCodes = mapOf(
        "unknownCmd" to 32, "invalidParams" to 31, "actNotFound" to 19, "actMalformed" to 35,
        "txnNotFound" to 29, "entryNotFound" to 21, "lgrNotFound" to 21, "invalidTransaction" to 78,
        "malformedRequest" to 74, "issueMalformed" to 93,
    )

    private val errorText = mapOf(
        "unknownCmd" to "Unknown method.", "actNotFound" to "Account not found.",
        "actMalformed" to "Account malformed.", "txnNotFound" to "Transaction not found.",
        "entryNotFound" to "Entry not found.", "lgrNotFound" to "ledgerNotFound",
    )

    fun error(code: String, request: JsonNode, message: String? = null): ObjectNode = obj()
        .put("error", code).put("error_code", errorCodes[code] ?: 0)
        .put("error_message", message ?: errorText[code] ?: code)
        .put("status", "error")
        .also { it.set<JsonNode>("request", request) }

    /** Answers one command: the `result` object of the JSON-RPC reply. */
    fun call(method: String, p: ObjectNode): ObjectNode {
        val request = p.deepCopy().put("command", method)
        val r = try {
            when (method) {
                "account_info" -> accountInfo(p, request)
                "account_lines" -> accountLines(p, request)
                "account_tx" -> accountTx(p, request)
                "account_nfts" -> accountNfts(p, request)
                "account_objects" -> accountObjects(p, request)
                "amm_info" -> ammInfo(p, request)
                "book_offers" -> bookOffers(p)
                "ledger" -> ledgerInfo(p)
                "ledger_current" -> obj().put("ledger_current_index", ledger.openIndex)
                "ledger_closed" -> obj().put("ledger_index", ledger.closedIndex).put("ledger_hash", ledger.headers[ledger.closedIndex]?.hash)
                "ledger_entry" -> ledgerEntry(p, request)
                "server_state" -> serverState()
                "server_info" -> serverInfo()
                "fee" -> fee()
                "tx" -> tx(p, request)
                "submit" -> submit(p, request)
                "ping" -> obj()
                else -> error("unknownCmd", request)
            }
        } catch (e: BadParams) {
            error("invalidParams", request, e.message)
        }
        if (!r.has("status")) r.put("status", "success")
        return r
    }

    private class BadParams(message: String) : Exception(message)

    private fun account(p: ObjectNode, request: JsonNode, field: String = "account"): String {
        val a = p.path(field).asText(null) ?: throw BadParams("Missing field '$field'.")
        if (!Xrpl.isAddress(a)) throw BadParams("Account malformed.")
        return a
    }

    private fun ledgerFields(o: ObjectNode, index: Long, validated: Boolean): ObjectNode {
        if (validated) o.put("ledger_index", index).put("ledger_hash", ledger.headers[index]?.hash)
        else o.put("ledger_current_index", index)
        return o.put("validated", validated)
    }

    private fun limit(p: ObjectNode, default: Int, min: Int, max: Int) = p.path("limit").asInt(default).coerceIn(min, max)

    // ---------------------------------------------------------------- accounts

    private fun accountInfo(p: ObjectNode, request: JsonNode): ObjectNode {
        val a = account(p, request)
        val (state, index) = ledger.view(p.get("ledger_index"))
        val root = state.accounts[a] ?: return error("actNotFound", request)
        val f = root.flags
        return ledgerFields(obj(), index, state === ledger.validated).also {
            it.set<ObjectNode>("account_data", root.toJson())
            it.set<ObjectNode>("account_flags", obj()
                .put("defaultRipple", f and LSF_DEFAULT_RIPPLE != 0L).put("depositAuth", f and LSF_DEPOSIT_AUTH != 0L)
                .put("disableMasterKey", f and LSF_DISABLE_MASTER != 0L).put("disallowIncomingXRP", f and LSF_DISALLOW_XRP != 0L)
                .put("globalFreeze", f and LSF_GLOBAL_FREEZE != 0L).put("noFreeze", f and LSF_NO_FREEZE != 0L)
                .put("requireAuthorization", f and LSF_REQUIRE_AUTH != 0L).put("requireDestinationTag", f and LSF_REQUIRE_DEST_TAG != 0L))
        }
    }

    private fun accountLines(p: ObjectNode, request: JsonNode): ObjectNode {
        val a = account(p, request)
        val (state, index) = ledger.view(p.get("ledger_index"))
        if (state.accounts[a] == null) return error("actNotFound", request)
        val peer = p.path("peer").asText(null)
        val lim = limit(p, 200, 10, 400)
        val marker = p.path("marker").asText(null)
        val all = state.linesOf(a).filter { peer == null || it.peer(a) == peer }.sortedBy { it.index }
        val from = if (marker == null) 0 else all.indexOfFirst { it.index >= marker }.let { if (it < 0) all.size else it }
        val page = all.drop(from).take(lim)
        val out = ledgerFields(obj().put("account", a), index, state === ledger.validated)
        val lines = out.putArray("lines")
        for (l in page) {
            val peerOf = l.peer(a)
            // TrustLine keeps no quality fields, so quality_in and quality_out are always 0 here,
            // whereas rippled reports the line's own QualityIn and QualityOut values.
            val o = lines.addObject().put("account", peerOf).put("balance", l.balanceOf(a).text()).put("currency", l.currency)
                .put("limit", l.limitOf(a).text()).put("limit_peer", l.limitOf(peerOf).text())
                .put("quality_in", 0).put("quality_out", 0)
            if (l.has(l.flag(a, LSF_LOW_NO_RIPPLE, LSF_HIGH_NO_RIPPLE))) o.put("no_ripple", true)
            if (l.has(l.flag(peerOf, LSF_LOW_NO_RIPPLE, LSF_HIGH_NO_RIPPLE))) o.put("no_ripple_peer", true)
            if (l.has(l.flag(a, LSF_LOW_FREEZE, LSF_HIGH_FREEZE))) o.put("freeze", true)
            if (l.has(l.flag(peerOf, LSF_LOW_FREEZE, LSF_HIGH_FREEZE))) o.put("freeze_peer", true)
        }
        if (from + lim < all.size) {
            out.put("limit", lim).put("marker", all[from + lim].index)
        }
        return out
    }

    private fun accountObjects(p: ObjectNode, request: JsonNode): ObjectNode {
        val a = account(p, request)
        val (state, index) = ledger.view(p.get("ledger_index"))
        if (state.accounts[a] == null) return error("actNotFound", request)
        val type = p.path("type").asText("")
        val objects = ArrayList<ObjectNode>()
        if (type == "" || type == "state") state.linesOf(a).forEach { objects.add(it.toJson()) }
        if (type == "" || type == "nft_offer") state.nftOffers.values.filter { it.owner == a }.forEach { objects.add(it.toJson()) }
        if (type == "" || type == "amm") state.ammByAccount(a)?.let { objects.add(it.toJson()) }
        objects.sortBy { it.path("index").asText() }
        val lim = limit(p, 200, 10, 400)
        val marker = p.path("marker").asText(null)
        val from = if (marker == null) 0 else objects.indexOfFirst { it.path("index").asText() >= marker }.let { if (it < 0) objects.size else it }
        val out = ledgerFields(obj().put("account", a), index, state === ledger.validated)
        val arr = out.putArray("account_objects")
        objects.drop(from).take(lim).forEach { arr.add(it) }
        out.put("limit", lim)
        if (from + lim < objects.size) out.put("marker", objects[from + lim].path("index").asText())
        return out
    }

    private fun accountNfts(p: ObjectNode, request: JsonNode): ObjectNode {
        val a = account(p, request)
        val (state, index) = ledger.view(p.get("ledger_index"))
        if (state.accounts[a] == null) return error("actNotFound", request)
        val all = state.nfts.values.filter { it.owner == a }.sortedBy { it.id }
        val lim = limit(p, 100, 20, 400)
        val marker = p.path("marker").asText(null)
        val from = if (marker == null) 0 else all.indexOfFirst { it.id > marker }.let { if (it < 0) all.size else it }
        val page = all.drop(from).take(lim)
        val out = ledgerFields(obj().put("account", a), index, state === ledger.validated)
        val arr = out.putArray("account_nfts")
        page.forEach { arr.add(it.toJson()) }
        out.put("limit", lim)
        if (from + lim < all.size) out.put("marker", page.last().id)
        return out
    }

    // ---------------------------------------------------------------- transactions

    private fun iso(rippleSeconds: Long): String =
        DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochSecond(rippleSeconds + RIPPLE_EPOCH).atOffset(ZoneOffset.UTC))

    /** A transaction as tx / account_tx / the stream show it, in API version 1 (flat) or 2 (tx_json). */
    fun txJson(rec: TxRecord, v2: Boolean, item: Boolean): ObjectNode {
        val o = obj()
        val t = rec.tx.deepCopy()
        if (rec.validated) t.put("date", rec.date)
        if (v2) {
            t.remove("hash")
            o.set<JsonNode>("tx_json", t)
            o.put("hash", rec.hash)
            o.put("ledger_index", rec.ledgerIndex)
            if (rec.validated) o.put("close_time_iso", iso(rec.date)).put("ledger_hash", ledger.headers[rec.ledgerIndex]?.hash)
        } else {
            t.put("ledger_index", rec.ledgerIndex).put("inLedger", rec.ledgerIndex)
            if (item) o.set<JsonNode>("tx", t) else o.setAll<JsonNode>(t)
        }
        o.set<JsonNode>("meta", rec.meta)
        o.put("validated", rec.validated)
        return o
    }

    private fun apiV2(p: ObjectNode) = p.path("api_version").asInt(1) >= 2

    private fun tx(p: ObjectNode, request: JsonNode): ObjectNode {
        val hash = p.path("transaction").asText(null) ?: throw BadParams("Missing field 'transaction'.")
        val rec = synchronized(ledger) { ledger.txs[hash.uppercase()] }
        if (rec == null) {
            val e = error("txnNotFound", request)
            if (p.has("min_ledger") && p.has("max_ledger")) {
                val min = p.path("min_ledger").asLong()
                val max = p.path("max_ledger").asLong()
                e.put("searched_all", min >= ledger.firstIndex && max <= ledger.closedIndex)
            }
            return e
        }
        return synchronized(ledger) { txJson(rec, apiV2(p), item = false) }
    }

    private fun accountTx(p: ObjectNode, request: JsonNode): ObjectNode {
        val a = account(p, request)
        val list = ledger.txsOf(a)
        if (list.isEmpty() && ledger.validated.accounts[a] == null) return error("actNotFound", request)
        var min = p.path("ledger_index_min").asLong(-1)
        var max = p.path("ledger_index_max").asLong(-1)
        if (min < 0) min = ledger.firstIndex
        if (max < 0) max = ledger.closedIndex
        val forward = p.path("forward").asBoolean(false)
        val lim = limit(p, 200, 1, 400)
        var chosen = list.filter { it.ledgerIndex in min..max }
        if (forward) chosen = chosen.reversed()
        val marker = p.path("marker")
        val from = if (marker.isObject) chosen.indexOfFirst { it.hash == marker.path("hash").asText() }.coerceAtLeast(0) else 0
        val page = chosen.drop(from).take(lim)
        val out = obj().put("account", a).put("ledger_index_min", min).put("ledger_index_max", max).put("limit", lim)
        val arr = out.putArray("transactions")
        synchronized(ledger) { page.forEach { arr.add(txJson(it, apiV2(p), item = true)) } }
        if (from + lim < chosen.size) {
            val next = chosen[from + lim]
            out.set<ObjectNode>("marker", obj().put("ledger", next.ledgerIndex).put("seq", next.meta.path("TransactionIndex").asInt()).put("hash", next.hash))
        }
        return out.put("validated", true)
    }

    private val resultCodes = mapOf(
        "tesSUCCESS" to 0, "tecPATH_PARTIAL" to 101, "tecUNFUNDED_OFFER" to 103, "tecUNFUNDED_PAYMENT" to 104,
        "tecNO_DST" to 124, "tecNO_DST_INSUF_XRP" to 125, "tecNO_LINE_INSUF_RESERVE" to 126,
        "tecNO_LINE_REDUNDANT" to 127, "tecPATH_DRY" to 128, "tecNO_ISSUER" to 133, "tecNO_LINE" to 135,
        "tecNO_PERMISSION" to 139, "tecNO_ENTRY" to 140, "tecINSUFFICIENT_RESERVE" to 141, "tecDST_TAG_NEEDED" to 143,
        "tecINTERNAL" to 144, "tecEXPIRED" to 148, "tecDUPLICATE" to 149, "tecNFTOKEN_OFFER_TYPE_MISMATCH" to 157,
        "tecCANT_ACCEPT_OWN_NFTOKEN_OFFER" to 158, "tecINSUFFICIENT_FUNDS" to 159, "tecOBJECT_NOT_FOUND" to 160,
        "tecUNFUNDED_AMM" to 162, "tecAMM_BALANCE" to 163, "tecAMM_FAILED" to 164, "tecAMM_INVALID_TOKENS" to 165,
        "tecAMM_EMPTY" to 166, "tefALREADY" to -198, "tefBAD_AUTH" to -196, "tefPAST_SEQ" to -190,
        "tefMASTER_DISABLED" to -188, "tefMAX_LEDGER" to -187, "terINSUF_FEE_B" to -97, "terNO_ACCOUNT" to -96,
        "terPRE_SEQ" to -92, "terQUEUED" to -89, "terNO_AMM" to -87, "telINSUF_FEE_P" to -394, "temMALFORMED" to -299,
        "temBAD_AMOUNT" to -298, "temBAD_FEE" to -295, "temBAD_LIMIT" to -293, "temBAD_SEND_XRP_PARTIAL" to -285,
        "temBAD_SIGNATURE" to -282, "temBAD_TRANSFER_RATE" to -280, "temDST_IS_SRC" to -279, "temDST_NEEDED" to -278,
        "temREDUNDANT" to -275, "temDISABLED" to -273, "temBAD_AMM_TOKENS" to -261,
    )

    fun resultCode(r: String) = resultCodes[r] ?: when {
        r.startsWith("tec") -> 100
        r.startsWith("tef") -> -199
        r.startsWith("ter") -> -99
        r.startsWith("tel") -> -399
        else -> -299
    }

    private fun submit(p: ObjectNode, request: JsonNode): ObjectNode {
        val blob = p.path("tx_blob").asText(null) ?: throw BadParams("Missing field 'tx_blob'.")
        val s = try {
            ledger.submit(blob.uppercase())
        } catch (e: InvalidTx) {
            return error("invalidTransaction", request, e.message).put("error_exception", e.message)
        } catch (e: Exception) {
            return error("invalidTransaction", request, "fails local checks: ${e.message}").put("error_exception", e.message)
        }
        val acct = ledger.open.accounts[s.tx.path("Account").asText()]
        // In this stub engine_result_message just repeats the result code, where rippled gives a
        // readable explanation. open_ledger_cost is always BASE_FEE, while rippled raises it as
        // the open ledger fills.
        val o = obj().put("engine_result", s.result).put("engine_result_code", resultCode(s.result))
            .put("engine_result_message", s.result)
            .put("tx_blob", blob)
            .put("accepted", s.applied || s.queued).put("applied", s.applied).put("broadcast", s.applied)
            .put("kept", s.applied || s.queued).put("queued", s.queued)
            .put("open_ledger_cost", BASE_FEE.toString())
            .put("validated_ledger_index", ledger.closedIndex)
        o.set<JsonNode>("tx_json", s.tx)
        acct?.let { o.put("account_sequence_next", it.sequence).put("account_sequence_available", it.sequence) }
        return o
    }

    // ---------------------------------------------------------------- AMM, offers, entries

    private fun ammInfo(p: ObjectNode, request: JsonNode): ObjectNode {
        val (state, index) = ledger.view(p.get("ledger_index"))
        val amm: Amm
        val first: Issue
        if (p.has("amm_account")) {
            val a = account(p, request, "amm_account")
            amm = state.ammByAccount(a) ?: return error("actNotFound", request)
            first = amm.asset
        } else {
            if (!p.has("asset") || !p.has("asset2")) throw BadParams("Missing field 'asset'.")
            val x = Issue.parse(p.get("asset")) ?: return error("issueMalformed", request)
            val y = Issue.parse(p.get("asset2")) ?: return error("issueMalformed", request)
            amm = state.ammFor(x, y) ?: return error("actNotFound", request)
            first = x
        }
        val second = amm.other(first)
        val out = ledgerFields(obj(), index, state === ledger.validated)
        val a = out.putObject("amm")
        a.put("account", amm.account)
        a.set<JsonNode>("amount", Amount.of(first, state.poolBalance(amm, first)).toJson())
        a.set<JsonNode>("amount2", Amount.of(second, state.poolBalance(amm, second)).toJson())
        // Both assets are always reported unfrozen here; rippled reports the actual freeze state
        // of each pool asset.
        a.put("asset_frozen", false).put("asset2_frozen", false)
        amm.auctionAccount?.let {
            // The auction slot here always has a price of 0 and a time_interval of 0; rippled
            // works both out from the slot's bid and age.
            a.putObject("auction_slot").put("account", it).put("discounted_fee", amm.tradingFee / 10)
                .put("expiration", iso(amm.auctionExpiration)).put("time_interval", 0)
                .set<ObjectNode>("price", amm.lpIssue.toJson().put("value", "0"))
        }
        a.set<ObjectNode>("lp_token", amm.lpIssue.toJson().put("value", amm.lpBalance.text()))
        a.put("trading_fee", amm.tradingFee)
        val votes = a.putArray("vote_slots")
        amm.voteSlots.forEach { votes.addObject().put("account", it.account).put("trading_fee", it.tradingFee).put("vote_weight", it.weight) }
        return out
    }

    private fun bookOffers(p: ObjectNode): ObjectNode {
        val (state, index) = ledger.view(p.get("ledger_index"))
        val out = ledgerFields(obj(), index, state === ledger.validated)
        // This stub always answers with an empty offers list and never reads taker_gets,
        // taker_pays or taker, whereas rippled returns the offers in that order book.
        out.putArray("offers")
        return out
    }

    private fun ledgerEntry(p: ObjectNode, request: JsonNode): ObjectNode {
        val (state, index) = ledger.view(p.get("ledger_index"))
        val key: String? = when {
            p.has("index") -> p.path("index").asText().uppercase()
            p.has("account_root") -> p.path("account_root").asText().takeIf { Xrpl.isAddress(it) }?.let { Keys.account(it) }
            p.has("ripple_state") -> p.path("ripple_state").let { rs ->
                val accts = rs.path("accounts")
                val cur = normCurrency(rs.path("currency").asText(null))
                if (accts.size() == 2 && cur != null) Keys.line(accts[0].asText(), accts[1].asText(), cur) else null
            }
            p.has("amm") -> p.path("amm").let { q ->
                val x = Issue.parse(q.get("asset"))
                val y = Issue.parse(q.get("asset2"))
                if (x != null && y != null) Keys.amm(x, y) else null
            }
            p.has("nft_offer") -> p.path("nft_offer").asText().uppercase()
            else -> null
        }
        // Only index, account_root, ripple_state, amm and nft_offer are recognised here. Other
        // rippled selectors, such as offer, check or escrow, fall through to null and get
        // invalidParams in this stub.
        if (key == null || key.length != 64) return error("invalidParams", request, "Invalid field 'index'.")
        val node = state.entry(key) ?: return error("entryNotFound", request)
        return ledgerFields(obj().put("index", key), index, state === ledger.validated).also { it.set<ObjectNode>("node", node) }
    }

    // ---------------------------------------------------------------- ledger and server

    private fun ledgerInfo(p: ObjectNode): ObjectNode {
        val sel = p.path("ledger_index").asText("validated")
        val current = sel == "current"
        val idx = when {
            current -> ledger.openIndex
            sel.toLongOrNull() != null -> sel.toLong()
            else -> ledger.closedIndex
        }
        val h = ledger.headers[idx]
        if (!current && h == null) return error("lgrNotFound", p)
        val out = obj()
        val l = out.putObject("ledger").put("ledger_index", idx.toString()).put("closed", !current)
        if (h != null) {
            // total_coins is a fixed figure in this stub; rippled reports each ledger's real
            // total, which shrinks as fees are destroyed.
            l.put("ledger_hash", h.hash).put("hash", h.hash).put("close_time", h.closeTime)
                .put("close_time_human", iso(h.closeTime)).put("close_time_iso", iso(h.closeTime))
                .put("parent_hash", ledger.headers[idx - 1]?.hash ?: "0".repeat(64))
                .put("total_coins", "99999999999000000")
            // Only hashes are listed and expand is ignored here, whereas rippled returns full
            // transactions when expand is true.
            if (p.path("transactions").asBoolean(false)) {
                val arr = l.putArray("transactions")
                h.txHashes.forEach { arr.add(it) }
            }
            out.put("ledger_hash", h.hash).put("ledger_index", idx).put("validated", true)
        } else {
            out.put("ledger_current_index", idx).put("validated", false)
        }
        return out
    }

    private fun validatedLedger(xrpUnits: Boolean): ObjectNode {
        val h = ledger.headers[ledger.closedIndex]!!
        val o = obj().put("seq", h.index).put("hash", h.hash).put("close_time", h.closeTime)
            .put("age", (rippleNow() - h.closeTime).coerceAtLeast(0))
        return if (xrpUnits) {
            o.put("base_fee_xrp", BigDecimal.valueOf(BASE_FEE).movePointLeft(6))
                .put("reserve_base_xrp", BigDecimal.valueOf(RESERVE_BASE).movePointLeft(6))
                .put("reserve_inc_xrp", BigDecimal.valueOf(RESERVE_INC).movePointLeft(6))
        } else {
            o.put("base_fee", BASE_FEE).put("reserve_base", RESERVE_BASE).put("reserve_inc", RESERVE_INC)
        }
    }

    private fun serverState(): ObjectNode {
        val out = obj()
        val s = out.putObject("state")
        // build_version, peers, load figures and server_state are fixed here; rippled reports its
        // live values.
        s.put("build_version", "stand-in").put("complete_ledgers", "${ledger.firstIndex}-${ledger.closedIndex}")
            .put("server_state", "full").put("load_base", 256).put("load_factor", 256).put("peers", 0)
            .put("validation_quorum", 1).put("network_id", 0)
        s.set<ObjectNode>("validated_ledger", validatedLedger(false))
        return out
    }

    private fun serverInfo(): ObjectNode {
        val out = obj()
        val s = out.putObject("info")
        s.put("build_version", "stand-in").put("complete_ledgers", "${ledger.firstIndex}-${ledger.closedIndex}")
            .put("server_state", "full").put("load_factor", 1).put("peers", 0).put("validation_quorum", 1)
            .put("network_id", 0).put("hostid", "STANDIN")
        s.set<ObjectNode>("validated_ledger", validatedLedger(true))
        return out
    }

    private fun fee(): ObjectNode {
        // Every figure except ledger_current_index is fixed here; rippled derives them from the
        // transaction queue, ledger sizes and fee escalation.
        val out = obj().put("current_ledger_size", "0").put("current_queue_size", "0")
            .put("expected_ledger_size", "1000").put("ledger_current_index", ledger.openIndex).put("max_queue_size", "2000")
        out.putObject("drops").put("base_fee", BASE_FEE.toString()).put("median_fee", "5000")
            .put("minimum_fee", BASE_FEE.toString()).put("open_ledger_fee", BASE_FEE.toString())
        out.putObject("levels").put("median_level", "128000").put("minimum_level", "256")
            .put("open_ledger_level", "256").put("reference_level", "256")
        return out
    }

}
