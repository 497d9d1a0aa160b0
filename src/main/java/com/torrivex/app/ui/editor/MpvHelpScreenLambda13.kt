/*
 * Provides a two-argument composable body for a HelpEntryKind. The single-argument constructor
 * selects classId 0, which draws the kind's label as text. The two-argument constructor selects
 * classId 1, which draws KindBadge, whatever variant number is passed.
 */
package com.torrivex.app.ui.editor

import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.updateChangedFlags

class MpvHelpScreenLambda13 private constructor(
    private val kind: HelpEntryKind,
    private val classId: Int,
) : (Any?, Any?) -> Any? {
    constructor(kind: HelpEntryKind) : this(kind, 0)

    constructor(variant: Int, kind: HelpEntryKind) : this(kind, 1)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as GapComposer
                val flags = second as Int
                // Draws the label only when the composer must execute for these flags; otherwise
                // it skips to the group's end.
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Text_Nvy7gAk(
                        kind.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = first as GapComposer
                second as Int
                KindBadge(kind, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
