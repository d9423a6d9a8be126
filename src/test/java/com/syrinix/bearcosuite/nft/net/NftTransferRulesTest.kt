/*
 * Checks two rules of NftTransfer on plain values, with no ledger. canSend returns null when a
 * send is allowed and a refusal message when it is not. createdOfferId picks the offer a send
 * created out of a transaction's metadata object.
 */
package com.syrinix.bearcosuite.nft.net

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which NFTs may be sent where, and which created offer a send reads back. */
class NftTransferRulesTest {
    private val issuer = "rIssuerXXXXXXXXXXXXXXXXXXXXXX"
    /**
     * The two IDs differ only in their first four hex digits, so canSend must read the NFT's
     * transfer rule from those digits to give them different answers.
     */
    private val transferable = "0008" + "0".repeat(60)
    private val bound = "0001" + "0".repeat(60)

    @Test
    fun aNonTransferableNftOnlyGoesBackToItsIssuer() {
        assertNull(NftTransfer.canSend(transferable, issuer, "rOwner", "rAnyone"))
        assertEquals("This NFT is non-transferable - it can only be sent back to its issuer.",
            NftTransfer.canSend(bound, issuer, "rOwner", "rAnyone"))
        // A bound NFT may still go to its issuer, and the next line shows the issuer may send it
        // to anyone.
        assertNull(NftTransfer.canSend(bound, issuer, "rOwner", issuer))
        assertNull(NftTransfer.canSend(bound, issuer, issuer, "rAnyone"))
    }

    @Test
    fun theSendReadsBackTheOfferItCreated() {
        val meta = JsonParser.parseString("""{"AffectedNodes":[
            {"ModifiedNode":{"LedgerEntryType":"AccountRoot","LedgerIndex":"AA"}},
            {"CreatedNode":{"LedgerEntryType":"DirectoryNode","LedgerIndex":"BB"}},
            {"CreatedNode":{"LedgerEntryType":"NFTokenOffer","LedgerIndex":"CC"}}],"offer_id":"DD"}""").asJsonObject
        // The CreatedNode of type NFTokenOffer wins over offer_id, even though offer_id is
        // present. offer_id is used only when no such node exists, and an empty offer_id gives
        // null.
        assertEquals("CC", NftTransfer.createdOfferId(meta))
        assertEquals("DD", NftTransfer.createdOfferId(JsonParser.parseString("""{"AffectedNodes":[],"offer_id":"DD"}""").asJsonObject))
        assertNull(NftTransfer.createdOfferId(JsonParser.parseString("""{"offer_id":""}""").asJsonObject))
    }
}
