/*
 * Builds the send-all button caption from how many tokens are listed.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal
import kotlin.Triple

@Composable
internal fun RowScope.SendAllTokensLabel(sendAllTokens: List<Triple<Token, BigDecimal, BigDecimal>>) {
    // Size 1 gives "TOKEN"; any other size, including 0, gives "TOKENS", e.g. "SEND ALL 3 TOKENS
    // TO THIS ADDRESS".
    Text("SEND ALL ${sendAllTokens.size} TOKEN${if (sendAllTokens.size == 1) "" else "S"} TO THIS ADDRESS")
}
