/*
 * Shows a single text label for the media library, chosen by `kind`. For kinds 0, 1 and the
 * fallback, the Audio type picks the audio string resource and every other type picks the video
 * one. Kind 2 shows the type's enum name.
 */
package com.torrivex.app.ui.browser.medialibrary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.MediaLibraryType

internal class MediaLibraryLabelLambda(
    private val kind: Int,
    private val type: MediaLibraryType,
) {

    @Composable
    operator fun invoke() {
        // Kinds 0, 1 and any value other than 2 use localized string resources, while kind 2 does
        // not.
        when (kind) {
            0 -> {
                Text(
                    text = (if (type == MediaLibraryType.Audio) {
                        stringResource(R.string.ui_search_audio)
                    } else {
                        stringResource(R.string.ui_search_videos)
                    })
                )
            }
            1 -> {
                Text(
                    text = (if (type == MediaLibraryType.Audio) {
                        stringResource(R.string.ui_play_recent_or_first_audio)
                    } else {
                        stringResource(R.string.ui_play_recent_or_first_video)
                    })
                )
            }
            // This prints the raw enum constant name, which is not localized, so the Audio type
            // shows as "Audio".
            2 -> {
                Text(
                    text = type.name
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2, negatives included, lands here and shows the
                // tab-style label.
                Text(
                    text = (if (type == MediaLibraryType.Audio) {
                        stringResource(R.string.ui_audio_tab)
                    } else {
                        stringResource(R.string.ui_videos)
                    })
                )
            }
        }
    }
}
