package com.syrinix.bearcosuite.tools.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.tools.crypto.GeneratedWallet
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.NearMatch
import com.syrinix.bearcosuite.tools.crypto.VanityMatch
import com.syrinix.bearcosuite.tools.crypto.VanitySearch

/**
 * Clears every result and input this screen holds and resets the state to its
 * initial values. Afterwards the clipboard is cleared if it still holds one of
 * the generated addresses.
 */
private fun VanityWalletScreenWipe(
        walletState: MutableState<GeneratedWallet?>,
        nearMatchesState: MutableState<List<NearMatch>>,
        addressState: MutableState<String>,
        searchState: MutableState<VanitySearch?>,
        progressState: MutableState<Int?>,
        historyState: MutableState<List<String>>,
        countState: MutableState<Int>,
        startTimeState: MutableState<Long>,
        elapsedState: MutableState<Long>,
        errorState: MutableState<String?>,
        statusState: MutableState<String>,
        fileNameState: MutableState<String>,
        passphraseState: MutableState<String>,
        confirmState: MutableState<String>,
        exportTextState: MutableState<String?>,
        importTextState: MutableState<String>,
        inputState: MutableState<String>,
        matchModeState: MutableState<VanityMatch>,
        lockedState: MutableState<Boolean>,
        context: Context,
        messageState: MutableState<String>
) {
    // The addresses generated on screen, for the clipboard check below.
    // Snapshot them before the state is reset.
    val knownAddresses: Set<String> = buildSet {
        walletState.value?.let {
            add(it.classicAddress)
        }
        nearMatchesState.value.forEach {
            add(it.wallet.classicAddress)
        }
        if (addressState.value.isNotEmpty()) add(addressState.value)
    }

    searchState.value = null
    walletState.value = null
    nearMatchesState.value = emptyList()
    progressState.value = null
    historyState.value = emptyList()
    countState.value = 0
    addressState.value = ""
    startTimeState.value = 0L
    elapsedState.value = 0L
    errorState.value = null
    statusState.value = ""
    fileNameState.value = ""
    passphraseState.value = ""
    confirmState.value = ""
    exportTextState.value = null
    importTextState.value = ""

    // Restore the input defaults.
    inputState.value = ""
    matchModeState.value = VanityMatch.STARTS_WITH
    lockedState.value = true

    // Clear the clipboard only if it still holds an address this screen
    // generated, so a value the user copied elsewhere is left alone.
    kotlin.runCatching {
        // Any clipboard failure is swallowed by runCatching, so the wipe message below is still
        // shown.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Only the first clip item is checked, and it is trimmed first, so an address copied with
        // surrounding whitespace still matches. An empty clipboard yields null and nothing is
        // cleared.
        val current = clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.trim()
        if (current != null && current in knownAddresses) {
            // clearPrimaryClip exists only from API 28. Older versions overwrite the clip with
            // empty plain text instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                clipboard.clearPrimaryClip()
            } else {
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", ""))
            }
        }
    }
    // This is only a request to the JVM. It does not ensure the old strings are collected.
    System.gc()
    messageState.value = "✓ Wiped - nothing from that search is left on this page."
}

/** Writes the pending export text to the location picked by the user, if any. */
private fun saveExportedText(
        exportTextState: MutableState<String?>,
        messageState: MutableState<String>,
        context: Context,
        uri: Uri?
) {
    val text = exportTextState.value
    // The pending text is dropped before the write, so after a cancel or a failure it is gone too.
    // Saving again needs a new export.
    exportTextState.value = null
    // A null uri means the picker was dismissed without choosing a location.
    if (uri == null || text == null) {
        messageState.value = "Save cancelled - nothing was written."
    } else {
        kotlin.runCatching {
            // openOutputStream can return null. The elvis turns that into a failure reported
            // below, and use closes the stream even when the write throws.
            context.contentResolver.openOutputStream(uri)?.use {
                it.write(text.toByteArray(Charsets.UTF_8))
            } ?: error("Could not open the chosen location for writing")
        }.onSuccess {
            messageState.value = "Encrypted file saved."
        }.onFailure {
            messageState.value = "Failed to save: ${it.message}"
        }
    }
}

/** Changes the match mode unless a search is running. */
private fun selectMatchMode(
        running: Boolean,
        match: VanityMatch,
        matchModeState: MutableState<VanityMatch>
) {
    // While a search is running the tap is ignored and the mode stays as it is.
    if (!running) matchModeState.value = match
}

private fun startSearch(
        context: Context,
        patternState: MutableState<String>,
        matchState: MutableState<VanityMatch>,
        matchCaseState: MutableState<Boolean>,
        algorithmState: MutableState<KeyAlgorithm>,
        searchState: MutableState<VanitySearch?>
) {
    // The application context is passed so the search does not hold on to the screen's context.
    searchState.value = VanitySearch(patternState.value, matchState.value, matchCaseState.value, algorithmState.value, context.applicationContext)
}

/** Wipes right away when nothing is at stake, otherwise asks for confirmation first. */
private fun requestWipe(
        running: Boolean,
        walletState: MutableState<GeneratedWallet?>,
        nearMatchesState: MutableState<List<NearMatch>>,
        blockedState: MutableState<Boolean>,
        addressState: MutableState<String>,
        searchState: MutableState<VanitySearch?>,
        progressState: MutableState<Int?>,
        historyState: MutableState<List<String>>,
        countState: MutableState<Int>,
        startTimeState: MutableState<Long>,
        elapsedState: MutableState<Long>,
        errorState: MutableState<String?>,
        statusState: MutableState<String>,
        fileNameState: MutableState<String>,
        passphraseState: MutableState<String>,
        confirmState: MutableState<String>,
        exportTextState: MutableState<String?>,
        importTextState: MutableState<String>,
        inputState: MutableState<String>,
        matchModeState: MutableState<VanityMatch>,
        lockedState: MutableState<Boolean>,
        context: Context,
        messageState: MutableState<String>
) {
    // When anything is at stake, only blockedState is set and every other state is left untouched.
    // Only the empty case wipes here.
    if (walletState.value != null || nearMatchesState.value.isNotEmpty() || running) {
        blockedState.value = true
    } else {
        VanityWalletScreenWipe(walletState, nearMatchesState, addressState, searchState, progressState, historyState, countState, startTimeState, elapsedState, errorState, statusState, fileNameState, passphraseState, confirmState, exportTextState, importTextState, inputState, matchModeState, lockedState, context, messageState)
    }
}
