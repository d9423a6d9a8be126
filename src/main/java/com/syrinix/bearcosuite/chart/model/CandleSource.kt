package com.syrinix.bearcosuite.chart.model

/** The candle-source picker value: `'node' | 'mixed' | 'archive'`. */
enum class CandleSource(
    val value: String,
) {
    MIXED("mixed"),
    NODE("node"),
    ARCHIVE("archive"),
    ;

    companion object {
        /**
         * The default is NODE, not MIXED, which is only CandleSeries' constructor fallback.
         */
        val DEFAULT = NODE
    }
}
