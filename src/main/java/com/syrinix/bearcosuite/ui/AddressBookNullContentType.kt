/*
 * Holds a content-type function that returns null for every item.
 */
package com.syrinix.bearcosuite.ui

private val AddressBookNullContentType: (Any?) -> Any? = { null }
