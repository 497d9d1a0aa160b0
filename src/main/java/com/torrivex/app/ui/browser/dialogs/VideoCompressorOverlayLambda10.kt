/*
 * Draws the compressor overlay through two nested composable bodies, chosen by classId. With
 * classId 0 it draws a surface whose content is a second instance of this class with classId 1,
 * carrying the same captured values. Any classId other than 0 runs the animated-content body. That
 * body forwards every captured value except screenState to VideoCompressorOverlayLambda31, and
 * AnimatedContent switches content when screenState changes. The MutableState, callback, launcher
 * and list fields are never read here; they are only passed on.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.ui.browser.folderlist.FolderListScreenExternalSyntheticLambda4
import java.util.ArrayList

class VideoCompressorOverlayLambda10(
    val screenState: CompressorScreenState,
    val viewModel: VideoCompressorViewModel,
    val selectedItem: MutableState<*>,
    val onClose: Function0<*>,
    val showDialog: MutableState<*>,
    val appContext: Context,
    val pendingAction: MutableState<*>,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val items: ArrayList<*>,
    val progress: MutableState<*>,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (classId) {
            // Full-size surface in the theme's background colour hosting the stage content
            0 -> {
                // In both branches p1 is the composer and p2 the change flags. When shouldExecute
                // returns false, skipToGroupEnd keeps this group's earlier output and nothing is
                // redrawn.
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The background colour comes from the MaterialTheme composition local, read
                    // while composing. A theme change therefore reaches this surface through
                    // recomposition.
                    SurfaceKt.Surface_T9BRK9s(
                        SizeKt.FillWholeMaxSize,
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.background,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            126946833,
                            VideoCompressorOverlayLambda10(screenState, viewModel, selectedItem, onClose, showDialog, appContext, pendingAction, launcher, items, progress, 1),
                            composer,
                        ),
                        composer,
                        12582918,
                        122,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Animates between the compressor stages
            else -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The transition function is built only while the slot still holds
                    // Composer.Empty, which happens on first composition, and is then stored.
                    // Later passes reuse the same instance instead of giving AnimatedContent a
                    // fresh function each time.
                    var transitionSpec = composer.rememberedValue()
                    if (transitionSpec === Composer.Empty) {
                        transitionSpec = FolderListScreenExternalSyntheticLambda4(3)
                        composer.updateRememberedValue(transitionSpec)
                    }
                    val spec = transitionSpec as Function1<*, *>
                    // The stage content is remembered under its own key, like the surface content;
                    // screenState is not among its captures.
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -2051236650,
                        VideoCompressorOverlayLambda31(viewModel, selectedItem, onClose, showDialog, appContext, pendingAction, launcher, items, progress),
                        composer,
                    )
                    // screenState is the target AnimatedContent compares to decide when to change
                    // stage; the string is the label it is given.
                    CrossfadeKt.AnimatedContent(screenState, null, spec, null, "compressor-overlay-stage", null, content, composer, 1597824, 42)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
