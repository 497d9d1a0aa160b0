/*
 * Checks the rules behind the network browser without any UI. Bookmark toggling normalises folder
 * paths per connection and persists them, folders list before files in the chosen order, and file
 * names decide what counts as a playlist or playable media.
 */
package com.torrivex.app.ui.browser.networkstreaming

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.preferences.NetworkFolderBookmark
import com.torrivex.app.preferences.NetworkSortType
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NetworkBrowsingRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun folderStarAddsABookmarkAndTheSameFolderInAnotherFormRemovesIt() {
        val prefs = NetworkBookmarkPreferences(AndroidPreferenceStore(app))
        // The literal is \Movies\Action/. Backslashes become slashes, a leading slash is added and
        // the trailing one dropped, and the name is the last segment, "Action".
        prefs.toggle(3, "NAS", "\\Movies\\Action/")
        assertEquals(listOf(NetworkFolderBookmark(3, "/Movies/Action", "Action")), prefs.bookmarks.get())
        // Stored as JSON: a new instance reads the same list back.
        assertEquals(prefs.bookmarks.get(), NetworkBookmarkPreferences(AndroidPreferenceStore(app)).bookmarks.get())
        // The same path on connection 4 adds a second bookmark, so bookmarks are keyed by
        // connection as well as path.
        prefs.toggle(4, "Other", "/Movies/Action")
        // "Movies//Action" normalises to connection 3's stored path, so this toggle removes it.
        prefs.toggle(3, "NAS", "Movies//Action")
        assertEquals(listOf(4L), prefs.bookmarks.get().map { it.connectionId })
        // The name "x" and the trailing slash still match, so removal compares connection and
        // normalised path, not name.
        prefs.removeBookmark(NetworkFolderBookmark(4, "Movies/Action/", "x"))
        assertEquals(emptyList<NetworkFolderBookmark>(), prefs.bookmarks.get())
    }

    @Test
    fun foldersComeFirstAndEachGroupFollowsTheChosenOrder() {
        fun file(name: String, dir: Boolean, size: Long) = NetworkFile(name, "/$name", dir, size)
        val files = listOf(file("b.mkv", false, 5), file("Zeta", true, 0), file("a.mkv", false, 9), file("alpha", true, 0))
        // Descending by title puts Zeta before alpha. A case-sensitive order would do the reverse,
        // since 'Z' sorts below 'a'.
        assertEquals(listOf("Zeta", "alpha", "b.mkv", "a.mkv"), sortedForNetworkBrowser(files, NetworkSortType.Title, SortOrder.DESCENDING).map { it.name })
        // Ascending by size orders the files b.mkv (5) then a.mkv (9), while the folders, both
        // size 0, stay ahead of them.
        assertEquals(listOf("Zeta", "alpha", "b.mkv", "a.mkv"), sortedForNetworkBrowser(files, NetworkSortType.Size, SortOrder.ASCENDING).map { it.name })
    }

    @Test
    fun playlistsAndMediaAreShownWhileOtherFilesAreNot() {
        // Each path ends in a query string, so the type is judged from the name and not the raw
        // path end.
        fun file(name: String, mime: String? = null) = NetworkFile(name, "/d/$name?x=1", false, 1, 0, mime)
        // The uppercase .M3U8 still counts as a playlist, yet it is never playable media, even
        // with the flag set.
        assertEquals(true, file("tv.M3U8").isNetworkPlaylistFile())
        assertEquals(false, file("tv.M3U8").isPlayableNetworkMedia(true))
        assertEquals(true, file("movie.mkv").isPlayableNetworkMedia(false))
        // FLAC only qualifies when the boolean is true, while video passes either way and text
        // never does.
        assertEquals(false, file("song.flac").isPlayableNetworkMedia(false))
        assertEquals(true, file("song.flac").isPlayableNetworkMedia(true))
        assertEquals(false, file("notes.txt").isPlayableNetworkMedia(true))
    }
}
