/*
 * Lays out one drawer tile: a 56 dp rounded surface holding the caller's button content, tinted
 * when selected, with the button's label underneath. A second overload accepts the content as Any
 * together with a Composer and runs the same tile.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.getPlayerButtonLabel

/**
 * One tile of the player control drawer: the button drawn by [content] on a rounded surface
 * (tinted while [selected]), with its label underneath.
 */
@Composable
fun PlayerControlTile(
    button: PlayerButton,
    selected: Boolean,
    content: @Composable (PlayerButton) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 76 dp width with 4 dp padding on each side leaves 68 dp, which fits the 56 dp
    // surface and keeps tiles in a row evenly spaced.
    Column(modifier.width(76.dp).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Surface(
            shape = MaterialTheme.shapes.large,
            color = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            // The content is centred in a fixed square, so buttons of different sizes line up.
            Box(Modifier.size(56.dp), contentAlignment = Alignment.Center) { content(button) }
        }
        // Long labels wrap to at most two lines and then end in an ellipsis, so every tile keeps a
        // bounded height.
        Text(
            getPlayerButtonLabel(button),
            Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** The compiled form the drawer's restart lambda calls, with the caller's Composer and flags. */
@Suppress("UNCHECKED_CAST")
fun PlayerControlTile(button: PlayerButton, selected: Boolean, content: Any, modifier: Modifier, composer: Composer, changed: Int) {
    // The unchecked cast is applied when the tile composes. Content of any other type fails with a
    // ClassCastException at that point, not when this overload is called.
    val tile: @Composable () -> Unit = {
        PlayerControlTile(button, selected, content as @Composable (PlayerButton) -> Unit, modifier)
    }
    // Runs the tile with the caller's Composer and changed flags.
    invokeComposable(composer, changed, tile)
}
