/*
 * Shows the in-app user guide as a full-width modal dialog whose body is a scrollable list of
 * collapsible sections built from the fixed GUIDE list. Each section's title is a tappable header,
 * and the set of expanded titles lives in remembered state, so every tap swaps in a new set,
 * recomposes the list and shows or hides that section's bullets. The dialog never hides itself:
 * the CLOSE button, a back press and a tap outside all call the caller's onDismiss, and the caller
 * must then stop composing this dialog. Expansion is tracked by title, so titles must stay unique
 * and GUIDE must stay non-empty.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalRed

// the user guide, section by section.
private val GUIDE: List<GuideSection> = listOf(

    GuideSection(
        title = "Getting started",
        color = terminalGreen,
        bullets = listOf(
            "Create or load a wallet: Settings > Manage accounts > + Add account. Pick New user to generate a fresh wallet, or Returning user to load your seed or a backup file.",
            "Write your seed on paper and keep it offline. Anyone who has it controls the wallet, and it cannot be recovered if it is lost. Bearco will never ask you for it.",
            "Fund the wallet with XRP. The ledger keeps a reserve locked in every wallet: 1 XRP for the account plus 0.2 XRP for each token you hold. Tool Trailer > Fee & Reserve Calculator shows yours.",
            "Everything in Bearco Suite is real: real XRP, real tokens, real trades on the XRP Ledger. Start small until you know how each part works.",
            "Getting around: tap the Superkey - the conduit pipe at the bottom right of every page - and pick a module from the tiles. Back or a tap outside closes it.",
        ),
    ),

    GuideSection(
        title = "DCA Bot",
        color = Color(0xFF39FF88),
        bullets = listOf(
            "DCA buys or sells a coin in small pieces over time, so you get an average price instead of one lucky or unlucky moment.",
            "Token & direction: pick the coin, then BUY (spend XRP to get it) or SELL (turn it back into XRP). BIG TEN buys ten tokens at once. BREAKOUT WATCH buys the list set by Firefinder.",
            "Amount: the total for the whole run, not per trade. The slider fills in a % of what you have available.",
            "Schedule: how long the whole run lasts - minutes, hours or days. Trades are spread evenly across it.",
            "Execution: how many trades the total is split into, and the slippage limit. If a trade would fill worse than the limit it fails instead, and only the tiny network fee is spent. 1% suits most coins; thin new coins may need more.",
            "Press START DCA. Running jobs are listed under DCA jobs and keep going in the background with a notification. If the app closes mid-run, it offers to finish the run next time you open it.",
            "Tap HINT beside any card for a reminder of what it does. CHART under the token shows its price chart; ADD TOKEN adds a coin that is not on the list yet.",
            "The Wallet page shows your holdings and total value, and lets you send one token or send everything to another address. Check the address carefully - XRPL payments cannot be reversed.",
        ),
    ),

    GuideSection(
        title = "Charts",
        color = Color(0xFF4FD1FF),
        bullets = listOf(
            "Pick a candle size along the top: 5m, 30m, 1H, 4H, D, 3D, W or M.",
            "Pinch to zoom, drag sideways to scroll back in time, double-tap to reset. Press and hold to read one candle's open, high, low, close and volume.",
            "MA shows the 20, 50 and 200 candle moving averages (on by default). XRP / USD switches the price unit; PRICE / MCAP switches to market cap.",
            "EMBER, LASER and TERM change the look of every chart in the app at once. LASER is the default.",
        ),
    ),

    GuideSection(
        title = "Lookout & Firefinder",
        color = Color(0xFFFFA630),
        bullets = listOf(
            "LOOKOUT lists every token on the Bearco index in Large, Mid, Small and Micro market-cap tabs. Rank by market cap or trending, and tap a column to sort.",
            "Tap the star on any token to add it to your Favorites. Tap a row to open its chart and trade it.",
            "FIREFINDER scans the market into groups: FIRE FIVE (steady uptrends), KNOCKED OUT (today's biggest drop), FRESH FOUR (new tokens already moving) and BREAKOUT WATCH (early signs of a breakout, filtered for rug risk), plus hand-picked watchlists.",
            "Reset BREAKOUT WATCH saves its current list as the DCA Bot's BREAKOUT WATCH pick.",
            "These lists are signals, not advice. New coins can lose most of their value fast - only use money you can afford to lose.",
        ),
    ),

    GuideSection(
        title = "Launch Alerts",
        color = Color(0xFFFF6B6B),
        bullets = listOf(
            "Brand-new XRPL tokens appear here the moment they get a market.",
            "Tap one for its page: price since the first trade, holders, stats, and buy / sell buttons.",
            "AUTO shows a step line of every trade for the first 30 minutes, then switches to candles. LINE and CANDLES pick one yourself.",
            "Push alerts can be turned on or off at the top of the Launch Alerts page. Tapping an alert opens that token.",
        ),
    ),

    GuideSection(
        title = "Combine",
        color = Color(0xFFFF5C9E),
        bullets = listOf(
            "See the total value of many wallets in one view. Paste one or several addresses and press COMBINE.",
            "Combine only reads public ledger data - it never needs a seed and cannot move anything.",
        ),
    ),

    GuideSection(
        title = "Scope",
        color = Color(0xFF2EE6C8),
        bullets = listOf(
            "Inspect any wallet on the ledger: paste an address (or pick one from your address book) and press INSPECT WALLET. It is read-only.",
            "Overview shows its balance, tokens, recent transactions and NFTs. Txns, LP and NFTs go deeper. Recent wallets lets you jump between the ones you looked at.",
            "LIVE WEBSOCKET LISTENER watches transactions as they happen. Open the list under it to add more wallets (up to 10) and tokens (up to 4) - a token shows every buy, sell, offer and LP move on its pool.",
            "The listener closes itself after 1 hour. KEEP OPEN 24H pays 0.05 XRP from your wallet to keep it open for 24 hours.",
        ),
    ),

    GuideSection(
        title = "Tool Trailer",
        color = Color(0xFFFF8A4C),
        bullets = listOf(
            "Dip Bot: buys tokens that have dropped, on rules you set. It asks you to approve each buy.",
            "Key Pair Generator and Vanity Wallet: make a new wallet on this phone - a vanity one has letters of your choice in its address. The seed is shown once; save it, or save a password-protected backup file.",
            "Generate Seed from Encrypted File: opens a backup file with its password.",
            "Set / Remove Trustline: allow your wallet to hold a token, or clear it out and get the reserve back.",
            "NFTs: every NFT in your saved wallets - send, accept or decline offers.",
            "Check AMM Price, Check Issuer, Address Converter, Currency Code Converter and Fee & Reserve Calculator are quick lookups that never move funds.",
        ),
    ),

    GuideSection(
        title = "SuperSync & Sweep",
        color = Color(0xFF9B7BFF),
        bullets = listOf(
            "Links the bot's wallet with your Xaman wallet. Add your Xaman address, then pick it.",
            "SuperSync compares the two wallets' token lists. To Xaman only / To DCA only add the missing trustlines. Xaman asks you to sign each one, and each trustline holds 0.2 XRP of reserve.",
            "Sweep moves a % of each token from the bot's wallet to your Xaman wallet - now, or every day at a time you choose. A live view shows each transfer leave and land.",
        ),
    ),

    GuideSection(
        title = "Settings",
        color = Color(0xFF8FA39D),
        bullets = listOf(
            "Show seed reveals the active wallet's seed - only do this somewhere private.",
            "Export backup file saves the wallet in a password-protected file. Keep the password safe - the file cannot be opened without it.",
            "Manage accounts: add, rename, switch or remove wallets. Removing a wallet deletes it from this phone only; you need its seed or backup file to get it back.",
            "Check for updates installs new versions of Bearco Suite. Every update is checked before it installs.",
        ),
    ),

    GuideSection(
        title = "Stay safe",
        color = terminalRed,
        bullets = listOf(
            "Never share your seed or backup password with anyone - not support, not a friend, not a website.",
            "Double-check every address before you send. Ledger transactions are final.",
            "Keep only what you are trading in the bot's wallet; sweep the rest to a wallet you control elsewhere.",
            "Only install updates from inside the app (Settings > Check for updates).",
        ),
    ),
)

/**
 * Shown for as long as the caller keeps it in composition; onDismiss is the only way out, and the
 * dialog takes no other input or result.
 */
@Composable
fun InstructionsDialog(
    onDismiss: () -> Unit,
) {
    // Titles of the expanded sections; the first section starts open.
    var open by remember {
        // Plain remember with no key keeps the set across recompositions, but it is dropped when
        // the dialog leaves composition, so each reopen starts again with only the first section
        // expanded. first() throws NoSuchElementException on an empty list, so GUIDE needs at
        // least one section. Because the set holds titles, two sections sharing a title would open
        // and close together.
        mutableStateOf(setOf(GUIDE.first().title))
    }
    // The same monospace family is used for headers, bullets and the CLOSE label.
    val mono = FontFamily.Monospace
    // With usePlatformDefaultWidth = false the platform's default dialog width cap no longer
    // applies. The Surface's fillMaxWidth and 14.dp horizontal padding then set the width, which
    // is nearly the whole screen.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The Surface grows with its content up to 680.dp tall. The border and the surface shape
        // use the same 18.dp rounded corners, so the outline follows the clipped background
        // exactly.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .heightIn(max = 680.dp)
                .border(1.dp, terminalCardBorder, RoundedCornerShape(18.dp)),
            shape = RoundedCornerShape(18.dp),
            color = terminalBg,
        ) {
            // The Column stacks the scrolling guide above the CLOSE button, with 16.dp of inner
            // padding around both.
            Column(modifier = Modifier.padding(16.dp)) {
                // weight(1f, fill = false) makes the Column measure the CLOSE button first and
                // give the list only the height left over. The list can still be shorter than
                // that, so the dialog shrinks to fit a few collapsed headers. Without the weight,
                // the lazy list could claim the full 680.dp cap once many sections are expanded
                // and push the button out of the dialog.
                LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                    // Each section is a single lazy item holding its header and, when expanded,
                    // its bullets, so a section's bullets scroll with its title. No key is given,
                    // so items are identified by their position in GUIDE.
                    items(GUIDE) { section ->
                        val expanded = section.title in open
                        // Tapping a section title toggles its bullets.
                        Text(
                            section.title,
                            color = section.color,
                            fontWeight = FontWeight.Bold,
                            fontFamily = mono,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A new immutable set is assigned rather than changed in
                                    // place, and the assignment to the state is what triggers
                                    // recomposition. For example, starting from {"Getting
                                    // started"}, tapping Charts gives {"Getting started",
                                    // "Charts"}, and then tapping Getting started gives
                                    // {"Charts"}. The expanded value read here is the one from the
                                    // last composition, which always matches the current set
                                    // because each change recomposes the list.
                                    open = if (expanded) open - section.title else open + section.title
                                }
                                .padding(vertical = 8.dp),
                        )
                        // A collapsed section adds nothing below its header. Its item then shrinks
                        // to the header row alone, and the lazy list re-measures it.
                        if (expanded) {
                            // Bullets are plain Text rows drawn in list order, each prefixed with
                            // "- " and followed by 6.dp of bottom padding. An empty bullets list
                            // shows only the header, even when the section is expanded.
                            section.bullets.forEach { bullet ->
                                Text(
                                    "- $bullet",
                                    fontFamily = mono,
                                    modifier = Modifier.padding(bottom = 6.dp),
                                )
                            }
                        }
                    }
                }
                // CLOSE sits right-aligned below the list. It calls the same onDismiss as a back
                // press or an outside tap, so every way of closing goes through the caller's
                // single handler.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.End),
                ) {
                    // The label uses the same bold monospace style and terminalGreen color as the
                    // theme's accent headers, so the button matches the first section's title.
                    Text(
                        "CLOSE",
                        color = terminalGreen,
                        fontWeight = FontWeight.Bold,
                        fontFamily = mono,
                    )
                }
            }
        }
    }
}
