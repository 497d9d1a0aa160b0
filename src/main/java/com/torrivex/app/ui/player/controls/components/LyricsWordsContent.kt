package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.torrivex.app.domain.lyrics.Lyrics
import com.torrivex.app.domain.lyrics.SyncedLine

/**
 * The active lyrics line word by word (LuaScriptsItemContent's lyrics lines, a FlowRow's content):
 * the words already sung at the playback position ([playbackState], in seconds) in [color], the
 * others dimmed; larger while the lyrics are [expanded].
 */
class LyricsWordsContent(
    private val line: SyncedLine,
    @Suppress("unused") private val lyrics: Lyrics,
    @Suppress("unused") private val index: Int,
    private val playbackState: State<*>,
    private val color: Color,
    private val expanded: Boolean,
) : Function3<Any?, Any?, Any?, Unit> {
    /** Runs as a FlowRow's content: [scope] is the row, then the line's composer and flags. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        invokeComposable(composer as Composer, changed as Int, @Composable { Words() })

    @Composable
    private fun Words() {
        val positionMs = ((playbackState.value as? Number)?.toDouble() ?: 0.0) * 1000
        for (word in line.words.orEmpty()) {
            Text(
                word.word + " ",
                color = if (word.time <= positionMs) color else color.copy(alpha = 0.45f),
                fontSize = if (expanded) 30.sp else 26.sp,
                fontWeight = FontWeight.Black,
            )
        }
    }
}
