/*
 * Keeps the state of a screen that combines the holdings of several saved wallet addresses and
 * prices them. At start-up it loads the saved addresses and seeds the shared AddressBook, loads
 * prices, refreshes the XRP/USD rate and sets a status line, while a second coroutine copies every
 * emitted portfolio history list into the UI state. Adding or removing an address changes the
 * state first and then saves the list to the store. Both combine and updatePrices end in
 * runCombine, and the isCombining and isUpdatingPrices flags stop a second run from starting while
 * one is active. runCombine reads the holdings, refreshes live prices for held tokens, builds the
 * result and records a history point.
 */
package com.syrinix.bearcosuite.combine.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.syrinix.bearcosuite.combine.model.HistoryPoint
import com.syrinix.bearcosuite.combine.repo.PriceRepository
import com.syrinix.bearcosuite.combine.repo.WalletCombineRepository
import com.syrinix.bearcosuite.combine.store.PortfolioHistoryStore
import com.syrinix.bearcosuite.combine.store.WalletAddressStore
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * State holder for the combine screen.
 *
 * The saved address list and the portfolio history are both read from and written to their stores.
 */
class CombineViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Used by init, by updatePrices and by runCombine; runCombine reads its snapshot and
     * lastUpdated only after the live refresh, so they carry the refreshed values.
     */
    private val priceRepository = PriceRepository(application)
    private val walletCombineRepository = WalletCombineRepository()

    private val walletAddressStore = WalletAddressStore(application)
    private val portfolioHistoryStore = PortfolioHistoryStore(application)

    /**
     * Every change copies the current value, so fields a call does not name keep their last
     * values.
     */
    private val _uiState = MutableStateFlow(CombineUiState())
    val uiState: StateFlow<CombineUiState> = _uiState.asStateFlow()

    /**
     * The two coroutines run independently and neither waits for the other, so the history list
     * can arrive before or after the saved addresses.
     */
    init {
        viewModelScope.launch {
            // Saved addresses are read once before anything else runs.
            val savedAddresses = parseAddresses(walletAddressStore.addressesText.first())
            // Each saved address goes into the address book paired with an empty second value.
            AddressBook.rememberAll(savedAddresses.map { it to "" })
            // When the store holds no addresses, the default list from CombineUiState is kept
            // instead of being replaced.
            if (savedAddresses.isNotEmpty()) {
                _uiState.value = _uiState.value.copy(addresses = savedAddresses)
            }

            priceRepository.loadInitial()

            // The XRP/USD rate is refreshed even when no wallet is loaded yet.
            AppState.withActivity("Updating XRP price...") {
                priceRepository.refreshXrpUsdRate()
            }

            // With 1 saved address this reads "1 wallet saved - press COMBINE"; with 3 it reads "3
            // wallets saved - press COMBINE".
            _uiState.value = _uiState.value.copy(
                statusMessage = if (savedAddresses.isEmpty()) {
                    "Add a wallet address to begin"
                } else {
                    "${savedAddresses.size} wallet" +
                        (if (savedAddresses.size != 1) "s" else "") +
                        " saved - press COMBINE"
                },
            )
        }
        viewModelScope.launch {
            // The collection has no end of its own, so it runs as long as viewModelScope does and
            // mirrors each emission.
            portfolioHistoryStore.history.collect { historyList ->
                // History is kept on the same UI state as everything else.
                _uiState.value = _uiState.value.copy(history = historyList)
            }
        }
    }

    fun onNewAddressInputChanged(text: String) {
        _uiState.value = _uiState.value.copy(newAddressInput = text)
    }

    fun addAddressFromInput() {
        // The input can hold several addresses; "a, b\nc" yields [a, b, c].
        val entered = parseAddresses(_uiState.value.newAddressInput)
        if (entered.isEmpty()) return
        // Remembered in the shared address book.
        entered.forEach { AddressBook.remember(it) }
        // distinct keeps the first occurrence, so existing addresses stay in front and a repeated
        // address is not added twice: [a, b] + [b, c] gives [a, b, c].
        val merged = (_uiState.value.addresses + entered).distinct()
        _uiState.value = _uiState.value.copy(
            addresses = merged,
            newAddressInput = "",
            statusMessage = "${merged.size} wallet" +
                (if (merged.size == 1) "" else "s") +
                " saved - press COMBINE",
            isError = false,
        )
        persistAddresses()
    }

    /**
     * Removes every entry equal to the address and leaves the status message unchanged.
     */
    fun removeAddress(address: String) {
        _uiState.value = _uiState.value.copy(
            addresses = _uiState.value.addresses.filterNot { it == address },
        )
        persistAddresses()
    }

    private fun persistAddresses() {
        viewModelScope.launch {
            // The list is stored as newline-joined text, which parseAddresses splits again at
            // start-up.
            walletAddressStore.save(_uiState.value.addresses.joinToString("\n"))
        }
    }

    fun toggleCurrencyDisplay() {
        _uiState.value = _uiState.value.copy(showUsd = !_uiState.value.showUsd)
    }

    /** Full fetch path: reads the wallet holdings, then prices them. */
    fun combine() {
        // The list is captured before launching, so the run uses the addresses as they were at
        // this call even if they are edited during the run.
        val addresses = _uiState.value.addresses
        if (addresses.isEmpty()) {
            _uiState.value = _uiState.value.copy(
                statusMessage = "Add at least one wallet address",
                isError = true
            )
            return
        }
        // This check comes after the empty-list check, so the "add at least one" error still shows
        // while a run is active.
        if (_uiState.value.isCombining || _uiState.value.isUpdatingPrices) return
        _uiState.value = _uiState.value.copy(
            isCombining = true,
            statusMessage = "Combining ${addresses.size} wallets...",
            isError = false,
            progressDone = 0,
            progressTotal = addresses.size,
            runningXrp = BigDecimal.ZERO
        )
        viewModelScope.launch {
            runCombine(addresses, pricesOnly = false)
        }
    }

    /**
     * Price refresh. With no wallet loaded, only the XRP/USD rate is refreshed.
     */
    fun updatePrices() {
        // Unlike combine, the busy check comes first, so a click during a run changes nothing at
        // all.
        if (_uiState.value.isCombining || _uiState.value.isUpdatingPrices) return
        val addresses = _uiState.value.addresses
        if (addresses.isEmpty()) {
            _uiState.value = _uiState.value.copy(
                isUpdatingPrices = true,
                statusMessage = "Updating XRP price...",
                isError = false
            )
            // With no addresses only the rate is refreshed; the stored result stays as it was, and
            // the flag is cleared once the refresh ends.
            viewModelScope.launch {
                val rateUpdated = AppState.withActivity(
                    "Updating XRP price..."
                ) { priceRepository.refreshXrpUsdRate() }
                _uiState.value = _uiState.value.copy(
                    isUpdatingPrices = false,
                    statusMessage = if (rateUpdated) {
                        "XRP price updated - add a wallet to price your tokens"
                    } else {
                        "Couldn't read the XRP price, using last known rate"
                    },
                    isError = !rateUpdated
                )
            }
            return
        }
        _uiState.value = _uiState.value.copy(
            isUpdatingPrices = true,
            statusMessage = "Refreshing prices for your holdings...",
            isError = false
        )
        viewModelScope.launch {
            runCombine(addresses, pricesOnly = true)
        }
    }

    /**
     * pricesOnly only changes the status text; both paths read the holdings of every address again
     * before pricing.
     */
    private suspend fun runCombine(addresses: List<String>, pricesOnly: Boolean) {
        try {
            val startStatus = if (pricesOnly) {
                "Updating prices..."
            } else {
                "Combining ${addresses.size} wallets..."
            }
            // The block's value is returned through withActivity as a pair: the Result of the live
            // refresh and the combined result.
            val outcome = AppState.withActivity(startStatus) {
                val snapshot = walletCombineRepository.collectHoldings(
                    addresses = addresses,
                    onWalletRead = { done, total, running ->
                        _uiState.value = _uiState.value.copy(
                            statusMessage = if (done < total) {
                                "Reading wallet $done of $total..."
                            } else {
                                "Pricing ${_uiState.value.addresses.size} wallets' holdings..."
                            },
                            progressDone = done,
                            progressTotal = total,
                            runningXrp = running
                        )
                    }
                )

                // Only tokens found in the snapshot are refreshed, and the outcome comes back as a
                // Result.
                val liveRefresh = priceRepository.refreshLiveFor(snapshot.heldTokenAddresses)

                // The price snapshot is taken after the refresh, so any prices it refreshed are
                // used.
                liveRefresh to walletCombineRepository.combine(snapshot, priceRepository.snapshot())
            }
            // A failed live refresh counts as 0 refreshed, and priceNote below says that the last
            // known rate is used.
            val refreshedCount = outcome.first.getOrDefault(0)
            val result = outcome.second
            // One row of result.rows is left out of the count; 5 rows report 4 holdings.
            val priceHoldingsCount = result.rows.size - 1
            val statusMsg = when {
                pricesOnly -> "Prices updated from AMM pools"
                else -> "Combined ${result.walletsOk} wallets, $priceHoldingsCount holdings"
            }
            val priceNote = if (outcome.first.isFailure) " | XRP/USD rate not refreshed, using last known" else ""
            val errorNote = if (result.errors.isNotEmpty())
                " | ${result.errors.size} wallet errors"
                else ""

            // isError is set only when there are errors and no wallet was read; a partial failure
            // adds the error note but is not shown as an error. Progress is reset to 0 of 0.
            _uiState.value = _uiState.value.copy(
                result = result,
                isCombining = false,
                isUpdatingPrices = false,
                statusMessage = statusMsg + priceNote + errorNote,
                isError = result.errors.isNotEmpty() && result.walletsOk == 0,
                pricedTokenCount = refreshedCount,
                lastPricesUpdated = priceRepository.lastUpdated.value,
                progressDone = 0,
                progressTotal = 0
            )

            // A history point is recorded only when at least one wallet was read.
            if (result.walletsOk > 0) {
                // The BigDecimal totals are stored as Double and can lose precision.
                portfolioHistoryStore.record(
                    HistoryPoint(
                        timestampMillis = System.currentTimeMillis(),
                        totalXrp = result.totals.grandTotalXrp.toDouble(),
                        totalUsd = result.totals.grandTotalUsd.toDouble()
                    )
                )
            }
        } catch (e: Exception) {
            // Both flags are cleared so a new run can start, and the previous result is left in
            // place.
            _uiState.value = _uiState.value.copy(
                isCombining = false,
                isUpdatingPrices = false,
                statusMessage = "Error: ${e.message}",
                isError = true,
                progressDone = 0,
                progressTotal = 0
            )
        }
    }

    private fun parseAddresses(text: String): List<String> {
        // Splits on runs of newlines and commas, trims each part and drops blank ones. Spaces do
        // not split, so "a b" stays one entry, and duplicates are not removed here.
        return text.split(Regex("[\\n,]+"))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }
}
