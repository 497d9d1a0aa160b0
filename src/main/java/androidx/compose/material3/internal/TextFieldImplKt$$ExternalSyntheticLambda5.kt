/*
 * Replays either Decoration_3J_VO9M (id 0) or ProvideContentColorTextStyle_3J_VO9M (any other id)
 * with the captured Long, TextStyle and content function. The flag word comes from the captured
 * `f$3`, not from the changed argument, and the call runs without a shouldExecute check.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.text.TextStyle

class `TextFieldImplKt$$ExternalSyntheticLambda5`(
    @JvmField val `f$0`: Long,
    @JvmField val `f$1`: TextStyle,
    @JvmField val `f$2`: (Any?, Any?) -> Any?,
    @JvmField val `f$3`: Int,
    // Selects which of the merged lambda bodies invoke() runs.
    @JvmField val `$r8$classId`: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        when (`$r8$classId`) {
            0 -> {
                // `f$3` or 1 sets bit 0, so a stored 2 is passed on as updateChangedFlags(3) and a
                // stored 3 stays 3.
                ShapeUtilKt.Decoration_3J_VO9M(
                    this.`f$0`,
                    this.`f$1`,
                    this.`f$2`,
                    composer,
                    Updater.updateChangedFlags(this.`f$3` or 1)
                )
            }
            else -> {
                ShapeUtilKt.ProvideContentColorTextStyle_3J_VO9M(
                    this.`f$0`,
                    this.`f$1`,
                    this.`f$2`,
                    composer,
                    Updater.updateChangedFlags(this.`f$3` or 1)
                )
            }
        }
        return
    }
}
