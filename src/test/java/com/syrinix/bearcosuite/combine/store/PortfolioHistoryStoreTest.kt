/*
 * Checks that PortfolioHistoryStore keeps at most one HistoryPoint per calendar day, with a later
 * record replacing an earlier one from the same day. It also checks that the history read back
 * through the flow is trimmed to the newest 200 days.
 */
package com.syrinix.bearcosuite.combine.store

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.syrinix.bearcosuite.combine.model.HistoryPoint
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortfolioHistoryStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds a timestamp at the given hour on a fixed base day moved forward by day days;
     * milliseconds are left from the current clock, which never changes the day.
     */
    private fun at(day: Int, hour: Int) =
        Calendar.getInstance().apply { set(2025, Calendar.JANUARY, 1, hour, 0, 0); add(Calendar.DAY_OF_YEAR, day) }.timeInMillis

    @Test
    fun oneSnapshotPerDayTheLatestWinsAndAtMost200AreKept() = runBlocking {
        // The store reads context.historyDataStore, so clearing it first keeps points from other
        // tests out of the counts.
        context.historyDataStore.edit { it.clear() }
        val store = PortfolioHistoryStore(context)
        store.record(HistoryPoint(at(0, 9), 10.0, 20.0))
        store.record(HistoryPoint(at(0, 18), 11.0, 22.0))
        store.record(HistoryPoint(at(1, 9), 12.0, 24.0))
        assertEquals(listOf(11.0, 12.0), store.history.first().map { it.totalXrp })

        // Days 0 to 205 make 206 daily points; keeping 200 drops the six oldest, so the first kept
        // is day 6 with totalXrp 6.0.
        for (d in 2..205) store.record(HistoryPoint(at(d, 9), d.toDouble(), 0.0))
        val kept = store.history.first()
        assertEquals(200, kept.size)
        assertEquals(6.0, kept.first().totalXrp, 0.0)
    }
}
