/*
 * Runs one of many coroutine bodies, chosen by classId, behind a single suspend function type, so
 * callers can hand it to launch, withContext or produceState. Each caller packs its inputs into
 * the untyped receiver, firstArg and secondArg slots, and the matching branch casts them back
 * before calling repositories, view models, services or Android APIs. The branches cover playlist
 * reordering, Jellyfin and Navidrome lookups, music library grouping, clipboard reads, recently
 * played checks, media info sharing, artwork and playback state updates, load retries, battery and
 * status polling, screenshots and yt-dlp install info. Branch 9 builds a second instance with id
 * 10 and runs it on the IO dispatcher. Only branch 3 reads minDurationSeconds, and branches 19 and
 * 25 keep looping until their coroutine is cancelled.
 */
package com.torrivex.app.ui.player

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateFormat
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.platform.Clipboard
import androidx.core.content.FileProvider
import androidx.palette.graphics.Palette
import com.torrivex.app.R
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.preferences.IntroSegmentProvider
import com.torrivex.app.preferences.PlayerClockFormat
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.repository.IntroDbLookupOutcome
import com.torrivex.app.repository.IntroDbLookupRequest
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.music.ArtistImageRepository
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedViewModel
import com.torrivex.app.ui.browser.videolist.VideoListViewModel
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import com.torrivex.app.ui.player.controls.TimeAndNetworkStat
import com.torrivex.app.ui.player.controls.readBatterySnapshot
import com.torrivex.app.ui.player.screenshot.ScreenshotSaver
import com.torrivex.app.ui.player.screenshot.ScreenshotSettings
import com.torrivex.app.ui.torrent.TorrentSelectionViewModel
import com.torrivex.app.utils.history.RecentlyPlayedOps
import com.torrivex.app.utils.media.MediaUtils
import dev.valdebex.seeker.Segment
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

// Coroutine bodies for several player, browser and media screens, selected by [classId].
class PlayerActivityReorderQueueItemCoroutine(
    private val receiver: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Any? {
    // Minimum song length in seconds, used by the music library filter.
    private var minDurationSeconds = 0

    /**
     * This delegates to the primary constructor with id 3, so songs, viewModel and excludedFolders
     * become receiver, firstArg and secondArg; minDurationSeconds is set only after that call.
     */
    constructor(
        minDurationSeconds: Int,
        songs: List<MusicSong>,
        viewModel: MusicLibraryViewModel,
        excludedFolders: Set<String>,
    ) : this(songs, viewModel, excludedFolders, 3) {
        // Because invoke runs only after construction, branch 3 always sees this value and never
        // the default of 0.
        this.minDurationSeconds = minDurationSeconds
    }

    /**
     * This leaves receiver null, so it fits only branches that never read receiver, such as 10,
     * 11, 19 and 25.
     */
    constructor(firstArg: Any?, secondArg: Any?, classId: Int) : this(null, firstArg, secondArg, classId)

    /**
     * The Context lands in secondArg, and id 29 matches no branch, so it reaches the else branch,
     * which reads secondArg.
     */
    constructor(context: Context) : this(null, null, context, 29)

    /**
     * Each branch casts receiver, firstArg and secondArg to the types its classId expects, so
     * arguments of the wrong type throw ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (classId) {
        // The item list must be an actual ArrayList, because any other List implementation fails
        // the cast.
        0 -> {
            val activity = receiver as PlayerActivity
            activity.playlistRepository.reorderPlaylistItems(
                (firstArg as PlaylistEntity).id,
                secondArg as ArrayList<PlaylistItemEntity>,
            )
            Unit
        }

        1 -> {
            val viewModel = receiver as JellyfinViewModel
            val item = viewModel.jellyfinRepository.getItem(
                server = firstArg as JellyfinServer,
                itemId = secondArg as String,
            )
            // Only a successful Result opens the detail view; a failed lookup leaves the view
            // model unchanged.
            item.onSuccess(viewModel::openDetail)
            Unit
        }

        2 -> {
            val client = receiver as OkHttpClient
            val query = firstArg as String
            val encodedQuery = secondArg as String
            // The branch's value is whatever fetchArtistImageUrl returns, and it is handed back to
            // the caller of invoke.
            ArtistImageRepository.fetchArtistImageUrl(client, query, encodedQuery)
        }

        3 -> {
            // A negative minimum is clamped to 0, which turns the length filter off. For example,
            // 90 seconds becomes 90000 ms, and only songs with durationMs of at least 90000 pass.
            val durationMs = minDurationSeconds.coerceAtLeast(0).toLong() * 1_000L
            val songs = receiver as List<MusicSong>
            val excludedPaths = secondArg as Set<String>
            // A folder excludes the exact path and anything under it, ignoring case. The trailing
            // slash is stripped first, so folder "/music/x/" excludes "/music/x/a.mp3" but not
            // "/music/xyz/a.mp3".
            val filtered = songs.filter { song ->
                (durationMs == 0L || song.durationMs >= durationMs) &&
                    excludedPaths.none { folder ->
                        song.path.equals(folder, ignoreCase = true) ||
                            song.path.startsWith("${folder.removeSuffix("/")}/", ignoreCase = true)
                    }
            }
            // Songs without a positive albumId are grouped by the hash of the album title, so
            // untagged songs sharing a title end up in one album. Title, artist and art come from
            // the first song of each group. Year is the largest non-null year in the group, or 0
            // if there is none.
            val albums = filtered
                .groupBy { song -> song.albumId.takeIf { it > 0 } ?: song.album.hashCode().toLong() }
                .map { (id, songs) ->
                    MusicAlbum(
                        id = id,
                        title = songs.first().album,
                        artist = songs.first().artist,
                        songCount = songs.size,
                        year = songs.mapNotNull { it.year }.maxOrNull() ?: 0,
                        albumArtUri = songs.first().albumArtUri,
                    )
                }.sortedWith { left, right -> left.name.compareTo(right.name) }
            // Artist names are lowercased and trimmed for grouping, so "Foo " and "foo" merge into
            // one artist. The displayed name and its hash id come from the first song in the
            // group. Albums are counted as distinct albumId values, so all songs with albumId 0
            // count as one album.
            val artists = filtered
                .groupBy { song -> song.artist.lowercase().trim() }
                .map { (_, songs) ->
                    MusicArtist(
                        songs.size,
                        songs.map { it.albumId }.distinct().size,
                        songs.first().artist.hashCode().toLong(),
                        songs.first().artist,
                    )
                }.sortedWith { left, right -> left.name.compareTo(right.name) }
            // The caller receives the filtered songs together with the albums and artists built
            // from them, all taken from the same filtered list.
            Triple(filtered, albums, artists)
        }

        4 -> {
            val viewModel = receiver as NavidromeViewModel
            // getOrNull turns a failed request into null, and the existing UI state is then kept.
            val album = viewModel.navidromeRepository.getAlbum(
                server = firstArg as NavidromeServer,
                id = (secondArg as NavidromeAlbum).id,
            ).getOrNull()
            if (album != null) {
                viewModel._uiState.update { it.copy(detailAlbum = album) }
            }
            Unit
        }

        5 -> {
            val artist = secondArg as NavidromeArtist
            val viewModel = receiver as NavidromeViewModel
            val loadedArtist = viewModel.navidromeRepository.getArtist(
                server = firstArg as NavidromeServer,
                id = artist.id,
            ).getOrNull()
            if (loadedArtist != null) {
                // The freshly loaded artist's image URL and cover art id win. When they are null,
                // the values on the artist that was passed in are kept, so a detail response
                // without them does not blank the picture.
                viewModel._uiState.update { state ->
                    state.copy(
                        detailArtist = loadedArtist.copy(
                            artistImageUrl = loadedArtist.artistImageUrl ?: artist.artistImageUrl,
                            coverArtId = loadedArtist.coverArtId ?: artist.coverArtId,
                        ),
                    )
                }
            }
            Unit
        }

        6 -> {
            val viewModel = receiver as NavidromeViewModel
            val search = viewModel.navidromeRepository.search(
                server = firstArg as NavidromeServer,
                query = secondArg as String,
            ).getOrNull()
            // Unlike branches 4 and 5, this writes even when the result is null, so a failed
            // search clears the previous results.
            viewModel._uiState.update { it.copy(searchResult = search) }
            Unit
        }

        7 -> {
            val launches = (receiver as TorrentSelectionViewModel).launches
            val context = firstArg as Context
            // collect suspends for as long as the flow keeps going, and every emitted launch is
            // played. This branch returns only when the flow completes or the coroutine is
            // cancelled.
            launches.collect { launch ->
                MediaUtils.playFile(launch, context, traceEntryPoint = "torrent_selection")
            }
            Unit
        }

        8 -> {
            // Only the first clip item is used, converted to text and trimmed. No clip entry, an
            // empty clip or a null conversion all yield null.
            val text = (receiver as Clipboard).getClipEntry()
                ?.clipData
                ?.takeIf { it.itemCount > 0 }
                ?.getItemAt(0)
                ?.coerceToText(firstArg as Context)
                ?.toString()
                ?.trim()
            // Blank or missing text leaves the state holding its previous value.
            if (!text.isNullOrBlank()) {
                (secondArg as MutableState<String?>).value = text
            }
            Unit
        }

        9 -> {
            val viewModel = receiver as RecentlyPlayedViewModel
            // This runs branch 10 on the IO dispatcher; the three-argument constructor puts the
            // video in firstArg and the view model in secondArg, which is where branch 10 reads them.
            val video = withContext(
                Dispatchers.IO,
                PlayerActivityReorderQueueItemCoroutine(firstArg as Video, viewModel, 10),
            ) as Video?
            val context = secondArg as Context
            // A null result from branch 10 means the entry was judged unplayable, and branch 10
            // may already have removed it from history.
            if (video != null) {
                MediaUtils.playFile(video, context, traceEntryPoint = "recently_played")
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.ui_recent_file_no_longer_exists),
                    Toast.LENGTH_SHORT,
                ).show()
            }
            Unit
        }

        10 -> {
            val video = firstArg as Video
            val viewModel = secondArg as RecentlyPlayedViewModel
            val filePath = video.path
            val videoUri = video.uri
            // A blank or null path falls back to the URI string; if that is also blank the branch
            // returns null.
            val playbackPath = filePath?.takeIf(String::isNotBlank) ?: videoUri.toString()
            if (playbackPath.isBlank()) {
                null
            } else {
                // Parsing errors are swallowed, so the scheme is simply null. A plain path such as
                // "/sdcard/a.mp4" also has no scheme and goes down the local file route.
                val scheme = runCatching { Uri.parse(playbackPath).scheme?.lowercase() }.getOrNull()
                val isNetworkUrl = playbackPath.startsWith("http://", ignoreCase = true) ||
                    playbackPath.startsWith("https://", ignoreCase = true) ||
                    playbackPath.startsWith("rtmp://", ignoreCase = true) ||
                    playbackPath.startsWith("rtsp://", ignoreCase = true)
                // Stream URLs and any scheme other than file, such as content, are returned as
                // they are, without checking that they exist.
                if (isNetworkUrl || (scheme != null && scheme != "file")) {
                    video
                } else {
                    val localPath = when {
                        playbackPath.startsWith("file://", ignoreCase = true) ->
                            playbackPath.removePrefix("file://")
                        videoUri.scheme == "file" -> videoUri.path ?: ""
                        else -> playbackPath
                    }
                    val file = File(localPath)
                    if (file.exists() && file.canRead()) {
                        video
                    } else {
                        // The local file is gone, so drop it from the history.
                        runCatching {
                            // runCatching keeps a failed delete from stopping the branch, so it
                            // still returns null.
                            viewModel.recentlyPlayedRepository.deleteByFilePath(filePath)
                        }
                        null
                    }
                }
            }
        }

        11 -> {
            val context = secondArg as Context
            val videos = firstArg as List<VideoWithPlaybackInfo>
            // The folder is the parent of the first video's path, or an empty string when the list
            // is empty or the first path is null.
            val videoDir = videos.firstOrNull()
                ?.video
                ?.path
                ?.let { path -> File(path).parent }
                ?: ""
            // At most 100 history entries are scanned, and the first one, in repository order,
            // whose parent folder equals videoDir is chosen.
            val lastPlayed = RecentlyPlayedOps.getRepository()
                .getRecentlyPlayed(limit = 100)
                .firstOrNull { entry -> File(entry.filePath).parent == videoDir }
            if (lastPlayed != null) {
                MediaUtils.playFile(
                    lastPlayed.filePath,
                    context,
                    traceEntryPoint = "recently_played_button",
                )
            } else {
                // With no history match, the first listed video is played; an empty list does
                // nothing.
                videos.firstOrNull()?.let { first ->
                    MediaUtils.playFile(
                        first.video!!,
                        context,
                        traceEntryPoint = "first_video_button",
                    )
                }
            }
            Unit
        }

        12 -> {
            val viewModel = receiver as VideoListViewModel
            viewModel.renameVideo(firstArg as Video, secondArg as String)
            // The list is refreshed after the rename so it shows the new name.
            viewModel.refresh()
            Unit
        }

        13 -> {
            (receiver as MediaInfoActivity).copyToClipboard(
                (firstArg as MutableState<String>).value,
                (secondArg as MutableState<String>).value,
            )
            Unit
        }

        14 -> {
            val mediaName = receiver as String
            val context = firstArg as MediaInfoActivity
            try {
                // The extension is dropped, so "movie.mkv" becomes "mediainfo_movie.txt". A name
                // without a dot is kept whole.
                val fileName = mediaName
                    .substringBeforeLast('.')
                    .let { "mediainfo_$it.txt" }
                val file = File(context.cacheDir, fileName)
                file.writeText(secondArg as String)
                // The file is written on the caller's dispatcher, and the share sheet is then
                // started on Main.
                withContext(Dispatchers.Main) {
                    // The authority is the package name plus ".fileprovider", so it must match the
                    // FileProvider declared for this app.
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        putExtra(Intent.EXTRA_SUBJECT, mediaName)
                        // The read grant lets the receiving app open the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, mediaName))
                }
            } catch (e: Exception) {
                // Any failure, from writing the file, building the URI or starting the chooser, is
                // shown as a short toast.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
            }
            Unit
        }

        15 -> {
            val service = receiver as MediaPlaybackService
            val thumbnailPath = secondArg as String
            // Artwork loading runs on IO, and the identity check and updates below run back on the
            // caller's dispatcher.
            val artwork = withContext(Dispatchers.IO) {
                service.loadArtwork(thumbnailPath)
            }
            // Only apply the artwork if the same media is still playing.
            if (artwork != null &&
                service.mediaIdentifier == firstArg as String &&
                service.replaceOwnedThumbnail(artwork)
            ) {
                // These run only when the thumbnail was actually replaced. The palette and session
                // metadata are refreshed before the notification is rebuilt.
                service.refreshNotificationPalette()
                service.updateMediaSessionMetadata()
                service.updateNotification()
            }
            Unit
        }

        16 -> {
            val service = receiver as MediaPlaybackService
            service.persistPlaybackState(
                identifier = firstArg as String,
                snapshot = secondArg as PlaybackStateSnapshot,
            )
            Unit
        }

        17 -> {
            val activity = receiver as PlayerActivity
            val recovery = firstArg as PlayerActivity.PendingMediaLoadRecovery
            try {
                // The retry waits 200 ms, then proceeds only if both the request generation and
                // the session generation are still current. A newer load therefore turns this
                // retry into a no-op.
                delay(200)
                if (activity.isCurrentMediaRequest(recovery.requestGeneration) &&
                    PlaybackSession.isCurrentGeneration(recovery.generation)
                ) {
                    // The attempt counter is increased by one, and every other recovery field is
                    // passed through unchanged.
                    activity.issuePlaybackLoad(
                        item = recovery.item,
                        attempt = recovery.attempt + 1,
                        requestGeneration = recovery.requestGeneration,
                        legacyMediaIdentifier = recovery.legacyMediaIdentifier,
                        ytdlFormat = recovery.ytdlFormat,
                        positionRestoreOverride = recovery.positionRestoreOverride,
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so cancelling the job during the delay is not reported
                // as a load failure.
                throw e
            } catch (e: Exception) {
                Log.e("mpvrx", "Playback load retry could not be issued", e)
                withContext(Dispatchers.Main) {
                    // Failures are handed to the activity on the Main dispatcher, together with
                    // the string passed in secondArg.
                    activity.handlePlaybackLoadFailure(recovery, e, secondArg as String)
                }
            }
            Unit
        }

        18 -> {
            val viewModel = receiver as PlayerViewModel
            val provider = secondArg as IntroSegmentProvider
            try {
                // The provider is copied into the request, so the lookup runs against the provider
                // given in secondArg.
                withContext(Dispatchers.IO) {
                    viewModel.introDbRepository.lookup(
                        (firstArg as IntroDbLookupRequest).copy(provider = provider),
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Errors become an Error outcome carrying the same provider, or "unknown" when
                // there is no message, so the caller always gets an outcome.
                IntroDbLookupOutcome.Error(e.message ?: "unknown", provider)
            }
        }

        19 -> {
            val viewModel = firstArg as PlayerViewModel
            val appContext = secondArg as Context
            // Battery state is published every 30 seconds while the scope is active. A failed tick
            // is logged and the loop goes on.
            while (scope.isActive) {
                runCatching {
                    val snapshot = PlayerViewModel.readAndroidBatteryState(appContext)
                    PlaybackSession.setPropertyInt("user-data/android/battery-level", snapshot.level)
                    PlaybackSession.setPropertyBoolean("user-data/android/battery-charging", snapshot.charging)
                    PlaybackSession.setPropertyBoolean("user-data/android/battery-plugged", snapshot.plugged)
                    // Only when both ambient flags are set does charging restore normal settings;
                    // otherwise the saver policy is applied again on each tick.
                    if (viewModel._isAmbientBatterySaver.value && viewModel._isAmbientEnabled.value) {
                        if (snapshot.charging) {
                            viewModel.restoreFromBatterySaver()
                        } else {
                            viewModel.applyBatterySaverPolicy()
                        }
                    }
                }.onFailure { error ->
                    Log.w("PlayerViewModel", "Failed to publish Android battery properties", error)
                }
                delay(30_000)
            }
            Unit
        }

        20 -> {
            val fetcher = receiver as JellyfinRepository
            // A failed fetch gives null instead of an exception.
            fetcher.getItem(firstArg as JellyfinServer, secondArg as String).getOrNull()
        }

        21 -> {
            val fetcher = receiver as NavidromeRepository
            // A failed fetch gives null instead of an exception.
            fetcher.getSong(firstArg as NavidromeServer, secondArg as String).getOrNull()
        }

        22 -> {
            // The scope must be a produceState scope, so this branch can only run through
            // produceState.
            val producer = scope as ProduceStateScope<Palette?>
            val bitmap = firstArg as Bitmap?
            if ((secondArg as MutableState<Boolean>).value && bitmap != null) {
                // The palette is generated on the Default dispatcher. When the flag is off or
                // there is no bitmap, the produced value is reset to null.
                withContext(Dispatchers.Default) {
                    producer.value = Palette.from(bitmap).generate()
                }
            } else {
                producer.value = null
            }
            Unit
        }

        23 -> {
            val visible = firstArg as State<Boolean>
            val adjustmentTime = secondArg as MutableState<Long>
            // The slider is hidden after one second, but only if it is visible and an adjustment
            // time has been recorded.
            if (visible.value && adjustmentTime.value > 0L) {
                delay(1_000)
                (receiver as PlayerViewModel).isVolumeSliderShown.update { false }
            }
            Unit
        }

        24 -> {
            val visible = firstArg as MutableState<Boolean>
            val adjustmentTime = secondArg as MutableState<Long>
            if (visible.value && adjustmentTime.value > 0L) {
                // This mirrors branch 23 for the brightness slider, reading a MutableState instead
                // of a State.
                delay(1_000)
                (receiver as PlayerViewModel).isBrightnessSliderShown.update { false }
            }
            Unit
        }

        25 -> {
            val context = firstArg as Context
            val producer = scope as ProduceStateScope<TimeAndNetworkStat>
            while (true) {
                // The clock format is checked on every tick, so AUTO follows changes to the system
                // 24-hour setting within a second.
                val use24HourClock = when (secondArg as PlayerClockFormat) {
                    PlayerClockFormat.ALWAYS_24 -> true
                    PlayerClockFormat.ALWAYS_12 -> false
                    PlayerClockFormat.AUTO -> DateFormat.is24HourFormat(context)
                }
                // For example, 14:05 shows as "14:05" in 24-hour mode and as "2:05 PM" in 12-hour
                // mode.
                val time = DateFormat.format(
                    if (use24HourClock) "HH:mm" else "h:mm a",
                    System.currentTimeMillis(),
                ).toString()
                // The first positive value among the three cache and demuxer speeds, in list
                // order, is used.
                val networkSpeed = listOf(
                    "demuxer-cache-speed",
                    "cache-speed",
                    "demuxer-speed",
                ).asSequence()
                    .mapNotNull { name -> PlaybackSession.getDoubleProperty(name) }
                    .firstOrNull { it > 0.0 }
                    // Fall back to the summed stream bitrates, converted from bits to bytes.
                    ?: listOf(
                        "packet-video-bitrate",
                        "video-bitrate",
                        "audio-bitrate",
                    ).asSequence()
                        .mapNotNull { name -> PlaybackSession.getDoubleProperty(name) }
                        .filter { it > 0.0 }
                        .sum()
                        .let { bitrate -> if (bitrate > 0.0) bitrate / 8.0 else 0.0 }
                // For example, 1572864 bytes per second shows "1.5 MB/s", 2048 shows "2 KB/s" and
                // 500 shows "500 B/s".
                val network = when {
                    networkSpeed >= 1024.0 * 1024.0 ->
                        "%.1f MB/s".format(networkSpeed / (1024.0 * 1024.0))
                    networkSpeed >= 1024.0 ->
                        "%.0f KB/s".format(networkSpeed / 1024.0)
                    else -> "${networkSpeed.toInt()} B/s"
                }
                val battery = readBatterySnapshot(context).percentageText
                // The second field joins network speed and battery, for example "2 KB/s | 80%",
                // and the third field holds the battery text alone.
                producer.value = TimeAndNetworkStat(
                    time,
                    "$network | $battery",
                    battery,
                )
                // The loop has no exit of its own; it ends only when delay throws on cancellation.
                delay(1_000)
            }
        }

        26 -> {
            // The index is -1 when there is no current chapter or it is not in the list, and in
            // that case no scroll happens.
            val chapterIndex = (receiver as Segment?)
                ?.let { chapter -> (firstArg as ImmutableList<Segment>).indexOf(chapter) }
                ?: -1
            if (chapterIndex >= 0) {
                (secondArg as LazyListState).scrollToItem(chapterIndex)
            }
            Unit
        }

        27 -> {
            val context = receiver as Context
            val settings = firstArg as PlayerPreferences
            // Preferences are read on every call, so each screenshot uses the current settings. A
            // Throwable that is not an Exception is wrapped before the failure toast is shown.
            ScreenshotSaver.save(
                context = context,
                settings = ScreenshotSettings(
                    format = settings.screenshotFormat.get(),
                    fileNameTemplate = settings.screenshotTemplate.get(),
                    jpegQuality = settings.screenshotQuality.get(),
                    pngCompression = settings.screenshotPngCompression.get(),
                    webpLossless = settings.screenshotWebpLossless.get(),
                ),
                includeSubtitles = (secondArg as MutableState<Boolean>).value,
            ).onFailure { showSnapshotFailedToast(context, it as? Exception ?: Exception(it)) }
        }

        28 -> {
            val currentState = firstArg as MutableState<PlayerViewModel.LyricsUiState>
            if (currentState.value.activeLineIndex >= 0) {
                // Keep two lines above the active one in view; scroll failures are ignored.
                val index = (currentState.value.activeLineIndex - 2).coerceAtLeast(0)
                val listState = secondArg as LazyListState
                runCatching { listState.animateScrollToItem(index) }
            }
            Unit
        }

        else -> {
            // Holding installMutex keeps this read from running alongside other holders of the
            // same lock. The info is published to _installationInfo and also returned as the
            // branch's value.
            com.torrivex.app.ui.player.ytdlp.YtdlpManager.installMutex.withLock {
                val installationInfo = com.torrivex.app.ui.player.ytdlp.YtdlpManager
                    .readInstallationInfo(secondArg as Context)
                com.torrivex.app.ui.player.ytdlp.YtdlpManager._installationInfo.value =
                    installationInfo
                installationInfo
            }
        }
    }
}
