/*
 * Wraps one call to `RenderPlayerButton_S1kTVRY$lambda$0` as a value of type (GapComposer, Int) ->
 * Unit. The object keeps the eighteen player-button values it was built with and passes them all
 * on, together with the composer and changed value given to invoke.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.VideoAspect

class PlayerControlsSharedLambda0(
    val selected: Boolean,
    val button: PlayerButton,
    val enabled: Boolean,
    val size: Float,
    val onClick: () -> Unit,
    val model: PlayerViewModel,
    val onOpenSheet: (Sheets) -> Unit,
    val items: List<Any>,
    val active: Boolean,
    val onChange: (Any) -> Unit,
    val width: Float,
    val activity: PlayerActivity,
    val aspect: VideoAspect,
    val visible: Boolean,
    val badge: Int?,
    val label: String?,
    val height: Float,
    val decoder: Decoder,
) : (GapComposer, Int) -> Unit {

    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // The arguments must stay in the parameter order of `RenderPlayerButton_S1kTVRY$lambda$0`.
        // Several of them share a type (four Booleans, four Floats), so swapping two would still
        // compile but would pass the wrong values.
        `RenderPlayerButton_S1kTVRY$lambda$0`(
            selected,
            button,
            enabled,
            size,
            onClick,
            model,
            onOpenSheet,
            items,
            active,
            onChange,
            width,
            activity,
            aspect,
            visible,
            badge,
            label,
            height,
            decoder,
            composer,
            changed,
        )
    }
}
