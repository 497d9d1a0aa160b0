/*
 * Tests the recent-links repository on the app database, with capacity 2. Saved links are kept
 * newest first and trimmed to capacity, and marking a link played moves it to the front. A
 * torrent's files form one group, which mediaGroupsOf builds alongside each plain link's group.
 */
package com.torrivex.app.ui.browser.networkstreaming

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RecentLinksTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = MpvRxDatabase.build(context)
    /**
     * With a capacity of two, saving a third link drops the oldest.
     */
    private val repository = NetworkStreamEntryRepository(db.networkStreamEntryDao(), capacity = 2)

    @After
    fun close() = db.close()

    @Test
    fun recentLinksKeepTheNewestAndAPlayedOneMovesToTheFront() = runBlocking {
        repository.saveNormalEntry("https://a.example/one.m3u8")
        // The pauses make the timestamps differ, so the newest-first order is deterministic.
        Thread.sleep(5)
        repository.saveNormalEntry("https://a.example/two.mp4")
        Thread.sleep(5)
        repository.saveNormalEntry("https://a.example/three.mp4")
        // one.m3u8, the oldest of the three, has been trimmed.
        assertEquals(listOf("three.mp4", "two.mp4"), repository.allEntries().first().map { it.fileName })
        Thread.sleep(5)
        // Marking two.mp4 played gives it the newest time, moving it ahead of three.mp4.
        repository.markPlayed("https://a.example/two.mp4")
        val entries = repository.allEntries().first()
        assertEquals(listOf("two.mp4", "three.mp4"), entries.map { it.fileName })
        repository.delete(entries.take(1))
        assertEquals(listOf("three.mp4"), repository.allEntries().first().map { it.fileName })
    }

    @Test
    fun aTorrentsFilesFormOneMediaGroupBesideEachLink() = runBlocking {
        repository.saveNormalEntry("https://youtu.be/abc", "clip")
        // The files are given out of order on purpose; the group lists them by fileIndex, 0 then
        // 1, and sums the sizes as 20 + 10 = 30.
        repository.replaceTorrentFiles("magnet:?xt=urn:btih:ff", "ff", listOf(
            NetworkStreamEntryRepository.TorrentFile(1, "Show/e2.mkv", "e2.mkv", 20),
            NetworkStreamEntryRepository.TorrentFile(0, "Show/e1.mkv", "e1.mkv", 10),
        ))
        val groups = mediaGroupsOf(repository.allEntries().first()).associateBy { it.groupType }
        assertEquals(listOf(0, 1), groups.getValue(MediaGroupType.TORRENT).files.map { it.fileIndex })
        assertEquals(30L, groups.getValue(MediaGroupType.TORRENT).totalSize)
        // The titled link forms its own group of type YOUTUBE, which carries the given title.
        assertEquals("clip", groups.getValue(MediaGroupType.YOUTUBE).title)
    }
}
