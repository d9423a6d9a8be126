package com.syrinix.bearcosuite.dca

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A remembered list of destination addresses with optional nicknames, kept
 * locally in SharedPreferences and exposed as a [StateFlow].
 */
object AddressBook {
  data class Entry(val address: String, val name: String = "", val lastUsed: Long = 0L)

  // "r"-prefixed base58 address shape, 25 to 35 characters long.
  private val ADDRESS = Regex("^r[1-9A-HJ-NP-Za-km-z]{24,34}$")

  fun isAddress(text: String): Boolean = ADDRESS.matches(text.trim())

  private const val PREFS = "address_book"
  private const val KEY = "entries"
  private const val MAX_ENTRIES = 500

  private var prefs: SharedPreferences? = null

  private val gson = Gson()
  private val _entries = MutableStateFlow<List<Entry>>(emptyList())
  val entries: StateFlow<List<Entry>> = _entries.asStateFlow()

  @Synchronized
  fun init(context: Context) {
    prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    // A missing key leaves the list empty; unparsable JSON is swallowed and the current list is
    // kept.
    prefs?.getString(KEY, null)?.let { json ->
      runCatching {
        _entries.value = gson
          .fromJson<List<Entry>>(json, object : TypeToken<List<Entry>>() {}.type)
          .orEmpty()
          // Only regex-valid addresses survive a corrupt or hand-edited store.
          .filter { it.address != null && ADDRESS.matches(it.address) }
      }
    }
  }

  /** Save [address] (optionally naming it), or refresh its recency if already known. */
  @Synchronized
  fun remember(address: String, name: String = "") {
    val address = address.trim()
    if (!ADDRESS.matches(address)) return
    val now = System.currentTimeMillis()
    val existing = _entries.value.find { it.address == address }
    // The used address moves to the front with a fresh timestamp. An existing non-blank name beats
    // the given one, and the cap drops the least recent tail.
    _entries.value = (
      listOf(Entry(address, existing?.name?.ifBlank { null } ?: name.trim(), now)) +
        _entries.value.filterNot { it.address == address }
    ).take(MAX_ENTRIES)
    persist()
  }

  /**
   * Merge [pairs] of address and name without reordering existing entries.
   * Names apply to addresses not already named — never over a saved name.
   */
  @Synchronized
  fun rememberAll(pairs: List<Pair<String, String>>) {
    var list = _entries.value
    var changed = false
    for ((address, name) in pairs) {
      val a = address.trim()
      if (!ADDRESS.matches(a)) continue
      val i = list.indexOfFirst { it.address == a }
      if (i < 0) {
        // New entries go at the end with lastUsed 0, so a full list drops them first.
        list = list + Entry(a, name.trim())
        changed = true
      } else if (list[i].name.isBlank() && name.isNotBlank()) {
        // Copying leaves the published list untouched, so the StateFlow emits a new value.
        list = list.toMutableList().apply { this[i] = this[i].copy(name = name.trim()) }
        changed = true
      }
    }
    if (changed) {
      _entries.value = list.take(MAX_ENTRIES)
      persist()
    }
  }

  /** Set (or clear) the nickname for an address; blank clears. */
  @Synchronized
  fun rename(address: String, name: String) {
    // Matches the stored address exactly. An unknown address changes nothing but still persists.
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

  /**
   * Write failures are swallowed, so the in-memory list stays authoritative. apply writes
   * asynchronously.
   */
  private fun persist() {
    runCatching {
      prefs?.edit()?.putString(KEY, gson.toJson(_entries.value))?.apply()
    }
  }
}
