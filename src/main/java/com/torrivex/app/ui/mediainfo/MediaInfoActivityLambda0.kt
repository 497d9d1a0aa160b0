/*
 * Builds the Compose content for the media info activity, choosing one of two bodies by classId.
 * With classId 0 it reads the dark-mode preference, sets edge-to-edge system bars to match it, and
 * wraps the screen in MpvrxTheme, whose content is MediaInfoActivityLambda10 with classId 0. That
 * lambda in turn shows the MediaInfoScreen. Any other classId draws the activity's LoadingContent
 * instead.
 */
package com.torrivex.app.ui.mediainfo

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.r8.ImageKt.isSystemInDarkTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.torrivex.app.MainActivityLambda7
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.MpvrxTheme
import kotlin.jdk7.collectAsState
import kotlin.jvm.functions.Function2

class MediaInfoActivityLambda0 : Function2<Any?, Any?, Any?> {
    private val activity: MediaInfoActivity
    /**
     * Chooses the branch in invoke. The value 0 gives the themed screen, and any other value gives
     * LoadingContent.
     */
    private val classId: Int

    /**
     * The single-argument form always produces the themed, edge-to-edge screen body.
     */
    constructor(activity: MediaInfoActivity) {
        this.activity = activity
        this.classId = 0
    }

    // Selects the loading-content variant; the value itself is not used.
    constructor(activity: MediaInfoActivity, @Suppress("UNUSED_PARAMETER") variant: Int) {
        this.activity = activity
        this.classId = 1
    }

    /**
     * The first argument must be a GapComposer and the second an Int of change flags. Any other
     * types throw ClassCastException before either branch runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        when (classId) {
            0 -> {
                val intValue = changed
                // The body runs only when shouldExecute agrees, based on bit 0 of the flags and on
                // whether the low two bits equal 2. Otherwise skipToGroupEnd keeps this group's
                // previous output.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val state = collectAsState(activity.appearancePreferences.darkMode, composer)
                    val systemInDarkTheme = isSystemInDarkTheme(composer)
                    // The screen is dark when the preference is Dark, or when it is System and the
                    // device is in dark theme. For example, System on a dark device gives 1, and
                    // Light always gives 0.
                    val darkFlag = if (state.value == DarkMode.Dark || (state.value == DarkMode.System && systemInDarkTheme)) {
                        1
                    } else {
                        0
                    }
                    val argb = Color.White.toArgb()
                    val argb2 = Color.Transparent.toArgb()
                    val isDark = darkFlag != 0
                    val changedDark = composer.changed(isDark)
                    var remembered = composer.rememberedValue()
                    // The detector is rebuilt only when isDark changes or nothing is remembered
                    // yet. That way SystemBarStyle gets the same instance on recompositions where
                    // the mode is unchanged.
                    if (changedDark || remembered == Composer.Empty) {
                        remembered = MainActivityLambda7(isDark, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val detectDarkMode = remembered as (Resources) -> Boolean
                    // This runs on every composition where the body executes, so the bar style
                    // follows preference changes.
                    this@MediaInfoActivityLambda0.activity.enableEdgeToEdge(
                        SystemBarStyle.auto(argb, argb2, detectDarkMode)
                    )
                    MpvrxTheme(
                        null,
                        rememberComposableLambda(
                            226541628,
                            MediaInfoActivityLambda10(this@MediaInfoActivityLambda0.activity, isDark, 0),
                            composer
                        ),
                        composer,
                        48,
                        1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The loading branch has no skip check. It always calls LoadingContent with the
                // flag 1.
                activity.LoadingContent(Updater.updateChangedFlags(1), composer)
                return Unit
            }
        }
    }
}
