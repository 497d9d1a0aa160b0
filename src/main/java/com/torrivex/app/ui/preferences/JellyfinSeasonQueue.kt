package com.torrivex.app.ui.preferences

import com.torrivex.app.R
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.enqueueJellyfinDownloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The detail sheet's "download series" job: fetches the episodes of every season of [series] on
 * [server] and queues them all for download; when a season's fetch fails, queues none and toasts the
 * failure ([continuation] is the launch's, unused).
 */
class JellyfinSeasonQueue(
    private val seasons: List<JellyfinItem>,
    private val model: JellyfinViewModel,
    private val server: JellyfinServer,
    private val series: JellyfinItem,
    @Suppress("unused") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val episodes = seasons.flatMap {
            model.jellyfinRepository.getEpisodes(server, series.id, it.id).getOrElse {
                withContext(Dispatchers.Main) { model.showDownloadToast(model.application.getString(R.string.downloads_failed)) }
                return
            }
        }
        model.enqueueJellyfinDownloads(server, episodes)
    }
}
