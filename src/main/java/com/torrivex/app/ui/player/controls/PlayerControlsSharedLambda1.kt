/*
 * Stores every argument of RenderPlayerButton_S1kTVRY and calls it again with the composer passed
 * to invoke. The three Int fields changed, changed1 and defaults are kept from construction and
 * are what the call gets as its bit masks. The field order is not the same as in
 * PlayerControlsSharedLambda0, so check each argument against the parameter list when editing
 * either class.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.VideoAspect

class PlayerControlsSharedLambda1(
    val button: PlayerButton,
    val items: List<Any>,
    val badge: Int?,
    val active: Boolean,
    val visible: Boolean,
    val size: Float,
    val aspect: VideoAspect,
    val label: String?,
    val selected: Boolean,
    val decoder: Decoder,
    val width: Float,
    val onClick: () -> Unit,
    val onChange: (Any) -> Unit,
    val onOpenSheet: (Sheets) -> Unit,
    val model: PlayerViewModel,
    val activity: PlayerActivity,
    val height: Float,
    val enabled: Boolean,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (GapComposer, Int) -> Unit {

    override fun invoke(
        composer: GapComposer,
        changedFlags: Int,
    ) {
        // The stored changed gets its lowest bit set before Updater.updateChangedFlags, so a
        // stored 4 goes in as 5 and a stored 5 stays 5. changed1 goes through updateChangedFlags
        // without that bit, and defaults is passed as it was stored.
        RenderPlayerButton_S1kTVRY(
            button,
            items,
            badge,
            active,
            visible,
            size,
            aspect,
            label,
            selected,
            decoder,
            width,
            onClick,
            onChange,
            onOpenSheet,
            model,
            activity,
            height,
            enabled,
            composer,
            Updater.updateChangedFlags(changed or 1),
            Updater.updateChangedFlags(changed1),
            defaults,
        )
    }
}
