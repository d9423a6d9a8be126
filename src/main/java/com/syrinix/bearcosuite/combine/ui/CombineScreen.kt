/*
 * Renders the wallet-combining screen from the uiState of CombineViewModel and sends every user
 * action back to that model. State flows one way: the collected state drives what is drawn, and
 * buttons call model methods such as combine, updatePrices, removeAddress or addAddressFromInput,
 * whose updated state causes recomposition. Three pieces of state live only in this composable:
 * the holding whose price-chart dialog is open, whether the tractor animation is showing, and
 * whether the add-address panel is expanded. Once a result exists, it is shared by the totals
 * card, wallet chips, donut, error list, holdings list and CSV export.
 */
package com.syrinix.bearcosuite.combine.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrinix.bearcosuite.chart.ui.PriceChartCard
import com.syrinix.bearcosuite.combine.model.Holding
import com.syrinix.bearcosuite.combine.model.HoldingCategory
import com.syrinix.bearcosuite.combine.ui.components.CurrencyToggleRow
import com.syrinix.bearcosuite.combine.ui.components.HoldingRow
import com.syrinix.bearcosuite.combine.ui.components.PortfolioDonut
import com.syrinix.bearcosuite.combine.ui.components.PortfolioLineChart
import com.syrinix.bearcosuite.combine.ui.components.TractorPlowingScene
import com.syrinix.bearcosuite.combine.util.CsvExporter
import com.syrinix.bearcosuite.combine.viewmodel.CombineViewModel
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.dca.ui.components.GradientCard
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.ui.AddressBookButton
import com.syrinix.bearcosuite.ui.theme.TerminalCardBg2
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright
import com.syrinix.bearcosuite.ui.theme.TerminalOrange
import com.syrinix.bearcosuite.ui.theme.TerminalRed
import com.syrinix.bearcosuite.ui.theme.TerminalText
import java.math.BigDecimal

@OptIn(ExperimentalLayoutApi::class)
@androidx.compose.runtime.Composable
fun CombineScreen(modifier: Modifier = Modifier, model: CombineViewModel = viewModel()) {
    val context = LocalContext.current
    // The State object is kept as well as its delegated value so it can be handed as-is to the
    // gradient-card content and the combine button content, which read it themselves.
    val stateHolder = model.uiState.collectAsState()
    val state by stateHolder
    val showUsd = state.showUsd
    // A non-null value opens the chart dialog below; both dismissing and the Close button reset it
    // to null.
    var chartHolding by remember { mutableStateOf<Holding?>(null) }
    // Copied into a local val because a delegated var cannot be smart-cast to non-null.
    val h = chartHolding
    if (h != null) {
        AlertDialog(
            onDismissRequest = { chartHolding = null },
            confirmButton = {
                TextButton(onClick = { chartHolding = null }) {
                    Text("Close")
                }
            },
            text = {
                PriceChartCard(
                    token = Token(h.name, h.issuer, h.currency),
                    key = "combine-chart",
                    showHeader = false
                )
            }
        )
    }
    // The system "create document" picker returns a null uri when the user cancels, in which case
    // nothing is written.
    val csvLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("text/csv")
    ) { uri ->
        val result = state.result
        if (uri != null && result != null) {
            CsvExporter.writeTo(context, uri, result)
        }
    }

    androidx.compose.foundation.layout.Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(androidx.compose.foundation.rememberScrollState())
            .padding(16.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)
    ) {
        // The tractor animation is shown on entry and again whenever a combine starts;
        // it only hides itself once no combine is running.
        var tractorVisible by remember { mutableStateOf(true) }
        // The effect reruns whenever isCombining changes, but only the switch to true forces the
        // scene back on; the switch to false leaves hiding to the scene's own callback.
        LaunchedEffect(state.isCombining) {
            if (state.isCombining) {
                tractorVisible = true
            }
        }
        if (tractorVisible) {
            TractorPlowingScene {
                if (!state.isCombining) {
                    tractorVisible = false
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                androidx.compose.material3.Text(
                    text = "COMBINE WALLET",
                    style = MaterialTheme.typography.headlineSmall,
                    color = TerminalGreen,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace
                )
                androidx.compose.material3.Text(
                    text = "Multi-wallet value aggregator",
                    style = MaterialTheme.typography.bodySmall,
                    color = TerminalGreenBright,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace
                )
            }

            // Flipping the currency in the model changes showUsd, which is passed to the totals
            // card, donut, line chart and every holding row.
            CurrencyToggleRow(
                showUsd = showUsd,
                onToggle = { model.toggleCurrencyDisplay() }
            )
        }

        val result = state.result
        val totals = result?.totals
        GradientCard {
            CombineScreenGradientCardContent(totals, result, showUsd, stateHolder).Content()
        }

        // Collecting the address book means chip labels update as soon as a saved name is added or
        // changed.
        val book by AddressBook.entries.collectAsState()
        // The initial value is computed once, at first composition, because remember has no key.
        // The panel starts open only when there are no wallets, and later changes to the address
        // list neither open nor close it.
        val addOpenState = remember { mutableStateOf(state.addresses.isEmpty()) }
        var addOpen by addOpenState
        DcaCard {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SectionLabel("Wallets (${state.addresses.size})", Modifier.weight(1f))
                // Price updates need an existing result and are blocked while either an update or
                // a combine is running, so the two operations never overlap from this screen.
                TextButton(
                    onClick = { model.updatePrices() },
                    enabled = !state.isUpdatingPrices && !state.isCombining && result != null,
                    contentPadding = PaddingValues(horizontal = 6.dp)
                ) {
                    CombineScreenTextButtonLabel(result).Content()
                }
                TextButton(
                    onClick = { csvLauncher.launch("wallet_value_${System.currentTimeMillis()}.csv") },
                    enabled = result != null,
                    contentPadding = PaddingValues(horizontal = 6.dp)
                ) {
                    CsvLabelText(result)
                }
                TextButton(
                    onClick = { addOpen = !addOpen },
                    contentPadding = PaddingValues(horizontal = 6.dp)
                ) {
                    AddToggleText(addOpenState)
                }
            }
            if (state.addresses.isEmpty()) {
                Text(
                    text = "No wallets yet - paste one or several addresses below.",
                    color = TerminalGreenBright,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace
                )
            } else {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    state.addresses.forEach { address ->
                        // Prefer the address-book name; fall back to a shortened address.
                        val name = book.firstOrNull { it.address == address }?.name?.takeIf { it.isNotBlank() }
                        // Comparing with true turns a missing result or missing error list into
                        // false; a chip turns red only when an error entry's address matches
                        // exactly.
                        val hasError = result?.errors?.any { it.address == address } == true
                        WalletChip(
                            label = name ?: shortAddr(address),
                            isError = hasError,
                            onRemove = { model.removeAddress(address) }
                        )
                    }
                }
            }
            if (addOpen) {
                Spacer(Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The keyboard's Done action and the ADD button both call addAddressFromInput,
                    // so the two ways of submitting behave the same.
                    OutlinedTextField(
                        value = state.newAddressInput,
                        onValueChange = AddressInputChanged(model),
                        modifier = Modifier.weight(1f),
                        textStyle = MaterialTheme.typography.bodySmall.copy(
                            color = TerminalText,
                            fontFamily = FontFamily.Monospace
                        ),
                        placeholder = {
                            Text(
                                text = "Paste wallet address(es)",
                                fontSize = 11.sp,
                                fontFamily = FontFamily.Monospace
                            )
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { model.addAddressFromInput() }),
                        singleLine = true
                    )
                    // A picked address is appended on a new line after any existing input.
                    AddressBookButton({ address, _ ->
                        model.onNewAddressInputChanged(
                            if (state.newAddressInput.isNotBlank()) {
                                // trimEnd drops trailing spaces and newlines before joining, so no
                                // blank line is left between entries; for example "abc \n" plus a
                                // picked "xyz" becomes "abc\nxyz".
                                state.newAddressInput.trimEnd() + "\n" + address
                            } else {
                                address
                            }
                        )
                    })
                    // Disabled while the input is blank or whitespace-only, so an empty submit
                    // cannot be sent from this button.
                    Button(
                        onClick = { model.addAddressFromInput() },
                        enabled = state.newAddressInput.isNotBlank(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = TerminalGreen,
                            contentColor = Color.Black
                        )
                    ) {
                        Text("ADD", fontFamily = FontFamily.Monospace)
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            // A combine needs at least one address and is blocked while a combine or a price
            // update is already running.
            Button(
                onClick = { model.combine() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.isCombining && !state.isUpdatingPrices && state.addresses.isNotEmpty(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = TerminalGreen,
                    contentColor = Color.Black
                )
            ) {
                CombineButtonContent(stateHolder)
            }
            if (state.isCombining) {
                Text(
                    text = "Reading every wallet's trustlines from the ledger and pricing each holding - a big portfolio can take several minutes.",
                    color = TerminalOrange,
                    fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
            // Nothing is shown for a blank message; a non-blank one is drawn red when isError is
            // set and green otherwise.
            if (state.statusMessage.isNotBlank()) {
                Text(
                    text = state.statusMessage,
                    color = if (state.isError) TerminalRed else TerminalGreenBright,
                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                    fontFamily = FontFamily.Monospace
                )
            }
        }

        // If totals were missing, the donut would receive a grand total of zero rather than null.
        if (result != null && result.rows.isNotEmpty()) {
            DcaCard {
                SectionLabel("Breakdown by XRP value")
                PortfolioDonut(result.rows, totals?.grandTotalXrp ?: BigDecimal.ZERO, showUsd)
            }
        }

        // The line chart needs at least two history entries, since one point cannot form a line.
        if (state.history.size >= 2) {
            DcaCard {
                SectionLabel("Value over time")
                PortfolioLineChart(state.history, showUsd)
            }
        }

        // isNullOrEmpty covers both a null result and an empty error list, so the card appears
        // only when at least one error exists.
        if (!result?.errors.isNullOrEmpty()) {
            DcaCard {
                SectionLabel("Wallet errors", color = TerminalRed)
                // The not-null assertion relies on the check just above, which already excluded a
                // null result.
                result!!.errors.forEach { e ->
                    Text(
                        text = "${e.address}: ${e.message}",
                        color = TerminalRed,
                        fontSize = MaterialTheme.typography.labelSmall.fontSize,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }
        }

        if (result != null) {
            SectionLabel("Holdings - ranked by value")
            // Rows are drawn in the order the result holds them; this screen does no sorting of
            // its own.
            result.rows.forEach { holding ->
                // Only issued tokens have a price chart to open.
                val chartable = holding.category == HoldingCategory.TOKEN && holding.issuer.isNotBlank()
                HoldingRow(
                    holding,
                    showUsd,
                    onClick = if (chartable) {
                        { chartHolding = holding }
                    } else {
                        // Passing null rather than an empty lambda gives the row no click handler
                        // at all.
                        null
                    }
                )
            }
        }

        // Trailing space keeps the last holding row clear of the bottom edge when scrolled to the
        // end.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Draws a pill-shaped chip holding a wallet label and a remove button. A 50 percent corner radius
 * fully rounds both ends. In the error state, the border, label and icon all turn red. The border
 * is drawn at half opacity of the same colour the icon uses, and the close button's description
 * includes the label so each chip's button can be told apart.
 */
@androidx.compose.runtime.Composable
private fun WalletChip(label: String, isError: Boolean, onRemove: () -> Unit) {
    val borderColor = if (isError) TerminalRed else TerminalGreenBright
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .clip(androidx.compose.foundation.shape.RoundedCornerShape(50))
            .background(TerminalCardBg2)
            .border(
                1.dp,
                borderColor.copy(alpha = 0.5f),
                androidx.compose.foundation.shape.RoundedCornerShape(50)
            )
            .padding(start = 10.dp, end = 2.dp, top = 2.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.material3.Text(
            text = label,
            color = if (isError) TerminalRed else TerminalText,
            fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
            fontSize = 11.sp,
            maxLines = 1
        )
        androidx.compose.material3.IconButton(
            onClick = onRemove,
            modifier = Modifier.size(24.dp)
        ) {
            androidx.compose.material3.Icon(
                androidx.compose.material.icons.Icons.Default.Close,
                contentDescription = "Remove $label",
                modifier = Modifier.size(14.dp),
                tint = borderColor
            )
        }
    }
}

/**
 * Strings longer than 13 characters become the first 5, an ellipsis and the last 4, so a
 * 16-character "abcdefghijklmnop" shows as "abcde…mnop"; strings of 13 or fewer characters are
 * returned unchanged.
 */
private fun shortAddr(a: String): String =
    if (a.length > 13) a.take(5) + "…" + a.takeLast(4) else a
