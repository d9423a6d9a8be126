/*
 * A stateless key function that maps every item to null.
 */
package com.syrinix.bearcosuite.fire.ui

object ItemsDefaultKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
