/*
 * Builds a Compose screen that generates an XRP Ledger wallet for the selected key algorithm,
 * shows its address and seed, and saves the seed, password-encrypted, as a JSON file at a location
 * the user picks. The algorithm buttons and the generate button replace the wallet held in state,
 * and the password fields decide whether saving is allowed. A save click encrypts and serializes
 * the file, stores the JSON in pendingFileJson, then opens the system document picker. The picker
 * callback takes that pending JSON, writes it through the ContentResolver and reports the outcome
 * in saveStatus, so the JSON must be stored before the picker launches.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.google.gson.GsonBuilder
import com.syrinix.bearcosuite.tools.crypto.EncryptedFileCodec
import com.syrinix.bearcosuite.tools.crypto.GeneratedWallet
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import com.syrinix.bearcosuite.ui.SecureWindow
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalDangerBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

@Composable
fun KeyPairFileScreen() {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The Gson instance is built once per composition through remember rather than on every
    // recomposition, and pretty printing writes the saved file as indented JSON.
    val gson = remember { GsonBuilder().setPrettyPrinting().create() }

    // Every value below is held with remember, not rememberSaveable, so it survives recomposition
    // but is rebuilt empty if the composition is recreated.
    var algorithm by remember { mutableStateOf(KeyAlgorithm.ED25519) }
    var wallet by remember { mutableStateOf<GeneratedWallet?>(null) }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // Hands the serialized file from the save click to the picker callback, which runs later and
    // cannot see the click's local values.
    var pendingFileJson by remember { mutableStateOf<String?>(null) }
    var saveStatus by remember { mutableStateOf("") }

    // CreateDocument proposes the suggested name, returns the chosen Uri or null, and the callback
    // performs the actual write.
    val createDocumentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json")
    ) { uri ->
        val json = pendingFileJson
        // The pending JSON is cleared before any check, so each prepared payload is written at
        // most once and a later callback cannot reuse it.
        pendingFileJson = null
        // A null uri means the picker was dismissed; a null json means no payload was prepared,
        // and both cases leave storage untouched.
        if (uri == null || json == null) {
            saveStatus = "Save cancelled - nothing was written."
            return@rememberLauncherForActivityResult
        }
        // runCatching turns both write exceptions and a null stream from openOutputStream, which
        // error() raises as IllegalStateException, into a failed Result; use closes the stream
        // either way.
        val result = runCatching {
            context.contentResolver.openOutputStream(uri)
                ?.use { it.write(json.toByteArray(Charsets.UTF_8)) }
                ?: error("Could not open the chosen location for writing")
        }
        // The Result becomes the status line, with the exception message appended on failure.
        saveStatus = result.fold(
            onSuccess = { "Encrypted file saved." },
            onFailure = { "Failed to save: ${it.message}" }
        )
    }

    // Errors appear only once typing has begun; an empty password shows no error but still
    // disables saving.
    val passwordTooShort = password.isNotEmpty() && password.length < 8
    // A mismatch shows only after something is typed in the confirm field; for example, "abcdefgh"
    // with an empty confirmation shows no error, yet saving stays disabled because the two strings
    // differ.
    val mismatch = confirmPassword.isNotEmpty() && password != confirmPassword
    // Saving needs both rules at once: "abcdefgh" typed twice enables it, while "abc" typed twice
    // does not.
    val saveEnabled = password.length >= 8 && password == confirmPassword

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The warning card is always shown, whether or not a wallet exists.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = terminalDangerBg),
            border = BorderStroke(1.dp, terminalOrange)
        ) {
            Text(
                text = "XRPL-NATIVE WALLETS ONLY. This generates an XRP Ledger classic address (r...) and seed locally on your device. " +
                    "It does NOT create ETH-compatible EVM keys - if you need an address you can send USDC/USDT to or use with Solidity, use the EVM Wallet tab instead. " +
                    "Nothing here touches the network until it's turned into a signed transaction elsewhere - see README.",
                modifier = Modifier.padding(12.dp),
                color = terminalOrange,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Text(
            text = "Algorithm",
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )
        // Choosing an algorithm discards the current wallet, so the seed on screen always belongs
        // to the selected algorithm; tapping the already-selected button discards it as well.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            AlgorithmButton("Ed25519 (default)", algorithm == KeyAlgorithm.ED25519) {
                algorithm = KeyAlgorithm.ED25519
                wallet = null
                saveStatus = ""
            }
            AlgorithmButton("secp256k1", algorithm == KeyAlgorithm.SECP256K1) {
                algorithm = KeyAlgorithm.SECP256K1
                wallet = null
                saveStatus = ""
            }
        }

        // Each press replaces the whole wallet and clears the status line, but the typed passwords
        // stay as they were.
        Button(onClick = {
            wallet = XrplKeyGen.generate(algorithm)
            saveStatus = ""
        }) {
            Text(if (wallet == null) "Generate new wallet" else "Generate another")
        }

        // Copying the delegated state into a local val lets Kotlin smart-cast it to non-null
        // inside the block and fixes one wallet for the lambdas below.
        val generated = wallet
        if (generated != null) {
            // Secures the window while the seed is on screen.
            SecureWindow()
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = terminalCardBg2)
            ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("ADDRESS", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall)
                    Text(
                        generated.classicAddress,
                        color = terminalGreen,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Only the address is given a copy action; the seed is only displayed.
                    TextButton(onClick = { clipboard.setText(AnnotatedString(generated.classicAddress)) }) {
                        Text("Copy address", style = MaterialTheme.typography.bodySmall)
                    }

                    Text(
                        "SEED - KEEP SECRET",
                        modifier = Modifier.padding(top = 8.dp),
                        color = terminalOrange,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        generated.seed,
                        color = terminalText,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), color = terminalCardBorder)

                    Text(
                        "SAVE ENCRYPTED FILE",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Editing either password field clears the previous save result so it no
                    // longer describes the current input.
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it; saveStatus = "" },
                        label = { Text("Password (min. 8 characters)") },
                        modifier = Modifier.fillMaxWidth(),
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = confirmPassword,
                        onValueChange = { confirmPassword = it; saveStatus = "" },
                        label = { Text("Confirm password") },
                        modifier = Modifier.fillMaxWidth(),
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true
                    )
                    // At most one message is shown, and the length error takes precedence over the
                    // mismatch error.
                    when {
                        passwordTooShort -> Text(
                            "Needs to be at least 8 characters.",
                            color = terminalRed,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall
                        )
                        mismatch -> Text(
                            "Passwords don't match.",
                            color = terminalRed,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    // The password is passed as a CharArray; the file records the algorithm name,
                    // the address, the key-derivation name and iteration count from
                    // EncryptedFileCodec, the Base64 salt, IV and ciphertext, and the creation
                    // time in milliseconds. Assigning pendingFileJson must come before launch,
                    // because the callback reads it. The suggested name uses the first ten
                    // characters of the address, or the whole address if it is shorter.
                    Button(
                        onClick = {
                            val encrypted = EncryptedFileCodec.encrypt(generated.seed, password.toCharArray())
                            val fileJson = gson.toJson(
                                EncryptedFileCodec.EncryptedWalletFile(
                                    algorithm = generated.algorithm.name,
                                    classicAddress = generated.classicAddress,
                                    kdf = EncryptedFileCodec.KDF_NAME,
                                    kdfIterations = EncryptedFileCodec.ITERATIONS,
                                    salt = encrypted.saltBase64,
                                    iv = encrypted.ivBase64,
                                    seedCiphertext = encrypted.ciphertextBase64,
                                    createdAtEpochMillis = System.currentTimeMillis()
                                )
                            )
                            pendingFileJson = fileJson
                            createDocumentLauncher.launch("xrpl-wallet-${generated.classicAddress.take(10)}.json")
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = saveEnabled,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = terminalOrange,
                            contentColor = Color.Black
                        )
                    ) {
                        Text("Choose where to save...", style = MaterialTheme.typography.bodySmall)
                    }

                    // Success and failure messages share one color, and a blank status shows
                    // nothing.
                    if (saveStatus.isNotBlank()) {
                        Text(
                            saveStatus,
                            color = terminalGreenBright,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
