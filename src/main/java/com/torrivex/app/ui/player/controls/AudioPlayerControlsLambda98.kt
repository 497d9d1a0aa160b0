/*
 * Draws the A-B loop icon at 30 dp and picks its tint from the two loop points, with classId
 * choosing one of two styles.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrivex.app.ui.player.controls.components.AbLoopIcon

internal class AudioPlayerControlsLambda98(
    private val classId: Int,
    @JvmField val loopA: Double?, @JvmField val loopB: Double?) {

    @Composable
    operator fun invoke() {
        // Both styles tell the icon which points are set, so A and B can be marked separately; the
        // styles differ only in the tint rule and the centring Box. For loopA = 12.0 and loopB =
        // null, style 0 gives primary and any other style gives onSurface.
        when (classId) {
            0 -> {
                // Highlighted as soon as either loop point is set
                val tint = if (loopA == null && loopB == null) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.primary
                }
                AbLoopIcon(Modifier.size(30.dp), tint, loopA != null, loopB != null)
            }

            else -> Box(contentAlignment = Alignment.Center) {
                // Highlighted only when the loop is complete
                val tint = if (loopA != null && loopB != null) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                AbLoopIcon(Modifier.size(30.dp), tint, loopA != null, loopB != null)
            }
        }
    }
}
