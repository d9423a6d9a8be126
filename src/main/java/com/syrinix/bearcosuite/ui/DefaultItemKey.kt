package com.syrinix.bearcosuite.ui

// Default content type for list items: none.
private class DefaultItemKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so no item gets its own type.
     */
    override fun invoke(item: Any?): Any? = null
}
