/*
 * Content-type function that returns null for every item it receives.
 */
package com.syrinix.bearcosuite.tools.ui

object NoContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
