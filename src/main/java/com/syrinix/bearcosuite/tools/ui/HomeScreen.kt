/*
 * Draws a scrollable home menu of XRPL tools, grouped under section headers, and reports which
 * tool was tapped through a single callback, so the caller does the actual navigation. HomeScreen
 * stacks a hero image and a tagline, then alternates ToolGroupHeader rows with ToolCard entries.
 * Each card's click lambda passes one fixed Tool constant to onSelect. The two private composables
 * only style their arguments and keep no state. The only remembered state here is the scroll
 * position held by rememberScrollState.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.R
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * The order of calls in the column is the on-screen order. Every card ties one title to exactly
 * one Tool constant, so adding a tool means adding a ToolCard whose onClick passes the matching
 * constant.
 */
@Composable
fun HomeScreen(onSelect: (Tool) -> Unit) {
    // verticalScroll comes before padding, so the 16dp inset is part of the scrolled content and
    // moves with it. spacedBy puts 12dp between every pair of children, headers and cards alike.
    // For example, on a 360dp-wide screen the content is 328dp wide, so the 12:7 hero image is
    // about 328 × 7 / 12 ≈ 191dp tall, and the crop trims whatever the artwork has beyond that
    // box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Hero art at the top of the tool list.
        Image(
            painter = painterResource(R.drawable.tool_trailer_hero),
            contentDescription = "A silver Bearco tool trailer pulling up, glowing green " +
                "from its open side door",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(12f / 7f)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )
        // The tagline uses the brighter green, which sets it apart from the group headers and card
        // titles drawn in terminalGreen.
        Text(
            text = "A collection of tools for XRPL",
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )

        // Each header labels the cards that follow it, up to the next header. The header icon is
        // sometimes reused by the group's first card.
        ToolGroupHeader(Icons.Filled.TrendingDown, "Bots")
        ToolCard(
            icon = Icons.Filled.TrendingDown,
            title = "Dip Bot",
            description = "Buys tokens that have dropped, on the rules you set - asks you to approve each entry. " +
                "(Moved here from its own tab.)",
            onClick = { onSelect(Tool.DIP_BOT) }
        )

        ToolGroupHeader(Icons.Filled.VpnKey, "Keys & Backup")
        // Seed-only and encrypted-file variants are separate cards with separate Tool values.
        // VpnKey marks the seed-only variants and Lock marks the file-backed ones, and the vanity
        // pair below follows the same pattern.
        ToolCard(
            icon = Icons.Filled.VpnKey,
            title = "Key Pair Generator - Seed Only",
            description = "Generate a new XRPL seed + address offline. Shown once, never saved anywhere",
            onClick = { onSelect(Tool.KEY_PAIR_SEED) }
        )
        ToolCard(
            icon = Icons.Filled.Lock,
            title = "Key Pair Generator - Encrypted File",
            description = "Generate a new XRPL seed + address, and save a password-protected backup file you choose where to store",
            onClick = { onSelect(Tool.KEY_PAIR_FILE) }
        )
        ToolCard(
            icon = Icons.Filled.VpnKey,
            title = "Vanity Wallet - Seed Only",
            description = "Grind keypairs on this phone until the address contains 1-5 characters of your " +
                "choosing - nothing is ever transmitted, and you watch it hunt. Seed shown once, never saved",
            onClick = { onSelect(Tool.VANITY_SEED) }
        )
        ToolCard(
            icon = Icons.Filled.Lock,
            title = "Vanity Wallet - Encrypted File",
            description = "The same on-phone vanity search, plus a password-protected backup file " +
                "of the winning seed that you choose where to store",
            onClick = { onSelect(Tool.VANITY_FILE) }
        )
        // The description points to "the tool above", so it reads correctly only while the
        // encrypted-file cards stay above this one in the list.
        ToolCard(
            icon = Icons.Filled.LockOpen,
            title = "Generate Seed from Encrypted File",
            description = "Decrypt a wallet file saved by the tool above back into its seed and address, " +
                "using the password you protected it with",
            onClick = { onSelect(Tool.RESTORE_SEED) }
        )

        ToolGroupHeader(Icons.Filled.Link, "Trustlines")
        // The card text promises that the DCA tab's wallet does the signing. That wording has to
        // be kept in step with whatever the SET_TRUSTLINE screen actually does.
        ToolCard(
            icon = Icons.Filled.Link,
            title = "Set Trustline",
            description = "Sign and submit a TrustSet transaction for any token you have loaded, using the DCA tab's wallet",
            onClick = { onSelect(Tool.SET_TRUSTLINE) }
        )
        ToolCard(
            icon = Icons.Filled.LinkOff,
            title = "Remove Trustline",
            description = "Sell a token's full balance if there's a market for it, otherwise send it back to its issuer to zero it out, then remove the trust line",
            onClick = { onSelect(Tool.REMOVE_TRUSTLINE) }
        )

        // The Search icon appears only on this header; the cards in the group use their own icons.
        ToolGroupHeader(Icons.Filled.Search, "Lookups")
        ToolCard(
            icon = Icons.Filled.Collections,
            title = "NFTs",
            description = "Every NFT in each of your saved wallets, with SEND, incoming offers " +
                "to accept or decline, and accept-by-offer-ID. (Any wallet's NFTs: the SCOPE tab.)",
            onClick = { onSelect(Tool.NFTS) }
        )
        ToolCard(
            icon = Icons.Filled.ShowChart,
            title = "Check AMM Price",
            description = "Look up the live XRP/token AMM pool price - pick from your loaded tokens, no issuer address needed",
            onClick = { onSelect(Tool.CHECK_AMM) }
        )
        ToolCard(
            icon = Icons.Filled.VerifiedUser,
            title = "Check Issuer",
            description = "Pick a token by ticker to check its issuer's account flags (blackholed, Require Auth, Global Freeze, Default Ripple) and Domain - the issuer address is shown in the result",
            onClick = { onSelect(Tool.CHECK_ISSUER) }
        )

        ToolGroupHeader(Icons.Filled.SwapHoriz, "Converters & Calculators")
        // The arrows are literal Unicode characters inside the string, so the source must be
        // compiled as UTF-8 for them to show.
        ToolCard(
            icon = Icons.Filled.SwapHoriz,
            title = "Address Converter",
            description = "Classic address + destination tag ↔ X-address, both directions",
            onClick = { onSelect(Tool.ADDRESS_CONVERTER) }
        )
        ToolCard(
            icon = Icons.Filled.Code,
            title = "Currency Code Converter",
            description = "3-letter currency code ↔ the 40-char hex form used on the wire",
            onClick = { onSelect(Tool.CURRENCY_CODE) }
        )
        // This card closes the list. Any card added after it gets the same 12dp spacing and still
        // scrolls into view.
        ToolCard(
            icon = Icons.Filled.Calculate,
            title = "Fee & Reserve Calculator",
            description = "Live network transaction fee, plus your total XRP reserve requirement",
            onClick = { onSelect(Tool.FEE_RESERVE) }
        )
    }
}

/**
 * Kotlin's uppercase() uses the invariant locale, so "Keys & Backup" always shows as "KEYS &
 * BACKUP", whatever the device language. The icon has no content description because the label
 * already carries the meaning.
 */
@Composable
private fun ToolGroupHeader(icon: ImageVector, text: String) {
    // The 4dp top padding adds to the column's 12dp spacing, so each header sits 16dp below the
    // card before it but only 12dp above its own first card.
    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = terminalGreen
        )
        // The 6dp gap separates the 16dp icon from the label. Both are tinted terminalGreen.
        Spacer(Modifier.width(6.dp))
        Text(
            text = text.uppercase(),
            color = terminalGreen,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.Bold,
            fontSize = 11.sp
        )
    }
}

/**
 * The card is stateless and draws only what it is given. Its behaviour comes entirely from the
 * onClick passed in by HomeScreen.
 */
@Composable
private fun ToolCard(
    icon: ImageVector,
    title: String,
    description: String,
    onClick: () -> Unit
) {
    // The clickable Card overload makes the whole card surface the tap target, not just the title,
    // and gives it the platform's press feedback.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = terminalCardBg2
        ),
        border = BorderStroke(1.dp, terminalCardBorder)
    ) {
        // Row measures children without weight in order, so the 20dp icon and the 12dp spacer are
        // laid out first. The text column then gets the remaining width, and long descriptions
        // wrap inside it instead of pushing the card wider.
        Row(modifier = Modifier.padding(16.dp)) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = terminalGreenBright
            )
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    text = title,
                    color = terminalGreen,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.titleMedium
                )
                // The 4dp top padding separates the description from the title. The description
                // uses terminalText, which keeps it in a different colour from the green title.
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 4.dp),
                    color = terminalText,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
