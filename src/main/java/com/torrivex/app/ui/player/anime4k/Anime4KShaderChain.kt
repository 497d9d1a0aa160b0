package com.torrivex.app.ui.player.anime4k

import android.content.Context
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.ui.player.PlaybackSession

/** The Anime4K mode and shader quality the player runs (OFF clears the shaders). */
data class RuntimeStableAnime4K(val mode: Anime4KManager.Mode, val quality: Anime4KManager.Quality)

/** The picked [mode] at [quality], as the player runs it. */
fun selectRuntimeStableAnime4K(mode: Anime4KManager.Mode, quality: Anime4KManager.Quality, context: Context, in4k: Boolean) =
    RuntimeStableAnime4K(mode, quality)

/** Takes every shader off the core; the ambient glow is put back by its restart. */
fun clearAnime4KShaders() = PlaybackSession.command("change-list", "glsl-shaders", "clr", "")

/** Sets the core's shaders to [manager]'s chain for [mode] at [quality]; false when a shader of it cannot be had. */
fun applyAnime4KShaderChain(manager: Anime4KManager, mode: Anime4KManager.Mode, quality: Anime4KManager.Quality): Boolean {
    val files = manager.shaderFiles(mode, quality) ?: return false
    PlaybackSession.setPropertyString("glsl-shaders", files.joinToString(":") { it.path })
    return true
}
