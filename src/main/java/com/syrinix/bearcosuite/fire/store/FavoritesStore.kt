package com.syrinix.bearcosuite.fire.store

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Favorites store backed by SharedPreferences. Favorites are held in memory as a
 * state flow so the UI can react instantly, and are persisted on every toggle.
 *
 * Each favorite is stored as a full (name, issuer, currency) entry.
 * Keyed by "{issuer}:{currency}" for cheap membership/toggle checks.
 */
object FavoritesStore {
    private const val PREFS = "firefinder_favorites"
    private const val KEY = "entries"
    private val gson = Gson()

    data class Entry(val name: String = "", val issuer: String = "", val currency: String = "")

    private val _entries = MutableStateFlow<List<Entry>>(emptyList())
    val entries: StateFlow<List<Entry>> = _entries.asStateFlow()

    /**
     * Only the currency is uppercased, so "usd" and "USD" are the same favorite, while the issuer
     * stays case-sensitive.
     */
    private fun keyOf(issuer: String, currency: String) =
        "$issuer:${currency.uppercase()}"

    private var prefs: SharedPreferences? = null

    @Synchronized
    fun init(context: Context) {
        // Later calls return early and never reload stored entries.
        if (prefs != null) return
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val json = prefs?.getString(KEY, null) ?: return
        // Malformed JSON is ignored and leaves the list empty. Entries with a blank issuer or
        // currency are dropped, as toggle never adds them.
        runCatching {
            val type = object : TypeToken<List<Entry>>() {}.type
            _entries.value = gson.fromJson<List<Entry>>(json, type).orEmpty().filter {
                it.issuer.isNotBlank() && it.currency.isNotBlank()
            }
        }
    }

    /** "{issuer}:{CURRENCY}" keys, for callers that match tokens to favorites. */
    fun keys(): Set<String> = _entries.value.map { keyOf(it.issuer, it.currency) }.toSet()

    fun contains(issuer: String, currency: String): Boolean =
        keyOf(issuer, currency) in keys()

    fun keyFor(issuer: String, currency: String): String = keyOf(issuer, currency)

    /** Adds or removes a favorite and persists. Returns true if now favorited. */
    @Synchronized
    fun toggle(name: String, issuer: String, currency: String): Boolean {
        // Blank input changes nothing and reports not favorited.
        if (issuer.isBlank() || currency.isBlank()) return false
        val k = keyOf(issuer, currency)
        val current = _entries.value
        val next = if (current.any { keyOf(it.issuer, it.currency) == k }) {
            current.filterNot { keyOf(it.issuer, it.currency) == k }
        } else {
            // Stored names get one leading "$": "BTC" and "$BTC" both become "$BTC".
            current + Entry(name = "$" + name.removePrefix("$"), issuer = issuer, currency = currency)
        }
        _entries.value = next
        // Before init, prefs is null, so the change stays in memory only.
        prefs?.edit()?.putString(KEY, gson.toJson(next))?.apply()
        return next.any { keyOf(it.issuer, it.currency) == k }
    }
}
