package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.tools.crypto.GeneratedWallet
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.NearMatch
import com.syrinix.bearcosuite.tools.crypto.VanityMatch
import com.syrinix.bearcosuite.tools.crypto.VanitySearch
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

@Composable
private fun StatRow(label: String, value: String, valueColor: Color = terminalText) {
    // SpaceBetween pushes the value to the right edge. Top alignment keeps the label level with
    // the first line when the value wraps.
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
    // Unhighlighted text gets 85% of the given alpha, so the accent stays the strongest part at
    // any fade level.
    val body = terminalGreenBright.copy(alpha = 0.85f * alpha)
    val accent = terminalOrange.copy(alpha = alpha)
    val dim = terminalGreen.copy(alpha = alpha)
    val plen = pattern.length
    val built = buildAnnotatedString {
        // An empty pattern or an ANYWHERE match has no fixed position to highlight, so the whole
        // address uses the body colour.
        if (plen == 0 || match == VanityMatch.ANYWHERE) {
            withStyle(SpanStyle(color = body)) { append(candidate) }
        } else if (match == VanityMatch.STARTS_WITH && candidate.length > plen) {
            // The highlight starts one character in, so the first character is dimmed and left out
            // of the prefix match. With the guard length > plen, substring(1, plen + 1) stays in
            // range. For example, "1abcXYZ" with pattern "abc" gives dim "1", accent "abc" and
            // body "XYZ".
            withStyle(SpanStyle(color = dim)) { append(candidate.take(1)) }
            withStyle(SpanStyle(color = accent)) { append(candidate.substring(1, plen + 1)) }
            withStyle(SpanStyle(color = body)) { append(candidate.substring(plen + 1)) }
        } else if (match == VanityMatch.ENDS_WITH && candidate.length > plen) {
            // The guard length > plen keeps the leading body part non-empty. For example,
            // "1abcXYZ" with pattern "XYZ" gives body "1abc" and accent "XYZ".
            withStyle(SpanStyle(color = body)) { append(candidate.substring(0, candidate.length - plen)) }
            withStyle(SpanStyle(color = accent)) { append(candidate.substring(candidate.length - plen)) }
        } else {
            // A candidate no longer than the pattern, under STARTS_WITH or ENDS_WITH, is drawn
            // plain with no highlight.
            withStyle(SpanStyle(color = body)) { append(candidate) }
        }
    }
    Text(built, fontFamily = FontFamily.Monospace, fontSize = 12.sp)
}

// State setters used by the screen.
private fun setText(state: MutableState<String>, v: String) { state.value = v }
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
