/*
 * Bridges callers that pass a composer and change flags to the player's composables. Each member
 * of PlayerPanelsKt either wraps its call in invokeComposable, which hands the composable body the
 * caller's composer and changed value, or forwards every argument, composer and flags included, to
 * the same-named package-level function. ReactiveIconButton and ReactiveSurfaceButton are the two
 * buttons defined here. Their content arrives as an untyped value and is run again through
 * invokeComposable, with the current composer and a changed value of 0. formatSec turns whole
 * seconds into time text through mpv's Utils.prettyTime, after narrowing the Long to Int.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.VideoAspect

/** The player panels' composables in the compiled form their callers use. */
object PlayerPanelsKt {
    /** [ReactiveIconButton] with its [content] held as a compiled composable lambda. */
    @JvmStatic
    fun ReactiveIconButton(onClick: () -> Unit, modifier: Modifier?, onLongClick: (() -> Unit)?, enabled: Boolean, content: Any?, composer: Composer, changed: Int, default: Int) =
        invokeComposable(composer, changed, @Composable {
            // Bit 3 of the defaults mask: enabled was left out (true).
            ReactiveIconButton(onClick, modifier ?: Modifier, onLongClick, enabled || default and 8 != 0) { invokeComposable(currentComposer, 0, content) }
        })

    /**
     * [ReactiveSurfaceButton] in the compiled form the audio screen's button row calls; [shadowElevation] in dp. The flag
     * after it is not read: the caller in the build passes false, and no caller says more of it.
     */
    @JvmStatic
    fun ReactiveSurfaceButton_rT3HnGc(onClick: () -> Unit, modifier: Modifier, shape: Shape, color: Color, shadowElevation: Float, flag: Boolean, content: Any?, composer: Composer, changed: Int) =
        invokeComposable(composer, changed, @Composable {
            // The Float elevation is read as dp, so 6f becomes 6.dp. The content is stored as Any?
            // and only run inside this body, so it joins the composition under the current
            // composer rather than the caller's.
            ReactiveSurfaceButton(onClick, modifier, shape, color, shadowElevation.dp) { invokeComposable(currentComposer, 0, content) }
        })

    /** The audio screen's seek back and seek forward icons. */
    @JvmField
    val `lambda$314730759`: (Composer, Int) -> Unit = { composer, changed ->
        invokeComposable(composer, changed, @Composable { Icon(Icons.Filled.FastRewind, null) })
    }

    /**
     * Like the rewind lambda above, it passes the caller's composer and changed value straight to
     * invokeComposable. The icon's content description is null, so accessibility services treat it
     * as decorative, and any label has to come from the button that holds it.
     */
    @JvmField
    val `lambda$1027928678`: (Composer, Int) -> Unit = { composer, changed ->
        invokeComposable(composer, changed, @Composable { Icon(Icons.Filled.FastForward, null) })
    }

    /** Seconds as the player's time text ("1:05", "1:02:05"). */
    @JvmStatic
    fun formatSec(seconds: Long): String = `is`.xyz.mpv.Utils.prettyTime(seconds.toInt())

    /** [com.torrivex.app.ui.player.controls.RenderPlayerButton_S1kTVRY], for the rows that call it here. */
    @JvmStatic
    fun RenderPlayerButton_S1kTVRY(
        button: PlayerButton, chapters: List<*>, currentChapter: Int?, isPortrait: Boolean, isSpeedNonOne: Boolean,
        currentZoom: Float, aspect: VideoAspect, mediaTitle: String?, hideBackground: Boolean, decoder: Decoder,
        playbackSpeed: Float, onBackPress: Function0<*>, onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>,
        viewModel: PlayerViewModel, activity: PlayerActivity, buttonSize: Float, showLabel: Boolean,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = com.torrivex.app.ui.player.controls.RenderPlayerButton_S1kTVRY(
        button, chapters, currentChapter, isPortrait, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground, decoder,
        playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, buttonSize, showLabel, composer, changed, changed1, default,
    )

    /**
     * The call is fully qualified because an unqualified name inside this object resolves to this
     * member first, which would make it call itself. The same holds for every forwarder below. No
     * argument is checked or changed on the way through.
     */
    @JvmStatic
    fun BottomPlayerControlsPortrait(
        buttons: List<*>, showQualityButton: Boolean, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean,
        currentZoom: Float, aspect: VideoAspect, mediaTitle: String, hideBackground: Boolean, decoder: Decoder,
        playbackSpeed: Float, onBackPress: Function0<*>, onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>,
        viewModel: PlayerViewModel, activity: PlayerActivity, composer: Composer, changed: Int,
    ) = com.torrivex.app.ui.player.controls.BottomPlayerControlsPortrait(
        buttons, showQualityButton, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground,
        decoder, playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
    )

    /**
     * Takes the same parameters as the portrait bottom row, showQualityButton included, and passes
     * them through unchanged.
     */
    @JvmStatic
    fun BottomRightPlayerControlsLandscape(
        buttons: List<*>, showQualityButton: Boolean, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean,
        currentZoom: Float, aspect: VideoAspect, mediaTitle: String, hideBackground: Boolean, decoder: Decoder,
        playbackSpeed: Float, onBackPress: Function0<*>, onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>,
        viewModel: PlayerViewModel, activity: PlayerActivity, composer: Composer, changed: Int,
    ) = com.torrivex.app.ui.player.controls.BottomRightPlayerControlsLandscape(
        buttons, showQualityButton, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground,
        decoder, playbackSpeed, onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
    )

    /**
     * realtimeLanguage, realtimeStatus, translationStatus and translatingTrackName may be null.
     * They reach the implementation as they are, with no default put in their place.
     */
    @JvmStatic
    fun TopPlayerControlsPortrait(
        title: String, hideBackground: Boolean, onBackClick: Function0<*>, onOpenSheet: Function1<*, *>, viewModel: PlayerViewModel,
        isTranslating: Boolean, isRealtime: Boolean, realtimeLanguage: String?, realtimeStatus: String?, translationStatus: String?,
        translatingTrackName: String?, composer: Composer, changed: Int,
    ) = com.torrivex.app.ui.player.controls.TopPlayerControlsPortrait(
        title, hideBackground, onBackClick, onOpenSheet, viewModel, isTranslating, isRealtime, realtimeLanguage, realtimeStatus,
        translationStatus, translatingTrackName, composer, changed,
    )

    /**
     * Has the same parameter list as the portrait top row. Only the target function differs.
     */
    @JvmStatic
    fun TopLeftPlayerControlsLandscape(
        title: String, hideBackground: Boolean, onBackClick: Function0<*>, onOpenSheet: Function1<*, *>, viewModel: PlayerViewModel,
        isTranslating: Boolean, isRealtime: Boolean, realtimeLanguage: String?, realtimeStatus: String?, translationStatus: String?,
        translatingTrackName: String?, composer: Composer, changed: Int,
    ) = com.torrivex.app.ui.player.controls.TopLeftPlayerControlsLandscape(
        title, hideBackground, onBackClick, onOpenSheet, viewModel, isTranslating, isRealtime, realtimeLanguage, realtimeStatus,
        translationStatus, translatingTrackName, composer, changed,
    )

    /**
     * Unlike the two bottom-row forwarders, it takes no showQualityButton.
     */
    @JvmStatic
    fun TopRightPlayerControlsLandscape(
        buttons: List<*>, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean, currentZoom: Float, aspect: VideoAspect,
        mediaTitle: String, hideBackground: Boolean, decoder: Decoder, playbackSpeed: Float, onBackPress: Function0<*>,
        onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>, viewModel: PlayerViewModel, activity: PlayerActivity,
        composer: Composer, changed: Int,
    ) = com.torrivex.app.ui.player.controls.TopRightPlayerControlsLandscape(
        buttons, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground, decoder, playbackSpeed,
        onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
    )

    /**
     * Has the same parameter shape as the top-right landscape forwarder.
     */
    @JvmStatic
    fun BottomLeftPlayerControlsLandscape(
        buttons: List<*>, chapters: List<*>, currentChapter: Int?, isSpeedNonOne: Boolean, currentZoom: Float, aspect: VideoAspect,
        mediaTitle: String, hideBackground: Boolean, decoder: Decoder, playbackSpeed: Float, onBackPress: Function0<*>,
        onOpenSheet: Function1<*, *>, onOpenPanel: Function1<*, *>, viewModel: PlayerViewModel, activity: PlayerActivity,
        composer: Composer, changed: Int,
    ) = com.torrivex.app.ui.player.controls.BottomLeftPlayerControlsLandscape(
        buttons, chapters, currentChapter, isSpeedNonOne, currentZoom, aspect, mediaTitle, hideBackground, decoder, playbackSpeed,
        onBackPress, onOpenSheet, onOpenPanel, viewModel, activity, composer, changed,
    )
}

/** A round icon button that also answers a long press ([onLongClick]) while [enabled]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReactiveIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, onLongClick: (() -> Unit)? = null, enabled: Boolean = true, content: @Composable () -> Unit) {
    // minimumInteractiveComponentSize comes first, so the touch area is at least Material's
    // minimum even for a small icon. clip comes before combinedClickable, so the press indication
    // is bounded by the circle. When enabled is false, neither a tap nor a long press fires. With
    // onLongClick null, a long press does nothing.
    Box(
        modifier.minimumInteractiveComponentSize().clip(CircleShape).combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** A filled round button of [color] with a shadow, drawing [content] in the centre. */
@Composable
fun ReactiveSurfaceButton(onClick: () -> Unit, modifier: Modifier, shape: Shape, color: Color, shadowElevation: Dp, content: @Composable () -> Unit) {
    // Surface handles the click itself and draws the shadow at shadowElevation. It takes its
    // content colour from the given color through Material's default contentColorFor.
    Surface(onClick = onClick, modifier = modifier, shape = shape, color = color, shadowElevation = shadowElevation) {
        // The inner Box centres the content inside the shape, whatever size the modifier gives the
        // surface.
        Box(contentAlignment = Alignment.Center) { content() }
    }
}
