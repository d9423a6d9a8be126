/*
 * Draws the body of a DCA order card: the total amount with a percentage slider, a schedule in one
 * unit (minutes, hours or days), the trade count and slippage, a readout of trade spacing and
 * size, and Start and Cancel buttons. Every input lives in a MutableState owned by the caller, so
 * each control writes shared state and the others pick up the change on the next recomposition.
 * Free amounts come from freeFor and availableXrp, the schedule total from totalDurationHours, and
 * Start hands all states to tryStart, which reports back through message and onStarted.
 */
package com.syrinix.bearcosuite.fire.ui.components

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.components.HintButton
import com.syrinix.bearcosuite.dca.ui.components.RailDivider
import com.syrinix.bearcosuite.dca.ui.components.RailLabel
import com.syrinix.bearcosuite.dca.ui.components.RailSlider
import com.syrinix.bearcosuite.dca.ui.components.UnitSwitch
import com.syrinix.bearcosuite.dca.ui.components.ValuePill
import com.syrinix.bearcosuite.ui.theme.terminalAccentDim
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.Pair

/**
 * Holds the card's mode flags and references to caller-owned states so invoke can draw the form;
 * the class keeps no state of its own, and setSched is the only code here that writes the three
 * schedule fields.
 */
internal class TokenDcaCardContent(
    private val buyingXrpWithRlusd: Boolean,
    private val isXrpToken: Boolean,
    private val xrpBalance: State<BigDecimal?>,
    private val tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
    private val dcaJobs: State<List<DcaJob>>,
    private val availableXrp: BigDecimal?,
    private val selected: MutableState<Token>,
    private val sellTint: Color,
    private val side: MutableState<String>,
    private val amountText: MutableState<String>,
    private val amountPct: MutableState<Float>,
    private val sellPriceXrp: MutableState<BigDecimal?>,
    private val minutes: MutableState<Float>,
    private val days: MutableState<Float>,
    private val hours: MutableState<Float>,
    private val tradesText: MutableState<String>,
    private val tradesSlider: MutableState<Float>,
    private val slippageText: MutableState<String>,
    private val runningOnOtherAccount: Boolean,
    private val activeAccountId: State<String?>,
    private val wallet: State<XrplWallet?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onStarted: () -> Unit,
    private val onDismiss: () -> Unit,
    private val message: MutableState<String>,
) {
    // Puts the schedule into one unit, clamped to that unit's range; the other two are zeroed.
    private fun setSched(unit: String, value: Float) {
        // The cap must match the slider range built in invoke. For example, setSched("DAYS", 20f)
        // stores 15 and a negative value stores 0; any unit other than MIN or DAYS is treated as
        // hours with a cap of 100.
        val clamped = value.coerceIn(
            0f,
            when (unit) {
                "MIN" -> 60f; "DAYS" -> 15f; else -> 100f
            },
        )
        // Zeroing the other two fields keeps the rule invoke relies on to find the unit: minutes
        // win if non-zero, then days, else hours. If a MIN or DAYS value clamps to 0, all three
        // fields become zero and invoke then shows HRS.
        when (unit) {
            "MIN" -> {
                minutes.value = clamped
                hours.value = 0f
                days.value = 0f
            }
            "DAYS" -> {
                days.value = clamped
                minutes.value = 0f
                hours.value = 0f
            }
            else -> {
                hours.value = clamped
                minutes.value = 0f
                days.value = 0f
            }
        }
    }

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val pct = amountPct.value
        // The size unit follows the trade direction: RLUSD when buying XRP with RLUSD, XRP for
        // other buys, and otherwise the token name with any leading "$" removed, so "$ABC" shows
        // as "ABC".
        val szUnit = when {
            buyingXrpWithRlusd -> "RLUSD"
            side.value == "buy" -> "XRP"
            else -> selected.value.name.removePrefix("$")
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RailLabel("Amount", Modifier.width(84.dp))
            // Typed text is stored as entered without validation; amountPct is not changed here,
            // so the percentage label can disagree with a hand-typed amount.
            ValuePill(
                value = amountText.value,
                onValueChange = { amountText.value = it },
                modifier = Modifier.weight(1f, fill = false),
                color = sellTint,
            )
            Text(
                szUnit,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                color = terminalGreenBright,
                modifier = Modifier.padding(start = 6.dp),
                maxLines = 1,
            )
            // The weighted spacer takes the leftover width, pushing the percentage label and hint
            // button to the right edge.
            Spacer(Modifier.weight(1f))
            // The label reads "held" only when selling a non-XRP token, since that case is sized
            // against the token balance rather than available XRP.
            Text(
                "${pct.toInt()}% of ${
                    if (side.value == "sell" && !isXrpToken) "held" else "avail."
                }",
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                color = terminalGreenBright,
                maxLines = 1,
            )
            Spacer(Modifier.width(6.dp))
            HintButton(
                title = "Amount",
                text =
                "The total to buy or sell over the whole DCA - not per trade. The slider " +
                    "fills in a % of what you have available.",
                label = "?",
            )
        }
        // The slider fills the amount with a percentage of the free balance.
        RailSlider(
            value = pct,
            onValueChange = { p ->
                amountPct.value = p
                val baseXrp = when {
                    // When buying XRP with RLUSD, the base is the free RLUSD figure from freeFor.
                    // Whichever base is chosen is multiplied by the slider percentage and rounded
                    // down to 6 decimals, so a base of 250 at 33% becomes "82.500000" and the
                    // result never exceeds the base.
                    buyingXrpWithRlusd -> freeFor(
                        xrpBalance, tokenBalances, dcaJobs,
                        RLUSD_TOKEN,
                    )
                    // Buys and XRP sells size against availableXrp; a null value counts as zero,
                    // so the slider then always fills "0.000000".
                    side.value == "buy" || (isXrpToken && side.value == "sell") -> availableXrp ?: BigDecimal.ZERO
                    else -> freeFor(
                        xrpBalance, tokenBalances, dcaJobs,
                        selected.value,
                    )
                }
                amountText.value = baseXrp
                    .multiply(BigDecimal(p.toDouble()))
                    .divide(BigDecimal(100), 6, RoundingMode.DOWN)
                    .toPlainString()
            },
            valueRange = 0f..100f,
            steps = 99,
            color = sellTint,
            valueLabel = { "${it.toInt()}%" },
        )
        // Estimated XRP proceeds of a token sell.
        if (side.value == "sell" && !isXrpToken) {
            // The estimate appears only when a positive sell price is known and the token balance
            // is positive, which also keeps the division by held below from dividing by zero.
            val px = sellPriceXrp.value
            val held = balanceFor(xrpBalance, tokenBalances, selected.value)
            if (px != null && px.signum() > 0 && held.signum() > 0) {
                // Text that does not parse counts as zero.
                val entered = amountText.value.toBigDecimalOrNull() ?: BigDecimal.ZERO
                // The amount is capped at the holding, so the estimate never goes above what is
                // held.
                val sell = entered.coerceAtMost(held)
                // The share is rounded down to a whole percent: selling 150 of 400 held shows 37%.
                val sellPct = sell.multiply(BigDecimal(100)).divide(held, 0, RoundingMode.DOWN).toInt()
                // The amount is shown cut to 2 decimals and the proceeds as amount times price to
                // 4 decimals; 150 at a price of 0.5 reads "about 75.0000 XRP".
                Text(
                    text = "SELL ${sellPct}%  =  ${sell.setScale(
                        2,
                        RoundingMode.DOWN,
                    ).toPlainString()}  ->  about ${
                        "%.4f".format(sell.multiply(px))
                    } XRP",
                    fontFamily = FontFamily.Monospace,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = terminalRed,
                )
            }
        }
        RailDivider()

        // One schedule unit at a time: minutes or days when non-zero,
        // otherwise hours; the slider range follows the unit.
        val unit = when {
            // This mirrors setSched's zeroing; if minutes and days were both non-zero, minutes
            // would win.
            minutes.value > 0f -> "MIN"
            days.value > 0f -> "DAYS"
            else -> "HRS"
        }
        val scheduleValue = when (unit) {
            "MIN" -> minutes.value
            "DAYS" -> days.value
            else -> hours.value
        }
        // These upper bounds must stay equal to the clamps in setSched, or the slider could show
        // values setSched refuses.
        val range = 0f..(
            when (unit) {
                "MIN" -> 60f; "DAYS" -> 15f; else -> 100f
            }
            )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RailLabel("Schedule", Modifier.width(84.dp))
            // The pill shows the value truncated to a whole number; input that is not a number is
            // ignored, and numbers are clamped through setSched.
            ValuePill(
                value = scheduleValue.toInt().toString(),
                onValueChange = { text ->
                    text.toFloatOrNull()?.let { setSched(unit, it) }
                },
                pillWidth = 60.dp,
                keyboardType = KeyboardType.Number,
            )
            // Switching units converts the current total rather than carrying the raw number over
            // into the new unit.
            UnitSwitch(
                options = listOf("MIN", "HRS", "DAYS"),
                selected = unit,
                onSelect = { next ->
                    // Keep the total, re-express it in the target unit, and
                    // re-seat the schedule there so exactly one field is non-zero.
                    var tot = totalDurationHours(minutes, hours, days)
                    if (next == "MIN") {
                        // The total is treated as hours here, so it is multiplied by 60 for
                        // minutes; 3 hours become 180, which setSched then clamps to 60.
                        tot *= 60
                    } else if (next == "DAYS") {
                        // Divided by 24 for days, then rounded and raised to at least 1: a
                        // 30-minute schedule is 0.0208 days, rounds to 0 and becomes 1 day.
                        tot /= 24
                    }
                    setSched(
                        next,
                        kotlin.math.max(1f, Math.rint(tot).toFloat()),
                    )
                },
                modifier = Modifier.padding(start = 8.dp),
            )
            Spacer(Modifier.weight(1f))
            // Shows the combined duration in hours with 4 decimals, whichever unit is active.
            Text(
                "%.4f h".format(totalDurationHours(minutes, hours, days)),
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                color = terminalGreenBright,
                maxLines = 1,
            )
            Spacer(Modifier.width(6.dp))
            HintButton(
                title = "Schedule",
                text =
                "How long the whole DCA runs. Trades are spread evenly over this time. " +
                    "Set minutes, hours or days.",
                label = "?",
            )
        }
        // Steps equal the range width minus one so the slider stops only on whole numbers: 0..60
        // gives 59 steps and 61 positions, 0..15 gives 14.
        RailSlider(
            value = scheduleValue,
            onValueChange = { v -> setSched(unit, v) },
            valueRange = range,
            steps = (range.endInclusive - range.start).toInt() - 1,
            valueLabel = { "${it.toInt()} ${unit.lowercase()}" },
        )
        RailDivider()

        // Number of trades the total is split into, plus the slippage limit.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RailLabel("Trades", Modifier.width(84.dp))
            // The text keeps whatever is typed, but the slider only follows values from 1 to 35;
            // anything else leaves the slider where it was.
            ValuePill(
                value = tradesText.value,
                onValueChange = { text ->
                    tradesText.value = text
                    text.toFloatOrNull()
                        ?.takeIf { it in 1f..35f }
                        ?.let { tradesSlider.value = it }
                },
                pillWidth = 60.dp,
                keyboardType = KeyboardType.Number,
            )
            RailLabel(
                "Slip",
                Modifier.padding(start = 14.dp, end = 6.dp),
            )
            ValuePill(
                value = slippageText.value,
                onValueChange = { slippageText.value = it },
                color = terminalText,
                pillWidth = 62.dp,
                fontSize = 13.sp,
            )
            Text(
                "%",
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                color = terminalGreenBright,
                modifier = Modifier.padding(start = 4.dp),
            )
            Spacer(Modifier.weight(1f))
            HintButton(
                title = "Slippage",
                text =
                "The most the price may move against you on one trade. If a trade " +
                    "would fill worse than this, it fails instead - only the tiny " +
                    "network fee is spent. 1% suits most coins; thin new coins may " +
                    "need more.",
                label = "?",
            )
        }
        // 33 steps across 1..35 give the 35 whole trade counts; dragging overwrites any typed text
        // with the whole number.
        RailSlider(
            value = tradesSlider.value,
            onValueChange = { v ->
                tradesSlider.value = v
                tradesText.value = v.toInt().toString()
            },
            valueRange = 1f..35f,
            steps = 33,
        )
        RailDivider()

        // Readout: trade count, interval between trades and size of each trade.
        val trades = tradesText.value.toIntOrNull()?.takeIf { it > 0 }
        // The trade count comes from the text field and is null when that text is not a positive
        // integer. Spacing is total minutes divided by trades: 6 hours in 4 trades is 90 minutes,
        // shown as "every 1.5 h", while 1 hour in 4 trades shows "every 15 min". A zero duration
        // gives null and is left out of the readout.
        val eachTrade = trades?.let { tr ->
            val total = totalDurationHours(minutes, hours, days) * 60
            val minutesPerTrade = total / tr
            if (minutesPerTrade <= 0) {
                null
            } else if (minutesPerTrade >= 60) {
                "every %.1f h".format(minutesPerTrade / 60)
            } else {
                "every %.0f min".format(minutesPerTrade)
            }
        }
        // Each trade's size is the amount divided by the trade count to 4 decimals, rounded half
        // up, with trailing zeros stripped: 100 over 3 shows "33.3333", 10 over 4 shows "2.5".
        // Null when either value does not parse.
        val perTrade = trades?.let { tr ->
            amountText.value.toBigDecimalOrNull()?.let { amt ->
                amt
                    .divide(
                        BigDecimal(tr),
                        4,
                        RoundingMode.HALF_UP,
                    )
                    .stripTrailingZeros()
                    .toPlainString() + " $szUnit each"
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When the typed count is invalid, the slider's count is shown instead; null parts are
            // dropped and the rest joined with middle dots.
            val readout = listOfNotNull(
                "${trades ?: tradesSlider.value.toInt()} trades",
                eachTrade,
                perTrade,
            ).joinToString(" · ")
            Text(
                readout,
                modifier = Modifier.weight(1f),
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                color = terminalGreen,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            HintButton(
                title = "Execution",
                text =
                "Trades = how many pieces the total is split into. More, smaller " +
                    "trades smooth out your average price.",
                label = "?",
            )
        }
        Spacer(Modifier.height(2.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // Start needs a wallet and no DCA running on another account.
            val walletReady = !runningOnOtherAccount &&
                wallet.value != null
            Button(
                onClick = {
                    tryStart(
                        isXrpToken,
                        buyingXrpWithRlusd,
                        runningOnOtherAccount,
                        availableXrp,
                        scope,
                        amountText,
                        tradesText,
                        minutes,
                        hours,
                        days,
                        side,
                        selected,
                        xrpBalance,
                        tokenBalances,
                        dcaJobs,
                        activeAccountId,
                        wallet,
                        message,
                        slippageText,
                        context,
                        onStarted,
                    )
                },
                enabled = walletReady,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = terminalGreen,
                    contentColor = Color.Black,
                ),
            ) {
                Text("Start")
            }
            Spacer(Modifier.width(8.dp))
            // Cancel only calls onDismiss; the shared input states are not reset here.
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(
                    containerColor = terminalAccentDim,
                    contentColor = Color.Black,
                ),
            ) {
                Text("Cancel")
            }
        }
        // Any non-blank message, such as feedback written by tryStart, is shown in red under the
        // buttons.
        if (message.value.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                message.value,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                color = terminalRed,
            )
        }
    }
}
