/*
 * Lays out the FIREFINDER tab as a single LazyColumn built from one snapshot of FireViewModel's
 * uiState. The order is a header with status and a forced refresh, then four ranked card sections,
 * then two watchlist sections. Each card section is built by cards, which pairs the section's
 * tokens with an AppState name flow and its setter. ResetButton collects that flow to caption the
 * current DCA group, and hands the setter the tokens' bare names. The watchlist sections have no
 * Reset button; they show matched tokens by 24h change and list any names the match reports as
 * missing.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.fire.analysis.Lookout
import com.syrinix.bearcosuite.fire.analysis.WatchlistMatch
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.ui.components.BreakoutWatchTokenCard
import com.syrinix.bearcosuite.fire.ui.components.FireTokenCard
import com.syrinix.bearcosuite.fire.ui.components.FreshTokenCard
import com.syrinix.bearcosuite.fire.ui.components.KnockedDownTokenCard
import com.syrinix.bearcosuite.fire.ui.components.ScanningBanner
import com.syrinix.bearcosuite.fire.ui.components.SectionLabel
import com.syrinix.bearcosuite.fire.ui.components.WatchlistTokenCard
import com.syrinix.bearcosuite.fire.viewmodel.FireViewModel
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import kotlinx.coroutines.flow.StateFlow

/**
 * The FIREFINDER tab: the scan's ranked card lists. Each of the four lists has a Reset button
 * that hands its names to the DCA screen's group of the same name.
 */
@Composable
fun FireScreen(viewModel: FireViewModel) {
    // collectAsState recomposes the screen on every new uiState, and every section below reads
    // this one snapshot.
    val state by viewModel.uiState.collectAsState()
    // The rate is read once and passed unchanged to every card; watchlist takes it as a nullable
    // Double.
    val rate = state.usdPerXrp
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The title, status, refresh button and scanning banner form one lazy item, so they scroll
        // as a unit.
        item {
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("FIREFINDER", color = terminalOrange, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.headlineMedium)
                    // The status turns red whenever hasError is set, whatever the status text
                    // says.
                    Text(state.status, color = if (state.hasError) terminalRed else terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                    // The Updated line appears only when lastUpdated is non-null.
                    state.lastUpdated?.let {
                        Text("Updated $it", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                    }
                }
                // The button is disabled while isLoading is true, so a forced refresh cannot be
                // started during a scan already running.
                Button(
                    onClick = { viewModel.refresh(forceRefresh = true) },
                    enabled = !state.isLoading,
                    colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = Color.Black),
                ) { RefreshLabel(state)(this) }
            }
            // The banner sits under the header row, inside the same item, and only while loading.
            if (state.isLoading) ScanningBanner()
        }
        // itemsIndexed gives zero-based indexes, so i + 1 numbers the first card 1. Each section
        // passes the AppState flow it captions and the setter its Reset calls.
        cards("FIRE FIVE", state.topTokens, "Reset FIRE FIVE", AppState.fireFiveNames, AppState::setFireFive) { i, t -> FireTokenCard(i + 1, t, rate) }
        cards("KNOCKED OUT", state.knockedDownTwo, "Reset KNOCKED OUT", AppState.knockedDownTwoNames, AppState::setKnockedDownTwo) { i, t -> KnockedDownTokenCard(i + 1, t, rate) }
        cards("FRESH FOUR", state.freshFour, "Reset FRESH FOUR", AppState.freshFourNames, AppState::setFreshFour) { i, t -> FreshTokenCard(i + 1, t, rate) }
        cards("BREAKOUT WATCH", state.breakoutWatch, "Reset BREAKOUT WATCH", AppState.breakoutWatchNames, AppState::setBreakoutWatch) { i, t -> BreakoutWatchTokenCard(i + 1, t, rate) }
        // The watchlists get no Reset button and no AppState group.
        watchlist("BEAR ESSENTIALS", state.bearEssentials, rate)
        watchlist("UTILITY", state.utility, rate)
    }
}

/** A titled card list with its Reset button; [onReset] gets the tokens' bare names. */
private fun LazyListScope.cards(
    title: String,
    tokens: List<FireToken>,
    resetLabel: String,
    current: StateFlow<List<String>>,
    onReset: (List<String>) -> Unit,
    card: @Composable (Int, FireToken) -> Unit,
) {
    // The label and Reset button share one item, so the button stays attached to its title when
    // scrolling.
    item {
        SectionLabel(title, terminalOrange)
        // Names are recomputed from the current tokens on each composition, so Reset always sends
        // the list on screen.
        ResetButton(resetLabel, tokens.map { it.bareName }, current, onReset)
    }
    // With no tokens, this placeholder is the only row and itemsIndexed adds nothing.
    if (tokens.isEmpty()) item { EmptyLine() }
    itemsIndexed(tokens) { i, t -> card(i, t) }
}

/** A watchlist's matched tokens by their day change, and the names the index doesn't carry. */
private fun LazyListScope.watchlist(title: String, match: WatchlistMatch, rate: Double?) {
    item { SectionLabel(title) }
    if (match.matched.isEmpty()) item { EmptyLine() }
    // When hasPro24h is false, fmtPct gets null instead of pro24h. The colour is still picked from
    // pro24h, green at zero or above.
    itemsIndexed(match.matched) { i, t ->
        WatchlistTokenCard(
            i + 1, t, rate,
            leadLabel = "24H",
            leadValue = Lookout.fmtPct(if (t.hasPro24h) t.pro24h else null),
            leadColor = if (t.pro24h >= 0) terminalGreen else terminalRed,
        )
    }
    // Missing names are joined with commas, for example "Not on the index: A, B", and the line is
    // left out when none are missing.
    if (match.missing.isNotEmpty()) {
        item {
            Text("Not on the index: " + match.missing.joinToString(", "), color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        }
    }
}

/**
 * The caption collects the group AppState holds, independent of the names the button would send.
 * The button is disabled when the section has no tokens, so onReset is never called with an empty
 * list from here. maxLines = 2 cuts off a long group.
 */
@Composable
private fun ResetButton(label: String, names: List<String>, current: StateFlow<List<String>>, onReset: (List<String>) -> Unit) {
    val set by current.collectAsState()
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(
            onClick = { onReset(names) },
            enabled = names.isNotEmpty(),
            modifier = Modifier.height(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = terminalOrange, contentColor = Color.Black),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
        ) { Text(label, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace) }
        Text(
            if (set.isEmpty()) "DCA group not set" else "DCA group: " + set.joinToString(", "),
            color = terminalGreenBright,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
            maxLines = 2,
        )
    }
}

/**
 * This is the shared placeholder for an empty card or watchlist section.
 */
@Composable
private fun EmptyLine() {
    Text("Nothing here right now.", color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
}
