/*
 * Packs three composable calls behind one (GapComposer, Int) -> Unit. Each constructor stores its
 * arguments in the shared untyped fields and fixes `$r8$classId`, and invoke casts the fields back
 * and dispatches on that id. Ids 0 and 1 call DecoratedLabel, with 1 doing so only after the
 * composer agrees to execute, and id 2 calls LyricsSheetKt.SubtitleTrackRow. The field layout is a
 * contract between each constructor and its invoke branch, so the two must be edited together.
 */
package androidx.compose.material3.internal

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt

class `TextFieldImplKt$$ExternalSyntheticLambda4` : (GapComposer, Int) -> Unit {
    /**
     * Fields are typed Any? so one layout serves all three ids; their real types depend on which
     * constructor ran.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Boolean
    @JvmField val `f$3`: Boolean
    @JvmField val `f$4`: Boolean
    @JvmField val `f$5`: Boolean
    @JvmField val `f$6`: Any?
    @JvmField val `f$7`: Any?
    @JvmField val `f$8`: Any?
    @JvmField val `f$9`: Any?
    // Selects which of the merged lambda bodies invoke() runs.
    @JvmField val `$r8$classId`: Int

    /**
     * Builds the id 2 variant. Parameters are stored out of order (f5 into `f$1`, f1 into `f$2`,
     * f4 into `f$3`, f3 into `f$4`), and invoke reads them back in the matching order, so
     * SubtitleTrackRow receives f0, f1, f5, f4, f2, f6, f7, f3, f4Flag, f8. updateFlag is not
     * stored; invoke passes updateChangedFlags(1) instead.
     */
    constructor(
        f0: String,
        f1: Boolean,
        f5: String,
        f4: Boolean,
        f2: () -> Unit,
        f6: () -> Unit,
        f7: () -> Unit,
        f3: Boolean,
        f4Flag: Boolean,
        f8: Modifier,
        updateFlag: Int
    ) {
        `$r8$classId` = 2
        `f$0` = f0
        `f$1` = f5
        `f$2` = f1
        `f$3` = f4
        `f$4` = f3
        `f$5` = f4Flag
        `f$6` = f2
        `f$7` = f6
        `f$8` = f7
        `f$9` = f8
    }

    /**
     * Builds the id 1 variant, which checks shouldExecute before drawing the label. f0 is stored
     * as given, and invoke casts it to State<Float>, so it must be a State at run time or the cast
     * fails.
     */
    constructor(
        f0: Transition<*>.TransitionAnimationState<*, *>,
        f1: TextFieldColors,
        f2: Boolean,
        f3: Boolean,
        f4: Boolean,
        f5: Boolean,
        f6: TransitionInstance,
        f7: TextStyle,
        f8: TextStyle,
        f9: (Any?, Any?, Any?) -> Unit
    ) {
        `$r8$classId` = 1
        `f$0` = f0
        `f$1` = f1
        `f$6` = f6
        `f$7` = f7
        `f$8` = f8
        `f$9` = f9
        `f$2` = f2
        `f$3` = f3
        `f$4` = f4
        `f$5` = f5
    }

    /**
     * Builds the id 0 variant with the same field layout as id 1; the only difference at invoke
     * time is that id 0 calls DecoratedLabel directly with updateChangedFlags(1).
     */
    constructor(
        f0: State<*>,
        f1: TextFieldColors,
        f2: Boolean,
        f3: Boolean,
        f4: Boolean,
        f5: Boolean,
        f6: TransitionInstance,
        f7: TextStyle,
        f8: TextStyle,
        f9: (Any?, Any?, Any?) -> Unit,
        updateFlag: Int
    ) {
        `$r8$classId` = 0
        `f$0` = f0
        `f$1` = f1
        `f$6` = f6
        `f$7` = f7
        `f$8` = f8
        `f$9` = f9
        `f$2` = f2
        `f$3` = f3
        `f$4` = f4
        `f$5` = f5
    }

    override fun invoke(composer: GapComposer, changed: Int) {
        when (`$r8$classId`) {
            0 -> {
                ShapeUtilKt.DecoratedLabel(
                    this.`f$0` as State<Float>,
                    this.`f$1` as TextFieldColors,
                    this.`f$2`,
                    this.`f$3`,
                    this.`f$4`,
                    this.`f$5`,
                    this.`f$6` as TransitionInstance,
                    this.`f$7` as TextStyle,
                    this.`f$8` as TextStyle,
                    this.`f$9` as Function3<Any?, Any?, Any?, Unit>,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }
            1 -> {
                // With changed = 2 the second argument is false and skipToGroupEnd skips the rest
                // of the group; values such as 3 or 0 let DecoratedLabel run with flag word 0.
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    ShapeUtilKt.DecoratedLabel(
                        this.`f$0` as State<Float>,
                        this.`f$1` as TextFieldColors,
                        this.`f$2`,
                        this.`f$3`,
                        this.`f$4`,
                        this.`f$5`,
                        this.`f$6` as TransitionInstance,
                        this.`f$7` as TextStyle,
                        this.`f$8` as TextStyle,
                        this.`f$9` as Function3<Any?, Any?, Any?, Unit>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                LyricsSheetKt.SubtitleTrackRow(
                    this.`f$0` as String,
                    this.`f$2`,
                    this.`f$1` as String,
                    this.`f$3`,
                    this.`f$6` as () -> Unit,
                    this.`f$7` as () -> Unit,
                    this.`f$8` as () -> Unit,
                    this.`f$4`,
                    this.`f$5`,
                    this.`f$9` as Modifier,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }
        }
        return
    }
}
