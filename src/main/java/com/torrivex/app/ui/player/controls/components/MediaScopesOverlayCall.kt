/*
 * Holds the arguments of a MediaScopesOverlay call as constructor fields, so that Content()
 * renders the overlay with the stored model, list, width and modifier.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.player.PlayerViewModel
import kotlinx.collections.immutable.ImmutableList

internal class MediaScopesOverlayCall(
    private val model: PlayerViewModel,
    private val list: ImmutableList<*>,
    private val width: Float,
    private val modifier: Modifier
) {
    @Composable
    fun Content() {
        MediaScopesOverlay(model, list, width, modifier)
    }
}
