package com.syrinix.bearcosuite.combine.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WalletAddressStore(private val context: Context) {

    /** Saved address text, or an empty string if nothing was saved. */
    val addressesText: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[WALLETS_KEY].orEmpty()
    }

    /**
     * Replaces the whole saved text; saving an empty string reads back the same as never saving.
     */
    suspend fun save(text: String) {
        context.dataStore.edit { prefs -> prefs[WALLETS_KEY] = text }
    }
}

/** Its own file name: two delegates on one name (see PortfolioHistoryStoreKt) fail at run time. */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "xrpl_combine_wallets")

/** The saved addresses, newline-joined. */
internal val WALLETS_KEY = stringPreferencesKey("wallet_addresses")
