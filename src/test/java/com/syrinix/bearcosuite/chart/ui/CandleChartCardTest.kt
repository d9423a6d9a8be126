package com.syrinix.bearcosuite.chart.ui

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.testing.StandIns
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The candle card, as the wallet token panel and the launch page show it. */
@RunWith(RobolectricTestRunner::class)
class CandleChartCardTest {
    /** The host activity createComposeRule starts; the app's manifest doesn't declare it. */
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The test token passed to every card.
     */
    private val moon = Token("MOON", "rMVj5i3gGKoM7sVZdWaTysS3X2vL9KfcUA", "4D4F4F4E00000000000000000000000000000000")

    /** A new start of the app: the theme store has read no preferences yet. */
    private fun newStart() {
        // Sets the static prefs field to null through reflection; the null receiver works because
        // the field is static. Renaming the field makes this throw NoSuchFieldException.
        ChartThemeStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
        // Also resets the current theme in memory to the default.
        ChartThemeStore.set(ChartThemeStore.DEFAULT)
    }

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        newStart()
    }

    /**
     * Polls for up to 30 s. An arrow followed by a space, anywhere in the tree, counts as candles
     * rendered.
     */
    private fun waitForCandles() = rule.waitUntil(30_000) {
        rule.onAllNodesWithText("▲ ", substring = true).fetchSemanticsNodes().isNotEmpty() ||
            rule.onAllNodesWithText("▼ ", substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun anUntrackedTokenIsTrackedThenChartedAtEachInterval() {
        rule.setContent { CandleChartCard(moon) }
        // chartd answers not_tracked until the token is tracked: candles mean the card tracked it.
        waitForCandles()
        // Switches the card to the D1 interval, then waits for candles once more.
        rule.onNodeWithText(Interval.D1.label).performClick()
        rule.waitForIdle()
        waitForCandles()
    }

    @Test
    fun aPickedThemeIsKeptAcrossStarts() {
        rule.setContent { CandleChartCard(moon) }
        rule.onNodeWithText(ChartThemeKey.EMBER.label).performClick()
        // The pick updates the store's key at once.
        assertEquals(ChartThemeKey.EMBER, ChartThemeStore.key.value)
        newStart()
        // After newStart has dropped both the prefs handle and the in-memory key, init has to read
        // EMBER back from stored preferences. This shows the pick was written to storage.
        ChartThemeStore.init(context)
        assertEquals(ChartThemeKey.EMBER, ChartThemeStore.key.value)
    }
}
