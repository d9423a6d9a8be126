package com.syrinix.bearcosuite.supersync.net

/** Holds the Xaman developer credentials. */
object XamanConfig {
    // Paste your Xaman developer API key and secret here.
    const val API_KEY = "YOUR_XAMAN_API_KEY"
    const val API_SECRET = "YOUR_XAMAN_API_SECRET"

    private const val PLACEHOLDER_KEY = "PASTE_YOUR_XAMAN_API_KEY_HERE"
    private const val PLACEHOLDER_SECRET = "PASTE_YOUR_XAMAN_API_SECRET_HERE"

    /**
     * Requires both the key and the secret; a blank value in either makes this false.
     */
    val isConfigured: Boolean
        get() = API_KEY.isNotBlank() &&
            API_SECRET.isNotBlank()
}
