package com.syrinix.bearcosuite

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the chart and index services answered their last call, for the status line. */
object DataStatus {
    enum class Source { CHARTD, INDEX }

    private val _healthy = MutableStateFlow<Map<Source, Boolean>>(emptyMap())
    val healthy: StateFlow<Map<Source, Boolean>> = _healthy.asStateFlow()

    fun report(source: Source, ok: Boolean) {
        _healthy.value = _healthy.value + (source to ok)
    }
}
