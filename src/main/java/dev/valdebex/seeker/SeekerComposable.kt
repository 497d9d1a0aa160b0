package dev.valdebex.seeker

import androidx.compose.foundation.interaction.MutableInteractionSource as MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParserShim as StrikeThroughDelimiterParser

class SeekerComposable(
    private val modifier: Modifier,
    private val value: Float,
    private val min: Float,
    private val max: Float,
    private val thumbWidth: Float,
    private val trackHeight: Float,
    private val enabled: Boolean,
    private val list: List<Float>,
    private val color: DefaultSeekerColor,
    private val dimensions: DefaultSeekerDimensions,
    private val impl: MutableInteractionSourceImpl,
    changed: Int,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        // Re-runs Seeker with the arguments captured at construction. The mask is always 0b0001,
        // whatever changed value the constructor or invoke receives.
        StrikeThroughDelimiterParser.Seeker(
            this.modifier,
            this.value,
            this.min,
            this.max,
            this.thumbWidth,
            this.trackHeight,
            this.enabled,
            this.list,
            this.color,
            this.dimensions,
            impl,
            composer,
            Updater.updateChangedFlags(0b0001),
        )
    }
}
