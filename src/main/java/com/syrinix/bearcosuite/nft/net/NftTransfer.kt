package com.syrinix.bearcosuite.nft.net

import com.google.common.primitives.UnsignedInteger
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xrpl.xrpl4j.crypto.signing.bc.BcSignatureService
import org.xrpl.xrpl4j.model.flags.NfTokenCreateOfferFlags
import org.xrpl.xrpl4j.model.transactions.Address
import org.xrpl.xrpl4j.model.transactions.Hash256
import org.xrpl.xrpl4j.model.transactions.NfTokenAcceptOffer
import org.xrpl.xrpl4j.model.transactions.NfTokenCancelOffer
import org.xrpl.xrpl4j.model.transactions.NfTokenCreateOffer
import org.xrpl.xrpl4j.model.transactions.NfTokenId
import org.xrpl.xrpl4j.model.transactions.Transaction
import org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount

/**
 * Send / accept / cancel NFT transfer offers + incoming-offer discovery,
 * via the XRPL NFTokenCreateOffer / NFTokenAcceptOffer / NFTokenCancelOffer
 * transactions.
 *
 * A transfer needs a seller OFFER (owner = the holder) + a buyer ACCEPT.
 * A submit only counts as a success on a "tesSUCCESS" engine result.
 *
 * canSend() uses lsfTransferable = 0x0008: a non-transferable NFT can only
 * go back to its issuer; otherwise it can go anywhere.
 *
 * Wallets are loaded from the stored seed via WalletStore.loadSeed(), and
 * signing goes through XrplWallet / XrplSigner / BcSignatureService.
 */
object NftTransfer {

    private const val LSF_TRANSFERABLE = 0x0008
    private const val LSF_SELL_NFTOKEN = 0x0001

    /** null = sendable, else the exact reason. */
    fun canSend(nftId: String, issuer: String, owner: String, destination: String = ""): String? {
        // Flags come from the first 4 hex chars of the id. "0008…" gives 8 and "000B…" gives 11,
        // and both are transferable. A non-hex prefix parses as 0, so that NFT is treated as
        // non-transferable.
        val transferable = (nftFlags(nftId) and LSF_TRANSFERABLE) != 0
        if (transferable) return null
        // An empty destination never counts as the issuer, even when issuer is also empty.
        val backToIssuer = destination.isNotEmpty() && destination == issuer
        // The issuer may always move its own NFT, whatever the destination.
        if (owner == issuer || backToIssuer) return null
        return "This NFT is non-transferable - it can only be sent back to its issuer."
    }

    /** The on-chain NFTokenID has Flags in its first 4 hex chars. */
    fun nftFlags(nftId: String): Int = nftId.take(4).toIntOrNull(16) ?: 0

    /** Load a stored wallet by classic address, or null. */
    fun walletFor(address: String): XrplWallet? {
        // Any error while loading or parsing the seed yields null, which callers report as "seed
        // isn't stored".
        return try {
            AppState.walletStore.loadSeed(address)?.let { XrplWallet.fromSeed(it) }
        } catch (_: Exception) {
            null
        }
    }

    private val ADDR = Regex("^r[1-9A-HJ-NP-Za-km-z]{24,34}$")
    private val HEX64 = Regex("^[0-9A-Fa-f]{64}$")
    /**
     * The signature service is built on first use, by the first sign() call.
     */
    private val signatures by lazy { BcSignatureService() }

    fun isValidAddress(address: String) = ADDR.matches(address)
    fun isValidOfferId(id: String) = HEX64.matches(id)

    /** Send an NFT as a free (0 XRP), direct (lsfSellNFToken) offer to [destination]. */
    suspend fun send(fromAddress: String, nftId: String, issuer: String, destination: String): Outcome {
        // The address is trimmed before both the format check and the self-send check.
        val dest = destination.trim()
        if (!ADDR.matches(dest)) return Outcome(false, "That isn't a valid XRPL address.")
        if (dest == fromAddress) return Outcome(false, "That's this wallet's own address.")
        canSend(nftId, issuer, fromAddress, dest)?.let { return Outcome(false, it) }
        val wallet = walletFor(fromAddress)
            ?: return Outcome(false, "This wallet's seed isn't stored on this phone.")

        // DUPLICATE GUARD: a prior send that showed "not confirmed" may actually
        // be live on-chain -- re-offering now would put two open offers in front
        // of the recipient. Best-effort check; a read failure doesn't block the send.
        val existing = runCatching { outgoing(fromAddress) }.getOrDefault(emptyList())
        // The id and address are compared ignoring case because the ledger may return them in a
        // different case than the caller passed. A match means a live directed offer already
        // exists, so a second one would be a duplicate.
        existing.firstOrNull {
            it.nftId.equals(nftId, ignoreCase = true) && it.destination.equals(dest, ignoreCase = true)
        }?.let {
            return Outcome(
                false,
                "You already have an open offer sending this NFT to that address " +
                    "(it may be from a send that showed \"not confirmed\"). Check your " +
                    "pending sends - cancel it there if you want to start over."
            )
        }

        // Only a create-offer has an offer id worth reading back. Accept and cancel leave
        // wantOfferId false.
        return submit(wallet, wantOfferId = true) { seq, fee, lls ->
            sign(
                wallet,
                NfTokenCreateOffer.builder()
                    .account(Address.of(wallet.classicAddress))
                    .nfTokenId(NfTokenId.of(nftId.uppercase()))
                    .amount(XrpCurrencyAmount.ofDrops(0))
                    .destination(Address.of(dest))
                    .flags(NfTokenCreateOfferFlags.SELL_NFTOKEN)
                    .sequence(UnsignedInteger.valueOf(seq))
                    .fee(XrpCurrencyAmount.ofDrops(fee.toLong()))
                    .signingPublicKey(wallet.keyPair.publicKey())
                    .lastLedgerSequence(UnsignedInteger.valueOf(lls))
                    .build()
            )
        }
    }

    /** ACCEPT a sell offer by its offerId. */
    suspend fun accept(address: String, offerId: String): Outcome {
        // Either hex case is accepted. The id is uppercased before Hash256.of.
        if (!HEX64.matches(offerId)) return Outcome(false, "An offer ID is 64 hex characters.")
        val wallet = walletFor(address)
            ?: return Outcome(false, "This wallet's seed isn't stored on this phone.")
        return submit(wallet) { seq, fee, lls ->
            sign(
                wallet,
                NfTokenAcceptOffer.builder()
                    .account(Address.of(wallet.classicAddress))
                    .sellOffer(Hash256.of(offerId.uppercase()))
                    .sequence(UnsignedInteger.valueOf(seq))
                    .fee(XrpCurrencyAmount.ofDrops(fee.toLong()))
                    .signingPublicKey(wallet.keyPair.publicKey())
                    .lastLedgerSequence(UnsignedInteger.valueOf(lls))
                    .build()
            )
        }
    }

    /** CANCEL one or more of the caller's own offers. */
    suspend fun cancel(address: String, offerIds: List<String>): Outcome {
        val wallet = walletFor(address)
            ?: return Outcome(false, "This wallet's seed isn't stored on this phone.")
        return submit(wallet) { seq, fee, lls ->
            sign(
                wallet,
                NfTokenCancelOffer.builder()
                    .account(Address.of(wallet.classicAddress))
                    .addAllTokenOffers(offerIds.map { Hash256.of(it.uppercase()) })
                    .sequence(UnsignedInteger.valueOf(seq))
                    .fee(XrpCurrencyAmount.ofDrops(fee.toLong()))
                    .signingPublicKey(wallet.keyPair.publicKey())
                    .lastLedgerSequence(UnsignedInteger.valueOf(lls))
                    .build()
            )
        }
    }

    /** Sign any XRPL transaction with the wallet's private key. */
    internal fun <T : Transaction> sign(wallet: XrplWallet, tx: T): XrplSigner.SignedTx {
        // The returned hash is what submit() later uses to look the tx up with getTx.
        val signed = signatures.sign(wallet.keyPair.privateKey(), tx)
        return XrplSigner.SignedTx(
            signed.signedTransactionBytes().hexValue(),
            signed.hash().value()
        )
    }

    /**
     * Signs and submits the transaction made by [build] on the IO dispatcher.
     * Success requires a "tesSUCCESS" engine result; other results are turned
     * into friendly text by [explain]. With [wantOfferId] the tx is read back
     * to find the id of the created offer.
     */
    private suspend fun submit(
        wallet: XrplWallet,
        wantOfferId: Boolean = false,
        build: suspend (Long, BigInteger, Long) -> XrplSigner.SignedTx
    ): Outcome = withContext(Dispatchers.IO) {
        try {
            val client = XrplRpcClient("https://node.example")
            val (tx, engine) = TradingEngine(client, wallet)
                .signAndSubmitSequenced(build)
            // The "submitted" result also lands here as a failure, with explain() turning it into
            // the "not confirmed yet" text.
            if (engine != "tesSUCCESS") return@withContext Outcome(false, explain(engine))
            if (!wantOfferId) return@withContext Outcome(true, "ok")
            // Looks the tx up again by the hash from signing. If meta is missing,
            // createdOfferId(null) gives null, and the send still reports ok with no offerId.
            val res = client.getTx(tx.txHash)
            val meta = res.getAsJsonObject("meta")
            Outcome(true, "ok", offerId = createdOfferId(meta))
        } catch (e: Exception) {
            // Network, signing and parse errors all become a failed Outcome rather than escaping.
            // The class name is used when an exception has no message.
            Outcome(false, e.message ?: e.javaClass.simpleName)
        }
    }

    /** Friendly text for an engine result. */
    internal fun explain(engine: String): String = when (engine) {
        "tefNFTOKEN_IS_NOT_TRANSFERABLE" -> "This NFT is non-transferable."
        "tecCANT_ACCEPT_OWN_NFTOKEN_OFFER" -> "You can't accept your own offer."
        "tecNO_PERMISSION" -> "Not allowed - the destination may block incoming NFT offers."
        "tecNO_DST" -> "That address isn't activated on the ledger."
        "tecINSUFFICIENT_FUNDS" -> "Not enough funds to pay for this offer."
        "tecINSUFFICIENT_RESERVE" -> "Not enough XRP for the reserve (each open offer / NFT page locks some XRP)."
        "tecNO_ENTRY", "tecOBJECT_NOT_FOUND" -> "That offer no longer exists (taken or cancelled)."
        "tecEXPIRED" -> "That offer has expired."
        "submitted" -> "Submitted, but not confirmed yet - pull to refresh in a few seconds."
        else -> engine
    }

    /** The NFTokenOffer CreatedNode's LedgerIndex in the tx meta, else a non-empty meta offer_id, else null. */
    internal fun createdOfferId(meta: JsonObject?): String? {
        // The first NFTokenOffer CreatedNode wins. An NFTokenCreateOffer creates at most one
        // offer.
        meta?.getAsJsonArray("AffectedNodes")?.forEach {
            val created = it.asJsonObject.getAsJsonObject("CreatedNode")
            if (created != null && str(created, "LedgerEntryType") == "NFTokenOffer") {
                return str(created, "LedgerIndex")
            }
        }
        // The offer_id fallback turns an empty string into null, so callers never get "" from this
        // path.
        return meta?.let { str(it, "offer_id") }?.ifEmpty { null }
    }

    /** A pending sell offer. */
    data class Offer(
        val offerId: String,
        val nftId: String,
        val owner: String,
        val destination: String,
        val amount: String,        // "free" or "5 XRP" / "10 USD.<issuer prefix>…"
        val isFree: Boolean
    )

    /**
     * Missing keys, JSON nulls, objects and arrays all read as "". Callers therefore test against
     * "" rather than null.
     */
    private fun str(o: JsonObject, k: String) =
        (o.get(k) as? JsonPrimitive)?.asString ?: ""

    /** Amount + free-ness for an offer's Amount, either XRP drops or an issued-currency object. */
    private fun formatAmount(a: JsonElement?): Pair<String, Boolean> {
        // With no Amount field, the offer is treated as free.
        if (a == null) return "free" to true
        return when {
            a.isJsonPrimitive -> {
                // A primitive Amount is an XRP drops string. An unparseable string counts as zero,
                // so it shows as free.
                if ((a.asString.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() == 0) "free" to true
                else "${XrplRpcClient.dropsToXrp(a.asString).stripTrailingZeros().toPlainString()} XRP" to false
            }
            a.isJsonObject -> {
                val o = a.asJsonObject
                // An issued-currency amount is shown with a 6-char issuer prefix, e.g. value "10",
                // currency "USD", issuer "rABCDEFG…" gives "10 USD.rABCDE…".
                if ((str(o, "value").toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() == 0) "free" to true
                else "${str(o, "value")} ${str(o, "currency")}.${str(o, "issuer").take(6)}…" to false
            }
            else -> "?" to false
        }
    }

    private fun offerFrom(index: String, node: JsonObject): Offer? {
        // A missing Flags reads as 0, so the node is dropped as a non-sell offer.
        val flags = node.get("Flags")?.asInt ?: 0
        // Buy offers have lsfSellNFToken clear and are never listed.
        if ((flags and LSF_SELL_NFTOKEN) == 0) return null // only sell offers
        val (amount, isFree) = formatAmount(node.get("Amount"))
        return Offer(
            offerId = index.uppercase(),
            nftId = str(node, "NFTokenID"),
            owner = str(node, "Owner"),
            destination = str(node, "Destination"),
            amount = amount,
            isFree = isFree
        )
    }

    /** Hydrate a single offer via ledger_entry. */
    suspend fun getOffer(offerId: String): Offer? {
        val params = JsonObject().apply {
            addProperty("index", offerId.uppercase())
            addProperty("ledger_index", "validated")
        }
        val res = BearcoRpc.callOrError("ledger_entry", params)
        // There is no node once the offer has been taken, cancelled or has expired off the ledger.
        val node = res.getAsJsonObject("node") ?: return null
        if (str(node, "LedgerEntryType") != "NFTokenOffer") return null
        return offerFrom(offerId, node)
    }

    /**
     * Live, on-ledger sell offers owned by [address] that have a destination,
     * so a pending send still awaiting the recipient's accept shows here.
     * Paged, up to 10 pages of 200.
     */
    suspend fun outgoing(address: String): List<Offer> {
        val out = mutableListOf<Offer>()
        // Walk the account_objects marker ourselves over the session.
        var marker: JsonElement? = null
        var pages = 0
        do {
            val params = JsonObject().apply {
                addProperty("account", address)
                addProperty("type", "nft_offer")
                addProperty("ledger_index", "validated")
                addProperty("limit", 200)
                // The marker is passed back exactly as received, since its shape is opaque.
                if (marker != null) add("marker", marker)
            }
            val res = BearcoRpc.session().callOrError("account_objects", params)
            // An error response stops paging silently, and the pages gathered so far are still
            // returned.
            if (res.has("error")) break
            res.getAsJsonArray("account_objects")?.forEach {
                val o = it.asJsonObject
                val offer = offerFrom(str(o, "index"), o) ?: return@forEach
                // A non-empty destination keeps only directed sends. Open sell offers to anyone
                // are left out.
                if (offer.owner == address && offer.destination.isNotEmpty()) out.add(offer)
            }
            marker = res.get("marker")
            pages++
        } while (marker != null && marker !is JsonNull && pages < 10)
        return out
    }

    /**
     * Offers made TO [address], found from its recent account_tx history and
     * hydrated one by one via [getOffer]. Best-effort: only the scanned history
     * window is searched, and offers that no longer exist on the ledger drop out.
     */
    suspend fun incoming(address: String): List<Offer> {
        // Newest-first (forward = false), limited to HISTORY_SCAN records.
        val p = JsonObject().apply {
            // forward=false returns newest first, so the 400 most recent transactions are scanned.
            addProperty("account", address); addProperty("limit", HISTORY_SCAN); addProperty("forward", false)
        }
        val res = BearcoRpc.callOrError("account_tx", p)
        val txs = res.getAsJsonArray("transactions") ?: return emptyList()
        // The same created offer can show up more than once; dedup on its id.
        val seen = HashSet<String>()
        val found = mutableListOf<Offer>()
        for (t in txs) {
            val wrap = t.asJsonObject
            // Either key is accepted, since responses may carry the tx under "tx" or "tx_json".
            val tx = wrap.getAsJsonObject("tx") ?: wrap.getAsJsonObject("tx_json") ?: continue
            val meta = wrap.getAsJsonObject("meta") ?: continue
            if (str(tx, "TransactionType") != "NFTokenCreateOffer") continue
            // This is an exact, case-sensitive match against the queried address.
            if (str(tx, "Destination") != address) continue          // an offer TO us
            // A failed create left no offer on the ledger.
            if (str(meta, "TransactionResult") != "tesSUCCESS") continue
            val createdId = createdOfferId(meta) ?: continue
            // seen.add returns false for an id already handled, which skips a second ledger_entry
            // call.
            if (!seen.add(createdId)) continue                       // already seen
            // Makes one sequential ledger_entry call per candidate offer.
            val offer = getOffer(createdId)                          // hydrate amount/owner
            // Gone offers come back null. The destination is re-checked against the live offer.
            if (offer != null && offer.destination == address) found.add(offer)
        }
        return found
    }

    private const val HISTORY_SCAN = 400

    /**
     * offerId is set only by a successful send whose created offer was found in the meta.
     */
    data class Outcome(val ok: Boolean, val message: String, val offerId: String? = null)
}
