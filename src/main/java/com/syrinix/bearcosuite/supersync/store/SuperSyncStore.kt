package com.syrinix.bearcosuite.supersync.store

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

private const val MAX_HISTORY_ENTRIES = 300

/**
 * Declared once at top level so every Context shares one DataStore for this file; DataStore does
 * not allow two active instances on the same file.
 */
internal val Context.superSyncDataStore by preferencesDataStore("supersync_prefs")

/** JSON list of the external wallets. */
internal val EXTERNAL_WALLETS_KEY = stringPreferencesKey("external_wallets_json")
internal val SELECTED_EXTERNAL_KEY = stringPreferencesKey("selected_external_address")
/**
 * Holds tokenKey strings, for example "USD|rIssuer".
 */
internal val EXCLUDED_TOKENS_KEY = stringSetPreferencesKey("excluded_token_keys")
internal val REFUSED_ISSUERS_KEY = stringSetPreferencesKey("xaman_refused_issuers")
internal val HISTORY_KEY = stringPreferencesKey("sync_history_json")

/** Identifies a token as "currency|issuer". */
fun tokenKey(currency: String, issuer: String): String = "${currency}|${issuer}"
