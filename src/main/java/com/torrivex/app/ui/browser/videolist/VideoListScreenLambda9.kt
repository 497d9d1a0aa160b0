/*
 * Renders one of two headers for a browser list screen, chosen by variant: the video list (0) or
 * the playlist detail screen (1). When that variant's Boolean search flag is true it shows an
 * InlineSearchBar bound to searchQuery and focusRequester. Otherwise it shows a BrowserTopBar fed
 * with selection state from selectionManager and a set of click callbacks. Each constructor fills
 * one shared set of fields, several of them typed Any or MutableState<*>, and invoke casts them
 * back in the branch for its variant. Every callback is cached in the composer's remembered slots
 * and rebuilt only when an input reports a change, so its identity stays stable across
 * recompositions.
 */
package com.torrivex.app.ui.browser.videolist

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.ui.browser.MainScreenLambda9
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentKtLambda10
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda12
import com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda24
import com.torrivex.app.ui.browser.playlist.PlaylistScreenLambda3
import com.torrivex.app.ui.browser.playlist.lambda1018030301
import com.torrivex.app.ui.browser.playlist.lambda236751716
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.sheets.PlayLinkSheetKtLambda6
import com.torrivex.app.ui.components.InlineSearchBar
import com.torrivex.app.ui.editor.MpvHelpScreenLambda8
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda59
import com.torrivex.app.ui.preferences.ConfigEditorScreenLambda7
import com.torrivex.app.ui.preferences.CustomButtonScreenKtLambda17
import com.torrivex.app.utils.media.M3UParserLambda1

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function2<Composer, Int, Unit> so it can be invoked as composable content. The
 * composer passes itself and the changed bitmask, and invoke is the only entry point.
 */
class VideoListScreenLambda9 : Function2<Composer, Int, Unit> {
    // 0: top bar of the video list, 1: top bar of the playlist detail screen
    val variant: Int
    /**
     * Holds the current query as a String and is read as such in both variants. Its state object
     * is also handed to the query-change callback and to the search bar's trailing content.
     */
    val searchQuery: MutableState<*>
    /**
     * Attached through a focusRequester modifier on the search bar, so whoever owns this requester
     * can move focus into the search field.
     */
    val focusRequester: FocusRequester
    /**
     * Supplies the selection mode, selected count and single-selection flag for the top bar. It is
     * also captured by most of the selection callbacks, so changing it forces those callbacks to
     * be rebuilt.
     */
    val selectionManager: SelectionManager
    /**
     * Variant 0 reads only its size. Variant 1 casts it to ArrayList and also passes it into the
     * selection menu content.
     */
    val videos: List<*>
    /**
     * In variant 1 its value is read as a nullable PlaylistEntity whose Xtream and M3U flags
     * decide which callbacks exist. In variant 0 it is only captured by the callback built from
     * VideoListScreenLambda30 with selector 16.
     */
    val toggleOrPlaylistState: MutableState<*>
    /**
     * In variant 0 its Boolean value chooses between the search bar and the top bar. In variant 1
     * it is only captured by the single-selection callback.
     */
    val searchOrSelectionState: MutableState<*>
    val context: Context
    val title: String
    /**
     * Captured by the secure folder callback in variant 0. In variant 1 it is captured by the exit
     * callback and the selection menu.
     */
    val sharedState: MutableState<*>
    val backStack: NavBackStack<NavKey>
    /**
     * Captured by the secure folder callback in variant 0. In variant 1 it is the only input of
     * the callback built from PlaylistScreenLambda3.
     */
    val menuState: MutableState<*>
    /**
     * In variant 1 its Boolean value chooses between the search bar and the top bar. In variant 0
     * it only feeds the last toggle callback handed to BrowserTopBar.
     */
    val toggleOrSearchState: MutableState<*>
    /**
     * Holds a VideoListScreen in variant 0 and the singleActionState MutableState in variant 1.
     * invoke casts it according to variant, so the two constructors must not mix these types.
     */
    val screenOrState: Any
    /**
     * Holds SecureFolderPreferences in variant 0 and the customState MutableState in variant 1.
     */
    val preferencesOrState: Any
    val scope: CoroutineScope
    /**
     * Holds a SecureFolderRepository in variant 0 and a PlaylistDetailViewModel in variant 1.
     */
    val repositoryOrViewModel: Any
    /**
     * Holds a VideoListViewModel in variant 0 and a PlaylistDetailScreen in variant 1.
     */
    val viewModelOrScreen: Any

    /**
     * Builds the playlist detail variant. videos must be an ArrayList because invoke later casts
     * it to one.
     */
    constructor(
        searchQuery: MutableState<*>,
        focusRequester: FocusRequester,
        selectionManager: SelectionManager,
        videos: ArrayList<*>,
        toggleOrPlaylistState: MutableState<*>,
        searchOrSelectionState: MutableState<*>,
        context: Context,
        title: String,
        sharedState: MutableState<*>,
        backStack: NavBackStack<NavKey>,
        menuState: MutableState<*>,
        toggleOrSearchState: MutableState<*>,
        singleActionState: MutableState<*>,
        customState: MutableState<*>,
        scope: CoroutineScope,
        viewModel: PlaylistDetailViewModel,
        screen: PlaylistDetailScreen,
    ) {
        // Fixing variant here is what makes the casts in the else branch of invoke match the
        // values stored below.
        variant = 1
        this.searchQuery = searchQuery
        this.focusRequester = focusRequester
        this.selectionManager = selectionManager
        this.videos = videos
        this.toggleOrPlaylistState = toggleOrPlaylistState
        this.searchOrSelectionState = searchOrSelectionState
        this.context = context
        this.title = title
        this.sharedState = sharedState
        this.backStack = backStack
        this.menuState = menuState
        this.toggleOrSearchState = toggleOrSearchState
        // singleActionState and customState go into the slots that variant 0 uses for the screen
        // and the preferences.
        this.screenOrState = singleActionState
        this.preferencesOrState = customState
        this.scope = scope
        // The view model and the screen are swapped compared with variant 0: here the view model
        // takes repositoryOrViewModel and the screen takes viewModelOrScreen.
        this.repositoryOrViewModel = viewModel
        this.viewModelOrScreen = screen
    }

    /**
     * Builds the video list variant. It takes a plain List because this variant only reads the
     * size.
     */
    constructor(
        searchQuery: MutableState<*>,
        focusRequester: FocusRequester,
        selectionManager: SelectionManager,
        videos: List<*>,
        screen: VideoListScreen,
        backStack: NavBackStack<NavKey>,
        title: String,
        toggleOrPlaylistState: MutableState<*>,
        searchOrSelectionState: MutableState<*>,
        context: Context,
        preferences: SecureFolderPreferences,
        sharedState: MutableState<*>,
        scope: CoroutineScope,
        repository: SecureFolderRepository,
        viewModel: VideoListViewModel,
        menuState: MutableState<*>,
        toggleOrSearchState: MutableState<*>,
    ) {
        variant = 0
        this.searchQuery = searchQuery
        this.focusRequester = focusRequester
        this.selectionManager = selectionManager
        this.videos = videos
        // Stored as Any so the same field can carry singleActionState in variant 1. Branch 0 of
        // invoke casts it back to VideoListScreen.
        this.screenOrState = screen
        this.backStack = backStack
        this.title = title
        this.toggleOrPlaylistState = toggleOrPlaylistState
        this.searchOrSelectionState = searchOrSelectionState
        this.context = context
        this.preferencesOrState = preferences
        this.sharedState = sharedState
        this.scope = scope
        this.repositoryOrViewModel = repository
        this.viewModelOrScreen = viewModel
        this.menuState = menuState
        this.toggleOrSearchState = toggleOrSearchState
    }

    /**
     * changed carries the composer's change bits for this call. Only its low two bits are
     * inspected, to decide whether the body may be skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val companion = Modifier
        // Sentinel that rememberedValue returns for a slot that has never been written. Comparing
        // against it below detects the first composition.
        val empty = Composer.Companion.Empty
        when (this.variant) {
            0 -> {
                val screen = this.screenOrState as VideoListScreen
                val preferences = this.preferencesOrState as SecureFolderPreferences
                val repository = this.repositoryOrViewModel as SecureFolderRepository
                val viewModel = this.viewModelOrScreen as VideoListViewModel
                var flags = changed
                // The body runs unless the composer allows skipping. Skipping is offered when the
                // low two bits equal 2, meaning nothing changed; otherwise the else branch calls
                // skipToGroupEnd to keep the previous output.
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The cast throws if the state holds anything other than a Boolean. True shows
                    // the search bar and false shows the top bar.
                    if (((this.searchOrSelectionState).value as Boolean)) {
                        // Each branch opens its own replace group with a distinct key, so the
                        // remembered slots of the search bar and the top bar never get confused
                        // when the flag flips.
                        composer.startReplaceGroup(-441153037)
                        val query = (this.searchQuery).value as String
                        val queryStateChanged = composer.changed((this.searchQuery))
                        var queryChange = composer.rememberedValue()
                        // The handler is rebuilt when the searchQuery state object differs from
                        // the last composition, or when the slot is still empty on the first
                        // composition.
                        if (queryStateChanged || queryChange == empty) {
                            queryChange = MpvHelpScreenLambda8((this.searchQuery), 18)
                            composer.updateRememberedValue(queryChange)
                        }
                        val queryChangeHandler = queryChange as Function1<String, Unit>
                        var searchSubmit = composer.rememberedValue()
                        // No input is checked here, so this submit handler is created once and
                        // reused for the lifetime of the slot.
                        if (searchSubmit == empty) {
                            searchSubmit = PlaylistScreenLambda12(26)
                            composer.updateRememberedValue(searchSubmit)
                        }
                        val searchSubmitHandler = searchSubmit as Function1<String, Unit>
                        val fullWidth = companion.fillMaxWidth(1.0f)
                        // Gives the field the full width with 16.dp on the left and right and no
                        // vertical padding, unlike the 16.dp by 8.dp padding in variant 1.
                        val modifier = fullWidth.padding(horizontal = 16.dp)
                        val focusModifier = companion.focusRequester(this.focusRequester)
                        // The trailing composable captures both the search flag state and the
                        // query state, so it can act on either.
                        val trailingContent = rememberComposableLambda(1875422147, PlayLinkSheetKtLambda6((this.searchOrSelectionState), (this.searchQuery), 12), composer)
                        val shape = RoundedCornerShape(28.dp)
                        InlineSearchBar(query, queryChangeHandler, searchSubmitHandler, modifier, focusModifier, lambda1071411579, lambda1745478364, trailingContent, shape, 6.dp, null, composer, 819662208, 3072)
                        composer.endReplaceGroup()
                    } else {
                        // A different group key from the search branch keeps the top bar's many
                        // remembered slots separate from the search bar's two.
                        composer.startReplaceGroup(-440069587)
                        val isInSelectionMode = this.selectionManager.isInSelectionMode()
                        val selectedCount = this.selectionManager.getSelectedCount()
                        // Passed to the top bar as the item count next to selectedCount.
                        val size = this.videos.size
                        var backAction: Function0<Unit>? = null
                        // In dual pane no back callback is built, so backAction stays null. The
                        // empty group keeps the group structure the same shape in both cases.
                        if (screen.isDualPane) {
                            composer.startReplaceGroup(-439387432)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-439345489)
                            // changedInstance compares the back stack by reference, while the
                            // MutableState inputs go through changed.
                            val backStackChanged = composer.changedInstance((this.backStack))
                            var rememberedBack = composer.rememberedValue()
                            if (backStackChanged || rememberedBack == empty) {
                                rememberedBack = MainScreenLambda9((this.backStack), 27)
                                composer.updateRememberedValue(rememberedBack)
                            }
                            backAction = rememberedBack as Function0<Unit>
                            composer.endReplaceGroup()
                        }
                        val isSingleSelection = this.selectionManager.isSingleSelection()
                        val cancelChanged = composer.changed((this.selectionManager))
                        var rememberedCancel = composer.rememberedValue()
                        if (cancelChanged || rememberedCancel == empty) {
                            rememberedCancel = PlaylistScreenLambda24((this.selectionManager), 13)
                            composer.updateRememberedValue(rememberedCancel)
                        }
                        val cancelSelectionAction = rememberedCancel as Function0<Unit>
                        // The non-short-circuit or makes every changed call run on every pass.
                        // Each call reads and updates its own composer slot, so skipping one would
                        // shift the slots that follow.
                        val exitInputsChanged = composer.changed((this.selectionManager)) or composer.changed(screen)
                        val exitBackStackChanged = composer.changedInstance((this.backStack))
                        var rememberedExit = composer.rememberedValue()
                        if (exitInputsChanged or exitBackStackChanged || rememberedExit == empty) {
                            rememberedExit = MediaInfoActivityLambda59((this.selectionManager), screen, (this.backStack), 14)
                            composer.updateRememberedValue(rememberedExit)
                        }
                        val exitSelectionAction = rememberedExit as Function0<Unit>
                        val toggleChanged = composer.changed((this.toggleOrPlaylistState))
                        var rememberedToggle = composer.rememberedValue()
                        if (toggleChanged || rememberedToggle == empty) {
                            rememberedToggle = VideoListScreenLambda30((this.toggleOrPlaylistState), 16)
                            composer.updateRememberedValue(rememberedToggle)
                        }
                        val stateToggleAction = rememberedToggle as Function0<Unit>
                        val searchToggleChanged = composer.changed((this.searchOrSelectionState))
                        var rememberedSearchToggle = composer.rememberedValue()
                        if (searchToggleChanged || rememberedSearchToggle == empty) {
                            rememberedSearchToggle = VideoListScreenLambda30((this.searchOrSelectionState), 17)
                            composer.updateRememberedValue(rememberedSearchToggle)
                        }
                        val searchToggleAction = rememberedSearchToggle as Function0<Unit>
                        val contextActionChanged = composer.changed((this.selectionManager)) or composer.changedInstance(this.context)
                        var rememberedContextAction = composer.rememberedValue()
                        if (contextActionChanged || rememberedContextAction == empty) {
                            rememberedContextAction = VideoListScreenLambda38((this.selectionManager), this.context, 0)
                            composer.updateRememberedValue(rememberedContextAction)
                        }
                        val contextSelectionAction = rememberedContextAction as Function0<Unit>
                        // Five callbacks follow, each built from PlaylistScreenLambda24 with a
                        // different selector (14, 9, 10, 11, 12) over the same selectionManager.
                        // Each one takes its own remembered slot in this fixed order.
                        val firstChanged = composer.changed((this.selectionManager))
                        var rememberedFirst = composer.rememberedValue()
                        if (firstChanged || rememberedFirst == empty) {
                            rememberedFirst = PlaylistScreenLambda24((this.selectionManager), 14)
                            composer.updateRememberedValue(rememberedFirst)
                        }
                        val firstSelectionAction = rememberedFirst as Function0<Unit>
                        val secondChanged = composer.changed((this.selectionManager))
                        var rememberedSecond = composer.rememberedValue()
                        if (secondChanged || rememberedSecond == empty) {
                            rememberedSecond = PlaylistScreenLambda24((this.selectionManager), 9)
                            composer.updateRememberedValue(rememberedSecond)
                        }
                        val secondSelectionAction = rememberedSecond as Function0<Unit>
                        val thirdChanged = composer.changed((this.selectionManager))
                        var rememberedThird = composer.rememberedValue()
                        if (thirdChanged || rememberedThird == empty) {
                            rememberedThird = PlaylistScreenLambda24((this.selectionManager), 10)
                            composer.updateRememberedValue(rememberedThird)
                        }
                        val thirdSelectionAction = rememberedThird as Function0<Unit>
                        val fourthChanged = composer.changed((this.selectionManager))
                        var rememberedFourth = composer.rememberedValue()
                        if (fourthChanged || rememberedFourth == empty) {
                            rememberedFourth = PlaylistScreenLambda24((this.selectionManager), 11)
                            composer.updateRememberedValue(rememberedFourth)
                        }
                        val fourthSelectionAction = rememberedFourth as Function0<Unit>
                        val fifthChanged = composer.changed((this.selectionManager))
                        var rememberedFifth = composer.rememberedValue()
                        if (fifthChanged || rememberedFifth == empty) {
                            rememberedFifth = PlaylistScreenLambda24((this.selectionManager), 12)
                            composer.updateRememberedValue(rememberedFifth)
                        }
                        val fifthSelectionAction = rememberedFifth as Function0<Unit>
                        // Two back stack callbacks follow, built with selectors 25 and 26. They
                        // are rebuilt only when a different NavBackStack instance is passed in.
                        val firstStackChanged = composer.changedInstance((this.backStack))
                        var rememberedFirstStack = composer.rememberedValue()
                        if (firstStackChanged || rememberedFirstStack == empty) {
                            rememberedFirstStack = MainScreenLambda9((this.backStack), 25)
                            composer.updateRememberedValue(rememberedFirstStack)
                        }
                        val firstStackAction = rememberedFirstStack as Function0<Unit>
                        val secondStackChanged = composer.changedInstance((this.backStack))
                        var rememberedSecondStack = composer.rememberedValue()
                        if (secondStackChanged || rememberedSecondStack == empty) {
                            rememberedSecondStack = MainScreenLambda9((this.backStack), 26)
                            composer.updateRememberedValue(rememberedSecondStack)
                        }
                        val secondStackAction = rememberedSecondStack as Function0<Unit>
                        // The secure folder callback captures nine inputs, so its change flag is
                        // accumulated step by step from every one of them. Any single change
                        // rebuilds it.
                        val secureInputsChanged = composer.changedInstance(preferences) or composer.changedInstance((this.backStack))
                        val secureSelectionChanged = secureInputsChanged or composer.changed((this.selectionManager)) or composer.changed((this.sharedState))
                        val secureScopeChanged = secureSelectionChanged or composer.changedInstance((this.scope))
                        val secureRepositoryChanged = secureScopeChanged or composer.changedInstance(repository) or composer.changedInstance(this.context)
                        val secureFolderChanged = secureRepositoryChanged or composer.changedInstance(viewModel) or composer.changed((this.menuState))
                        var rememberedSecureFolder = composer.rememberedValue()
                        if (secureFolderChanged || rememberedSecureFolder == empty) {
                            // Selector 2 is passed last, after the nine captured inputs.
                            rememberedSecureFolder = ConfigEditorScreenLambda7(preferences, (this.backStack), (this.menuState), (this.selectionManager), (this.sharedState), (this.scope), repository, this.context, viewModel, 2)
                            composer.updateRememberedValue(rememberedSecureFolder)
                        }
                        val secureFolderAction = rememberedSecureFolder as Function0<Unit>
                        val extraToggleChanged = composer.changed((this.toggleOrSearchState))
                        var rememberedExtraToggle = composer.rememberedValue()
                        if (extraToggleChanged || rememberedExtraToggle == empty) {
                            // Selector 0 here, while the other VideoListScreenLambda30 callbacks
                            // above use 16 and 17.
                            rememberedExtraToggle = VideoListScreenLambda30((this.toggleOrSearchState), 0)
                            composer.updateRememberedValue(rememberedExtraToggle)
                        }
                        val extraToggleAction = rememberedExtraToggle as Function0<Unit>
                        // Arguments are positional, and a null marks an action this variant does
                        // not supply, for example backAction when in dual pane. The trailing
                        // integers go straight to the composer and are passed through unchanged.
                        BrowserTopBar(this.title, isInSelectionMode, selectedCount, size, cancelSelectionAction, null, exitSelectionAction, stateToggleAction, searchToggleAction, null, backAction, null, null, isSingleSelection, contextSelectionAction, firstSelectionAction, secondSelectionAction, null, null, thirdSelectionAction, fourthSelectionAction, fifthSelectionAction, null, null, null, firstStackAction, secondStackAction, secureFolderAction, false, extraToggleAction, null, null, false, composer, 0, 0, 0, 0, 1371937312, 7)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Safe only because variant 1 is set by the constructor that requires an
                // ArrayList. The same holds for the casts of the state, view model and screen
                // fields just below.
                val videoList = this.videos as ArrayList<*>
                val singleActionState = this.screenOrState as MutableState<*>
                val customState = this.preferencesOrState as MutableState<*>
                val viewModel = this.repositoryOrViewModel as PlaylistDetailViewModel
                val screen = this.viewModelOrScreen as PlaylistDetailScreen
                var flags = changed
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // For this variant the search flag lives in toggleOrSearchState rather than
                    // searchOrSelectionState.
                    if (((this.toggleOrSearchState).value as Boolean)) {
                        composer.startReplaceGroup(382618377)
                        val query = (this.searchQuery).value as String
                        val queryStateChanged = composer.changed((this.searchQuery))
                        var queryChange = composer.rememberedValue()
                        if (queryStateChanged || queryChange == empty) {
                            queryChange = MpvHelpScreenLambda8((this.searchQuery), 8)
                            composer.updateRememberedValue(queryChange)
                        }
                        val queryChangeHandler = queryChange as Function1<String, Unit>
                        var searchSubmit = composer.rememberedValue()
                        if (searchSubmit == empty) {
                            // Like variant 0, this submit handler has no checked inputs and is
                            // created only once. It uses selector 19 instead of 26.
                            searchSubmit = PlaylistScreenLambda12(19)
                            composer.updateRememberedValue(searchSubmit)
                        }
                        val searchSubmitHandler = searchSubmit as Function1<String, Unit>
                        val fullWidth = companion.fillMaxWidth(1.0f)
                        // 16.dp horizontal and 8.dp vertical padding around the full-width field.
                        val modifier = fullWidth.padding(16.dp, 8.dp)
                        val focusModifier = companion.focusRequester(this.focusRequester)
                        // The leading and placeholder contents are fixed lambdas taken from the
                        // playlist package rather than built per composition.
                        val leadingContent = lambda236751716
                        val placeholderContent = lambda1018030301
                        // Remembered under its own key, capturing toggleOrSearchState and the
                        // query state, so it can act on either.
                        val trailingContent = rememberComposableLambda(-2022154978, PlayLinkSheetKtLambda6((this.toggleOrSearchState), (this.searchQuery), 10), composer)
                        val shape = RoundedCornerShape(28.dp)
                        InlineSearchBar(query, queryChangeHandler, searchSubmitHandler, modifier, focusModifier, leadingContent, placeholderContent, trailingContent, shape, 6.dp, null, composer, 819662208, 3072)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(384336211)
                        val isInSelectionMode = this.selectionManager.isInSelectionMode()
                        val selectedCount = this.selectionManager.getSelectedCount()
                        val size = videoList.size
                        // The same query is made twice. The first result goes to the top bar and
                        // the second decides below whether a single-selection action exists.
                        val isSingleSelection = this.selectionManager.isSingleSelection()
                        val hasSingleSelection = this.selectionManager.isSingleSelection()
                        var singleSelectionAction: Function0<Unit>? = null
                        // A single-selection action is built only when exactly one item is
                        // selected and the playlist is either null or not an Xtream playlist. For
                        // example, one selected item in an Xtream playlist leaves
                        // singleSelectionAction null.
                        if (hasSingleSelection) {
                            val playlist = (this.toggleOrPlaylistState).value as PlaylistEntity?
                            if (playlist == null || !playlist.isXtreamPlaylist) {
                                composer.startReplaceGroup(384942757)
                                val selectionChanged = composer.changed((this.selectionManager)) or composer.changed((this.toggleOrPlaylistState))
                                val singleActionChanged = selectionChanged or composer.changed((this.searchOrSelectionState)) or composer.changedInstance(this.context)
                                var rememberedSingleAction = composer.rememberedValue()
                                if (singleActionChanged || rememberedSingleAction == empty) {
                                    // The callback captures selectionManager, context, the
                                    // playlist state, singleActionState and
                                    // searchOrSelectionState, and is rebuilt when any of them
                                    // change.
                                    rememberedSingleAction = M3UParserLambda1((this.selectionManager), this.context, (this.toggleOrPlaylistState), singleActionState, (this.searchOrSelectionState), 9)
                                    composer.updateRememberedValue(rememberedSingleAction)
                                }
                                singleSelectionAction = rememberedSingleAction as Function0<Unit>
                                composer.endReplaceGroup()
                            } else {
                                // Both ways of not building the action open a group with the same
                                // key, so the slot layout matches whichever condition failed.
                                composer.startReplaceGroup(385814787)
                                composer.endReplaceGroup()
                            }
                        } else {
                            composer.startReplaceGroup(385814787)
                            composer.endReplaceGroup()
                        }
                        val currentPlaylist = (this.toggleOrPlaylistState).value as PlaylistEntity?
                        var contextSelectionAction: Function0<Unit>? = null
                        // An M3U playlist gets no context action, so contextSelectionAction stays
                        // null. A null or non-M3U playlist gets the callback built with selector
                        // 3.
                        if (currentPlaylist != null && currentPlaylist.isM3uPlaylist) {
                            composer.startReplaceGroup(386199683)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(385938849)
                            val contextActionChanged = composer.changed((this.selectionManager)) or composer.changedInstance(this.context)
                            var rememberedContextAction = composer.rememberedValue()
                            if (contextActionChanged || rememberedContextAction == empty) {
                                rememberedContextAction = VideoListScreenLambda38((this.selectionManager), this.context, 3)
                                composer.updateRememberedValue(rememberedContextAction)
                            }
                            contextSelectionAction = rememberedContextAction as Function0<Unit>
                            composer.endReplaceGroup()
                        }
                        val cancelChanged = composer.changed((this.selectionManager))
                        var rememberedCancel = composer.rememberedValue()
                        if (cancelChanged || rememberedCancel == empty) {
                            rememberedCancel = JellyfinContentKtLambda10((this.selectionManager), 28)
                            composer.updateRememberedValue(rememberedCancel)
                        }
                        val cancelSelectionAction = rememberedCancel as Function0<Unit>
                        // Unlike variant 0, the exit callback here captures sharedState and the
                        // back stack instead of the screen. It is rebuilt when any of these three
                        // inputs change.
                        val exitInputsChanged = composer.changed((this.sharedState)) or composer.changed((this.selectionManager))
                        val exitChanged = exitInputsChanged or composer.changedInstance((this.backStack))
                        var rememberedExit = composer.rememberedValue()
                        if (exitChanged || rememberedExit == empty) {
                            rememberedExit = MediaInfoActivityLambda59((this.selectionManager), (this.backStack), (this.sharedState), 11)
                            composer.updateRememberedValue(rememberedExit)
                        }
                        val exitSelectionAction = rememberedExit as Function0<Unit>
                        // Depends only on menuState, so selection changes do not rebuild it.
                        val toggleChanged = composer.changed((this.menuState))
                        var rememberedToggle = composer.rememberedValue()
                        if (toggleChanged || rememberedToggle == empty) {
                            rememberedToggle = PlaylistScreenLambda3((this.menuState), 18)
                            composer.updateRememberedValue(rememberedToggle)
                        }
                        val stateToggleAction = rememberedToggle as Function0<Unit>
                        // Three selection callbacks follow, built from JellyfinContentKtLambda10
                        // (29), PlaylistScreenLambda24 (1) and JellyfinContentKtLambda10 (27).
                        // Each is rebuilt whenever selectionManager changes.
                        val firstChanged = composer.changed((this.selectionManager))
                        var rememberedFirst = composer.rememberedValue()
                        if (firstChanged || rememberedFirst == empty) {
                            rememberedFirst = JellyfinContentKtLambda10((this.selectionManager), 29)
                            composer.updateRememberedValue(rememberedFirst)
                        }
                        val firstSelectionAction = rememberedFirst as Function0<Unit>
                        val secondChanged = composer.changed((this.selectionManager))
                        var rememberedSecond = composer.rememberedValue()
                        if (secondChanged || rememberedSecond == empty) {
                            rememberedSecond = PlaylistScreenLambda24((this.selectionManager), 1)
                            composer.updateRememberedValue(rememberedSecond)
                        }
                        val secondSelectionAction = rememberedSecond as Function0<Unit>
                        val thirdChanged = composer.changed((this.selectionManager))
                        var rememberedThird = composer.rememberedValue()
                        if (thirdChanged || rememberedThird == empty) {
                            rememberedThird = JellyfinContentKtLambda10((this.selectionManager), 27)
                            composer.updateRememberedValue(rememberedThird)
                        }
                        val thirdSelectionAction = rememberedThird as Function0<Unit>
                        // The selection menu content captures the list, the view model, the screen
                        // and six states, including toggleOrSearchState and the playlist state. It
                        // is remembered in the composer under its own key.
                        val selectionMenu = rememberComposableLambda(-77671892, CustomButtonScreenKtLambda17((this.sharedState), (this.selectionManager), videoList, (this.toggleOrSearchState), customState, (this.scope), viewModel, this.context, screen, (this.toggleOrPlaylistState)), composer)
                        // Positional call like variant 0, but it passes the selection menu and the
                        // single-selection and context actions. It leaves the search toggle and
                        // back slots null and uses its own trailing composer flags.
                        BrowserTopBar(this.title, isInSelectionMode, selectedCount, size, cancelSelectionAction, null, exitSelectionAction, null, null, null, null, stateToggleAction, null, isSingleSelection, singleSelectionAction, contextSelectionAction, null, null, null, firstSelectionAction, secondSelectionAction, thirdSelectionAction, null, null, selectionMenu, null, null, null, true, null, null, null, false, composer, 0, 1572864, 100687872, 0, 1858475936, 7)
                        composer.endReplaceGroup()
                    }
                } else {
                    // Reached when the composer allows skipping. The previous output of this group
                    // is kept as it was.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
