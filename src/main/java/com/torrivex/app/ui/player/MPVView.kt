package com.torrivex.app.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.torrivex.app.SurfaceCallback
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.preferences.MpvConfigControlledFeatures
import com.torrivex.app.preferences.MpvConfigOverridePolicy

/**
 * The video surface of the player screen. Its surface is bound to the one player core through
 * PlaybackSession (SurfaceCallback); the core itself is created on the first bound surface.
 */
class MPVView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SurfaceView(context, attrs) {
    /** The surface exists and is bound to the core. */
    @Volatile
    var isSurfaceReady = false
        private set

    /** The player is finishing: no options or observers are set up any more. */
    @Volatile
    var isExiting = false

    init {
        holder.addCallback(SurfaceCallback(this, 0))
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                isSurfaceReady = PlaybackSession.state.value.surfaceAttached
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                isSurfaceReady = false
            }
        })
    }

    /** Width over height of the video as shown (its override first), or null before a video is loaded. */
    val videoOutAspect: Double?
        get() = PlaybackSession.getPropertyDouble("video-aspect-override")?.takeIf { it > 0 }
            ?: PlaybackSession.getPropertyDouble("video-params/aspect")?.takeIf { it > 0 }

    /** Options the core needs before it starts. */
    fun initOptions() {
        if (isExiting) return
        PlaybackSession.setOptionString("vo", "gpu")
        PlaybackSession.setOptionString("gpu-context", "android")
    }

    /** Settings applied once the core runs. */
    fun postInitOptions() {
        if (isExiting) return
        PlaybackSession.setPropertyString("hr-seek", "yes")
    }

    /** The properties the player screen follows. */
    fun observeProperties() {
        for (name in listOf("pause", "seeking", "paused-for-cache")) PlaybackSession.propBoolean[name]
        for (name in listOf("time-pos", "duration", "playtime-remaining")) PlaybackSession.propInt[name]
        for (name in listOf("speed", "volume-max")) PlaybackSession.propDouble[name]
        for (name in listOf("media-title", "video-crop")) PlaybackSession.propString[name]
        for (name in listOf("track-list", "chapter-list")) PlaybackSession.propNode[name]
    }
    /** Keeps the OSD clear of the system bars and cutouts: its margins are the larger inset on each axis. */
    fun applyOsdSafeAreaMargins(insets: androidx.core.view.WindowInsetsCompat?) { val bars = insets?.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars() or androidx.core.view.WindowInsetsCompat.Type.displayCutout()) ?: androidx.core.graphics.Insets.NONE; PlaybackSession.setPropertyInt("osd-margin-x", maxOf(bars.left, bars.right)); PlaybackSession.setPropertyInt("osd-margin-y", maxOf(bars.top, bars.bottom)) }
    /**
     * A newly loaded file gets the Anime4K mode the decoder settings turn on (the model's selectAnime4KMode; left alone where
     * the mpv config owns the shaders), else the shader chain the core holds set again, so its renderer takes it up.
     */
    fun applyAnime4KShaders() {
        if (isExiting) return
        val model = (context as? PlayerActivity)?.viewModel
        val prefs = model?.decoderPreferences
        if (prefs != null && prefs.enableAnime4K.get() && !MpvConfigOverridePolicy.ownsAny(MpvConfigControlledFeatures.ANIME4K)) {
            model.selectAnime4KMode(Anime4KManager.Mode.entries.firstOrNull { it.name == prefs.anime4kMode.get() } ?: Anime4KManager.Mode.OFF)
        } else {
            PlaybackSession.getPropertyString("glsl-shaders")?.let { PlaybackSession.setPropertyString("glsl-shaders", it) }
        }
    }
}
