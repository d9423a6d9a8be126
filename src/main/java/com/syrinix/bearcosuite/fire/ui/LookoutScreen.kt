/*
 * Builds the LOOKOUT tab from remembered MutableState holders, which it hands to small item
 * classes that read and write them, so a chip tap in any item recomposes the whole screen. Tokens
 * flow through Lookout.buildRows, an optional favourites filter, the tab filter, a rerank and
 * sort, and then a page slice. Side effects feed each scan's tokens to ScoutFeed and pair acquire
 * with release across lifecycle start and stop. The dialogs for a selected token, a sighting and
 * the SPYGLASS are composed after the list, driven by their own state holders.
 */
package com.syrinix.bearcosuite.fire.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.SuiteSection
import com.syrinix.bearcosuite.fire.analysis.CapTab
import com.syrinix.bearcosuite.fire.analysis.Lookout
import com.syrinix.bearcosuite.fire.analysis.RankMode
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.store.FavoritesStore
import com.syrinix.bearcosuite.fire.ui.components.EnsureFavoritesLoaded
import com.syrinix.bearcosuite.fire.ui.components.TokenTradeDialog
import com.syrinix.bearcosuite.fire.viewmodel.FireUiState
import com.syrinix.bearcosuite.scout.ScoutFeed
import com.syrinix.bearcosuite.scout.Sighting
import com.syrinix.bearcosuite.scout.ui.SightingDialog
import com.syrinix.bearcosuite.scout.ui.SpyglassDialog
import kotlin.jvm.internal.Ref

/**
 * The LOOKOUT tab: every token of the last scan by market-cap tab, ranked, sorted and paged,
 * under the Scout ticker. A token opens its popup; a sighting and the SPYGLASS open their dialogs,
 * and INSPECT hands the address to SCOPE. Portrait shows the full header, landscape the strip.
 */
@Composable
fun LookoutScreen(uiState: FireUiState, onRefresh: () -> Unit) {
    // The orientation picks between the landscape header strip and the portrait header, rank and
    // sort rows.
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val tab = remember { mutableStateOf(CapTab.TSUNAMI) }
    val rankMode = remember { mutableStateOf(RankMode.MCAP) }
    val favOnly = remember { mutableStateOf(false) }
    val showSpyglass = remember { mutableStateOf(false) }
    val sortKey = remember { mutableStateOf(SortKey.RANK) }
    // The direction starts at RANK's default, matching the initial sort key.
    val sortDesc = remember { mutableStateOf(SortKey.RANK.defaultDesc) }
    // The page index is zero-based and is clamped against the page count before use.
    val page = remember { mutableStateOf(0) }
    val selected = remember { mutableStateOf<FireToken?>(null) }
    val sighting = remember { mutableStateOf<Sighting?>(null) }
    val board = ScoutFeed.board.collectAsState()
    val tableScroll = rememberScrollState()
    EnsureFavoritesLoaded()
    val favorites by FavoritesStore.entries.collectAsState()

    // The Scout reads each scan's universe, and streams the ledger while this screen is started.
    LaunchedEffect(uiState.allTokens) { ScoutFeed.updateUniverse(uiState.allTokens) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The held flag keeps acquire and release paired: ON_START acquires only when not held, and
    // ON_STOP releases only what was acquired. The owner, observer and flag go to
    // ObserverDisposable, which the effect returns as its dispose result.
    DisposableEffect(lifecycleOwner) {
        val held = Ref.BooleanRef()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && !held.element) { held.element = true; ScoutFeed.acquire() }
            if (event == Lifecycle.Event.ON_STOP && held.element) { held.element = false; ScoutFeed.release() }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverDisposable(lifecycleOwner, observer, held)
    }

    // Rows are rebuilt only when the tokens or the rate change, so the timestamp given to
    // buildRows stays fixed until the next scan or rate change.
    val rows = remember(uiState.allTokens, uiState.usdPerXrp) {
        Lookout.buildRows(uiState.allTokens, uiState.usdPerXrp, System.currentTimeMillis())
    }
    // Favourites and rows are matched on a key built from issuer and currency.
    val favKeys = favorites.map { FavoritesStore.keyFor(it.issuer, it.currency) }.toSet()
    val shown = if (favOnly.value) rows.filter { FavoritesStore.keyFor(it.token.issuer, it.token.currency) in favKeys } else rows
    // The counts come from the filtered rows, so with ★ ONLY on, each tab chip counts only
    // favourites.
    val counts = Lookout.tabCounts(shown)
    val inTab = Lookout.rowsInTab(shown, lookoutTab(tab))
    // Ranks count within the tab shown.
    val sorted = remember(inTab, rankMode.value, sortKey.value, sortDesc.value) {
        // rerank is called for its effect on the rows before sortRows, so a RANK sort uses ranks
        // from the chosen mode within this tab.
        Lookout.rerank(inTab, rankMode.value)
        Lookout.sortRows(inTab, readSortKey(sortKey), readSortDesc(sortDesc))
    }
    // The stats cover the whole tab, not just the page shown.
    val stats = Lookout.summarize(inTab, uiState.usdPerXrp)
    val pages = Lookout.pageCount(sorted.size)
    // The clamp keeps the page valid when the list shrinks; for example, page 4 with 3 pages shows
    // page 2. It relies on pageCount returning at least 1, since coerceIn throws when the maximum
    // is below the minimum.
    val safePage = page.value.coerceIn(0, pages - 1)
    val slice = Lookout.pageSlice(sorted, safePage)
    // Any change of tab, filter, rank mode or sort sends the view back to the first page; the
    // effect also runs on first composition.
    LaunchedEffect(tab.value, favOnly.value, rankMode.value, sortKey.value, sortDesc.value) { writePage(page, 0) }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Landscape folds the header, stats and SPYGLASS toggle into one strip, while portrait
        // uses three items.
        if (landscape) {
            item { with(LookoutScreenHeaderItem(stats, uiState, onRefresh, showSpyglass)) { Item() } }
        } else {
            item { with(LookoutHeaderItem(uiState, onRefresh)) { Item() } }
            item { with(StatusItem(uiState)) { Item() } }
            item { with(StatsCard(stats)) { Item() } }
        }
        item { with(LookoutTickerItem(uiState, landscape, board, selected, sighting, showSpyglass)) { Item() } }
        item { with(LookoutTabChipsRow(landscape, favOnly, counts, tab, rankMode)) { Content() } }
        // The rank and favourites chips get their own row only in portrait; in landscape they sit
        // in the tab row.
        if (!landscape) item { with(LookoutRankChipsRow(favOnly, rankMode)) { Content() } }
        item { with(LookoutCaptionItem(tab)) { Item() } }
        if (!landscape) item { with(SortChipsItem(sortDesc, sortKey)) { Item() } }
        // The same tableScroll is handed to the header and to every row, so the columns scroll
        // sideways together.
        item { SortHeaderContent(tableScroll, sortKey, sortDesc)(this) }
        if (slice.isEmpty()) item { with(LookoutScreenEmptyItem(favOnly)) { Item() } }
        // Each key is issuer:currency, which keeps a row's identity across sorting and paging.
        // Compose rejects duplicate keys in one list.
        items(
            slice.size,
            key = LookoutItemKey({ "${it.token.issuer}:${it.token.currency}" }, slice),
            contentType = LookoutItemContentType(ItemsDefaultKey, slice),
        ) { i -> with(LookoutRowItem(slice, tableScroll, sortKey, selected)) { Item(i) } }
        item { PaginationRow(safePage, pages, page)(this) }
    }

    // The dialogs sit outside the LazyColumn and show whenever their state holder is set.
    selected.value?.let { t ->
        TokenTradeDialog(t, uiState.usdPerXrp, onDismiss = { setLookoutSelected(selected, null) })
    }
    // Opening a token from a sighting sets selected without clearing sighting, so both dialogs can
    // be composed at once.
    sighting.value?.let { s ->
        SightingDialog(
            s,
            onDismiss = { sighting.value = null },
            onInspect = ::inspectInScope,
            onOpenToken = { setLookoutSelected(selected, it) },
        )
    }
    // Inspect closes the SPYGLASS before deep-linking to SCOPE.
    if (showSpyglass.value) {
        SpyglassDialog(
            onDismiss = { setLookoutSpyglass(showSpyglass, false) },
            onInspect = { setLookoutSpyglass(showSpyglass, false); inspectInScope(it) },
        )
    }
}

/** Opens SCOPE's inspector on [address]. */
private fun inspectInScope(address: String) {
    // The address is written before the section, so a reader reacting to the section switch finds
    // it already set.
    DeepLinkState.pendingInspect.value = address
    DeepLinkState.pendingSection.value = SuiteSection.SCOPE
}
