/*
 * Replays an InsideTextFieldLayout call. The constructor captures the text field's slot functions,
 * text, flags, progress producers and padding, and invoke forwards them in field order with the
 * given composer. The two trailing Ints become the flag words: `f$17` with bit 0 forced on, and
 * `f$18` as stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3.internal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TabKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

class `TextFieldImplKt$$ExternalSyntheticLambda8`(
    @JvmField val `f$1`: (Any?, Any?) -> Any?,
    @JvmField val `f$2`: CharSequence,
    @JvmField val `f$3`: (Any?, Any?) -> Any?,
    @JvmField val `f$4`: (Any?, Any?, Any?) -> Any?,
    @JvmField val `f$5`: (Any?, Any?) -> Any?,
    @JvmField val `f$6`: (Any?, Any?) -> Any?,
    @JvmField val `f$7`: (Any?, Any?) -> Any?,
    @JvmField val `f$8`: (Any?, Any?) -> Any?,
    @JvmField val `f$9`: Boolean,
    @JvmField val `f$10`: TabKt,
    @JvmField val `f$11`: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
    @JvmField val `f$12`: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
    @JvmField val `f$13`: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
    @JvmField val `f$14`: ComposableLambdaImpl,
    @JvmField val `f$15`: (Any?, Any?) -> Any?,
    @JvmField val `f$16`: PaddingValues,
    @JvmField val `f$17`: Int,
    @JvmField val `f$18`: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        // The three float producers `f$11` to `f$13` share one type, as do the (Any?, Any?) ->
        // Any? slots, so position is the only thing tying each argument to its parameter; keep it
        // in step with InsideTextFieldLayout.
        ShapeUtilKt.InsideTextFieldLayout(
            this.`f$1`,
            this.`f$2`,
            this.`f$3`,
            this.`f$4`,
            this.`f$5`,
            this.`f$6`,
            this.`f$7`,
            this.`f$8`,
            this.`f$9`,
            this.`f$10`,
            this.`f$11`,
            this.`f$12`,
            this.`f$13`,
            this.`f$14`,
            this.`f$15`,
            this.`f$16`,
            composer,
            Updater.updateChangedFlags(this.`f$17` or 1),
            Updater.updateChangedFlags(this.`f$18`)
        )
        return
    }
}
