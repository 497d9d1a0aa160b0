/*
 * Fills a BoxScope slot of the music library screen with either a loading spinner or the pager of
 * library pages. While isLoading is true and items holds an empty list, it emits a full-size Box
 * node that centres a CircularProgressIndicator. Otherwise it passes pagerState, a remembered
 * expand callback and a page-content lambda to NavigationPager. The page lambda receives every
 * captured selection manager, list and grid state and screen state, so this class only routes them
 * onward. Each branch runs in its own replace group with a distinct key, which keeps the two
 * layouts apart.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentLambda55
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.utils.NavigationPagerKt

/**
 * Holds a selection manager and list and grid scroll states for each of albums, artists, songs and
 * playlists, plus screen-level states. Only pagerState, expanded, isLoading and items are read
 * here; the rest are passed on.
 */
class MusicLibraryContentLambda41(
    val pagerState: PagerState,
    val expanded: MutableState<Any?>,
    val isLoading: State<Any?>,
    val items: MutableState<Any?>,
    val albumSelection: SelectionManager,
    val viewModel: MusicLibraryViewModel,
    val context: Context,
    val albumListState: LazyListState,
    val albumGridState: LazyGridState,
    val artistSelection: SelectionManager,
    val artistListState: LazyListState,
    val artistGridState: LazyGridState,
    val songSelection: SelectionManager,
    val songListState: LazyListState,
    val songGridState: LazyGridState,
    val playlistSelection: SelectionManager,
    val backStack: NavBackStack<*>,
    val playlistListState: LazyListState,
    val playlistGridState: LazyGridState,
    val iconResState: State<Any?>,
    val titleState: State<Any?>,
    val loadingState: State<Any?>,
    val errorState: State<Any?>,
    val songCountState: State<Any?>,
    val playlistsState: MutableState<Any?>,
    val navidromeSelectedArtistState: MutableState<Any?>,
    val navidromePlayerVisibleState: MutableState<Any?>,
    val favoriteSongIdsState: State<Any?>
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(any: Any?, any2: Any?, any3: Any?): Any {
        any as BoxScope
        val composer = any2 as GapComposer
        val changed = any3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Both casts are preconditions: isLoading must hold a Boolean and items a List, or a
            // ClassCastException is thrown. When loading is true but items is already non-empty,
            // the pager is shown instead of the spinner.
            if ((isLoading.value as Boolean) && (items.value as List<*>).isEmpty()) {
                // Still loading with nothing to show: centered progress indicator
                composer.startReplaceGroup(334861575)
                val fillModifier = SizeKt.FillWholeMaxSize
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalScope()
                val modifier = ZIndexModifierKt.materializeModifier(composer, fillModifier)
                // The Box node is built inline. A new LayoutNode is created while inserting, and
                // the existing node is reused otherwise. Its measure policy, composition locals,
                // key hash and modifier are then set before the spinner child is composed.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                // end(true) closes the Box node and end(false) closes the replace group. Dropping
                // or swapping either one leaves the composer's group stack unbalanced.
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(335186703)
                val fillModifier = SizeKt.FillWholeMaxSize
                val expandedChanged = composer.changed(expanded)
                // The expand callback is cached and replaced only when the expanded state object
                // itself changes, so the pager gets a stable lambda.
                var onExpandedChange = composer.rememberedValue()
                if (expandedChanged || onExpandedChange === Composer.Empty) {
                    onExpandedChange = JellyfinContentLambda55(expanded, 13)
                    composer.updateRememberedValue(onExpandedChange)
                }
                val pageContent = Expect_jvmKt.rememberComposableLambda(
                    1675257605,
                    MusicLibraryContentLambda110(
                        albumSelection, viewModel, context, items, albumListState, albumGridState,
                        artistSelection, artistListState, artistGridState, songSelection, songListState,
                        songGridState, playlistSelection, backStack, playlistListState, playlistGridState,
                        expanded, iconResState, titleState, loadingState, errorState, songCountState,
                        playlistsState, navidromeSelectedArtistState, navidromePlayerVisibleState,
                        favoriteSongIdsState
                    ),
                    composer
                )
                // pagerState is handed straight to the pager, and the remembered callback serves
                // as the pager's Boolean handler.
                NavigationPagerKt.NavigationPager(
                    pagerState,
                    fillModifier,
                    1,
                    false,
                    onExpandedChange as (Boolean) -> Unit,
                    pageContent,
                    composer,
                    197040,
                    8
                )
                // Closes the replace group opened for the pager branch.
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
