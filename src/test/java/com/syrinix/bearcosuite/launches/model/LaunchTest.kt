/*
 * Checks Launch.isValid: an issuer with a currency passes, while a null issuer or a currency of
 * only a space makes it invalid.
 */
package com.syrinix.bearcosuite.launches.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest {
    @Test
    fun aLaunchNeedsAnIssuerAndACurrency() {
        assertTrue(Launch(issuer = "rIssuer", currency = "MOON").isValid())
        assertFalse(Launch(issuer = null, currency = "MOON").isValid())
        assertFalse(Launch(issuer = "rIssuer", currency = " ").isValid())
    }
}
