/*
 * Unit tests for movingAverage and CandleSeries.usdAt, using bars whose open, high, low and close
 * all equal a single close value.
 */
package com.syrinix.bearcosuite.chart.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CandlesTest {
    private fun bar(t: Long, close: Double) = CandleBar(t, close, close, close, close, null, true)

    @Test
    fun movingAverageStartsOnceItsWindowIsFull() {
        val bars = listOf(1.0, 2.0, 3.0, 4.0, 5.0).mapIndexed { i, c -> bar(i.toLong(), c) }
        // Window 3 over closes 1 to 5: index 2 is (1+2+3)/3 = 2.0 and index 4 is (3+4+5)/3 = 4.0.
        // Indexes 0 and 1 are null.
        assertEquals(listOf(null, null, 2.0, 3.0, 4.0), movingAverage(bars, 3))
        // A zero window gives an empty list, not a list of nulls.
        assertEquals(emptyList<Double?>(), movingAverage(bars, 0))
    }

    @Test
    fun usdAtTakesTheLatestRateAtOrBeforeTheBar() {
        val series = CandleSeries(Interval.H1, listOf(bar(0, 1.0)), 0, HistorySource.NODE, usd = mapOf(100L to 2.0, 300L to 3.0))
        // 250 lies between keys 100 and 300, so the rate at 100 applies. 300 matches a key
        // exactly, and 50 comes before every key.
        assertEquals(2.0, series.usdAt(250)!!, 0.0)
        assertEquals(3.0, series.usdAt(300)!!, 0.0)
        assertNull(series.usdAt(50))
    }
}
