/*
 * Lays out the body of a dialog for setting up a DCA (repeated buy or sell) on one token.
 * TokenDcaDialogContent builds a scrolling column with a title row and two DcaCard panels. The
 * first panel is filled by TokenDcaDialogTokenCard and the second by TokenDcaCardContent. Neither
 * class keeps state of its own: every value it reads or writes is a State or MutableState handed
 * in by the caller. So when the token card changes `selected` or `side`, the order card and both
 * borders recompose from the same objects.
 */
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.TokenPickerField
import com.syrinix.bearcosuite.dca.ui.components.CoinInfoCard
import com.syrinix.bearcosuite.dca.ui.components.HintHeader
import com.syrinix.bearcosuite.market.ui.HoldersScreen
import com.syrinix.bearcosuite.market.ui.LiquidityScreen
import com.syrinix.bearcosuite.market.ui.TradesScreen
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalRed

import java.math.BigDecimal
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.ui.theme.terminalAccentDim
import kotlinx.coroutines.CoroutineScope

/** Token picker, buy/sell chips and, when a chart token is set, its coin info card. */
internal class TokenDcaDialogTokenCard(
    private val chartToken: Token?,
    private val tokens: List<Token>,
    private val selected: MutableState<Token>,
    private val side: MutableState<String>,
    private val isXrpToken: Boolean,
    private val xrpBalance: State<BigDecimal?>,
    private val tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
) {

    /**
     * Called with the enclosing DcaCard's column receiver. It draws the hint, then the picker row,
     * then the chart section only when chartToken is non-null. It reports changes only by writing
     * to the hoisted `selected` and `side` states.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        HintHeader(
            "Token & direction",
            "Pick the coin to trade. Buy spends XRP to get it; Sell turns it back into XRP. " +
                "BIG TEN buys ten tokens at once; BREAKOUT WATCH buys the list set by Firefinder.",
        )

        // weight(1f) gives the picker all width the two chips and spacers leave over, so the chips
        // keep their natural size.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Choosing a token replaces `selected.value`, which the parent also passes to the
            // order card, so both cards switch together.
            TokenPickerField(
                label = "Token",
                tokens = tokens,
                selected = selected.value,
                onSelect = { selected.value = it },
                compact = true,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(8.dp))
            // `side` is a plain string compared exactly. A value other than "buy" or "sell" leaves
            // both chips unselected.
            FilterChip(
                selected = side.value == "buy",
                onClick = { side.value = "buy" },
                label = { Text("Buy") },
                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = terminalGreen, selectedLabelColor = Color.Black),
            )
            Spacer(Modifier.width(6.dp))
            // Green for buy and red for sell match the border colour the parent picks for this
            // card from the same `side` value.
            FilterChip(
                selected = side.value == "sell",
                onClick = { side.value = "sell" },
                label = { Text("Sell") },
                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = terminalRed, selectedLabelColor = Color.Black),
            )
        }

        // The card only appears while a chart token is set. When the dialog's own token is XRP,
        // held is null.
        if (chartToken != null) {
            // Remembered inside the chartToken branch. If chartToken becomes null the flag leaves
            // composition, and it starts again at false when the section returns.
            val holdersOpen = remember { mutableStateOf(false) }
            CoinInfoCard(
                token = chartToken,
                held = if (!isXrpToken) {
                    // Shows the balance from balanceFor for the selected token, not for
                    // chartToken. stripTrailingZeros plus toPlainString turns 12.5000 into "12.5"
                    // and 1E+3 into "1000".
                    balanceFor(xrpBalance, tokenBalances, selected.value)
                        .stripTrailingZeros().toPlainString()
                } else null,
                onHoldersClick = { holdersOpen.value = true },
            )
            // The pool and trades sheets each have their own open flag, so more than one sheet's
            // flag can be true at a time.
            val poolOpen = remember { mutableStateOf(false) }
            val tradesOpen = remember { mutableStateOf(false) }
            // SpaceEvenly spreads the two link buttons across the full card width.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                TextButton(onClick = { poolOpen.value = true }) { Text("POOL ›", color = terminalGreen) }
                TextButton(onClick = { tradesOpen.value = true }) { Text("TRADES ›", color = terminalGreen) }
            }
            // The three sheets name the wallet they are opened for and the address book's entries.
            val me = AppState.wallet.value?.classicAddress.orEmpty()
            // associate keeps the last pair for a repeated key, so if two address book entries
            // share an address, the later name is shown.
            val names = AddressBook.entries.value.associate { it.address to it.name }
            // Each sheet is composed only while its flag is true, and its onDismiss clears that
            // flag to remove it.
            if (holdersOpen.value) HoldersScreen(chartToken, me, names, onDismiss = { holdersOpen.value = false })
            // The pool sheet receives the current wallet and client as they stand, either may be
            // null. It also gets the XRP balance and the chart token's balance, not the picker
            // selection's.
            if (poolOpen.value) LiquidityScreen(chartToken, AppState.wallet.value, AppState.client.value, xrpBalance.value,
                balanceFor(xrpBalance, tokenBalances, chartToken), names, onDismiss = { poolOpen.value = false })
            // The trades sheet receives the same wallet address and name map as the holders sheet.
            if (tradesOpen.value) TradesScreen(chartToken, me, names, onDismiss = { tradesOpen.value = false })
        }
    }
}

/**
 * Holds everything the dialog needs as constructor values and passes it through to the two cards.
 * It owns no state and keeps nothing between recompositions beyond what these references point to.
 */
internal class TokenDcaDialogContent(
    private val preset: Token,
    private val onDismiss: () -> Unit,
    private val side: MutableState<String>,
    private val chartToken: Token?,
    private val tokens: List<Token>,
    private val selected: MutableState<Token>,
    private val isXrpToken: Boolean,
    private val xrpBalance: State<BigDecimal?>,
    private val tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
    private val buyingXrpWithRlusd: Boolean,
    private val dcaJobs: State<List<DcaJob>>,
    private val availableXrp: BigDecimal?,
    private val amountText: MutableState<String>,
    private val amountPct: MutableState<Float>,
    private val sellPriceXrp: MutableState<BigDecimal?>,
    private val minutes: MutableState<Float>,
    private val days: MutableState<Float>,
    private val hours: MutableState<Float>,
    private val tradesText: MutableState<String>,
    private val tradesSlider: MutableState<Float>,
    private val slippageText: MutableState<String>,
    private val runningOnOtherAccount: Boolean,
    private val activeAccountId: State<String?>,
    private val wallet: State<XrplWallet?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onStarted: () -> Unit,
    private val message: MutableState<String>
) {
    /**
     * A plain function, not an operator, so the caller invokes it by name. It draws the title row,
     * then the token card, then the order card.
     */
    @Composable
    fun invoke() {
        // Padding is applied before verticalScroll, so the 10dp inset stays fixed and only the
        // content inside it scrolls when the order card is taller than the dialog.
        val modifier = Modifier
            .padding(10.dp)
            .verticalScroll(rememberScrollState())
        // spacedBy(8.dp) puts equal gaps between the title row and both cards.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // 1. DEFINE THE ROW
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // 2. TITLE
                Text(
                    text = "DCA - " + preset.name.removePrefix("$"),
                    modifier = Modifier.weight(1f),
                    color = terminalGreen,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // 3. CLOSE BUTTON
                TextButton(
                    onClick = onDismiss,
                    content = { Text("Close") }
                )
            }
            // Two-argument PaddingValues is horizontal then vertical: 12dp at the sides, 6dp top
            // and bottom.
            val tokenCardPadding = PaddingValues(12.dp, 6.dp)
            // Only "sell" gives red. Any other side value, including "buy", gives green.
            val tokenCardBorder = if (side.value == "sell") terminalRed else terminalGreen
            // A fresh TokenDcaDialogTokenCard is built on each recomposition. It only holds
            // references to the caller's states, so no selection is lost by rebuilding it.
            DcaCard(
                contentPadding = tokenCardPadding,
                borderColor = tokenCardBorder,
                content = {
                    TokenDcaDialogTokenCard(
                        chartToken,
                        tokens,
                        selected,
                        side,
                        isXrpToken,
                        xrpBalance,
                        tokenBalances
                    ).invoke(this)
                }
            )
            // Same insets as the token card, so the two panels line up.
            val orderCardPadding  = PaddingValues(12.dp, 6.dp)
            // Buy/sell accent used inside the order card
            val accentColor = if (side.value == "sell") terminalRed else terminalGreen
            // The order card's border stays dim whatever the side. The side shows instead through
            // accentColor inside the card.
            val orderCardBorder = terminalAccentDim
            // The arguments are positional, so their order must match TokenDcaCardContent's
            // parameter list. Swapping two of the same type, such as minutes and days, would still
            // compile. It receives the same onDismiss and message state as this dialog.
            DcaCard(
                contentPadding = orderCardPadding,
                borderColor = orderCardBorder,
                content = {
                    TokenDcaCardContent(
                        buyingXrpWithRlusd,
                        isXrpToken,
                        xrpBalance,
                        tokenBalances,
                        dcaJobs,
                        availableXrp,
                        selected,
                        accentColor,
                        side,
                        amountText,
                        amountPct,
                        sellPriceXrp,
                        minutes,
                        days,
                        hours,
                        tradesText,
                        tradesSlider,
                        slippageText,
                        runningOnOtherAccount,
                        activeAccountId,
                        wallet,
                        scope,
                        context,
                        onStarted,
                        onDismiss,
                        message
                    ).invoke(this)
                }
            )
        }
    }

}
