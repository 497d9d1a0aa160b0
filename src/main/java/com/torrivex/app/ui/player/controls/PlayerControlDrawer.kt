/*
 * Draws the side drawer of extra player buttons: a chevron handle toggles it, and when open a
 * scrolling column lists every button not already placed in the controls' rows. The caller owns
 * the expanded state and passes it in with a callback. The overload that takes a ComposableLambda
 * and a Composer adapts that lambda into the per-button content slot and runs the composable.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.components.ControlsButton

/**
 * [PlayerControlDrawer] in the compiled form [PlayerControlsLambda20] calls: [content] draws one
 * button (a [PlayerControlsLambda30]).
 */
fun PlayerControlDrawer(
    buttons: List<PlayerButton>, selectedButtons: Set<PlayerButton>, visible: Boolean, expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit, content: ComposableLambda, composer: Composer, changed: Int,
) = invokeComposable(composer, changed, @Composable {
    // Each button's content calls the ComposableLambda with the current composer and changed flags
    // of 0.
    PlayerControlDrawer(buttons, selectedButtons, visible, expanded, onExpandedChange) { button ->
        content.invoke(button, currentComposer, 0)
    }
})

/**
 * The side drawer of extra controls: a handle that opens and closes it, and, open, the [buttons]
 * the controls' rows do not already show ([selectedButtons]), each drawn by [content].
 */
@Composable
fun PlayerControlDrawer(
    buttons: List<PlayerButton>, selectedButtons: Set<PlayerButton>, visible: Boolean, expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit, content: @Composable (PlayerButton) -> Unit,
) {
    // Visibility fades the handle and the list together; the expanded state is left to the caller.
    AnimatedVisibility(visible, enter = fadeIn(), exit = fadeOut()) {
        Column(horizontalAlignment = Alignment.End) {
            // The handle points right while open and left while closed. A click only reports the
            // opposite value, so the drawer changes once the caller feeds back the new expanded
            // value.
            ControlsButton(
                if (expanded) Icons.Shared.ChevronRight else Icons.Shared.ChevronLeft,
                { onExpandedChange(!expanded) },
                title = stringResource(R.string.pref_player_controls_drawer_title),
            )
            // The list is composed only while expanded, so its scroll state starts again each time
            // the drawer opens.
            if (expanded) {
                Column(
                    Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Keeps the order of buttons and skips those in selectedButtons. Example:
                    // buttons A, B, C with B selected draws A then C. If every button is selected,
                    // only the handle remains.
                    buttons.filterNot { it in selectedButtons }.forEach { content(it) }
                }
            }
        }
    }
}
