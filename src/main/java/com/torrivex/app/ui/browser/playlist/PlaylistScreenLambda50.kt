/*
 * Zero-argument callback that hands the captured PlaylistWithCount to onSelect. Every kind value
 * makes the same call.
 */
package com.torrivex.app.ui.browser.playlist

class PlaylistScreenLambda50(
    val onSelect: (PlaylistWithCount) -> Unit,
    val count: PlaylistWithCount,
    val kind: Int
) : () -> kotlin.Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> onSelect(count)
            1 -> onSelect(count)
            else -> onSelect(count)
        }
    }

}
