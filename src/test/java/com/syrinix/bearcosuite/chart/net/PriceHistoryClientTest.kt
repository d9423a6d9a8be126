/*
 * Tests PriceHistoryClient.thin, which splits a time range into buckets and keeps the last point
 * in each one.
 */
package com.syrinix.bearcosuite.chart.net

import com.syrinix.bearcosuite.chart.model.PricePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PriceHistoryClientTest {
    @Test
    fun thinKeepsTheLastPointOfEachTimeBucket() {
        val points = (0 until 10).map { PricePoint(it * 10L, it.toDouble(), false) }
        // 100 ms over 4 buckets of 25 ms: t 0-20, 30-40, 50-70, 80-90.
        assertEquals(listOf(2.0, 4.0, 7.0, 9.0), PriceHistoryClient.thin(points, 0, 100, 4).map { it.price })
        // Asking for as many buckets as there are points returns the input list itself, not a
        // copy.
        assertSame(points, PriceHistoryClient.thin(points, 0, 100, 10))
    }
}
