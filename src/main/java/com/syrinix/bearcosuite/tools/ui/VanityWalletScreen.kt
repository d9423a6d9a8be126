/*
 * Runs an on-device search for an XRPL classic address containing a short pattern, then shows the
 * winning wallet and, when saveToFile is true, can save an encrypted backup of its seed. All state
 * lives in remembered Compose state inside VanityWalletScreen. Assigning a new VanitySearch to
 * `search` starts the work through a LaunchedEffect keyed on it, and setting it back to null
 * (Stop, CLEAR, the activity stopping, or the screen leaving composition) cancels that effect.
 * While the search runs, a 200 ms poller copies its counters, latest and best candidates and close
 * matches into state that the progress, close-match and result cards render. StatRow and
 * CandidateLine are the shared label/value row and highlighted-address renderers.
 */
package com.syrinix.bearcosuite.tools.ui

import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.gson.GsonBuilder
import com.syrinix.bearcosuite.tools.crypto.EncryptedFileCodec
import com.syrinix.bearcosuite.tools.crypto.GeneratedWallet
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.NearMatch
import com.syrinix.bearcosuite.tools.crypto.RippleBase58
import com.syrinix.bearcosuite.tools.crypto.VanityMatch
import com.syrinix.bearcosuite.tools.crypto.VanityOdds
import com.syrinix.bearcosuite.tools.crypto.VanitySearch
import com.syrinix.bearcosuite.ui.SecureWindow
import com.syrinix.bearcosuite.ui.theme.TerminalCardBg2
import com.syrinix.bearcosuite.ui.theme.TerminalCardBorder
import com.syrinix.bearcosuite.ui.theme.TerminalDangerBg
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright
import com.syrinix.bearcosuite.ui.theme.TerminalOrange
import com.syrinix.bearcosuite.ui.theme.TerminalRed
import com.syrinix.bearcosuite.ui.theme.TerminalText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * Addresses per second assumed for the time estimate until a real rate has been measured; the cost
 * card says so while it is in use.
 */
private const val DEFAULT_RATE_GUESS = 2000
/**
 * Longest pattern accepted; the text field's sanitiser cuts input to this many characters and the
 * label quotes it.
 */
private const val MAX_PATTERN = 6
/**
 * Number of rows in the candidates reel: the poller keeps at most this many addresses and the
 * progress card always draws exactly this many lines.
 */
private const val REEL_SIZE = 8
/**
 * Estimated-time threshold above which the estimate turns red and the "not really finishable"
 * warning appears.
 */
private const val SEVEN_DAYS_SECONDS = 604800L

/**
 * Searches on this device for an XRPL address that contains a short pattern.
 * With [saveToFile] the winning seed can also be saved as a password-protected file.
 */
@Composable
fun VanityWalletScreen(saveToFile: Boolean) {
    // Used to build each VanitySearch, to find the hosting activity's lifecycle, to open the save
    // output stream and to reach the system clipboard service in wipe().
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Remembered so the pretty-printing Gson instance is built once per composition rather than on
    // every recomposition; it only serialises the encrypted file.
    val gson = remember { GsonBuilder().setPrettyPrinting().create() }

    // --- search setup ---------------------------------------------------
    var pattern by remember { mutableStateOf("") }
    // Search settings below are read when Start builds the VanitySearch; their controls are
    // disabled while a search runs, so a running search never sees them change.
    var mode by remember { mutableStateOf(VanityMatch.STARTS_WITH) }
    var matchCase by remember { mutableStateOf(true) }
    var algorithm by remember { mutableStateOf(KeyAlgorithm.ED25519) }

    // --- search lifecycle -------------------------------------------------
    var search by remember { mutableStateOf<VanitySearch?>(null) }
    // The wallet shown in the result card: either the return value of run() or a close match moved
    // in with USE.
    var result by remember { mutableStateOf<GeneratedWallet?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var stoppedNote by remember { mutableStateOf("") }
    var safetyNote by remember { mutableStateOf("") }
    // Number of workers the search reports as active, refreshed by the poller and shown only while
    // running.
    var workersNow by remember { mutableStateOf(0) }

    // --- throughput ---------------------------------------------------------
    var attempts by remember { mutableStateOf(0L) }
    // Wall-clock milliseconds since the current search started, measured by the poller rather than
    // by the search.
    var elapsedMs by remember { mutableStateOf(0L) }
    // Most recent candidate addresses, newest first, capped at REEL_SIZE by the poller.
    var reel by remember { mutableStateOf<List<String>>(emptyList()) }
    // Highest count of pattern characters matched so far; together with bestAddress it is copied
    // from the search on each poll.
    var bestSoFar by remember { mutableStateOf(0) }
    var bestAddress by remember { mutableStateOf("") }
    // Close matches as reported by the search; they stay after a stop and are only emptied by a
    // new search or CLEAR.
    var nearList by remember { mutableStateOf<List<NearMatch>>(emptyList()) }
    // Score of `result` when it came from a close match rather than an exact hit.
    var closeScore by remember { mutableStateOf<Int?>(null) }

    // --- save-to-file (only shown when saveToFile) ------------------------
    var password by remember { mutableStateOf("") }
    // Must equal password exactly before saving is allowed; see passwordsValid.
    var confirmPassword by remember { mutableStateOf("") }
    // Holds the serialised encrypted file between the SAVE click and the document picker's
    // callback, which writes it and then clears it.
    var pendingFileJson by remember { mutableStateOf<String?>(null) }
    // Feedback line under the save button; cleared on every password edit, on USE and when a new
    // search starts.
    var saveStatus by remember { mutableStateOf("") }
    // Gates the save button: for example "hunter12" typed in both fields passes, "hunter1" (seven
    // characters) or any mismatch does not.
    val passwordsValid = password.length >= 8 && password == confirmPassword

    // --- clear ------------------------------------------------------------
    var askWipe by remember { mutableStateOf(false) }
    // Set to "Cleared." by wipe(); a non-empty value also tells the search effect's finally block
    // not to write final figures back after a CLEAR.
    var wipedNote by remember { mutableStateOf("") }

    // SAF launcher that does the actual file write.
    val saveLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json")
    ) { uri ->
        if (uri != null && pendingFileJson != null) {
            // The picker returns a null uri when the user cancels, in which case nothing is
            // written and only the pending JSON is dropped below.
            try {
                // Captured into a local because pendingFileJson is delegated state, so the null
                // check above does not smart-cast it.
                val json = pendingFileJson!!
                context.contentResolver.openOutputStream(uri)?.use { output ->
                    json.byteInputStream().use { it.copyTo(output) }
                }
                saveStatus = "Saved."
            } catch (e: Exception) {
                saveStatus = "Save failed: ${e.message}"
            }
        }
        // Runs whether the write succeeded, failed or was cancelled, so the encrypted JSON is not
        // kept in state after the picker closes.
        pendingFileJson = null
    }

    // A search is running exactly while `search` is non-null; every control's enabled flag and the
    // progress card key off this.
    val running = search != null

    // Stop the search the moment the screen backgrounds.
    DisposableEffect(context) {
        // LocalContext can be a ContextWrapper around the activity, so the chain of baseContext
        // values is walked until a ComponentActivity (or a non-wrapper) is reached.
        var ctx: Context = context
        while (ctx is ContextWrapper && ctx !is ComponentActivity) {
            ctx = ctx.baseContext
        }
        // If no ComponentActivity is found, no lifecycle observer is registered and only leaving
        // the composition stops the search.
        val lifecycle = (ctx as? ComponentActivity)?.lifecycle
        // Setting search to null changes the LaunchedEffect key, which cancels the running search;
        // the note then explains the stop in the progress card.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && search != null) {
                search = null
                stoppedNote = "Stopped because the app left the screen. Nothing runs in the background."
            }
        }
        // The observer is tied to the activity's lifecycle, so it has to be removed in onDispose
        // or it would outlive this screen.
        lifecycle?.addObserver(observer)
        // onDispose runs when the context key changes or the screen leaves composition.
        onDispose {
            lifecycle?.removeObserver(observer)
            // Leaving the screen also ends the search.
            if (search != null) {
                // Clearing the key here cancels the search coroutine together with the
                // composition.
                search = null
            }
        }
    }

    // --- derived odds -----------------------------------------------------
    val expected = remember(pattern, mode, matchCase) {
        // Recomputed only when pattern, mode or case matching changes; the chosen algorithm does
        // not affect it.
        VanityOdds.expectedAttempts(pattern, mode, matchCase)
    }
    // Measured rate once more than 0.4 s have passed; 0 until then.
    val seconds = elapsedMs / 1000.0
    // Before 0.4 s the tiny elapsed time would give a wild rate, so 0 is used and the cost card
    // falls back to DEFAULT_RATE_GUESS. Example: 3000 attempts after 1500 ms gives 3000 / 1.5 =
    // 2000 per second.
    val rate = if (seconds > 0.4) {
        attempts / seconds
    } else {
        0.0
    }
    // Likelihood that a search of this many attempts would already have hit, given the expected
    // count; it drives the percentage text, the progress bar and the "well past the odds" warning.
    val odds = VanityOdds.probabilityFoundByNow(attempts, expected)

    // --- run the search ---------------------------------------------------
    // Keyed on the search itself, so it starts on Start and stops on Stop/leave.
    LaunchedEffect(search) {
        // When the key becomes null this body does nothing; the previous run's coroutine has
        // already been cancelled by the key change.
        val s = search ?: return@LaunchedEffect
        // Every display value from an earlier search or CLEAR is reset before the new search
        // starts, so nothing from the old run is shown alongside the new one.
        wipedNote = ""
        result = null
        error = null
        stoppedNote = ""
        safetyNote = ""
        saveStatus = ""
        attempts = 0L
        elapsedMs = 0L
        reel = emptyList()
        bestSoFar = 0
        bestAddress = ""
        nearList = emptyList()
        closeScore = null

        // Poll the search's counters; ~5 Hz is plenty and cheap.
        val started = System.currentTimeMillis()
        // A child of the effect's coroutine, so it runs concurrently with s.run() and is also
        // cancelled if the whole effect is cancelled.
        val poller = launch {
            while (true) {
                // Roughly five refreshes a second; values that change between polls are only seen
                // at the next tick or in the finally block.
                delay(200)
                attempts = s.attempts.get()
                elapsedMs = System.currentTimeMillis() - started
                bestSoFar = s.bestSoFar
                bestAddress = s.bestAddress
                nearList = s.nearMatches()
                safetyNote = s.safetyNote
                workersNow = s.activeWorkers
                // Newest first; an address equal to the newest row is not repeated.
                val last = s.lastCandidate
                // Example with REEL_SIZE 8: a reel of eight addresses plus a new one becomes the
                // new one followed by the seven newest old ones; an empty or unchanged last
                // candidate leaves the reel as it is.
                if (last.isNotEmpty() && last != reel.firstOrNull()) reel = (listOf(last) + reel).take(REEL_SIZE)
            }
        }
        // run() is awaited here, so the effect stays alive until the search returns, throws, or is
        // cancelled by the key changing.
        try {
            // A finished run overwrites any close match picked with USE during the search, and the
            // heading switches back to the exact-hit form.
            result = s.run()
            closeScore = null
        } catch (e: CancellationException) {
            // Cancellation from Stop, CLEAR or leaving the screen must propagate, otherwise the
            // generic catch below would report it as an error.
            throw e
        } catch (e: Exception) {
            // Any other failure from the search ends it with a message; a null message falls back
            // to a generic text.
            error = e.message ?: "Search failed"
        } finally {
            // Final figures once the search ends, however it ends.
            poller.cancel()
            // The poller refreshes only every 200 ms, so close matches and attempts from the last
            // interval are read once more here. This runs after cancellation too, unless CLEAR
            // has just emptied the page.
            if (wipedNote.isEmpty()) {
                // After a CLEAR, wipe() has already set wipedNote and nulled search before this
                // finally runs, so these reads are skipped and the page stays empty.
                nearList = s.nearMatches()
                attempts = s.attempts.get()
                elapsedMs = System.currentTimeMillis() - started
            }
            // Needed when run() returns or throws on its own: it flips running to false and
            // re-enables the controls. After Stop or CLEAR it is already null and this changes
            // nothing.
            search = null
        }
    }

    // Clears every search result and setting on this page and empties the clipboard.
    fun wipe() {
        // Nulling search here cancels a running search via the effect key; the effect's finally
        // then sees wipedNote set and writes nothing back.
        result = null
        nearList = emptyList()
        bestAddress = ""
        search = null
        closeScore = null
        reel = emptyList()
        bestSoFar = 0
        attempts = 0L
        elapsedMs = 0L
        error = null
        stoppedNote = ""
        safetyNote = ""
        password = ""
        confirmPassword = ""
        pendingFileJson = null
        saveStatus = ""
        pattern = ""
        mode = VanityMatch.STARTS_WITH
        matchCase = true
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager)
            ?.setPrimaryClip(ClipData.newPlainText("", ""))
        // Set last so the search effect's finally block, which runs after this, sees a non-empty
        // note and leaves the cleared state alone.
        wipedNote = "Cleared."
    }

    val scroll = rememberScrollState()

    // Single scrolling column; every card below is shown or hidden purely from the state above, in
    // the order: warning, settings, cost, controls, progress, error, close matches, result.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scroll)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // --- Intro + trust warning --------------------------------------
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = TerminalDangerBg),
            border = BorderStroke(1.dp, TerminalOrange)
        ) {
            // The second half of the warning depends on saveToFile, matching whether the result
            // card offers the encrypted-file save.
            Text(
                text = "Every address is generated on this phone and nothing is ever " +
                    "transmitted - the keypairs that don't match are thrown away where " +
                    "they were made. Never accept a vanity address from a website or a " +
                    "generator service: whoever made it has seen its seed. " +
                    if (saveToFile)
                        "The winning seed is shown once, and you can save a " +
                            "password-protected backup file of it wherever you like. Lose " +
                            "that password and the file can never be opened again - there's " +
                            "no recovery."
                    else
                        "The winning seed is shown once and never saved by this app, so " +
                            "write it down before leaving this screen. Want a backup file " +
                            "instead? Use the \"Vanity Wallet Generator - Encrypted File\" " +
                            "tool.",
                color = TerminalOrange,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(16.dp)
            )
        }

        // --- Pattern -----------------------------------------------------
        Text(
            "Pattern (1-$MAX_PATTERN characters)",
            color = TerminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )
        // Disabled while running, like every setting, because the search copied the pattern when
        // it was built.
        OutlinedTextField(
            value = pattern,
            onValueChange = {
                // As the user types: sanitise to the XRPL alphabet, cap at six.
                pattern = RippleBase58.sanitize(it, MAX_PATTERN)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !running,
            textStyle = MaterialTheme.typography.titleMedium.copy(
                color = TerminalGreen,
                fontFamily = FontFamily.Monospace
            ),
            singleLine = true
        )
        // Explains why characters vanish as they are typed: the sanitiser drops anything outside
        // the XRPL alphabet.
        Text(
            "0, O, I and l can't appear in an XRPL address, so they're not accepted here.",
            color = TerminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelSmall
        )

        // --- Match position ---------------------------------------------
        Text(
            "Where it appears",
            color = TerminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )
        // One chip per VanityMatch entry; adding an entry adds a chip here automatically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The click handler also checks !running, so a mode change cannot slip through even if
            // a chip is clicked while disabled.
            VanityMatch.entries.forEach { m ->
                FilterChip(
                    selected = mode == m,
                    onClick = { if (!running) mode = m },
                    label = { Text(m.label, fontSize = 12.sp) },
                    enabled = !running
                )
            }
        }
        // The one chip label that needs a clarifying sentence, not just its name.
        if (mode == VanityMatch.STARTS_WITH) {
            // Matches CandidateLine, which dims the first character and highlights the pattern
            // starting at the second.
            Text(
                "Every address already starts with \"r\", so this matches the " +
                    "characters right after it.",
                color = TerminalGreenBright,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // --- Case toggle --------------------------------------------------
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The toggle changes the expected-attempts figure, because expected is keyed on
            // matchCase.
            Switch(
                checked = matchCase,
                onCheckedChange = { if (!running) matchCase = it },
                enabled = !running
            )
            Column {
                Text(
                    "Match case exactly",
                    color = TerminalText,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall
                )
                // The hint text switches with the toggle, so it always describes the other setting
                // or the current one in words.
                Text(
                    if (matchCase) "Off is much faster - each letter can then match either case"
                    else "Ignoring case, so BEAR also matches bear, Bear, bEaR...",
                    color = TerminalGreenBright,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        // --- Algorithm ----------------------------------------------------
        Text(
            "Algorithm",
            color = TerminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )
        // Two fixed buttons rather than chips; the algorithm is passed to VanitySearch but does
        // not change the cost estimate.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each handler checks !running, so the key type cannot change during a search.
            AlgorithmButton(
                "Ed25519 (default)",
                algorithm == KeyAlgorithm.ED25519
            ) { if (!running) algorithm = KeyAlgorithm.ED25519 }
            AlgorithmButton(
                "secp256k1",
                algorithm == KeyAlgorithm.SECP256K1
            ) { if (!running) algorithm = KeyAlgorithm.SECP256K1 }
        }

        // --- Cost -----------------------------------------------------------
        if (pattern.isNotEmpty()) {
            // Shown only once a pattern exists, since the odds and time estimate need one.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = TerminalCardBg2)
            ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Expected attempts are shown rounded down to a whole number with digit
                    // grouping.
                    StatRow("Addresses needed", "~${VanityOdds.grouped(expected.toLong())} on average")
                    // The measured rate is used once it is positive, otherwise the default guess;
                    // etaSeconds may return null, which shows as "-".
                    val eta = VanityOdds.etaSeconds(expected, if (rate > 0.0) rate else DEFAULT_RATE_GUESS.toDouble())
                    val etaText = if (eta != null) VanityOdds.humanDuration(eta) ?: "-" else "-"
                    // Worked cases: an estimate of 700000 s is over the seven-day limit and red,
                    // 4000 s is over an hour and orange, 900 s is green; a missing estimate is
                    // green.
                    val etaColor = when {
                        eta == null -> TerminalGreen
                        eta > SEVEN_DAYS_SECONDS -> TerminalRed
                        eta > 3600 -> TerminalOrange
                        else -> TerminalGreen
                    }
                    StatRow("Likely time", etaText, etaColor)
                    // Uses the same seven-day threshold as the red colour, so the advice appears
                    // exactly when the time is red.
                    if (eta != null && eta > SEVEN_DAYS_SECONDS) {
                        Text(
                            text = "That's not really finishable on a phone. Turning \"Match " +
                                "case exactly\" off is the single biggest saving - it roughly " +
                                "halves the work per letter - and every character you drop " +
                                "divides the whole search by 58.",
                            color = TerminalRed,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // Shown while rate is 0, which covers before any search and the first 0.4 s of
                    // one.
                    if (rate <= 0.0) {
                        Text(
                            "Estimated at a rough $DEFAULT_RATE_GUESS addresses/sec until a " +
                                "real rate is measured.",
                            color = TerminalGreenBright,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // Warns that the Anywhere estimate adds up every position the pattern could
                    // fall in, so it is rougher than the other modes.
                    if (mode == VanityMatch.ANYWHERE) {
                        Text(
                            "\"Anywhere\" is an approximation - it counts every position the " +
                                "pattern could land in.",
                            color = TerminalGreenBright,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }

        // --- Start / Stop -----------------------------------------------------
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Start needs a non-empty pattern and no running search; an empty pattern can never
            // reach VanitySearch from here.
            val canStart = pattern.isNotEmpty() && !running
            // Creating the VanitySearch is all Start does; the LaunchedEffect keyed on search
            // resets the display and runs it.
            Button(
                onClick = {
                    search = VanitySearch(pattern, mode, matchCase, algorithm, context)
                },
                modifier = Modifier.weight(1f),
                enabled = canStart,
                colors = ButtonDefaults.buttonColors(
                    containerColor = TerminalGreen, contentColor = Color.Black
                )
            ) {
                Text(if (running) "SEARCHING..." else "START SEARCHING", fontFamily = FontFamily.Monospace)
            }
            // Nulling search cancels the running effect; the finally block still records the final
            // counts and close matches.
            Button(
                onClick = { search = null },
                modifier = Modifier.weight(1f),
                enabled = running,
                colors = ButtonDefaults.buttonColors(
                    containerColor = TerminalRed, contentColor = Color.Black
                )
            ) {
                Text("STOP")
            }
        }

        // --- Clear --------------------------------------------------------------
        // Asks first whenever there is something to lose; otherwise clears at once.
        TextButton(
            onClick = {
                if (running || result != null || nearList.isNotEmpty()) askWipe = true else wipe()
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The button above asks for confirmation when a search is running, a result exists or
            // close matches are listed, and clears at once otherwise.
            Text("CLEAR")
        }
        // The sentence ending depends on saveToFile, since only that mode ever writes a file.
        Text(
            text = "When you're done, this clears everything this page holds. Nothing " +
                "from a vanity search is ever written to disk" +
                if (saveToFile) " except the encrypted file you choose to save - delete " +
                    "that yourself if you don't want it."
                else ".",
            color = TerminalGreenBright,
            fontFamily = FontFamily.Monospace,
            fontSize = 11.sp
        )
        // Shown after CLEAR until the next search starts, which resets it to empty.
        if (wipedNote.isNotEmpty()) {
            Text(
                text = wipedNote,
                color = TerminalGreen,
                fontFamily = FontFamily.Monospace,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // Confirming calls the same wipe() as an immediate clear; dismissing or CANCEL only closes
        // the dialog.
        if (askWipe) {
            // The dialog text names the encrypted file only when that mode is on, matching what
            // could have been saved.
            AlertDialog(
                onDismissRequest = { askWipe = false },
                confirmButton = {
                    TextButton(onClick = {
                        askWipe = false
                        wipe()
                    }) { Text("WIPE") }
                },
                dismissButton = {
                    TextButton(onClick = { askWipe = false }) { Text("CANCEL") }
                },
                title = { Text("Clear everything?") },
                text = {
                    Text(
                        "This erases the search, the result seed and address, every " +
                            "close match and everything else on this page.\n\n" +
                            "Any wallet here you haven't written down" +
                            (if (saveToFile) " or saved to an encrypted file" else "") +
                            " is gone for good - there's no way to get it back."
                    )
                }
            )
        }

        // --- Live progress ----------------------------------------------------------
        if (running || attempts > 0L) {
            // Stays visible after a stop while attempts is positive, so the final figures remain
            // until CLEAR or a new search.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = TerminalCardBg2)
            ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (running) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(14.dp),
                                color = TerminalGreen,
                                strokeWidth = 2.dp
                            )
                            Spacer(Modifier.width(8.dp))
                        }
                        Text(
                            if (running) "SEARCHING" else "STOPPED",
                            color = if (running) TerminalGreen else TerminalGreenBright,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    // The search's safety note is shown only while running; once stopped, only the
                    // stop note can appear.
                    if (running && safetyNote.isNotEmpty()) {
                        Text(
                            safetyNote, color = TerminalOrange,
                            fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // Only the lifecycle observer sets stoppedNote, so this line appears only
                    // after the app left the screen mid-search.
                    if (!running && stoppedNote.isNotEmpty()) {
                        Text(
                            stoppedNote, color = TerminalOrange,
                            fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelMedium
                        )
                    }

                    // Worker count is meaningful only during a run, so it is hidden once stopped.
                    if (running) StatRow("Workers running", workersNow.toString())
                    StatRow("Addresses tried", VanityOdds.grouped(attempts))
                    StatRow(
                        "Rate",
                        if (rate > 0.0) "${VanityOdds.grouped(rate.toLong())} /sec" else "-"
                    )
                    // elapsedMs / 1000 is whole seconds, so 1999 ms shows as one second.
                    StatRow("Elapsed", VanityOdds.humanDuration(elapsedMs / 1000))
                    // Green once the best candidate matched every pattern character; "-" if the
                    // pattern was cleared.
                    StatRow(
                        "Best so far",
                        if (pattern.isEmpty()) "-" else "$bestSoFar / ${pattern.length} characters",
                        valueColor = if (bestSoFar >= pattern.length) TerminalGreen else TerminalText
                    )
                    // The best candidate is highlighted by the same rule as the reel, using the
                    // current pattern and mode.
                    if (bestAddress.isNotEmpty()) {
                        CandidateLine(bestAddress, pattern, mode, alpha = 1f)
                    }

                    Spacer(Modifier.height(4.dp))
                    Text(
                        "Chance a search this long would have hit: ${(odds * 100).toInt()}%",
                        color = TerminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // The bar reads odds through a lambda, so it updates whenever odds is
                    // recomputed on recomposition.
                    LinearProgressIndicator(
                        progress = { odds },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        color = TerminalGreen,
                        trackColor = TerminalDangerBg
                    )
                    // The bar tops out near 100%; past that, name the situation
                    // instead of showing a bar frozen at its top.
                    if (odds > 0.999f && result == null) {
                        // Shown only when the odds are above 99.9 % and no result is set,
                        // including a close match moved in with USE.
                        Text(
                            text = "Well past the odds with no hit - this pattern may be " +
                                "impossible in this position rather than just unlucky. Try " +
                                "\"Anywhere\", or a different first character.",
                            color = TerminalOrange,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }

                    // Recent candidates, fading with age.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "CANDIDATES", color = TerminalGreenBright,
                        fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall
                    )
                    Column {
                        // Always draws REEL_SIZE rows so the card does not change height as the
                        // reel fills.
                        repeat(REEL_SIZE) { i ->
                            val addr = reel.getOrNull(i)
                            // Empty slots get a blank line of the same font size to hold their
                            // space.
                            if (addr == null) {
                                Text(" ", fontSize = 12.sp, fontFamily = FontFamily.Monospace)
                            } else {
                                // Row 0 is fully opaque and each older row loses 0.1, so row 7 is
                                // drawn at 0.3.
                                val opacity = 1f - i * 0.1f
                                CandidateLine(addr, pattern, mode, opacity)
                            }
                        }
                    }
                }
            }
        }

        // --- Error ----------------------------------------------------------------------
        error?.let {
            Text(
                it,
                color = TerminalRed,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // --- Close matches --------------------------------------------------------------
        if (nearList.isNotEmpty()) {
            // Listed in the order nearMatches() returns them; the heading promises best first.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = TerminalCardBg2),
                border = BorderStroke(1.dp, TerminalCardBorder)
            ) {
                Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        "CLOSE MATCHES - USABLE, BEST FIRST",
                        color = TerminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        "Each is a real wallet you can use. Tap USE to move one into the " +
                            "result box (seed shown once). They stay here after you stop.",
                        color = TerminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Each score is shown as matched/total characters, for example "4/6".
                    nearList.forEach { c ->
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                "${c.score}/${pattern.length}",
                                color = TerminalOrange,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.labelSmall,
                                modifier = Modifier.padding(end = 8.dp)
                            )
                            Box(modifier = Modifier.weight(1f)) {
                                // Only the matched part is passed as the pattern, so CandidateLine
                                // highlights just those characters: with pattern "BEAR" and score
                                // 2, STARTS_WITH highlights "BE" after the r, while ENDS_WITH
                                // highlights the last two characters of the address.
                                CandidateLine(
                                    c.wallet.classicAddress,
                                    if (mode == VanityMatch.ENDS_WITH) pattern.takeLast(c.score)
                                    else pattern.take(c.score),
                                    mode,
                                    1f
                                )
                            }
                            // Picking a close match replaces any current result and records its
                            // score so the heading says CLOSE MATCH; a previous save status is
                            // cleared because it belonged to the other wallet.
                            TextButton(onClick = {
                                result = c.wallet
                                closeScore = c.score
                                saveStatus = ""
                            }) { Text("USE") }
                        }
                    }
                }
            }
        }

        // --- Result -------------------------------------------------------------------------
        val found = result
        // The result card and everything under it exist only while a wallet is set; CLEAR removes
        // it by nulling result.
        if (found != null) {
            // This card shows a seed in plaintext, so the window is secured while it is up.
            SecureWindow()
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = TerminalCardBg2),
                border = BorderStroke(1.dp, TerminalGreen)
            ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    val score = closeScore
                    // A null score means the wallet came from run(); otherwise the heading reports
                    // how many pattern characters the close match has.
                    val heading = when {
                        score == null -> "FOUND after ${VanityOdds.grouped(attempts)} " +
                            "addresses in ${VanityOdds.humanDuration(elapsedMs / 1000)}"
                        else -> "CLOSE MATCH - $score of ${pattern.length} characters"
                    }
                    Text(
                        heading,
                        color = TerminalGreen,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall
                    )

                    Text(
                        "ADDRESS", color = TerminalGreenBright,
                        fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                    // The address is highlighted with the full pattern, so for a close match the
                    // highlight can cover unmatched characters too.
                    CandidateLine(found.classicAddress, pattern, mode, alpha = 1f)
                    // Only the address goes to the clipboard; the seed below is plain
                    // non-selectable text with no copy action.
                    TextButton(onClick = { clipboard.setText(AnnotatedString(found.classicAddress)) }) {
                        Text("COPY ADDRESS")
                    }

                    Text(
                        "SEED - KEEP SECRET", color = TerminalOrange,
                        fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                    // The seed is shown in plaintext for as long as this card is on screen.
                    Text(
                        found.seed, color = TerminalText,
                        fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodyMedium
                    )
                    // Print-only mode never saves, so writing it down is the only backup the user gets.
                    if (!saveToFile) {
                        // Shown instead of the save section when saveToFile is false, so this mode
                        // offers no way to keep the seed except writing it down.
                        Text(
                            "Write this down now - it is not saved anywhere and cannot be " +
                                "copied from this screen.",
                            color = TerminalOrange,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    } else {
                        // --- Save encrypted file (opt-in) ----------------------
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 4.dp),
                            color = TerminalCardBorder
                        )
                        Text(
                            "SAVE ENCRYPTED FILE",
                            color = TerminalGreenBright,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelSmall
                        )
                        // Both password fields clear the save status on edit, so an old "Saved."
                        // never sits next to a changed password.
                        OutlinedTextField(
                            value = password,
                            onValueChange = { password = it; saveStatus = "" },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("Password") },
                            visualTransformation = PasswordVisualTransformation(),
                            singleLine = true
                        )
                        OutlinedTextField(
                            value = confirmPassword,
                            onValueChange = { confirmPassword = it; saveStatus = "" },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("Confirm password") },
                            visualTransformation = PasswordVisualTransformation(),
                            singleLine = true
                        )
                        // The length message takes priority; the mismatch message only shows once
                        // the password is long enough or empty.
                        if (password.isNotEmpty() && password.length < 8) {
                            Text(
                                "Needs to be at least 8 characters.",
                                color = TerminalRed,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.bodySmall
                            )
                        } else if (confirmPassword.isNotEmpty() && password != confirmPassword) {
                            Text(
                                "Passwords don't match.",
                                color = TerminalRed,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The seed is encrypted with the password and wrapped with the address,
                        // algorithm name, KDF name and iteration count, salt, IV and a creation
                        // time; the resulting JSON waits in pendingFileJson until the picker
                        // callback writes it. The suggested file name uses the first ten
                        // characters of the address.
                        Button(
                            onClick = {
                                val payload = EncryptedFileCodec.encrypt(found.seed, password.toCharArray())
                                pendingFileJson = gson.toJson(
                                    EncryptedFileCodec.EncryptedWalletFile(
                                        algorithm = found.algorithm.name,
                                        classicAddress = found.classicAddress,
                                        kdf = EncryptedFileCodec.KDF_NAME,
                                        kdfIterations = EncryptedFileCodec.ITERATIONS,
                                        salt = payload.saltBase64,
                                        iv = payload.ivBase64,
                                        seedCiphertext = payload.ciphertextBase64,
                                        createdAtEpochMillis = System.currentTimeMillis()
                                    )
                                )
                                saveLauncher.launch("xrpl-wallet-${found.classicAddress.take(10)}.json")
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = passwordsValid,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = TerminalOrange, contentColor = Color.Black
                            )
                        ) {
                            Text("SAVE ENCRYPTED FILE")
                        }
                        // isNotBlank also hides a status that is only whitespace.
                        if (saveStatus.isNotBlank()) {
                            Text(
                                saveStatus,
                                color = TerminalGreenBright,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A label on the left and a value on the right, pushed apart by SpaceBetween; the value colour can
 * be overridden, as the ETA and best-so-far rows do.
 */
@Composable
private fun StatRow(label: String, value: String, valueColor: Color = terminalText) {
    // Top alignment keeps the label level with the first line if a long value wraps.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            label,
            style = MaterialTheme.typography.bodySmall,
            fontFamily = FontFamily.Monospace,
            color = terminalGreenBright
        )
        Text(
            value,
            style = MaterialTheme.typography.bodySmall,
            fontFamily = FontFamily.Monospace,
            color = valueColor
        )
    }
}

// Draws a candidate address with the part matching the pattern highlighted.
@Composable
private fun CandidateLine(candidate: String, pattern: String, match: VanityMatch, alpha: Float) {
    // All three colours are scaled by alpha so a faded reel row fades every span; the plain body
    // colour also gets a fixed 0.85 factor.
    val body = terminalGreenBright.copy(alpha = 0.85f * alpha)
    val accent = terminalOrange.copy(alpha = alpha)
    val dim = terminalGreen.copy(alpha = alpha)
    // The highlight length is the length of the pattern passed in, which for close matches is only
    // the matched part.
    val plen = pattern.length
    val built = buildAnnotatedString {
        // With no pattern, or in Anywhere mode, the whole address is drawn plainly because the
        // match position is not known here.
        if (plen == 0 || match == VanityMatch.ANYWHERE) {
            withStyle(SpanStyle(color = body)) { append(candidate) }
        } else if (match == VanityMatch.STARTS_WITH && candidate.length > plen) {
            // The leading "r" every address shares is drawn dimmed, outside the match. Example:
            // "rBEARx..." with pattern "BEAR" gives "r" dim, then "BEAR" highlighted.
            withStyle(SpanStyle(color = dim)) { append(candidate.take(1)) }
            // The length check above guarantees plen + 1 characters, so these substrings cannot go
            // out of range.
            withStyle(SpanStyle(color = accent)) { append(candidate.substring(1, plen + 1)) }
            // Everything after the matched part is drawn in the body colour.
            withStyle(SpanStyle(color = body)) { append(candidate.substring(plen + 1)) }
        } else if (match == VanityMatch.ENDS_WITH && candidate.length > plen) {
            // For ENDS_WITH the head is drawn plainly and the last plen characters are
            // highlighted.
            withStyle(SpanStyle(color = body)) { append(candidate.substring(0, candidate.length - plen)) }
            // Example: a 34-character address with a 4-character pattern highlights characters 30
            // to 33.
            withStyle(SpanStyle(color = accent)) { append(candidate.substring(candidate.length - plen)) }
        } else {
            // An address not longer than the pattern is drawn plainly rather than split.
            withStyle(SpanStyle(color = body)) { append(candidate) }
        }
    }
    // Monospace keeps reel rows and close matches aligned character for character.
    Text(built, fontFamily = FontFamily.Monospace, fontSize = 12.sp)
}

// State setters used by the screen.
private fun setText(state: MutableState<String>, v: String) { state.value = v }
/**
 * Each helper assigns v to the given MutableState's value with no checks; the assignment alone
 * makes every composable that reads that state recompose.
 */
private fun setMatch(state: MutableState<VanityMatch>, v: VanityMatch) { state.value = v }
private fun setAlgorithm(state: MutableState<KeyAlgorithm>, v: KeyAlgorithm) { state.value = v }
private fun setSearch(state: MutableState<VanitySearch?>, v: VanitySearch?) { state.value = v }
private fun setWallet(state: MutableState<GeneratedWallet?>, v: GeneratedWallet?) { state.value = v }
private fun setPhrase(state: MutableState<String>, v: String) { state.value = v }
private fun setSeed(state: MutableState<String?>, v: String?) { state.value = v }
private fun setFilter(state: MutableState<String>, v: String) { state.value = v }
private fun setLines(state: MutableState<List<String>>, v: List<String>) { state.value = v }
private fun setInput(state: MutableState<String>, v: String) { state.value = v }
private fun setNearMatches(state: MutableState<List<NearMatch>>, v: List<NearMatch>) { state.value = v }
private fun setCount(state: MutableState<Int>, v: Int) { state.value = v }
private fun setPath(state: MutableState<String?>, v: String?) { state.value = v }
private fun setKey(state: MutableState<String?>, v: String?) { state.value = v }
private fun setLabel(state: MutableState<String>, v: String) { state.value = v }
private fun setOutput(state: MutableState<String?>, v: String?) { state.value = v }
private fun setError(state: MutableState<String?>, v: String?) { state.value = v }
