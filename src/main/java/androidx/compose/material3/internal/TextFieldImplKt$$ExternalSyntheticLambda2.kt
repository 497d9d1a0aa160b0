/*
 * Replays a CutoutTextFieldLayout call as a composable function value. The constructor captures
 * every layout argument plus two flag words, and each invoke forwards them unchanged with the
 * supplied composer. Only the flag words are rewritten on the way, so the layout can be run again
 * later with the same inputs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3.internal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

class `TextFieldImplKt$$ExternalSyntheticLambda2`(
    @JvmField val `f$1`: (Any?, Any?) -> Any?,
    @JvmField val `f$2`: CharSequence,
    @JvmField val `f$3`: (Any?, Any?, Any?) -> Any?,
    @JvmField val `f$4`: (Any?, Any?) -> Any?,
    @JvmField val `f$5`: (Any?, Any?) -> Any?,
    @JvmField val `f$6`: (Any?, Any?) -> Any?,
    @JvmField val `f$7`: (Any?, Any?) -> Any?,
    @JvmField val `f$8`: (Any?, Any?) -> Any?,
    @JvmField val `f$9`: Boolean,
    @JvmField val `f$10`: TextFieldLabelPosition.Cutout,
    @JvmField val `f$11`: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
    @JvmField val `f$12`: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
    @JvmField val `f$13`: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
    @JvmField val `f$14`: (Any?) -> Any?,
    @JvmField val `f$15`: ComposableLambdaImpl,
    @JvmField val `f$16`: (Any?, Any?) -> Any?,
    @JvmField val `f$17`: PaddingValues,
    @JvmField val `f$18`: Int,
    @JvmField val `f$19`: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        // Bit 0 is forced on before the update, so a captured 6 is passed as updateChangedFlags(7)
        // and a 7 stays 7; the changed argument from the caller enters neither flag word.
        val updateChangedFlags = Updater.updateChangedFlags(this.`f$18` or 1)
        // The second word goes through updateChangedFlags without the bit-0 change.
        val updateChangedFlags1 = Updater.updateChangedFlags(this.`f$19`)
        // Argument order must match CutoutTextFieldLayout's parameter list: several slots share
        // the type (Any?, Any?) -> Any?, so a swap would still compile but land in the wrong slot.
        ShapeUtilKt.CutoutTextFieldLayout(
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
            this.`f$17`,
            composer,
            updateChangedFlags,
            updateChangedFlags1
        )
        return
    }
}
