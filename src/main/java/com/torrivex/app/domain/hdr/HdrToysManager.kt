package com.torrivex.app.domain.hdr

import android.content.Context
import com.torrivex.app.ui.player.PlaybackSessionShaderRuntime

/** HDR tone-mapping shader presets; shares the player's shader runtime with Anime4K. */
class HdrToysManager(val context: Context, val shaderRuntime: PlaybackSessionShaderRuntime)
