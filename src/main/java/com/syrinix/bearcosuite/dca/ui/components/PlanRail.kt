/*
 * Compose building blocks for a terminal-styled control rail: uppercase labels, an editable
 * bordered value field, a segmented option switch, a slider with its own thumb, track and
 * drag-time value bubble, and a thin divider. None of them holds the value it shows. Each takes
 * its current value from the caller and reports edits through a callback, so the screen must keep
 * that state and pass the updated value back before anything on screen changes. Colours default to
 * the theme's terminal colours and can be overridden per call.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

// ─── RAIL LABEL ─────────────────────────────────────────────────────────────

@Composable
fun RailLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = terminalGreenBright,
) {
    // The text is uppercased here, so callers may pass any case.
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = color,
        fontSize = 10.sp,
        fontFamily = FontFamily.Monospace,
        letterSpacing = 1.sp,
    )
}

// ─── VALUE PILL ─────────────────────────────────────────────────────────────

/**
 * Bordered, single-line monospace text field for editing a value in place.
 */
@Composable
fun ValuePill(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    color: Color = terminalGreen,
    pillWidth: Dp = 76.dp,
    keyboardType: KeyboardType = KeyboardType.Decimal,
    fontSize: TextUnit = 15.sp,
) {
    // Clip and border share one shape so the border follows the clipped corners exactly.
    val pillShape = RoundedCornerShape(7.dp)
    // The field shows exactly [value] and reports each edit to onValueChange; it changes only if
    // the caller passes the new string back. keyboardType only picks the soft keyboard layout and
    // does not filter input, so the caller must check for text that is not a number. widthIn sets
    // only a minimum, so longer text widens the pill beyond pillWidth.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        textStyle = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        ),
        cursorBrush = SolidColor(color),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        modifier = modifier
            .widthIn(min = pillWidth)
            .height(32.dp)
            .clip(pillShape)
            .background(terminalBg)
            .border(1.dp, Color(0xFF3A4A46), pillShape),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The decoration box must call innerTextField to place the editable text; the
                // surrounding Box pads it 8dp from the sides and centres it in the fixed 32dp
                // height.
                innerTextField()
            }
        },
    )
}

// ─── UNIT SWITCH ────────────────────────────────────────────────────────────

@Composable
fun UnitSwitch(
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    color: Color = terminalGreen,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(7.dp)
    // Clipping the row keeps an active option's filled background inside the rounded border.
    Row(
        modifier = modifier
            .clip(shape)
            .border(1.dp, terminalCardBorder, shape),
    ) {
        // An option is active when its string equals selected. If selected matches no option, none
        // is highlighted, and duplicate options are highlighted together. Tapping still calls
        // onSelect when the option is already active.
        options.forEach { opt ->
            val active = opt == selected
            Text(
                text = opt,
                modifier = Modifier
                    .background(if (active) color else Color.Transparent)
                    .clickable { onSelect(opt) }
                    .padding(horizontal = 9.dp, vertical = 7.dp),
                color = if (active) Color.Black else terminalGreenBright,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
                fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

// ─── RAIL SLIDER ────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RailSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
    steps: Int = 0,
    color: Color = terminalGreen,
    valueLabel: (Float) -> String = { it.toInt().toString() },
) {
    // The remembered interaction source survives recomposition and is passed to the Slider, so
    // this composable can observe when the thumb is being dragged.
    val interactionSource = remember { MutableInteractionSource() }
    val isThumbDragged by interactionSource.collectIsDraggedAsState()
    // A zero or reversed range is replaced by a span of 1 so the division cannot fail. For range
    // 0..200 and value 50, the fraction is 50 / 200 = 0.25. Values outside the range clamp to 0 or
    // 1.
    val rangeSize = (valueRange.endInclusive - valueRange.start).takeIf { it > 0f } ?: 1f
    val thumbFraction = ((value - valueRange.start) / rangeSize).coerceIn(0f, 1f)

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Disable Material3's minimum interactive touch-target enforcement
        // on the underlying Slider.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // The custom track is drawn from thumbFraction, computed from the caller's value, not
            // from the Slider's internal state. Tick colours are transparent so step marks stay
            // hidden when steps is above zero.
            Slider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                steps = steps,
                interactionSource = interactionSource,
                colors = SliderDefaults.colors(
                    thumbColor = color,
                    activeTrackColor = color,
                    inactiveTrackColor = terminalCardBorder,
                    activeTickColor = Color.Transparent,
                    inactiveTickColor = Color.Transparent,
                ),
                thumb = { RailSliderThumb(color = color) },
                track = { RailSliderTrack(fractionFilled = thumbFraction, color = color) },
                modifier = Modifier.fillMaxWidth().height(36.dp),
            )
        }

        // Floating value bubble above the thumb, shown only while dragging.
        if (isThumbDragged) {
            // The bubble is placed by two weighted spacers that share the row width left after the
            // label. At fraction 0.25 the left spacer takes a quarter of that free width and the
            // right one three quarters. The bubble's left edge therefore moves from the row start
            // toward the end as the value grows. The -26dp offset lifts the bubble above the
            // track.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Compose rejects a weight of zero, so each spacer is left out at the end where
                // its weight would be 0.
                if (thumbFraction > 0f) Spacer(Modifier.weight(thumbFraction))
                Text(
                    text = valueLabel(value),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                    modifier = Modifier
                        .offset(y = (-26).dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                )
                if (thumbFraction < 1f) Spacer(Modifier.weight(1f - thumbFraction))
            }
        }
    }
}

/** The slider's knob: a small rounded block in the rail's colour. */
@Composable
private fun RailSliderThumb(color: Color) {
    // The border in the background colour separates the knob from the filled track behind it.
    Box(
        Modifier
            .size(width = 12.dp, height = 22.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color)
            .border(1.dp, terminalBg, RoundedCornerShape(4.dp))
    )
}

/** The slider's rail: the border colour, filled with [color] up to [fractionFilled]. */
@Composable
private fun RailSliderTrack(fractionFilled: Float, color: Color) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(terminalCardBorder)
    ) {
        // The fill grows from the left edge. fractionFilled arrives already clamped to 0..1 by
        // RailSlider.
        Box(Modifier.fillMaxWidth(fractionFilled).height(4.dp).background(color))
    }
}

// ─── RAIL DIVIDER ───────────────────────────────────────────────────────────

@Composable
fun RailDivider() {
    // A 1dp full-width line in the card border colour separates rail sections.
    Box(Modifier.fillMaxWidth().height(1.dp).background(terminalCardBorder))
}
