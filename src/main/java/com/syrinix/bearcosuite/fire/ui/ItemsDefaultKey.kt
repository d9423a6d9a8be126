package com.syrinix.bearcosuite.fire.ui

/**
 * Key function that returns null for every argument.
 */
object ItemsDefaultKey : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? = null
}
