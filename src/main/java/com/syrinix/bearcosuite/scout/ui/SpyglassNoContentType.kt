/*
 * Content-type function that returns null for every item, so all items share one type.
 */
package com.syrinix.bearcosuite.scout.ui

internal object SpyglassNoContentType : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
