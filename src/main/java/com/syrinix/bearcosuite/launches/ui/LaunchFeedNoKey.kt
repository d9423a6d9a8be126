package com.syrinix.bearcosuite.launches.ui

/**
 * Default content-type selector for feed items: every item gets a null content type.
 */
internal object LaunchFeedNoKey : (Any?) -> Any? {
    /**
     * A null type for every item lets any slot be reused for any item.
     */
    override fun invoke(item: Any?): Any? = null
}
