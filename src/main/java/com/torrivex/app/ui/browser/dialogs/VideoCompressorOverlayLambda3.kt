package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import java.util.ArrayList

/**
 * Wraps VideoCompressorOverlay with the selected URIs and start callback. Every classId renders
 * the same overlay.
 */
internal class VideoCompressorOverlayLambda3(
    private val selectedUris: ArrayList<Any>,
    private val onStart: () -> Unit,
    changed: Int,
    private val classId: Int,
) : Function2<Composer?, Int, Unit> {
    private val overlayContent: @Composable () -> Unit = {
        VideoCompressorOverlay(this.selectedUris, this.onStart)
    }

    // A composable lambda compiles to a (Composer, Int) -> Unit; flag 1 forces it to run, like a restart.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) =
        when (this.classId) {
            // Always passes flag 1, whatever flags the caller gave.
            0 -> (overlayContent as (Composer?, Int) -> Unit)(composer, 1)

            else -> (overlayContent as (Composer?, Int) -> Unit)(composer, 1)
        }
}
