package com.syrinix.bearcosuite.chart.model

/**
 * An assembled series: [candles] plus their metadata — the resolved [source], the
 * build's reference [now], the per-bar [usd] map for the USD readout, the [supply]
 * and the archive's row count.
 */
data class CandleSeries(
    val interval: Interval,
    val candles: List<CandleBar>,
    val now: Long,
    val source: HistorySource,
    val candleSource: CandleSource = CandleSource.MIXED,
    val usd: Map<Long, Double> = emptyMap(),
    val supply: Double? = null,
    val archiveRows: Int? = null,
) {
    val lastPrice: Double? get() = candles.lastOrNull()?.close
    val openPrice: Double? get() = candles.firstOrNull()?.open
    /**
     * True when at least one bar carries a volume, even if the others don't.
     */
    val hasVolume: Boolean get() = candles.any { it.volume != null }
    /**
     * Percent change from the first bar's open to the last bar's close. For example, open 2.0 and
     * close 2.5 give 25.0. It is null for an empty series or a non-positive open, which avoids
     * dividing by zero.
     */
    val changePct: Double?
        get() {
            val o = openPrice
            val c = lastPrice
            return if (o != null && c != null && o > 0) (c / o - 1) * 100 else null
        }

    /** The USD price at [t]: the exact entry when the map carries it, otherwise the
     *  closest entry at or before [t]; null before the first entry. */
    fun usdAt(t: Long): Double? =
        usd[t]
            ?: usd.entries
                .filter { it.key <= t }
                .maxByOrNull { it.key }
                ?.value
}
