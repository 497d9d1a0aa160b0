/*
 * Runs one of two composables with a captured Long, TextStyle and content function, chosen by
 * `$r8$classId`: 0 calls Decoration_3J_VO9M and any other value calls
 * ProvideContentColorTextStyle_3J_VO9M. Each branch first asks the composer whether to execute,
 * and otherwise skips the group.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.text.TextStyle

class `TextFieldImplKt$$ExternalSyntheticLambda24`(
    @JvmField val `f$0`: Long,
    @JvmField val `f$1`: TextStyle,
    @JvmField val `f$2`: (Any?, Any?) -> Any?,
    // Selects which of the merged lambda bodies invoke() runs.
    @JvmField val `$r8$classId`: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        when (`$r8$classId`) {
            0 -> {
                // With changed = 2 the second argument is false, because 2 and 3 is 2; with 3 it
                // is true and the first argument is 1. The callee always gets 0 as its flag word.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ShapeUtilKt.Decoration_3J_VO9M(this.`f$0`, this.`f$1`, this.`f$2`, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ShapeUtilKt.ProvideContentColorTextStyle_3J_VO9M(this.`f$0`, this.`f$1`, this.`f$2`, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return
    }
}
