/*
 * Renders the folder list's top area as a composable content lambda, choosing one of three
 * branches. If the top bar is hidden it emits an empty group. If not searching, it builds a set of
 * cached click handlers and passes them, with the title, selection state and folder count, to
 * BrowserTopBar. While searching, it shows InlineSearchBar_w41Enmo bound to searchQuery. Each
 * handler is stored in the composer's slot table with rememberedValue and updateRememberedValue,
 * and is rebuilt only when an input it captures reports a change. Because slots are matched by
 * position, these remember steps must run in the same order on every recomposition.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.`NodeCoordinator$$ExternalSyntheticLambda5`
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.ui.browser.MainScreenLambda9
import com.torrivex.app.ui.browser.components.BrowserTopBar
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentLambda10
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentLambda8
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.sheets.PlayLinkSheetLambda6
import com.torrivex.app.ui.components.InlineSearchBar_w41Enmo
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every value the lambda captures. The MutableState fields are read with unchecked casts, so
 * isSearching must hold a Boolean, searchQuery a String and folders a List, or invoke throws
 * ClassCastException.
 */
class FolderListScreenLambda42(
    val isTopBarHidden: Boolean, val searchQuery: MutableState<*>, val searchFocusRequester: FocusRequester,
    val selectionManager: SelectionManager, val topBarMenuState: MutableState<*>, val isSearching: MutableState<*>,
    val backStack: NavBackStack, val coroutineScope: CoroutineScope, val context: Context,
    val actionFlag: Boolean,
    val foldersPreferences: FoldersPreferences, val viewModel: FolderListViewModel, val folderPath: String,
    val secureFolderPreferences: SecureFolderPreferences,
    val secureFolderState: MutableState<*>, val secureFolderRepository: SecureFolderRepository, val secureDialogState: MutableState<*>,
    val folders: MutableState<*>,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as GapComposer
        val changedFlags = changedArg as Int
        // shouldExecute receives bit 0 of changedFlags and whether the low two bits differ from 2.
        // When it returns false, the whole body is skipped and skipToGroupEnd in the else branch
        // keeps the earlier output.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
            if (this.isTopBarHidden) {
                // Even the hidden case opens and closes its own keyed replace group, so switching
                // between the hidden, top bar and search branches replaces the old content instead
                // of mismatching slots.
                composer.startReplaceGroup(1586089699)
                composer.end(false)
            } else {
                // Reading isSearching.value during composition subscribes this lambda to it, so
                // toggling search recomposes and swaps branches.
                val searching = this.isSearching.value as Boolean
                val empty = Composer.Empty
                if (!searching) {
                    composer.startReplaceGroup(1587991208)
                    val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.app_name, composer)
                    val manager = this.selectionManager
                    val inSelectionMode = manager.isInSelectionMode()
                    val selectedCount = manager.getSelectedCount()
                    // The folder count is the size of the whole list, not the selection. For
                    // example, 12 folders with 3 selected gives folderCount 12 and selectedCount
                    // 3.
                    val folderCount = (this.folders.value as List<*>).size
                    val singleSelection = manager.isSingleSelection()

                    // Every handler block below follows the same pattern: it reads the next slot
                    // and rebuilds the handler if a captured input changed or the slot still holds
                    // Composer.Empty on first composition. Reordering, adding or removing a block
                    // shifts which cached value each later block reads.
                    val firstManagerChanged = composer.changed(manager)
                    var firstManagerAction = composer.rememberedValue()
                    if (firstManagerChanged || firstManagerAction === empty) {
                        firstManagerAction = JellyfinContentLambda10(manager, 8)
                        composer.updateRememberedValue(firstManagerAction)
                    }

                    val menuChanged = composer.changed(this.topBarMenuState)
                    var menuAction = composer.rememberedValue()
                    if (menuChanged || menuAction === empty) {
                        menuAction = JellyfinContentLambda8(this.topBarMenuState, 10)
                        composer.updateRememberedValue(menuAction)
                    }

                    // The non-short-circuit or makes both changed calls run every time. Each
                    // changed call uses its own slot, so skipping one would put the composer's
                    // change tracking out of step.
                    val searchChanged = composer.changed(this.isSearching) or composer.changed(this.searchQuery)
                    var searchAction = composer.rememberedValue()
                    if (searchChanged || searchAction === empty) {
                        searchAction = `TooltipKt$$ExternalSyntheticLambda2`(this.isSearching, this.searchQuery, 6)
                        composer.updateRememberedValue(searchAction)
                    }

                    val stack = this.backStack
                    // changedInstance compares by identity rather than equals, so a new
                    // NavBackStack instance rebuilds the handler even if it compares equal to the
                    // old one.
                    val firstStackChanged = composer.changedInstance(stack)
                    var navigationAction = composer.rememberedValue()
                    if (firstStackChanged || navigationAction === empty) {
                        navigationAction = MainScreenLambda9(stack, 7)
                        composer.updateRememberedValue(navigationAction)
                    }

                    val scope = this.coroutineScope
                    val context = this.context
                    val flag = this.actionFlag
                    val firstSelectionChanged = composer.changedInstance(scope) or composer.changed(manager) or
                        composer.changedInstance(context) or composer.changed(flag)
                    var selectionAction = composer.rememberedValue()
                    if (firstSelectionChanged || selectionAction === empty) {
                        // This handler and the next capture the same four inputs and differ only
                        // in the trailing 0 or 1. Each still needs its own slot and its own change
                        // checks.
                        selectionAction = FolderListScreenLambda73(scope, manager, context, flag, 0)
                        composer.updateRememberedValue(selectionAction)
                    }

                    val secondSelectionChanged = composer.changedInstance(scope) or composer.changed(manager) or
                        composer.changedInstance(context) or composer.changed(flag)
                    var secondSelectionAction = composer.rememberedValue()
                    if (secondSelectionChanged || secondSelectionAction === empty) {
                        secondSelectionAction = FolderListScreenLambda73(scope, manager, context, flag, 1)
                        composer.updateRememberedValue(secondSelectionAction)
                    }

                    val preferences = this.foldersPreferences
                    // This handler is rebuilt when the scope, the selection manager or the
                    // FoldersPreferences instance changes.
                    val preferencesChanged = composer.changedInstance(scope) or composer.changed(manager) or
                        composer.changedInstance(preferences)
                    var preferencesAction = composer.rememberedValue()
                    if (preferencesChanged || preferencesAction === empty) {
                        preferencesAction = `NodeCoordinator$$ExternalSyntheticLambda5`(scope, manager, preferences, 21)
                        composer.updateRememberedValue(preferencesAction)
                    }

                    val model = this.viewModel
                    val path = this.folderPath
                    val viewModelChanged = composer.changedInstance(scope) or composer.changed(manager) or
                        composer.changed(flag) or composer.changedInstance(preferences) or
                        composer.changedInstance(model) or composer.changedInstance(context) or composer.changed(path)
                    var viewModelAction = composer.rememberedValue()
                    if (viewModelChanged || viewModelAction === empty) {
                        // This handler captures seven inputs and is rebuilt when any of them
                        // changes. folderPath is compared by equals, so navigating to a different
                        // path rebuilds it.
                        viewModelAction = FolderListScreenLambda31(scope, manager, flag, preferences, model, context, path)
                        composer.updateRememberedValue(viewModelAction)
                    }

                    // Three separate handlers are built from the same manager with 5, 6 and 7.
                    // Each repeats changed(manager) because every check consumes its own slot.
                    val secondManagerChanged = composer.changed(manager)
                    var secondManagerAction = composer.rememberedValue()
                    if (secondManagerChanged || secondManagerAction === empty) {
                        secondManagerAction = JellyfinContentLambda10(manager, 5)
                        composer.updateRememberedValue(secondManagerAction)
                    }

                    val thirdManagerChanged = composer.changed(manager)
                    var thirdManagerAction = composer.rememberedValue()
                    if (thirdManagerChanged || thirdManagerAction === empty) {
                        thirdManagerAction = JellyfinContentLambda10(manager, 6)
                        composer.updateRememberedValue(thirdManagerAction)
                    }

                    val fourthManagerChanged = composer.changed(manager)
                    var fourthManagerAction = composer.rememberedValue()
                    if (fourthManagerChanged || fourthManagerAction === empty) {
                        fourthManagerAction = JellyfinContentLambda10(manager, 7)
                        composer.updateRememberedValue(fourthManagerAction)
                    }

                    // The two remaining navigation handlers capture only the back stack and are
                    // rebuilt when its instance changes.
                    val secondStackChanged = composer.changedInstance(stack)
                    var secondNavigationAction = composer.rememberedValue()
                    if (secondStackChanged || secondNavigationAction === empty) {
                        secondNavigationAction = MainScreenLambda9(stack, 5)
                        composer.updateRememberedValue(secondNavigationAction)
                    }

                    val thirdStackChanged = composer.changedInstance(stack)
                    var thirdNavigationAction = composer.rememberedValue()
                    if (thirdStackChanged || thirdNavigationAction === empty) {
                        thirdNavigationAction = MainScreenLambda9(stack, 6)
                        composer.updateRememberedValue(thirdNavigationAction)
                    }

                    val securePreferences = this.secureFolderPreferences
                    val secureState = this.secureFolderState
                    val repository = this.secureFolderRepository
                    val dialogState = this.secureDialogState
                    // The secure folder handler captures ten inputs. A change in any of them,
                    // including either dialog or folder state holder, rebuilds it.
                    val secureChanged = composer.changedInstance(securePreferences) or composer.changedInstance(stack) or
                        composer.changed(manager) or composer.changed(secureState) or composer.changedInstance(scope) or
                        composer.changedInstance(context) or composer.changed(flag) or
                        composer.changedInstance(repository) or composer.changedInstance(model) or
                        composer.changed(dialogState)
                    var secureFolderAction = composer.rememberedValue()
                    if (secureChanged || secureFolderAction === empty) {
                        val action = FolderListScreenLambda66(securePreferences, stack, dialogState, manager, secureState,
                            scope, context, flag, repository, model)
                        composer.updateRememberedValue(action)
                        secureFolderAction = action
                    }

                    // The casts to () -> Unit require each remembered object to be a Function0.
                    // The null arguments leave those optional top bar parameters unset.
                    BrowserTopBar(title, inSelectionMode, selectedCount, folderCount,
                        firstManagerAction as () -> Unit, null, null,
                        menuAction as () -> Unit, searchAction as () -> Unit, null,
                        navigationAction as () -> Unit, null, null, singleSelection, null,
                        selectionAction as () -> Unit, secondSelectionAction as () -> Unit,
                        preferencesAction as () -> Unit, viewModelAction as () -> Unit,
                        secondManagerAction as () -> Unit, thirdManagerAction as () -> Unit,
                        fourthManagerAction as () -> Unit, null, null, null,
                        secondNavigationAction as () -> Unit, thirdNavigationAction as () -> Unit,
                        secureFolderAction as () -> Unit, false, null, null, null, false, composer,
                        1572864, 25008, 0, 3072, 1908408864, 3)
                    // Closes this branch's replace group. Each branch must open and close exactly
                    // one group so the three keyed branches stay balanced.
                    composer.end(false)
                } else {
                    // While searching, the inline search bar replaces the top bar
                    composer.startReplaceGroup(1586280814)
                    val query = this.searchQuery
                    val queryText = query.value as String
                    // The query-change handler captures the searchQuery state holder and is
                    // rebuilt only if that holder changes, not when its text changes.
                    val queryChanged = composer.changed(query)
                    var onQueryChange = composer.rememberedValue()
                    if (queryChanged || onQueryChange === empty) {
                        onQueryChange = FolderListScreenLambda12(query, 25)
                        composer.updateRememberedValue(onQueryChange)
                    }
                    // onSearch captures nothing, so it has no change check and is created once on
                    // first composition.
                    var onSearch = composer.rememberedValue()
                    if (onSearch === empty) {
                        onSearch = FolderListScreenLambda4(26)
                        composer.updateRememberedValue(onSearch)
                    }
                    // The search bar spans the full width with 16 dp of padding on each side, and
                    // focus is attached through searchFocusRequester so other code can move focus
                    // into it.
                    val modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp)
                    val focusModifier = Modifier.focusRequester(this.searchFocusRequester)
                    // The trailing content is a keyed composable lambda that captures isSearching
                    // and the query state.
                    val trailingContent = rememberComposableLambda(
                        2052909672,
                        PlayLinkSheetLambda6(this.isSearching, query, 5), composer
                    )
                    val shape = RoundedCornerShape(28.dp)
                    // queryText is the current value shown in the bar, and edits flow back through
                    // onQueryChange into searchQuery.
                    InlineSearchBar_w41Enmo(
                        queryText, onQueryChange as (String) -> Unit, onSearch as (String) -> Unit,
                        modifier, focusModifier,
                        FolderListScreenKt.`lambda$1368948966`, FolderListScreenKt.`_lambda$_436554329`,
                        trailingContent, shape,
                        6f, null, composer, 819662208, 3072
                    )
                    composer.end(false)
                }
            }
        } else {
            // Reached when shouldExecute returns false, leaving the previously composed top area
            // in place.
            composer.skipToGroupEnd()
        }
    }
}
