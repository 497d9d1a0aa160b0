/*
 * Renders a custom button's label as bold, single-line text inside the pill. The class is itself a
 * composable function value: callers build it with the button state and then invoke it during
 * composition.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlayerViewModel

/** Text label shown inside a custom player button pill. */
class PlayerButtonLabel(
    private val button: PlayerViewModel.CustomButtonState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Wrapping is off and only one line is allowed, so a long label scrolls sideways through
        // basicMarquee instead of wrapping. The padding comes first, so it stays outside the
        // scrolling area.
        Text(
            text = button.label,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .basicMarquee(),
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
        )
    }
}
