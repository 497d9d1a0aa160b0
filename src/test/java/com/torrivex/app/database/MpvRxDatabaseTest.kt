/*
 * Exercises the Room database and its DAOs, each test on a database built in open and closed in
 * close. Tests insert rows through the DAOs and read them back to check ordering, replacement by
 * key, removal of a playlist's items with the playlist, and rollback of a failed replace. The
 * first test also reopens the database with the plain build. This checks that the schema created
 * by the migration-aware build passes Room's validation and carries the expected identity hash.
 */
package com.torrivex.app.database

import android.content.Context
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.entities.DownloadItemEntity
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.di.DatabaseMigration
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MpvRxDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: MpvRxDatabase

    @Before
    fun open() {
        // This build takes a DatabaseMigration; createdSchemaPassesValidationWhenReopened reopens
        // the database without one to check that the two builds agree on the schema.
        db = MpvRxDatabase.build(context, DatabaseMigration(22, 23, 14))
    }

    @After
    fun close() = db.close()

    @Test
    fun createdSchemaPassesValidationWhenReopened() = runBlocking {
        db.recentlyPlayedDao().insert(RecentlyPlayedEntity(filePath = "/v/a.mkv", fileName = "a.mkv", timestamp = 1L))
        // Closing first releases the connection, so the second build opens the same file fresh and
        // runs Room's schema checks on it.
        db.close()
        db = MpvRxDatabase.build(context)
        // A count of 1 shows the reopened build kept the existing row instead of recreating the
        // tables.
        assertEquals(1, db.recentlyPlayedDao().getCount())
        // performSuspending hands over a raw connection. The query reads the identity hash Room
        // stored for the schema, so any change to an entity's columns changes it and fails the
        // comparison below.
        val hash = performSuspending(db, true, false) { c ->
            c.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42").use { it.step(); it.getText(0) }
        }
        assertEquals("812fa946b46883b8466af28455618bad", hash)
    }

    @Test
    fun playlistKeepsItemsInOrderAndDeletingItRemovesThem() = runBlocking {
        val dao = db.playlistDao()
        val playlist = PlaylistEntity(name = "Trip", createdAt = 5L, updatedAt = 5L, isAudio = true)
        val items = arrayListOf(
            PlaylistItemEntity(playlistId = 0, filePath = "/v/1.mp4", fileName = "1.mp4", position = 0, addedAt = 1L),
            PlaylistItemEntity(playlistId = 0, filePath = "/v/2.mp4", fileName = "2.mp4", position = 1, addedAt = 1L),
        )
        // insertPlaylistWithItems returns the new playlist's id. The items were given playlistId
        // 0, yet getPlaylistItems(id) finds them, so the DAO attaches them to that id.
        val id = dao.insertPlaylistWithItems(playlist, items).toInt()
        val stored = dao.getPlaylistItems(id)
        // The new order is given by item id: the second stored item first.
        dao.reorderPlaylistItems(id, listOf(stored[1].id, stored[0].id))
        // Records a play of /v/1.mp4 in this playlist; after the reorder that item sits at index
        // 1, where playCount is checked.
        dao.updatePlayHistory(id, "/v/1.mp4", 99L)
        val reordered = dao.getPlaylistItems(id)
        assertEquals(listOf("/v/2.mp4", "/v/1.mp4"), reordered.map { it.filePath })
        assertEquals(1, reordered[1].playCount)
        dao.updatePlaylist(playlist.copy(id = id, name = "Trip 2", updatedAt = 9L))
        // Deleting the playlist row also removes its items, as the empty list below shows.
        dao.deletePlaylist(playlist.copy(id = id))
        assertEquals(emptyList<PlaylistItemEntity>(), dao.getPlaylistItems(id))
    }

    @Test
    fun aFailedReplaceOfAPlaylistsItemsKeepsItsOldItems() = runBlocking {
        val dao = db.playlistDao()
        val playlist = PlaylistEntity(name = "Trip", createdAt = 5L, updatedAt = 5L, isAudio = true)
        val old = PlaylistItemEntity(playlistId = 0, filePath = "/v/1.mp4", fileName = "1.mp4", position = 0, addedAt = 1L)
        val id = dao.insertPlaylistWithItems(playlist, arrayListOf(old)).toInt()
        // The new item names no stored playlist, so its insert fails after the old items were deleted.
        val orphan = PlaylistItemEntity(playlistId = id + 1, filePath = "/v/2.mp4", fileName = "2.mp4", position = 0, addedAt = 1L)
        // replacePlaylistItems fails as a whole: its delete of the old items is undone together
        // with the failed insert, so /v/1.mp4 is still listed.
        assertTrue(runCatching { dao.replacePlaylistItems(playlist.copy(id = id), arrayListOf(orphan)) }.isFailure)
        assertEquals(listOf("/v/1.mp4"), dao.getPlaylistItems(id).map { it.filePath })
    }

    @Test
    fun playbackStateUpsertReplacesTheRowOfATitle() = runBlocking {
        val dao = db.videoDataDao()
        // The second upsert keeps the title "Movie" and changes only the position and the watched
        // flag.
        val state = PlaybackStateEntity("Movie", 10, 1.0, 1f, 1, -1, 0, 1.0, 1, 0, 100, "", false)
        dao.upsert(state)
        dao.upsert(state.copy(lastPosition = 70, hasBeenWatched = true))
        assertEquals(state.copy(lastPosition = 70, hasBeenWatched = true), dao.getVideoDataByTitle("Movie"))
        // A single row shows the title acts as the key: the second upsert replaced the row instead
        // of adding one.
        assertEquals(1, dao.getAllPlaybackStates().size)
    }

    @Test
    fun recentlyPlayedListsNewestFirst() = runBlocking {
        val dao = db.recentlyPlayedDao()
        dao.insert(RecentlyPlayedEntity(filePath = "/v/old.mp4", fileName = "old.mp4", timestamp = 1L))
        dao.insert(RecentlyPlayedEntity(filePath = "/v/new.mp4", fileName = "new.mp4", timestamp = 3L))
        dao.insert(RecentlyPlayedEntity(filePath = "/v/list.m3u", fileName = "list.m3u", timestamp = 5L))
        // Entries come back by timestamp, largest first: 5, 3, 1.
        assertEquals(listOf("list.m3u", "new.mp4", "old.mp4"), dao.getAllRecentlyPlayedList().map { it.fileName })
        // The newest entry is list.m3u, yet the highlight is new.mp4, so the highlight query
        // passes over that entry.
        assertEquals("new.mp4", dao.getLastPlayedForHighlight()?.fileName)
    }

    @Test
    fun networkConnectionIsStoredReadAndDeleted() = runBlocking {
        val dao = db.networkConnectionDao()
        val id = dao.insert(NetworkConnection(name = "nas", protocol = NetworkProtocol.SFTP, host = "localhost", port = 2222))
        dao.updateLastConnected(id, 42L)
        // The expected value includes the returned id and lastConnected = 42, so the id from
        // insert is the stored key and updateLastConnected wrote to that row.
        assertEquals(NetworkConnection(id, "nas", NetworkProtocol.SFTP, "localhost", 2222, lastConnected = 42L), dao.getConnectionById(id))
        dao.deleteById(id)
        // After deleteById, the lookup gives null rather than throwing.
        assertNull(dao.getConnectionById(id))
    }

    @Test
    fun downloadItemUpdateIsReadBack() = runBlocking {
        val dao = db.downloadItemDao()
        val item = DownloadItemEntity(systemDownloadId = 7L, url = "https://example.invalid/a.mp4", dirPath = "/d", fileName = "a.mp4",
            status = "QUEUED", timeQueued = 1L, source = "link", title = "A")
        val id = dao.insert(item)
        dao.update(item.copy(id = id, status = "DONE", progress = 100, seasonNumber = 2))
        // update rewrites the whole row found by id, including progress and seasonNumber, which
        // were set only in the copy.
        assertEquals(item.copy(id = id, status = "DONE", progress = 100, seasonNumber = 2), dao.findById(id))
    }
}
