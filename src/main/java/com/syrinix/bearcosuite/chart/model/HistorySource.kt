package com.syrinix.bearcosuite.chart.model

/** Where a series' data came from. */
public enum class HistorySource {
    /**
     * This is the resolved origin, kept separate from CandleSource, the picker value.
     */
    NODE,
    INDEX,
    LAUNCH_ALERTS,
}
