/*
 * Acts either as the semantics block of a value seeker or as the content block of a lazy list,
 * with the constructor used choosing kind 0 or 1. The semantics kind marks the node disabled when
 * needed and routes progress actions to SeekerValueCoercion. The list kind emits one item per
 * entry of items.
 */
package dev.valdebex.seeker

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.setProgress
import com.torrivex.app.ui.editor.MpvHelpScreenIndexedItem
import com.torrivex.app.ui.player.controls.components.sheets.playbackSpeedItem

// kind 0 sets the seeker's progress semantics, any other kind emits the list items.
class SeekerSemanticsOrItems private constructor(
    private val kind: Int,
    private val enabled: kotlin.Boolean,
    private val first: Any?,
    private val second: Any?,
    private val value: kotlin.Float,
    private val onValueChange: (Float) -> Unit,
) : Function1<Any?, Any?> {

    constructor(
        items: List<Float>,
        labels: List<String>,
        value: kotlin.Float,
        onValueChange: (Float) -> Unit,
        enabled: kotlin.Boolean,
    ) : this(1, enabled, items, labels, value, onValueChange)

    /**
     * first and second hold the value range and the optional finish callback, which the kind 0
     * branch reads back.
     */
    constructor(
        enabled: kotlin.Boolean,
        valueRange: ClosedFloatingPointRange<Float>,
        value: kotlin.Float,
        onValueChange: (Float) -> Unit,
        onValueChangeFinished: (() -> Unit)?,
    ) : this(0, enabled, valueRange, onValueChangeFinished, value, onValueChange)

    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                val valueRange = first as ClosedFloatingPointRange<Float>
                val onValueChangeFinished = second as (() -> Unit)?
                val receiver = input as SemanticsPropertyReceiver
                // The progress action is installed whether or not the node is marked disabled.
                if (!enabled) {
                    receiver.disabled()
                }
                receiver.setProgress(
                    action = SeekerValueCoercion(valueRange, value, onValueChange, onValueChangeFinished),
                )
            }

            else -> {
                val items = first as List<Float>
                val labels = second as List<String>
                val dsl = input as LazyListIntervalContent
                // count follows items alone, so an empty list emits nothing. labels reaches
                // playbackSpeedItem together with items, and the key and content type both come
                // from MpvHelpScreenIndexedItem over items.
                dsl.items(
                    count = items.size,
                    key = MpvHelpScreenIndexedItem(items, 19) as (Int) -> Any,
                    contentType = MpvHelpScreenIndexedItem(items, 20),
                    itemContent =
                        ComposableLambdaImpl(
                            802480018,
                            true,
                            playbackSpeedItem(items, labels, value, onValueChange, enabled),
                        ),
                )
            }
        }
}
