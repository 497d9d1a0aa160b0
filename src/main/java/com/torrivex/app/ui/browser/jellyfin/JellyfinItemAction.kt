/*
 * A no-argument callback that first sets a Boolean state to false and then starts playback through
 * the view model. Variant 0 picks one video at random from what the model currently holds. Any
 * other classId hands the work to the model's library shuffle.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.isVideo
import android.content.Context
import androidx.compose.runtime.MutableState

class JellyfinItemAction(val model: JellyfinViewModel, val context: android.content.Context, val state: MutableState<Boolean>, val classId: Int) : () -> Unit {
    override fun invoke() {
        if (classId == 0) {
                                state.value = false
                                // Play a random video from the current items, falling back to the
                                // library sections and then to the latest movies and shows.
                                val uiState = model.uiState.value
                                // ifEmpty only falls through when the list is empty, so a
                                // non-empty current list wins even when none of its items is a
                                // video, and then nothing plays.
                                val sourceItems = uiState.currentItems.ifEmpty {
                                    uiState.librarySections.flatMap { it.items }.ifEmpty {
                                        uiState.latestMovies + uiState.latestShows
                                    }
                                }
                                val playableItems = sourceItems.filter { it.isVideo }
                                // With no videos the tap only clears the state; random() would
                                // throw on an empty list, which this check rules out.
                                if (playableItems.isNotEmpty()) {
                                    model.playItem(context, playableItems.random(), false)
                                }
                        } else {
                            state.value = false
                            model.shuffleLibrary(context)
                        }
    }
}
