/*
 * Draws the back button and then the title pill of the player's portrait top controls, in that
 * order, in whatever group invokes it. hideBackground switches both between bare content in the
 * control colour and the themed button look with container colour and border. A click on the pill
 * runs a PlayerControlsSharedLambda2 built from classId, clickEvent and onOpenSheet. Its content
 * comes from PlayerControlsSharedLambda13, given title, viewModel and classId.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.PlayerControlsSharedLambda13
import com.torrivex.app.ui.player.controls.PlayerControlsSharedLambda2
import com.torrivex.app.ui.player.controls.components.ControlsButton
import com.torrivex.app.ui.player.controls.components.playerButtonBorderColor
import com.torrivex.app.ui.player.controls.components.playerButtonColorScheme
import com.torrivex.app.ui.player.controls.components.playerButtonContainerColor
import com.torrivex.app.ui.theme.controlColor

/**
 * Merged composable lambda; id 2 is the portrait top controls' group (PlayerControlsPortraitLambda0 0):
 * the back button, then the title pill, which opens the playlist sheet while the player has a playlist.
 */
class `OutlinedTextFieldKt$$ExternalSyntheticLambda3`(
    private val hideBackground: Boolean,
    private val onBackClick: Function0<*>,
    private val clickEvent: Function0<*>,
    private val onOpenSheet: Function1<*, *>,
    private val hasPlaylistSupport: Boolean,
    private val title: String,
    private val viewModel: PlayerViewModel,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    /**
     * Type erasure leaves these casts unchecked, so they never fail at this point; a capture of
     * the wrong function shape would only throw when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // Without the buttons' background the row draws in the control colour, bare.
        val tint = if (hideBackground) controlColor else playerButtonColorScheme().onSurface
        // The back button is 45 dp, the same height as the pill, and it gets the localized back
        // string as its title.
        ControlsButton(Icons.Shared.ArrowBack, { onBackClick() }, Modifier.size(45.dp), title = stringResource(R.string.player_controls_back), tint = tint)
        // Built again on each recomposition, so the handler always uses the current captures.
        val openPlaylist = PlayerControlsSharedLambda2(classId, clickEvent as () -> Unit, onOpenSheet as (Any) -> Unit)
        // The clip comes before clickable, so touches and the ripple stay inside the circle. With
        // hasPlaylistSupport false the pill still shows the title but ignores taps. For example,
        // hideBackground true gives a transparent pill with no border, drawn in the control
        // colour.
        Surface(
            Modifier.height(45.dp).clip(CircleShape).clickable(enabled = hasPlaylistSupport, onClick = openPlaylist),
            shape = CircleShape,
            color = if (hideBackground) Color.Transparent else playerButtonContainerColor(),
            contentColor = tint,
            border = if (hideBackground) null else BorderStroke(1.dp, playerButtonBorderColor()),
        ) { PlayerControlsSharedLambda13(title, viewModel, classId)(currentComposer, 0) }
    })
}
