/*
 * Defines an IOException subtype that carries only a message string.
 */
package com.syrinix.bearcosuite.net

import java.io.IOException

class RpcUnavailable(message: String) : IOException(message)
