/*
 * Gives SelectionTopBar and BrowserTopBar entry points that take a Composer and change flags
 * instead of a composition context. Each one runs a composable lambda on the given composer
 * through invokeComposable, and that lambda calls the composable overload with the same arguments
 * in the same order. Every row slot given as a function of scope, composer and flags is first
 * turned by slot into a RowScope composable, which calls it with currentComposer and flags 0. The
 * changed and default flags are accepted but not passed on, and every bar parameter is passed
 * explicitly.
 */
package com.torrivex.app.ui.browser.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

/** A slot handed over in compiled form (scope, composer, flags), as the row content the bars take. */
private fun slot(content: Function3<RowScope, Composer?, Int, Unit>): @Composable RowScope.() -> Unit = { content(this, currentComposer, 0) }

/** [SelectionTopBar] in the compiled form its restart wrapper calls, with the caller's composer. */
fun SelectionTopBar(
    selectedCount: Int, totalCount: Int, onExitSelectionMode: () -> Unit, onPlayClick: () -> Unit, onShareClick: () -> Unit,
    isSingleSelection: Boolean, onRenameClick: () -> Unit, onInfoClick: () -> Unit, onCopyClick: () -> Unit, onMoveClick: () -> Unit,
    onDeleteClick: () -> Unit, onSelectAllClick: () -> Unit, onInvertSelectionClick: () -> Unit, onDeselectAllClick: () -> Unit,
    showQueueActions: Boolean, onPlayNextClick: () -> Unit, onAddToPlaylistClick: () -> Unit, onAddToQueueClick: () -> Unit,
    colors: TopAppBarColors, extraActions: Function3<RowScope, Composer?, Int, Unit>, composer: Composer, changed: Int, changed1: Int, changed2: Int,
) = invokeComposable(composer, 1, @Composable {
    // Arguments follow the composable's order one to one; extraActions goes through slot because
    // the composable takes a RowScope composable, not a function of scope, composer and flags.
    SelectionTopBar(
        selectedCount, totalCount, onExitSelectionMode, onPlayClick, onShareClick, isSingleSelection, onRenameClick, onInfoClick, onCopyClick,
        onMoveClick, onDeleteClick, onSelectAllClick, onInvertSelectionClick, onDeselectAllClick, showQueueActions, onPlayNextClick,
        onAddToPlaylistClick, onAddToQueueClick, colors, slot(extraActions),
    )
})

/** [BrowserTopBar] in the compiled form its restart wrapper calls, with the caller's composer. */
fun BrowserTopBar(
    title: String, isInSelectionMode: Boolean, selectedCount: Int, totalCount: Int, onExitSelectionMode: () -> Unit, modifier: Modifier,
    onBackClick: () -> Unit, onViewModeClick: () -> Unit, onSearchClick: () -> Unit, onSortClick: () -> Unit, onSettingsClick: () -> Unit,
    onPlayClick: () -> Unit, onShareClick: () -> Unit, isSingleSelection: Boolean, onRenameClick: () -> Unit, onInfoClick: () -> Unit,
    onCopyClick: () -> Unit, onMoveClick: () -> Unit, onDeleteClick: () -> Unit, onSelectAllClick: () -> Unit, onInvertSelectionClick: () -> Unit,
    onDeselectAllClick: () -> Unit, leadingActions: Function3<RowScope, Composer?, Int, Unit>, middleActions: Function3<RowScope, Composer?, Int, Unit>,
    extraActions: Function3<RowScope, Composer?, Int, Unit>, onTitleClick: () -> Unit, onTitleLongClick: () -> Unit, onAddToPlaylistClick: () -> Unit,
    showQueueActions: Boolean, onPlayNextClick: () -> Unit, onAddToQueueClick: () -> Unit, colors: TopAppBarColors, showThemeToggle: Boolean,
    composer: Composer, changed: Int, changed1: Int, changed2: Int, changed3: Int, default: Int, default1: Int,
) = invokeComposable(composer, 1, @Composable {
    // The leading, middle and extra action slots are each converted by slot and receive flags 0
    // inside the bar's row; modifier, colors and showThemeToggle pass through as given, while
    // changed through changed3, default and default1 stop here.
    BrowserTopBar(
        title, isInSelectionMode, selectedCount, totalCount, onExitSelectionMode, modifier, onBackClick, onViewModeClick, onSearchClick,
        onSortClick, onSettingsClick, onPlayClick, onShareClick, isSingleSelection, onRenameClick, onInfoClick, onCopyClick, onMoveClick,
        onDeleteClick, onSelectAllClick, onInvertSelectionClick, onDeselectAllClick, slot(leadingActions), slot(middleActions), slot(extraActions),
        onTitleClick, onTitleLongClick, onAddToPlaylistClick, showQueueActions, onPlayNextClick, onAddToQueueClick, colors, showThemeToggle,
    )
})
