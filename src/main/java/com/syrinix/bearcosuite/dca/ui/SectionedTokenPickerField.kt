/*
 * Lets the user pick a Token from a searchable full-screen list split into a pinned section and a
 * general section. TokenPickerField keeps whether the picker is open and the search text as
 * remembered state. Tokens are filtered by the trimmed query, grouped into titled sections, then
 * flattened into rows. sectionTitleAt maps a row index back to its section so headers can be drawn
 * where the title changes. Tapping a row reports the token through onSelect, closes the picker and
 * clears the search.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import java.math.BigDecimal
import kotlin.math.abs

/**
 * Finds the section title for a flat row index by subtracting each section's size until the index
 * falls inside one. With section sizes 3 and 5, index 4 passes the first section with 1 left, so
 * the second title is returned. An index at or past the total row count returns null.
 */
private fun sectionTitleAt(sections: List<Pair<String, List<Token>>>, index: Int): String? {
    var remaining = index
    for ((title, items) in sections) {
        if (remaining < items.size) return title
        remaining -= items.size
    }
    return null
}

/**
 * Only draws the picker while open is true, so the closed field itself draws nothing here.
 */
@Composable
fun TokenPickerField(
    label: String,
    tokens: List<Token>,
    selected: Token?,
    onSelect: (Token) -> Unit,
    selectedLabel: String,
    highlightFirst: Boolean,
    modifier: Modifier = Modifier,
    accessoryText: (Token) -> String? = { null },
) {
    // The query survives closing by dismiss or back, because only a row tap resets it, so
    // reopening after a dismiss shows the old search.
    var open by remember { mutableStateOf(false) }
    var query by remember { mutableStateOf("") }
    // Supplies every colour the picker uses.
    val chamber = com.syrinix.bearcosuite.dca.ui.LocalRadiation.current
    // A token counts as tracked when accessoryText returns non-null text for it; these tokens feed
    // the pinned section.
    val trackedTokens = remember(tokens, accessoryText) { tokens.filter { accessoryText(it) != null } }
    val searchedTokens =
        remember(tokens, query, accessoryText) {
            // Trimming means a query made only of spaces shows the whole pool.
            val q = query.trim()
            // An empty tokens list falls back to Tokens.USD_SET, so the search always has
            // something to filter.
            val pool = tokens.ifEmpty { Tokens.USD_SET }
            if (q.isEmpty()) {
                pool
            } else {
                pool.filter { token ->
                    token.symbol.contains(q, ignoreCase = true) ||
                        token.name.contains(q, ignoreCase = true) ||
                        token.issuer.contains(q, ignoreCase = true)
                }
            }
        }
    // The pinned section keeps only tracked tokens that also passed the search, so a pinned token
    // appears in both sections. Each section drops repeats by currency and issuer, keeping the
    // first one. Empty sections are removed, and the sections are cut to 12 and 80 rows.
    val sections =
        remember(searchedTokens, trackedTokens, accessoryText) {
            listOf(
                "Pinned live" to trackedTokens.filter { it in searchedTokens },
                "All pools" to searchedTokens,
            )
                .mapNotNull { (title, items) ->
                    items.distinctBy { it.currency + "|" + it.issuer }
                        .takeIf { it.isNotEmpty() }
                        ?.let { title to it.take(if (title == "Pinned live") 12 else 80) }
                }
        }

    // Full-screen picker shown while open.
    if (open) {
        BearcoTheme {
            // Dismissing the dialog and pressing back both just set open to false.
            FullScreenPickerDialog(topWeighted = true, onDismiss = { open = false }) {
                PickerChrome(
                    title = label.uppercase(),
                    selectedLabel = selectedLabel,
                    accent = chamber.accent,
                    muted = chamber.muted,
                    neon = chamber.neon,
                    card = chamber.card,
                    border = chamber.border,
                    onBack = { open = false },
                ) {
                    // Search box that also takes a pasted ticker or issuer; an example
                    // chip fills in that token's issuer.
                    val clipboard = androidx.compose.ui.platform.LocalClipboardManager.current
                    val focus = androidx.compose.ui.platform.LocalFocusManager.current
                    // onExample puts the chip token's issuer in the query, and takeExample reports
                    // a chip as matching when the query equals that issuer, ignoring case. onPaste
                    // returns from the lambda without touching the query when the clipboard holds
                    // no text. onClear also drops keyboard focus.
                    com.syrinix.bearcosuite.ui.PasteQuickFieldWithExample(
                        value = query,
                        onValueChange = { query = it },
                        placeholder = "search or paste ticker / issuer",
                        examples = listOf(Tokens.USDC, Tokens.USDG, Tokens.FORTE, Tokens.RosieCoin),
                        exampleLabel = { it.symbol },
                        onExample = {
                            query = it.issuer
                        },
                        takeExample = { query.equals(it.issuer, ignoreCase = true) },
                        accent = chamber.accent,
                        cardColor = chamber.card,
                        borderColor = chamber.border,
                        mutedTextColor = chamber.muted,
                        inputTextColor = chamber.input,
                        onPaste = {
                            // Land a clipboard ticker/issuer straight in the box.
                            query = (clipboard.getText()?.text ?: return@PasteQuickFieldWithExample).trim()
                        },
                        onClear = {
                            query = ""
                            focus.clearFocus()
                        },
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    )

                    // Rows are flattened in section order, which keeps each row's index in step
                    // with sectionTitleAt's walk over the same sections.
                    val entries =
                        remember(sections, accessoryText) {
                            sections.flatMap { (_, items) ->
                                items.map { token -> Triple(token, token.currency + "|" + token.issuer, accessoryText(token)) }
                            }
                        }

                    // Shown when both sections were removed, which happens when the search matched
                    // nothing.
                    if (entries.isEmpty()) {
                        Text(
                            text = "No tokens match. Paste a ticker or issuer to add a custom one.",
                            color = chamber.muted,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(top = 14.dp),
                        )
                    } else {
                        LazyColumn(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            // Each row pairs a token with a currency-and-issuer string and its
                            // accessory text, worked out once per remembered entries list.
                            itemsIndexed(entries) { index, (token, key, accessory) ->
                                val selectedToken = selected?.issuer == token.issuer && selected?.currency == token.currency
                                val sectionTitle = sectionTitleAt(sections, index)

                                // A header is drawn on the first row and on every row whose
                                // section differs from the row before. With sections of 2 and 4
                                // rows, headers fall on rows 0 and 2.
                                if (index == 0 || sectionTitle != sectionTitleAt(sections, index - 1)
                                ) {
                                    Text(
                                        text = sectionTitle?.uppercase() ?: "TOKEN",
                                        color = chamber.muted,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        modifier = Modifier.padding(top = 6.dp, bottom = 2.dp, start = 4.dp),
                                    )
                                }

                                // The selected row gets the accent colour at 30 percent opacity as
                                // its background, and the other rows use the card colour.
                                Row(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(if (selectedToken) chamber.accent.copy(0.30f) else chamber.card)
                                            .clickable {
                                                // Reports the choice, then closes the picker and
                                                // empties the search so the next opening starts
                                                // fresh.
                                                onSelect(token)
                                                open = false
                                                query = ""
                                            }.padding(horizontal = 12.dp, vertical = 10.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    TokenDot(token.symbol, chamber.neon, size = 28.dp)
                                    Spacer(Modifier.width(10.dp))
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            text = token.symbol,
                                            color = chamber.input,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = FontFamily.Monospace,
                                        )
                                        // The subtitle shows the name only when it is non-blank
                                        // and differs from the symbol, ignoring case, followed by
                                        // the first 8 issuer characters.
                                        Text(
                                            text =
                                                if (token.name.isNotBlank() && !token.name.equals(token.symbol, ignoreCase = true)) {
                                                    "${token.name}  ·  ${token.issuer.take(8)}…"
                                                } else {
                                                    // Otherwise the subtitle is the first 10 issuer
                                                    // characters; an ellipsis is added even when the
                                                    // issuer is shorter.
                                                    token.issuer.take(10) + "…"
                                                },
                                            color = chamber.muted,
                                            fontSize = 10.sp,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                    }
                                    // Tokens with no accessory text get no trailing label, and
                                    // text starting with a plus sign takes the accent colour.
                                    if (accessory != null) {
                                        Text(
                                            text = accessory,
                                            color = if (accessory.startsWith("+")) chamber.accent else chamber.muted,
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.End,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
