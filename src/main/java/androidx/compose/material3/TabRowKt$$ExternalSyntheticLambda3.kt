/*
 * Wraps one call to TabKt.ScrollableTabRowImpl_xam5sdo in a two-argument function that replays it
 * with the captured values and the stored flags `f$10`, ignoring its own changedValue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.material3

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class `TabRowKt$$ExternalSyntheticLambda3`(
    size: Float,
    size2: Float,
    index: Int,
    flags: Int,
    color: Long,
    color2: Long,
    scrollState: ScrollState,
    slot: ComposableLambdaImpl,
    slot2: ComposableLambdaImpl,
    modifier: Modifier,
    scopedContent: Function3<*, *, *, *>
) : Function2<Any?, Any?, Any?> {
    @JvmField
    val `f$0`: Int = index

    @JvmField
    val `f$1`: Modifier = modifier

    @JvmField
    val `f$2`: Long = color

    @JvmField
    val `f$3`: Long = color2

    @JvmField
    val `f$4`: Float = size

    @JvmField
    val `f$5`: Float = size2

    @JvmField
    val `f$6`: ScrollState = scrollState

    @JvmField
    val `f$7`: Function3<*, *, *, *> = scopedContent

    @JvmField
    val `f$8`: ComposableLambdaImpl = slot

    @JvmField
    val `f$9`: ComposableLambdaImpl = slot2

    @JvmField
    val `f$10`: Int = flags

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as GapComposer
        // Bit 1 is forced on before updateChangedFlags; example: stored flags 6 become 7.
        val updateChangedFlags = Updater.updateChangedFlags(`f$10` or 1)
        // Argument order: sizes `f$4` and `f$5`, index `f$0`, flags, colours `f$2` and `f$3`,
        // scroll state `f$6`, composer, slots `f$8` and `f$9`, modifier `f$1`, content `f$7`.
        TabKt.ScrollableTabRowImpl_xam5sdo(`f$4`, `f$5`, `f$0`, updateChangedFlags, `f$2`, `f$3`, `f$6`, composer,
            `f$8`, `f$9`, `f$1`, `f$7`)
        return Unit
    }
}
