package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.deleteServer as deleteServerAndReload
import kotlinx.coroutines.flow.update

/** The server half of the favourite toggle of JellyfinContentKtExternalSyntheticLambda3 (id 7). */
internal suspend fun toggleItemFavoriteAsync(viewModel: JellyfinViewModel, server: JellyfinServer, item: JellyfinItem, isFavorite: Boolean) {
    JellyfinToggleFavoriteWork(viewModel, server, item, isFavorite, 0).invokeSuspend()
}

/** Marks [season] selected in the detail sheet and loads its episodes. */
internal suspend fun selectSeasonAsync(season: JellyfinItem, viewModel: JellyfinViewModel, server: JellyfinServer) {
    val seriesId = season.seriesId ?: viewModel._uiState.value.detailItem?.id ?: return
    viewModel._uiState.update { it.copy(selectedSeasonId = season.id) }
    val episodes = viewModel.jellyfinRepository.getEpisodes(server, seriesId, season.id).getOrDefault(emptyList())
    viewModel._uiState.update { if (it.selectedSeasonId == season.id) it.copy(detailEpisodes = episodes) else it }
}

/** Fetches item [itemId] afresh and hands it to [onLoaded]; nothing happens when the fetch fails. */
internal suspend fun fetchItemAsync(viewModel: JellyfinViewModel, server: JellyfinServer, itemId: String, onLoaded: (JellyfinItem) -> Unit) {
    viewModel.jellyfinRepository.getItem(server, itemId).getOrNull()?.let(onLoaded)
}

internal suspend fun deleteServerAsync(viewModel: JellyfinViewModel, server: JellyfinServer) = viewModel.deleteServerAndReload(server)

/** The callback given a fetched item (classId 5, the one used): shows it in the detail sheet. */
class JellyfinContentKtExternalSyntheticLambda7(private val model: JellyfinViewModel, private val classId: Int) : (JellyfinItem) -> Unit {
    override fun invoke(item: JellyfinItem) = model.openDetail(item)
}
