/*
 * Turns a per-row content-type function into an index lookup by reading the row at each index.
 */
package com.syrinix.bearcosuite.tools.ui

import com.syrinix.bearcosuite.nft.net.NftItem

private class WalletInspectorContentType(
    private val contentType: (row: List<NftItem>) -> Any?,
    private val rows: List<List<NftItem>>,
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(rows[index])
}
