/*
 * Builds the playlists tab from three pieces that all go to PlaylistsContent. First, a
 * PlaylistViewModel made by a factory from the application and the injected PlaylistRepository.
 * Second, a selection manager over the filtered playlists, whose delete action hands the selected
 * entities to deletePlaylists. Third, a remembered click handler built from the selection manager
 * and the back stack.
 */
package com.torrivex.app.ui.browser.playlist

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** The playlists tab of the main screen: [PlaylistsContent] over its view model; a tap opens the playlist's [PlaylistDetailScreen]. */
@Serializable
object PlaylistScreen : Screen {
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val repository = koinInject<PlaylistRepository>()
        // The factory runs only when no PlaylistViewModel is stored for this owner yet. The
        // application context is cast to Application because PlaylistViewModel is an
        // AndroidViewModel.
        val viewModel: PlaylistViewModel = viewModel(
            factory = viewModelFactory { initializer { PlaylistViewModel(context.applicationContext as Application, repository) } },
        )
        val stack = LocalBackStack.current
        val playlists by viewModel.playlists.collectAsState()
        // Items are keyed by playlist id. The delete callback launches the deletions and returns
        // at once with the selected count paired with 0, so deleting three playlists yields 3 to 0
        // before the repository has finished.
        val selectionManager = rememberSelectionManager(
            playlists, { it.playlist.id },
            { selected, _ ->
                viewModel.deletePlaylists(selected.map { it.playlist })
                selected.size to 0
            },
            null, {},
        )
        // Keyed on the back stack and the selection manager, so the handler is built again
        // whenever either changes, rather than on every recomposition.
        val onPlaylistClick = remember(stack, selectionManager) { PlaylistScreenLambda21(selectionManager, stack, 0) }
        PlaylistsContent(viewModel, selectionManager, onPlaylistClick)
    }
}
