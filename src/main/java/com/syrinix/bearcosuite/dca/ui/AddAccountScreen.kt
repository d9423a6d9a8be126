/*
 * Adds an XRPL account, either by generating a fresh Ed25519 seed or by restoring one from a typed
 * seed or an encrypted backup file. AddAccountScreen wraps WalletOnboardingContent and registers
 * the resulting wallet with AppState under the chosen name. WalletOnboardingContent keeps its
 * whole flow in remembered state: choice selects the panel, confirmStep walks through the seed
 * warnings, and a passphrase dialog encrypts the seed into JSON that waits in pendingBackupJson
 * until the system save picker returns. A new wallet reaches onCreated only after that file is
 * written, while restored wallets are handed over at once.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.tools.crypto.EncryptedFileCodec
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import com.syrinix.bearcosuite.ui.SecureWindow
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * Onboarding for an additional XRPL account. Same WalletOnboardingContent as first-run,
 * but the created/imported wallet is added as a new account under the given name.
 */
@Composable
fun AddAccountScreen(onDone: () -> Unit) {
    // The account is added before onDone runs, so onDone closes the screen after a successful
    // create or restore as well as on Cancel.
    WalletOnboardingContent(onDone) { wallet: XrplWallet, name: String ->
        AppState.addAccount(wallet, name)
        onDone()
    }
}

/**
 * Gets a wallet: a brand-new one ([OnboardingChoice.NEW]: seed shown, confirmed three times,
 * then saved as a passphrase-encrypted backup file) or a returning user's ([OnboardingChoice.RETURNING]:
 * from the seed, or from an encrypted backup file and its passphrase). [onCreated] receives it
 * with the account name; [onDone] leaves without one.
 */
@Composable
fun WalletOnboardingContent(onDone: () -> Unit, onCreated: (XrplWallet, String) -> Unit) {
    val context = LocalContext.current
    val choice = remember { mutableStateOf(OnboardingChoice.NONE) }
    // Computed once by remember: with two existing accounts it starts as "Account 3" and does not
    // change if the account list changes while the screen is open.
    val name = remember { mutableStateOf("Account ${AppState.accounts.value.size + 1}") }
    val newWallet = remember { mutableStateOf<XrplWallet?>(null) }
    // Values 0 to 2 select the three seed warnings shown below; any higher value selects the
    // backup-passphrase prompt.
    val confirmStep = remember { mutableStateOf(0) }
    val showBackupPassphraseDialog = remember { mutableStateOf(false) }
    // The same passphrase state backs both the restore-from-file field and the backup dialog; it
    // is cleared after encrypting a backup but not after a restore.
    val passphrase = remember { mutableStateOf("") }
    val passphraseConfirm = remember { mutableStateOf("") }
    val seedText = remember { mutableStateOf("") }
    // Holds the whole chosen backup file as UTF-8 text; null means no file has been chosen yet,
    // and keeps RESTORE FROM FILE disabled.
    val backupText = remember { mutableStateOf<String?>(null) }
    // Carries the encrypted-file JSON from the dialog to the save picker's result.
    val pendingBackupJson = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }

    // The new wallet becomes an account only once its encrypted backup is written.
    val saveBackupLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
    ) { uri ->
        val json = pendingBackupJson.value
        val wallet = newWallet.value
        // Cleared on every picker result, saved or cancelled, so a retry has to rebuild the JSON
        // through the passphrase dialog.
        pendingBackupJson.value = null
        if (uri != null && json != null && wallet != null) {
            // The JSON is written as UTF-8 and the stream is closed by use before the wallet is
            // handed to onCreated.
            context.contentResolver.openOutputStream(uri)?.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            onCreated(wallet, name.value.trim())
        } else {
            // A null uri means the user backed out of the save picker; the wallet stays only in
            // this screen's state.
            error.value = "Backup not saved - the wallet was not added. Press CONTINUE to try again."
        }
    }
    val openBackupLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // Reads the entire file into memory. A cancelled picker leaves any earlier choice in
            // place, while a new choice also clears the previous error.
            backupText.value = context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }
            error.value = null
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Add an XRPL account", color = terminalText, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = { Text("Account name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        when (choice.value) {
            OnboardingChoice.NONE -> {
                // The seed is generated on this click, before any warning is confirmed; until the
                // backup is saved it exists only in remembered state.
                Button(
                    onClick = {
                        newWallet.value = XrplWallet.fromSeed(XrplKeyGen.generate(KeyAlgorithm.ED25519).seed)
                        choice.value = OnboardingChoice.NEW
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = Color.Black),
                ) { Text("CREATE A NEW WALLET") }
                Button(
                    onClick = { choice.value = OnboardingChoice.RETURNING },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = terminalGreenBright, contentColor = Color.Black),
                ) { Text("I ALREADY HAVE ONE") }
            }
            // newWallet is set in the same click that selects NEW, so this panel is drawn only
            // once a wallet exists.
            OnboardingChoice.NEW -> newWallet.value?.let { wallet ->
                // The seed is on screen here, so screenshots and the recents thumbnail are blocked.
                SecureWindow()
                DcaCard {
                    SectionLabel("Your new wallet")
                    Text("Address: ${wallet.classicAddress}", color = terminalGreenBright, fontFamily = FontFamily.Monospace)
                    Spacer(Modifier.height(8.dp))
                    Text(wallet.seed, color = terminalGreen, fontFamily = FontFamily.Monospace)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        when (confirmStep.value) {
                            0 -> "Write this seed down on paper. It is the only way back into this wallet."
                            1 -> "Anyone with the seed has full control of the funds. Never share it."
                            2 -> "Lose the seed and the funds are gone - nobody can recover it for you."
                            else -> "Next: a passphrase for the encrypted backup file."
                        },
                        color = terminalRed,
                        fontFamily = FontFamily.Monospace,
                    )
                    // remember builds the button object once with the two state holders, so every
                    // recomposition keeps reading and writing the same confirmStep and dialog
                    // flag.
                    remember { ConfirmStepButton(confirmStep, showBackupPassphraseDialog) }.Content()
                }
            }
            OnboardingChoice.RETURNING -> {
                DcaCard {
                    SectionLabel("Restore from the seed")
                    OutlinedTextField(
                        value = seedText.value,
                        onValueChange = { seedText.value = it; error.value = null },
                        label = { Text("Seed (s...)") },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // An invalid seed throws inside runCatching and is turned into the error
                    // message. A valid one goes straight to onCreated with no backup step.
                    TextButton(onClick = {
                        val wallet = runCatching { XrplWallet.fromSeed(seedText.value) }.getOrNull()
                        if (wallet == null) error.value = "That isn't a valid XRPL seed."
                        else onCreated(wallet, name.value.trim())
                    }) { Text("RESTORE FROM SEED") }
                }
                DcaCard {
                    SectionLabel("Restore from a backup file")
                    // The list ends with a wildcard type, so any file can be picked; whether it is
                    // a valid backup is only found out when it is decrypted.
                    TextButton(onClick = { openBackupLauncher.launch(arrayOf("application/json", "text/plain", "*/*")) }) {
                        Text(if (backupText.value == null) "CHOOSE BACKUP FILE" else "BACKUP FILE CHOSEN")
                    }
                    OutlinedTextField(
                        value = passphrase.value,
                        onValueChange = { passphrase.value = it; error.value = null },
                        label = { Text("Backup passphrase") },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    TextButton(
                        onClick = {
                            val file = runCatching {
                                // orEmpty only guards the type, since the button is disabled while
                                // no file is chosen. The passphrase is passed as a CharArray.
                                EncryptedFileCodec.decryptWalletFile(backupText.value.orEmpty(), passphrase.value.toCharArray())
                            }
                            file.onSuccess { onCreated(XrplWallet.fromSeed(it.seed), name.value.trim()) }
                                .onFailure {
                                    // A bad authentication tag means either a passphrase that
                                    // derives the wrong key or an altered file; the two cannot be
                                    // told apart, so one message covers both. Other failures show
                                    // their message, or the exception class name when there is
                                    // none.
                                    error.value = if (it is javax.crypto.AEADBadTagException) "Wrong passphrase, or the file is damaged."
                                    else it.message ?: it.javaClass.simpleName
                                }
                        },
                        enabled = backupText.value != null,
                    ) { Text("RESTORE FROM FILE") }
                }
            }
        }
        // One shared error line shows messages from every panel; the dialog repeats it inside
        // itself, because the dialog sits on top of this line.
        error.value?.let { Text(it, color = terminalRed, fontFamily = FontFamily.Monospace) }
        // Leaves without calling onCreated, so a generated but unsaved wallet is never added.
        TextButton(onClick = onDone) { Text("Cancel") }
    }

    // Copied to a local so the null check below smart-casts; a State's value cannot be smart-cast
    // directly.
    val wallet = newWallet.value
    if (showBackupPassphraseDialog.value && wallet != null) {
        // On confirm, the seed is encrypted with the passphrase and packed with the key type,
        // address, KDF name, iteration count, salt, IV and creation time into the JSON file. The
        // passphrase fields are then cleared before the save picker opens.
        AlertDialog(
            onDismissRequest = { showBackupPassphraseDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    if (passphrase.value.length < 6) {
                        // The checks run in order, length first and then match, and each failure
                        // returns early, leaving the dialog open with its message.
                        error.value = "Use at least 6 characters."
                        return@TextButton
                    }
                    if (passphrase.value != passphraseConfirm.value) {
                        error.value = "Passphrases don't match."
                        return@TextButton
                    }
                    val payload = EncryptedFileCodec.encrypt(wallet.seed, passphrase.value.toCharArray())
                    pendingBackupJson.value = Gson().toJson(
                        EncryptedFileCodec.EncryptedWalletFile(
                            algorithm = wallet.keyPair.publicKey().keyType().name,
                            classicAddress = wallet.classicAddress,
                            kdf = EncryptedFileCodec.KDF_NAME,
                            kdfIterations = EncryptedFileCodec.ITERATIONS,
                            salt = payload.saltBase64,
                            iv = payload.ivBase64,
                            seedCiphertext = payload.ciphertextBase64,
                            createdAtEpochMillis = System.currentTimeMillis(),
                        )
                    )
                    showBackupPassphraseDialog.value = false
                    passphrase.value = ""
                    passphraseConfirm.value = ""
                    error.value = null
                    saveBackupLauncher.launch("xrpl_dca_wallet_backup.json")
                }) { Text("Encrypt and save") }
            },
            dismissButton = {
                TextButton(onClick = { showBackupPassphraseDialog.value = false }) { Text("Cancel") }
            },
            title = { Text("Password-protect your backup") },
            text = {
                Column {
                    // This is the same passphrase state the restore-from-file field uses.
                    OutlinedTextField(
                        value = passphrase.value,
                        onValueChange = { passphrase.value = it; error.value = null },
                        label = { Text("Passphrase (min 6)") },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(
                        value = passphraseConfirm.value,
                        onValueChange = { passphraseConfirm.value = it; error.value = null },
                        label = { Text("Confirm passphrase") },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Shown inside the dialog, because the screen's own error line sits underneath
                    // it.
                    error.value?.let {
                        Spacer(Modifier.height(8.dp))
                        Text(it, color = terminalRed, fontFamily = FontFamily.Monospace)
                    }
                }
            },
        )
    }
}
