/*
 * Writes group into a shared MutableState, so composables reading selectedDetailGroup recompose
 * with it. The variant number does not change what is written.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.runtime.MutableState

/** Selects [group] as the group whose details are shown. */
class MediaContentLambda(
    private val group: MediaStreamGroup,
    private val selectedDetailGroup: MutableState<MediaStreamGroup>,
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> selectedDetailGroup.value = group
            else -> selectedDetailGroup.value = group
        }
    }
}
