/*
 * Keeps one process-wide list: ensureInit loads it once from storage, and add, rename and remove
 * each replace the whole list in the flow and then rewrite it as a single JSON array. Until
 * ensureInit runs, prefs is null, so changes stay in memory only.
 */
package com.syrinix.bearcosuite.scout

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Saved address entries, exposed as a StateFlow and persisted as JSON in their own
 * SharedPreferences ("spyglass"). Newest entries come first; the list is capped at [MAX].
 */
object Spyglass {

    data class Entry(
        val address: String,
        val name: String = "",
        val note: String = "",
        val kind: String = "",
        val savedAt: Long = 0L,
    )

    private const val PREFS = "spyglass"
    private const val KEY = "entries"
    private const val MAX = 1000

    private val gson = Gson()
    private var prefs: SharedPreferences? = null

    private val _entries = MutableStateFlow<List<Entry>>(emptyList())
    val entries: StateFlow<List<Entry>> = _entries.asStateFlow()

    @Synchronized
    fun ensureInit(context: Context) {
        // Only the first call's context is used; later calls return here.
        if (prefs != null) return
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val json = prefs?.getString(KEY, null) ?: return
        // Malformed JSON is swallowed, leaving the list as it was, though prefs stays set.
        runCatching {
            val type = object : TypeToken<List<Entry>>() {}.type
            // Stored JSON may hold entries without an address; drop them.
            _entries.value = (gson.fromJson<List<Entry>>(json, type) ?: emptyList())
                .filter { !it.address.isNullOrBlank() }
        }
    }

    fun contains(address: String): Boolean = _entries.value.any { it.address == address }

    @Synchronized
    fun add(address: String, name: String = "", note: String = "", kind: String = "") {
        val trimmed = address.trim()
        // Duplicates are checked on the trimmed address, so " a " is ignored when "a" is saved.
        if (trimmed.isEmpty() || contains(trimmed)) return
        // The new entry goes first and take drops from the tail, so at 1000 entries the oldest one
        // is lost.
        _entries.value = (listOf(
            Entry(trimmed, name.trim(), note.trim(), kind, System.currentTimeMillis())
        ) + _entries.value).take(MAX)
        persist()
    }

    @Synchronized
    fun rename(address: String, name: String) {
        // Matches the exact address without trimming; if nothing matches, the list is unchanged
        // but still persisted.
        _entries.value = _entries.value.map {
            if (it.address == address) it.copy(name = name.trim()) else it
        }
        persist()
    }

    @Synchronized
    fun remove(address: String) {
        _entries.value = _entries.value.filterNot { it.address == address }
        persist()
    }

    private fun persist() {
        // apply writes in the background, and errors here are dropped silently.
        runCatching { prefs?.edit()?.putString(KEY, gson.toJson(_entries.value))?.apply() }
    }
}
