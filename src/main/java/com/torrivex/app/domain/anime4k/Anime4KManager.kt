package com.torrivex.app.domain.anime4k

import android.content.Context
import com.torrivex.app.R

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

    companion object {
        /** A shader offset such as "-1.0" as a variable-name part: "m1"; "0.0" gives "0", "1.0" gives "1". */
        @JvmStatic
        fun mapCoord(value: String): String {
            val n = value.trim().toDouble().toInt()
            return if (n < 0) "m${-n}" else n.toString()
        }
    }
}
