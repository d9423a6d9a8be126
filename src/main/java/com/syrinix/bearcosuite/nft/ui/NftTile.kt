/*
 * Renders one NFT as a rounded card: a square image slot above a name line, an optional short-id
 * line and an optional error line. The art is loaded from item.image by Coil's AsyncImage and
 * cropped to fill the square. When there is no image, a monospace "NFT" placeholder is drawn
 * instead. The label falls back from name to shortId, so the id is never printed twice. A click
 * handler is attached only when onClick is non-null.
 */
package com.syrinix.bearcosuite.nft.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.syrinix.bearcosuite.nft.net.NftItem
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

/** One NFT: its art (when resolved), its name or short id, and why it couldn't be read. Tappable when [onClick] is set. */
@Composable
fun NftTile(item: NftItem, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    // One shape serves both clip and border, so the outline follows the same rounded corners as
    // the clipped background.
    val shape = RoundedCornerShape(10.dp)
    // Order matters: clip before background keeps the fill inside the corners. clickable before
    // padding makes the 8dp padding part of the tap area.
    Column(
        modifier
            .clip(shape)
            .background(terminalCardBg)
            .border(1.dp, terminalCardBorder, shape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(8.dp),
    ) {
        // fillMaxWidth with aspectRatio(1f) makes the slot a square as wide as the tile, whatever
        // the image's own size.
        Box(
            Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)).background(terminalCardBg2),
            contentAlignment = Alignment.Center,
        ) {
            if (item.image != null) {
                // The content description uses the same name-or-shortId fallback as the visible
                // label.
                AsyncImage(model = item.image, contentDescription = item.name.ifEmpty { item.shortId },
                    contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            } else {
                Text("NFT", color = terminalGreenBright, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
            }
        }
        // The first line is the name, or shortId when the name is empty. It is cut to one line
        // with an ellipsis.
        Text(item.name.ifEmpty { item.shortId }, color = terminalText, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
            maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 4.dp))
        // The shortId gets its own line only when a name took the first line; otherwise the first
        // line already shows it.
        if (item.name.isNotEmpty()) {
            Text(item.shortId, color = terminalGreenBright, fontSize = 9.sp, fontFamily = FontFamily.Monospace, maxLines = 1)
        }
        // An empty error string means no problem; any other text is shown in orange on up to two
        // lines.
        if (item.error.isNotEmpty()) {
            Text(item.error, color = terminalOrange, fontSize = 9.sp, fontFamily = FontFamily.Monospace, maxLines = 2)
        }
    }
}
