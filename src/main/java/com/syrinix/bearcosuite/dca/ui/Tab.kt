package com.syrinix.bearcosuite.dca.ui

/** The DCA module's bottom-bar tabs; WALLET is labelled RECEIPTS. */
enum class Tab { DCA, WALLET, HISTORY, SETTINGS }
