/*
 * Shows one Compose screen that passes the trimmed user text to CurrencyCodeUtil, picking decode
 * or encode from the text's shape, and displays the outcome. Four remembered state values hold the
 * input, the result, an optional note and an error. Typing in the field or pressing the button
 * clears the last three, so an old outcome is never shown beside new input. The mode check runs
 * again on each recomposition from the current input, so the field label, button caption and click
 * action all follow the same check.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.tools.util.CurrencyCodeUtil
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed

// Converts a currency code to its 40-char hex form; input that is exactly
// 40 hex characters is decoded back instead.
@Composable
fun CurrencyCodeScreen() {
    var input by remember { mutableStateOf("") }
    var result by remember { mutableStateOf<String?>(null) }
    var note by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    val clipboard = LocalClipboardManager.current

    // Both the hex test and the conversion calls use the trimmed text, so surrounding spaces
    // neither block hex detection nor reach CurrencyCodeUtil. The field itself keeps the untrimmed
    // text.
    val trimmed = input.trim()
    // Example: "0123456789abcdef0123456789ABCDEF01234567" has 40 characters, each a digit or A–F
    // in either case, so it counts as hex. With 39 or 41 characters, or any other letter, the
    // screen stays in currency-code mode.
    val looksLikeHex = trimmed.length == 40 &&
            trimmed.all { it.isDigit() || it.uppercaseChar() in 'A'..'F' }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Enter a currency code (e.g. USD) to get its 40-char hex form, or paste 40 hex characters to decode it back.",
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )

        OutlinedTextField(
            value = input,
            onValueChange = {
                input = it
                result = null
                error = null
                note = null
            },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(
                    if (looksLikeHex) "Hex (40 chars)"
                    else "Currency code",
                )
            },
            singleLine = true,
        )

        Button(
            onClick = {
                error = null
                result = null
                note = null
                try {
                    if (looksLikeHex) {
                        val decoded = CurrencyCodeUtil.hexToCode(trimmed)
                        // When the decode yields no readable text (asciiGuess is null), the raw
                        // hex is shown instead, so a successful decode still fills the result
                        // card.
                        result = decoded.asciiGuess ?: decoded.hex
                        // The note depends only on looksLikeIsoCode, whether or not asciiGuess was
                        // present.
                        note = if (decoded.looksLikeIsoCode) {
                            "Standard-format ISO code"
                        } else {
                            "Non-standard currency - no plain code to decode to, showing the hex as-is"
                        }
                    } else {
                        result = CurrencyCodeUtil.codeToHex(trimmed)
                    }
                } catch (e: Exception) {
                    // Any exception from either util call lands here. Its message, or a fixed
                    // fallback when the message is null, becomes the error text. The result stays
                    // null, so no card is drawn.
                    error = e.message ?: "Conversion failed"
                }
            },
        ) {
            Text(
                if (looksLikeHex) "Decode Hex"
                else "Convert to Hex",
            )
        }

        error?.let {
            Text(
                it,
                color = terminalRed,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        result?.let { r ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        r,
                        color = terminalGreen,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Only the decode branch sets a note, so code-to-hex results show no note
                    // line.
                    note?.let {
                        Text(
                            it,
                            modifier = Modifier.padding(top = 4.dp),
                            color = terminalGreenBright,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Copies r, the same result value shown in this card, as plain text.
                    TextButton(onClick = { clipboard.setText(AnnotatedString(r)) }) {
                        Text("Copy")
                    }
                }
            }
        }
    }
}
