/*
 * Renders one of five composables depending on classId, using up to seven captured values plus a
 * boolean flag. The three public constructors fill those slots in different orders. One builds the
 * main tab pager (class 0), one takes a caller-given class for the artist, album and series cases,
 * and one builds the playlist action sheet (class 3). On invoke each branch casts its slots back
 * to the types it needs and passes the flag in the position its callee expects.
 */
package com.torrivex.app.ui.browser

import android.content.Context
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.repository.wyzie.WyzieTvShowDetails
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.MusicLibraryContentKt
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.sheets.PlayLinkSheetKt
import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt
import com.torrivex.app.ui.utils.NavigationPagerKt
import kotlinx.collections.immutable.ImmutableList

// Shared composable lambda; classId selects which content is rendered from the captured values.
class MainScreenExternalSyntheticLambda26 private constructor(
    val classId: Int,
    val flag: Boolean,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?
) : Function2<GapComposer, Int, Unit> {

    /**
     * Fixes classId to 0; flag holds the pager lock and the seven captures follow the argument
     * order.
     */
    constructor(
        locked: Boolean,
        state: DefaultPagerState,
        tabs: List<*>,
        jellyfinViewModel: JellyfinViewModel,
        navidromeViewModel: NavidromeViewModel,
        contentState: State<*>,
        backStack: NavBackStack<*>,
        preferences: MediaServerPreferences
    ) : this(0, locked, state, tabs, jellyfinViewModel, navidromeViewModel, contentState, backStack, preferences)

    /**
     * Keeps the caller's classId and moves flag ahead of the captures; the changed argument is
     * accepted but not stored.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        flag: Boolean,
        fourth: Any?,
        fifth: Any?,
        callback: Function1<*, *>,
        onDone: Function0<*>,
        changed: Int,
        classId: Int
    ) : this(classId, flag, first, second, third, fourth, fifth, callback, onDone)

    /**
     * Fixes classId to 3 for the playlist action sheet; changed is again not stored.
     */
    constructor(
        flag: Boolean,
        onDismiss: Function0<*>,
        onFirstAction: Function2<*, *, *>,
        onSecondAction: Function2<*, *, *>,
        onThirdAction: Function3<*, *, *, *>,
        onFourthAction: Function4<*, *, *, *, *>,
        context: Context,
        modifier: Modifier,
        changed: Int
    ) : this(3, flag, onDismiss, onFirstAction, onSecondAction, onThirdAction, onFourthAction, context, modifier)

    override fun invoke(composer: GapComposer, changed: Int) {
        // Each branch casts the slots to the types its constructor put there; a classId paired
        // with the wrong constructor makes these casts throw ClassCastException.
        when (classId) {
            0 -> {
                val state = captured1 as DefaultPagerState
                val tabs = captured2 as List<*>
                val jellyfinViewModel = captured3 as JellyfinViewModel
                val navidromeViewModel = captured4 as NavidromeViewModel
                val contentState = captured5 as State<*>
                val backStack = captured6 as NavBackStack<*>
                val preferences = captured7 as MediaServerPreferences
                // In the pager case the changed bit mask decides between running the body and
                // skipToGroupEnd, which keeps the previous output.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = BlurKt.clipToBounds(SizeKt.FillWholeMaxSize)
                    // A locked pager cannot be scrolled by swiping, e.g. flag true gives
                    // scrollEnabled false.
                    val scrollEnabled = !flag
                    // changedInstance compares by identity, so a new list object rebuilds the page
                    // key lambda even when its contents match, while the same list keeps the
                    // remembered one.
                    val changedInstance = composer.changedInstance(tabs)
                    var pageKey = composer.rememberedValue()
                    if (changedInstance || pageKey === Composer.Companion.Empty) {
                        pageKey = MainScreenExternalSyntheticLambda1(tabs, 0)
                        composer.updateRememberedValue(pageKey)
                    }
                    // The pager fills its parent, clips drawing to its bounds, and renders each
                    // page through a remembered lambda that gets the tabs, view models, content
                    // state, back stack and preferences.
                    NavigationPagerKt.NavigationPager(
                        state,
                        modifier,
                        1,
                        scrollEnabled,
                        pageKey as Function1<*, *>,
                        Expect_jvmKt.rememberComposableLambda(
                            -305073615,
                            MainScreenExternalSyntheticLambda2(
                                tabs, jellyfinViewModel, navidromeViewModel, contentState, backStack, preferences
                            ),
                            composer
                        ),
                        composer,
                        197040,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val artist = captured1 as MusicArtist
                val tracks = captured2 as List<*>
                val label = captured3 as String
                val onDismiss = captured4 as Function0<*>
                val onTrackClick = captured5 as Function1<*, *>
                val onTrackMenu = captured6 as Function1<*, *>
                val onPlayAll = captured7 as Function0<*>
                // Artist and album sheets get a fixed changed mask rather than the one passed to
                // invoke, so they receive the same flags on every call.
                val updateChangedFlags = Updater.updateChangedFlags(1572865)
                MusicLibraryContentKt.ArtistDetailSheet(
                    artist, tracks, label, flag, onDismiss, onTrackClick, onTrackMenu,
                    onPlayAll, composer, updateChangedFlags
                )
            }
            // Same slot layout as the artist case, with an album in the first slot.
            2 -> {
                val album = captured1 as MusicAlbum
                val tracks = captured2 as List<*>
                val label = captured3 as String
                val onDismiss = captured4 as Function0<*>
                val onTrackClick = captured5 as Function1<*, *>
                val onTrackMenu = captured6 as Function1<*, *>
                val onPlayAll = captured7 as Function0<*>
                val updateChangedFlags = Updater.updateChangedFlags(1572865)
                MusicLibraryContentKt.AlbumDetailSheet(
                    album, tracks, label, flag, onDismiss, onTrackClick, onTrackMenu,
                    onPlayAll, composer, updateChangedFlags
                )
            }
            3 -> {
                val onDismiss = captured1 as Function0<*>
                val onFirstAction = captured2 as Function2<*, *, *>
                val onSecondAction = captured3 as Function2<*, *, *>
                val onThirdAction = captured4 as Function3<*, *, *, *>
                val onFourthAction = captured5 as Function4<*, *, *, *, *>
                val context = captured6 as Context
                val modifier = captured7 as Modifier
                // The playlist action sheet receives its flag first, then the dismiss callback,
                // four action callbacks, a context and a modifier.
                val updateChangedFlags = Updater.updateChangedFlags(49)
                PlayLinkSheetKt.PlaylistActionSheet(
                    flag, onDismiss, onFirstAction, onSecondAction, onThirdAction, onFourthAction,
                    context, modifier, composer, updateChangedFlags
                )
            }
            else -> {
                // Any classId other than 0 to 3 reaches this branch, which shows season and
                // episode selection controls with the flag placed after the season callback.
                val details = captured1 as WyzieTvShowDetails
                val season = captured2 as WyzieSeason
                val onSeasonSelected = captured3 as Function1<*, *>
                val episodes = captured4 as ImmutableList<*>
                val episode = captured5 as WyzieEpisode
                val onEpisodeSelected = captured6 as Function1<*, *>
                val onDismiss = captured7 as Function0<*>
                val updateChangedFlags = Updater.updateChangedFlags(9)
                LyricsSheetKt.SeriesSelectionControls(
                    details, season, onSeasonSelected, flag, episodes, episode, onEpisodeSelected,
                    onDismiss, composer, updateChangedFlags
                )
            }
        }
    }
}
