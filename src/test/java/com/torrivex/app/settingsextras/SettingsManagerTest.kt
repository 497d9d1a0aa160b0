/*
 * Round-trips preferences through SettingsManager using Robolectric's content-resolver shadow.
 * Export writes into a byte buffer registered for a content Uri, and import reads a stream
 * registered for the same Uri. The first test stores one value of each of four types, changes
 * three of them, then imports the export with one unreadable entry added. The second test feeds a
 * document with a different root element. Each test closes the database it built.
 */
package com.torrivex.app.settingsextras

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings export writes every typed entry; import restores them and counts unreadable ones. */
@RunWith(RobolectricTestRunner::class)
class SettingsManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = AndroidPreferenceStore(context)
    private val db = MpvRxDatabase.build(context)
    private val manager = SettingsManager(context, store, db)

    @Test
    fun exportThenImportRestoresValuesAndCountsBadOnes() = runBlocking {
        // The value holds an XML-special character, so reading it back intact shows the export
        // escaped it.
        store.getString("name", "").set("a<b")
        store.getInt("days", 0).set(7)
        store.getBoolean("on", false).set(true)
        store.getStringSet("dirs").set(setOf("/x", "/y"))
        val uri = Uri.parse("content://settings.test/s.xml")
        val out = ByteArrayOutputStream()
        shadowOf(context.contentResolver).registerOutputStream(uri, out)
        // One entry for each of the four keys set above.
        assertEquals(4, manager.exportSettings(uri).getOrThrow().totalExported)

        // Values are changed after the export so the import has something visible to restore; "on"
        // stays true throughout.
        store.getString("name", "").set("changed")
        store.getInt("days", 0).set(1)
        store.getStringSet("dirs").set(emptySet())
        // Adds an int entry whose text is not a number just before the closing root tag.
        val edited = out.toString("UTF-8").replace("</settings>", """<pref key="bad" type="int">x</pref></settings>""")
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(edited.toByteArray()))
        val stats = manager.importSettings(uri).getOrThrow()
        // Four entries are restored and the bad one is counted apart, so one unreadable entry does
        // not stop the import.
        assertEquals(4, stats.imported)
        assertEquals(1, stats.failed)
        assertEquals("a<b", store.getString("name", "").get())
        assertEquals(7, store.getInt("days", 0).get())
        assertEquals(setOf("/x", "/y"), store.getStringSet("dirs").get())
        db.close()
    }

    @Test
    fun importOfAnotherXmlFails() = runBlocking {
        val uri = Uri.parse("content://settings.test/o.xml")
        // A well-formed document whose root is not settings.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream("<other/>".toByteArray()))
        // The failure comes back inside the Result instead of being thrown.
        assertTrue(manager.importSettings(uri).isFailure)
        db.close()
    }
}
