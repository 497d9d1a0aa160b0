/*
 * Implements one single-argument callback object whose behaviour is chosen by classId: invoke
 * switches on it and runs one of many player, browser, settings, visualizer or secure-folder
 * handlers. Every handler reads the three captured values first, second and third by casting them
 * to the types that branch expects, and treats arg as the event value, list scope, frame time or
 * context for that call. Most branches only write states or preferences, or add items to a lazy
 * scope, and return Unit. Branch 9 returns an object built from its lifecycle owner and observer,
 * and branch 19 returns a GLSurfaceView. Any classId without a branch falls through to the
 * secure-folder PIN handler after the when.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import kotlinx.coroutines.launch

/**
 * Callers get one object type for many callbacks. The constructor chosen, or the classId passed
 * in, must match the casts in the target branch, or invoke throws ClassCastException on the first
 * mismatched cast.
 */
class PlayerControlsLambda4 : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own branch, and any other value runs
     * the PIN handler at the end of invoke.
     */
    val classId: Int
    /**
     * first, second and third hold whatever the chosen branch needs. Their types change from
     * branch to branch, so each branch casts them again before use.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(state: androidx.compose.runtime.MutableState<*>, reorderState: sh.calvin.reorderable.ReorderableLazyGridState, editState: androidx.compose.runtime.MutableState<*>) {
        classId = 25
        second = state
        first = reorderState
        third = editState
    }

    /**
     * Fills first, second and third exactly as branch 5 reads them. model is not stored in any
     * field.
     */
    constructor(manager: com.torrivex.app.ui.browser.selection.SelectionManager, model: com.torrivex.app.ui.browser.music.MusicLibraryViewModel, context: android.content.Context, state: androidx.compose.runtime.MutableState<*>) {
        classId = 5
        first = manager
        third = context
        second = state
    }

    /**
     * Stores the state in second, between the two captured values, to match branches that read a
     * state from second.
     */
    constructor(capturedFirst: Any?, capturedThird: Any?, state: androidx.compose.runtime.MutableState<*>, classId: Int) {
        this.classId = classId
        first = capturedFirst
        third = capturedThird
        second = state
    }

    /**
     * General form: the values are stored in order, so the caller must pass them in the slot order
     * the target branch casts.
     */
    constructor(capturedFirst: Any?, capturedSecond: Any?, capturedThird: Any?, classId: Int) {
        this.classId = classId
        first = capturedFirst
        second = capturedSecond
        third = capturedThird
    }

    /**
     * Dispatches on classId. Each branch returns right after it finishes, so only classIds with no
     * branch reach the code after the when.
     */
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val model = first as com.torrivex.app.ui.player.PlayerViewModel
                val state = second as androidx.compose.runtime.State<Boolean>
                val targetState = third as androidx.compose.runtime.MutableState<Boolean>
                val enabled = arg as Boolean
                // Does nothing at all when the gating state is false, whatever arg is.
                if (state.value) {
                    if (enabled) {
                        targetState.value = true
                        // When enabled, the target state is raised before the controls are hidden.
                        model.hideControls()
                    } else {
                        targetState.value = false
                        // On disable, controls come back only when no sheet and no panel is open,
                        // so closing this mode does not draw the controls over an open sheet or
                        // panel. The identity check (===) compares against the None constants.
                        if (model.sheetShown.`value` === com.torrivex.app.ui.player.Sheets.None && model.panelShown.`value` === com.torrivex.app.ui.player.Panels.None) {
                            model.showControls()
                        }
                    }
                }
                return kotlin.Unit
            }
            1 -> {
                val list = first as java.util.ArrayList<*>
                val server = second as com.torrivex.app.domain.jellyfin.JellyfinServer
                val model = third as com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                // Builds the key function from a bound reference to a new mapper's invoke. It is
                // passed into the key-provider object below, together with the list.
                val keyFactory = com.torrivex.app.ui.browser.jellyfin.CardKeyMapper(11)::invoke
                val size = list.size
                // LazyListScope.items takes the count, a key provider, a content-type provider and
                // the item composable. All four are built over the same list, so the list must not
                // change size while the scope is being built.
                content.items(
                    size,
                    com.torrivex.app.ui.browser.jellyfin.JellyfinContentItems(8, keyFactory, list),
                    com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems(list, 1),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        802480018,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsItemRowsLambda(list, server, model, 2)
                    )
                )
                return kotlin.Unit
            }
            2 -> {
                val manager = first as com.torrivex.app.ui.browser.selection.SelectionManager
                val model = second as com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
                val context = third as android.content.Context
                val item = arg as com.torrivex.app.domain.jellyfin.JellyfinItem
                val type = item.type
                // Selection mode wins: while it is active, a tap only toggles the item's
                // membership and never opens or plays anything.
                if (manager.isInSelectionMode()) {
                    manager.toggle(item)
                } else {
                    // The artist, album and playlist types are checked before isFolder. An item of
                    // one of these types opens the detail view even if it is also flagged as a
                    // folder.
                    if (type == "MusicArtist" || type == "Artist" || type == "AlbumArtist" || type == "MusicAlbum" || type == "Album" || type == "Playlist") {
                        model.openDetail(item)
                    } else {
                        // Folders, plus the CollectionFolder type, navigate within the browser.
                        // Everything else is played with the false flag.
                        if (item.isFolder || type == "CollectionFolder") {
                            model.navigateToItem(item)
                        } else {
                            model.playItem(context, item, false)
                        }
                    }
                }
                return kotlin.Unit
            }
            3 -> {
                val function = first as kotlin.jvm.functions.Function2<String, String, kotlin.Unit>
                val firstText = second as androidx.compose.runtime.State<String>
                val secondText = third as androidx.compose.runtime.State<String>
                // Both texts must be non-blank, so an empty or whitespace-only value in either
                // field makes the call a no-op.
                if (!firstText.`value`.isBlank() && !secondText.`value`.isBlank()) {
                    // Reads the states again when calling, so the function gets the current
                    // values, not earlier snapshots.
                    function.invoke(firstText.`value`, secondText.`value`)
                }
                return kotlin.Unit
            }
            4 -> {
                val list = first as java.util.ArrayList<*>
                val model = third as com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
                val state = second as androidx.compose.runtime.MutableState<*>
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                // Same four-part items call as branch 1. Here the key function is a plain object
                // built with 14, and the rows get the Seerr model and a mutable state.
                val keyFactory = com.torrivex.app.ui.browser.jellyfin.`JellyfinViewModel$$ExternalSyntheticLambda0`(14)
                val size = list.size
                content.items(
                    size,
                    com.torrivex.app.ui.browser.jellyfin.JellyfinContentItems(22, keyFactory, list),
                    com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems(list, 2),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        802480018,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsItemRowsLambda(list, model, state, 3)
                    )
                )
                return kotlin.Unit
            }
            5 -> {
                val manager = first as com.torrivex.app.ui.browser.selection.SelectionManager
                val context = third as android.content.Context
                val state = second as androidx.compose.runtime.State<List<com.torrivex.app.ui.browser.music.MusicSong>>
                val song = arg as com.torrivex.app.ui.browser.music.MusicSong
                // Same rule as branch 2: in selection mode a tap toggles the song; otherwise the
                // song plays with the current song list from state.
                if (manager.isInSelectionMode()) {
                    manager.toggle(song)
                } else {
                    com.torrivex.app.ui.browser.music.MusicLibraryViewModel.playSong(context, song, state.`value`)
                }
                return kotlin.Unit
            }
            6 -> {
                val list = first as List<*>
                val stack = second as androidx.navigation3.runtime.NavBackStack<*>
                val preferences = third as com.torrivex.app.preferences.NetworkBookmarkPreferences
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                // The key object is given to the key provider below, which also takes list and 21.
                val unusedKey = com.torrivex.app.ui.browser.networkstreaming.NetworkBookmarkKey.INSTANCE
                val size = list.size
                content.items(
                    size,
                    com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingItemLambda(unusedKey, list, 21),
                    com.torrivex.app.ui.browser.music.MusicLibraryArtistsTabItems(22, list, false),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        802480018,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsItemRowsLambda(list, stack, preferences, 4)
                    )
                )
                return kotlin.Unit
            }
            7 -> {
                val controller = first as androidx.compose.ui.platform.SoftwareKeyboardController
                val function = third as kotlin.jvm.functions.Function1<String, kotlin.Unit>
                val state = second as androidx.compose.runtime.MutableState<String>
                // All the work, including the keyboard controller and the current link text in
                // state, is passed to the shared play-link helper.
                com.torrivex.app.ui.browser.networkstreaming.`StreamLinkSection$playCurrentLink`(controller, function, state)
                return kotlin.Unit
            }
            8 -> {
                val scope = first as kotlinx.coroutines.CoroutineScope
                val model = second as com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedViewModel
                val context = third as android.content.Context
                val video = arg as com.torrivex.app.domain.media.model.Video
                // The work runs in a coroutine started in the captured scope, so invoke returns
                // before the model finishes with the video.
                scope.launch(
                    block = com.torrivex.app.ui.player.`PlayerActivity$reorderQueueItem$4$1`(model, video, context, null, 9)
                )
                return kotlin.Unit
            }
            9 -> {
                val owner = first as androidx.lifecycle.LifecycleOwner
                val context = third as android.content.Context
                val state = second as androidx.compose.runtime.MutableState<*>
                // The observer captures the context and the state. It is added to the owner's
                // lifecycle, so it receives that lifecycle's events from this point on.
                val observer = androidx.activity.`ComponentActivity$$ExternalSyntheticLambda12`(2, context, state)
                owner.lifecycle.addObserver(observer)
                // Unlike most branches, this returns an object built from the same owner and
                // observer, not Unit.
                return androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(18, owner, observer)
            }
            10 -> {
                val preferences = first as com.torrivex.app.preferences.SubtitlesPreferences
                val colorState = third as androidx.compose.runtime.MutableIntState
                val typeState = second as androidx.compose.runtime.State<com.torrivex.app.ui.player.controls.components.panels.SubColorType>
                val value = arg as Int
                // The local state, the preference and the player properties all get the same
                // colour int, so the UI and playback stay in step.
                colorState.intValue = value
                (typeState.`value`.preference.invoke(preferences) as com.torrivex.app.preferences.preference.Preference<Int>).set(value)
                val s = com.torrivex.app.ui.player.controls.components.panels.toColorHexString(value)
                com.torrivex.app.ui.player.PlaybackSession.setPropertyString(typeState.`value`.property, s)
                // The same hex string is written to a second property name. Every "sub-" in the
                // name becomes "secondary-sub-", so "sub-color" also sets "secondary-sub-color".
                com.torrivex.app.ui.player.PlaybackSession.setPropertyString(typeState.`value`.property.replace("sub-", "secondary-sub-"), s)
                return kotlin.Unit
            }
            11 -> {
                val preferences = first as com.torrivex.app.preferences.SubtitlesPreferences
                val playerPreferences = third as com.torrivex.app.preferences.PlayerPreferences
                val state = second as androidx.compose.runtime.MutableState<Boolean>
                val enabled = arg as Boolean
                state.value = enabled
                preferences.blendSubtitlesWithVideo.set(enabled)
                // Blending is "video" only when the switch is on and ambient mode is enabled. In
                // every other case it is "no", even though the state and preference still store
                // true.
                val s = if (enabled && playerPreferences.isAmbientEnabled.get() as Boolean) "video" else "no"
                com.torrivex.app.ui.player.PlaybackSession.setPropertyString("blend-subtitles", s)
                return kotlin.Unit
            }
            12 -> {
                val list = first as List<*>
                val d = second as Double?
                val function = third as kotlin.jvm.functions.Function1<Double, kotlin.Unit>
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                val keyFactory = com.torrivex.app.ui.preferences.AboutScreenItemLambda(4)
                val size = list.size
                // Same four-part items pattern. The nullable Double and the callback are passed to
                // each row.
                content.items(
                    size,
                    PlayerControlsItemKey(12, keyFactory, list),
                    com.torrivex.app.ui.editor.MpvHelpIndexedContent(11, list, false),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        802480018,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsItemRowsLambda(list, d, function, 7)
                    )
                )
                return kotlin.Unit
            }
            13 -> {
                val list = first as kotlinx.collections.immutable.ImmutableList<*>
                val segment = second as dev.valdebex.seeker.Segment
                val function = third as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                val size = list.size
                // The key is null, so the lazy list keys items by position. The group key differs
                // from the other list branches.
                content.items(
                    size,
                    null,
                    com.torrivex.app.ui.editor.MpvHelpIndexedContent(14, list, false),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        2039820996,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsItemRowsLambda(list, segment, function, 8)
                    )
                )
                return kotlin.Unit
            }
            14 -> {
                val list = first as List<*>
                val state = second as com.torrivex.app.ui.player.controls.components.sheets.EqualizerState
                val function = third as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                val keyFactory = com.torrivex.app.ui.preferences.AboutScreenItemLambda(9)
                val size = list.size
                content.items(
                    size,
                    PlayerControlsItemKey(18, keyFactory, list),
                    com.torrivex.app.ui.editor.MpvHelpIndexedContent(15, list, false),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        802480018,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsItemRowsLambda(list, state, function, 9)
                    )
                )
                return kotlin.Unit
            }
            15 -> {
                val scope = first as kotlinx.coroutines.CoroutineScope
                val state = second as androidx.compose.runtime.MutableState<Boolean>
                val preferences = third as com.torrivex.app.preferences.PlayerPreferences
                val enabled = arg as Boolean
                // The state changes at once for the UI. The preference write runs in a coroutine,
                // so it completes after invoke returns.
                state.value = enabled
                scope.launch(
                    block = com.torrivex.app.MainActivitySettingWrite(preferences, enabled, null, 5)
                )
                return kotlin.Unit
            }
            16 -> {
                val offsetState = first as androidx.compose.runtime.MutableFloatState
                val countState = third as androidx.compose.runtime.MutableIntState
                val activeState = second as androidx.compose.runtime.MutableState<Boolean>
                val offset = arg as androidx.compose.ui.geometry.Offset
                // Any drag start resets the offset to 0 and the counter to 0, then marks the
                // gesture active. The position in arg does not change the outcome.
                offsetState.floatValue = 0.0f
                countState.intValue = 0
                activeState.value = true
                return kotlin.Unit
            }
            17 -> {
                val list = first as List<*>
                val function = second as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
                val onDone = third as kotlin.jvm.functions.Function0<kotlin.Unit>
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                val unusedKey = com.torrivex.app.ui.player.controls.components.sheets.`VideoQualitySheetKt$VideoQualitySheet$1$1$2$1$1`.INSTANCE
                val size = list.size
                // The key provider is made from the list and cast to (Int) -> Any, the type that
                // items expects for keys.
                content.items(
                    size,
                    com.torrivex.app.ui.editor.MpvHelpScreenIndexedItem(list, 24) as (Int) -> Any,
                    com.torrivex.app.ui.editor.MpvHelpIndexedContent(25, list, false),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        802480018,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsItemRowsLambda(list, function, onDone, 10)
                    )
                )
                return kotlin.Unit
            }
            18 -> {
                val style = first as com.torrivex.app.preferences.AudioVisualizerStyle
                val function = second as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
                val onDone = third as kotlin.jvm.functions.Function0<kotlin.Unit>
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                val keyFactory = com.torrivex.app.ui.preferences.AboutScreenItemLambda(23)
                // The list is every AudioVisualizerStyle entry, not a captured list. Each row also
                // gets the current style and both callbacks.
                val list = com.torrivex.app.preferences.AudioVisualizerStyle.entries
                val size = list.size
                content.items(
                    size,
                    PlayerControlsItemKey(28, keyFactory, list),
                    com.torrivex.app.ui.preferences.components.ThemePickerContentType(list, 3),
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        802480018,
                        true,
                        com.torrivex.app.ui.downloads.DownloadsScreenItemContent(list, style, function, onDone, 4)
                    )
                )
                return kotlin.Unit
            }
            19 -> {
                val function = first as kotlin.jvm.functions.Function3<Context, com.torrivex.app.ui.player.visualizer.AudioFeatures?, com.torrivex.app.ui.player.visualizer.VisualizerPalette, GLSurfaceView>
                val features = second as com.torrivex.app.ui.player.visualizer.AudioFeatures?
                val palette = third as com.torrivex.app.ui.player.visualizer.VisualizerPalette
                val context = arg as Context
                // The factory gets the features and palette captured when this object was built,
                // plus the context passed in. Changing them needs a new callback object.
                val glView = function.invoke(context, features, palette)
                // -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the GL view fills
                // its parent.
                glView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                return glView
            }
            20 -> {
                // ref holds the previous frame time in nanoseconds, and 0 means no frame has been
                // seen yet.
                val ref = first as kotlin.jvm.internal.Ref.LongRef
                val state = second as com.torrivex.app.ui.player.visualizer.CuboidTunnelState
                val frameState = third as androidx.compose.runtime.MutableLongState
                val curNanos = arg as Long
                // dtSec is the elapsed time in 60 Hz frame units. The first frame counts as 1.0.
                // Later frames are clamped to 0.1 to 3.0: 16.7 ms gives 1.0, 8 ms gives 0.48, and
                // a 100 ms stall gives 6.0, clamped to 3.0.
                val dtSec = if (ref.element == 0L) 1.0f else ((curNanos - ref.element) / 1.0E9f * 60f).coerceIn(0.1f, 3.0f)
                ref.element = curNanos
                val rings = state.rings as java.util.ArrayList<com.torrivex.app.ui.player.visualizer.CuboidRing>
                // speedScale equals dtSec, since dtSec is already inside 0.1 to 3.0. Every
                // per-frame increment below is multiplied by it, so motion depends on elapsed
                // time, not frame count.
                val speedScale = dtSec.coerceIn(0.1f, 3.0f)
                var needsSort = false
                // While the user is not touching, both pointer coordinates are passed to the
                // helper with target 0.5, the current coordinate and lerpAmt. For speedScale 0.1
                // to 3.0, lerpAmt runs from 0.000025 to 0.00075.
                if (!state.pointerActive) {
                    var lerpAmt = 0.00025f * speedScale
                    if (lerpAmt > 0.01f) lerpAmt = 0.01f
                    state.pointerX = androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`.m(0.5f, state.pointerX, lerpAmt, state.pointerX)
                    state.pointerY = androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`.m(0.5f, state.pointerY, lerpAmt, state.pointerY)
                }
                // Rings move 0.75 units per 60 Hz frame, at most 2.25 when dtSec is clamped to 3.
                val speed = 0.75f * speedScale
                for (ring in rings) {
                    // In reverse, rings move toward +z and wrap past 250 by subtracting 500.
                    // Otherwise they move toward -z and wrap below -250 by adding 500. Example: z
                    // = -249.8, speed 0.75 gives -250.55, which wraps to 249.45.
                    if (state.reverse) {
                        var z = ring.z + speed
                        ring.z = z
                        if (ring.z > 250.0f) {
                            z -= 500.0f
                            ring.z = z
                            // A wrap changes the order of z values, so the list is marked for
                            // re-sorting.
                            needsSort = true
                        }
                    } else {
                        var z = ring.z - speed
                        ring.z = z
                        if (ring.z < -250.0f) {
                            z += 500.0f
                            ring.z = z
                            needsSort = true
                        }
                    }
                }
                // Sorts only after a wrap, and only when there are at least two rings, so most
                // frames skip the sort.
                if (needsSort && rings.size > 1) {
                    rings.sortWith(com.torrivex.app.utils.sort.SortUtilsMergedComparator(8))
                }
                // time moves forward or backward by 0.005 per frame unit, depending on direction.
                state.time = state.time + (if (state.reverse) -0.005f else 0.005f) * speedScale
                // invertValue rises by 5 per frame unit toward 255 in reverse and falls toward 0
                // otherwise. At dtSec 1, the full 0 to 255 swing takes 51 frames.
                state.invertValue = if (state.reverse) Math.min(255.0f, state.invertValue + 5.0f * speedScale) else Math.max(0.0f, state.invertValue - 5.0f * speedScale)
                // Each colour channel has its own phase rate, so the three channels drift out of
                // step. The fast phases advance about four times faster than the slow ones.
                state.fastR += 0.04f * speedScale
                state.fastG += 0.028f * speedScale
                state.fastB += 0.052f * speedScale
                state.slowR += 0.01f * speedScale
                state.slowG += 0.007f * speedScale
                state.slowB += 0.013f * speedScale
                // sin + 1 lies in 0 to 2, and the floor keeps each fast channel at least 0.45. For
                // example, a phase of 3π/2 gives 0, which is raised to 0.45.
                val fr = Math.max(0.45f, Math.sin(state.fastR.toDouble()).toFloat() + 1.0f)
                val fg = Math.max(0.45f, Math.sin(state.fastG.toDouble()).toFloat() + 1.0f)
                val fb = Math.max(0.45f, Math.sin(state.fastB.toDouble()).toFloat() + 1.0f)
                state.fastColor = com.torrivex.app.ui.player.visualizer.CuboidRgb(fr, fg, fb)
                // The slow colour uses the same mapping with a lower floor of 0.25.
                val sr = Math.max(0.25f, Math.sin(state.slowR.toDouble()).toFloat() + 1.0f)
                val sg = Math.max(0.25f, Math.sin(state.slowG.toDouble()).toFloat() + 1.0f)
                val sb = Math.max(0.25f, Math.sin(state.slowB.toDouble()).toFloat() + 1.0f)
                state.slowColor = com.torrivex.app.ui.player.visualizer.CuboidRgb(sr, sg, sb)
                // Written after every other field of this frame is updated, so anything keyed on
                // this value sees this frame's state.
                frameState.longValue = curNanos
                return kotlin.Unit
            }
            21 -> {
                val preferences = first as com.torrivex.app.preferences.AiPreferences
                val state = third as androidx.compose.runtime.State<Boolean>
                val dialogState = second as androidx.compose.runtime.MutableState<Boolean>
                val enabled = arg as Boolean
                // The preference is written first. The dialog opens only when enabling while the
                // captured condition is true, and disabling never opens it.
                preferences.subtitleTranslationEnabled.set(enabled)
                if (enabled && state.value) {
                    dialogState.value = true
                }
                return kotlin.Unit
            }
            22 -> {
                val state = first as com.torrivex.app.ui.theme.ThemeTransitionState?
                val scope = second as kotlinx.coroutines.CoroutineScope
                val preferences = third as com.torrivex.app.preferences.AppearancePreferences
                val darkMode = arg as Boolean
                val ts = state
                // Requests that arrive while a transition is animating are dropped. With no
                // transition state, the preference is still written, only without animation.
                if (ts == null || !ts.isAnimating) {
                    // The transition starts from Offset.Zero, not from a touch position.
                    ts?.startTransition(androidx.compose.ui.geometry.Offset.Zero)
                    // The dark-mode preference write runs in a coroutine, after the transition has
                    // started.
                    scope.launch(
                        block = androidx.compose.material3.`SearchBarDefaults$InputField$24$1`(preferences, darkMode, null, 5)
                    )
                }
                return kotlin.Unit
            }
            23 -> {
                val tab = first as com.torrivex.app.ui.browser.music.MusicTab
                val pref = second as com.torrivex.app.preferences.AudioPreferences
                val state = third as androidx.compose.runtime.State<Set<String>>
                val value = arg as Boolean
                // Works on a mutable copy of the stored set of tab names, so nothing changes until
                // set is called.
                val newSet = state.`value`.toMutableSet()
                if (!value) {
                    // Disabling removes the tab only while more than one tab is enabled, so the
                    // last tab stays. Example: {Songs, Albums} minus Albums gives {Songs}, but
                    // unticking Songs then changes nothing and writes nothing.
                    if (newSet.size > 1) {
                        newSet.remove(tab.name)
                        pref.enabledMusicTabs.set(newSet)
                    }
                } else {
                    // Enabling always writes. Adding a name already in the set leaves it
                    // unchanged, but set is still called.
                    newSet.add(tab.name)
                    pref.enabledMusicTabs.set(newSet)
                }
                return kotlin.Unit
            }
            24 -> {
                val pref = first as com.torrivex.app.preferences.AudioPreferences
                val context = second as android.content.Context
                val launcher = third as androidx.activity.compose.ManagedActivityResultLauncher<String, *>
                val enabled = arg as Boolean
                // The preference is stored before any permission check, so it stays on even if the
                // permission is later denied.
                pref.audioBackgroundPlayback.set(enabled)
                // Since API 33, posting notifications needs the runtime POST_NOTIFICATIONS
                // permission. On older versions no request is made.
                if (enabled && android.os.Build.VERSION.SDK_INT >= 33) {
                    // A result other than 0 (PERMISSION_GRANTED) means the permission is missing,
                    // so the launcher asks for it.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                        launcher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                }
                return kotlin.Unit
            }
            25 -> {
                val state = second as androidx.compose.runtime.MutableState<List<*>>
                val reorderState = first as sh.calvin.reorderable.ReorderableLazyGridState
                val editState = third as androidx.compose.runtime.MutableState<*>
                val content = arg as androidx.compose.foundation.lazy.grid.LazyGridScope
                // The grid is built in a fixed order: a leading item, then either an empty
                // placeholder or the reorderable items, then three trailing items. Each fixed item
                // has a null key.
                content.item(null, com.torrivex.app.ui.preferences.`CodecInspector$$ExternalSyntheticLambda0`(9), null, com.torrivex.app.ui.preferences.`lambda$2061392845`)
                // The placeholder and the real items exclude each other: an empty list shows only
                // the placeholder item.
                if (state.value.isEmpty()) {
                    content.item(null, com.torrivex.app.ui.preferences.`CodecInspector$$ExternalSyntheticLambda0`(10), null, com.torrivex.app.ui.preferences.`lambda$1047538002`)
                } else {
                    val size = state.value.size
                    // The key, span and item providers all read the same list state, so keys stay
                    // in step with the items during reordering.
                    val key = com.torrivex.app.ui.preferences.CustomButtonScreenLambda5(state, 18) as (Int) -> Any
                    val span = com.torrivex.app.ui.preferences.`ModelSearchDialogKt$$ExternalSyntheticLambda2`(state, 9)
                    val itemContent = com.torrivex.app.ui.utils.`NavigationPagerKt$$ExternalSyntheticLambda2`(4, reorderState, state)
                    content.items(
                        size,
                        key,
                        span,
                        itemContent = androidx.compose.runtime.internal.ComposableLambdaImpl(-1603005342, true, itemContent)
                    )
                }
                content.item(null, com.torrivex.app.ui.preferences.`CodecInspector$$ExternalSyntheticLambda0`(11), null, com.torrivex.app.ui.preferences.`lambda$1731286774`)
                val editorSpan = com.torrivex.app.ui.preferences.`CodecInspector$$ExternalSyntheticLambda0`(12)
                // The editor item gets both the list state and the edit state, so it can act on
                // the current layout.
                val editorContent = com.torrivex.app.ui.preferences.`ControlLayoutEditorScreen$$ExternalSyntheticLambda4`(state, editState, 1)
                content.item(null, editorSpan, null, androidx.compose.runtime.internal.ComposableLambdaImpl(-1850482603, true, editorContent))
                content.item(null, com.torrivex.app.ui.preferences.`CodecInspector$$ExternalSyntheticLambda0`(13), null, com.torrivex.app.ui.preferences.`_lambda$_1137284684`)
                return kotlin.Unit
            }
            26 -> {
                val preferences = first as com.torrivex.app.preferences.DecoderPreferences
                val state = second as androidx.compose.runtime.State<Boolean>
                val dialogState = third as androidx.compose.runtime.MutableState<Boolean>
                val enabled = arg as Boolean
                preferences.enableAnime4K.set(enabled)
                // Turning the feature on while the captured condition is false also turns gpuNext
                // off. Turning it off never changes gpuNext.
                if (enabled && !state.value) {
                    preferences.gpuNext.set(false)
                }
                // The dialog opens every time the feature is enabled, whether or not gpuNext was
                // changed.
                if (enabled) {
                    dialogState.value = true
                }
                return kotlin.Unit
            }
            27 -> {
                val preferences = first as com.torrivex.app.preferences.PlayerPreferences
                val state = second as androidx.compose.runtime.State<Boolean>
                val dialogState = third as androidx.compose.runtime.MutableState<Boolean>
                val enabled = arg as Boolean
                // The preference becomes true only when enabling while the captured condition
                // holds. Enabling without it stores false and opens the dialog.
                if (!enabled) {
                    preferences.enableVideoMiniPlayer.set(false)
                } else {
                    if (state.value) {
                        preferences.enableVideoMiniPlayer.set(true)
                    } else {
                        preferences.enableVideoMiniPlayer.set(false)
                        dialogState.value = true
                    }
                }
                return kotlin.Unit
            }
            28 -> {
                val list = first as List<*>
                val preference = third as com.torrivex.app.preferences.preference.Preference<*>
                val state = second as androidx.compose.runtime.MutableState<*>
                val content = arg as androidx.compose.foundation.lazy.LazyListScope
                // The header and results items are added only for a non-empty list. The groups and
                // footer items are always added, so an empty search still shows them.
                if (list.isNotEmpty()) {
                    val header = com.torrivex.app.`MainActivity$$ExternalSyntheticLambda13`(23, preference)
                    content.item(content = androidx.compose.runtime.internal.ComposableLambdaImpl(1925437053, true, header))
                    val results = com.torrivex.app.ui.preferences.SettingsSearchLambda17(list, state, 0)
                    content.item(content = androidx.compose.runtime.internal.ComposableLambdaImpl(-513481434, true, results))
                }
                val groups = com.torrivex.app.ui.preferences.`AboutScreen$$ExternalSyntheticLambda11`(list, 6)
                content.item(content = androidx.compose.runtime.internal.ComposableLambdaImpl(1029842744, true, groups))
                val footer = com.torrivex.app.ui.editor.`MpvHelpScreen$$ExternalSyntheticLambda19`(state, 24)
                content.item(content = androidx.compose.runtime.internal.ComposableLambdaImpl(1320994081, true, footer))
                return kotlin.Unit
            }
        }
        // Reached by every classId without a branch above. first must be the secure-folder model,
        // second a context, third the toast text and arg the entered PIN.
        val model = first as com.torrivex.app.ui.securefolder.SecureFolderViewModel
        val context = second as android.content.Context
        val message = third as String
        val pin = arg as String
        val gateError = model._gateError
        // Any length other than exactly 4 characters, including an empty string, only sets the
        // error text and saves nothing.
        if (pin.length != 4) {
            gateError.value = model.application.getString(com.torrivex.app.R.string.secure_folder_error_pin_min_digits)
        } else {
            // On a valid length, the PIN is saved, the error is cleared and the gate moves to the
            // ENTER_PIN step, in that order.
            model.preferences.setPin(pin)
            gateError.value = null
            model._gateStep.value = com.torrivex.app.ui.securefolder.SecureFolderViewModel.GateStep.ENTER_PIN
            // Duration 0 is Toast.LENGTH_SHORT. The message shown is the captured string, not one
            // built from the PIN.
            android.widget.Toast.makeText(context, message, 0).show()
        }
        return kotlin.Unit
    }
}
