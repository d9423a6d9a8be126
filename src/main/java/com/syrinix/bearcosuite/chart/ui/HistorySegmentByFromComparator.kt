/*
 * Orders history segments by their from value, smallest first, using compareValues.
 */
package com.syrinix.bearcosuite.chart.ui

import com.syrinix.bearcosuite.chart.model.HistorySegment

private class HistorySegmentByFromComparator : Comparator<HistorySegment> {
    override fun compare(o1: HistorySegment, o2: HistorySegment): Int =
        compareValues(o1.from, o2.from)
}
