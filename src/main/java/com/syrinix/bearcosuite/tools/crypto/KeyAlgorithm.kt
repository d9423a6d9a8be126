/*
 * Names the two key algorithms as plain constants with no behavior.
 */
package com.syrinix.bearcosuite.tools.crypto

enum class KeyAlgorithm {
    ED25519,
    SECP256K1
}
