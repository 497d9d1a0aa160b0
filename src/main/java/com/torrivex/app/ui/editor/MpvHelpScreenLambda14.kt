/*
 * Holds the bodies of many small UI callbacks inside one Function1, picking one by classId and
 * running it on the two captured values plus the call argument. Each branch casts its inputs to
 * the types it needs, then does one of three things: updates Compose state, forwards to a view
 * model or callback, or launches a coroutine. Player branches both persist a preference and push
 * the same value to the live session through PlaybackSession, so saved and running settings stay
 * the same. Three lifecycle-style branches register something and return a disposal object instead
 * of Unit.
 */
package com.torrivex.app.ui.editor

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import com.torrivex.compat.`BottomSheetKt$BottomSheet$settleToDismiss$1$1$2`
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.`ComposedModifierKt$$ExternalSyntheticLambda1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`RememberLifecycleOwnerKt$$ExternalSyntheticLambda1`
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.AppOnCreate2
import com.torrivex.app.MainActivityLambda13
import com.torrivex.app.R
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.DownloadLocations
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SubtitleJustification
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.repository.ai.GroqClientVerifyKey2
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserScreen
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingViewModel
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingViewModelConnect1
import com.torrivex.app.ui.browser.networkstreaming.loadViewedFileIndices
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreenContent1
import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistVideoItem
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.videolist.VideoListViewModel
import com.torrivex.app.ui.cast.CastPlaybackController
import com.torrivex.app.ui.cast.CastPlaybackControllerSetVolume1
import com.torrivex.app.ui.player.DebandSettings
import com.torrivex.app.ui.player.Debanding
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.VideoFilters
import com.torrivex.app.ui.player.controls.PlayerControlsItemKey as PlayerControlsLambda36
import com.torrivex.app.ui.editor.MpvHelpIndexedContent as MpvHelpScreenItemContentType
import com.torrivex.app.ui.player.controls.components.panels.SubColorType
import com.torrivex.app.ui.player.scopes.AudioWaveformData
import com.torrivex.app.ui.preferences.ConfigEditorScreenContent1
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.utils.media.MediaUtils
import dev.valdebex.seeker.Segment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Shared lambda body selected by classId; captured0 and captured1 are the captured values.
class MpvHelpScreenLambda14(
    val classId: Int,
    val captured0: Any?,
    val captured1: Any?,
) : Function1<Any?, Any?> {
    /**
     * Every branch casts value and the captured fields with as, so a classId paired with the wrong
     * argument types throws ClassCastException. Generic parameters are erased, so only the outer
     * type is checked. Branches that never read value accept any argument.
     */
    override fun invoke(value: Any?): Any? = when (classId) {
        // Fills a lazy list with the grouped properties, one section per category in the order the
        // State holds them.
        0 -> {
            val groupedProperties = captured0 as State<List<Pair<HelpCategory?, List<*>>>>
            val context = captured1 as Context
            val lazyColumn = value as LazyListScope
            for ((category, properties) in groupedProperties.value) {
                // Properties with a null category get no header row and are emitted straight into
                // the list. Named categories get a header keyed "header:<name>", so each header
                // has its own stable key.
                if (category != null) {
                    lazyColumn.item(
                        key = "header:${category.title}",
                        content = ComposableLambdaImpl(1656132362, true, MainActivityLambda13(18, category)),
                    )
                }
                // A key helper is built per category and passed along with the property list, so
                // item keys are produced separately within each group.
                val itemKey = `ComposedModifierKt$$ExternalSyntheticLambda1`(23, category)
                // Emits one item per property, so an empty property list adds nothing beyond the
                // optional header.
                lazyColumn.items(
                    properties.size,
                    PlayerControlsLambda36(8, itemKey, properties),
                    MpvHelpScreenItemContentType(0, properties, false),
                    ComposableLambdaImpl(2039820996, true, MpvHelpScreenItemContent(0, context, properties) as Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit>),
                )
            }
            // The list builder only cares about side effects, so the result is Unit.
            Unit
        }
        1 -> {
            val scope = captured0 as CoroutineScope
            val preferences = captured1 as FoldersPreferences
            val folder = value as VideoFolder
            // Launches on the caller's scope, so the work is cancelled with that scope rather than
            // tied to this call.
            scope.launch(
                block = AppOnCreate2(preferences, folder, null, 27),
            )
            Unit
        }
        2 -> {
            val viewModel = captured0 as SeerrViewModel
            val onSelect = captured1 as (String) -> Unit
            val name = value as String
            // Closes the detail view before handing the name to the callback, so the callback runs
            // with the detail already dismissed.
            viewModel.closeDetail()
            onSelect(name)
            Unit
        }
        3 -> {
            val lifecycleOwner = captured0 as LifecycleOwner
            val viewModel = captured1 as MediaLibraryViewModel
            val observer = `RememberLifecycleOwnerKt$$ExternalSyntheticLambda1`(6, viewModel)
            // Adds the observer to the owner's lifecycle, and the returned object is the branch
            // result. It is built from the same owner and observer, so whoever disposes it can
            // undo this registration.
            lifecycleOwner.lifecycle.addObserver(observer)
            `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(15, lifecycleOwner, observer)
        }
        4 -> {
            val viewModel = captured0 as MusicLibraryViewModel
            val isExpanded = captured1 as MutableState<Boolean>
            val apiKey = value as String
            // Starts key verification on the view model's scope and collapses the UI at once. It
            // does not wait for the coroutine, so the panel closes whether or not the key turns
            // out valid.
            viewModel.viewModelScope.launch(block = GroqClientVerifyKey2(apiKey, viewModel, null, 24))
            isExpanded.value = false
            Unit
        }
        5 -> {
            val viewModel = captured0 as NavidromeViewModel
            val context = captured1 as Context
            val song = value as NavidromeSong
            viewModel.playSong(context, song)
            Unit
        }
        6 -> {
            val backStack = captured0 as NavBackStack<androidx.navigation3.runtime.NavKey>
            val screen = captured1 as NetworkBrowserScreen
            val item = value as NetworkFile
            // Pushes a new browser screen that keeps the current connection id and name but points
            // at the tapped file's path, so each folder level becomes its own back-stack entry.
            backStack.navigateTo(NetworkBrowserScreen(screen.connectionId, screen.connectionName, item.path))
            Unit
        }
        7 -> {
            val viewModel = captured0 as NetworkStreamingViewModel
            val isVisible = captured1 as MutableState<Boolean>
            val connection = value as NetworkConnection
            // The connect work runs on viewModelScope and the dialog is hidden immediately,
            // without waiting for the connection to finish.
            viewModel.viewModelScope.launch(
                block = NetworkStreamingViewModelConnect1(viewModel, connection, null, 1),
            )
            isVisible.value = false
            Unit
        }
        8 -> {
            val scope = captured0 as CoroutineScope
            val state = captured1 as MutableState<Any?>
            val code = value as String
            // Forces Dispatchers.Main, so the coroutine that receives the code and the state runs
            // on the main thread.
            scope.launch(
                context = Dispatchers.Main,
                block = ConfigEditorScreenContent1(code, state, null, 1),
            )
            Unit
        }
        9 -> {
            val onPlay = captured0 as (NetworkStreamEntryEntity, String?) -> Unit
            val group = captured1 as MediaStreamGroup
            val file = value as NetworkStreamEntryEntity
            val infoHash = group.infoHash
            // infoHash comes from the group and may be null; it is passed through unchanged.
            onPlay(file, infoHash)
            Unit
        }
        10 -> {
            val preferences = captured0 as SharedPreferences
            val onPlay = captured1 as (NetworkStreamEntryEntity, String?) -> Unit
            val group = value as MediaStreamGroup
            val files = group.files
            val infoHash = group.infoHash
            // Without an infoHash no viewed indices can be looked up, so the set is empty and
            // every file counts as unviewed.
            val viewed = infoHash?.let { loadViewedFileIndices(preferences, it) }
                ?: emptySet<Int>()
            // Plays the first file not yet viewed; if all are viewed, it falls back to the first
            // file. Example: viewed {0, 1} with file indices 0, 1, 2 picks index 2. Viewed {0, 1,
            // 2} picks index 0 again.
            val next = files.firstOrNull { it.fileIndex !in viewed } ?: files.firstOrNull()
            // An empty group has no first file, so nothing is played.
            if (next != null) {
                onPlay(next, infoHash)
            }
            Unit
        }
        11 -> {
            val scope = captured0 as CoroutineScope
            val viewModel = captured1 as PlaylistDetailViewModel
            val entry = value as PlaylistVideoItem
            // The playlist work is launched on the caller's scope with the view model and the
            // tapped entry.
            scope.launch(
                block = PlaylistDetailScreenContent1(viewModel, entry, null, 0),
            )
            Unit
        }
        12 -> {
            val text = captured0 as AnnotatedString
            val uriHandler = captured1 as AndroidUriHandler
            val offset = value as Int
            // Looks up "URL" annotations covering exactly the tapped character offset, and only
            // the first match is opened. A tap on plain text finds none and does nothing.
            val url = text
                .getStringAnnotations("URL", offset, offset)
                .firstOrNull()
            if (url != null) {
                uriHandler.openUri(url.item)
            }
            Unit
        }
        13 -> {
            val selectionManager = captured0 as SelectionManager
            val context = captured1 as Context
            val video = value as Video
            // In selection mode a tap toggles the video's selection instead of starting playback.
            if (selectionManager.isInSelectionMode) {
                selectionManager.toggle(video)
            } else {
                // The "video_list" tag is passed to playFile along with the video and context.
                MediaUtils.playFile(video, context, "video_list")
            }
            Unit
        }
        14 -> {
            val lifecycleOwner = captured0 as LifecycleOwner
            val viewModel = captured1 as VideoListViewModel
            // Same registration pattern as the media library branch, but for the video list view
            // model. The disposal object is again the result.
            val observer = `RememberLifecycleOwnerKt$$ExternalSyntheticLambda1`(7, viewModel)
            lifecycleOwner.lifecycle.addObserver(observer)
            `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(19, lifecycleOwner, observer)
        }
        15 -> {
            val controller = captured0 as CastPlaybackController
            val volumeState = captured1 as MutableFloatState
            val volume = value as Float
            // The float state is updated before the debounce, so the slider follows the finger
            // right away even though the cast device gets the value later.
            volumeState.floatValue = volume
            // Restart the debounce job so only the latest volume is sent.
            controller.volumeDebounceJob?.cancel(null)
            // The new job is stored on the controller, so the next volume change can cancel it.
            // Volume is widened to Double for the cast call.
            controller.volumeDebounceJob = controller.scope.launch(
                block = CastPlaybackControllerSetVolume1(controller, volume.toDouble(), null),
            )
            Unit
        }
        16 -> {
            val keyboardController = captured0 as SoftwareKeyboardController?
            val onValueChange = captured1 as (String) -> Unit
            val text = value as String
            // A null controller is skipped. The keyboard is hidden before the new text is
            // forwarded.
            keyboardController?.hide()
            onValueChange(text)
            Unit
        }
        17 -> {
            val downloadManager = captured0 as AppDownloadManager
            val context = captured1 as Context
            val treeUri = value as Uri?
            var appliedPath: String? = null
            // A null Uri means no folder was picked; the branch then returns without a toast.
            if (treeUri != null) {
                // Failures while taking the persistable permission are swallowed. The path check
                // below still decides whether the location is accepted.
                try {
                    context.contentResolver.takePersistableUriPermission(
                        treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                    )
                } catch (_: Throwable) {
                }
                val downloadPreferences = downloadManager.locations.preferences
                val resolvedPath = DownloadLocations.resolveTreeUriToPath(treeUri)
                // The location is accepted only if the tree Uri resolves to a path that exists as
                // a writable directory. Only then are both the Uri and the path saved, so the two
                // preferences change together.
                if (resolvedPath != null && File(resolvedPath).let { it.isDirectory && it.canWrite() }) {
                    downloadPreferences.downloadLocationTreeUri.set(treeUri.toString())
                    downloadPreferences.downloadLocationPath.set(resolvedPath)
                    appliedPath = resolvedPath
                }
                // Any picked folder that did not pass the check shows a long toast instead of
                // changing the saved location.
                if (appliedPath == null) {
                    Toast.makeText(context, R.string.downloads_location_invalid, Toast.LENGTH_LONG).show()
                }
            }
            Unit
        }
        18 -> {
            val radialGradient = captured0 as RadialGradient
            val linearGradient = captured1 as LinearGradient
            ((value as DrawScope)).apply {
                // Both gradients fill the full bounds. The linear one is drawn second, so it is
                // layered over the radial one.
                drawRect(brush = radialGradient)
                drawRect(brush = linearGradient)
            }
            Unit
        }
        19 -> {
            val scope = captured0 as CoroutineScope
            val animatable = captured1 as Animatable<*, *>
            // Ignores value and launches the settle animation on the captured Animatable in the
            // given scope.
            scope.launch(block = `BottomSheetKt$BottomSheet$settleToDismiss$1$1$2`(animatable, null, 2))
            Unit
        }
        20 -> {
            val isDragging = captured0 as Ref.BooleanRef
            val dragAmount = captured1 as MutableFloatState
            // Ignores value and ends the drag: the flag is cleared and the accumulated amount is
            // reset to zero.
            isDragging.element = false
            dragAmount.floatValue = 0f
            Unit
        }
        21 -> {
            val onSegmentClick = captured0 as (Int) -> Unit
            val segments = captured1 as ImmutableList<Segment>
            val segment = value as Segment
            // Passes the segment's position in the list. indexOf gives -1 for a segment not in it,
            // and that value is forwarded unchanged.
            onSegmentClick(segments.indexOf(segment))
            Unit
        }
        22 -> {
            val reference = captured0 as AtomicReference<Bitmap?>
            val bitmap = captured1 as Bitmap?
            reference.set(bitmap)
            `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(20, reference, bitmap)
        }
        23 -> {
            val pointerScope = captured0 as PointerInputScope
            val waveform = captured1 as AudioWaveformData
            val tapOffset = value as Offset
            val width = pointerScope.size.width
            // A zero width would divide by zero and a zero duration has nothing to seek, so both
            // are skipped.
            if (width > 0 && waveform.durationSeconds > 0f) {
                // The tap's share of the width is clamped to 0..1 and scaled by the duration.
                // Example: x = 150 on a 300-pixel-wide waveform of 120 seconds gives 0.5 × 120 =
                // 60 seconds.
                val seekSeconds = (tapOffset.x / width).coerceIn(0f, 1f) * waveform.durationSeconds
                // Sends an absolute, exact seek, so the player lands on that time rather than a
                // nearby keyframe.
                PlaybackSession.command(
                    "seek",
                    seekSeconds.toString(),
                    "absolute+exact",
                )
            }
            Unit
        }
        24 -> {
            val lastFrameMillis = captured0 as Ref.LongRef
            val phase = captured1 as MutableFloatState
            val nowMillis = value as Long
            // The elapsed frame time is turned into seconds. Example: frames at 1000 and 1016 ms
            // give delta 0.016, so the phase grows by 0.16.
            val delta = (nowMillis - lastFrameMillis.element) / 1000f
            phase.floatValue += delta * 10f
            // The phase wraps at 80 so it stays bounded over long animations.
            phase.floatValue %= 80f
            // The timestamp is stored after use, so the next frame measures from this one.
            lastFrameMillis.element = nowMillis
            Unit
        }
        25 -> {
            val colorType = captured0 as SubColorType
            val selectedType = captured1 as MutableState<SubColorType>
            // Ignores value and marks the captured color type as selected.
            selectedType.value = colorType
            Unit
        }
        26 -> {
            val preferences = captured0 as SubtitlesPreferences
            val justification = captured1 as SubtitleJustification
            val justified = value as Boolean
            // The ASS justify flag always follows the switch, and the primary and secondary
            // subtitle justification are always set to the same value.
            PlaybackSession.setPropertyBoolean("sub-ass-justify", justified)
            if (justified) {
                preferences.justification.set(justification)
                PlaybackSession.setPropertyString("sub-justify", justification.value)
                PlaybackSession.setPropertyString("secondary-sub-justify", justification.value)
            } else {
                // Turning justification off saves and applies Auto, not the captured choice.
                val auto = SubtitleJustification.Auto
                preferences.justification.set(auto)
                PlaybackSession.setPropertyString("sub-justify", auto.value)
                PlaybackSession.setPropertyString("secondary-sub-justify", auto.value)
            }
            Unit
        }
        27 -> {
            val preferences = captured0 as DecoderPreferences
            val mode = captured1 as Debanding
            // The chosen mode is saved before the session is changed.
            preferences
                .debanding
                .set(mode)
            when (mode) {
                // None turns off the deband option and removes the @deband filter.
                Debanding.None -> PlaybackSession.apply {
                    setOptionString("deband", "no")
                    command("vf", "remove", "@deband")
                }
                // Cpu leaves the option off and adds a gradfun filter under the @deband label,
                // which is the label Off and Gpu remove.
                Debanding.Cpu -> PlaybackSession.apply {
                    setOptionString("deband", "no")
                    command("vf", "add", "@deband:gradfun=radius=12")
                }
                // Gpu turns on the deband option and removes the labelled filter, so the two
                // methods are not combined.
                Debanding.Gpu -> PlaybackSession.apply {
                    setOptionString("deband", "yes")
                    command("vf", "remove", "@deband")
                }
            }
            Unit
        }
        28 -> {
            val settings = captured0 as DebandSettings
            val preferences = captured1 as DecoderPreferences
            val newValue = value as Int
            (settings.preference.invoke(preferences) as Preference<Int>)
                .set(newValue)
            // The same number goes to the running session under the entry's own mpv property name.
            PlaybackSession.setPropertyInt(
                settings.mpvProperty,
                newValue,
            )
            Unit
        }
        else -> {
            // Any classId not matched above, including those above 28 and negative ones, lands
            // here and is treated as a video filter slider.
            val filters = captured0 as VideoFilters
            val preferences = captured1 as DecoderPreferences
            val newValue = value as Int
            (filters.preference.invoke(preferences) as Preference<Int>)
                .set(newValue)
            PlaybackSession.setPropertyInt(
                filters.mpvProperty,
                newValue,
            )
            Unit
        }
    }
}
