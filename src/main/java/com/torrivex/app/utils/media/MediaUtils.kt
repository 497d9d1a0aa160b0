package com.torrivex.app.utils.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.torrent.TorrentSelectionLaunch
import com.torrivex.app.utils.history.RecentlyPlayedOps

/** Hands local media on to other apps and to the player. */
object MediaUtils {
    /** Opens the system share sheet for [videos]; items that are not videos are left out. */
    fun shareVideos(context: Context, videos: List<*>) {
        val items = videos.filterIsInstance<Video>()
        if (items.isEmpty()) return
        val uris = ArrayList<Uri>(items.map { it.uri })
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.first())
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = items.map { it.mimeType }.distinct().singleOrNull() ?: "video/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Opens [path] (a file path, content URI, stream URL or magnet link) in the player. [traceEntryPoint] says
     * which screen started playback; [title] overrides the name the player shows.
     */
    fun playFile(path: String, context: Context, traceEntryPoint: String, title: String? = null, fileIndex: Int? = null) {
        val uri = if (path.contains("://") || path.startsWith("magnet:", ignoreCase = true)) Uri.parse(path) else Uri.fromFile(java.io.File(path))
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setClassName(context, PLAYER_ACTIVITY)
            .putExtra("launch_source", traceEntryPoint)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (title != null) intent.putExtra("title", title)
        if (fileIndex != null) intent.putExtra("torrent_file_index", fileIndex)
        context.startActivity(intent)
    }

    /** Opens [video] (its file path, else its URI) in the player under its display name. */
    fun playFile(video: Video, context: Context, traceEntryPoint: String = "video_list") {
        playFile(video.path.ifBlank { video.uri.toString() }, context, traceEntryPoint, video.displayName)
    }

    /** Opens [videos] in the player: the first plays, all of them are handed on as the "playlist" extra. */
    fun playFiles(videos: List<Video>, context: Context, traceEntryPoint: String = "video_list") {
        val first = videos.firstOrNull() ?: return
        val intent = Intent(Intent.ACTION_VIEW, first.uri)
            .setClassName(context, PLAYER_ACTIVITY)
            .putExtra("launch_source", traceEntryPoint)
            .putExtra("title", first.displayName)
            .putStringArrayListExtra("playlist", ArrayList(videos.map { if (it.path.isBlank()) it.uri.toString() else Uri.fromFile(java.io.File(it.path)).toString() }))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the torrent file picked in [launch], reusing the torrent session already prepared for it. */
    fun playFile(launch: TorrentSelectionLaunch, context: Context, traceEntryPoint: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(launch.uri))
            .setClassName(context, PLAYER_ACTIVITY)
            .putExtra("launch_source", traceEntryPoint)
            .putExtra("title", launch.title)
            .putExtra("torrent_source", launch.source)
            .putExtra("torrent_file_index", launch.fileIndex)
            .putExtra("torrent_preparation_id", launch.preparationId)
            .putExtra("is_audio", launch.file.mimeType.startsWith("audio/"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Plays the newest history entry under its stored title (else its file name); nothing for an empty history. */
    suspend fun playLastPlayed(context: Context) {
        val entity = RecentlyPlayedOps.getLastPlayedEntity() ?: return
        val title = entity.videoTitle?.takeIf { it.isNotBlank() } ?: entity.fileName.takeIf { it.isNotBlank() }
        playFile(entity.filePath, context, "quick_play_fab", title)
    }

    private const val PLAYER_ACTIVITY = "com.torrivex.app.ui.player.PlayerActivity"

    /**
     * Opens the stream [url] in the player under [title], with the request [headers], the
     * [externalSubs] URLs and, when [playlistUris] is given, that list as the "playlist" extra
     * ([playlistIndex] its current entry).
     */
    fun playFile(
        url: String, context: Context, tag: String, title: String?, headers: Map<String, String>, externalSubs: List<String> = emptyList(),
        description: String? = null, posterUrl: String? = null, backdropUrl: String? = null, playlistUris: List<String>? = null,
        playlistIndex: Int = 0, playlistTitles: List<String>? = null, playlistArtists: List<String>? = null,
        playlistArtworks: List<String>? = null, isAudio: Boolean = false,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setClassName(context, PLAYER_ACTIVITY)
            .putExtra("launch_source", tag)
            .putExtra("title", title)
            .putExtra("is_audio", isAudio)
            .putExtra("headers", HashMap(headers))
            .putStringArrayListExtra("subtitles", ArrayList(externalSubs))
            .putExtra("description", description)
            .putExtra("poster_url", posterUrl)
            .putExtra("backdrop_url", backdropUrl)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (playlistUris != null) {
            intent.putStringArrayListExtra("playlist", ArrayList(playlistUris)).putExtra("playlist_index", playlistIndex)
            playlistTitles?.let { intent.putStringArrayListExtra("playlist_titles", ArrayList(it)) }
            playlistArtists?.let { intent.putStringArrayListExtra("playlist_artists", ArrayList(it)) }
            playlistArtworks?.let { intent.putStringArrayListExtra("playlist_artworks", ArrayList(it)) }
        }
        context.startActivity(intent)
    }
    /** Opens the local file at [path] with its sidecar [subtitles] and [posterUrl]; [forceAudioPlayback] opens it as audio. */
    fun playFile(path: String, context: Context, source: String, title: String?, subtitles: List<Uri> = emptyList(), posterUrl: String? = null, forceAudioPlayback: Boolean = false) = playFile(Uri.fromFile(java.io.File(path)).toString(), context, source, title, emptyMap(), subtitles.map { it.toString() }, posterUrl = posterUrl, isAudio = forceAudioPlayback)
}
