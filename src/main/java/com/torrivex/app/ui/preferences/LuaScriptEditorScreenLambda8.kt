package com.torrivex.app.ui.preferences

import com.torrivex.app.ui.player.PlayerViewModel

/**
 * The folded A-B loop control's click ([com.torrivex.app.ui.player.controls.PlayerControlsSharedLambda4] 1):
 * it runs the control's [action] (the player button's, which unfolds the loop row). No body is known
 * that reads the loop points and state it is handed as well.
 */
@Suppress("UNUSED_PARAMETER")
class LuaScriptEditorScreenLambda8(
    private val action: Function0<*>,
    active: Boolean,
    first: Double?,
    viewModel: PlayerViewModel,
    second: Double?,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
