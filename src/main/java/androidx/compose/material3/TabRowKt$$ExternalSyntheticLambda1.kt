/*
 * Wraps one call to TabKt.PrimaryScrollableTabRow_cx2KkNY in a two-argument function that replays
 * the row with the values captured at construction and a fixed flag word, ignoring its own
 * changedValue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.material3

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class `TabRowKt$$ExternalSyntheticLambda1`(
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
    val `f$2`: ScrollState = scrollState

    @JvmField
    val `f$3`: Long = color

    @JvmField
    val `f$4`: Long = color2

    @JvmField
    val `f$5`: Float = size

    @JvmField
    val `f$6`: Function3<*, *, *, *> = scopedContent

    @JvmField
    val `f$7`: ComposableLambdaImpl = slot

    @JvmField
    val `f$8`: Float = size2

    @JvmField
    val `f$9`: ComposableLambdaImpl = slot2

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as GapComposer
        // The flags never depend on changedValue, so every invocation passes the same value
        // through updateChangedFlags.
        val updateChangedFlags = Updater.updateChangedFlags(818088961)
        // Argument order: sizes `f$5` and `f$8`, index `f$0`, flags, colours `f$3` and `f$4`,
        // scroll state `f$2`, composer, slots `f$7` and `f$9`, modifier `f$1`, scoped content
        // `f$6`.
        TabKt.PrimaryScrollableTabRow_cx2KkNY(`f$5`, `f$8`, `f$0`, updateChangedFlags, `f$3`, `f$4`, `f$2`, composer,
            `f$7`, `f$9`, `f$1`, `f$6`)
        return Unit
    }
}
