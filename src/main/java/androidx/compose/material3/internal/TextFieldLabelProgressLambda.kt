/*
 * Exposes one of two readings of a captured TransitionInstance as a no-argument function, so a
 * caller can sample it lazily on every invoke. `$r8$classId`, fixed at construction, decides
 * whether the read is the value behind `targetState$delegate` or the current segment. Nothing is
 * cached, so each call reflects the instance at that moment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.animation.core.ExperimentalDeferredTransitionApi::class)

package androidx.compose.material3.internal

import androidx.compose.animation.core.TransitionInstance
import androidx.compose.animation.core.`targetState$delegate`

class TextFieldLabelProgressLambda : () -> Any? {
    @JvmField val `$this_animateValue`: TransitionInstance<*>
    // Selects whether invoke() returns the target state or the current segment.
    @JvmField val `$r8$classId`: Int

    /**
     * classId is stored without a range check; any value is accepted, and ids outside 0 to 18 fall
     * through to the else branch.
     */
    constructor(thisAnimateValue: TransitionInstance<*>, classId: Int) {
        this.`$r8$classId` = classId
        this.`$this_animateValue` = thisAnimateValue
    }

    override fun invoke(): Any? {
        // Ids 2, 3, 5, 7, 8, 10, 12, 14, 16 and 18 read segment; 0, 1, 4, 6, 9, 11, 13, 15, 17 and
        // every other value, for example 19 or -1, read the target state.
        when (this.`$r8$classId`) {
            0 -> return this.`$this_animateValue`.`targetState$delegate`.value
            1 -> return this.`$this_animateValue`.`targetState$delegate`.value
            2 -> return this.`$this_animateValue`.segment
            3 -> return this.`$this_animateValue`.segment
            4 -> return this.`$this_animateValue`.`targetState$delegate`.value
            5 -> return this.`$this_animateValue`.segment
            6 -> return this.`$this_animateValue`.`targetState$delegate`.value
            7 -> return this.`$this_animateValue`.segment
            8 -> return this.`$this_animateValue`.segment
            9 -> return this.`$this_animateValue`.`targetState$delegate`.value
            10 -> return this.`$this_animateValue`.segment
            11 -> return this.`$this_animateValue`.`targetState$delegate`.value
            12 -> return this.`$this_animateValue`.segment
            13 -> return this.`$this_animateValue`.`targetState$delegate`.value
            14 -> return this.`$this_animateValue`.segment
            15 -> return this.`$this_animateValue`.`targetState$delegate`.value
            16 -> return this.`$this_animateValue`.segment
            17 -> return this.`$this_animateValue`.`targetState$delegate`.value
            18 -> return this.`$this_animateValue`.segment
            else -> return this.`$this_animateValue`.`targetState$delegate`.value
        }
    }
}
