package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.crypto.SecureWalletStore
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.testing.StandIns
import com.syrinix.bearcosuite.supersync.store.XamanCredentialStore
import org.junit.rules.ExternalResource
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.supersync.SuperSyncHolder
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val RLUSD = "524C555344000000000000000000000000000000"
private const val RLUSD_ISSUER = "rMxCKbEDwqr76QuheSUMdEGf4B9xJ8m5De"
private const val FUZZY = "46555A5A59000000000000000000000000000000"
private const val FUZZY_ISSUER = "rQsSCt2cGbVCGgRUZ23DhRZV5v91kicjiw"
private const val PHNIX = "50484E4958000000000000000000000000000000"
private const val PHNIX_ISSUER = "rfkfYE95sp9qXNz6GrJZeA7TY697aApJb3"

@RunWith(RobolectricTestRunner::class)
class SuperSyncScreenTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    // The DCA wallet: a funded stand-in account saved as the app's only account before it starts.
    @get:Rule(order = 1)
    val dcaWallet = object : ExternalResource() {
        override fun before() {
            StandIns.ensureRunning()
            bot = StandIns.fundedAccount("300", listOf(StandIns.Line(RLUSD, RLUSD_ISSUER, "5"), StandIns.Line(FUZZY, FUZZY_ISSUER, "0")))
            SecureWalletStore(ApplicationProvider.getApplicationContext()).saveAccount(WalletAccount(bot.address, "Bot"), bot.seed)
            XamanCredentialStore(ApplicationProvider.getApplicationContext()).save("stand-in", "stand-in")
        }
    }
    private lateinit var bot: StandIns.Account

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun dropViewModel() {
        (SuperSyncHolder::class.java.getDeclaredField("store").apply { isAccessible = true }.get(SuperSyncHolder) as ViewModelStore).clear()
    }

    private fun openSuperSync() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        // The sync core's animation asks for every frame, so the clock is moved by hand.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithTag("tile_SUPERSYNC").performClick()
        rule.mainClock.advanceTimeBy(500)
    }

    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true, timeoutMs: Long = 10_000) =
        rule.waitUntil(timeoutMs) {
            rule.mainClock.advanceTimeBy(100)
            rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present
        }

    private fun saveExternal(nick: String, address: String) {
        rule.onNodeWithText("Nickname").performTextInput(nick)
        rule.onNodeWithText("Xaman address").performTextInput(address)
        rule.onNodeWithText("SAVE WALLET").performClick()
        waitFor(hasContentDescription("Remove $nick"))
    }

    @Test
    fun externalWalletsAreSavedPickedFromTheAddressBookSelectedAndRemoved() {
        AddressBook.remember("rSavings222222222222222222222", "Savings")
        openSuperSync()
        rule.onNodeWithText("Nickname").performTextInput("Cold")
        rule.onNodeWithText("Xaman address").performTextInput("rCo1d1111111111111111111111111")
        rule.onNodeWithText("SAVE WALLET").performClick()
        waitFor(hasContentDescription("Remove Cold"))

        rule.onNodeWithText("\uD83D\uDCD2").performClick()
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Savings").performClick()
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("SAVE WALLET").performClick()
        waitFor(hasContentDescription("Remove Savings"))
        waitFor(hasText("to Savings)", substring = true))

        rule.onNodeWithText("rCo1d1111111111111111111111111").performClick()
        waitFor(hasText("to Cold)", substring = true))
        rule.onNodeWithContentDescription("Remove Savings").performClick()
        waitFor(hasContentDescription("Remove Savings"), present = false)
        rule.onNodeWithText("Cold").assertIsDisplayed()
    }
}
