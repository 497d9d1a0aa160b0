/*
 * Runs a set of small suspend blocks for player, browser, editor and settings screens through one
 * class whose integer classId picks the behaviour. Callers supply up to two captured values and a
 * classId. invoke() builds a fresh instance through create(), then runs invokeSuspend() right away
 * with a successful Unit result. Each branch first rethrows any failure passed in, casts captured
 * and block back to the types that create() expects, and does its work. Branch 12 uses the private
 * MediaStore and MediaMetadataRetriever helpers at the end of the class to fill in playlist
 * duration and resolution, one chunk at a time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package kotlinx.coroutines

import _COROUTINE.ArtificialStackFramesUnsafe
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedItem
import com.torrivex.app.ui.editor.MpvHelpScreenKt
import com.torrivex.app.ui.editor.SafeCodeEditor
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackQueueState
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerActivity.PendingMediaLoadRecovery
import com.torrivex.app.ui.player.extractLocalPath
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.CustomButtonScriptTarget
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.panels.SubColorType
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.preferences.CustomButton
import com.torrivex.app.ui.preferences.CustomButtonSlots
import com.torrivex.app.ui.utils.ScreenNavigationKt
import com.torrivex.app.utils.media.CustomFontEntry
import com.torrivex.app.utils.media.`LyricsUtils$parseLyrics$$inlined$sortedBy$1`
import com.torrivex.app.utils.media.ParsedMediaInfo
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.text.Regex
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.updateState
import com.torrivex.compat.InterruptibleThreadState as ThreadState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import sun.misc.Unsafe

/**
 * A two-argument suspend lambda with no suspension points. The types held in captured and block
 * depend on classId and must match the casts in both create() and invokeSuspend(), or a
 * ClassCastException is thrown.
 */
class InterruptibleBlock(
    @JvmField var captured: Any?,
    @JvmField val block: Any?,
    continuation: Continuation<*>?,
    @JvmField val classId: Int,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Used when only one value needs capturing; captured stays null until create() supplies the
     * lambda's first argument.
     */
    constructor(block: Any?, continuation: Continuation<*>?, classId: Int) : this(null, block, continuation, classId)

    /**
     * Builds a new instance for each run so that two runs never share state. For classIds 0, 4,
     * 10, 21 and 24, the first invocation argument becomes captured. For every other id, the
     * existing captured value is carried over and the argument is ignored. Any id other than 0 to
     * 24 falls into the PermissionState branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (classId) {
            0 -> InterruptibleBlock(value, block as Function0<*>?, completion, 0)
            1 -> InterruptibleBlock(captured as JellyfinViewModel, block as String, completion, 1)
            2 -> InterruptibleBlock(captured as Context, block as Uri, completion, 2)
            3 -> InterruptibleBlock(captured as MusicLibraryViewModel, block as Context, completion, 3)
            4 -> InterruptibleBlock(value, block as NavBackStack<*>, completion, 4)
            5 -> InterruptibleBlock(captured as Context, block as ManagedActivityResultLauncher<*, *>, completion, 5)
            6 -> InterruptibleBlock(captured as SafeCodeEditor, block as String, completion, 6)
            7 -> InterruptibleBlock(captured as MediaInfoActivity, block as Exception, completion, 7)
            8 -> InterruptibleBlock(captured as PlayerActivity, block as PendingMediaLoadRecovery, completion, 8)
            9 -> InterruptibleBlock(captured as PlayerActivity, block as Throwable, completion, 9)
            10 -> InterruptibleBlock(value, block as TrackNode, completion, 10)
            11 -> InterruptibleBlock(captured as String, block as String, completion, 11)
            12 -> InterruptibleBlock(captured as ArrayList<*>, block as PlayerViewModel, completion, 12)
            13 -> InterruptibleBlock(captured as PlayerViewModel, block as CustomButtonScriptTarget, completion, 13)
            14 -> InterruptibleBlock(captured as PlayerViewModel, block as LinkedHashMap<*, *>, completion, 14)
            15 -> InterruptibleBlock(captured as File, block as String, completion, 15)
            16 -> InterruptibleBlock(captured as List<*>, block as MutableState<*>, completion, 16)
            17 -> InterruptibleBlock(captured as MutableState<*>, block as MutableIntState, completion, 17)
            18 -> InterruptibleBlock(captured as ParsedMediaInfo, block as Function1<*, *>, completion, 18)
            19 -> InterruptibleBlock(captured as ImmutableList<*>, block as MutableState<*>, completion, 19)
            20 -> InterruptibleBlock(captured as Process, block as Function1<*, *>, completion, 20)
            21 -> InterruptibleBlock(value, block as ThumbnailRepository, completion, 21)
            22 -> InterruptibleBlock(captured as PlayerPreferences, block as SnapshotStateList<*>, completion, 22)
            23 -> InterruptibleBlock(captured as FocusRequester, block as SoftwareKeyboardController?, completion, 23)
            24 -> InterruptibleBlock(value, block as Context, completion, 24)
            else -> InterruptibleBlock(captured as PermissionState, block as Function0<*>, completion, 25)
        }
    }

    /**
     * The second argument must be a Continuation; the first goes to create(). No branch suspends,
     * so the block's own return value comes straight back to the caller.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as InterruptibleBlock).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each branch calls result.getOrThrow() before it does any work, so a failed resume is
     * rethrown rather than hidden.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                // Here captured is the receiver scope that create() was given, and block is the
                // plain function to run while the scope's Job is watched.
                val scope = captured as CoroutineScope
                result.getOrThrow()
                val coroutineContext: CoroutineContext = scope.coroutineContext
                val function = block as Function0<*>
                try {
                    val state = ThreadState()
                    // Registers the state object as a completion handler on the scope's Job and
                    // keeps the returned handle in cancelHandle, so the state hears about
                    // cancellation while the function runs.
                    state.cancelHandle = AwaitKt.invokeOnCompletion(AwaitKt.getJob(coroutineContext), true, state)
                    var compareAndSwapInt: Boolean
                    // Retries until the state word read is settled. A read of zero is written back
                    // as zero through compare-and-swap, which ends the loop once it succeeds. A
                    // read of 2 or 3 leaves the loop without any write, and any other value goes
                    // to invalidState().
                    do {
                        val unsafe: Unsafe = ArtificialStackFramesUnsafe.unsafe
                        val offset = ThreadState.`_state$volatile$FU$offset`
                        val intVolatile = unsafe.getIntVolatile(state, offset)
                        if (intVolatile != 0) {
                            if (intVolatile != 2 && intVolatile != 3) {
                                ThreadState.invalidState(intVolatile)
                                throw NullPointerException()
                            }
                            break
                        }
                        compareAndSwapInt = unsafe.compareAndSwapInt(state, offset, intVolatile, 0)
                    } while (!compareAndSwapInt)
                    // The function's result is returned as the lambda's result. clearInterrupt()
                    // runs in finally, whether the function returns or throws.
                    try {
                        return function.invoke()
                    } finally {
                        state.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt caused by the Job is rethrown as a CancellationException that
                    // keeps the InterruptedException as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            1 -> {
                result.getOrThrow()
                // A duration of 0 is Toast.LENGTH_SHORT; the text shown is the captured string.
                Toast.makeText((captured as JellyfinViewModel).application, block as String, 0).show()
                return unit
            }
            2 -> {
                result.getOrThrow()
                return try {
                    // A null stream from the resolver gives null. A decode failure gives null, and
                    // so does any exception. use() closes the stream in each of these cases.
                    val stream: InputStream = (captured as Context).contentResolver.openInputStream(block as Uri) ?: return null
                    stream.use {
                        val bitmap: Bitmap? = BitmapFactory.decodeStream(it)
                        if (bitmap != null) AndroidImageBitmap(bitmap) else null
                    }
                } catch (e: Exception) {
                    null
                }
            }
            3 -> {
                result.getOrThrow()
                (captured as MusicLibraryViewModel).scanLibrary(block as Context)
                return unit
            }
            4 -> {
                // captured holds the first lambda argument here. Its playlist id picks the detail
                // screen that is pushed onto the back stack.
                val item = captured as RecentlyPlayedItem.PlaylistItem
                result.getOrThrow()
                ScreenNavigationKt.navigateTo(block as NavBackStack<NavKey>, PlaylistDetailScreen(item.playlist.id))
                return unit
            }
            5 -> {
                result.getOrThrow()
                // The runtime prompt is requested only on API level 33 and above, and only when
                // checkSelfPermission does not return PERMISSION_GRANTED, which is 0.
                if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(captured as Context, "android.permission.POST_NOTIFICATIONS") != 0
                ) {
                    (block as ManagedActivityResultLauncher<String, *>).launch("android.permission.POST_NOTIFICATIONS")
                }
                return unit
            }
            6 -> {
                result.getOrThrow()
                (captured as SafeCodeEditor).setEditorLanguage(MpvHelpScreenKt.toTextMateLanguage(block as String))
                return unit
            }
            7 -> {
                result.getOrThrow()
                // A duration of 1 is Toast.LENGTH_LONG; the message is appended after the prefix
                // and may be the text "null".
                Toast.makeText(captured as MediaInfoActivity, "Failed to share: " + (block as Exception).message, 1).show()
                return unit
            }
            8 -> {
                result.getOrThrow()
                val activity = captured as PlayerActivity
                val recovery = block as PendingMediaLoadRecovery
                val deferredUserMpvAssetRefreshStarted: AtomicBoolean = PlayerActivity.deferredUserMpvAssetRefreshStarted
                // Hands the pending recovery to the activity.
                activity.armPlaybackLoadRecovery(recovery)
                return unit
            }
            9 -> {
                result.getOrThrow()
                // Same long toast pattern as the share-failure case, using the throwable's
                // message.
                Toast.makeText(captured as PlayerActivity, "Failed to load script: " + (block as Throwable).message, 1).show()
                return unit
            }
            10 -> {
                result.getOrThrow()
                val node = block as TrackNode
                return try {
                    // Selects subtitle track node.id through the "sid" property. Success and
                    // failure are both returned as a Result instead of being thrown.
                    PlaybackSession.setPropertyInt("sid", node.id)
                    Result.success(unit)
                } catch (e: Throwable) {
                    Result.failure<Any?>(e)
                }
            }
            11 -> {
                result.getOrThrow()
                // Passes the two captured strings as the arguments of mpv's sub-add command, in
                // the order captured, block.
                PlaybackSession.command("sub-add", captured as String, block as String)
                return unit
            }
            12 -> {
                // captured is the list of playlist rows; block is the view model that owns the
                // cache and the published playlist.
                var list: List<*> = captured as ArrayList<*>
                result.getOrThrow()
                val value = PlaybackSession.queue.value
                val isM3u = value.isM3u
                val items = value.items
                // For an M3U queue, a single network-scheme item stops the whole pass. No row gets
                // metadata, not even the local ones.
                if (isM3u) {
                    for (item in items) {
                        val scheme = Uri.parse((item as PlaybackItem).originalUri).scheme
                        val lowerScheme = scheme?.lowercase(Locale.ROOT)
                        if (lowerScheme == "http" || lowerScheme == "https" || lowerScheme == "davs" ||
                            lowerScheme == "smb" || lowerScheme == "ftp" || lowerScheme == "sftp"
                        ) {
                            Log.d("PlayerViewModel", "Skipping metadata extraction for M3U playlist with network streams")
                            return unit
                        }
                    }
                }
                // Large playlists only get metadata for a window around the current item
                if (list.size > 120) {
                    // currentIndex comes from the playback queue but is clamped against the
                    // playlist size, so it cannot index outside the list.
                    val center = value.currentIndex.coerceIn(0, list.size - 1)
                    // Keeps at most 81 rows, from center-40 to center+40. Example: with 200 rows
                    // and index 10 the window is subList(0, 51); with index 190 it is subList(150,
                    // 200).
                    list = list.subList(Math.max(0, center - 40), Math.min(list.size - 1, center + 40) + 1)
                }
                // A row is pending when the queue has no entry at its index, or when that entry
                // has no durationSeconds.
                val pending = ArrayList<PlaylistItem>()
                for (element in list) {
                    val queued = items.getOrNull((element as PlaylistItem).index) as PlaybackItem?
                    if ((queued?.durationSeconds) == null) {
                        pending.add(element)
                    }
                }
                // Works in groups of five and publishes after each group, so durations appear bit
                // by bit rather than all at the end.
                val chunks = pending.chunked(5)
                val model = block as PlayerViewModel
                // Rows whose URI string is already cached are skipped, and they are not added to
                // this group's update map.
                val metadataCache = model.metadataCache
                for (chunk in chunks) {
                    val map = LinkedHashMap<String, Pair<String, String>>()
                    for (item in chunk) {
                        val key = item.uri.toString()
                        if (metadataCache.get(key) == null) {
                            var uri: Uri = item.uri
                            // Content URIs that resolve to a local path are swapped for file URIs,
                            // so the lookups below can use the file path.
                            if (uri.scheme == "content") {
                                val localPath = extractLocalPath(uri)
                                if (localPath != null) {
                                    val fileUri = Uri.fromFile(File(localPath))
                                    if (fileUri != null) {
                                        uri = fileUri
                                    }
                                }
                            }
                            val scheme = uri.scheme
                            val lowerScheme = scheme?.lowercase(Locale.ROOT)
                            var pair: Pair<String, String>? = null
                            run l4@{
                                // Network schemes, including mpvrx-network, are cached as empty
                                // duration and resolution without being opened.
                                if (lowerScheme != null) {
                                    when (lowerScheme) {
                                        "mpvrx-network", "ftp", "mms", "smb", "davs", "http", "rtmp", "rtsp", "sftp", "https" -> {
                                            pair = Pair("", "")
                                            return@l4
                                        }
                                    }
                                }
                                val lowerUri = uri.toString().lowercase(Locale.ROOT)
                                // Playlist files with .m3u or .m3u8 anywhere in the URI also get
                                // empty values. Other items try MediaStore first and fall back to
                                // MediaMetadataRetriever when that gives null.
                                if (!lowerUri.contains(".m3u8") && !lowerUri.contains(".m3u")) {
                                    pair = queryMediaStore(model, uri)
                                    if (pair == null) {
                                        pair = retrieveVideoMetadata(model, uri)
                                    }
                                } else {
                                    pair = Pair("", "")
                                }
                            }
                            // pair is set on every path through the block above, so the non-null
                            // assertion holds.
                            val first = pair!!.first
                            val second = pair!!.second
                            metadataCache.put(key, Pair(first, second))
                            map.put(key, Pair(first, second))
                        }
                    }
                    // Rebuilds the whole published list and replaces values only for rows whose
                    // URI string is in this group's map. Rows that share a URI all get the same
                    // update.
                    if (map.isNotEmpty()) {
                        val playlistItems = model._playlistItems
                        val currentItems = playlistItems.value as Iterable<PlaylistItem>
                        val updated = ArrayList<PlaylistItem>(if (currentItems is Collection<*>) currentItems.size else 10)
                        for (item in currentItems) {
                            val key = item.uri.toString()
                            var updatedItem = item
                            val pair = map[key]
                            if (pair != null) {
                                updatedItem = item.copy(duration = pair.first, resolution = pair.second)
                            }
                            updated.add(updatedItem)
                        }
                        // Publishes the new list through the StateFlow's updateState helper.
                        playlistItems.updateState(null, updated)
                    }
                }
                return unit
            }
            13 -> {
                result.getOrThrow()
                val target = block as CustomButtonScriptTarget
                val regex: Regex = PlayerViewModel.QUALITY_HEIGHT_REGEX
                val loaded: Boolean = try {
                    // The script counts as loaded only when its flag property reads exactly "1". A
                    // missing property or a failed read gives false.
                    PlaybackSession.getPropertyString(target.loadedFlagProperty) == "1"
                } catch (e: Throwable) {
                    false
                }
                return loaded
            }
            14 -> {
                result.getOrThrow()
                // Targets whose language is not a key of the given map get reset. Their loaded
                // flag becomes "0" and their version becomes an empty string.
                val customButtonScriptTargets = (captured as PlayerViewModel).customButtonScriptTargets
                val map = block as LinkedHashMap<*, *>
                val list = ArrayList<CustomButtonScriptTarget>()
                for (target in customButtonScriptTargets) {
                    if (!map.keys.contains(target.language)) {
                        list.add(target)
                    }
                }
                for (target in list) {
                    try {
                        // A failure on one target is swallowed, so the remaining targets are still
                        // reset.
                        PlaybackSession.setPropertyString(target.loadedFlagProperty, "0")
                        PlaybackSession.setPropertyString(target.versionProperty, "")
                    } catch (e: Throwable) {
                    }
                }
                return unit
            }
            15 -> {
                // writeText replaces the file's contents with the string, using UTF-8 by default.
                result.getOrThrow()
                (captured as File).writeText(block as String)
                return unit
            }
            16 -> {
                result.getOrThrow()
                (block as MutableState<Any?>).value = captured as List<*>
                return unit
            }
            17 -> {
                result.getOrThrow()
                val state = block as MutableIntState
                // Reads the colour property named by the selected SubColorType. The value is
                // upper-cased before Color.parseColor, so a hex string such as "#ffffff" becomes
                // "#FFFFFF".
                val value = (captured as MutableState<*>).value as SubColorType
                val propertyString = PlaybackSession.getPropertyString(value.property)
                // A null property stores -1 in the int state. A string that Color.parseColor
                // cannot read throws IllegalArgumentException out of this block.
                val parseColor = if (propertyString != null) {
                    Color.parseColor(propertyString.uppercase(Locale.ROOT))
                } else {
                    -1
                }
                state.intValue = parseColor
                return unit
            }
            18 -> {
                result.getOrThrow()
                val info = captured as ParsedMediaInfo
                // The callback runs only for a title that is not blank; otherwise nothing is
                // reported.
                if (!info.title.isBlank()) {
                    (block as Function1<Any?, Any?>).invoke(info.title)
                }
                return unit
            }
            19 -> {
                result.getOrThrow()
                (block as MutableState<Any?>).value = captured as ImmutableList<*>
                return unit
            }
            20 -> {
                result.getOrThrow()
                // Streams the process's standard output to the callback in pieces of up to 8192
                // characters. Piece boundaries do not follow line breaks.
                val reader = InputStreamReader((captured as Process).inputStream)
                val lambda = block as (String) -> Any?
                reader.use {
                    val buffer = CharArray(8192)
                    var total = 0L
                    while (true) {
                        val read = reader.read(buffer)
                        if (read < 0) {
                            break
                        }
                        total += read.toLong()
                        // Counts characters across all reads and throws once the total passes
                        // 33554432. Pieces delivered before that point have already reached the
                        // callback.
                        if (total > 33554432L) {
                            throw IllegalStateException("Playlist metadata is too large")
                        }
                        lambda.invoke(String(buffer, 0, read))
                    }
                }
                return unit
            }
            21 -> {
                result.getOrThrow()
                val repository = block as ThumbnailRepository
                return try {
                    // As with the subtitle branch, any error from clearing the cache comes back as
                    // a failed Result instead of being thrown.
                    repository.clearThumbnailCache()
                    Result.success(unit)
                } catch (e: Throwable) {
                    Result.failure<Any?>(e)
                }
            }
            22 -> {
                result.getOrThrow()
                val customButtons = (captured as PlayerPreferences).customButtons
                val json = Json.Default
                // Snapshots the mutable slot list, nulls included, into a CustomButtonSlots value
                // before serializing.
                val slots = CustomButtonSlots((block as SnapshotStateList<CustomButton?>).toList())
                // Stores the slots as JSON text in the customButtons preference, using the default
                // Json settings.
                customButtons.set(json.encodeToString(CustomButtonSlots.Companion.serializer() as KSerializer<CustomButtonSlots>, slots))
                return unit
            }
            23 -> {
                result.getOrThrow()
                (captured as FocusRequester).requestFocus()
                // The keyboard is shown only after focus is requested. A null controller skips
                // this step, and a non-null one must be a DelegatingSoftwareKeyboardController or
                // the cast fails.
                val controller = block as SoftwareKeyboardController?
                if (controller != null) {
                    (controller as DelegatingSoftwareKeyboardController).show()
                }
                return unit
            }
            24 -> {
                result.getOrThrow()
                // Returns an empty list when the fonts folder under filesDir does not exist.
                val fontsDir = File((block as Context).filesDir, "fonts")
                val exists = fontsDir.exists()
                var list: List<Any> = emptyList()
                if (exists) {
                    // listFiles() can return null, for example on an I/O error; that case is
                    // treated as no fonts.
                    val files = fontsDir.listFiles()
                    var fontFiles: ArrayList<File>? = null
                    if (files != null) {
                        fontFiles = ArrayList()
                        for (fontFile in files) {
                            if (fontFile.isFile) {
                                val name = fontFile.name
                                val lowerName = name.lowercase(Locale.ROOT)
                                // The name is lower-cased first, so "Font.TTF" matches as well.
                                // Only regular files ending in ttf, otf or ttc are kept.
                                val pattern = Pattern.compile(".*\\.(ttf|otf|ttc)$")
                                if (pattern.matcher(lowerName).matches()) {
                                    fontFiles.add(fontFile)
                                }
                            }
                        }
                    }
                    val candidates: List<File> = fontFiles ?: emptyList()
                    val entries = ArrayList<CustomFontEntry>()
                    val seenFamilies = LinkedHashSet<String>()
                    for (fontFile in candidates) {
                        // Any failure while reading the font file just skips it
                        val family: String? = try {
                            val stream = FileInputStream(Objects.requireNonNull(fontFile))
                            // The family is the first value in the _families map read from the
                            // stream; use() closes the stream even when parsing fails.
                            stream.use { (StringsKt__IndentKt.open(it)._families).toMap().values.firstOrNull() as String? }
                        } catch (e: Throwable) {
                            null
                        }
                        // Blank families are dropped, and so are repeats. seenFamilies.add returns
                        // false for a family already taken, so the first file found for each
                        // family wins.
                        if (family != null && !family.isBlank() && seenFamilies.add(family)) {
                            entries.add(CustomFontEntry(Objects.requireNonNull(fontFile), family))
                        }
                    }
                    // Sorts the entries with the comparator built from the sortedBy helper.
                    list = entries.sortedWith(`LyricsUtils$parseLyrics$$inlined$sortedBy$1`(1))
                }
                return list
            }
            else -> {
                result.getOrThrow()
                // The callback runs only when permission is granted. Denied, or denied with
                // rationale, leaves it uncalled.
                if ((captured as PermissionState).status == PermissionStatus.Granted) {
                    (block as Function0<*>).invoke()
                }
                return unit
            }
        }
    }

    // Looks the item up in MediaStore, either directly or by its file path; null when nothing is found
    private fun queryMediaStore(model: PlayerViewModel, uri: Uri): Pair<String, String>? {
        // Any exception is logged as a warning and returns null, which sends the caller on to
        // MediaMetadataRetriever.
        return try {
            val projection = arrayOf("duration", "width", "height", "_data")
            // A direct query is made only for content URIs under the external video collection. If
            // that query finds no row, the path lookup below still runs.
            val mediaStoreUri = if (uri.scheme == "content" &&
                uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())
            ) uri else null
            if (mediaStoreUri != null) {
                model.getAppContext().contentResolver.query(mediaStoreUri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        return readVideoMetadata(cursor)
                    }
                }
            }
            // The path comes straight from file URIs. For content URIs it is read from the _data
            // column; a missing column or an empty cursor gives null.
            val path: String? = when (uri.scheme) {
                "file" -> uri.path
                "content" -> model.getAppContext().contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex("_data")
                        if (columnIndex >= 0) cursor.getString(columnIndex) else null
                    } else {
                        null
                    }
                }
                else -> null
            }
            // Schemes other than file and content, and URIs with no path, end here with null.
            if (path == null) {
                return null
            }
            // Looks the path up in the external video collection by matching the _data column
            // exactly.
            model.getAppContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data = ?", arrayOf(path), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return readVideoMetadata(cursor)
                }
            }
            null
        } catch (e: Exception) {
            Log.w("PlayerViewModel", "Failed to get metadata from MediaStore for " + uri + ", will try MediaMetadataRetriever", e)
            null
        }
    }

    private fun readVideoMetadata(cursor: Cursor): Pair<String, String> {
        // Missing columns count as zero.
        val durationIndex = cursor.getColumnIndex("duration")
        val widthIndex = cursor.getColumnIndex("width")
        val heightIndex = cursor.getColumnIndex("height")
        val duration = if (durationIndex >= 0) cursor.getLong(durationIndex) else 0L
        val width = if (widthIndex >= 0) cursor.getInt(widthIndex) else 0
        val height = if (heightIndex >= 0) cursor.getInt(heightIndex) else 0
        // Resolution is "WIDTHxHEIGHT", for example "1920x1080", only when both sides are
        // positive; otherwise it is empty. The duration is formatted by PlayerViewModel's
        // formatDuration$1 helper.
        val resolution = if (width > 0 && height > 0) width.toString() + "x" + height else ""
        return Pair(PlayerViewModel.`formatDuration$1`(duration), resolution)
    }

    private fun retrieveVideoMetadata(model: PlayerViewModel, uri: Uri): Pair<String, String> {
        // A new retriever is made for each item and released in finally.
        val retriever = MediaMetadataRetriever()
        try {
            // File URIs are opened by path. Any other URI is opened through the app context.
            if (uri.scheme == "file") {
                retriever.setDataSource(uri.path)
            } else {
                retriever.setDataSource(model.getAppContext(), uri)
            }
            val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Duration text that is not a number throws NumberFormatException. The catch below
            // turns that into an empty pair.
            val duration = if (durationText != null) PlayerViewModel.`formatDuration$1`(durationText.toLong()) else ""
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // Unlike the MediaStore path, the width and height strings are joined as they are,
            // with no check that they are positive.
            val resolution = if (width != null && height != null) width + "x" + height else ""
            return Pair(duration, resolution)
        } catch (e: Exception) {
            Log.e("PlayerViewModel", "Failed to get video metadata for " + uri, e)
            return Pair("", "")
        } finally {
            // Errors thrown while releasing the retriever are ignored, so they cannot replace the
            // pair already returned.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
