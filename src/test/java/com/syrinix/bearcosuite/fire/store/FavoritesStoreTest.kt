/*
 * Checks that FavoritesStore keeps favourites in SharedPreferences across app starts and drops bad
 * stored entries. restart clears the object's static state by reflection and then calls init
 * again, so each reload sees only what was persisted.
 */
package com.syrinix.bearcosuite.fire.store

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Forgets what the process holds, as a new start of the app would. */
    @Suppress("UNCHECKED_CAST")
    private fun restart() {
        // Nulling prefs and emptying _entries makes init behave as on a cold start. Without this,
        // entries still held in memory would hide whether anything was actually saved.
        FavoritesStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
        (FavoritesStore::class.java.getDeclaredField("_entries").apply { isAccessible = true }
            .get(null) as MutableStateFlow<List<FavoritesStore.Entry>>).value = emptyList()
        FavoritesStore.init(context)
    }

    @Before
    fun setUp() = restart()

    @Test
    fun favouritesToggleAndSurviveARestart() {
        // toggle returns true when it adds a favourite.
        assertTrue(FavoritesStore.toggle("FUZZY", "rFuzzy", "FUZZY"))
        assertTrue(FavoritesStore.toggle("\$Bear", "rBear", "BEAR"))
        assertFalse(FavoritesStore.toggle("", "", "XAH"))                // needs an issuer
        restart()
        // A name without a leading $ is stored with one, and the order of adding is kept.
        assertEquals(listOf("\$FUZZY", "\$Bear"), FavoritesStore.entries.value.map { it.name })
        assertTrue(FavoritesStore.contains("rFuzzy", "fuzzy"))
        // Toggling an existing favourite removes it and returns false.
        assertFalse(FavoritesStore.toggle("FUZZY", "rFuzzy", "fuzzy"))   // same favourite, any case
        restart()
        // Keys take the form issuer:currency.
        assertEquals(setOf("rBear:BEAR"), FavoritesStore.keys())
    }

    @Test
    fun storedEntriesWithoutIssuerOrBadJsonAreIgnored() {
        val prefs = context.getSharedPreferences("firefinder_favorites", Context.MODE_PRIVATE)
        // commit writes synchronously, so the next restart reads this value.
        prefs.edit().putString("entries", """[{"name":"${'$'}A","issuer":"rA","currency":"A"},{"name":"${'$'}B","issuer":"","currency":"B"}]""").commit()
        restart()
        // The entry with an empty issuer is dropped on load.
        assertEquals(setOf("rA:A"), FavoritesStore.keys())
        prefs.edit().putString("entries", "not json").commit()
        restart()
        assertTrue(FavoritesStore.entries.value.isEmpty())
    }
}
