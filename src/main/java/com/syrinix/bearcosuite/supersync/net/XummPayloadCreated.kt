/*
 * Holds the uuid, sign URL and QR PNG URL of a created payload.
 */
package com.syrinix.bearcosuite.supersync.net

data class XummPayloadCreated(
    val uuid: String,
    val signUrl: String,
    val qrPngUrl: String
)
