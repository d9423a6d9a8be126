/*
 * Shows a two-tab screen that switches between LookoutScreen and FireScreen, with both tabs
 * sharing one FireViewModel. The selected tab index lives in saveable state, so a toggle from
 * TierTab changes which screen the weighted Box below renders. LOOKOUT gets the collected UI state
 * and a callback that forces a refresh. FIREFINDER gets the view model itself. In landscape with
 * LOOKOUT selected, the tab row is left out, so tabs can only be switched after the orientation
 * changes.
 */
package com.syrinix.bearcosuite.fire.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.syrinix.bearcosuite.fire.viewmodel.FireViewModel
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/**
 * Top-level tab host for the FIRE-related screens, with the tier tabs shown
 * above the selected screen. Tabs:
 *   - LOOKOUT — the LookoutScreen.
 *   - FIREFINDER — the FireScreen.
 */
@Composable
fun FireHubScreen() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so both tabs and
    // recompositions reuse the same FireViewModel.
    val viewModel: FireViewModel = viewModel()
    // Collecting here recomposes the hub on every uiState emission, although only LookoutScreen
    // reads the value.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the index through rotation; 0 means LOOKOUT and 1 means FIREFINDER.
    var selectedTab by rememberSaveable { mutableStateOf(0) }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(terminalBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Hide tier tabs in landscape on LOOKOUT; keep them visible on FIREFINDER.
        if (!isLandscape || selectedTab != 0) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                TierTab(
                    label = "LOOKOUT",
                    selected = selectedTab == 0,
                    onClick = { selectedTab = 0 },
                )
                TierTab(
                    label = "FIREFINDER",
                    selected = selectedTab == 1,
                    onClick = { selectedTab = 1 },
                )
            }
        }

        // weight(1f) gives this Box all height left after the tab row, or the full column height
        // when the row is hidden.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Any index other than 0 falls to FireScreen, so only 0 selects LOOKOUT.
            when (selectedTab) {
                0 -> LookoutScreen(
                    uiState = uiState,
                    onRefresh = { viewModel.refresh(forceRefresh = true) },
                )
                else -> FireScreen(viewModel = viewModel)
            }
        }
    }
}

/**
 * Draws one rounded tab: when selected, a green fill with black text and a green border; otherwise
 * a background-coloured fill with bright green text and the card border colour.
 */
@Composable
private fun TierTab(label: String, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(8.dp)
    val bg = if (selected) terminalGreen else terminalBg
    val txt = if (selected) Color.Black else terminalGreenBright
    // Clipping before background keeps the fill inside the rounded corners, and clickable before
    // padding makes the padded area part of the tap target.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(bg)
            .border(1.dp, if (selected) terminalGreen else terminalCardBorder, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 9.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = label, color = txt, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    }
}
