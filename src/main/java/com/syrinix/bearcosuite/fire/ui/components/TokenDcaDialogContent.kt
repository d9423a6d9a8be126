package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.TokenPickerField
import com.syrinix.bearcosuite.dca.ui.components.CoinInfoCard
import com.syrinix.bearcosuite.dca.ui.components.HintHeader
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalRed

import java.math.BigDecimal

/** Token picker, buy/sell chips and, when a chart token is set, its coin info card. */
internal class TokenDcaDialogContent(
    private val chartToken: Token?,
    private val tokens: List<Token>,
    private val selected: MutableState<Token>,
    private val side: MutableState<String>,
    private val isXrpToken: Boolean,
    private val xrpBalance: State<BigDecimal>,
    private val tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
) {

    @Composable
    fun ColumnScope.Content() {
        HintHeader(
            "Token & direction",
            "Pick the coin to trade. Buy spends XRP to get it; Sell turns it back into XRP. " +
                "BIG TEN buys ten tokens at once; BREAKOUT WATCH buys the list set by Firefinder.",
        )

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The picker takes weight(1f), so it fills whatever width the two chips and spacers
            // leave.
            TokenPickerField(
                label = "Token",
                tokens = tokens,
                selected = selected.value,
                onSelected = { selected.value = it },
                compact = true,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(8.dp))
            // Side is a plain string shared with the caller. Both chips compare against the
            // literals "buy" and "sell", so any other value leaves neither chip selected.
            FilterChip(
                selected = side.value == "buy",
                onClick = { side.value = "buy" },
                label = { Text("Buy") },
                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = terminalGreen, selectedLabelColor = Color.Black),
            )
            Spacer(Modifier.width(6.dp))
            FilterChip(
                selected = side.value == "sell",
                onClick = { side.value = "sell" },
                label = { Text("Sell") },
                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = terminalRed, selectedLabelColor = Color.Black),
            )
        }

        // The card only appears while a chart token is set. When the dialog's own token is XRP,
        // fromBalance is null.
        if (chartToken != null) {
            CoinInfoCard(
                token = chartToken,
                fromBalance = if (!isXrpToken) {
                    // stripTrailingZeros alone turns 100 into 1E+2, so toPlainString keeps it as
                    // "100"; 12.5000 shows as "12.5". The balance follows the selected token, not
                    // chartToken.
                    balanceFor(xrpBalance, tokenBalances, selected.value)
                        .stripTrailingZeros().toPlainString()
                } else null,
            )
        }
    }
}
