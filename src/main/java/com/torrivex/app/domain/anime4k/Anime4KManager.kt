package com.torrivex.app.domain.anime4k

import android.content.Context
import com.torrivex.app.R
import java.io.File

/**
 * Anime4K upscaling presets: which mode and quality the user picked and the optional line
 * darken / thin / deblur passes. The shader chain itself is built by the player.
 */
class Anime4KManager(val context: Context) {
    /** The Anime4K presets; OFF clears the shaders. */
    enum class Mode { OFF, A, B, C, A_PLUS, B_PLUS, C_PLUS }

    /** Shader size (S, M or L variants), shown by [titleRes]. */
    enum class Quality(val titleRes: Int, val suffix: String) {
        FAST(R.string.pref_sensitivity_low, "S"),
        BALANCED(R.string.pref_sensitivity_medium, "M"),
        HIGH(R.string.pref_sensitivity_high, "L"),
    }

    var enableDarken = false
    var enableThin = false
    var enableDeblur = false

    /**
     * The shader files of [mode]'s chain at [quality] (Anime4K's own mode definitions, the darken, thin and deblur
     * passes last), copied out of the app's assets (anime4k/) on first use; null when one is not shipped.
     */
    fun shaderFiles(mode: Mode, quality: Quality): List<File>? {
        val q = quality.suffix
        val down = listOf("AutoDownscalePre_x2", "AutoDownscalePre_x4")
        val chain = when (mode) {
            Mode.OFF -> emptyList()
            Mode.A -> listOf("Clamp_Highlights", "Restore_CNN_$q", "Upscale_CNN_x2_$q") + down + "Upscale_CNN_x2_S"
            Mode.B -> listOf("Clamp_Highlights", "Restore_CNN_Soft_$q", "Upscale_CNN_x2_$q") + down + "Upscale_CNN_x2_S"
            Mode.C -> listOf("Clamp_Highlights", "Upscale_Denoise_CNN_x2_$q") + down + "Upscale_CNN_x2_S"
            Mode.A_PLUS -> listOf("Clamp_Highlights", "Restore_CNN_$q", "Upscale_CNN_x2_$q", "Restore_CNN_S") + down + "Upscale_CNN_x2_S"
            Mode.B_PLUS -> listOf("Clamp_Highlights", "Restore_CNN_Soft_$q", "Upscale_CNN_x2_$q") + down + listOf("Restore_CNN_Soft_S", "Upscale_CNN_x2_S")
            Mode.C_PLUS -> listOf("Clamp_Highlights", "Upscale_Denoise_CNN_x2_$q") + down + listOf("Restore_CNN_S", "Upscale_CNN_x2_S")
        } + listOfNotNull("Darken_HQ".takeIf { enableDarken }, "Thin_HQ".takeIf { enableThin }, "Deblur_DoG".takeIf { enableDeblur })
        val dir = File(context.filesDir, "anime4k").apply { mkdirs() }
        return chain.map { name ->
            File(dir, "Anime4K_$name.glsl").also { file ->
                if (!file.exists()) runCatching { context.assets.open("anime4k/${file.name}").use { input -> file.outputStream().use { input.copyTo(it) } } }.getOrElse { return null }
            }
        }
    }

    companion object {
        /** A shader offset such as "-1.0" as a variable-name part: "m1"; "0.0" gives "0", "1.0" gives "1". */
        @JvmStatic
        fun mapCoord(value: String): String {
            val n = value.trim().toDouble().toInt()
            return if (n < 0) "m${-n}" else n.toString()
        }
    }
}
