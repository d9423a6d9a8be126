/*
 * Builds the app's top-level screen: a bottom bar of four tabs over a body that shows the screen
 * for the selected tab. Two remembered values drive it, the selected tab and an add-account flag.
 * Tab clicks and screen callbacks only change these values, and recomposition swaps what is shown.
 * While the flag is set, the add-account screen takes the scaffold's place, and clearing the flag
 * through onDone brings back the tab that was selected before.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalPanelBg

@Composable
fun MainScaffold() {
    // Starts on the DCA tab; remember keeps the choice across recompositions, but not across
    // configuration changes, since this is not rememberSaveable.
    var tab by remember { mutableStateOf(Tab.DCA) }
    // Set by the wallet and settings screens' add-account callbacks and cleared only by
    // AddAccountScreen's onDone.
    var addingAccount by remember { mutableStateOf(false) }

    if (addingAccount) {
        // The add-account flow replaces the whole scaffold until it is closed.
        AddAccountScreen(onDone = { addingAccount = false })
        // Both values were remembered above this return, so the selected tab survives the detour
        // and is shown again once the flag clears.
        return
    }

    Scaffold(
        bottomBar = {
            NavigationBar(
                containerColor = terminalPanelBg,
            ) {
                // Each item is selected when tab equals its value and selects that value on click;
                // all four share the color set from navColors. The RECEIPTS item maps to
                // Tab.WALLET.
                NavigationBarItem(
                    selected = tab == Tab.DCA,
                    onClick = { tab = Tab.DCA },
                    icon = { Icon(Icons.Filled.AccountBalanceWallet, contentDescription = "Dollar Cost Average") },
                    label = { Text("DCA") },
                    colors = navColors(),
                )
                NavigationBarItem(
                    selected = tab == Tab.WALLET,
                    onClick = { tab = Tab.WALLET },
                    icon = { Icon(Icons.Filled.Receipt, contentDescription = "Receipts") },
                    label = { Text("RECEIPTS") },
                    colors = navColors(),
                )
                NavigationBarItem(
                    selected = tab == Tab.HISTORY,
                    onClick = { tab = Tab.HISTORY },
                    icon = { Icon(Icons.Filled.History, contentDescription = "History") },
                    label = { Text("HISTORY") },
                    colors = navColors(),
                )
                NavigationBarItem(
                    selected = tab == Tab.SETTINGS,
                    onClick = { tab = Tab.SETTINGS },
                    icon = { Icon(Icons.Filled.Settings, contentDescription = "Settings") },
                    label = { Text("SETTINGS") },
                    colors = navColors(),
                )
            }
        },
        containerColor = terminalBg,
    ) { padding ->
        val mod = Modifier.padding(padding)
        // Only the screen for the current tab is composed, and each one gets the scaffold's inner
        // padding so its content is not hidden under the bottom bar.
        when (tab) {
            // These lambdas write the same state the bottom bar uses, so jumping to DCA from here
            // also moves the bar's selection.
            Tab.WALLET -> WalletDashboardScreen(
                modifier = mod,
                onOpenDca = { tab = Tab.DCA },
                onAddAccount = { addingAccount = true },
            )
            // The history callback switches tabs exactly as tapping HISTORY would.
            Tab.DCA -> DcaScreen(modifier = mod, onOpenHistory = { tab = Tab.HISTORY })
            Tab.HISTORY -> HistoryScreen(modifier = mod)
            // Settings opens the add-account flow by setting the same flag as the wallet screen.
            Tab.SETTINGS -> SettingsScreen(modifier = mod, onAddAccount = { addingAccount = true })
        }
    }
}

/**
 * Selected items use full terminalGreen with a 15% alpha indicator behind the icon, and unselected
 * icons and text use terminalGreenBright at half alpha, so inactive items look dimmer.
 */
@Composable
private fun navColors() = NavigationBarItemDefaults.colors(
    selectedIconColor = terminalGreen,
    selectedTextColor = terminalGreen,
    indicatorColor = terminalGreen.copy(alpha = 0.15f),
    unselectedIconColor = terminalGreenBright.copy(alpha = 0.5f),
    unselectedTextColor = terminalGreenBright.copy(alpha = 0.5f),
)
