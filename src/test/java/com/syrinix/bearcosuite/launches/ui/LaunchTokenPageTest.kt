/*
 * Renders LaunchTokenPage directly in MainActivity from a hand-built LaunchTokenState, with no
 * client calls. It checks that the chart choice follows the time since the token's first trade.
 * The state sits in a mutableStateOf, so changing its value recomposes the same page.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.launches.model.TokenDetailResponse
import com.syrinix.bearcosuite.launches.model.TokenSummary
import com.syrinix.bearcosuite.launches.viewmodel.LaunchTokenState
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTokenPageTest {
    /**
     * Order 0 puts the keystore rule around the compose rule, so it is in force before
     * MainActivity starts.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The currency code is passed both in the state and as the page's argument.
     */
    private val MOON = "4D4F4F4E00000000000000000000000000000000"

    @Before
    fun setUp() = StandIns.ensureRunning()

    /**
     * firstTradeAt is set relative to the wall clock. isLoading false makes the page show the
     * token rather than a loading state.
     */
    private fun tradedMinutesAgo(minutes: Int) = LaunchTokenState(
        detail = TokenDetailResponse(
            token = TokenSummary(
                issuer = "rMVj5i3gGKoM7sVZdWaTysS3X2vL9KfcUA", currency = MOON,
                firstTradeAt = System.currentTimeMillis() - minutes * 60_000L,
            ),
        ),
        isLoading = false,
    )

    @Test
    fun autoShowsTheLineUntilThirtyMinutesAfterTheFirstTradeThenCandles() {
        // Twenty-nine minutes is still under the thirty-minute switch.
        val state = mutableStateOf(tradedMinutesAgo(29))
        rule.runOnUiThread {
            // setContent has to run on the UI thread, and it replaces the activity's own content.
            rule.activity.setContent { LaunchTokenPage(MOON, state.value, onBack = {}, onRefresh = {}, onModeChange = {}) }
        }
        rule.onNodeWithText("line first, candles after 30 min").assertExists()
        rule.onNodeWithText("XRP MC").assertExists()

        // The candle card polls chartd on its own clock: frames are stepped by hand from here.
        rule.mainClock.autoAdvance = false
        // Thirty-one minutes crosses the switch. sendApplyNotifications publishes the write, and
        // advanceTimeBy gives the paused clock a frame to recompose in.
        state.value = tradedMinutesAgo(31)
        Snapshot.sendApplyNotifications()
        rule.mainClock.advanceTimeBy(100)
        // The candle chart has its own mode chips: MCAP appears and the line chart's XRP MC is
        // gone.
        rule.onNodeWithText("candles").assertExists()
        rule.onNodeWithText("MCAP").assertExists()
        rule.onNodeWithText("XRP MC").assertDoesNotExist()
    }
}
