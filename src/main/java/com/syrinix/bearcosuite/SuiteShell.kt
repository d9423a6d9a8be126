/*
 * Hosts the whole UI from two saveable values: the current section and whether the module tiles
 * are open. The section changes through a tile pick or through DeepLinkState.pendingSection, which
 * the shell applies and then clears; each change is also reported to Telemetry as a screen. The
 * layout stacks the status line, update banner and section screen in a column, floats the Superkey
 * over the bottom-right corner, shows the tile grid while it is open, and draws the app-wide
 * overlays and dialogs last so they sit above everything else.
 */
package com.syrinix.bearcosuite

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.bot.ui.DipBotEntryApprovalDialog
import com.syrinix.bearcosuite.combine.ui.CombineScreen
import com.syrinix.bearcosuite.dca.ui.MainScaffold
import com.syrinix.bearcosuite.launches.ui.LaunchesScreen
import com.syrinix.bearcosuite.tools.ui.ToolTrailerScreen
import com.syrinix.bearcosuite.tools.ui.WalletInspectorScreen
import com.syrinix.bearcosuite.fire.ui.FireHubScreen
import com.syrinix.bearcosuite.supersync.ui.SuperSyncScreen
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.telemetry.Telemetry
import com.syrinix.bearcosuite.ui.DcaStartedFlash
import com.syrinix.bearcosuite.ui.IntroOverlay
import com.syrinix.bearcosuite.ui.InterruptedDcaDialog
import com.syrinix.bearcosuite.ui.ReceiveVerifyOverlay
import com.syrinix.bearcosuite.ui.theme.terminalText
import com.syrinix.bearcosuite.update.ForcedUpdateOverlay
import com.syrinix.bearcosuite.update.UpdateBanner

/** The app's root: the current section, the Superkey with its module tiles, and what lies above them. */
@Composable
fun SuiteShell() {
    // rememberSaveable keeps both values across configuration changes such as rotation; an enum
    // value can be saved as it is because enums are Serializable.
    var section by rememberSaveable { mutableStateOf(SuiteSection.DCA) }
    var tilesOpen by rememberSaveable { mutableStateOf(false) }

    val pending by DeepLinkState.pendingSection.collectAsState()
    // Keyed on the pending value, so the effect reruns for each new request: it applies the
    // section, closes the tiles and resets the flow to null so the request is not applied twice.
    // Because the value passes through null, asking for the same section twice in a row still
    // triggers both times; the rerun with null does nothing.
    LaunchedEffect(pending) {
        pending?.let { section = it; tilesOpen = false; DeepLinkState.pendingSection.value = null }
    }
    // Fires once per distinct section, including DCA on the first composition; picking the section
    // that is already shown does not change the key, so nothing is reported.
    LaunchedEffect(section) { Telemetry.screen(section.name) }

    Box(Modifier.fillMaxSize().background(terminalBg)) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            StatusLine(section)
            UpdateBanner()
            // weight(1f) gives the section screen only the height left after the status line and
            // the banner, so those two are never pushed off screen.
            Box(Modifier.weight(1f).fillMaxWidth()) { SectionContent(section) }
        }

        // The Superkey is a fixed 110 × 52 dp box lifted 88 dp above the navigation bar;
        // ConduitKey fills it, so the coupling lands at 76.4 % of 110 dp, about 84 dp from the
        // box's left edge. A tap toggles the tiles.
        Box(
            Modifier
                .align(Alignment.BottomEnd)
                .navigationBarsPadding()
                .padding(end = 16.dp, bottom = 88.dp)
                .size(width = 110.dp, height = 52.dp)
                .semantics { contentDescription = "Superkey" }
                .clickable { tilesOpen = !tilesOpen }
        ) { ConduitKey() }

        if (tilesOpen) {
            // BackHandler exists only while the tiles show, so Back closes them first and
            // otherwise goes to whatever handles Back below.
            BackHandler { tilesOpen = false }
            ModuleTiles(current = section, onDismiss = { tilesOpen = false }) { section = it; tilesOpen = false }
        }

        // Drawn after the tiles inside the same Box, so these stack above both the section screen
        // and the tile grid; ForcedUpdateOverlay, drawn last, is on top.
        ReceiveVerifyOverlay()
        DcaStartedFlash()
        InterruptedDcaDialog()
        DipBotEntryApprovalDialog()
        IntroOverlay()
        ForcedUpdateOverlay()
    }
}

/** The section's module screen. */
@Composable
private fun SectionContent(section: SuiteSection) {
    // Only the chosen section's screen is in composition; switching away disposes the previous
    // screen and any state it only remembered locally.
    when (section) {
        SuiteSection.DCA -> MainScaffold()
        SuiteSection.FIRE -> FireHubScreen()
        SuiteSection.COMBINE -> CombineScreen()
        SuiteSection.SCOPE -> WalletInspectorScreen()
        SuiteSection.TOOLS -> ToolTrailerScreen()
        SuiteSection.LAUNCHES -> LaunchesScreen()
        SuiteSection.SUPERSYNC -> SuperSyncScreen()
        else -> Text(section.title, Modifier.padding(16.dp), color = terminalText, fontFamily = FontFamily.Monospace)
    }
}

/** One line at the top: the module and the node that last answered. */
@Composable
private fun StatusLine(section: SuiteSection) {
    val node by NodeStatus.status.collectAsState()
    // With SCOPE and a status of node "node-a", ledger "100" the line reads "SCOPE  ·  node-a
    // #100"; a null ledger drops the "#" part, and before any node reports only the title shows.
    val text = buildString {
        append(section.title.uppercase())
        node?.let { append("  ·  ${it.node}"); it.ledger?.let { l -> append(" #$l") } }
    }
    Text(
        text,
        Modifier.fillMaxWidth().testTag("status_line").padding(horizontal = 12.dp, vertical = 4.dp),
        color = terminalGreenBright,
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
    )
}

/** The module tiles the Superkey slides up; a tap outside closes them. */
@Composable
private fun ModuleTiles(current: SuiteSection, onDismiss: () -> Unit, onPick: (SuiteSection) -> Unit) {
    // A full-screen scrim: its click uses no indication, so a tap outside the tiles closes them
    // without a ripple. A tile's own clickable consumes its tap, so it never reaches onDismiss.
    Box(
        Modifier
            .fillMaxSize()
            .background(terminalBg.copy(alpha = 0.7f))
            .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onDismiss)
    ) {
        // The 150 dp bottom padding keeps the grid clear of the Superkey, which sits 88 dp up and
        // is 52 dp tall (140 dp). The scrim covers the key, so tapping it hits the scrim and
        // closes the tiles.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(12.dp, 12.dp, 12.dp, 150.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Tiles follow the enum's declaration order, two per row, so the seven sections fill
            // three rows and leave one tile alone in a fourth. The current section gets a 25 %
            // tint of its own colour, and each tile is tagged "tile_" plus the enum name, e.g.
            // "tile_DCA".
            items(SuiteSection.entries) { s ->
                Text(
                    s.title,
                    Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (s == current) s.color.copy(alpha = 0.25f) else terminalCardBg)
                        .border(1.dp, s.color, RoundedCornerShape(12.dp))
                        .testTag("tile_${s.name}")
                        .clickable { onPick(s) }
                        .padding(horizontal = 12.dp, vertical = 18.dp),
                    color = s.color,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}
