/*
 * Enumerates the suite's tools, each carrying the display title passed to its constructor.
 */
package com.syrinix.bearcosuite.tools.ui

/**
 * Declaration order fixes each entry's ordinal and the order that entries and values() return.
 */
enum class Tool(val title: String) {
    HOME("Tool Trailer"),
    ADDRESS_CONVERTER("Address Converter"),
    CURRENCY_CODE("Currency Code Converter"),
    FEE_RESERVE("Fee & Reserve Calculator"),
    KEY_PAIR_SEED("Key Pair Generator - Seed Only"),
    KEY_PAIR_FILE("Key Pair Generator - Encrypted File"),
    VANITY_SEED("Vanity Wallet - Seed Only"),
    VANITY_FILE("Vanity Wallet - Encrypted File"),
    RESTORE_SEED("Generate Seed from Encrypted File"),
    SET_TRUSTLINE("Set Trustline"),
    REMOVE_TRUSTLINE("Remove Trustline"),
    CHECK_AMM("Check AMM Price"),
    CHECK_ISSUER("Check Issuer"),
    NFTS("NFTs"),
    DIP_BOT("Dip Bot")
}
