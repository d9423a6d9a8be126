/*
 * Carries a payload's state flags, plus a transaction id and a dispatched result that may each be
 * null.
 */
package com.syrinix.bearcosuite.supersync.net

data class XummPayloadStatus(
    val exists: Boolean,
    val resolved: Boolean,
    val signed: Boolean,
    val cancelled: Boolean,
    val expired: Boolean,
    val txid: String?,
    val dispatchedResult: String?
)
