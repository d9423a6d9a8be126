/*
 * Draws the lookout table of tokens, with a header row of sortable titles and one row per token,
 * plus the chips, ribbons and paging labels used around it. Each row and the header show a fixed
 * rank cell and a fixed name area, then a strip of columns from LOOKOUT_COLUMNS. Every strip sits
 * in horizontalScroll on the same tableScroll passed in, so one ScrollState slides all strips
 * together and keeps each title over its cells. Header taps only report a key through onSort. The
 * caller owns sortKey and desc and passes them back to mark the sorted column.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.fire.analysis.Lookout
import com.syrinix.bearcosuite.fire.analysis.LookoutRow
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.fire.ui.components.FavoriteStar
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

/** Accent of the sort chips and the sorted column. */
val SORT_YELLOW = Color(0xFFFFD93D)

/** A selectable chip: filled with [accent] while selected. */
@Composable
fun Chip(label: String, selected: Boolean, accent: Color = terminalGreen, onClick: () -> Unit) {
    // One shape serves both clip and border, so the fill and the outline share the same rounded
    // corners.
    val shape = RoundedCornerShape(8.dp)
    // Clip comes before background so the fill is rounded, and clickable comes before padding so
    // the padded area is tappable too.
    Text(
        label,
        modifier = Modifier
            .clip(shape)
            .background(if (selected) accent else terminalBg)
            .border(1.dp, if (selected) accent else terminalCardBorder, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = if (selected) Color.Black else terminalGreenBright,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
        maxLines = 1,
    )
}

/** A small label over its value. */
@Composable
fun Ribbon(label: String, value: String) {
    // Centers the label over the value.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
        Text(value, color = terminalText, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    }
}

/**
 * Declared on RowScope so it can only be placed as Row content, such as a button's; the scope
 * itself goes unused.
 */
@Composable
internal fun RowScope.previousLabel() {
    Text("◀ PREV", fontSize = 12.sp, fontFamily = FontFamily.Monospace)
}

@Composable
internal fun RowScope.nextLabel() {
    Text("NEXT ▶", fontSize = 12.sp, fontFamily = FontFamily.Monospace)
}

/**
 * The header's TOKEN title spans NAME_W plus 28dp, which is the star size in LookoutTableRow, so
 * the two values must change together.
 */
private val RANK_W = 34.dp
private val NAME_W = 96.dp

/** The table's scrolling columns, one per sort key but the rank. */
internal val LOOKOUT_COLUMNS = listOf(
    TblCol(SortKey.MCAP, "MCAP", 72.dp, terminalOrange),
    TblCol(SortKey.C5M, "5M", 60.dp),
    TblCol(SortKey.C1H, "1H", 60.dp),
    TblCol(SortKey.C4H, "4H", 60.dp),
    TblCol(SortKey.C6H, "6H", 60.dp),
    TblCol(SortKey.C12H, "12H", 60.dp),
    TblCol(SortKey.C24H, "24H", 60.dp),
    TblCol(SortKey.C3D, "3D", 60.dp),
    TblCol(SortKey.C7D, "7D", 60.dp),
    TblCol(SortKey.C30D, "30D", 60.dp),
    TblCol(SortKey.VOL, "VOL", 68.dp),
    TblCol(SortKey.LIQ, "LIQ", 68.dp),
    TblCol(SortKey.AGE, "AGE", 48.dp),
    TblCol(SortKey.TXNS, "TXNS", 56.dp),
    TblCol(SortKey.TRADERS, "TRADERS", 72.dp),
)

/** The price-change columns. */
private val CHANGE_KEYS = setOf(
    SortKey.C5M, SortKey.C1H, SortKey.C4H, SortKey.C6H, SortKey.C12H, SortKey.C24H, SortKey.C3D, SortKey.C7D, SortKey.C30D,
)

/**
 * Exact keys are matched before the CHANGE_KEYS test, so MCAP, VOL and LIQ get USD text, AGE gets
 * age text, change keys get percent text, and any other key, including RANK, gets count text.
 */
private fun cell(row: LookoutRow, key: SortKey): String = when (key) {
    SortKey.MCAP -> Lookout.fmtUsd(row.mcapUsd)
    SortKey.VOL -> Lookout.fmtUsd(row.volUsd)
    SortKey.LIQ -> Lookout.fmtUsd(row.liqUsd)
    SortKey.AGE -> Lookout.fmtAge(row.ageDays)
    in CHANGE_KEYS -> Lookout.fmtPct(row.value(key))
    else -> Lookout.fmtCount(row.value(key))
}

/**
 * A column tint wins outright. In LOOKOUT_COLUMNS only MCAP has one, so it is always orange.
 */
private fun cellColor(row: LookoutRow, col: TblCol): Color {
    col.tint?.let { return it }
    val v = row.value(col.key)
    return when {
        // Non-change columns and null values use plain text colour.
        col.key !in CHANGE_KEYS || v == null -> terminalText
        // Zero counts as gain, so 0 is green, while -0.3 on 1H is red.
        v >= 0 -> terminalGreen
        else -> terminalRed
    }
}

/** One token of the table: rank, star and name, then the columns that scroll with [tableScroll]. */
@Composable
internal fun LookoutTableRow(row: LookoutRow, sortKey: SortKey, tableScroll: ScrollState, onClick: () -> Unit) {
    // The whole row is the tap target, since padding comes after clickable.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A rank of zero or below shows "-". The rank turns yellow only when the table is sorted
        // by RANK.
        Text(
            if (row.rank > 0) row.rank.toString() else "-",
            modifier = Modifier.width(RANK_W),
            color = if (sortKey == SortKey.RANK) SORT_YELLOW else terminalGreenBright,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
        )
        // The 28dp size here is the extra width the header adds to NAME_W for TOKEN.
        FavoriteStar(row.token, size = 28.dp)
        // Long names are cut to NAME_W with an ellipsis, so the scrolling strip always starts at
        // the same x.
        Text(
            row.token.bareName,
            modifier = Modifier.width(NAME_W),
            color = terminalGreen,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Only this strip scrolls; the rank, star and name stay put.
        Row(Modifier.horizontalScroll(tableScroll)) {
            for (col in LOOKOUT_COLUMNS) {
                // Cells are end-aligned like the scrolling titles, and the sorted column is set in
                // bold.
                Text(
                    cell(row, col.key),
                    modifier = Modifier.width(col.width),
                    color = cellColor(row, col),
                    fontSize = 11.sp,
                    fontWeight = if (col.key == sortKey) FontWeight.Bold else FontWeight.Normal,
                    fontFamily = FontFamily.Monospace,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )
            }
        }
    }
}

/** The table's column titles; a tap sorts by that column, a second tap flips the direction. */
@Composable
internal fun LookoutTableHeader(sortKey: SortKey, desc: Boolean, tableScroll: ScrollState, onSort: (SortKey) -> Unit) {
    // Closes over sortKey, desc and onSort, so each title reads the current sort state.
    @Composable
    fun Title(key: SortKey, label: String, modifier: Modifier, align: TextAlign) {
        // Only the sorted column gets an arrow, for example "1H▼" while desc is true and "1H▲"
        // otherwise.
        Text(
            label + if (key == sortKey) (if (desc) "▼" else "▲") else "",
            modifier = modifier.clickable { onSort(key) },
            color = if (key == sortKey) SORT_YELLOW else terminalGreenBright,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            textAlign = align,
            maxLines = 1,
        )
    }
    Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // Start-aligned like the rank cells; a tap sorts by RANK.
        Title(SortKey.RANK, SortKey.RANK.label, Modifier.width(RANK_W), TextAlign.Start)
        // Has no click handler, so a tap here never sorts.
        Text("TOKEN", Modifier.width(NAME_W + 28.dp), color = terminalGreenBright, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
        Row(Modifier.horizontalScroll(tableScroll)) {
            // Uses the same list order and widths as the row cells, so titles line up over their
            // cells.
            for (col in LOOKOUT_COLUMNS) Title(col.key, col.label, Modifier.width(col.width), TextAlign.End)
        }
    }
}
