// Compat for R8 names: members that R8 merged into markdown's StrikeThroughDelimiterParser
// (a media-type lookup, three icon caches, and two of the seek bar's composables), each handing on
// to the real member.
package org.intellij.markdown.flavours.gfm

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.IntOffset
import dev.valdebex.seeker.DefaultSeekerColor
import dev.valdebex.seeker.DefaultSeekerDimensions
import dev.valdebex.seeker.SeekerState
import dev.valdebex.seeker.Segment
import kotlin.math.roundToInt
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object StrikeThroughDelimiterParserShim {
    @JvmField var _Terminal: ImageVector? = null
    @JvmField var _Volume_up: ImageVector? = null
    @JvmField var _View_agenda: ImageVector? = null

    @JvmStatic
    fun get(mediaType: String): MediaType = mediaType.toMediaType()

    /** The seek bar's thumb, placed at the x the caller's [thumbPosition] gives in px. */
    @JvmStatic
    fun Thumb(
        thumbPosition: () -> Float,
        dimensions: DefaultSeekerDimensions,
        colors: DefaultSeekerColor,
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        composer: Composer,
        changed: Int,
    ) = invoke(composer, changed) {
        dev.valdebex.seeker.Thumb(
            Modifier.offset { IntOffset(thumbPosition().roundToInt(), 0) }, interactionSource, enabled, colors, dimensions,
        )
    }

    /**
     * The seek bar over [min]..[max] at [value], read-only: [segments] are the segment starts, each
     * segment running to the next one's start, and the thumb's width is kept free at each end.
     */
    @JvmStatic
    fun Seeker(
        modifier: Modifier,
        value: Float,
        min: Float,
        max: Float,
        thumbWidth: Float,
        trackHeight: Float,
        enabled: Boolean,
        segments: List<Float>,
        colors: DefaultSeekerColor,
        dimensions: DefaultSeekerDimensions,
        interactionSource: MutableInteractionSource,
        composer: Composer,
        changed: Int,
    ) = invoke(composer, changed) {
        val parts = segments.mapIndexed { i, start -> Segment("", start, segments.getOrElse(i + 1) { max }) }
        dev.valdebex.seeker.Seeker(
            modifier, SeekerState(), value, 0f, min..max, thumbWidth / 2, thumbWidth / 2, {}, {}, parts, enabled,
            colors, dimensions, interactionSource,
        )
    }

    /** Runs [content] in the caller's composer, as the compiled composable would. */
    @Suppress("UNCHECKED_CAST")
    private fun invoke(composer: Composer, changed: Int, content: @Composable () -> Unit) =
        invokeComposable(composer, changed, content)
}
