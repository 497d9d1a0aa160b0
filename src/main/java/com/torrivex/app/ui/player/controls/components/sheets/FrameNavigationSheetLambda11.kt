/*
 * Animated-visibility content that draws a pill-shaped surface in the theme's inverse colors. It
 * fills the surface with frame-step content built from the frame index, frame count, label and
 * pending-step state. When the composer reports that nothing needs to run, the whole group is
 * skipped.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`

import com.torrivex.app.ui.player.controls.components.sheets.FrameStepPillContent as ThemeExternalLambda1

class FrameNavigationSheetLambda11(
    val frameIndex: Int,
    val frameCount: Int,
    val label: String,
    val pendingFrameSteps: MutableIntState
) : (AnimatedVisibilityScope, GapComposer, Int) -> Unit {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: GapComposer,
        changed: Int,
    ) {
        // The body runs unless the composer says to skip; on a skip, skipToGroupEnd keeps the
        // earlier output.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The theme local is read through composer.consume once for each themed value: the
            // shape, the background and the content color.
            val local = MaterialThemeKt._localMaterialTheme
            // Material3 Surface with the extraLarge shape, inverseSurface at 0.9 alpha as its
            // color, inverseOnSurface as its content color and 6 dp tonal elevation. The pill
            // content is wrapped with rememberComposableLambda so the composer keeps the same
            // lambda across recompositions.
            SurfaceKt.Surface_T9BRK9s(
                null,
                (composer.consume(local) as `MaterialTheme$Values`).shapes.extraLarge,
                Color.`copy_wmQWz5c$default`(
                    0.9f,
                    (composer.consume(local) as `MaterialTheme$Values`).colorScheme.inverseSurface,
                ),
                (composer.consume(local) as `MaterialTheme$Values`).colorScheme.inverseOnSurface,
                6.0f,
                0.0f,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    -213551023,
                    ThemeExternalLambda1(frameIndex, frameCount, label, pendingFrameSteps),
                    composer,
                ),
                composer,
                12607488,
                97,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
