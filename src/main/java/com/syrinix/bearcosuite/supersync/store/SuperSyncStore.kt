/*
 * Keeps the sync settings in one Preferences DataStore: wallets and history as Gson JSON strings,
 * exclusions and refused issuers as string sets, and the selection as a plain address. Each Flow
 * maps the data stream, so collectors get a new value after every edit. Every write reads, changes
 * and writes back inside one edit block, so concurrent updates apply in turn instead of
 * overwriting each other.
 */
package com.syrinix.bearcosuite.supersync.store

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrinix.bearcosuite.supersync.model.ExternalWallet
import com.syrinix.bearcosuite.supersync.model.SyncLogEntry
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Upper bound on stored history entries, enforced only when appending.
 */
private const val MAX_HISTORY_ENTRIES = 300

/**
 * All Flows and edits below go through this store.
 */
internal val Context.superSyncDataStore by preferencesDataStore("supersync_prefs")

/** JSON list of the external wallets. */
internal val EXTERNAL_WALLETS_KEY = stringPreferencesKey("external_wallets_json")
/**
 * Holds a wallet address; removeExternalWallet deletes this key once no wallet remains to select.
 */
internal val SELECTED_EXTERNAL_KEY = stringPreferencesKey("selected_external_address")
/**
 * Entries are tokenKey strings, toggled by setExcluded.
 */
internal val EXCLUDED_TOKENS_KEY = stringSetPreferencesKey("excluded_token_keys")
internal val REFUSED_ISSUERS_KEY = stringSetPreferencesKey("xaman_refused_issuers")
internal val HISTORY_KEY = stringPreferencesKey("sync_history_json")

/** Identifies a token as "currency|issuer". */
fun tokenKey(currency: String, issuer: String): String = "${currency}|${issuer}"

/** The saved external wallets, the selection, the token exclusions, the issuers Xaman refused and the sync history. */
class SuperSyncStore(private val context: Context) {

    private val gson = Gson()
    /**
     * The TypeToken keeps the List element type, which a plain class literal loses to erasure, so
     * Gson builds ExternalWallet objects instead of maps.
     */
    private val walletsType: Type = object : TypeToken<List<ExternalWallet>>() {}.type
    private val historyType: Type = object : TypeToken<List<SyncLogEntry>>() {}.type

    /**
     * An absent key, malformed JSON or a JSON null all decode to an empty list, so a corrupt value
     * reads as no wallets and the next save overwrites it.
     */
    private fun wallets(raw: String?): List<ExternalWallet> =
        raw?.let { runCatching { gson.fromJson<List<ExternalWallet>>(it, walletsType) }.getOrNull() } ?: emptyList()

    private fun entries(raw: String?): List<SyncLogEntry> =
        raw?.let { runCatching { gson.fromJson<List<SyncLogEntry>>(it, historyType) }.getOrNull() } ?: emptyList()

    val externalWallets: Flow<List<ExternalWallet>> =
        context.superSyncDataStore.data.map { wallets(it[EXTERNAL_WALLETS_KEY]) }

    val selectedExternalAddress: Flow<String?> =
        context.superSyncDataStore.data.map { it[SELECTED_EXTERNAL_KEY] }

    val history: Flow<List<SyncLogEntry>> =
        context.superSyncDataStore.data.map { entries(it[HISTORY_KEY]) }

    val excludedTokenKeys: Flow<Set<String>> =
        context.superSyncDataStore.data.map { it[EXCLUDED_TOKENS_KEY] ?: emptySet() }

    val refusedIssuers: Flow<Set<String>> =
        context.superSyncDataStore.data.map { it[REFUSED_ISSUERS_KEY] ?: emptySet() }

    /** Saves (or renames) the wallet and selects it. */
    suspend fun saveExternalWallet(nickname: String, address: String) {
        context.superSyncDataStore.edit { prefs ->
            val list = wallets(prefs[EXTERNAL_WALLETS_KEY]).filter { it.address != address } + ExternalWallet(address, nickname)
            prefs[EXTERNAL_WALLETS_KEY] = gson.toJson(list)
            prefs[SELECTED_EXTERNAL_KEY] = address
        }
    }

    /**
     * Stores the address as given, without checking it against the saved wallets.
     */
    suspend fun selectExternalWallet(address: String) {
        context.superSyncDataStore.edit { it[SELECTED_EXTERNAL_KEY] = address }
    }

    /** Removes the wallet; when it was the selected one, the first remaining wallet (if any) is selected. */
    suspend fun removeExternalWallet(address: String) {
        context.superSyncDataStore.edit { prefs ->
            val list = wallets(prefs[EXTERNAL_WALLETS_KEY]).filter { it.address != address }
            prefs[EXTERNAL_WALLETS_KEY] = gson.toJson(list)
            // Example: with wallets A and B and A selected, removing A leaves [B] and selects B,
            // while removing the last wallet clears the selection key.
            if (prefs[SELECTED_EXTERNAL_KEY] == address) {
                val next = list.firstOrNull()?.address
                if (next != null) prefs[SELECTED_EXTERNAL_KEY] = next else prefs.remove(SELECTED_EXTERNAL_KEY)
            }
        }
    }

    suspend fun setExcluded(key: String, excluded: Boolean) {
        context.superSyncDataStore.edit { prefs ->
            val current = prefs[EXCLUDED_TOKENS_KEY] ?: emptySet()
            // Excluding a key twice keeps one copy, and including a key that is absent changes
            // nothing.
            prefs[EXCLUDED_TOKENS_KEY] = if (excluded) current + key else current - key
        }
    }

    suspend fun addRefusedIssuer(issuer: String) {
        context.superSyncDataStore.edit { prefs ->
            prefs[REFUSED_ISSUERS_KEY] = (prefs[REFUSED_ISSUERS_KEY] ?: emptySet()) + issuer
        }
    }

    /** Appends the entry, keeping the newest [MAX_HISTORY_ENTRIES]. */
    suspend fun appendHistory(entry: SyncLogEntry) {
        // Example: 300 stored entries plus the new one makes 301, and takeLast drops the oldest to
        // keep 300.
        context.superSyncDataStore.edit { prefs ->
            prefs[HISTORY_KEY] = gson.toJson((entries(prefs[HISTORY_KEY]) + entry).takeLast(MAX_HISTORY_ENTRIES))
        }
    }
}
