/*
 * Switches the Tool Trailer tab between the tool list and the picked tool's screen, with one Tool
 * value as its only state. Picking a tool in HomeScreen sets that value. The header arrow and the
 * system Back both reset it to HOME, which brings the list back.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.bot.ui.DipBotScreen
import com.syrinix.bearcosuite.nft.ui.NftScreen
import com.syrinix.bearcosuite.ui.theme.terminalGreen

/**
 * The Tool Trailer tab: the tool list ([HomeScreen]) and, once a tool is picked, its screen under
 * a header whose arrow (or the system Back) returns to the list.
 */
@Composable
fun ToolTrailerScreen() {
    // Held with rememberSaveable, so the open tool is restored with saved instance state instead
    // of falling back to the list.
    var tool by rememberSaveable { mutableStateOf(Tool.HOME) }
    // HOME returns before the BackHandler below, so on the list Back is not caught here.
    if (tool == Tool.HOME) {
        HomeScreen(onSelect = { tool = it })
        return
    }
    // Registered only while a tool is open, so Back returns to the list instead of leaving the
    // tab.
    BackHandler { tool = Tool.HOME }
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { tool = Tool.HOME }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = terminalGreen)
            }
            Text(
                tool.title.uppercase(),
                color = terminalGreen, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
            )
        }
        // Weight 1 gives the tool screen all the height left under the header.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when (tool) {
                Tool.DIP_BOT -> DipBotScreen()
                Tool.KEY_PAIR_SEED -> KeyPairSeedScreen()
                Tool.KEY_PAIR_FILE -> KeyPairFileScreen()
                // Both vanity tools share one screen; only saveToFile differs.
                Tool.VANITY_SEED -> VanityWalletScreen(saveToFile = false)
                Tool.VANITY_FILE -> VanityWalletScreen(saveToFile = true)
                Tool.RESTORE_SEED -> RestoreSeedScreen()
                Tool.SET_TRUSTLINE -> SetTrustlineScreen()
                Tool.REMOVE_TRUSTLINE -> RemoveTrustlineScreen()
                Tool.ADDRESS_CONVERTER -> AddressConverterScreen()
                Tool.CURRENCY_CODE -> CurrencyCodeScreen()
                Tool.NFTS -> NftScreen()
                Tool.CHECK_AMM -> CheckAmmScreen()
                Tool.CHECK_ISSUER -> CheckIssuerScreen()
                Tool.FEE_RESERVE -> FeeReserveScreen()
                // Present only to cover every Tool value. The early return for HOME means this
                // branch never runs.
                Tool.HOME -> Unit
            }
        }
    }
}
