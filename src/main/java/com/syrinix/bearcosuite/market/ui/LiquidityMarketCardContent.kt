/*
 * Draws the liquidity screen's market card and its add/withdraw form. A composable fills a tile
 * grid from a pool snapshot, and the class's invoke draws the form. The form is driven by
 * MutableState values that the caller passes in: mode chooses which half is drawn, and each user
 * edit clears result so an old message does not stay under changed input. The caller works out the
 * deposit figures (maxXrp, xrpIn, room, plan); only the withdraw estimate is computed here,
 * through Liquidity.planWithdraw. The buttons send nothing themselves; they only write a mode into
 * confirm.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.market.DepositPlan
import com.syrinix.bearcosuite.market.Liquidity
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.market.Providers
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Content of the liquidity screen's market card: a grid of tiles describing the AMM pool,
 * its 24h volume, the estimated fee return and the LP providers.
 */
@Composable
internal fun ColumnScope.LiquidityMarketCardContent(
    pool: PoolState,
    tokenName: String,
    apr: Double?,
    slotLeft: Long,
    volumeState: MutableState<Double?>,
    providersState: MutableState<Providers?>,
) {
    // Delegated reads let the grid recompose when volume or providers arrive; until then their
    // tiles show "-" and "…".
    val volume by volumeState
    val providers by providersState
    TileGrid(buildList {
        // The pool size is the XRP side doubled, so the token side counts as worth the same as the
        // XRP side.
        add(TileData("POOL SIZE", "${MarketLedger.short(pool.xrp * BigDecimal(2))} XRP",
            sub = "both sides, valued in XRP"))
        add(TileData("PRICE", MarketLedger.sig(pool.price),
            sub = "XRP per \$$tokenName"))
        add(TileData("XRP SIDE", "${MarketLedger.short(pool.xrp)} XRP"))
        add(TileData("\$$tokenName SIDE", MarketLedger.short(pool.tok)))
        // fee is a fraction, so 0.003 shows as "0.300%".
        add(TileData("TRADING FEE", "%.3f%%".format(pool.fee.toDouble() * 100),
            sub = "stays in the pool for LPs"))
        add(TileData("24H VOLUME", volume?.let { "${MarketLedger.short(BigDecimal(it))} XRP" } ?: "-",
            sub = "from the Bearco index"))
        // apr is a fraction, so 0.125 shows "12.5% / yr"; the value is green only when above zero,
        // and a null apr shows "-" in the normal text color.
        add(TileData("FEE RETURN (EST.)", apr?.let { "%.1f%% / yr".format(it * 100) } ?: "-",
            color = if ((apr ?: 0.0) > 0) terminalGreen else terminalText,
            sub = "24h volume × fee × 365 · not a promise"))
        // "%,d" groups digits by the default locale, and "+" marks an incomplete holder list, so
        // 1234 holders with complete false shows "1,234+".
        add(TileData("LP PROVIDERS", providers?.let {
            "${"%,d".format(it.holders.size)}${if (it.complete) "" else "+"}"
        } ?: "…", sub = "wallets holding LP tokens"))
        add(TileData("LP TOKENS", MarketLedger.short(pool.lpSupply), sub = "each one a slice of the pool"))
        add(TileData("FEE VOTES", "${pool.voteCount} / 8", sub = "LPs who voted on the fee"))
        // The holder's address shows only while an account is set and time remains. slotLeft is in
        // milliseconds, so 5,400,000 gives "1h 30m left".
        add(TileData("AUCTION SLOT",
            if (pool.auctionAccount.isNotEmpty() && slotLeft > 0) MarketLedger.shortAddr(pool.auctionAccount) else "open",
            sub = if (slotLeft > 0) "${slotLeft / 3_600_000}h ${slotLeft / 60_000 % 60}m left " +
                "· trades at a discount" else "no one holds it"))
        add(TileData("POOL ACCOUNT", MarketLedger.shortAddr(pool.ammAccount), sub = "the AMM's own account"))
    })
}

/**
 * Renders the deposit/withdraw form from values fixed at construction plus shared states that the
 * callbacks write back. maxXrp is the deposit cap, xrpIn is the entered amount, and room is
 * compared with maxXrp to tell whether the token balance is the tighter limit.
 */
internal class LiquidityMarketCardContent(
    private val tname: String,
    private val tokenBalance: java.math.BigDecimal,
    private val p: PoolState,
    private val maxXrp: java.math.BigDecimal,
    private val xrpIn: java.math.BigDecimal,
    private val wallet: XrplWallet?,
    private val room: java.math.BigDecimal,
    private val plan: DepositPlan?,
    private val mode: MutableState<String>,
    private val result: MutableState<Pair<Boolean, String>?>,
    private val xrpText: MutableState<String>,
    private val slip: MutableState<java.math.BigDecimal>,
    private val busy: MutableState<Boolean>,
    private val confirm: MutableState<String?>,
    private val wdPct: MutableState<Float>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val spacing = 6f
        Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalAlignment = Alignment.Top) {
            val hasLpLine = p.hasLpLine
            // Every mode chip also clears result, so a message from the previous mode is not shown
            // under the new form.
            Chip(
                "BOTH SIDES",
                mode.value == "both",
            ) {
                mode.value = "both"
                result.value = null
            }
            Chip(
                "XRP ONLY",
                mode.value == "xrp",
                terminalBlue,
            ) {
                mode.value = "xrp"
                result.value = null
            }
            Chip(
                "WITHDRAW",
                mode.value == "withdraw",
                terminalOrange,
                hasLpLine,
                {
                    mode.value = "withdraw"
                    result.value = null
                },
            )
        }
        // Only "both" and "xrp" have their own texts; any other mode value falls through to the
        // withdraw text here and to the withdraw form below.
        val currentMode = mode.value
        if (currentMode == "both") {
            Dim(
                "XRP and ${'$'}$tname go in at the pool's own ratio - no swap, no trading fee. Capped by your ${'$'}$tname: you hold ${MarketLedger.short(
                    tokenBalance
                )}."
            )
        } else if (currentMode == "xrp") {
            // The fee fraction is shown to two decimals, so 0.003 becomes "0.30".
            val feePct = String.format("%.2f", p.fee.toDouble() * 100)
            Dim(
                "Only XRP goes in; the pool swaps about half of it, so you pay roughly half the ${feePct}% fee. Protected by the slippage below."
            )
        } else {
            Dim(
                "Gives back XRP and ${'$'}$tname at today's ratio - no swap, no trading fee."
            )
        }
        // Both deposit modes share the amount slider, the text field, the cap line and the add
        // button; only the "xrp" mode adds slippage chips.
        if (mode.value != "withdraw") {
            // A cap below zero is floored at zero. The range then falls back to 0..1 so the slider
            // still gets a non-empty range, and it is disabled.
            val sliderMax = maxXrp.toFloat().coerceAtLeast(0f)
            // The amount is capped at maxXrp and then clamped, so typed text above the cap puts
            // the thumb at the end. For example, 55 typed against a cap of 40 shows the thumb at
            // 40.
            val cappedXrpIn = xrpIn.min(maxXrp).toFloat()
            val sliderValue = if (sliderMax > 0f) cappedXrpIn.coerceIn(0f, sliderMax) else 0f
            val range = 0f..(if (sliderMax > 0f) sliderMax else 1f)
            val sliderEnabled = sliderMax > 0f && wallet != null
            val colors = SliderDefaults.colors(
                thumbColor = terminalGreen,
                activeTrackColor = terminalGreen,
                inactiveTrackColor = terminalCardBorder
            )
            Slider(
                value = sliderValue,
                onValueChange = { newValue ->
                    xrpText.value = BigDecimal(newValue.toDouble()).setScale(2, RoundingMode.DOWN)
                        .stripTrailingZeros().toPlainString()
                    result.value = null
                },
                enabled = sliderEnabled,
                valueRange = range,
                colors = colors
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedTextField(
                    value = xrpText.value,
                    onValueChange = { text ->
                        xrpText.value = text.filter { c -> c.isDigit() || c == '.' }
                        result.value = null
                    },
                    modifier = Modifier.weight(1f),
                    label = { Text("XRP to add") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )
                for (percent in listOf(25, 50, 100)) {
                    val label = if (percent == 100) "MAX" else "${percent}%"
                    // When the cap is zero or less, the percentage chips are drawn with
                    // colorBorder false.
                    val hasRoom = maxXrp.signum() > 0
                    Chip(
                        label,
                        false,
                        colorBorder = hasRoom,
                    ) {
                        val product = maxXrp.multiply(BigDecimal(percent))
                        // The quotient keeps the product's scale. With maxXrp 40.5, 25% gives
                        // 1012.5 / 100, which rounds HALF_EVEN to 10.1 rather than 10.125; the
                        // six-decimal cut only trims longer results.
                        val share = product.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        xrpText.value = share.setScale(6, RoundingMode.DOWN).stripTrailingZeros()
                            .toPlainString()
                        result.value = null
                    }
                }
            }
            val maxXrpText = MarketLedger.short(maxXrp)
            val hasLpLine = p.hasLpLine
            val s3 = ""
            // The reserve note appears while there is no LP-token line. The token note appears
            // only in "both" mode when maxXrp is below room, meaning the token balance is what
            // holds the deposit down.
            Dim(
                "Most you can add: $maxXrpText XRP${if (hasLpLine) "" else " (0.2 XRP kept back for the LP-token trust line)"}${
                    if (mode.value == "both" && maxXrp.compareTo(room) < 0) " - limited by your ${'$'}$tname" else ""
                }",
                size = 9
            )
            // Slippage is offered only for the one-sided deposit, because the explanation for
            // "both" says no swap takes place.
            if (mode.value == "xrp") {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Dim("Slippage")
                    for (slipText in listOf("0.5", "1.0", "2.0", "3.0")) {
                        val label = "$slipText%"
                        // compareTo ignores scale, so a stored 1.00 still marks the "1.0%" chip as
                        // selected.
                        val selected = slip.value.compareTo(BigDecimal(slipText)) == 0
                        Chip(
                            label,
                            selected,
                            terminalBlue,
                        ) { slip.value = BigDecimal(slipText) }
                    }
                }
            }
            val plan = plan
            if (plan != null) {
                // The share after the deposit is (lpExpected + myLp) / (lpSupply + lpExpected).
                // With myLp 100, lpSupply 10,000 and lpExpected 500, that is 600 / 10,500, shown
                // as "5.7143".
                val shareAfter = plan.lpExpected.add(p.myLp)
                    .divide(p.lpSupply.add(plan.lpExpected), MarketLedger.MC)
                val summary = if (plan.mode == "both") {
                    "Adds ${MarketLedger.short(plan.xrpMax)} XRP + about ${
                        MarketLedger.short(
                            plan.tokExpected
                        )
                    } ${'$'}$tname (at most ${MarketLedger.short(plan.tokMax)})"
                } else {
                    "Adds ${MarketLedger.short(plan.xrpMax)} XRP for at least ${MarketLedger.short(plan.lpMin)} LP tokens"
                }
                val sharePct = String.format("%.4f", shareAfter.toDouble() * 100)
                // The plan's note is appended in parentheses only when it is non-empty.
                val noteSuffix = if (plan.note.length > 0) " (${plan.note})" else s3
                Dim("$summary → your share about $sharePct%$noteSuffix", terminalText, 11)
            }
            // Adding needs a wallet and a plan, and no operation may be busy.
            val canAdd = wallet != null && plan != null && !busy.value
            val addColors = ButtonDefaults.buttonColors(
                containerColor = terminalGreen,
                contentColor = Color.Black
            )
            val addModifier = Modifier.fillMaxWidth()
            // The click only copies the current mode into confirm; whatever observes confirm has
            // to carry out the deposit.
            androidx.compose.material3.Button(
                onClick = {
                    confirm.value = mode.value
                },
                modifier = addModifier,
                enabled = canAdd,
                colors = addColors,
                content = { Text("ADD LIQUIDITY") }
            )
        } else {
            // Only the second and third parts of the result are used here, as the XRP and token
            // amounts returned; the percentage is passed in as a whole number such as 25.
            val triple = Liquidity.planWithdraw(p, BigDecimal(wdPct.value.toDouble()))
            val pctText = "${wdPct.value.toInt()}%"
            val sp = 18.sp
            val bold = FontWeight.Bold
            val fontFamily = Mono
            androidx.compose.material3.Text(
                text = pctText,
                color = terminalOrange,
                fontSize = sp,
                fontWeight = bold,
                fontFamily = fontFamily
            )
            // toInt truncates before snapping, so a drag to 99.9 stores 95, and 100 is reached
            // only at the end of the track.
            androidx.compose.material3.Slider(
                value = wdPct.value,
                onValueChange = { newValue ->
                    // Snap to 5% steps, never below 5%
                    wdPct.value = (newValue / 5f).toInt() * 5f
                    if (wdPct.value < 5f) {
                        wdPct.value = 5f
                    }
                    result.value = null
                },
                valueRange = 5f..100f,
                colors = androidx.compose.material3.SliderDefaults.colors(
                    thumbColor = terminalOrange,
                    activeTrackColor = terminalOrange,
                    inactiveTrackColor = terminalCardBorder
                )
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (preset in listOf(25f, 50f, 75f, 100f)) {
                    val label = "${preset.toInt()}%"
                    // Exact float equality works here because snapping and the presets both store
                    // whole multiples of 5.
                    val selected = wdPct.value == preset
                    Chip(
                        label,
                        selected,
                        terminalOrange,
                    ) {
                        wdPct.value = preset
                        result.value = null
                    }
                }
            }
            Dim(
                "Gives back about ${MarketLedger.short(triple.second)} XRP + ${
                    MarketLedger.short(
                        triple.third
                    )
                } ${'$'}$tname",
                terminalText,
                11
            )
            // Withdrawing also needs an existing LP-token line, besides a wallet and no busy
            // operation.
            val canWithdraw = wallet != null && p.hasLpLine && !busy.value
            val colors = ButtonDefaults.buttonColors(
                containerColor = terminalOrange,
                contentColor = Color.Black
            )
            val withdrawModifier = Modifier.fillMaxWidth()
            androidx.compose.material3.Button(
                onClick = {
                    confirm.value = "withdraw"
                },
                modifier = withdrawModifier,
                enabled = canWithdraw,
                colors = colors,
                content = { Text("WITHDRAW LIQUIDITY") }
            )
        }
        // The first part of result marks success (green) or failure (red), and the second part is
        // the message shown.
        val pair = result.value
        if (pair != null) {
            val succeeded = pair.first
            Dim(
                pair.second,
                if (succeeded) terminalGreen else terminalRed,
                12
            )
        }
        // This note is drawn below every mode, after any result message.
        Dim("No Bearco trade fee on liquidity - only the normal network fee.", size = 9)
    }

}
