/*
 * Shows a text string with a given TextStyle in one of two ways, picked by the constructor used.
 * The two-argument constructor sets classId to 1 and draws bold, centred text in the theme's
 * onSurface colour. The three-argument one sets classId to 0 and hands off to OutlinedText.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class PlayerControlsLambda36 : Function2<GapComposer, Int, Unit> {
    /**
     * Set only by the constructors, to 1 or 0. invoke treats any value other than 0 like 1.
     */
    val classId: Int
    val text: String
    val style: TextStyle

    constructor(text: String, style: TextStyle) {
        classId = 1
        this.text = text
        this.style = style
    }

    constructor(text: String, style: TextStyle, unusedFlags: Int) {
        classId = 0
        this.text = text
        this.style = style
    }

    override fun invoke(composer: GapComposer, changed: Int) {
        when (classId) {
            0 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // This branch calls OutlinedText directly, without the shouldExecute skip check
                // that the other branch performs.
                OutlinedText(text, style, composer, updateChangedFlags)
            }
            else -> {
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    val weight = FontWeight.Bold
                    // The colour is read from the current material theme through a composition
                    // local, so a theme change recolours the text on recomposition.
                    val onSurface = composer.consume(_localMaterialTheme).colorScheme.onSurface
                    val align = TextAlign.Center
                    Text_Nvy7gAk(
                        text, null, onSurface, 0L, null, weight, null, 0L, null, align, 0L, 0, false,
                        0, 0, style, composer, 1572864, 0, 129978,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
