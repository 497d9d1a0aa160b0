/*
 * Builds the entries of a lazy list from the current JellyfinUiState, picking what to build by a
 * case id. Case 0 adds, in this order, the hero row, the library row, the resume row, then either
 * one entry per library section or the latest movies and shows rows, and finally recommendations
 * and latest music; each one is added only when its list is non-empty. Any other id adds one entry
 * per latestMusic item. Every row body is another Function object wrapped in a
 * ComposableLambdaImpl with a fixed key, and they all share the state, server, model and context
 * given here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderRowItemContentType
import com.torrivex.app.ui.preferences.AboutScreenItemContent
import kotlin.jvm.functions.Function1

/**
 * p1 must be a LazyListIntervalContent and state must hold a JellyfinUiState, since both are cast
 * without a check.
 */
class JellyfinContentLazyList(private val classId: Int, private val context: Context, private val state: MutableState<Any?>, private val server: JellyfinServer, private val model: JellyfinViewModel) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val listSelect = p1 as LazyListIntervalContent
                val homeState = state
                if (!(homeState.value as JellyfinUiState).heroItems.isEmpty()) {
                    val heroContent = JellyfinHomeSections(0, context, state, server, model)
                    listSelect.item(content = ComposableLambdaImpl(1418308626, true, heroContent))
                }
                val src = (homeState.value as JellyfinUiState).libraries
                // dest collects the libraries to show as cards; the filter builds a new list and
                // leaves the UI state as it was.
                val dest = ArrayList<Any?>()
                for (element in src) {
                    val librariesCard = element as JellyfinItem
                    val libraryType = librariesCard.collectionType
                    // Playlist folders are left out of the library row.
                    if (libraryType != null && libraryType.equals("playlists", ignoreCase = true) || librariesCard.name.equals("playlists", ignoreCase = true) || librariesCard.type == "PlaylistsFolder") {
                        // Matching any one of the three checks is enough to skip a library; for
                        // example, a folder named "Playlists" with a null collectionType is
                        // dropped by the name check alone.
                        continue
                    }
                    dest.add(element)
                }
                // The row is added only after filtering, so a server whose libraries are all
                // playlist folders gets no library row.
                if (!dest.isEmpty()) {
                    val filterIndexedCm = AboutScreenItemContent(dest, server, model, 6)
                    listSelect.item(content = ComposableLambdaImpl(1262185865, true, filterIndexedCm))
                }
                if (!(homeState.value as JellyfinUiState).resumeItems.isEmpty()) {
                    val resumeContent = JellyfinHomeSections(1, context, state, server, model)
                    listSelect.item(content = ComposableLambdaImpl(-265018230, true, resumeContent))
                }
                // When library sections are present they take the place of the latest movies and
                // latest shows rows, which appear only when librarySections is empty.
                if (!(homeState.value as JellyfinUiState).librarySections.isEmpty()) {
                    val librarySections = (homeState.value as JellyfinUiState).librarySections
                    val librarySectionAlbumCountCm = JellyfinCardsItemKey(10)
                    val librarySectionAlbumCountCm2 = librarySections.size
                    val viewModel = JellyfinContentKeys(7, librarySectionAlbumCountCm, librarySections)
                    val contentTypeVol = SeerrSliderRowItemContentType(librarySections, 12)
                    val itemsIndexedCm = JellyfinContentItems(librarySections, server, model, context, 0)
                    // items receives the count, a key function, a content-type function and the
                    // entry content, so there is one lazy entry per section; three sections give
                    // three entries.
                    listSelect.items(librarySectionAlbumCountCm2, viewModel, contentTypeVol, ComposableLambdaImpl(802480018, true, itemsIndexedCm))
                } else {
                    if (!(homeState.value as JellyfinUiState).latestMovies.isEmpty()) {
                        val moviesContent = JellyfinHomeSections(2, context, state, server, model)
                        listSelect.item(content = ComposableLambdaImpl(1694349871, true, moviesContent))
                    }
                    if (!(homeState.value as JellyfinUiState).latestShows.isEmpty()) {
                        val showsContent = JellyfinHomeSections(3, context, state, server, model)
                        listSelect.item(content = ComposableLambdaImpl(327242470, true, showsContent))
                    }
                }
                if (!(homeState.value as JellyfinUiState).recommendations.isEmpty()) {
                    val recommendationsContent = JellyfinHomeSections(4, context, state, server, model)
                    listSelect.item(content = ComposableLambdaImpl(975540876, true, recommendationsContent))
                }
                if (!(homeState.value as JellyfinUiState).latestMusic.isEmpty()) {
                    // The music row uses a different JellyfinHomeSections constructor, one that
                    // takes no case id.
                    val musicContent = JellyfinHomeSections(state, model, server, context)
                    listSelect.item(content = ComposableLambdaImpl(-551663219, true, musicContent))
                }
                return Unit
            }

            else -> {
                val listSelect2 = p1 as LazyListIntervalContent
                val latestMusic = (state.value as JellyfinUiState).latestMusic
                val albumFilterCm = JellyfinCardsItemKey(12)
                val albumFilterCm2 = latestMusic.size
                val galleryAlbumKt = JellyfinContentKeys(9, albumFilterCm, latestMusic)
                val viewModel2 = SeerrSliderRowItemContentType(latestMusic, 13)
                val contentTypeVol2 = JellyfinContentItems(latestMusic, server, model, context, 1)
                // This follows the same items pattern as the sections branch, with one entry per
                // latestMusic item; only the numbers passed to the key and content-type helpers
                // differ.
                listSelect2.items(albumFilterCm2, galleryAlbumKt, viewModel2, ComposableLambdaImpl(802480018, true, contentTypeVol2))
                return Unit
            }
        }
    }
}
