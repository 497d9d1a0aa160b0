/*
 * Calls onSelect with one fixed target chosen by classId: a sheet, a panel, or one of the strings
 * "content", "longPress" or "startup". "startup" is sent for any id outside 0 to 4.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.Sheets
import kotlin.jvm.functions.Function0

class SettingsSelectionAction(
    val classId: Int,
    val onSelect: (Any) -> Unit
) : Function0<Any?> {
    override fun invoke(): Any
    {
        when (classId) {
            0 -> onSelect.invoke(Sheets.Equalizer)
            1 -> onSelect.invoke(Panels.SubtitleSettings)
            2 -> onSelect.invoke(Panels.SubtitleDelay)
            3 -> onSelect.invoke("content")
            4 -> onSelect.invoke("longPress")
            else -> {
                onSelect.invoke("startup")
            }
        }
        return Unit
    }
}
