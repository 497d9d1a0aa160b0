package com.torrivex.app.ui.player

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.ui.player.anime4k.applyAnime4KShaderChain
import com.torrivex.app.ui.player.anime4k.clearAnime4KShaders
import com.torrivex.app.ui.player.anime4k.selectRuntimeStableAnime4K
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs [mode]'s Anime4K shader chain off the main thread, in source form the body of the excluded merged
 * lambda AboutScreenContentLambda 21: OFF (or a mode the runtime selection turns OFF) clears the shaders, else
 * the darken, thin and deblur passes of the settings go with the chain; HDR output and ambient follow.
 */
fun PlayerViewModel.selectAnime4KMode(mode: Anime4KManager.Mode) {
    viewModelScope.launch(Dispatchers.Default) {
        try {
            // applied stays true when shaders are cleared, so turning the mode off still reapplies HDR output and restarts ambient.
            var applied = true
            if (mode === Anime4KManager.Mode.OFF) {
                clearAnime4KShaders()
            } else {
                val stableShader = selectRuntimeStableAnime4K(mode, decoderPreferences.anime4kQuality.get(), appContext, decoderPreferences.anime4kIn4k.get())
                if (stableShader.mode === Anime4KManager.Mode.OFF) {
                    clearAnime4KShaders()
                } else {
                    anime4kManager.enableDarken = decoderPreferences.anime4kDarken.get()
                    anime4kManager.enableThin = decoderPreferences.anime4kThin.get()
                    anime4kManager.enableDeblur = decoderPreferences.anime4kDeblur.get()
                    applied = applyAnime4KShaderChain(anime4kManager, stableShader.mode, stableShader.quality)
                    if (applied) {
                        // The OpenGL options are only set when the GPU API is not vulkan; vd-lavc-dr whenever a chain was applied.
                        if (PlaybackSession.getPropertyString("gpu-api") != "vulkan") {
                            PlaybackSession.setOptionString("opengl-pbo", "yes")
                            PlaybackSession.setOptionString("opengl-early-flush", "no")
                        }
                        PlaybackSession.setOptionString("vd-lavc-dr", "yes")
                    }
                }
            }
            if (applied) {
                applyHdrScreenOutput(_hdrScreenMode.value)
                restartAmbientIfActive()
            }
        } catch (e: Throwable) {
            Log.e("PlayerViewModel", "Failed to apply Anime4K mode ${mode.name}", e)
        }
    }
}
