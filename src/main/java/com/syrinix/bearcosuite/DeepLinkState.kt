package com.syrinix.bearcosuite

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Requests to move the shell somewhere: [pendingSection] switches the section (the shell clears it),
 * [pendingInspect] is an address for the SCOPE inspector to open (the inspector clears it).
 */
object DeepLinkState {
    val pendingSection = MutableStateFlow<SuiteSection?>(null)
    val pendingInspect = MutableStateFlow<String?>(null)
}
