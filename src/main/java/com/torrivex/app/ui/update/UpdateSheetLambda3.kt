/*
 * Adapts a row-content call to the three-argument form that Compose row slots invoke. It replays
 * the stored flag and classId into UpdateSheetRowContent, inside the given RowScope and with the
 * caller's composer.
 */
package com.torrivex.app.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

/** Button content shared by several screens: [UpdateSheetRowContent] variant [classId] in state [flag]. */
class UpdateSheetLambda3(private val flag: Boolean, private val classId: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { with(scope) { UpdateSheetRowContent(flag, classId) } }
        invokeComposable(composer, 0, content)
    }
}
