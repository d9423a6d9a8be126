package com.syrinix.bearcosuite.supersync.viewmodel

/** State for an in-progress Xaman sign request */
data class PendingSignRequest(
    val uuid: String,
    val signUrl: String,
    val qrPngUrl: String,
    val tokenNames: List<String>,
)
