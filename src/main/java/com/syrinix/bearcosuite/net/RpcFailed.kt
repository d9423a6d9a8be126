package com.syrinix.bearcosuite.net

import java.io.IOException

/** The server answered but rejected the request with a non-retryable HTTP status. */
class RpcFailed(message: String) : IOException(message)
