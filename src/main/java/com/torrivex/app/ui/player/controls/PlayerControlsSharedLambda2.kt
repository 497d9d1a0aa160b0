/*
 * Turns a click into two steps: run the given action, then ask onSheet to open a player sheet
 * chosen by classId. Cases 0 to 2 open Playlist, 3 opens AmbientConfig, 4 PlaybackSpeed, 5
 * Decoders, and 6 and 7 VideoZoom. Any other classId, including the 8 set by the secondary
 * constructor, passes 0 to onSheet first and runs the action after that.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.player.Sheets

class PlayerControlsSharedLambda2(
    val classId: Int,
    val action: () -> Unit,
    val onSheet: (Any) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val unit = Unit
        val runAction = action
        val openSheet = onSheet
        // In cases 0 to 7 the action runs before onSheet, so whatever the action changes is
        // already done when the sheet is requested.
        when (classId) {
            0 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.Playlist,
                )
                return unit
            }
            1 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.Playlist,
                )
                return unit
            }
            2 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.Playlist,
                )
                return unit
            }
            3 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.AmbientConfig,
                )
                return unit
            }
            4 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.PlaybackSpeed,
                )
                return unit
            }
            5 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.Decoders,
                )
                return unit
            }
            6 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.VideoZoom,
                )
                return unit
            }
            7 -> {
                runAction.invoke()
                openSheet.invoke(
                    Sheets.VideoZoom,
                )
                return unit
            }
            else -> {
                // onSheet takes Any, which is why the Int 0 is accepted here where the other cases
                // pass a Sheets value.
                openSheet.invoke(
                    0,
                )
                runAction.invoke()
                return unit
            }
        }
    }

    /**
     * Leaves out classId and uses 8, which no case matches, so every instance built this way takes
     * the else branch.
     */
    constructor(action: () -> Unit, onSheet: (Any) -> Unit) : this(
        8,
        action,
        onSheet,
    )
}
