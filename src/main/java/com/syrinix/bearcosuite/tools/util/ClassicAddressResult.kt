/*
 * Holds an X-address decoded into classic address, optional tag and network flag.
 */
package com.syrinix.bearcosuite.tools.util

data class ClassicAddressResult(
    val classicAddress: String,
    val tag: Long?,
    val isTest: Boolean,
)
