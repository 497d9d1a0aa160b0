/*
 * Tests MediaFileRepository against a ContentProvider for the "media" authority whose video and
 * audio tables live in an in-memory SQLite database. Rows are inserted straight into that database
 * by add, which also writes a small file at the row's path, so the repository's file checks find
 * real files. FakeMediaScanner is a Robolectric shadow of MediaScannerConnection.scanFile that
 * calls FakeMediaProvider.scan, which adds rows for new .mp4 files and removes rows whose files
 * are gone. The tests cover folder grouping and totals, hidden folders, short audio, missing files
 * and an audio file with no row.
 */
package com.torrivex.app.repository

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore.MediaColumns
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver

/** MediaStore stand-in: the video and audio tables in SQLite, queried with the caller's selection. */
class FakeMediaProvider : ContentProvider() {
    /**
     * Set in onCreate; tests reach into it to insert rows directly.
     */
    lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null)
        for (table in listOf("video", "audio")) {
            db.execSQL(
                "CREATE TABLE $table (_id INTEGER PRIMARY KEY, _display_name TEXT, title TEXT, _data TEXT, duration INTEGER, " +
                    "_size INTEGER, date_modified INTEGER, date_added INTEGER, mime_type TEXT, bucket_id TEXT, " +
                    "bucket_display_name TEXT, width INTEGER, height INTEGER, artist TEXT, album TEXT, album_id INTEGER, year INTEGER, track INTEGER, is_music INTEGER)"
            )
        }
        return true
    }
    private fun table(uri: Uri) = uri.pathSegments[1]
    /**
     * Selection, arguments and sort go straight to SQLite, so the repository's MediaStore-style
     * SQL runs as written; grouping and having are never passed.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, sort)
    /**
     * The new row id is appended to the table URI, the form MediaStore returns for inserts.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = Uri.withAppendedPath(uri, db.insert(table(uri), null, values).toString())
    override fun getType(uri: Uri): String? = null
    /**
     * Delete and update through the resolver change nothing and report zero rows; scan deletes on
     * the database directly.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    /**
     * What the system's media scanner does with the [paths] handed to it: the video files in them come in (in the
     * bucket of their folder), then rows of files gone from them go.
     */
    fun scan(paths: List<String>) {
        // Returns (path, bucket id) pairs for the row at exactly path or any row below it as a
        // folder; the "/%" pattern keeps "Movies2" out of a query for "Movies".
        fun rowsUnder(path: String) = db.query("video", arrayOf(MediaColumns.DATA, MediaColumns.BUCKET_ID), "_data = ? OR _data LIKE ?", arrayOf(path, "$path/%"), null, null, null).use { rows ->
            generateSequence { if (rows.moveToNext()) rows.getString(0) to rows.getString(1) else null }.toList()
        }
        // Walks each path recursively, so a folder picks up every .mp4 below it and a file path
        // yields just that file.
        paths.flatMap { File(it).walk().filter { file -> file.isFile && file.extension == "mp4" }.toList() }.forEach { file ->
            val folder = file.parentFile!!
            // A file that already has a row is skipped, so scanning twice adds no duplicates.
            if (rowsUnder(file.path).isEmpty()) db.insert("video", null, ContentValues().apply {
                put(MediaColumns.DISPLAY_NAME, file.name); put(MediaColumns.DATA, file.path); put(MediaColumns.SIZE, file.length()); put(MediaColumns.MIME_TYPE, "video/mp4")
                // A new file joins the bucket of a row already directly in its folder; with none,
                // the bucket id is the hash of the lowercased folder path, as a string.
                put(MediaColumns.BUCKET_ID, rowsUnder(folder.path).firstOrNull { File(it.first).parent == folder.path }?.second ?: folder.path.lowercase().hashCode().toString())
                put(MediaColumns.BUCKET_DISPLAY_NAME, folder.name)
            })
        }
        // Then every row under the scanned paths whose file no longer exists is deleted.
        paths.flatMap { rowsUnder(it) }.map { it.first }.filter { !File(it).exists() }.forEach { db.delete("video", "_data = ?", arrayOf(it)) }
    }
}

/** The system's media scanner over [FakeMediaProvider]: the paths handed to it are scanned at once and reported done. */
@Implements(MediaScannerConnection::class)
class FakeMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // Looks up the provider registered for the media authority; the cast fails unless
            // setUp registered FakeMediaProvider.
            val provider = ShadowContentResolver.getProvider(Uri.parse("content://media")) as FakeMediaProvider
            provider.scan(paths.orEmpty().toList())
            // The scan is synchronous, so each path is reported done, with a null URI, after its
            // rows are already updated.
            paths.orEmpty().forEach { callback?.onScanCompleted(it, null) }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class MediaFileRepositoryTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private lateinit var provider: FakeMediaProvider

    @Before
    fun setUp() {
        // A fresh provider before each test, so tests share no rows.
        provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
    }

    /**
     * Creates the folders and a one-character file first, then a row with the title taken from the
     * file name, duration in milliseconds, and the given bucket, size and modified time.
     */
    private fun add(table: String, file: File, bucket: String, duration: Long, size: Long, modified: Long) {
        file.parentFile!!.mkdirs()
        file.writeText("x")
        provider.db.insert(table, null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, file.name); put(MediaColumns.TITLE, file.nameWithoutExtension)
            put(MediaColumns.DATA, file.path); put(MediaColumns.DURATION, duration); put(MediaColumns.SIZE, size)
            put(MediaColumns.DATE_MODIFIED, modified); put(MediaColumns.BUCKET_ID, bucket)
            put(MediaColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name); put(MediaColumns.MIME_TYPE, "video/mp4")
        })
    }

    @Test
    fun videoFoldersCountTheirVideosAndHideNoMediaFoldersUnlessAsked() {
        val root = tmp.root
        add("video", File(root, "Movies/a.mp4"), "1", 60_000, 100, 10)
        add("video", File(root, "Movies/b.mp4"), "1", 30_000, 50, 20)
        add("video", File(root, "Private/c.mp4"), "2", 1_000, 5, 5)
        add("video", File(root, ".trash/d.mp4"), "3", 1_000, 5, 5)
        File(root, "Private/.nomedia").createNewFile()

        // "Private" holds a .nomedia file and ".trash" starts with a dot, so without showHidden
        // only Movies is listed.
        val visible = MediaFileRepository.getVideoFolders(context, showHidden = false)
        assertEquals(listOf("Movies"), visible.map { it.name })
        val movies = visible.single()
        // Movies sums its two rows: 2 videos, 100 + 50 = 150 bytes, 60000 + 30000 = 90000 ms, and
        // the newest date_modified 20; its path is the folder of its files.
        assertEquals(listOf("1", File(root, "Movies").path, "2", "150", "90000", "20"),
            listOf(movies.bucketId, movies.path, movies.videoCount, movies.totalSize, movies.totalDuration, movies.lastModified).map { it.toString() })

        val all = MediaFileRepository.getVideoFolders(context, showHidden = true)
        // With showHidden all three buckets come back, here in name order with the dot folder
        // first.
        assertEquals(listOf(".trash", "Movies", "Private"), all.map { it.name })

        // The set mixes bucket id "1" with a folder path; both select videos, giving Movies' two
        // files and Private's c.mp4.
        val videos = MediaFileRepository.getVideosForBuckets(context, setOf("1", File(root, "Private").path))
        assertEquals(setOf("a.mp4", "b.mp4", "c.mp4"), videos.map { it.nameWithExtension }.toSet())
    }

    @Test
    fun audioFoldersSkipShortTracksAndMissingFiles() = runBlocking {
        val music = File(tmp.root, "Music")
        add("audio", File(music, "song.mp3"), "9", 200_000, 10, 7)
        add("audio", File(music, "jingle.mp3"), "9", 59_999, 10, 8)
        add("audio", File(music, "gone.mp3"), "9", 200_000, 10, 9)
        File(music, "gone.mp3").delete()

        // With 60 passed, jingle at 59999 ms is left out and gone.mp3 has no file, so only
        // song.mp3 counts; the folder's bucket id is its path, not the stored "9", and
        // lastModified is song's 7.
        val folder = MediaFileRepository.getAudioFolders(context, 60, false).single()
        assertEquals(listOf("Music", music.path, "1", "7"),
            listOf(folder.name, folder.bucketId, folder.videoCount, folder.lastModified).map { it.toString() })
        // searchAudio still finds jingle.mp3, so the duration cut applies to folders here but not
        // to search.
        assertEquals(listOf("jingle.mp3"), MediaFileRepository.searchAudio("jing", context).map { it.nameWithExtension })
    }

    @Test
    fun audioFileMissingFromMediaStoreIsListedAsAudio() {
        val folder = tmp.newFolder("Tapes")
        File(folder, "tune.mp3").writeText("x")
        val tune = MediaFileRepository.getVideosForBuckets(context, setOf(folder.path), includeAudio = true).single()
        assertEquals(listOf(true, "audio/*"), listOf(tune.isAudio, tune.mimeType))
    }
}
