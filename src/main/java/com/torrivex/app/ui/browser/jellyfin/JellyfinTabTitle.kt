/*
 * Draws either a tab title or a lyrics frame info display, depending on which constructor built
 * the object. Instances built from an enum render a JellyfinMusicTab title (case 0) or a
 * NavidromeMusicTab title (case 1) in the theme's titleMedium style. The title is bold when
 * selectedIndex equals index and medium weight otherwise. invoke takes the composer and the
 * changed flags as its two arguments.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt
import kotlin.jvm.functions.Function2

class JellyfinTabTitle private constructor(private val data: Any, private val selectedIndex: Int, private val index: Int, private val classId: Int) : Function2<Any?, Any?, Any?> {
    // The String form always runs the frame info branch, whatever the last argument is.
    constructor(context: String, viewModel: Int, homeState: Int, type: Int) : this(context as Any, viewModel, homeState, 2)
    /**
     * The enum constructor keeps type as the case id, so it has to be 0 for a JellyfinMusicTab or
     * 1 for a NavidromeMusicTab. Any other value sends the enum to the String branch, where the
     * cast fails.
     */
    constructor(context: Enum<*>, viewModel: Int, homeState: Int, type: Int) : this(context as Any, viewModel, homeState, type)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val context = data as JellyfinMusicTab
                val viewModel = p1 as GapComposer
                val type = p2 as Int
                // shouldExecute gets bit 0 of the flags and whether the low two bits differ from
                // 2. When it declines, skipToGroupEnd skips the group instead of emitting new
                // text.
                if (viewModel.shouldExecute(type and 1, type and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(context.title, null, 0L, 0L, null, if (selectedIndex == index) FontWeight.Bold else FontWeight.Medium, null, 0L, null, null, 0L, 2, false, 1, 0, (viewModel.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleMedium, viewModel, 0, 28032, 102334)
                } else {
                    viewModel.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                // This case is identical to case 0 except that the data is cast to
                // NavidromeMusicTab.
                val context = data as NavidromeMusicTab
                val viewModel = p1 as GapComposer
                val type = p2 as Int
                if (viewModel.shouldExecute(type and 1, type and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(context.title, null, 0L, 0L, null, if (selectedIndex == index) FontWeight.Bold else FontWeight.Medium, null, 0L, null, null, 0L, 2, false, 1, 0, (viewModel.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleMedium, viewModel, 0, 28032, 102334)
                } else {
                    viewModel.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val context = data as String
                val viewModel = p1 as GapComposer
                // selectedIndex and index are forwarded unchanged with the composer, and this
                // branch does not check shouldExecute first.
                LyricsSheetKt.FrameInfoDisplay(selectedIndex, index, context, viewModel, Updater.updateChangedFlags(1))
                return Unit
            }
        }
    }
}
