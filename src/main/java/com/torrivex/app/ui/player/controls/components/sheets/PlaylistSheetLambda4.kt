/*
 * Draws a small padded text label for one playlist item, showing its resolution or its duration in
 * a reduced labelSmall style. The text takes the captured color while the item is playing and the
 * theme's onSurfaceVariant otherwise. Every branch reads the composer and the changed mask from
 * its two arguments, checks whether it may skip, and returns Unit.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter

// classId selects the label: 0 and others show the resolution, 1 shows the duration
class PlaylistSheetLambda4(
    private val item: PlaylistItem,
    private val time: Color,
    private val classId: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // Infix and binds tighter than !=, so this compares (intValue and 3) with 2. A
                // mask of 2 skips to the group end, while 0 or 3 compose the text.
                if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                    val str = this.item.resolution
                    val modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                    // The font size is replaced through PlaylistDaoDeleteUpdateAdapter.getSp(10);
                    // the rest of the theme's labelSmall style is kept.
                    val textStyle = composer.consume(_localMaterialTheme).typography.labelSmall.copy(
                        fontSize = PlaylistDaoDeleteUpdateAdapter.getSp(10)
                    )
                    // Each colour choice opens a replace group with its own key, and the single
                    // end after the if closes whichever one was opened. Removing that end, or
                    // moving it into only one branch, would leave the groups unbalanced.
                    val color: Color
                    if (item.isPlaying) {
                        composer.startReplaceGroup(-628622640)
                        color = this.time
                    } else {
                        composer.startReplaceGroup(-628621259)
                        color = composer.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    }
                    composer.end(false)
                    // The Text is run through invokeComposable with this composer, using the
                    // string, padding, colour and style computed above.
                    invokeComposable(composer, 0, @Composable { Text(text = str, modifier = modifier, color = color, style = textStyle) })
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer2 = p1 as GapComposer
                val intValue2 = p2 as Int
                // This uses the same skip rule as the first branch; the branch differs only in
                // reading duration and in its group keys.
                if (composer2.shouldExecute(1 and intValue2, intValue2 and 3 != 2)) {
                    val str2 = this.item.duration
                    val modifier2 = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                    val textStyle2 = composer2.consume(_localMaterialTheme).typography.labelSmall.copy(
                        fontSize = PlaylistDaoDeleteUpdateAdapter.getSp(10)
                    )
                    val color2: Color
                    if (item.isPlaying) {
                        composer2.startReplaceGroup(791354206)
                        color2 = this.time
                    } else {
                        composer2.startReplaceGroup(791355587)
                        color2 = composer2.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    }
                    composer2.end(false)
                    invokeComposable(composer2, 0, @Composable { Text(text = str2, modifier = modifier2, color = color2, style = textStyle2) })
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer3 = p1 as GapComposer
                val intValue3 = p2 as Int
                // This is the fallback for any classId other than 0 or 1. It renders resolution
                // the same way branch 0 does, but under its own group keys.
                if (composer3.shouldExecute(1 and intValue3, intValue3 and 3 != 2)) {
                    val str3 = this.item.resolution
                    val modifier3 = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                    val textStyle3 = composer3.consume(_localMaterialTheme).typography.labelSmall.copy(
                        fontSize = PlaylistDaoDeleteUpdateAdapter.getSp(10)
                    )
                    val color3: Color
                    if (item.isPlaying) {
                        composer3.startReplaceGroup(225389781)
                        color3 = this.time
                    } else {
                        composer3.startReplaceGroup(225391162)
                        color3 = composer3.consume(_localMaterialTheme).colorScheme.onSurfaceVariant
                    }
                    composer3.end(false)
                    invokeComposable(composer3, 0, @Composable { Text(text = str3, modifier = modifier3, color = color3, style = textStyle3) })
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
