/*
 * Shows a screen for choosing a key algorithm, creating an XRPL wallet with XrplKeyGen, and
 * reading its classic address and seed. Two remembered values drive it: the selected algorithm and
 * the last generated wallet, which stays null until Generate is pressed. Switching algorithm
 * resets the wallet to null, so any card on screen belongs to a wallet made with the current
 * selection. The result card, along with SecureWindow, is composed only while a wallet exists.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.tools.crypto.GeneratedWallet
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import com.syrinix.bearcosuite.ui.SecureWindow
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalDangerBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

@Composable
fun KeyPairSeedScreen() {
    // Ed25519 starts selected, which matches the default named in the warning card. remember keeps
    // the choice across recompositions.
    var algorithm by remember { mutableStateOf(KeyAlgorithm.ED25519) }
    // Null means there is nothing to show. This one value controls both the generate button's
    // label and whether the result card is composed.
    var wallet by remember { mutableStateOf<GeneratedWallet?>(null) }
    // The clipboard is read here during composition because a click lambda cannot read a
    // CompositionLocal. Only the copy-address action uses it.
    val clipboard = LocalClipboardManager.current

    // verticalScroll lets the result card below the fixed controls be reached when the content is
    // taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = terminalDangerBg),
            border = BorderStroke(1.dp, terminalOrange),
        ) {
            Text(
                "Default algorithm is Ed25519 (the XRPL default). Keys never leave this phone; " +
                    "backgrounding or locking the screen clears the generated seed from memory. " +
                    "Decline if a stranger asked you to run this tool.",
                color = terminalOrange,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Text("Algorithm", color = terminalGreenBright, fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each option's click also clears the wallet, even when that option is already
            // selected. For example, generating with Ed25519 and then tapping secp256k1 removes
            // the card until Generate is pressed again.
            AlgorithmButton(
                label = "Ed25519 (default)",
                selected = algorithm == KeyAlgorithm.ED25519,
                onClick = { algorithm = KeyAlgorithm.ED25519; wallet = null },
            )
            AlgorithmButton(
                label = "secp256k1",
                selected = algorithm == KeyAlgorithm.SECP256K1,
                onClick = { algorithm = KeyAlgorithm.SECP256K1; wallet = null },
            )
        }

        // Each press replaces the previous wallet with a new one built from the algorithm selected
        // at that moment. This screen keeps no earlier wallet.
        Button(onClick = { wallet = XrplKeyGen.generate(algorithm) }) {
            Text(if (wallet == null) "Generate new wallet" else "Generate another")
        }

        // let runs only for a non-null wallet, so SecureWindow is composed only while an address
        // and seed are on screen.
        wallet?.let { w ->
            SecureWindow()
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text("ADDRESS", color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall)
                    Text(w.classicAddress, color = terminalGreen,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium)
                    // Only the address gets a copy button. The seed below is displayed but offers
                    // no copy action here.
                    TextButton(onClick = { clipboard.setText(AnnotatedString(w.classicAddress)) }) {
                        Text("Copy address")
                    }

                    Text("SEED - KEEP SECRET", color = terminalOrange,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(top = 8.dp))
                    // The seed is drawn as ordinary monospace text.
                    Text(w.seed, color = terminalText,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/**
 * Selection is shown by swapping between a filled Button with a terminalGreen container and an
 * OutlinedButton. Both call the same onClick, so all selection state stays with the caller.
 */
@Composable
fun AlgorithmButton(label: String, selected: Boolean, onClick: () -> Unit) {
    if (selected) {
        Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = terminalGreen)) {
            Text(label)
        }
    } else {
        OutlinedButton(onClick = onClick) { Text(label) }
    }
}
