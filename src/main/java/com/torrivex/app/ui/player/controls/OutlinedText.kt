/*
 * Draws readable text over video by stacking two copies of the same text in a Box: a black stroked
 * copy underneath and a white filled copy on top. A second overload runs the same composable with
 * a caller-supplied Composer and changed flags.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** White text with a dark outline, readable over any video frame. */
@Composable
fun OutlinedText(text: String, style: TextStyle) {
    Box {
        // Stroke draws only the glyph outlines, 4 px wide. Both copies share the alignment and
        // style, so the outline sits exactly around the white glyphs.
        Text(text, color = Color.Black, textAlign = TextAlign.Center, style = style.copy(drawStyle = Stroke(width = 4f)))
        // Drawn second, so it paints over the inner half of the black stroke and leaves a dark
        // rim.
        Text(text, color = Color.White, textAlign = TextAlign.Center, style = style)
    }
}

/** The compiled form the restart lambda ([PlayerControlsLambda36]) calls. */
@Suppress("UNCHECKED_CAST")
@JvmName("outlinedTextWithComposer")
fun OutlinedText(text: String, style: TextStyle, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { OutlinedText(text, style) }
    // Runs the wrapper under the caller's Composer, passing its changed flags through unchanged.
    invokeComposable(composer, changed, content)
}
