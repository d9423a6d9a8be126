package com.syrinix.bearcosuite

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The node that last answered and the ledger it reported, for the status line. */
object NodeStatus {
    data class Status(val node: String, val ledger: String?)

    private val _status = MutableStateFlow<Status?>(null)
    val status: StateFlow<Status?> = _status.asStateFlow()

    fun reportLedger(node: String, ledger: String?) {
        _status.value = Status(node, ledger)
    }
}
