/*
 * Builds a Compose screen that converts one pasted address between classic and X-address form
 * through AddressCodecUtil. The four remembered values hold the text fields and the last outcome,
 * and the format check on the input is rerun on every recomposition. That check decides whether
 * the tag field shows, which branch the button runs and what the button says. A click either
 * decodes into two labelled lines or encodes for the non-test network, and any thrown message
 * becomes the error text instead.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.tools.util.AddressCodecUtil
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed

@Composable
fun AddressConverterScreen() {
    // Single input field — the tool auto-detects format (X-address vs classic).
    // If you paste an X-address, we decode to classic. If you paste a classic
    // address, we encode to X. For a classic address being encoded, we ask for
    // an optional destination tag.
    var input by remember { mutableStateOf("") }
    // The destination tag is kept when the field is hidden, but the decode branch never reads
    // it.
    var destinationTag by remember { mutableStateOf("") }
    // Null means nothing is shown. The click handler clears both before converting and then sets
    // exactly one of them: result on success, error from the catch block.
    var result by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    val clipboardManager = LocalClipboardManager.current

    // This is not remembered, so it is recomputed from the current input on each recomposition and
    // the mode flips while the user types.
    val likelyXAddress = AddressCodecUtil.isLikelyXAddress(input)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "Paste a classic address to convert it to an X-address, or paste an X-address to decode it back.",
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )

        // Editing clears both outputs, so a result or error from earlier text never stays under
        // changed input.
        OutlinedTextField(
            value = input,
            onValueChange = {
                input = it
                result = null
                error = null
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Classic r... or X... address", fontFamily = FontFamily.Monospace) },
            singleLine = true
        )

        if (!likelyXAddress) {
            // The filter drops every non-digit character, so pasting "12a-3" stores "123"; a minus
            // sign can never be entered here.
            OutlinedTextField(
                value = destinationTag,
                onValueChange = { destinationTag = it.filter { c -> c.isDigit() } },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Destination tag (optional)", fontFamily = FontFamily.Monospace) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
        }

        // The click reads the detection made in the composition that built this lambda, which
        // matches the label the user saw on the button.
        Button(onClick = {
            error = null
            result = null
            try {
                result = if (likelyXAddress) {
                    val decoded = AddressCodecUtil.fromXAddress(input)
                    buildString {
                        appendLine("Classic address: ${decoded.classicAddress}")
                        // A decoded address with no tag shows "(none)" instead of the word null.
                        append("Destination tag: ${decoded.tag ?: "(none)"}")
                    }
                } else {
                    // An empty field sends no tag. Digits beyond the Long range, such as
                    // "99999999999999999999", raise an error that is shown to the user.
                    AddressCodecUtil.toXAddress(
                        classicAddress = input,
                        tag = if (destinationTag.isEmpty()) null else destinationTag.toLongOrNull()
                            ?: throw IllegalArgumentException("Destination tag is too large"),
                        test = false
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown without a message still show the generic fallback text, so a
                // failed click never leaves the screen blank.
                error = e.message ?: "Conversion failed"
            }
        }) {
            // The label follows the same detection as the click branch, so it always names the
            // conversion that will run.
            Text(if (likelyXAddress) "Decode X-Address" else "Convert to X-Address")
        }

        error?.let {
            Text(
                text = it,
                color = terminalRed,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The card only appears after a successful conversion, and resultText is the same string
        // passed to the copy button, so the copied text matches what is displayed.
        result?.let { resultText ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = terminalCardBg2)
            ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
                    Text(
                        text = resultText,
                        color = terminalGreen,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The text goes to the clipboard manager read from the composition local at
                    // the top of the screen.
                    TextButton(onClick = {
                        clipboardManager.setText(AnnotatedString(resultText))
                    }) {
                        Text("Copy", fontFamily = FontFamily.Monospace)
                    }
                }
            }
        }
    }
}
