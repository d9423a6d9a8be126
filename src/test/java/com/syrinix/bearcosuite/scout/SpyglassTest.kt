/*
 * Tests Spyglass, the store of saved wallet addresses, across simulated app starts. restart wipes
 * what the process holds through reflection and calls ensureInit again. Entries that come back
 * must have been written to storage. setUp does the same, so each test starts from what storage
 * holds.
 */
package com.syrinix.bearcosuite.scout

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpyglassTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Forgets what the process holds, as a new start of the app would. */
    @Suppress("UNCHECKED_CAST")
    private fun restart() {
        // Clears the prefs field so ensureInit loads again. set with a null receiver works only on
        // a static field.
        Spyglass::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
        (Spyglass::class.java.getDeclaredField("_entries").apply { isAccessible = true }
            .get(null) as MutableStateFlow<List<Spyglass.Entry>>).value = emptyList()
        // Reloads entries from what was saved, which is what the assertions after each restart
        // read.
        Spyglass.ensureInit(context)
    }

    @Before
    fun setUp() = restart()

    @Test
    fun savedWalletsAreRenamedRemovedAndKeptAcrossStarts() {
        // The address is trimmed, so the later add("rWhale") counts as the same entry.
        Spyglass.add(" rWhale ", note = "a whale", kind = "whale")
        Spyglass.add("rBot", kind = "hyper")
        Spyglass.add("rWhale", name = "again")                 // already saved: ignored
        // A blank address adds nothing: only two entries come back after the restart.
        Spyglass.add("  ")
        Spyglass.rename("rWhale", " Big fish ")
        restart()
        assertEquals(listOf("rBot", "rWhale"), Spyglass.entries.value.map { it.address })   // newest first
        // savedAt is taken from the loaded entry itself, since it depends on when add ran. The
        // rename came back trimmed, and the first note and kind were kept.
        assertEquals(Spyglass.Entry("rWhale", "Big fish", "a whale", "whale", Spyglass.entries.value[1].savedAt), Spyglass.entries.value[1])
        Spyglass.remove("rBot")
        restart()
        assertEquals(listOf("rWhale"), Spyglass.entries.value.map { it.address })
    }
}
