/*
 * Exercises AndroidPreferenceStore over Robolectric's application context: int preferences with
 * their change flow, enum preferences stored by name, and CoercedPreference clamping. Each handle
 * is built from a key and a default on the same store, so two handles with the same key see each
 * other's writes.
 */
package com.torrivex.app.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.theme.DarkMode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AndroidPreferenceStore(context)

    @Test
    fun setStoresDeleteRestoresDefaultAndChangesEmits() = runBlocking {
        val days = store.getInt("days", 7)
        // Started undispatched on Unconfined, so the collector subscribes and receives the current
        // 7 before set runs; take(3) ends it after that 7, the 30 from set and the 7 after delete.
        val emitted = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { days.changes().take(3).toList() }
        days.set(30)
        assertEquals(30, store.getInt("days", 7).get())
        days.delete()
        // After delete the key is gone, so get falls back to the default 7 given when the handle
        // was made.
        assertEquals(7, days.get())
        assertEquals(listOf(7, 30, 7), emitted.await())
    }

    @Test
    fun unknownStoredEnumNameReadsAsDefault() {
        val darkMode = store.getEnum("mode", DarkMode.System)
        darkMode.set(DarkMode.Dark)
        assertEquals(DarkMode.Dark, store.getEnum("mode", DarkMode.System).get())
        // Writes a raw string under the enum's key; "SEPIA" names no DarkMode constant, so the
        // enum handle reads its default System instead of failing.
        store.getString("mode").set("SEPIA")
        assertEquals(DarkMode.System, darkMode.get())
    }

    @Test
    fun coercedPreferenceClampsReadsAndWrites() {
        val stored = store.getInt("columns", 0)
        // Wraps the stored int with 4 as the upper bound; the stored 0 reads as 1, and writing 9
        // stores 4.
        val columns = CoercedPreference(stored, 4)
        assertEquals(1, columns.get())
        columns.set(9)
        assertEquals(4, stored.get())
    }
}
