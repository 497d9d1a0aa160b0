package com.torrivex.app.ui.player.controls

/**
 * Click handlers on one captured value; [classId] selects one. Id 24 is the camera control's long
 * click ([PlayerControlsSharedLambda4] 0), which no built file constructs; no body is known, so it refuses.
 */
class PlayerSheetsLambda1(private val classId: Int, private val first: Any?) : () -> Unit {
    override fun invoke() {
        throw IllegalArgumentException("no lambda $classId")
    }
}
