/*
 * Holds the arguments of one CommonDecorationBox call and replays it when invoked with a composer,
 * so the decoration box can be rerun with identical inputs. The field numbering skips `f$7`, and
 * invoke passes `f$6` then `f$8`, so fields line up with call slots by position, not by name.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

class `TextFieldImplKt$$ExternalSyntheticLambda20`(
    @JvmField val `f$0`: CharSequence,
    @JvmField val `f$1`: (Any?, Any?) -> Any?,
    @JvmField val `f$2`: TabKt,
    @JvmField val `f$3`: (Any?, Any?, Any?) -> Any?,
    @JvmField val `f$4`: (Any?, Any?) -> Any?,
    @JvmField val `f$5`: (Any?, Any?) -> Any?,
    @JvmField val `f$6`: (Any?, Any?) -> Any?,
    @JvmField val `f$8`: (Any?, Any?) -> Any?,
    @JvmField val `f$9`: (Any?, Any?) -> Any?,
    @JvmField val `f$10`: Boolean,
    @JvmField val `f$11`: Boolean,
    @JvmField val `f$12`: Boolean,
    @JvmField val `f$13`: InteractionSource,
    @JvmField val `f$14`: PaddingValues,
    @JvmField val `f$15`: TextFieldColors,
    @JvmField val `f$16`: (Any?, Any?) -> Any?,
    @JvmField val `f$17`: Int,
    @JvmField val `f$18`: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        // `f$17` gets bit 0 set before updateChangedFlags (for example 4 becomes 5), while `f$18`
        // goes through unchanged.
        val updateChangedFlags = Updater.updateChangedFlags(this.`f$17` or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(this.`f$18`)
        // Several function values share the type (Any?, Any?) -> Any?, so a reordered argument
        // still compiles but lands in the wrong parameter.
        ShapeUtilKt.CommonDecorationBox(
            this.`f$0`,
            this.`f$1`,
            this.`f$2`,
            this.`f$3`,
            this.`f$4`,
            this.`f$5`,
            this.`f$6`,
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
            updateChangedFlags,
            updateChangedFlags1
        )
    }
}
