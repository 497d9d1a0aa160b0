/*
 * Reads local video and audio from the Android MediaStore and turns it into `Video` and
 * `VideoFolder` values. Folder listings scan a whole table and add up counts, sizes, durations and
 * latest change per folder, skipping hidden folders unless asked to show them. File listings query
 * by bucket id or by path prefix, then add files from disk that MediaStore has no row for. Every
 * `Video` is built by `mediaVideo`, fed either from a row by `Cursor.toVideo` or from a bare file
 * by `fileVideo`.
 */
package com.torrivex.app.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.Log
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Local media read from MediaStore: video folders (buckets), audio folders, and the files in them. */
object MediaFileRepository {
    private val VIDEO_URI: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val AUDIO_URI: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

    /**
     * Used for both the video and the audio table; `toVideo` reads every column by name with
     * `getColumnIndexOrThrow`, so removing a column here makes each row throw.
     */
    private val MEDIA_PROJECTION = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
    )

    /** Running totals of one audio folder while the audio table is read. */
    class AudioFolderAggregate(val path: String) {
        var size = 0L
        var duration = 0L
        // Kept as the largest DATE_MODIFIED seen, in MediaStore's seconds.
        var lastModified = 0L
        var count = 0
    }

    /**
     * A folder is hidden when one of its path segments starts with a dot, or when it or a folder
     * above it holds a `.nomedia` file.
     */
    fun isHiddenFolder(path: String): Boolean {
        // Walks from the folder up to the root and checks each level for both rules. For example,
        // `/storage/emulated/0/.hidden/Clips` is hidden at its parent's step. A `Movies` folder
        // under a root holding `.nomedia` is hidden only once the walk reaches that root.
        var dir: File? = File(path)
        while (dir != null) {
            if (dir.name.startsWith(".") || File(dir, ".nomedia").exists()) return true
            dir = dir.parentFile
        }
        return false
    }

    /** Video folders grouped by MediaStore bucket, with their counts, sizes and durations. */
    fun getVideoFolders(context: Context, showHidden: Boolean): List<VideoFolder> {
        // Keyed by MediaStore bucket id. Each row replaces its bucket's entry with running totals,
        // so name and path come from the bucket's latest row.
        val buckets = linkedMapOf<String, VideoFolder>()
        context.contentResolver.query(VIDEO_URI, MEDIA_PROJECTION, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val video = cursor.toVideo(context, VIDEO_URI, isAudio = false)
                // Rows whose path has no parent belong to no folder and are dropped.
                val parent = File(video.path).parent ?: continue
                if (!showHidden && isHiddenFolder(parent)) continue
                val folder = buckets[video.folderId]
                // For example, two 100- and 300-byte videos in one bucket give videoCount 2 and
                // totalSize 400. lastModified keeps the larger of the two dates.
                buckets[video.folderId] = VideoFolder(
                    bucketId = video.folderId,
                    name = video.folderName.ifBlank { File(parent).name },
                    path = parent,
                    videoCount = (folder?.videoCount ?: 0) + 1,
                    totalSize = (folder?.totalSize ?: 0L) + video.size,
                    totalDuration = (folder?.totalDuration ?: 0L) + video.duration,
                    lastModified = maxOf(folder?.lastModified ?: 0L, video.dateModified),
                )
            }
        }
        // The lowercased key sorts folders without regard to case, so "alpha" comes before "Beta".
        return buckets.values.sortedBy { it.name.lowercase(Locale.ROOT) }
    }

    /**
     * The videos of the given buckets. A bucket id that is a path (audio folders and scanned
     * `.nomedia` roots use the folder path as id) matches the files directly in that folder; with
     * [includeAudio] the audio files of those folders are listed too.
     */
    fun getVideosForBuckets(context: Context, bucketIds: Set<String>, includeAudio: Boolean? = null): List<Video> {
        if (bucketIds.isEmpty()) return emptyList()
        // Ids starting with "/" are folder paths; all the others are matched as MediaStore bucket
        // ids.
        val paths = bucketIds.filter { it.startsWith("/") }
        val ids = bucketIds - paths.toSet()
        val videos = ArrayList<Video>()
        if (ids.isNotEmpty()) {
            // One bound "?" per id, e.g. three ids give `bucket_id IN (?,?,?)`.
            val selection = "${MediaStore.MediaColumns.BUCKET_ID} IN (${ids.joinToString(",") { "?" }})"
            videos += queryMedia(context, VIDEO_URI, selection, ids.toTypedArray(), isAudio = false)
        }
        for (path in paths) {
            // A trailing slash is trimmed so `/music/` and `/music` build the same `/music/%`
            // pattern and compare equal to `File.parent`.
            val folder = path.trimEnd('/')
            val args = arrayOf("$folder/%")
            val selection = "${MediaStore.MediaColumns.DATA} LIKE ?"
            // The LIKE prefix also matches subfolders. This filter keeps only direct children:
            // `/music/a/x.mp3` matches `/music/%`, but its parent `/music/a` is not `/music`.
            val inFolder = { v: Video -> File(v.path).parent == folder }
            videos += queryMedia(context, VIDEO_URI, selection, args, isAudio = false).filter(inFolder)
            // `includeAudio` of null counts as false here and in the disk scan.
            if (includeAudio == true) videos += queryMedia(context, AUDIO_URI, selection, args, isAudio = true).filter(inFolder)
            // A folder MediaStore leaves out (a .nomedia folder the scan found) lists its files from disk.
            val listed = videos.mapTo(HashSet()) { it.path }
            // `listed` holds every path gathered so far, including earlier folders, so a disk file
            // MediaStore already gave is not added twice. A folder that can't be listed yields
            // nothing. Each remaining file is looked up again in MediaStore by `loadVideos` before
            // falling back to `fileVideo`.
            videos += loadVideos(File(folder).listFiles().orEmpty().filter { it.isFile && it.absolutePath !in listed && (com.torrivex.app.utils.storage.FileTypeUtils.isVideoFile(it) || (includeAudio == true && com.torrivex.app.utils.storage.FileTypeUtils.isAudioFile(it))) }.sortedBy { it.name }, context)
        }
        // Bucket-id results come first, then each path's results in set order. Nothing is sorted
        // overall.
        return videos
    }

    /** Audio files whose title or file name contains [query]. */
    fun searchAudio(query: String, context: Context): List<Video> {
        val text = query.trim()
        // A blank query returns nothing instead of matching every file through `%%`.
        if (text.isEmpty()) return emptyList()
        val selection = "${MediaStore.MediaColumns.TITLE} LIKE ? OR ${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?"
        return queryMedia(context, AUDIO_URI, selection, arrayOf("%$text%", "%$text%"), isAudio = true)
    }

    /** Builds [Video]s for files, from their MediaStore rows where they have one. */
    fun loadVideos(files: List<File>, context: Context): List<Video> = files.map { file ->
        val args = arrayOf(file.absolutePath)
        val selection = "${MediaStore.MediaColumns.DATA} = ?"
        // Tries the video table first, then the audio table, and only then builds a `Video` from
        // the file itself. That can mean two queries per file.
        queryMedia(context, VIDEO_URI, selection, args, isAudio = false).firstOrNull()
            ?: queryMedia(context, AUDIO_URI, selection, args, isAudio = true).firstOrNull()
            ?: fileVideo(context, file)
    }

    /** The roots of the mounted storage volumes (internal storage, SD cards, USB drives). */
    fun getStorageRoots(context: Context): List<File> =
        context.getExternalFilesDirs(null).filterNotNull().map { File(it.path.substringBefore("/Android/")) }

    /**
     * Runs on the IO dispatcher and groups audio by parent folder rather than bucket. Each
     * folder's path becomes its `bucketId`, which `getVideosForBuckets` reads as a folder when it
     * starts with "/". `minDuration` is in seconds and DURATION in milliseconds: with
     * `minDuration` 30, a 29 500 ms file gives 29 and is skipped. An exception is logged, and the
     * folders gathered before it are still returned.
     */
    suspend fun getAudioFolders(context: Context, minDuration: Int, showHidden: Boolean = false): List<VideoFolder> = withContext(Dispatchers.IO) {
        val folderMap = linkedMapOf<String, AudioFolderAggregate>()
        try {
            val projection = arrayOf(
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_MODIFIED
            )
            context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
                val pathIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val durIdx  = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val modIdx  = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                while (cursor.moveToNext()) {
                    val path = cursor.getString(pathIdx)
                    val file = File(path)
                    // Rows for files no longer on disk are skipped; this costs one existence check
                    // per row.
                    if (!file.exists()) continue
                    val duration = cursor.getLong(durIdx)
                    if (minDuration > 0 && (duration / 1000) < minDuration) continue
                    val parent = file.parent ?: continue
                    if (!showHidden && isHiddenFolder(parent)) continue
                    // Folders are grouped case-insensitively, ignoring separator style and trailing slashes
                    val key = parent.replace('\\', '/').trimEnd('/').lowercase(Locale.ROOT)
                    // The first spelling seen of a folder is kept as its path for all its files.
                    val aggregate = folderMap.getOrPut(key) { AudioFolderAggregate(parent) }
                    aggregate.size += cursor.getLong(sizeIdx)
                    aggregate.duration += duration
                    aggregate.lastModified = maxOf(aggregate.lastModified, cursor.getLong(modIdx))
                    aggregate.count++
                }
            }
        } catch (e: Exception) {
            Log.e("MediaFileRepository", "Error scanning for audio folders", e)
        }

        // The name is the last path segment, or the whole path when it has no "/". Unlike video
        // folders, the sort here is case-sensitive.
        folderMap.values.map {
            val normalizedPath = it.path.replace('\\', '/').trimEnd('/')
            val folderName = normalizedPath.substringAfterLast('/', normalizedPath)
            VideoFolder(
                bucketId = it.path,
                name = folderName,
                path = it.path,
                videoCount = it.count,
                totalSize = it.size,
                totalDuration = it.duration,
                lastModified = it.lastModified
            )
        }.sortedBy { it.name }
    }

    private fun queryMedia(context: Context, uri: Uri, selection: String, args: Array<String>, isAudio: Boolean): List<Video> {
        val videos = ArrayList<Video>()
        context.contentResolver.query(uri, MEDIA_PROJECTION, selection, args, null)?.use { cursor ->
            while (cursor.moveToNext()) videos += cursor.toVideo(context, uri, isAudio)
        }
        return videos
    }

    /**
     * Null text columns become "", so a missing DISPLAY_NAME falls back to the file name from the
     * path.
     */
    private fun Cursor.toVideo(context: Context, contentUri: Uri, isAudio: Boolean): Video {
        fun str(column: String) = getString(getColumnIndexOrThrow(column)) ?: ""
        fun long(column: String) = getLong(getColumnIndexOrThrow(column))
        val path = str(MediaStore.MediaColumns.DATA)
        val name = str(MediaStore.MediaColumns.DISPLAY_NAME).ifBlank { File(path).name }
        val width = long(MediaStore.MediaColumns.WIDTH).toInt()
        val height = long(MediaStore.MediaColumns.HEIGHT).toInt()
        val id = long(MediaStore.MediaColumns._ID)
        return mediaVideo(
            context, id, name, path, ContentUris.withAppendedId(contentUri, id), long(MediaStore.MediaColumns.DURATION),
            long(MediaStore.MediaColumns.SIZE), long(MediaStore.MediaColumns.DATE_MODIFIED),
            long(MediaStore.MediaColumns.DATE_ADDED), str(MediaStore.MediaColumns.MIME_TYPE),
            str(MediaStore.MediaColumns.BUCKET_ID), str(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME), width, height, isAudio,
        )
    }

    /**
     * Builds a `Video` for a file with no MediaStore row. Duration and size in pixels are 0, so
     * the label is "--". The id is the path's hash, and the folder id is the parent path. The
     * last-modified time is divided by 1000 to match MediaStore's seconds.
     */
    private fun fileVideo(context: Context, file: File): Video {
        val modified = file.lastModified() / 1000
        val audio = com.torrivex.app.utils.storage.FileTypeUtils.isAudioFile(file)
        return mediaVideo(
            context, file.absolutePath.hashCode().toLong(), file.name, file.absolutePath, Uri.fromFile(file), 0L, file.length(),
            modified, modified, if (audio) "audio/*" else "video/*", file.parent ?: "", file.parentFile?.name ?: "", 0, 0, audio,
        )
    }

    /**
     * Derives display fields. The title drops the extension. Duration is formatted from seconds,
     * e.g. 125 000 ms → "2:05". Size is formatted for the context's locale. The label uses the
     * shorter side, e.g. 1920×1080 → "1080p", with "--" when either side is 0 or less.
     */
    private fun mediaVideo(
        context: Context, id: Long, name: String, path: String, uri: Uri, duration: Long, size: Long, modified: Long, added: Long,
        mimeType: String, folderId: String, folderName: String, width: Int, height: Int, isAudio: Boolean,
    ) = Video(
        id, name.substringBeforeLast('.'), name, path, uri, duration, DateUtils.formatElapsedTime(duration / 1000),
        size, Formatter.formatShortFileSize(context, size), modified, added, mimeType, folderId, folderName,
        width, height, 0f, if (width <= 0 || height <= 0) "--" else "${minOf(width, height)}p", isAudio,
    )
}
