/*
 * Builds one small piece of Compose UI per instance, picked by an integer fixed when the object is
 * created: the whole MediaLibraryContent, a text label, or an icon with or without a content
 * description. The one-argument constructor always sets the selector to 0. The two-argument form
 * stores the caller's selector. Any selector outside 0 to 28 falls through to the playlist-add
 * icon.
 */
package com.torrivex.app.ui.browser.medialibrary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// Shared composable content slots of the media library screen, selected by classId.
class MediaLibraryContentLambda12 : @Composable () -> Unit {
    /**
     * Set once in a constructor and never changed, so an instance draws the same content on every
     * recomposition.
     */
    private val classId: Int

    // The argument is ignored; this form always selects the MediaLibraryContent recomposition.
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) {
        classId = 0
    }

    /**
     * The Byte only makes this signature differ from the Int-only constructor; for example, (5, 0)
     * draws the centred Explore icon.
     */
    constructor(classId: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) {
        this.classId = classId
    }

    @Composable
    override fun invoke() {
        // Several selectors give the same output: 4 and 9 both draw Close with the cancel
        // description, 10 and 25 the toggle-menu text, and 13 and 23 PlayArrow.
        when (classId) {
            0 -> MediaLibraryContent()
            1 -> Text(stringResource(R.string.seerr_server_url_hint))
            2 -> Text(stringResource(R.string.seerr_search_placeholder))
            3 -> Icon(Icons.Shared.Search, null)
            4 -> Icon(Icons.Shared.Close, stringResource(R.string.generic_cancel))
            // Centring keeps the 32dp icon in the middle of whatever space the parent gives the
            // Box.
            5 -> Box(contentAlignment = Alignment.Center) {
                Icon(
                    Icons.Shared.Explore,
                    null,
                    Modifier.size(32.dp),
                    MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
            // The white tint and 20dp size are fixed, so they do not follow the theme.
            6 -> Icon(
                Icons.Shared.Close,
                stringResource(R.string.generic_cancel),
                Modifier.size(20.dp),
                Color.White,
            )
            7 -> Text("Delete Request?")
            8 -> Icon(Icons.Shared.Search, stringResource(R.string.settings_search_title))
            9 -> Icon(Icons.Shared.Close, stringResource(R.string.generic_cancel))
            10 -> Text(stringResource(R.string.ui_toggle_menu))
            11 -> Text(stringResource(R.string.ui_open_file))
            12 -> Icon(Icons.Shared.FileOpen, null)
            13 -> Icon(Icons.Shared.PlayArrow, null)
            14 -> Icon(Icons.Shared.ArrowBack, "Back")
            15 -> Text("Add to Playlist")
            16 -> Icon(Icons.Shared.Close, "Clear search")
            17 -> Icon(Icons.Shared.Share, null)
            18 -> Text("Share")
            // Branches 19 and 20 both use the theme's error colour, so this icon and the delete
            // label match.
            19 -> Icon(Icons.Shared.Delete, null, tint = MaterialTheme.colorScheme.error)
            20 -> Text("Delete Song", color = MaterialTheme.colorScheme.error)
            21 -> Icon(Icons.Shared.Audiotrack, null)
            22 -> Text("View Album Tracks")
            23 -> Icon(Icons.Shared.PlayArrow, null)
            24 -> Text("Play Album")
            25 -> Text(stringResource(R.string.ui_toggle_menu))
            26 -> Icon(Icons.Shared.Shuffle, null)
            27 -> Text("Shuffle Album")
            // The else branch catches negative selectors and any value above 28.
            28 -> Icon(Icons.Shared.Folder, null)
            else -> Icon(Icons.Shared.PlaylistAdd, null)
        }
    }
}
