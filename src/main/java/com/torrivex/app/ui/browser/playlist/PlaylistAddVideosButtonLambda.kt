/*
 * Produces the add button's label text: on audio screens a fixed English form (count 3 gives "Add
 * 3 Songs"), otherwise the formatted string resource with the count.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

internal class PlaylistAddVideosButtonLambda(
    private val screen: PlaylistAddVideosScreen,
    private val count: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(if (screen.isAudio) "Add $count Songs" else stringResource(R.string.playlist_add_videos_button, count))
    }
}
