/*
 * Holds one yes/no confirmation prompt with its texts and callbacks.
 */
package com.syrinix.bearcosuite.nft.ui

/**
 * Button labels default to YES and NO, and onNo may be null.
 */
internal class NftConfirm(
    val title: String,
    val text: String,
    val yes: String = "YES",
    val no: String = "NO",
    val onYes: () -> Unit,
    val onNo: (() -> Unit)? = null,
)
