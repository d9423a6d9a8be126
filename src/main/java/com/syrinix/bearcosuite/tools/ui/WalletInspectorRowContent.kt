/*
 * Renders the row of NFT tiles at the given index of a pre-chunked list, giving each tile an equal
 * weight share. Only when isSelf is true does a tile get a click handler that calls NftSendAction;
 * otherwise its onClick is null.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.nft.net.NftItem
import com.syrinix.bearcosuite.nft.ui.NftActions
import com.syrinix.bearcosuite.nft.ui.NftTile

@Composable
internal fun WalletInspectorRowContent(
    rows: List<List<NftItem>>,
    isSelf: Boolean,
    actions: NftActions,
    target: InspectedWallet,
    index: Int,
) {
    // The index must lie within rows; an out-of-range index throws instead of rendering an empty
    // row.
    val row = rows[index]
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        row.forEach { item ->
            val onClick = if (isSelf) {
                // The lambda is remembered with actions, target and item as keys, so
                // recompositions reuse the same handler until one of them changes.
                remember(actions, target, item) { { NftSendAction(actions, target, item) } }
            } else {
                null
            }
            NftTile(
                item = item, onClick = onClick, modifier = Modifier.weight(1f)
            )
        }
        // Pad a single-item row so a lone tile keeps half the row width.
        if (row.size == 1) Spacer(Modifier.weight(1f))
    }
}
