package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.components.TokenBadge
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

// Token selector: a compact bordered row or a read-only text field, either of which
// opens a dialog listing the tokens when tapped.
@Composable
fun TokenPickerField(
    label: String,
    tokens: List<Token>,
    selected: Token?,
    onSelect: (Token) -> Unit,
    placeholder: String = "-",
    compact: Boolean = false,
    modifier: Modifier = Modifier,
    detail: ((Token) -> String)? = null,
) {
    // Plain remember, not rememberSaveable, so an open dialog closes again after a configuration
    // change.
    var expanded by remember { mutableStateOf(false) }

    Box(modifier = modifier.fillMaxWidth()) {
        if (compact) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, terminalCardBorder, RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (selected != null) {
                    TokenBadge(selected.name, selected.issuer, selected.currency, avatarSize = 22.dp)
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The weight keeps the arrow pinned at the end, and long names are ellipsized to a
                // single line.
                Text(
                    text = selected?.name ?: placeholder,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = terminalText,
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                    fontFamily = FontFamily.Monospace,
                )
                // The compact row shows no label text, so the arrow's content description carries
                // the label for accessibility. The outlined field shows the label itself and
                // leaves its arrow undescribed.
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = label,
                    tint = terminalGreenBright,
                )
            }
        } else {
            // The field is read-only with a no-op change handler, so its text only ever shows the
            // selected name or the placeholder. Taps reach the overlay on top.
            OutlinedTextField(
                value = selected?.name ?: placeholder,
                onValueChange = {},
                readOnly = true,
                label = { Text(label) },
                leadingIcon = selected?.let {
                    {
                        // When nothing is selected, leadingIcon is null, so the field reserves no
                        // icon slot.
                        TokenBadge(it.name, it.issuer, it.currency, avatarSize = 24.dp)
                    }
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Transparent overlay so a tap anywhere on the field opens the picker.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(enabled = tokens.isNotEmpty()) { expanded = true },
        )

        // Only the overlay sets expanded to true, and it is disabled while tokens is empty, so an
        // empty list never opens the dialog.
        if (expanded) {
            Dialog(onDismissRequest = { expanded = false }) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 520.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = terminalCardBg2,
                ) {
                    // A scrolling Column builds every token row at once. The 520.dp cap on the
                    // Surface keeps long lists scrolling inside the dialog rather than overflowing
                    // the screen.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            text = label,
                            color = terminalGreenBright,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                        // Highlighting uses Token equality (==), not identity. A selected token
                        // equal to a list entry is marked even if it is a different instance.
                        tokens.forEach { token ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The selection is reported before the dialog closes, so
                                        // the caller's new value is in place when the picker
                                        // recomposes closed. Tapping the already selected token
                                        // still calls onSelect.
                                        onSelect(token)
                                        expanded = false
                                    }
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(
                                        if (token == selected) terminalCardBorder else Color.Transparent
                                    )
                                    .padding(horizontal = 8.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                TokenBadge(token.name, token.issuer, token.currency, avatarSize = 26.dp)
                                Spacer(modifier = Modifier.width(8.dp))
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = token.name,
                                        color = terminalText,
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 13.sp,
                                        fontFamily = FontFamily.Monospace,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                    // When detail is null, each row shows only the name line.
                                    detail?.let {
                                        Text(
                                            text = it(token),
                                            color = terminalText,
                                            fontSize = 11.sp,
                                            fontFamily = FontFamily.Monospace,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                    }
                                }
                                // The selected row gets the arrow icon as an extra marker, in
                                // addition to the border-coloured background.
                                if (token == selected) {
                                    Icon(
                                        imageVector = Icons.Filled.ArrowDropDown,
                                        contentDescription = null,
                                        tint = terminalGreenBright,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
