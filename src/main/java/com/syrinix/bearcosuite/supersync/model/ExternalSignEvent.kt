package com.syrinix.bearcosuite.supersync.model

/** Events emitted while an external-sign request is being prepared. */
sealed class ExternalSignEvent {
    /** The request is still being prepared. */
    object Preparing : ExternalSignEvent()

    /**
     * The request is ready.
     *
     * - [signUrl]: the signing URL.
     * - [qrPngUrl]: URL of the QR code image.
     * - [tokenNames]: display names of the tokens in the request.
     */
    data class Ready(
        val uuid: String,
        val signUrl: String,
        val qrPngUrl: String,
        val tokenNames: List<String>,
    ) : ExternalSignEvent()
}
