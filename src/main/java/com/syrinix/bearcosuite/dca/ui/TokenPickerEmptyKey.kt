/*
 * Function object that ignores its argument and always returns null.
 */
package com.syrinix.bearcosuite.dca.ui

private object TokenPickerEmptyKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
