/*
 * Tracks one incoming payment through a short verification lifecycle and draws it as a full-screen
 * overlay. ReceiveVerify holds the current Run in a single StateFlow. begin creates a run with a
 * fresh id, landed or failed moves that id to a final phase, and a linger delay or dismiss clears
 * it. Every coroutine launched on AppState.appScope checks the run id before writing, so work left
 * over from an older run cannot overwrite a newer one. ReceiveVerifyOverlay collects the flow,
 * animates a snake of glyphs along the screen edge and then onto the card's frame, and builds the
 * card from the run's phase, using the formatting helpers at the end.
 */
package com.syrinix.bearcosuite.ui

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.atan2

/**
 * Verification state for an incoming payment shown on the Receive surface.
 *
 * Flow for one payment to one destination:
 *   1. begin()  — start the emission window and a recent-tx lookup for a
 *      baseline of earlier transactions.
 *   2. landed()  — after the minimum window has elapsed, re-read recent-tx for
 *      the given hash and move the run to LANDED with ledger/validation time.
 *   3. failed()  — move the run to FAILED with a reason, then clear it.
 *
 * Observers read [run]; every state change is published through it.
 */
object ReceiveVerify {
    /**
     * Public because the overlay uses it as the duration of the crawl to 0.90 of the rail, so the
     * snake and the controller share one time scale.
     */
    const val TRAVEL_MS = 6500
    /**
     * Time after begin before SNAKE becomes WINDOW, which is when the card appears; landed also
     * counts it as part of the minimum time before LANDED.
     */
    private const val WINDOW_AFTER_MS = 1000L
    /**
     * Added to WINDOW_AFTER_MS, a run cannot show LANDED sooner than 2500 ms after begin.
     */
    private const val MIN_WINDOW_MS = 1500L
    /**
     * Bounds each recent-tx request; on timeout withTimeoutOrNull returns null instead of
     * throwing.
     */
    private const val LOOKUP_MS = 3000L
    private const val LINGER_MS = 1400L
    private const val FAIL_LINGER_MS = 2600L

    /**
     * A run starts in SNAKE and ends in LANDED or FAILED; the overlay shows the card in every
     * phase except SNAKE.
     */
    enum class Phase { SNAKE, WINDOW, LANDED, FAILED }

    /**
     * Immutable snapshot: each change builds a new instance through with. It is not a data class,
     * so equality is by reference and each new instance published to the StateFlow counts as a
     * change.
     */
    class Run(
        val id: Long,
        val destination: String,
        val amountLabel: String,
        val senderLabel: String,
        val phase: Phase,
        val prior: List<RecentTxClient.TxItem>? = null,   // baseline, null until the lookup finishes
        val ledger: Long? = null,                         // confirmed ledger once landed
        val validatedAt: Long? = null,
        val failure: String = "",
    ) { fun with(
        phase: Phase = this.phase,
        prior: List<RecentTxClient.TxItem>? = this.prior,
        ledger: Long? = this.ledger,
        validatedAt: Long? = this.validatedAt,
        failure: String = this.failure,
    ) = Run(id, destination, amountLabel, senderLabel, phase, prior, ledger, validatedAt, failure) }

    /**
     * Holds at most one run; null means nothing is shown.
     */
    private val _run = MutableStateFlow<Run?>(null)
    val run: StateFlow<Run?> = _run

    /**
     * The job that owns the next phase step: the SNAKE-to-WINDOW delay, the landed sequence or the
     * fail linger; each new assignment cancels the one before.
     */
    private var timer: Job? = null
    /**
     * The baseline lookup started by begin; landed cancels it before writing its own prior list.
     */
    private var priorJob: Job? = null
    /**
     * Wall-clock time of the latest begin, read by landed to work out how much of the minimum time
     * remains.
     */
    private var startedAt = 0L
    /**
     * Id source; the pre-increment in begin means the first run gets 1 and ids are never reused in
     * a process.
     */
    private var seq = 0L

    /**
     * Begin verification for one payment. Starts the emission window and fires
     * the baseline lookup (bounded by LOOKUP_MS — a slow/failed lookup just
     * leaves prior empty, it does NOT abort).
     */
    fun begin(destination: String, amountLabel: String, senderLabel: String): Long {
        // Stops the previous run's jobs. The id checks would already block their writes, but
        // cancelling also stops their pending lookup.
        timer?.cancel(); priorJob?.cancel()
        val my = ++seq
        startedAt = System.currentTimeMillis()
        // The amount label is stored with a leading plus, so "25" is shown as "+25".
        _run.value = Run(my, destination, "+$amountLabel", senderLabel, Phase.SNAKE)
        // After 1000 ms, the run steps to WINDOW only if it is still this run and still in SNAKE;
        // a run that has already failed keeps its phase.
        timer = AppState.appScope.launch { delay(WINDOW_AFTER_MS); _run.value?.takeIf { it.id == my && it.phase == Phase.SNAKE }?.let { _run.value = it.with(phase = Phase.WINDOW) } }
        priorJob = AppState.appScope.launch {
            // A timeout or any exception gives an empty baseline rather than aborting.
            // Cancellation is rethrown so that a cancel from landed, begin or dismiss stops the
            // job instead of being swallowed as a failed lookup.
            val baseline = withTimeoutOrNull(LOOKUP_MS) {
                try { RecentTxClient.first(destination, 6).items } catch (e: CancellationException) { throw e } catch (_: Exception) { null }
            } ?: emptyList()
            // Only the first two items are kept. An empty list, unlike null, tells the overlay
            // that the lookup has finished.
            _run.value?.takeIf { it.id == my }?.let { _run.value = it.with(prior = baseline.take(2)) }
        }
        // Callers must pass this id to landed or failed; calls with any other id are ignored.
        return my
    }

    /**
     * The payment for [id] arrived: look up [txHash] in recent-tx, wait until the
     * minimum window has elapsed, then mark the run LANDED and clear it after
     * LINGER_MS.
     */
    fun landed(id: Long, txHash: String?, destination: String) {
        // Calls for a run that has been replaced or cleared are ignored.
        _run.value?.takeIf { it.id == id } ?: return
        // Cancelling the pending WINDOW step means a payment that lands within 1000 ms stays in
        // SNAKE until it turns LANDED.
        timer?.cancel()
        timer = AppState.appScope.launch {
            // Keeps the whole fetched list even when no item matches the hash, so it can still
            // serve as the earlier-transactions list.
            var found: List<RecentTxClient.TxItem>? = null
            // A null hash skips the lookup entirely, leaving matched and found null.
            val matched = txHash?.let { withTimeoutOrNull(LOOKUP_MS) {
                // Hashes are compared case-insensitively.
                try { RecentTxClient.first(destination, 6).also { found = it.items }.items.firstOrNull { t -> t.hash.equals(txHash, ignoreCase = true) } }
                catch (e: CancellationException) { throw e } catch (_: Exception) { null }
            } }
            // Keep the run visible for at least the emission window plus the minimum window.
            val remaining = WINDOW_AFTER_MS + MIN_WINDOW_MS - (System.currentTimeMillis() - startedAt)
            if (remaining > 0) delay(remaining)
            // Checked again after the suspensions, because begin or dismiss may have replaced or
            // cleared the run meanwhile.
            val live = _run.value?.takeIf { it.id == id } ?: return@launch
            // The baseline job only checks the id, so without this cancel it could still overwrite
            // the prior list set here after LANDED.
            priorJob?.cancel()
            // Prefers the fresh list minus the payment itself, then the baseline, then empty.
            // Example: found [A, B, C] with txHash A gives [B, C].
            val newPrior = found?.filter { !it.hash.equals(txHash, ignoreCase = true) }?.take(2) ?: live.prior ?: emptyList()
            // The ledger stays null when no item matched; the validation time then falls back to
            // the current time.
            _run.value = live.with(phase = Phase.LANDED, prior = newPrior, ledger = matched?.ledger,
                validatedAt = matched?.timeMs ?: System.currentTimeMillis())
            delay(LINGER_MS)
            // Clears only if the same run is still current, so a run started during the linger
            // survives.
            _run.value?.let { if (it.id == id) _run.value = null }
        }
    }

    /** Mark run [id] as FAILED with [why], then clear it after FAIL_LINGER_MS. */
    fun failed(id: Long, why: String) {
        // The baseline job is not cancelled here, so prior can still fill in while the FAILED card
        // is shown.
        val cur = _run.value?.takeIf { it.id == id } ?: return
        timer?.cancel()
        _run.value = cur.with(phase = Phase.FAILED, failure = why)
        // Clears the run after FAIL_LINGER_MS unless a newer run has taken its place.
        timer = AppState.appScope.launch { delay(FAIL_LINGER_MS); _run.value?.let { if (it.id == id) _run.value = null } }
    }

    /** Cancel any in-flight work and clear the run. */
    fun dismiss() { timer?.cancel(); priorJob?.cancel(); _run.value = null }
}

/**
 * With the 30 dp gap, the tail trails the head by seven gaps, 210 dp.
 */
private const val DASHES = 8
/**
 * Acts as a marker inside GLYPHS: that entry is drawn as a path by drawXrpMark rather than as
 * text.
 */
private const val XRP_MARK = "XRP"
private val SnakeYellow = Color(0xFFFFE14D)
private val SnakeBlue = Color(0xFF4DA3FF)
/**
 * Eight entries, one per dash index; the modulo lookups below still cope if the counts differ.
 */
private val GLYPHS = listOf("→", XRP_MARK, "0x", "→", "7A", "::", "{x}", "✕")

/**
 * Draws nothing while there is no run. Otherwise a Canvas layer moves DASHES glyphs along an edge
 * rail and then onto the card frame, and an animated card reports its frame bounds back through
 * target. While positions still blend, target is the shared state that couples the card layout to
 * the Canvas drawing.
 */
@Composable
fun ReceiveVerifyOverlay() {
    val run by ReceiveVerify.run.collectAsState()
    val r = run ?: return

    val mono = FontFamily.Monospace
    val failed = r.phase == ReceiveVerify.Phase.FAILED
    val landed = r.phase == ReceiveVerify.Phase.LANDED
    // Drives both dashed borders: the card's outer border and the frame's outline.
    val dashColor = if (failed) terminalRed else SnakeYellow
    // Keyed on the run id, so a new run restarts from zero while phase changes within one run keep
    // their progress.
    val travel = remember(r.id) { Animatable(0f) }
    val jump = remember(r.id) { Animatable(0f) }
    // Root bounds of the card's frame box, written by onGloballyPositioned; null until the card is
    // laid out, and phase 2 is skipped while it is null.
    val target = remember(r.id) { mutableStateOf<Rect?>(null) }

    // Crawl along the rail (phase 1); once landed, stop and glide onto the card's
    // footprint (phase 2).
    LaunchedEffect(r.id) {
        // Reaches 0.90 of the rail in TRAVEL_MS, then creeps towards 0.985, so the head never
        // quite reaches the end while waiting.
        travel.animateTo(0.90f, tween(ReceiveVerify.TRAVEL_MS, easing = LinearEasing))
        travel.animateTo(0.985f, tween(8000, easing = LinearEasing)) // slow drift
    }
    // Keyed on landed too, so it reruns when the phase turns LANDED; stop freezes the crawl
    // wherever it has reached.
    LaunchedEffect(r.id, landed) {
        if (landed) {
            travel.stop()
            jump.animateTo(1f, tween(420, easing = FastOutSlowInEasing))
        }
    }

    val measurer = rememberTextMeasurer()
    val glyphStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.ExtraBold, fontFamily = mono)
    // The XRP glyph is drawn as a path; "XX" only reserves its box.
    val glyphs = remember(measurer) {
        // Measured once per measurer; the size measured for the XX box later sets the radius of
        // the drawn mark.
        GLYPHS.map { measurer.measure(if (it == XRP_MARK) "XX" else it, glyphStyle) }
    }

    Box(Modifier.fillMaxSize()) {
        Canvas(Modifier.fillMaxSize()) {
            val gap = 30.dp.toPx()
            val inset = 14.dp.toPx()
            val pad = 8.dp.toPx()

            // Phase-1 rail: outer rail starting bottom-left, up the left edge, right across
            // the top.
            val path = Path().apply {
                moveTo(inset, size.height - inset)
                lineTo(inset, inset)
                lineTo(size.width - inset, inset)
            }
            val pm = PathMeasure().apply { setPath(path, false) }
            // Head positions run from headStart at travel 0 to the full rail length at travel 1,
            // so the tail starts at the bottom-left corner with the whole snake on screen.
            val headStart = gap * (DASHES - 1) // room for the whole snake behind the head
            // Example: with headStart 210 px, a 1000 px rail and travel 0.5, the head sits at 210
            // + 0.5 × 790 = 605 px.
            val head = headStart + travel.value * (pm.length - headStart) // global crawl position (phase 1)

            // Phase-2 round rect around the card footprint, expanded a bit.
            val rect = target.value?.inflate(pad)
            val glide = jump.value
            val rm: PathMeasure? = rect?.let {
                PathMeasure().apply {
                    setPath(Path().apply {
                        addRoundRect(
                            RoundRect(
                                it,
                                CornerRadius(14.dp.toPx())
                            )
                        )
                    }, false)
                }
            }
            // Length of the left edge; any rail distance beyond it lies on the top edge.
            val leftEdge = size.height - inset * 2
            // Length of the top edge, kept at least 1 so the division below cannot be by zero.
            val drainDen = (pm.length - leftEdge).coerceAtLeast(1f)

            for (i in 0 until DASHES) {
                val glyphLayout = glyphs[i % glyphs.size]

                // Phase 1 - position on the rail; the colour turns green along the top edge.
                val railDist = (head - i * gap).coerceIn(0f, pm.length)
                // Zero anywhere on the left edge, rising to 1 at the top-right end.
                val topFraction = ((railDist - leftEdge) / drainDen).coerceIn(0f, 1f)
                val base = if (i % 2 == 0) SnakeYellow else SnakeBlue
                // Squaring delays the green: halfway along the top edge gives a 0.25 blend.
                val drainColor = if (failed) terminalRed else lerp(base, terminalGreen, topFraction * topFraction)
                var pos = pm.getPosition(railDist)
                var tangent = pm.getTangent(railDist)
                // Phase 2 - blend towards evenly spaced points around the card footprint.
                if (glide > 0f && rm != null) {
                    // Spreads the dashes evenly: dash i sits at i/8 of the outline, so the eight
                    // cover 0 to 7/8 of it.
                    val cardDist = (i * rm.length / DASHES).coerceIn(0f, rm.length)
                    val cardPos = rm.getPosition(cardDist)
                    val cardTangent = rm.getTangent(cardDist)
                    // Position and tangent are blended linearly by glide. At glide = 1 every dash
                    // rests exactly on the card's outline.
                    pos = Offset(pos.x + (cardPos.x - pos.x) * glide, pos.y + (cardPos.y - pos.y) * glide)
                    tangent = Offset(tangent.x + (cardTangent.x - tangent.x) * glide, tangent.y + (cardTangent.y - tangent.y) * glide)
                }
                // The glyph is rotated about its own position to the direction of travel, in
                // degrees from atan2.
                val ang = Math.toDegrees(atan2(tangent.y.toDouble(), tangent.x.toDouble())).toFloat()
                withTransform({
                    rotate(
                        ang,
                        pivot = pos
                    )
                }) {
                    // The mark's radius is 0.42 of the reserved box height; text glyphs are
                    // centred on pos using their measured size.
                    if (GLYPHS[i % GLYPHS.size] == XRP_MARK) drawXrpMark(pos, glyphLayout.size.height * 0.42f, drainColor)
                    else drawText(glyphLayout, drainColor, topLeft = Offset(pos.x - glyphLayout.size.width / 2f, pos.y - glyphLayout.size.height / 2f))
                }
            }
        }

        // The card: header, destination, status frame and earlier transactions. Shown once
        // the phase leaves SNAKE; tapping it dismisses the overlay.
        AnimatedVisibility(
            visible = r.phase != ReceiveVerify.Phase.SNAKE,
            modifier = Modifier.align(Alignment.Center),
            enter = scaleIn(
                tween(260),
                initialScale = 0.55f
            ) + fadeIn(tween(200)),
            exit = scaleOut(tween(180), targetScale = 0.9f) + fadeOut(tween(180)),
        ) {
            val phase = r.phase
            // SNAKE also maps to WAITING here, though the card is hidden in that phase.
            val headline = when (phase) {
                ReceiveVerify.Phase.LANDED -> "LANDED"
                ReceiveVerify.Phase.FAILED -> "FAILED"
                else -> "WAITING"
            }
            val headColor = when (phase) {
                ReceiveVerify.Phase.LANDED -> terminalGreen
                ReceiveVerify.Phase.FAILED -> terminalRed
                else -> SnakeYellow
            }
            // Used with a null indication so a tap dismisses without a ripple.
            val noClick = remember { MutableInteractionSource() }
            Column(
                Modifier
                    .fillMaxWidth(0.88f)
                    .clip(RoundedCornerShape(14.dp))
                    .background(terminalCardBg)
                    .drawBehind {
                        // The stroke is inset by half its width so the whole dashed line stays
                        // inside the clipped bounds.
                        val bw = 2.dp.toPx()
                        drawRoundRect(
                            color = dashColor,
                            topLeft = Offset(bw / 2, bw / 2),
                            size = Size(size.width - bw, size.height - bw),
                            cornerRadius = CornerRadius(14.dp.toPx()),
                            style = Stroke(
                                width = bw, pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(10.dp.toPx(), 7.dp.toPx()), 0f
                                )
                            ),
                        )
                    }
                    .clickable(interactionSource = noClick, indication = null) { ReceiveVerify.dismiss() }
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Header.
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "RECENT TRANSACTIONS",
                        color = terminalGreenBright,
                        fontFamily = mono,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )
                    Text(headline, color = headColor, fontFamily = mono, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                }
                Text(r.destination, color = terminalGreen, fontFamily = mono, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)

                // Frame — dashed outline while not landed, the landed card once it lands.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(62.dp)
                        .onGloballyPositioned { target.value = it.boundsInRoot() }
                        .drawBehind {
                            // The dashed outline shows only before landing; once landed, the card
                            // fills the frame instead.
                            if (!landed) {
                                val bw = 1.5.dp.toPx()
                                drawRoundRect(
                                    color = dashColor.copy(alpha = 0.8f),
                                    topLeft = Offset(bw / 2, bw / 2),
                                    size = Size(size.width - bw, size.height - bw),
                                    cornerRadius = CornerRadius(10.dp.toPx()),
                                    style = Stroke(
                                        width = bw, pathEffect = PathEffect.dashPathEffect(
                                            floatArrayOf(8.dp.toPx(), 6.dp.toPx()), 0f
                                        )
                                    ),
                                )
                            }
                        }, contentAlignment = Alignment.Center
                ) {
                    when (phase) {
                        ReceiveVerify.Phase.LANDED -> {
                            // Remembered inside the LANDED branch, so it starts false each time
                            // that branch enters composition.
                            val cardUp = remember { mutableStateOf(false) }
                            LaunchedEffect(Unit) {
                                // The card rises 120 ms after LANDED, while the snake's 420 ms
                                // jump onto the frame is still running.
                                delay(120)
                                cardUp.value = true
                            }
                            androidx.compose.animation.AnimatedVisibility(
                                visible = cardUp.value,
                                enter = scaleIn(tween(220), initialScale = 0.7f) + fadeIn(tween(220)),
                            ) { ReceiveVerifyLandedCard(r) }
                        }

                        ReceiveVerify.Phase.FAILED -> Text(
                            "Send failed: ${r.failure}", color = terminalRed, fontFamily = mono, fontSize = 11.sp,
                            modifier = Modifier.padding(10.dp)
                        )

                        else -> Text(
                            "waiting for the ledger...",
                            color = terminalGreenBright.copy(alpha = 0.7f),
                            fontFamily = mono,
                            fontSize = 10.sp
                        )
                    }
                }

                // Earlier transactions.
                HorizontalDivider(color = terminalCardBorder)
                val prior = r.prior
                when {
                    // Null means the baseline lookup has not finished yet.
                    prior == null -> Text(
                        "earlier...",
                        color = terminalGreenBright.copy(alpha = 0.6f),
                        fontFamily = mono,
                        fontSize = 10.sp
                    )

                    // Empty covers both a finished lookup with no results and one that failed or
                    // timed out.
                    prior.isEmpty() -> Text(
                        "No earlier transactions on this wallet.", color = terminalGreenBright.copy(alpha = 0.8f),
                        fontFamily = mono, fontSize = 10.sp
                    )

                    else -> prior.forEach { PriorRow(it) }
                }
            }
        }
    }
}

/** The receive-confirmed card: the actual payment from the validated tx. */
@Composable
internal fun LandedCard(r: ReceiveVerify.Run) {
    val mono = FontFamily.Monospace
    // Formatted with the device's default time zone; only shown when no ledger number is known.
    val time = r.validatedAt?.let {
        SimpleDateFormat("HH:mm:ss", Locale.US)
            .format(Date(it))
    } ?: ""
    Row(
        Modifier
            .fillMaxWidth()
            .padding(5.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(terminalCardBg2)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Badge("RECEIVED", terminalGreen)
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            Text(
                r.amountLabel, color = terminalGreen, fontFamily = mono,
                fontSize = 13.sp, fontWeight = FontWeight.Bold,
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
            Text(
                r.senderLabel, color = terminalGreenBright, fontFamily = mono,
                fontSize = 10.sp, maxLines = 1, overflow = TextOverflow.Ellipsis
            )
        }
        // The right column shows the ledger number when the hash matched and the validation time
        // otherwise.
        Column(horizontalAlignment = Alignment.End) {
            Text("validated", color = terminalText, fontFamily = mono, fontSize = 10.sp)
            Text(
                r.ledger?.let { "ledger $it" } ?: time,
                color = terminalGreenBright, fontFamily = mono, fontSize = 9.sp
            )
        }
    }
}

/**
 * Builds one summary row for an earlier transaction from its largest balance change, its
 * counterparty and its age.
 */
@Composable
private fun PriorRow(t: RecentTxClient.TxItem) {
    val mono = FontFamily.Monospace
    // Picks the change with the largest absolute delta; with no changes, amt stays empty and the
    // colour stays terminalText.
    val c = t.changes.maxByOrNull { it.delta.abs() }
    val amt = if (c == null) "" else {
        // Zero gets a plus; negative values carry their own minus from toPlainString.
        val sign = if (c.delta.signum() >= 0) "+" else ""
        // A change with an empty issuer gets the fixed native code; any other goes through
        // currencyName.
        val code = if (c.issuer.isEmpty()) "XRP" else currencyName(c.currency)
        "$sign${fmt(c.delta)} $code"
    }
    // The label Sent reads "to"; any other label reads "from". Without a counterparty, the
    // transaction type is shown instead.
    val who = if (t.counterparty.isNotEmpty()) {
        (if (t.label == "Sent") "to " else "from ") + shorten(t.counterparty)
    } else t.type
    // A transaction without a timestamp gets no age line.
    val ago = t.timeMs?.let { agoText(System.currentTimeMillis() - it) } ?: ""
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // Locale.ROOT keeps the upper-casing the same on every device locale.
        Badge(t.label.uppercase(Locale.ROOT), terminalGreenBright)
        Spacer(Modifier.width(8.dp))
        Text(
            who, color = terminalGreenBright, fontFamily = mono, fontSize = 10.sp,
            maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.width(6.dp))
        Column(horizontalAlignment = Alignment.End) {
            // Only negative amounts turn red.
            Text(
                amt, color = (if (c != null && c.delta.signum() < 0) terminalRed else terminalText).copy(alpha = 0.85f),
                fontFamily = mono, fontSize = 11.sp, maxLines = 1
            )
            if (ago.isNotEmpty()) Text(ago, color = terminalGreenBright.copy(alpha = 0.7f), fontFamily = mono, fontSize = 9.sp)
        }
    }
}

/**
 * Pill label whose background is the text colour at 16% alpha.
 */
@Composable
private fun Badge(text: String, color: Color) {
    val mono = FontFamily.Monospace
    Box(
        Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(color.copy(alpha = 0.16f))
            .padding(horizontal = 6.dp, vertical = 2.dp)) {
        Text(text, color = color, fontFamily = mono, fontSize = 9.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

// -- Glyph renderers -----------------------------------------------------------------------

/**
 * A small XRP mark: two curved strokes running from the corners towards the centre
 * (top pair and bottom pair), sized to the glyph box.
 */
private fun DrawScope.drawXrpMark(c: Offset, r: Float, color: Color) {
    // Example: r = 10 gives amp 4.5 and a stroke 4.2 wide. Each curve's middle point sits 0.675
    // above or below the centre, leaving a small gap between the two curves.
    val amp = r * 0.45f
    val stroke = r * 0.42f
    val path = Path().apply {
        moveTo(c.x - r, c.y - r)
        quadraticBezierTo(c.x - amp, c.y - amp * 0.2f, c.x, c.y - amp * 0.15f)
        quadraticBezierTo(c.x + amp, c.y - amp * 0.2f, c.x + r, c.y - r)
        moveTo(c.x - r, c.y + r)
        quadraticBezierTo(c.x - amp, c.y + amp * 0.2f, c.x, c.y + amp * 0.15f)
        quadraticBezierTo(c.x + amp, c.y + amp * 0.2f, c.x + r, c.y + r)
    }
    drawPath(
        path, color, style = Stroke(
            width = stroke,
            cap = StrokeCap.Round
        )
    )
}

// -- Formatting (local to the card) ---------------------------------------------------------

private fun shorten(a: String) =
    if (a.length > 14) a.take(6) + "…" + a.takeLast(4) else a

/** Plain-text amount, cut to at most six decimals. */
private fun fmt(v: BigDecimal): String =
    v.stripTrailingZeros().toPlainString().let { s ->
        val i = s.indexOf('.')
        // Truncates rather than rounds. Example: "1.23456789" has its point at index 1 and length
        // 10; 10 − 1 = 9 > 7, so it becomes "1.234567". stripTrailingZeros first turns "2.500"
        // into "2.5".
        if (i >= 0 && s.length - i > 7) s.substring(0, i + 7) else s
    }

/**
 * Integer division rounds down: 59 999 ms gives "59s ago" and 3 600 000 ms gives "1h ago". A
 * timestamp in the future gives a negative count in the seconds branch.
 */
private fun agoText(ms: Long): String {
    val s = ms / 1000
    return when {
        s < 60 -> "${s}s ago"; s < 3600 -> "${s / 60}m ago"
        s < 86400 -> "${s / 3600}h ago"; else -> "${s / 86400}d ago"
    }
}

/** A 160-bit hex currency → its short ASCII name when printable (USD, SOLO, …). */
private fun currencyName(currency: String): String {
    // Any code that is not 40 characters long, such as a three-letter code, is returned unchanged.
    if (currency.length != 40) return currency
    val raw = runCatching {
        // Each pair of hex digits becomes one byte; a pair that is not hex throws, and runCatching
        // turns that into the shortened form.
        currency.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }.getOrNull() ?: return currency.take(6) + "…"
    // Zero padding is stripped from both ends before the bytes are decoded.
    val trimmed = raw.dropWhile { it == 0.toByte() }.dropLastWhile { it == 0.toByte() }
    val ascii = String(trimmed.toByteArray(), Charsets.UTF_8)
    // Accepted only when every character is printable ASCII. Bytes above 127 decode to non-ASCII
    // characters and fail this check, giving the first six hex characters plus an ellipsis.
    return if (ascii.isNotBlank() && ascii.all { it.code in 32..126 }) ascii else
        currency.take(6) + "…"
}
