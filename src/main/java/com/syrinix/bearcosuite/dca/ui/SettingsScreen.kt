/*
 * Renders the settings pane from the shared AppState flows (wallet, saved accounts and active
 * account id) and from local remembered flags that open and close each dialog. The seed is shown
 * or masked by a toggle. The wallet card starts an encrypted backup that runs in two stages: the
 * passphrase dialog encrypts the seed and stores JSON in pendingExportJson, then a system
 * create-document picker returns a URI, and its callback writes that JSON and reports the result
 * in exportStatus. The account switcher and instructions dialogs are declared after the main
 * column, each gated by its own flag.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import java.io.IOException
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.tools.crypto.EncryptedFileCodec
import com.syrinix.bearcosuite.ui.IntroState
import com.syrinix.bearcosuite.ui.SecureWindow
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import com.syrinix.bearcosuite.update.UpdateCard

/**
 * Suggested file name handed to the create-document picker; the user can still change it there.
 */
private const val BACKUP_FILE_NAME = "xrpl_dca_wallet_backup.json"
/**
 * Length floor checked by the confirm button; the error text and the field label repeat the number
 * 6 as literal strings, so they must change together with this value.
 */
private const val MIN_PASSPHRASE_LENGTH = 6

/**
 * Settings pane: shows the active wallet's seed on request, exports a
 * passphrase-encrypted backup file, opens the account switcher and offers help.
 */
@Composable
@Suppress("LongMethod")
fun SettingsScreen(modifier: Modifier = Modifier, onAddAccount: () -> Unit) {
    // Captured by the picker callback to reach contentResolver when writing the backup.
    val context = LocalContext.current
    // collectAsState makes the screen recompose whenever the wallet, the account list or the
    // active id changes.
    val wallet by AppState.wallet.collectAsState()
    val accounts by AppState.accounts.collectAsState()
    val activeAccountId by AppState.activeAccountId.collectAsState()

    // If no saved account matches the active id, or the list is empty, activeAccount is null and
    // the name falls back to "-".
    val activeAccount = accounts.find { it.id == activeAccountId }
    val activeAccountName = activeAccount?.name ?: "-"

    var showSeed by remember { mutableStateOf(false) }
    var showInstructions by remember { mutableStateOf(false) }
    var showAccountSwitcher by remember { mutableStateOf(false) }
    var showExportPassphraseDialog by remember { mutableStateOf(false) }
    var exportPassphrase by remember { mutableStateOf("") }
    var exportPassphraseConfirm by remember { mutableStateOf("") }
    var exportError by remember { mutableStateOf<String?>(null) }
    // Holds the serialized backup between the confirm click and the picker callback; it is
    // non-null only while a save is pending.
    var pendingExportJson by remember { mutableStateOf<String?>(null) }
    var exportStatus by remember { mutableStateOf<String?>(null) }

    // Second stage of the export: the picker calls back with the chosen URI, or with null when the
    // user cancels, and the file is written inside that callback.
    val exportBackupLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
    ) { uri ->
        val json = pendingExportJson
        if (uri != null && json != null) {
            exportStatus = try {
                // openOutputStream may return null, so the safe call yields null and written is
                // false. When a stream opens, use closes it after writing and returns Unit, which
                // is non-null, so written is true. Example: a 900-byte JSON string is written as
                // its UTF-8 bytes and "Backup file saved." appears.
                val written = context.contentResolver.openOutputStream(uri)
                    ?.use { it.write(json.toByteArray(Charsets.UTF_8)) } != null
                if (written) "Backup file saved." else "Backup not saved."
            } catch (e: IOException) {
                "Backup not saved."
            }
        } else {
            exportStatus = "Backup not saved."
        }
        // Cleared on every outcome so a later callback cannot write a stale payload.
        pendingExportJson = null
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = "Settings",
            color = terminalText,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.headlineSmall,
        )

        UpdateCard()

        DcaCard {
            SectionLabel("Wallet seed ($activeAccountName)")
            Text(
                text = "Never share your seed with anyone. Anyone with it has full control of this wallet's funds.",
                color = terminalRed,
                fontFamily = FontFamily.Monospace,
            )
            Spacer(Modifier.height(8.dp))

            // Composed only while showSeed is true, so it leaves composition as soon as the seed
            // is hidden again.
            if (showSeed) SecureWindow()

            // The mask is a fixed run of 29 bullets whatever the seed's length, so the hidden form
            // reveals nothing about it; a null wallet shows "-" when revealed.
            Text(
                text = if (showSeed) wallet?.seed ?: "-" else "\u2022".repeat(29),
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace,
            )
            Spacer(Modifier.height(8.dp))
            TextButton(onClick = { showSeed = !showSeed }) {
                Text(if (showSeed) "Hide seed" else "Show seed")
            }
            Text(
                text = "No clipboard copy for the seed on purpose - a keyboard or account clipboard sync feature could capture it. Read it here, or use the encrypted backup file below to move it to another device.",
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        DcaCard {
            SectionLabel("Wallet")
            Text(
                text = "Account: $activeAccountName",
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace,
            )
            Text(
                text = "Address: ${wallet?.classicAddress ?: "-"}",
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace,
            )
            // The count line appears only with two or more accounts; a single saved account shows
            // no count.
            if (accounts.size > 1) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "${accounts.size} accounts saved on this device.",
                    color = terminalGreenBright,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Disabled without a loaded wallet, matching the wallet != null gate on the
                // passphrase dialog below.
                Button(
                    onClick = { showExportPassphraseDialog = true },
                    enabled = wallet != null,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = terminalGreen,
                        contentColor = Color.Black,
                    ),
                ) {
                    Text("Backup (encrypted)", textAlign = TextAlign.Center)
                }
                Spacer(Modifier.width(8.dp))
                // Opens the account switcher; its flag is cleared by the close callback passed to
                // that dialog.
                Button(
                    onClick = { showAccountSwitcher = true },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = terminalRed,
                        contentColor = Color.Black,
                    ),
                ) {
                    Text("TEST", textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Shows the result of the last export attempt and stays until the next attempt
            // replaces it.
            exportStatus?.let {
                Spacer(Modifier.height(8.dp))
                Text(it, color = terminalGreenBright, fontFamily = FontFamily.Monospace)
            }
        }

        DcaCard {
            SectionLabel("Help")
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                TextButton(onClick = { showInstructions = true }) { Text("How to use this app") }
                TextButton(onClick = { IntroState.play() }) { Text("Replay intro animation") }
            }
        }

        Spacer(Modifier.height(24.dp))
    }

    // Each dialog below is declared after the column and is shown only while its flag is true.
    if (showAccountSwitcher) {
        AccountSwitcherDialog({ showAccountSwitcher = false }, onAddAccount)
    }

    // First stage of the export. Confirm checks, in order, that a wallet is loaded, the passphrase
    // length and that both entries match, stopping at the first failure with a message in
    // exportError. On success it encrypts the seed with the passphrase and records the key type,
    // address, KDF name and iterations, salt, IV, ciphertext and creation time in an
    // EncryptedWalletFile. It then serializes that file with Gson, closes the dialog, clears both
    // fields and launches the picker. pendingExportJson must be set before launch because the
    // picker callback reads it.
    if (showExportPassphraseDialog && wallet != null) {
        AlertDialog(
            onDismissRequest = { showExportPassphraseDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    val w = wallet ?: run {
                        // The dialog only shows with a wallet, but the click handler reads the
                        // current state again, so a wallet removed in the meantime stops the
                        // export here.
                        exportError = "No wallet loaded."
                        return@TextButton
                    }
                    if (exportPassphrase.length < MIN_PASSPHRASE_LENGTH) {
                        // Example: "abc12" (5 characters) fails here even if typed identically in
                        // both fields; "abcdef" with confirm "abcdeg" passes this check and then
                        // fails the match check.
                        exportError = "Use at least 6 characters."
                        return@TextButton
                    }
                    if (exportPassphrase != exportPassphraseConfirm) {
                        exportError = "Passphrases don't match."
                        return@TextButton
                    }
                    val payload = EncryptedFileCodec.encrypt(w.seed, exportPassphrase.toCharArray())
                    val file = EncryptedFileCodec.EncryptedWalletFile(
                        algorithm = w.keyPair.publicKey().keyType().name,
                        classicAddress = w.classicAddress,
                        kdf = EncryptedFileCodec.KDF_NAME,
                        kdfIterations = EncryptedFileCodec.ITERATIONS,
                        salt = payload.saltBase64,
                        iv = payload.ivBase64,
                        seedCiphertext = payload.ciphertextBase64,
                        createdAtEpochMillis = System.currentTimeMillis(),
                    )
                    pendingExportJson = Gson().toJson(file)
                    showExportPassphraseDialog = false
                    exportPassphrase = ""
                    exportPassphraseConfirm = ""
                    exportBackupLauncher.launch(BACKUP_FILE_NAME)
                }) { Text("Encrypt and save") }
            },
            dismissButton = {
                TextButton(onClick = { showExportPassphraseDialog = false }) { Text("Cancel") }
            },
            title = { Text("Password-protect your backup") },
            text = {
                Column {
                    Text(
                        "This passphrase encrypts the backup file - anyone who gets the file still needs this passphrase to use it. It doesn't have to match any passphrase you set before.",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                    )
                    Spacer(Modifier.height(12.dp))
                    // Editing either field clears exportError, so a stale message disappears as
                    // soon as the user retypes.
                    OutlinedTextField(
                        value = exportPassphrase,
                        onValueChange = {
                            exportPassphrase = it
                            exportError = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Passphrase (min 6)") },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                    )
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(
                        value = exportPassphraseConfirm,
                        onValueChange = {
                            exportPassphraseConfirm = it
                            exportError = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Confirm passphrase") },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                    )
                    // Shown below the fields only after a failed confirm, and only until the next
                    // edit.
                    exportError?.let {
                        Spacer(Modifier.height(8.dp))
                        Text(it, color = terminalRed, fontFamily = FontFamily.Monospace)
                    }
                }
            },
        )
    }

    // The instructions dialog closes by clearing its flag through the passed callback.
    if (showInstructions) {
        InstructionsDialog({ showInstructions = false })
    }
}
