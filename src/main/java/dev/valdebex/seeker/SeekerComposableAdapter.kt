/*
 * Serves as a single restart callback for several composables. Each secondary constructor fills
 * four untyped slots and a classId that picks which composable invoke calls. invoke treats its
 * first argument as the composer and casts the slots back to the types its branch needs. It then
 * calls that composable with the stored enabled value and flags or 1. Slot order differs per
 * constructor, so a branch only works with slots written in its own order; a mismatch shows up as
 * a ClassCastException when invoke runs, not at construction.
 */
package dev.valdebex.seeker

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.TimeInputColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.state.ToggleableState
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import kotlin.jdk7.AutoCloseableKt
import com.torrivex.app.merged.text.CharsKt
import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParserShim as StrikeThroughDelimiterParser

// classId selects which composable this restart lambda re-invokes.
class SeekerComposableAdapter private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val enabled: kotlin.Boolean,
    private val fourth: Any?,
    private val flags: kotlin.Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Checkbox form, classId 1: first holds onClick, which may be null, second the modifier, third
     * the state and fourth the colors.
     */
    constructor(
        flags: kotlin.Int,
        colors: CheckboxColors,
        modifier: Modifier,
        state: ToggleableState,
        onClick: (() -> Unit)?,
        enabled: kotlin.Boolean,
    ) : this(1, onClick, modifier, state, enabled, colors, flags)

    /**
     * Visualizer form, classId 5: modifier, palette, features and content fill first to fourth.
     */
    constructor(
        modifier: Modifier,
        palette: VisualizerPalette,
        enabled: kotlin.Boolean,
        features: AudioFeatures,
        content: Function3<*, *, *, *>,
        flags: kotlin.Int,
    ) : this(5, modifier, palette, features, enabled, content, flags)

    /**
     * Player button form, classId 6, read by the else branch: onClick goes first and button
     * second, the reverse of their parameter order.
     */
    constructor(
        button: PlayerButton,
        enabled: kotlin.Boolean,
        onClick: () -> Unit,
        icon: AppIcon,
        color: Color,
        flags: kotlin.Int,
    ) : this(6, onClick, button, icon, enabled, color, flags)

    /**
     * Thumb form, classId 0: the position lambda, dimensions, colors and interaction source fill
     * first to fourth.
     */
    constructor(
        thumbPosition: () -> Float,
        dimensions: DefaultSeekerDimensions,
        colors: DefaultSeekerColor,
        enabled: kotlin.Boolean,
        interactionSource: MutableInteractionSourceImpl,
        flags: kotlin.Int,
    ) : this(0, thumbPosition, dimensions, colors, enabled, interactionSource, flags)

    /**
     * The only constructor that can yield classId 2, 3 or 4. function goes first, first and second
     * shift to second and third, and content goes fourth. Branch 2 needs function to be a
     * ComposableLambdaImpl; branches 3 and 4 need a () -> Unit.
     */
    constructor(
        enabled: kotlin.Boolean,
        function: Function<*>,
        first: Any?,
        second: Any?,
        content: ComposableLambdaImpl,
        flags: kotlin.Int,
        classId: kotlin.Int,
    ) : this(classId, function, first, second, enabled, content, flags)

    override fun invoke(a1: Any?, a2: Any?): Any? =
        when (classId) {
            0 -> {
                val thumbPosition = first as () -> Float
                val dimensions = second as DefaultSeekerDimensions
                val colors = third as DefaultSeekerColor
                val source = fourth as MutableInteractionSourceImpl
                val composer = a1 as GapComposer
                // flags or 1 sets the lowest bit: flags 6 becomes 7, and odd flags stay as they
                // are. Every branch passes its flags this way.
                StrikeThroughDelimiterParser.Thumb(
                    thumbPosition,
                    dimensions,
                    colors,
                    enabled,
                    source,
                    composer,
                    Updater.updateChangedFlags(flags or 1),
                )
                Unit
            }
            1 -> {
                val modifier = second as Modifier
                val state = third as ToggleableState
                val colors = fourth as CheckboxColors
                // The cast to a nullable function type lets a null onClick through; a non-function
                // value still throws.
                val onClick = first as (() -> Unit)?
                val composer = a1 as GapComposer
                // CheckboxImpl takes the flags first and the composer third, an argument order
                // unlike the other calls here.
                CardKt.CheckboxImpl(
                    Updater.updateChangedFlags(flags or 1),
                    colors,
                    composer,
                    modifier,
                    state,
                    onClick,
                    enabled,
                )
                Unit
            }
            2 -> {
                // The slot named button is cast to ComposableLambdaImpl, so it must hold
                // composable content rather than a click callback.
                val button = first as ComposableLambdaImpl
                val modifier = second as Modifier
                val horizontalAlignment = third as Alignment.Horizontal
                val content = fourth as ComposableLambdaImpl
                val composer = a1 as GapComposer
                CardKt.FloatingActionButtonMenu(
                    enabled,
                    button,
                    modifier,
                    horizontalAlignment,
                    content,
                    composer,
                    Updater.updateChangedFlags(flags or 1),
                )
                Unit
            }
            3 -> {
                val onClick = first as () -> Unit
                val colors = second as TimeInputColors
                val shape = third as Shape
                val content = fourth as ComposableLambdaImpl
                val composer = a1 as GapComposer
                TimePickerKt.ToggleItem(
                    enabled,
                    onClick,
                    colors,
                    shape,
                    content,
                    composer,
                    Updater.updateChangedFlags(flags or 1),
                )
                Unit
            }
            4 -> {
                val onClick = first as () -> Unit
                val colors = second as TimeInputColors
                val modifier = third as Modifier
                val content = fourth as ComposableLambdaImpl
                val composer = a1 as GapComposer
                TimePickerKt.SideControlItem(
                    enabled,
                    onClick,
                    colors,
                    modifier,
                    content,
                    composer,
                    Updater.updateChangedFlags(flags or 1),
                )
                Unit
            }
            5 -> {
                val visualizerModifier = first as Modifier
                val palette = second as VisualizerPalette
                val features = third as AudioFeatures
                // The cast checks only that content is a Function3; its type arguments are not
                // verified at run time.
                val content = fourth as Function3<*, *, *, *>
                val composer = a1 as GapComposer
                AutoCloseableKt.VisualizerOverlay(
                    visualizerModifier,
                    palette,
                    enabled,
                    features,
                    content,
                    composer,
                    Updater.updateChangedFlags(flags or 1),
                )
                Unit
            }
            else -> {
                val button = second as PlayerButton
                val onClick = first as () -> Unit
                val icon = third as AppIcon
                // Color is boxed while it sits in the Any? slot and is unboxed by this cast.
                val color = fourth as Color
                val composer = a1 as GapComposer
                CharsKt.PlayerButtonChip_M8YrEPQ(
                    button,
                    enabled,
                    onClick,
                    icon,
                    color,
                    composer,
                    Updater.updateChangedFlags(flags or 1),
                )
                Unit
            }
        }
}
