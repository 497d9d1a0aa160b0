/*
 * Builds the click handlers for player control menu entries. Each factory takes the view model and
 * a dismiss callback and returns a lambda that, when run, changes the model's state flows,
 * preferences or mpv video filters. The transform, flip and ambient handlers dismiss first, while
 * the lyrics and media-scopes handlers dismiss after their work. Flip and ambient changes report
 * back through playerUpdate as a ShowText message.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.R
import com.torrivex.app.domain.lyrics.Lyrics
import com.torrivex.app.preferences.MpvConfigControlledFeatures
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.ui.player.AmbientStyle
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerUpdates
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.TransformState
import com.torrivex.app.utils.media.LyricsUtils
import kotlinx.coroutines.flow.update

/**
 * Only zoom goes back to 0 and pan to (0, 0); mirroring and vertical flip are not touched.
 */
internal fun clearVideoTransformAction(model: PlayerViewModel, onDismiss: () -> Unit): () -> Unit = {
    onDismiss()
    model.setVideoZoom(0f)
    model.setVideoPan(0f, 0f)
}

/**
 * The old flip value is captured before the update, so the mpv command and the on/off message both
 * follow the previous state; mirroring is copied over unchanged.
 */
internal fun verticalFlipAction(model: PlayerViewModel, onDismiss: () -> Unit): () -> Unit = {
    onDismiss()
    val transformState = model._transformState
    val wasFlipped = transformState.value.isVerticalFlipped
    val flipped = !wasFlipped
    transformState.update { TransformState(it.isMirrored, flipped) }
    // The flip is applied as a labelled mpv video filter so it can be removed again by label
    if (!wasFlipped) {
        PlaybackSession.command("vf", "add", "@mpvrx_vflip:vflip")
    } else {
        PlaybackSession.command("vf", "remove", "@mpvrx_vflip")
    }
    model.playerUpdate.value = PlayerUpdates.ShowText(
        model.appContext.getString(
            if (!wasFlipped) R.string.player_vertical_flip_on else R.string.player_vertical_flip_off
        )
    )
}

/**
 * When the mpv config owns ambient, the handler only dismisses, with no toggle, no saved
 * preference and no message.
 */
internal fun ambientToggleAction(model: PlayerViewModel, onDismiss: () -> Unit): () -> Unit = {
    onDismiss()
    val playerUpdate = model.playerUpdate
    val isAmbientEnabled = model._isAmbientEnabled
    // Ambient is left alone while the mpv config controls it
    if (!MpvConfigOverridePolicy.ownsAny(MpvConfigControlledFeatures.AMBIENT)) {
        isAmbientEnabled.value = !isAmbientEnabled.value
        // The toggled value is written straight to the player preferences after the state flow
        // changes.
        model.playerPreferences.isAmbientEnabled.set(isAmbientEnabled.value)
        if (isAmbientEnabled.value) {
            // Only the Glow style gets an update scheduled here, with a 0 ms delay; other styles
            // are not rescheduled by this handler.
            if (model._ambientStyle.value == AmbientStyle.Glow) {
                model.scheduleAmbientUpdate(0L)
            }
            playerUpdate.value = PlayerUpdates.ShowText(model.appContext.getString(R.string.player_ambience_on))
        } else {
            // Turning ambient off removes the shader as well as clearing the flag.
            model.disableAmbientShader()
            playerUpdate.value = PlayerUpdates.ShowText(model.appContext.getString(R.string.player_ambience_off))
        }
    }
}

/**
 * Auto-translate is switched off and any running translation job is cancelled first. The original
 * falls back to the current lyrics when no original was stored.
 */
internal fun showOriginalLyricsAction(model: PlayerViewModel, onDismiss: () -> Unit): () -> Unit = {
    val lyricsUiState = model.lyricsUiState
    model.audioPreferences.lyricsAutoTranslate.set(false)
    model.lyricsTranslateJob?.cancel()
    val state = lyricsUiState.value
    val original: Lyrics? = state.originalLyrics ?: state.lyrics
    if (original != null) {
        // The active line is recomputed for the original lines, for example a position of 12.5 s
        // is passed as 12500 ms along with the sync offset. Clearing originalLyrics marks that no
        // translation is held. If both lyric fields are null, the state is left as it was.
        lyricsUiState.value = state.copy(
            isTranslating = false,
            isTranslationActive = false,
            lyrics = original,
            activeLineIndex = LyricsUtils.getActiveLineIndex(
                original.synced,
                (model.precisePosition.value * 1000f).toLong(),
                state.syncOffsetMs
            ),
            originalLyrics = null
        )
    }
    onDismiss()
}

internal fun mediaScopesToggleAction(model: PlayerViewModel, onDismiss: () -> Unit): () -> Unit = {
    model.toggleMediaScopesExpanded()
    onDismiss()
}
