/*
 * Draws the Lookout header as one lazy list item: a title column beside a refresh button, then a
 * scanning banner while state.isLoading is true, and last a fixed help line. Each instance is
 * built from one FireUiState and an onRefresh callback and holds no state of its own. So the
 * button's enabled flag and the banner both follow the state it was given, and a new state needs a
 * new instance to show.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.fire.ui.components.ScanningBanner
import com.syrinix.bearcosuite.fire.viewmodel.FireUiState
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright
import com.syrinix.bearcosuite.ui.theme.TerminalOrange

/** Header — title, refresh button, and the subtitle (with the scanning banner while loading). */
internal class LookoutHeaderItem(
    private val state: FireUiState,
    private val onRefresh: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Item() {
        // The row is padded 12dp at the top and centres the title column and the button
        // vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives the title column all the width the button leaves free, which pushes
            // the button to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Text(
                        text = "FIREFINDER",
                        color = TerminalOrange,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "LOOKOUT",
                        color = TerminalGreen,
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                },
            )
            // The button is disabled while loading, so no second refresh can start during a scan.
            // Its label is whatever RefreshLabel(state) returns, called with the button's RowScope
            // as receiver.
            Button(
                onClick = onRefresh,
                enabled = state.isLoading.not(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = TerminalGreen,
                    contentColor = Color.Black,
                ),
                content = { RefreshLabel(state)(this) },
            )
        }

        // The banner appears only while loading and sits between the title row and the help text.
        if (state.isLoading) {
            ScanningBanner()
        }

        // The help text has a 4dp gap above it and is shown whether or not a scan is running.
        Text(
            text = "Every token on the Bearco index. Tap a token for its chart and Quick DCA; tap the star to add it to your Favorites.",
            modifier = Modifier.padding(top = 4.dp),
            color = TerminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
