/*
 * Declares the history DataStore, its key and size cap, and the local-day test used to merge
 * same-day points.
 */
@file:JvmName("PortfolioHistoryStoreKt")

package com.syrinix.bearcosuite.combine.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.Calendar

internal val Context.historyDataStore: DataStore<Preferences> by preferencesDataStore(name = "xrpl_combine_history")

internal const val MAX_POINTS = 200

internal val HISTORY_KEY = stringPreferencesKey("value_history_json")

internal fun isSameLocalDay(aMillis: Long, bMillis: Long): Boolean {
    val a = Calendar.getInstance().apply { timeInMillis = aMillis }
    val b = Calendar.getInstance().apply { timeInMillis = bMillis }
    // Uses the device's default time zone, so 23:59 and 00:01 on the next day count as different
    // days.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
