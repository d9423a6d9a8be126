package com.syrinix.bearcosuite.tools.crypto

/**
 * Where in a generated address the user's pattern must appear.
 */
enum class VanityMatch(val label: String) {
    /**
     * The label is the text shown to the user, not an identifier.
     */
    STARTS_WITH("Starts with"),
    ENDS_WITH("Ends with"),
    ANYWHERE("Anywhere"),
}
