package com.syrinix.bearcosuite.tools.ui

/** Default per-item lambda for the lazy list; always yields null. */
private fun WalletInspectorItemKey(w: InspectedWallet): Any? = null
