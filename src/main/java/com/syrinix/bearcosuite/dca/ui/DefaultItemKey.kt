package com.syrinix.bearcosuite.dca.ui

/**
 * Default content type for lazy list items: always null.
 */
object DefaultItemKey : Function1<Any?, Nothing?> {
    /**
     * Ignores the item; returning null puts every item in one shared type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
