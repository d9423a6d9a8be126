/*
 * Keeps a daily portfolio value history as one JSON string in preferences, decoding it into a flow
 * for readers and rewriting it inside a DataStore edit.
 */
package com.syrinix.bearcosuite.combine.store

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrinix.bearcosuite.combine.model.HistoryPoint
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PortfolioHistoryStore(private val context: Context) {

    private val gson = Gson()
    /**
     * Captures the full List<HistoryPoint> type so Gson rebuilds elements as HistoryPoint despite
     * erased generics.
     */
    private val listType: Type = object : TypeToken<List<HistoryPoint>>() {}.type

    val history: Flow<List<HistoryPoint>> = context.historyDataStore.data.map { prefs ->
        val raw = prefs[HISTORY_KEY]
        // A missing, null-decoding or malformed value reads as an empty history instead of failing
        // the flow.
        if (raw == null) emptyList()
        else runCatching { gson.fromJson<List<HistoryPoint>>(raw, listType) ?: emptyList() }.getOrElse { emptyList() }
    }

    /**
     * Appends the point, replacing the last stored entry when it falls on the same
     * local day, and keeps at most MAX_POINTS entries.
     */
    suspend fun record(point: HistoryPoint) {
        context.historyDataStore.edit { prefs ->
            val existing = prefs[HISTORY_KEY]?.takeIf { it.isNotBlank() }?.let {
                // Unparseable stored JSON becomes an empty list, so this edit overwrites it with
                // only the new point.
                runCatching { gson.fromJson<List<HistoryPoint>>(it, listType) ?: emptyList() }.getOrElse { emptyList() }
            } ?: emptyList()

            // Only the last entry is compared: points at 09:00 and 18:00 on one day leave a single
            // 18:00 entry.
            val updated = if (existing.isNotEmpty() && isSameLocalDay(existing.last().timestampMillis, point.timestampMillis)) {
                existing.dropLast(1) + point
            } else {
                existing + point
            }

            // Trimming after appending keeps the newest 200, so a 201st point drops the oldest.
            prefs[HISTORY_KEY] = gson.toJson(updated.takeLast(MAX_POINTS))
        }
    }
}
