package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The cards of the compressor's completion screen (LuaScriptsScreenLambda8 id 1), by [classId]:
 * 2 the files written ([VideoCompressorUiState.outputPaths]), 3 the warnings of the run.
 */
class VideoCompressorOverlayCardContent(
    private val classId: Int,
    private val state: VideoCompressorUiState,
) : Function3<Any?, Any?, Any?, Unit> {
    /** Runs as an ElevatedCard's content: [scope] is the card's column, then its composer and flags. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        invokeComposable(composer as Composer, changed as Int, @Composable { Lines() })

    @Composable
    private fun Lines() {
        val lines = if (classId == 3) state.warnings else state.outputPaths
        val color = if (classId == 3) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onSurface
        for (line in lines) {
            Text(line, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = color, style = MaterialTheme.typography.bodySmall)
        }
    }
}
