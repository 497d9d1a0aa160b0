/*
 * One Function2 class serves two tab-row calls. The eight-argument constructor sets `$r8$classId`
 * to 0, and invoke then calls PrimaryTabRow_pAZo6Ak with a fixed flag word; the seven-argument
 * constructor sets it to 1, and invoke calls TabRowImpl_DTcfvLk with the stored flags. The meaning
 * of `f$0` depends on which constructor ran: a tab index for id 0, the flag word for id 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.material3

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class `TabRowKt$$ExternalSyntheticLambda6` : Function2<Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int

    @JvmField
    val `f$0`: Int

    @JvmField
    val `f$1`: Modifier

    @JvmField
    val `f$2`: Long

    @JvmField
    val `f$3`: Long

    @JvmField
    val `f$4`: Function3<*, *, *, *>

    @JvmField
    val `f$5`: Function2<*, *, *>

    @JvmField
    val `f$6`: ComposableLambdaImpl

    constructor(
        index: Int,
        modifier: Modifier,
        color: Long,
        color2: Long,
        scopedContent: Function3<*, *, *, *>,
        slot: Function2<*, *, *>,
        content: ComposableLambdaImpl,
        flags: Int
    ) {
        `$r8$classId` = 0
        `f$0` = index
        `f$1` = modifier
        `f$2` = color
        `f$3` = color2
        `f$4` = scopedContent
        `f$5` = slot
        `f$6` = content
    }

    /**
     * Any id other than 0 takes the else branch; the constructors only ever set 0 or 1.
     */
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val composer = composerValue as GapComposer
                // Fixed flags, independent of changedValue.
                val updateChangedFlags = Updater.updateChangedFlags(1572865)
                TabKt.PrimaryTabRow_pAZo6Ak(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, composer, updateChangedFlags)
            }
            else -> {
                val composer = composerValue as GapComposer
                // Bit 1 is forced on; example: `f$0` = 4 becomes 5 before updateChangedFlags.
                val updateChangedFlags = Updater.updateChangedFlags(`f$0` or 1)
                TabKt.TabRowImpl_DTcfvLk(`f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, composer, updateChangedFlags)
            }
        }
        return Unit
    }

    constructor(
        modifier: Modifier,
        color: Long,
        color2: Long,
        scopedContent: Function3<*, *, *, *>,
        slot: Function2<*, *, *>,
        content: ComposableLambdaImpl,
        flags: Int
    ) {
        `$r8$classId` = 1
        `f$1` = modifier
        `f$2` = color
        `f$3` = color2
        `f$4` = scopedContent
        `f$5` = slot
        `f$6` = content
        `f$0` = flags
    }
}
