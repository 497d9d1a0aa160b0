// Compat for an R8 name: media3 1.11's AudioFocusManager.PlayerControl is ExoPlayerImplInternal,
// whose message handler R8 reads directly (`playerControl.handler.handler`). This hands that read
// on to the player's own handler; only media3's focus listener takes this path.
@file:JvmName("TorrivexAudioFocusManagerCompat")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package androidx.media3.common.audio

import androidx.media3.common.util.SystemHandlerWrapper
import androidx.media3.exoplayer.ExoPlayerImplInternal

val AudioFocusManager.PlayerControl.handler: SystemHandlerWrapper
    get() = (this as ExoPlayerImplInternal).handler as SystemHandlerWrapper
