/*
 * Shows the new-launch feed, or in its place the token page of one launch picked from it. The
 * `open` state chooses between the two: a row sets it, and system back or the page's back button
 * clear it. Polling follows the lifecycle, since each view model is started on ON_START and
 * stopped on ON_STOP by an observer, one for the feed and, while a page is open, one for that
 * token. The feed is a lazy list of a header, then either an empty note or one item per launch.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.launches.model.Launch
import com.syrinix.bearcosuite.launches.push.LaunchPush
import com.syrinix.bearcosuite.launches.viewmodel.LaunchTokenViewModel
import com.syrinix.bearcosuite.launches.viewmodel.LaunchesViewModel
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Clock time of the feed's last update, in the header. */
internal val timeFmt: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

/**
 * The new-launch feed: the push switch and status, then the launches from Launch Alerts, polled while the
 * screen is started. A row opens its token page, which polls while it is shown.
 */
@Composable
fun LaunchesScreen(
    vm: LaunchesViewModel = viewModel(),
    tokenVm: LaunchTokenViewModel = viewModel(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Kept as State holders rather than read values, so the remembered header below can be handed
    // the holders themselves.
    val state = vm.state.collectAsState()
    val pushStatus = LaunchPush.status.collectAsState()
    // The launch whose token page is shown; null shows the feed.
    var open by remember { mutableStateOf<Launch?>(null) }

    // Runs once when the screen enters composition; init returns at once unless the push status is
    // still OFF, so it only registers again when the saved switch is on and nothing has registered
    // yet.
    LaunchedEffect(Unit) { LaunchPush.init(context.applicationContext) }

    // Keyed on owner and view model, so a new owner or view model disposes this effect and
    // registers a fresh observer; LaunchFeedDisposable is what the effect hands back for its
    // disposal.
    DisposableEffect(lifecycleOwner, vm) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> vm.start()
                Lifecycle.Event.ON_STOP -> vm.stop()
                else -> Unit
            }
        }
        // Adding an observer replays the events up to the current lifecycle state, so if the
        // screen is already started vm.start() runs right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        LaunchFeedDisposable(lifecycleOwner, observer, vm)
    }

    // While a launch is open the token page replaces the feed; the early return below skips the
    // list, but the feed's effect above is already in composition, so its observer stays
    // registered.
    open?.let { launch ->
        val issuer = launch.issuer.orEmpty()
        val currency = launch.currency.orEmpty()
        val tokenState by tokenVm.state.collectAsState()
        // Issuer and currency are keys, so opening another launch disposes this effect and a new
        // observer opens the new pair.
        DisposableEffect(lifecycleOwner, tokenVm, issuer, currency) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> tokenVm.open(issuer, currency)
                    Lifecycle.Event.ON_STOP -> tokenVm.close()
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            LaunchesTokenDisposable(lifecycleOwner, observer, tokenVm)
        }
        // System back returns to the feed instead of leaving the screen.
        BackHandler { open = null }
        LaunchTokenPage(
            currency = currency,
            state = tokenState,
            onBack = { open = null },
            onRefresh = tokenVm::refresh,
            onModeChange = tokenVm::setMode,
        )
        return
    }

    val mono = FontFamily.Monospace
    val launches = state.value.launches
    // The keys are the State holders, not their values, so feed updates don't rebuild the header.
    val header = remember(pushStatus, state) { LaunchFeedHeader(mono, pushStatus, state) }
    // Remembered so the list gets the same callback object on every recomposition.
    val onOpen: (Launch) -> Unit = remember { { open = it } }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        item { with(header) { Content() } }
        if (launches.isEmpty()) {
            // With no launches, the empty note shows only once loading has ended; during a load
            // only the header shows.
            if (!state.value.isLoading) item { with(LaunchFeedEmpty(mono)) { Content() } }
        } else {
            val content = LaunchFeedItemContent(launches, onOpen)
            items(
                launches.size,
                key = LaunchFeedKeySelector(Launch::tokenKey, launches),
                contentType = LaunchFeedContentTypeSelector(LaunchFeedNoKey, launches),
            ) { index -> with(content) { Content(index) } }
        }
    }
}

/** One launch of the feed: ticker and age, then price, market cap, liquidity and holders. */
@Composable
internal fun LaunchRow(launch: Launch, onClick: () -> Unit) {
    val mono = FontFamily.Monospace
    DcaCard(onClick = onClick) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                LaunchFormat.ticker(launch.currency.orEmpty()).uppercase(),
                modifier = Modifier.weight(1f),
                color = terminalGreen, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = mono,
            )
            // Age counts from confirmation, or from first sighting while confirmedAt is still
            // null.
            Text(LaunchFormat.ago(launch.confirmedAt ?: launch.firstSeenAt), color = terminalGreenBright, fontSize = 11.sp, fontFamily = mono)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Column(Modifier.weight(1f)) {
                Text("${LaunchFormat.price(launch.priceXrp)} XRP", color = terminalText, fontSize = 12.sp, fontFamily = mono)
                // The escaped dollar is a literal sign before the market cap, not a string
                // template.
                Text("MC \$${LaunchFormat.compact(launch.marketCapUsd)}", color = terminalGreenBright, fontSize = 11.sp, fontFamily = mono)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text("LIQ ${LaunchFormat.compact(launch.liquidityXrp)} XRP", color = terminalText, fontSize = 12.sp, fontFamily = mono)
                // An unknown holder count shows a dash.
                Text("${launch.holders ?: "—"} holders", color = terminalGreenBright, fontSize = 11.sp, fontFamily = mono)
            }
        }
    }
}
