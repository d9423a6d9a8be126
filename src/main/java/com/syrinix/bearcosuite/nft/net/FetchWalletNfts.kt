package com.syrinix.bearcosuite.nft.net

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.net.BearcoRpc

/** Fetch one wallet's NFTs: the salt source first, then the account_nfts RPC.
 *  Each shown item goes through [NftClient.resolve]. */
suspend fun fetchWalletNfts(address: String, name: String, limit: Int): WalletNfts {
    // Try the salt source first
    val saltResult = NftClient.fromSalt(address, name, limit)
    // A non-null salt result is returned as is, so the RPC runs only when the salt source yields
    // null.
    if (saltResult != null) return saltResult

    // Fallback to account_nfts RPC
    val params = JsonObject().apply {
        addProperty("account", address)
        addProperty("ledger_index", "validated")
        addProperty("limit", limit + 1)
    }
    val reply = BearcoRpc.callOrError("account_nfts", params)
    // Only a primitive "error" counts, so a nested error object is not treated as a failure.
    val err = reply.get("error")?.takeIf { it.isJsonPrimitive }?.asString
    if (err != null) {
        // An RPC error is reported for the whole wallet; "actNotFound" means
        // the account is not activated.
        return WalletNfts(address, name,
            error = if (err == "actNotFound") "Account not activated"
                     else reply.get("error_message")?.takeIf { it.isJsonPrimitive }?.asString ?: err)
    }
    val items = reply.getAsJsonArray("account_nfts")
        ?.mapNotNull { if (it.isJsonObject) it.asJsonObject else null }.orEmpty()
    // More exist when the reply holds more than we show, or the server paged it.
    val more = items.size > limit || reply.has("marker")
    // Missing or non-primitive fields become "" or 0, so a malformed entry still yields an item
    // instead of failing the wallet.
    fun s(o: JsonObject, k: String) = o.get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    fun n(o: JsonObject, k: String) = o.get(k)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    return WalletNfts(address, name, items.take(limit).map { o ->
        NftClient.resolve(NftItem(
            nftId   = s(o, "NFTokenID"),
            issuer  = s(o, "Issuer"),
            taxon   = n(o, "NFTokenTaxon"),
            serial  = n(o, "nft_serial"),
            uri     = NftClient.decodeUri(s(o, "URI")),
        ))
    }, more = more)
}
