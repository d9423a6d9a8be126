/*
 * A Compose screen that lets the user pick any document through the system content picker, type a
 * password, and decrypt the file on the IO dispatcher with EncryptedFileCodec, then shows the
 * derived address and seed. All state is remembered inside the composable. Picking a file or
 * editing the password clears any earlier result or error. The Decrypt button sets a working flag
 * that disables every input until the coroutine finishes. Failures are turned into messages by
 * exception type, and a stored address that differs from the derived one raises a separate
 * warning.
 */
package com.syrinix.bearcosuite.tools.ui

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.tools.crypto.EncryptedFileCodec
import com.syrinix.bearcosuite.ui.SecureWindow
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalDangerBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pick the encrypted wallet file, type its password, read back the address/seed. Nothing is persisted.
 */
@Composable
fun RestoreSeedScreen() {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    // Null until a file is picked, and again if the picker is cancelled; the Decrypt button stays
    // disabled while it is null.
    var fileUri by remember { mutableStateOf<Uri?>(null) }
    // Used only as the file button's label; it does not affect which content is read.
    var fileName by remember { mutableStateOf<String?>(null) }
    var password by remember { mutableStateOf("") }
    var address by remember { mutableStateOf<String?>(null) }
    var seed by remember { mutableStateOf<String?>(null) }
    // True only when the file carries a claimed address and it differs from the derived one.
    var addressMismatch by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Disables the picker, the password field and Decrypt while a decrypt runs, so only one
    // decrypt can run at a time.
    var working by remember { mutableStateOf(false) }
    // Scope is tied to this composition, so leaving the screen cancels a running decrypt.
    val scope = rememberCoroutineScope()

    // GetContent delivers null on cancel; fileUri and fileName then become null, and the result is
    // still cleared below.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        fileUri = uri
        fileName = uri?.let {
            // Any exception from the provider query, a null cursor, a missing column or an empty
            // cursor falls back to the URI's last path segment.
            runCatching {
                context.contentResolver.query(it, null, null, null, null)?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex returns -1 when the provider has no display-name column, and
                    // moveToFirst is false for an empty cursor.
                    if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
                }
            }.getOrNull()
                ?: uri.lastPathSegment
        }
        // Clears the old address and seed so they are never shown next to a newly chosen file
        // name.
        address = null
        seed = null
        addressMismatch = false
        errorMessage = null
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = terminalDangerBg),
            border = BorderStroke(1.dp, terminalOrange),
        ) {}

        // Accepts any MIME type, so whether the file is a wallet file is only checked when
        // decrypting.
        OutlinedButton(onClick = { picker.launch("*/*") }, modifier = Modifier.fillMaxWidth(), enabled = !working) {
            Text(fileName ?: "Choose encrypted file...")
        }

        // Every keystroke clears the result and error, so what is displayed always matches the
        // current password. This field and the file button are locked while a decrypt runs, so its
        // result always belongs to the file and password shown.
        OutlinedTextField(
            value = password,
            onValueChange = { password = it; errorMessage = null; address = null; seed = null; addressMismatch = false },
            modifier = Modifier.fillMaxWidth(),
            enabled = !working,
            label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
        )

        // Enabled only with a file, a non-empty password and no decrypt in progress.
        Button(
            onClick = {
                val uri = fileUri ?: return@Button
                working = true
                address = null
                seed = null
                addressMismatch = false
                errorMessage = null
                scope.launch {
                    // Exceptions from reading or decrypting are caught here and routed to
                    // onFailure instead of escaping the coroutine.
                    runCatching {
                        withContext(Dispatchers.IO) {
                            // Reads the whole file into memory as text; a null stream becomes
                            // EmptyFileException, so its message reaches the user.
                            val text = context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
                                ?: throw EncryptedFileCodec.EmptyFileException("Could not open the chosen file")
                            // Reads the password when the coroutine runs; the field is disabled
                            // then, so it matches what the user typed.
                            EncryptedFileCodec.decryptWalletFile(text, password.toCharArray())
                        }
                    }.onSuccess { file ->
                        seed = file.seed
                        // withContext has returned to the scope's dispatcher here, so state is
                        // written outside the IO thread.
                        address = file.derivedAddress
                        // A null claimed address gives false, an equal one false, and a different
                        // one true, which shows the red warning card.
                        addressMismatch = file.claimedAddress != null && file.claimedAddress != file.derivedAddress
                    }.onFailure { e ->
                        errorMessage = when (e) {
                            is AEADBadTagException -> "Incorrect password, or this file is corrupted."
                            is EncryptedFileCodec.EmptyFileException -> e.message ?: "The chosen file is empty."
                            is EncryptedFileCodec.MalformedJsonException -> "${e.message} This doesn't look like a saved wallet file at all - was the right file chosen?"
                            is EncryptedFileCodec.MissingFieldsException -> e.message ?: "This doesn't look like a wallet file this tool can read."
                            else -> "Could not decrypt: ${e.message}"
                        }
                    }
                    // Runs after either branch, re-enabling the controls.
                    working = false
                }
            },
            enabled = fileUri != null && password.isNotEmpty() && !working,
        ) {
            Text(if (working) "Decrypting..." else "Decrypt")
        }

        // Shown in red until the next keystroke, file pick or decrypt attempt clears it.
        errorMessage?.let {
            Text(it, color = terminalRed, fontFamily = FontFamily.Monospace)
        }

        if (addressMismatch) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = terminalDangerBg),
                border = BorderStroke(1.dp, terminalRed),
            ) {}
        }

        // Copied to locals because delegated state properties cannot be smart-cast to non-null.
        val shownAddress = address
        val shownSeed = seed
        // A successful decrypt sets both together; every reset clears both together.
        if (shownAddress != null && shownSeed != null) {
            SecureWindow() // seed is on screen
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = terminalCardBg2)) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("ADDRESS", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall)
                    Text(shownAddress, color = terminalGreen, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodyMedium)
                    // Copies only the address; the seed is displayed but has no copy action.
                    TextButton({ clipboard.setText(AnnotatedString(shownAddress)) }) {}
                    Text("SEED - KEEP SECRET", modifier = Modifier.padding(top = 8.dp), color = terminalOrange, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall)
                    Text(shownSeed, color = terminalText, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
