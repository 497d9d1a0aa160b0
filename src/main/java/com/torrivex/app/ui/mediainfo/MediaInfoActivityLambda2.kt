/*
 * Builds ready-made Compose content lambdas and event callbacks that screens plug into slots such
 * as top bars, tabs, dialogs, floating buttons and preference rows. Each factory captures its
 * inputs, usually MutableState or State holders, preference objects or view models, and returns
 * either a `@Composable () -> Unit` or a plain callback. State values are read inside the returned
 * lambda, so recomposition tracks them there rather than at the moment the factory is called. User
 * actions flow outward by writing to the captured MutableState, calling a preference setter, or
 * calling into a view model; several handlers depend on the order of those writes.
 */
package com.torrivex.app.ui.mediainfo

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.ui.browser.LocalNavigationBarHeight
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicTab
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.CoverArtCardImage
import com.torrivex.app.ui.player.controls.DualPaneSidePanel
import com.torrivex.app.ui.player.controls.components.panels.AssOverrideWarningBanner
import com.torrivex.app.ui.player.controls.components.panels.SubColorType
import com.torrivex.app.ui.player.controls.components.panels.SubtitlesColorPicker
import com.torrivex.app.ui.preferences.FreeTag
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.ui.theme.ThemeTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.utils.media.ParsedMediaInfo
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

/**
 * Renders one Tab per entry in `tabs`, with the pager's current page deciding which tab is
 * selected and bold. A click only calls `viewModel.selectTab` and never moves the pager itself, so
 * the highlight changes only once the pager page changes.
 */
internal fun musicLibraryTabs(
    tabs: State<List<MusicTab>>,
    pagerState: PagerState,
    viewModel: MusicLibraryViewModel,
): @Composable () -> Unit = {
    tabs.value.forEachIndexed { index, tab ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { viewModel.selectTab(tab) },
            text = {
                Text(
                    text = tab.title,
                    fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                )
            },
        )
    }
}

/**
 * Returns a confirm button that is disabled while the text is blank, for example "" or "   ". On
 * click it passes the untrimmed text to `onConfirm` and only then calls `onDismiss`, so the
 * confirm handler runs before the dialog closes.
 */
internal fun confirmTextButton(
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    text: MutableState<String>,
    label: @Composable () -> Unit,
): @Composable () -> Unit = {
    Button(
        onClick = {
            onConfirm(text.value)
            onDismiss()
        },
        enabled = text.value.isNotBlank(),
    ) {
        label()
    }
}

/**
 * Shows the extended FAB only when selection mode is off and `showFab` is true. Tapping it only
 * sets `showDialog` to true.
 */
internal fun selectionAwareFab(
    selectionManager: SelectionManager,
    showFab: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
): @Composable () -> Unit = {
    val navigationBarHeight = LocalNavigationBarHeight.current
    if (!selectionManager.isInSelectionMode() && showFab.value) {
        // The bottom padding lifts the FAB over the navigation bar, minus 16dp, and is clamped at
        // zero. For example, a 48dp bar gives 32dp of padding, while a 10dp bar gives -6dp, which
        // is clamped to 0dp.
        ExtendedFloatingActionButton(
            text = text,
            icon = icon,
            onClick = { showDialog.value = true },
            modifier = Modifier.padding(bottom = (navigationBarHeight - 16.dp).coerceAtLeast(0.dp)),
        )
    }
}

/**
 * Lays out the property rows of one media-info section, spaced 10dp apart.
 */
internal fun mediaInfoSectionContent(
    activity: MediaInfoActivity,
    filePath: String?,
    section: MediaInfoActivity.InfoSection?,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The file path row is added first, and only when a path is known.
        if (filePath != null) {
            activity.PropertyRow(stringResource(R.string.media_info_file_path), filePath)
        }
        // A null section, or a section with null properties, adds no rows, so the column can hold
        // just the path row or nothing at all.
        section?.properties?.forEach { (label, value) ->
            activity.PropertyRow(label, value)
        }
    }
}

/**
 * Prefers the cover loaded into `loadedCover` and falls back to the `bitmap` argument. When both
 * are null, null is passed on to CoverArtCardImage.
 */
internal fun coverArtContent(
    bitmap: Bitmap?,
    title: String,
    loadedCover: MutableState<Bitmap?>,
): @Composable () -> Unit = {
    CoverArtCardImage(loadedCover.value ?: bitmap, title)
}

/**
 * Reads `expanded.value` inside the lambda, so the side panel recomposes whenever that state
 * changes.
 */
internal fun dualPaneSidePanelContent(
    viewModel: PlayerViewModel,
    items: List<Any?>,
    expanded: MutableState<Boolean>,
): @Composable () -> Unit = {
    DualPaneSidePanel(viewModel, items, expanded.value)
}

/**
 * Stores the new ratio as the string "name|ratio" added to the current set and then applies it to
 * the player. For example, "Cinema" and 2.39 produce "Cinema|2.39". Because the value is a Set,
 * adding an identical entry leaves it unchanged.
 */
internal fun addCustomAspectRatio(
    preferences: PlayerPreferences,
    viewModel: PlayerViewModel,
    customRatios: MutableState<Set<String>>,
): (String, Double) -> Unit = { name, ratio ->
    preferences.customAspectRatios.set(customRatios.value + "$name|$ratio")
    viewModel.setCustomAspectRatio(ratio, true)
}

/**
 * Draws a label and its value on one line, with the label bold and the value at 70% alpha.
 */
internal fun labeledValueRow(
    style: TextStyle,
    label: String,
    value: String,
): @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = style,
        )
        // The leading space in the value text is what separates the value from the label, since
        // the two Text calls add no spacing of their own.
        Text(
            text = " $value",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = style,
        )
    }
}

// Reads the current mpv colour of the given subtitle property, or -1 when it is not set.
private fun subtitleColorOf(type: SubColorType): Int {
    val propertyString = PlaybackSession.getPropertyString(type.property)
    return if (propertyString != null) {
        // The string is upper-cased with Locale.ROOT so the conversion does not depend on the
        // device locale.
        android.graphics.Color.parseColor(propertyString.uppercase(Locale.ROOT))
    } else {
        -1
    }
}

/**
 * Shows a subtitle colour editor. Toggle buttons choose which SubColorType is being edited, a
 * reset button restores it, and the picker edits the colour. `currentColor` is local state that
 * mirrors the player's property for the chosen type.
 */
internal fun subtitleColorsContent(
    viewModel: PlayerViewModel,
    preferences: SubtitlesPreferences,
    overriddenProperties: Set<String>,
    resetLabel: @Composable () -> Unit,
): @Composable () -> Unit = {
    Column {
        AssOverrideWarningBanner(viewModel, preferences)
        var colorType by remember { mutableStateOf(SubColorType.Text) }
        // The initial value is read from the playback session only once per composition lifetime;
        // after that, later changes come from the effect below or from user actions.
        var currentColor by remember { mutableIntStateOf(subtitleColorOf(colorType)) }
        // Keyed on `colorType`, so every switch of type reads that type's colour again from the
        // session.
        LaunchedEffect(colorType) {
            currentColor = subtitleColorOf(colorType)
        }
        // Editing is only possible while neither the primary nor the secondary property is overridden.
        val editable = setOf(
            colorType.property,
            colorType.property.replace("sub-", "secondary-sub-"),
        ).none { it in overriddenProperties }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(start = 4.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Adds one toggle per SubColorType entry, and only the entry equal to `colorType` is
            // shown as checked.
            SubColorType.entries.forEach { type ->
                IconToggleButton(
                    checked = colorType == type,
                    onCheckedChange = { colorType = type },
                ) {
                    Icon(type.icon, contentDescription = null)
                }
            }
            Text(stringResource(colorType.titleRes))
            // The weighted spacer pushes the reset button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // After resetting the preference, the button reads the colour back from the session
            // instead of assuming a value. Like the picker, it is disabled when either the primary
            // or the secondary property is overridden.
            TextButton(
                onClick = {
                    preferences.resetColor(colorType)
                    currentColor = subtitleColorOf(colorType)
                },
                enabled = editable,
                content = { resetLabel() },
            )
        }
        // The picker receives `editable`, so it is locked under the same override rule as the
        // reset button.
        SubtitlesColorPicker(
            currentColor,
            { color ->
                currentColor = color
                // Local state is updated before the colour is saved, so the picker shows the new
                // colour right away.
                preferences.setColor(colorType, color)
            },
            null,
            editable,
        )
    }
}

/**
 * On click, the given info is handed to `onSelect` first, and then `showDialog` is set to false.
 */
internal fun mediaInfoActionButton(
    info: ParsedMediaInfo,
    onSelect: (ParsedMediaInfo) -> Unit,
    showDialog: MutableState<Boolean>,
    icon: @Composable () -> Unit,
): @Composable () -> Unit = {
    IconButton(
        onClick = {
            onSelect(info)
            showDialog.value = false
        },
        content = icon,
    )
}

/**
 * Lists every AudioVisualizerStyle as a clickable row under a title, with the current style shown
 * in bold.
 */
internal fun audioVisualizerStylePicker(
    currentStyle: AudioVisualizerStyle,
    onStyleSelected: (AudioVisualizerStyle) -> Unit,
    onDismiss: () -> Unit,
): @Composable () -> Unit = {
    Column {
        Text(
            text = stringResource(R.string.pref_audio_visualizer_style_title),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        LazyColumn {
            items(AudioVisualizerStyle.entries) { option ->
                Text(
                    text = option.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The selection is reported before `onDismiss`, so the new style is
                            // handed over before the picker closes.
                            onStyleSelected(option)
                            onDismiss()
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    fontWeight = if (option == currentStyle) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

/**
 * Chooses one of four summary texts. The "disabled" text appears when the directory is blank or
 * scripts are turned off. Otherwise the text depends on the number of selected scripts: none,
 * exactly one, or a count, so 3 scripts shows the plural text with 3.
 */
internal fun manageScriptsSummary(
    scriptsDirectory: State<String>,
    scriptsEnabled: State<Boolean>,
    selectedScripts: State<Set<String>>,
): @Composable () -> Unit = {
    if (scriptsDirectory.value.isNotBlank() && scriptsEnabled.value) {
        if (selectedScripts.value.isEmpty()) {
            Text(
                text = stringResource(R.string.pref_manage_scripts_summary_none),
                color = MaterialTheme.colorScheme.outline,
            )
        } else if (selectedScripts.value.size == 1) {
            Text(
                text = stringResource(R.string.pref_manage_scripts_summary_singular),
                color = MaterialTheme.colorScheme.outline,
            )
        } else {
            Text(
                text = stringResource(R.string.pref_manage_scripts_summary_plural, selectedScripts.value.size),
                color = MaterialTheme.colorScheme.outline,
            )
        }
    } else {
        Text(
            text = stringResource(R.string.pref_manage_scripts_summary_disabled),
            color = MaterialTheme.colorScheme.outline,
        )
    }
}

/**
 * Shows the model section label, the selected model's display name, an optional free tag and a
 * dropdown arrow.
 */
internal fun modelSelectorContent(
    modelNames: Map<String, String>,
    selectedModel: State<String>,
    models: MutableState<List<AiModelInfo>>,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.pref_model_section),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = if (selectedModel.value.isNotBlank()) {
                    // Looks up a display name for the selected model id and falls back to the raw
                    // id when `modelNames` has no entry for it.
                    modelNames[selectedModel.value] ?: selectedModel.value
                } else {
                    "Tap to select a model"
                },
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The free tag needs both a selected id and a matching entry in `models` whose `isFree` is
        // true. An id that is not in the list shows no tag.
        if (selectedModel.value.isNotBlank()) {
            val info = models.value.firstOrNull { it.id == selectedModel.value }
            if (info != null && info.isFree) {
                FreeTag()
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Icon(
            Icons.Shared.ArrowDropDown,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.outline,
        )
    }
}

/**
 * Returns a tap handler that saves the chosen dark mode index. When a transition state exists, it also
 * starts the reveal animation from the tap offset.
 */
internal fun themeSelectionHandler(
    transitionState: ThemeTransitionState?,
    scope: CoroutineScope,
    preferences: AppearancePreferences,
): (Int, Offset) -> Unit = { index, offset ->
    // Ignore taps while a theme transition is still running.
    if (transitionState == null || !transitionState.isAnimating) {
        // With a null transition state, nothing is animated but the theme is still saved.
        transitionState?.startTransition(offset)
        // The preference is written in a coroutine, so the write may finish after this handler has
        // returned.
        scope.launch {
            preferences.darkMode.set(com.torrivex.app.ui.theme.DarkMode.entries[index])
        }
    }
}

/**
 * Shows one row per music tab in the given order. Each row has a checkbox and a clickable title
 * that both toggle whether the tab is enabled, plus up and down arrows that reorder it. Enabled
 * tabs are stored by name in `musicTabs`, and the order is stored as a comma-joined name list in
 * `musicTabOrder`.
 */
internal fun musicTabOrderContent(
    tabs: List<MusicTab>,
    enabledTabs: State<Set<String>>,
    preferences: AudioPreferences,
): @Composable () -> Unit = {
    Column {
        Text(
            text = "Toggle tabs or use arrows to rearrange order:",
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyMedium,
        )
        tabs.forEachIndexed { index, tab ->
            val isEnabled = tab.name in enabledTabs.value
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the new checked value from the callback to add or remove the tab name from
                // the enabled set.
                Checkbox(
                    checked = isEnabled,
                    onCheckedChange = { checked ->
                        preferences.musicTabs.set(
                            if (checked) enabledTabs.value + tab.name else enabledTabs.value - tab.name,
                        )
                    },
                )
                // The title toggles using `isEnabled` as captured during composition, which gives
                // the same result as the checkbox.
                Text(
                    text = tab.title,
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            preferences.musicTabs.set(
                                if (isEnabled) enabledTabs.value - tab.name else enabledTabs.value + tab.name,
                            )
                        }
                        .padding(vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Moves the tab one place up by removing it and inserting it again at index - 1.
                // For example, [A,B,C] with index 1 becomes [B,A,C], which is saved as "B,A,C".
                // The button is disabled at index 0, so index - 1 is never negative.
                IconButton(
                    onClick = {
                        val reordered = tabs.toMutableList()
                        reordered.add(index - 1, reordered.removeAt(index))
                        preferences.musicTabOrder.set(reordered.joinToString(",") { it.name })
                    },
                    enabled = index > 0,
                ) {
                    Icon(
                        Icons.Shared.ArrowUpward,
                        contentDescription = null,
                        tint = if (index > 0) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                    )
                }
                // Moves the tab one place down. After removeAt, the list holds size - 1 items, so
                // inserting at index + 1 is valid only because the button is disabled for the last
                // row. For example, [A,B,C] with index 1 becomes [A,C,B].
                IconButton(
                    onClick = {
                        val reordered = tabs.toMutableList()
                        reordered.add(index + 1, reordered.removeAt(index))
                        preferences.musicTabOrder.set(reordered.joinToString(",") { it.name })
                    },
                    enabled = index < tabs.size - 1,
                ) {
                    // A greyed outline tint matches the disabled state on the last row, just as
                    // the up arrow is greyed on the first row.
                    Icon(
                        Icons.Shared.ArrowDownward,
                        contentDescription = null,
                        tint = if (index < tabs.size - 1) {
                            MaterialTheme.colorScheme.onSurface
                        } else {
                            MaterialTheme.colorScheme.outline
                        },
                    )
                }
            }
        }
    }
}

/**
 * Shows the layout items in an adaptive grid with a minimum cell width of 72dp. Each item can be
 * dragged to reorder it or tapped to mark it in `selectedItem`.
 */
internal fun controlLayoutGrid(
    paddingValues: PaddingValues,
    layoutItems: MutableState<List<String>>,
    selectedItem: MutableState<String?>,
): @Composable () -> Unit = {
    val gridState = rememberLazyGridState()
    val reorderableState = rememberReorderableLazyGridState(gridState) { from, to ->
        layoutItems.value = layoutItems.value.toMutableList().apply {
            // Applies each drag step by moving the item from `from.index` to `to.index`. For
            // example, moving index 0 to index 2 in [a,b,c] gives [b,c,a]. A new list is assigned
            // so the state change triggers recomposition.
            add(to.index, removeAt(from.index))
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(72.dp),
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        state = gridState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Items are keyed by their string, which both the lazy grid and the reorder state rely on,
        // so every item in `layoutItems` must be distinct.
        items(layoutItems.value, key = { it }) { item ->
            ReorderableItem(reorderableState, key = item) {
                Text(
                    text = item,
                    modifier = Modifier
                        .draggableHandle()
                        .clickable { selectedItem.value = item },
                )
            }
        }
    }
}

/**
 * Builds a top bar whose back button pops the navigation back stack and whose info button sets
 * `showHelp` to true.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun backStackTopBar(
    title: String,
    backStack: NavBackStack<*>,
    showHelp: MutableState<Boolean>,
): @Composable () -> Unit = {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { backStack.removeLastOrNull() }) {
                // The back button calls `removeLastOrNull`, which does nothing on an empty stack
                // instead of throwing.
                Icon(Icons.Shared.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = { showHelp.value = true }) {
                Icon(Icons.Shared.Info, contentDescription = null)
            }
        },
    )
}

/**
 * Builds a surface-coloured top bar with a back button and a reset button.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun resettableTopBar(
    onBack: () -> Unit,
    modifiedKeys: Set<String>,
    onReset: () -> Unit,
    title: @Composable () -> Unit,
): @Composable () -> Unit = {
    TopAppBar(
        title = title,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Shared.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = onReset, enabled = modifiedKeys.isNotEmpty()) {
                // The reset button is enabled only while `modifiedKeys` is not empty.
                Icon(Icons.Shared.Restore, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
    )
}

/**
 * On click, this first resets the gesture preferences, then closes the dialog, then sets `changed`
 * to true so the caller can react to the reset.
 */
internal fun gestureResetButton(
    preferences: GesturePreferences,
    showDialog: MutableState<Boolean>,
    changed: MutableState<Boolean>,
    label: @Composable () -> Unit,
): @Composable () -> Unit = {
    TextButton(
        onClick = {
            preferences.reset()
            showDialog.value = false
            changed.value = true
        },
        content = { label() },
    )
}

/**
 * The merged lambda callers build as (p0, p1, p2, classId), handing on to the factories above:
 * 1 the music library's tab row, 21 the Lua scripts entry's summary, any other the dark mode buttons'
 * tap handler.
 */
@Suppress("UNCHECKED_CAST")
class MediaInfoActivityLambda2(
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        when (classId) {
            1 -> invokeComposable(a as Composer, b as Int, musicLibraryTabs(p0 as State<List<MusicTab>>, p1 as PagerState, p2 as MusicLibraryViewModel))
            21 -> invokeComposable(a as Composer, b as Int, manageScriptsSummary(p0 as State<String>, p1 as State<Boolean>, p2 as State<Set<String>>))
            else -> themeSelectionHandler(p0 as ThemeTransitionState?, p1 as CoroutineScope, p2 as AppearancePreferences)(a as Int, b as Offset)
        }
        return Unit
    }
}
