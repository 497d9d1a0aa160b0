/*
 * Maps an integer case id to a no-argument action against a JellyfinViewModel: going back, closing
 * the detail view, refreshing, or queuing downloads for the episodes or seasons now on screen. The
 * two queuing cases read the current JellyfinUiState from the model's _uiState and do nothing when
 * there is no active server. Otherwise they launch the enqueue work on the view model scope with
 * the IO dispatcher, so invoke returns before any download is queued. Any id above 4 closes the
 * detail view, the same as case 1.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.preferences.JellyfinSeasonQueue
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance is fixed to one case by classId for its lifetime, and invoke returns Unit in every
 * case.
 */
class JellyfinContentActions(private val model: JellyfinViewModel, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                model.navigateBack()
                Unit
            }

            1 -> {
                model.closeDetail()
                Unit
            }

            2 -> {
                val screenClick = model._uiState
                val context = (screenClick.value as JellyfinUiState).activeServer
                if (context != null) {
                    val transform = (screenClick.value as JellyfinUiState).detailEpisodes
                    // Only items whose type is exactly "Episode" are kept; for example,
                    // detailEpisodes holding two episodes and one item of another type gives a
                    // list of two.
                    val dest = ArrayList<Any?>()
                    for (element in transform) {
                        if ((element as JellyfinItem).type == "Episode") {
                            dest.add(element)
                        }
                    }
                    // An empty filtered list starts no coroutine at all.
                    if (!dest.isEmpty()) {
                        val screenClick2 = model
                        screenClick2.viewModelScope.launch(Dispatchers.IO, block = { model.enqueueJellyfinDownloads(context, dest.filterIsInstance<JellyfinItem>()) })
                    }
                }
                Unit
            }

            3 -> {
                val screenClick3 = model._uiState
                val context2 = (screenClick3.value as JellyfinUiState).activeServer
                if (context2 != null) {
                    val type = (screenClick3.value as JellyfinUiState).detailItem
                    // Only a series has seasons to queue.
                    val args = if (type != null && type.isSeries) type else null
                    if (args != null) {
                        val transform2 = (screenClick3.value as JellyfinUiState).detailSeasons
                        if (!transform2.isEmpty()) {
                            val screenClick4 = model
                            // The launched block is a JellyfinSeasonQueue built from the season
                            // list, the model, the server and the series item, with null passed as
                            // its last argument.
                            screenClick4.viewModelScope.launch(Dispatchers.IO, block = JellyfinSeasonQueue(transform2, model, context2, args, null))
                        }
                    }
                }
                Unit
            }

            4 -> {
                model.refresh()
                Unit
            }

            else -> {
                val screenClick5 = model
                screenClick5.closeDetail()
                Unit
            }
        }
    }
}
