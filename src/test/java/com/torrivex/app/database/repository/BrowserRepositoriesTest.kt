/*
 * Tests the history and metadata repositories on a fresh database. Koin is started around each
 * test so that RecentlyPlayedOps and the view model resolve the history and playlist repositories.
 * open deletes any existing database file before building, and close stops Koin before closing the
 * database. The tests cover history order, metadata updates and deletion, expiry of cached
 * metadata, frame rate from a probed track, and how the recents list treats files that no longer
 * exist.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.database.repository

import android.content.Context
import android.media.MediaFormat
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.entities.VideoMetadataEntity
import com.torrivex.app.di.DatabaseMigration
import com.torrivex.app.recentlyPlayedCount
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedItem
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedViewModel
import com.torrivex.app.utils.history.RecentlyPlayedOps
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class BrowserRepositoriesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: MpvRxDatabase

    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun open() {
        // Each test starts with no stored rows, because the database is built on a file under this
        // shared name.
        context.deleteDatabase(MpvRxDatabase.DATABASE_NAME)
        db = MpvRxDatabase.build(context, DatabaseMigration(22, 23, 14))
        // These singles are what RecentlyPlayedOps.getRepository and the view model resolve. The
        // database must be built first because both take its DAOs.
        startKoin { modules(module { single { RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao()) }; single { PlaylistRepository(db.playlistDao()) } }) }
    }

    @After
    fun close() {
        // Koin is stopped first so that the next test's startKoin does not fail on an already
        // started context.
        stopKoin()
        db.close()
    }

    @Test
    fun historyGivesTheNewestEntryAndForgetsDeletedFiles() = runBlocking {
        val repository = RecentlyPlayedOps.getRepository()
        repository.addRecentlyPlayed(RecentlyPlayedEntity(filePath = "/v/old.mkv", fileName = "old.mkv", timestamp = 1L))
        repository.addRecentlyPlayed(RecentlyPlayedEntity(filePath = "/v/new.mkv", fileName = "new.mkv", timestamp = 2L))
        assertEquals(2, recentlyPlayedCount())
        // The entry with the larger timestamp counts as the last played.
        assertEquals("/v/new.mkv", RecentlyPlayedOps.getLastPlayedEntity()?.filePath)

        // The metadata lands on the entry matched by the last argument, the path;
        // getLastPlayedEntity then returns that entry with its new title.
        RecentlyPlayedOps.updateVideoMetadata("New Title", 90L, 0L, 0, 0, "/v/new.mkv")
        assertEquals("New Title", RecentlyPlayedOps.getLastPlayedEntity()?.videoTitle)

        repository.deleteByFilePath("/v/new.mkv")
        assertEquals(listOf("/v/old.mkv"), repository.getRecentlyPlayed().map { it.filePath })
    }

    @Test
    fun maintenanceDropsOnlyLongUnscannedMetadata() = runBlocking {
        val dao = db.videoMetadataDao()
        val now = System.currentTimeMillis()
        dao.upsert(VideoMetadataEntity("/v/a.mp4", 1, 1, 1000, 640, 360, 25f, false, "", now))
        // b's scan time is one millisecond past MAX_AGE_MS while a's is now, so maintenance has to
        // remove b and keep a.
        dao.upsert(VideoMetadataEntity("/v/b.mp4", 1, 1, 1000, 640, 360, 25f, false, "", now - VideoMetadataCacheRepository.MAX_AGE_MS - 1))
        VideoMetadataCacheRepository(dao).performMaintenance()
        assertNotNull(dao.getMetadata("/v/a.mp4", 1, 1))
        assertNull(dao.getMetadata("/v/b.mp4", 1, 1))
    }

    @Test
    fun probedMetadataTakesTheFrameRateOfTheVideoTrack() = runBlocking {
        val clip = tmp.newFile("clip.mp4").apply { writeText("frames") }
        // The file must exist at this path; ShadowMediaExtractor supplies the track registered for
        // the path, a 640x360 video format with frame rate 25.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.absolutePath), MediaFormat.createVideoFormat("video/avc", 640, 360).apply { setInteger(MediaFormat.KEY_FRAME_RATE, 25) }, ByteArray(0))
        // The fps read back is the video track's frame rate, as a Float.
        assertEquals(25f, VideoMetadataCacheRepository(db.videoMetadataDao()).getMetadata(clip.absolutePath)?.fps)
    }

    @Test
    fun recentsLeaveOutVanishedFilesAndDeletingFromDeviceRemovesTheFile() = runBlocking {
        val kept = tmp.newFile("kept.mp4")
        val gone = java.io.File(tmp.root, "gone.mp4")
        val history = RecentlyPlayedOps.getRepository()
        history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = kept.path, fileName = "kept.mp4", timestamp = 1L))
        history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = gone.path, fileName = "gone.mp4", timestamp = 2L))
        // A stream URL has no local file to check, so it stays in the list.
        history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = "http://host/live.m3u8", fileName = "live", videoTitle = "stream", timestamp = 3L))
        val vm = RecentlyPlayedViewModel(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        vm.loadRecentVideosFromEntities(history.recentlyPlayedDao.getAllRecentlyPlayedList(), emptyList())
        val videos = vm.recentItems.value.map { (it as RecentlyPlayedItem.VideoItem).video }
        // gone.mp4 was never created, so it is left out; the stream and kept.mp4 remain, newest
        // first.
        assertEquals(listOf("http://host/live.m3u8", kept.path), videos.map { it.path })

        // Deleting kept.mp4 from the device returns 1 to 0, removes the file and drops its history
        // row. gone.mp4's row stays, because only the screen leaves that entry out.
        assertEquals(1 to 0, vm.deleteVideosFromHistory(listOf(videos[1]), fromDevice = true))
        assertFalse(kept.exists())
        assertEquals(listOf("http://host/live.m3u8", gone.path), history.getRecentlyPlayed().map { it.filePath })
    }
}
