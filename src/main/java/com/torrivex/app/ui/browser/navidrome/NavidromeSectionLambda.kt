/*
 * Each section method follows the same order. It first asks shouldExecute whether to run and skips
 * the group if not. It then reads one list from state and fetches its remembered helpers in a
 * fixed order. Selector lambdas without inputs are created once. The cover-art lambda is rebuilt
 * when the repository or server instance changes, and the see-all callback is rebuilt when
 * onNavigate changes. Finally it calls a shared section composable. Remembered values are read
 * slot by slot in call order, so adding, removing or reordering a rememberedValue or changed call
 * inside a method changes which stored value every later call reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.navidrome

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.unit.dp

import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.MainScreenLambda22
import com.torrivex.app.ui.browser.music.MusicLibraryLambda6
import com.torrivex.app.ui.browser.music.SharedCompactTrackGridSection
import com.torrivex.app.ui.browser.music.SharedMusicCarouselSection
import com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda12
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

// Renders one section of the Navidrome home list, chosen by classId.
class NavidromeSectionLambda(private val state: NavidromeUiState, private val repository: NavidromeRepository, private val server: NavidromeServer, private val onItemClick: (Any?) -> Any?, private val onNavigate: (Any?) -> Any?, private val classId: Int) : Function3<LazyItemScopeImpl, GapComposer, Int, Unit> {
    /**
     * Shows state.jumpBackIn as a compact track grid titled "Quick mix". It uses song cover art
     * (NavidromeCoverArtLambda case 2) and a see-all callback built by MainScreenLambda22 with 18.
     */
    private fun quickMixSection(scope: LazyItemScopeImpl, composer: GapComposer, changed: Int) {
        // Composer.Empty marks a slot that has never been written. Each rememberedValue result is
        // compared against it by identity to detect the first composition.
        val empty = Composer.Empty
        // shouldExecute gets the lowest bit of changed and whether bits 0 and 4 together differ
        // from exactly 16. For example, changed = 16 gives false, while 17 or 0 gives true. When
        // the body is skipped, skipToGroupEnd moves past this group's slots.
        if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            composer.skipToGroupEnd()
            return
        }
        val jumpBackIn = state.jumpBackIn
        // The three selectors capture nothing, so after the first composition they come back from
        // their slots and are never rebuilt.
        var firstSelector = composer.rememberedValue()
        if (firstSelector === empty) {
            firstSelector = MusicLibraryLambda6(22)
            composer.updateRememberedValue(firstSelector)
        }
        var secondSelector = composer.rememberedValue()
        if (secondSelector === empty) {
            secondSelector = MusicLibraryLambda6(23)
            composer.updateRememberedValue(secondSelector)
        }
        var thirdSelector = composer.rememberedValue()
        if (thirdSelector === empty) {
            thirdSelector = MusicLibraryLambda6(24)
            composer.updateRememberedValue(thirdSelector)
        }
        // The non-short-circuit or evaluates both changedInstance calls on every pass, so both
        // slots are always consumed. With ||, a changed repository would skip the server check and
        // shift every later slot read. The lambda captures both values, so a change in either one
        // rebuilds it.
        val coverArtChanged = composer.changedInstance(repository) or composer.changedInstance(server)
        var coverArt = composer.rememberedValue()
        if (coverArtChanged || coverArt === empty) {
            coverArt = NavidromeCoverArtLambda(repository, server, 2)
            composer.updateRememberedValue(coverArt)
        }
        // onSeeAll captures onNavigate, so it is rebuilt only when changed reports a new
        // onNavigate.
        val navigateChanged = composer.changed(onNavigate)
        var onSeeAll = composer.rememberedValue()
        if (navigateChanged || onSeeAll === empty) {
            onSeeAll = MainScreenLambda22(18, onNavigate)
            composer.updateRememberedValue(onSeeAll)
        }
        // The remembered values are stored as Any? and cast back to function types here. null
        // fills the position after onItemClick.
        SharedCompactTrackGridSection("Quick mix", jumpBackIn, firstSelector as (Any?) -> Any?, secondSelector as (Any?) -> Any?, thirdSelector as (Any?) -> Any?, coverArt as (Any?) -> Any?, onItemClick, null, onSeeAll as () -> Unit, composer, 28038, 128)
    }

    /**
     * Shows state.playlists in a carousel titled "Playlists". It uses the QueueMusic icon,
     * playlist cover art (case 0), see-all id 17 and a fourth selector passed near the end.
     */
    private fun playlistsSection(scope: LazyItemScopeImpl, composer: GapComposer, changed: Int) {
        val empty = Composer.Empty
        if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            composer.skipToGroupEnd()
            return
        }
        val playlists = state.playlists
        val icon: AppIcon = Icons.Shared.QueueMusic
        var firstSelector = composer.rememberedValue()
        if (firstSelector === empty) {
            firstSelector = MusicLibraryLambda6(18)
            composer.updateRememberedValue(firstSelector)
        }
        var secondSelector = composer.rememberedValue()
        if (secondSelector === empty) {
            secondSelector = MusicLibraryLambda6(19)
            composer.updateRememberedValue(secondSelector)
        }
        var thirdSelector = composer.rememberedValue()
        if (thirdSelector === empty) {
            thirdSelector = MusicLibraryLambda6(20)
            composer.updateRememberedValue(thirdSelector)
        }
        val coverArtChanged = composer.changedInstance(repository) or composer.changedInstance(server)
        var coverArt = composer.rememberedValue()
        if (coverArtChanged || coverArt === empty) {
            coverArt = NavidromeCoverArtLambda(repository, server, 0)
            composer.updateRememberedValue(coverArt)
        }
        val navigateChanged = composer.changed(onNavigate)
        var onSeeAll = composer.rememberedValue()
        if (navigateChanged || onSeeAll === empty) {
            onSeeAll = MainScreenLambda22(17, onNavigate)
            composer.updateRememberedValue(onSeeAll)
        }
        // This selector is remembered after onSeeAll, so its slot comes after the see-all slot.
        // Moving the block would swap the values these slots return.
        var extraSelector = composer.rememberedValue()
        if (extraSelector === empty) {
            extraSelector = MusicLibraryLambda6(21)
            composer.updateRememberedValue(extraSelector)
        }
        // false and 140.dp go in the same positions where the artists section passes true and
        // 130.dp.
        SharedMusicCarouselSection("Playlists", playlists, firstSelector as (Any?) -> Any?, secondSelector as (Any?) -> Any?, thirdSelector as (Any?) -> Any?, coverArt as (Any?) -> Any?, onItemClick, null, null, onSeeAll as () -> Unit, false, 140.dp, icon, extraSelector as (Any?) -> Any?, composer, 28038, 3120, 1408)
    }

    /**
     * Shows state.recentlyAddedAlbums in a carousel titled "Recently added". It uses
     * PlaylistScreenLambda12(1) as its third selector and see-all id 20.
     */
    private fun recentlyAddedSection(scope: LazyItemScopeImpl, composer: GapComposer, changed: Int) {
        val empty = Composer.Empty
        if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            composer.skipToGroupEnd()
            return
        }
        val recentlyAddedAlbums = state.recentlyAddedAlbums
        var firstSelector = composer.rememberedValue()
        if (firstSelector === empty) {
            firstSelector = MusicLibraryLambda6(28)
            composer.updateRememberedValue(firstSelector)
        }
        var secondSelector = composer.rememberedValue()
        if (secondSelector === empty) {
            secondSelector = MusicLibraryLambda6(29)
            composer.updateRememberedValue(secondSelector)
        }
        var thirdSelector = composer.rememberedValue()
        if (thirdSelector === empty) {
            thirdSelector = PlaylistScreenLambda12(1)
            composer.updateRememberedValue(thirdSelector)
        }
        val coverArtChanged = composer.changedInstance(repository) or composer.changedInstance(server)
        var coverArt = composer.rememberedValue()
        if (coverArtChanged || coverArt === empty) {
            // 4 matches none of the cases 0 to 3 in NavidromeCoverArtLambda, so the lambda takes
            // its fallback album branch and looks up each album's coverArtId.
            coverArt = NavidromeCoverArtLambda(repository, server, 4)
            composer.updateRememberedValue(coverArt)
        }
        val navigateChanged = composer.changed(onNavigate)
        var onSeeAll = composer.rememberedValue()
        if (navigateChanged || onSeeAll === empty) {
            onSeeAll = MainScreenLambda22(20, onNavigate)
            composer.updateRememberedValue(onSeeAll)
        }
        // The icon and extra-selector positions are null here, whereas the playlists section fills
        // both.
        SharedMusicCarouselSection("Recently added", recentlyAddedAlbums, firstSelector as (Any?) -> Any?, secondSelector as (Any?) -> Any?, thirdSelector as (Any?) -> Any?, coverArt as (Any?) -> Any?, onItemClick, null, null, onSeeAll as () -> Unit, false, 140.dp, null, null, composer, 28038, 48, 13696)
    }

    /**
     * Shows state.artistsToExplore in a carousel titled "Artists to explore". It uses artist
     * images (case 3), the Person icon and see-all id 19.
     */
    private fun artistsSection(scope: LazyItemScopeImpl, composer: GapComposer, changed: Int) {
        val empty = Composer.Empty
        if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            composer.skipToGroupEnd()
            return
        }
        val artistsToExplore = state.artistsToExplore
        val icon: AppIcon = Icons.Shared.Person
        var firstSelector = composer.rememberedValue()
        if (firstSelector === empty) {
            firstSelector = MusicLibraryLambda6(25)
            composer.updateRememberedValue(firstSelector)
        }
        var secondSelector = composer.rememberedValue()
        if (secondSelector === empty) {
            secondSelector = MusicLibraryLambda6(26)
            composer.updateRememberedValue(secondSelector)
        }
        var thirdSelector = composer.rememberedValue()
        if (thirdSelector === empty) {
            thirdSelector = MusicLibraryLambda6(27)
            composer.updateRememberedValue(thirdSelector)
        }
        val coverArtChanged = composer.changedInstance(repository) or composer.changedInstance(server)
        var coverArt = composer.rememberedValue()
        if (coverArtChanged || coverArt === empty) {
            coverArt = NavidromeCoverArtLambda(repository, server, 3)
            composer.updateRememberedValue(coverArt)
        }
        val navigateChanged = composer.changed(onNavigate)
        var onSeeAll = composer.rememberedValue()
        if (navigateChanged || onSeeAll === empty) {
            onSeeAll = MainScreenLambda22(19, onNavigate)
            composer.updateRememberedValue(onSeeAll)
        }
        SharedMusicCarouselSection("Artists to explore", artistsToExplore, firstSelector as (Any?) -> Any?, secondSelector as (Any?) -> Any?, thirdSelector as (Any?) -> Any?, coverArt as (Any?) -> Any?, onItemClick, null, null, onSeeAll as () -> Unit, true, 130.dp, icon, null, composer, 28038, 54, 8576)
    }

    /**
     * classId 0 is quick mix, 1 is playlists, 2 is recently added, and any other value is artists.
     * p3 is the changed value that each section passes to shouldExecute.
     */
    override fun invoke(p1: LazyItemScopeImpl, p2: GapComposer, p3: Int) {
        when (classId) {
            0 -> {
                quickMixSection(p1, p2, p3)
                return
            }
            1 -> {
                playlistsSection(p1, p2, p3)
                return
            }
            2 -> {
                recentlyAddedSection(p1, p2, p3)
                return
            }
            else -> {
                artistsSection(p1, p2, p3)
                return
            }
        }
    }
}
