/*
 * Builds the browser's sort, rename and delete-confirmation dialogs, plus a byte-size formatter
 * for the compressor. VideoSortDialog and MusicSortDialog stack chip sections inside
 * SortDialogFrame, each through ChoiceRow or FlowChoices. FolderSortDialog instead reads
 * BrowserPreferences through Koin and feeds the shared SortDialog with selectors whose callbacks
 * write those preferences. RenameDialog remembers its text, error, message and loading states and
 * hands them to RenameDialogContentLambda. Every dialog returns before creating state while
 * hidden. The SortDialogKt object offers Composer-taking entry points: each turns its default
 * bitmask into the composable's default values and runs the dialog body.
 */
@file:JvmName("SortDialogComposables")

package com.torrivex.app.ui.browser.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SliderKtExternalSyntheticLambda8
import androidx.compose.ui.Modifier
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import android.content.res.Configuration
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FolderSortType
import com.torrivex.app.preferences.FolderViewMode
import com.torrivex.app.preferences.MediaLayoutMode
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.VideoSortType
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.browser.music.MusicSortField
import com.torrivex.app.ui.browser.music.MusicSortOrder
import com.torrivex.app.ui.browser.music.MusicViewMode
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.icons.Icons
import org.koin.compose.koinInject

/**
 * Sort dialog of the video lists: sort type and order go through the callbacks; the layout (list
 * or grid) and the app theme are written straight to their preferences. Each section can be hidden.
 */
@Composable
fun VideoSortDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    sortType: VideoSortType,
    sortOrder: SortOrder,
    onSortTypeChange: (VideoSortType) -> Unit,
    onSortOrderChange: (SortOrder) -> Unit,
    showThemeSelector: Boolean = true,
    showLayoutModeSelector: Boolean = true,
    showSortTypeSelector: Boolean = true,
    showSortOrderSelector: Boolean = true,
) {
    // Hidden means nothing below runs, including the Koin lookups in the layout and theme
    // branches.
    if (!visible) return
    // The frame supplies the "Sort" title, an OK button that only dismisses, and a scrolling
    // column that spaces the shown sections 12dp apart.
    SortDialogFrame(onDismissRequest) {
        if (showSortTypeSelector) {
            // Every VideoSortType is offered. Tapping the already-selected chip does not call
            // onSortTypeChange (see FlowChoices).
            ChoiceRow(stringResource(R.string.sort_by), VideoSortType.entries, sortType, onSortTypeChange) { videoSortTypeLabel(it) }
        }
        if (showSortOrderSelector) {
            // Any order other than ASCENDING gets the descending label.
            ChoiceRow(stringResource(R.string.sort_order), SortOrder.entries, sortOrder, onSortOrderChange) {
                if (it == SortOrder.ASCENDING) R.string.sort_ascending else R.string.sort_descending
            }
        }
        if (showLayoutModeSelector) {
            // Preferences are injected only inside this branch, so hiding the section skips the
            // lookup. A chosen layout is written straight to the preference, and the caller is not
            // told.
            val browserPreferences = koinInject<BrowserPreferences>()
            val layoutMode by browserPreferences.mediaLayoutMode.collectAsState()
            // Any mode other than GRID is labelled as list.
            ChoiceRow(stringResource(R.string.pref_layout_title), MediaLayoutMode.entries, layoutMode, { browserPreferences.mediaLayoutMode.set(it) }) {
                if (it == MediaLayoutMode.GRID) R.string.view_mode_grid else R.string.view_mode_list
            }
        }
        if (showThemeSelector) {
            // The theme is likewise written straight to the appearance preference, and each
            // DarkMode labels itself through its titleRes.
            val appearancePreferences = koinInject<AppearancePreferences>()
            val darkMode by appearancePreferences.darkMode.collectAsState()
            ChoiceRow(stringResource(R.string.pref_appearance_category_theme), DarkMode.entries, darkMode, { appearancePreferences.darkMode.set(it) }) { it.titleRes }
        }
    }
}

/** Sort dialog of Home's folders: sort type and order go through the callbacks; the folder layout and the view mode are written to their preferences. */
@Composable
fun FolderSortDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    sortType: FolderSortType,
    sortOrder: SortOrder,
    onSortTypeChange: (FolderSortType) -> Unit,
    onSortOrderChange: (SortOrder) -> Unit,
    showSizeOption: Boolean = true,
    showVideoCountOption: Boolean = true,
) {
    // Hidden means no preferences are injected or collected.
    if (!visible) return
    val browserPreferences = koinInject<BrowserPreferences>()
    val layoutMode by browserPreferences.folderViewFolderLayoutMode.collectAsState()
    val viewMode by browserPreferences.folderViewMode.collectAsState()
    // The remembered state is overwritten on every composition with the preference's current
    // value, so the holder passed to MediaLayoutModeSetter mirrors separateFolderVideoLayout.
    val separateLayouts = remember { mutableStateOf(false) }.apply { value = browserPreferences.separateFolderVideoLayout.collectAsState().value }
    // Only landscape counts as landscape here. Every other orientation value reads the portrait
    // column counts.
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val manual by browserPreferences.manualGridColumnsEnabled.collectAsState()
    // The folder column count feeds both the slider and ManualGridColumnsSetter.
    val folderColumns by (if (landscape) browserPreferences.folderGridColumnsLandscape else browserPreferences.folderGridColumnsPortrait).collectAsState()
    // The video column count is read only to hand to ManualGridColumnsSetter; no slider shows it.
    val videoColumns by (if (landscape) browserPreferences.videoGridColumnsLandscape else browserPreferences.videoGridColumnsPortrait).collectAsState()
    // Title and Date are always kept. Size drops out when showSizeOption is false, and VideoCount
    // when showVideoCountOption is false. With both false, only [Title, Date] remain.
    val types = FolderSortType.entries.filter { (showSizeOption || it != FolderSortType.Size) && (showVideoCountOption || it != FolderSortType.VideoCount) }
    // The labels are built in the same order as types, so index i of sortLabels names index i of
    // sortKeys, which is how SortTypeSelector pairs them.
    val labels = types.map {
        stringResource(
            when (it) {
                FolderSortType.Title -> R.string.sort_type_title
                FolderSortType.Date -> R.string.sort_type_date
                FolderSortType.Size -> R.string.sort_type_size
                FolderSortType.VideoCount -> R.string.sort_type_video_count
            },
        )
    }
    // getValue below throws for a missing key, so this map and the icon map must cover every mode
    // in FOLDER_VIEW_MODE_IDS.
    val viewModeLabels = mapOf(
        FolderViewMode.AlbumView to stringResource(R.string.folder_view_mode_folders),
        FolderViewMode.FileManager to stringResource(R.string.folder_view_mode_file_manager),
        FolderViewMode.MediaLibrary to stringResource(R.string.pref_media_library_section),
    )
    // These icons pair with the labels above per view mode, for the segmented buttons built from
    // FOLDER_VIEW_MODE_IDS.
    val viewModeIcons = mapOf(FolderViewMode.AlbumView to Icons.Shared.Folder, FolderViewMode.FileManager to Icons.Shared.FolderOpen, FolderViewMode.MediaLibrary to Icons.Shared.VideoLibrary)
    // Unless folders and videos keep separate layouts, the videos' layout follows the folders'; the
    // checkbox under the layout switches manual grid columns for this orientation.
    @Suppress("UNCHECKED_CAST")
    SortDialog(
        showSortOptions = true, onDismiss = onDismissRequest, sortKey = sortType.displayName, sortKeyLabel = stringResource(R.string.sort),
        onSortKeyChange = SliderKtExternalSyntheticLambda8(8, onSortTypeChange as (Any?) -> Any?) as (String) -> Unit,
        ascending = sortOrder == SortOrder.ASCENDING,
        onAscendingChange = SliderKtExternalSyntheticLambda8(9, onSortOrderChange as (Any?) -> Any?) as (Boolean) -> Unit,
        sortKeys = types.map { it.displayName }, sortLabels = labels,
        multiViewModeSelector = MultiViewModeSelector(
            FOLDER_VIEW_MODE_IDS.map { (mode, id) ->
                ViewModeOption(viewModeLabels.getValue(mode), viewModeIcons.getValue(mode), mode == viewMode) { FolderViewModeSetter(browserPreferences, id).invoke() }
            },
        ),
        viewModeSelector = ViewModeSelector(
            Icons.Shared.ViewList, Icons.Shared.GridView, layoutMode == MediaLayoutMode.LIST,
            { MediaLayoutModeSetter(true, browserPreferences, separateLayouts, 0).invoke(it) },
            stringResource(R.string.browser_manual_grid_columns).takeIf { layoutMode == MediaLayoutMode.GRID }, manual,
            { ManualGridColumnsSetter(landscape, browserPreferences, folderColumns, videoColumns, 0).invoke(it) },
        ),
        gridColumnSelector = if (layoutMode == MediaLayoutMode.GRID && manual) {
            // The slider appears only for a grid with manual columns on. For 1..6 it gets 6 - 1 -
            // 1 = 4 steps, so it stops at each whole count from 1 to 6.
            GridColumnSelector(stringResource(R.string.browser_grid_columns), folderColumns, 1..6) { GridColumnsSetter(landscape, browserPreferences, 0).invoke(it) }
        } else {
            // Null hides the columns slider in list layout, or while manual columns are off.
            null
        },
        directionLabels = SortDialogContent(10, 0.toByte()) as (String, Boolean) -> Pair<String, String>,
    )
}

/** The option id [FolderViewModeSetter] takes for each view mode. */
private val FOLDER_VIEW_MODE_IDS = mapOf(FolderViewMode.AlbumView to 0, FolderViewMode.FileManager to 1, FolderViewMode.MediaLibrary to 2)

/**
 * Sort dialog of the music screens: field, order and list/grid view. [fields] limits the offered
 * fields to those the current tab can sort by; null offers them all.
 */
@Composable
fun MusicSortDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    sortField: MusicSortField,
    sortOrder: MusicSortOrder,
    viewMode: MusicViewMode,
    onSortField: (MusicSortField) -> Unit,
    onSortOrder: (MusicSortOrder) -> Unit,
    onViewMode: (MusicViewMode) -> Unit,
    fields: List<MusicSortField>? = null,
) {
    // Hidden means the frame and its sections are never composed.
    if (!show) return
    SortDialogFrame(onDismiss) {
        // An empty list is treated like null: fields = emptyList() still offers every
        // MusicSortField.
        val offered = fields?.takeIf { it.isNotEmpty() } ?: MusicSortField.entries
        // Fields are labelled by their displayName text directly, not through a string resource.
        FlowChoices(stringResource(R.string.sort_by), offered, sortField, onSortField) { Text(it.displayName) }
        // Any order other than ASCENDING gets the descending label.
        ChoiceRow(stringResource(R.string.sort_order), MusicSortOrder.entries, sortOrder, onSortOrder) {
            if (it == MusicSortOrder.ASCENDING) R.string.sort_ascending else R.string.sort_descending
        }
        // Unlike the video dialog, the view mode goes back through onViewMode instead of being
        // written to a preference here.
        ChoiceRow(stringResource(R.string.pref_layout_title), MusicViewMode.entries, viewMode, onViewMode) {
            if (it == MusicViewMode.GRID) R.string.view_mode_grid else R.string.view_mode_list
        }
    }
}

/** Asks for a new name, starting from [initial]; confirming hands the trimmed text to [onConfirm]. */
@Composable
fun RenameDialog(
    enabled: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    title: String,
    initial: String,
    hint: String = "",
) {
    // Hidden means none of the remembered states below are created, so each reopening starts them
    // afresh.
    if (!enabled) return
    // Keying on initial resets the text whenever a different initial name arrives, while the other
    // states keep their values.
    val textState = remember(initial) { mutableStateOf<Any?>(initial) }
    // The error, message and loading states are only handed to the content lambda and are not read
    // here.
    val errorState = remember { mutableStateOf<Any?>(false) }
    val messageState = remember { mutableStateOf<Any?>("") }
    val loadingState = remember { mutableStateOf<Any?>(false) }
    // One focus requester per opening; the content lambda receives it along with the text state.
    val focusRequester = remember { FocusRequester() }
    // The scope belongs to this composition and is cancelled once the dialog leaves it.
    val scope = rememberCoroutineScope()
    val aiPreferences = koinInject<AiPreferences>()
    val aiService = koinInject<AiService>()
    // Read on every composition, so OK's enabled state follows each edit.
    val name = textState.value as String
    // OK needs a non-blank name whose trimmed form differs from initial. With initial "clip", the
    // text " clip " stays disabled, while "clip2 " confirms "clip2". Confirming from the content
    // lambda's path passes its string on without trimming here.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        // The first commit's body: the name field (Done confirms), and the AI button when AI rename is on.
        text = {
            RenameDialogContentLambda(
                textState, focusRequester, errorState, { onConfirm(it as String) }, title, onDismiss, aiPreferences, scope, aiService,
                initial, messageState, loadingState,
            ).invoke(currentComposer, 0)
        },
        confirmButton = { TextButton(onClick = { onConfirm(name.trim()) }, enabled = name.isNotBlank() && name.trim() != initial) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}

/** Asks before deleting [itemCount] items of [itemType] (a word such as "video" or "folder"), listing [itemNames]. */
@Composable
fun DeleteConfirmationDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    itemType: String,
    itemCount: Int,
    itemNames: List<String> = emptyList(),
) {
    // Hidden means no dialog is composed.
    if (!visible) return
    // The names are shown one per line; an empty list leaves the body text empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        // The first commit's title row: a delete icon and "Delete <count> <type>?".
        title = { SortDialogLambda31(itemType, itemCount, 1).invoke(currentComposer, 0) },
        text = { Text(itemNames.joinToString("\n")) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.generic_ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
    )
}

/**
 * Maps each sort type to its chip label. The when has no else, so a new VideoSortType entry needs
 * its own branch before this compiles.
 */
@StringRes
private fun videoSortTypeLabel(type: VideoSortType): Int = when (type) {
    VideoSortType.Title -> R.string.sort_type_title
    VideoSortType.Date -> R.string.sort_type_date
    VideoSortType.Size -> R.string.sort_type_size
    VideoSortType.Duration -> R.string.sort_type_duration
}

/**
 * Shared shell of the video and music dialogs. OK and outside taps both call onDismiss, so there
 * is no separate confirm action.
 */
@Composable
private fun SortDialogFrame(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(stringResource(R.string.sort)) },
        text = { Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() } },
    )
}

/**
 * Adapts a resource-id labeller to FlowChoices by resolving each id with stringResource.
 */
@Composable
private fun <T> ChoiceRow(title: String, options: List<T>, selected: T, onSelect: (T) -> Unit, label: (T) -> Int) =
    FlowChoices(title, options, selected, onSelect) { Text(stringResource(label(it))) }

/**
 * Emits a title and a wrapping row of chips into the caller's column, as two separate children
 * that the frame spaces apart.
 */
@Composable
private fun <T> FlowChoices(title: String, options: List<T>, selected: T, onSelect: (T) -> Unit, label: @Composable (T) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleSmall)
    FlowRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is selected when its option equals selected. Tapping the selected chip does
        // nothing, so onSelect never receives the current value and a selection cannot be cleared.
        options.forEach { option ->
            FilterChip(selected = option == selected, onClick = { if (option != selected) onSelect(option) }, label = { label(option) })
        }
    }
}

/** A compressor file size in binary units with one decimal, e.g. 1536 gives "1.5 KB". */
fun formatCompressionFileSize(bytes: Long): String {
    // Units step by 1024, and TB is the largest.
    val units = listOf("B", "KB", "MB", "GB", "TB")
    // Works on a double so that each division keeps its fraction.
    var value = bytes.toDouble()
    var unit = 0
    // Divides until the value drops below 1024 or TB is reached. 5368709120 gives 5.0 GB, and
    // anything past 1024 TB keeps growing in TB, such as "2048.0 TB".
    while (value >= 1024 && unit < units.lastIndex) { value /= 1024; unit++ }
    // Values under 1024 print the raw count, such as "1023 B", and negative input does too, such
    // as "-5 B". Rounding can show 1024.0: 1048575 bytes gives "1024.0 KB". Locale.US keeps the
    // decimal point a dot.
    return if (unit == 0) "$bytes B" else String.format(java.util.Locale.US, "%.1f %s", value, units[unit])
}

/** The sort dialogs in the compiled form merged lambdas and restart blocks call, with the caller's composer and flags. */
object SortDialogKt {
    /**
     * Bits 64, 128, 256 and 512 of default mark the four show flags as defaulted. A defaulted flag
     * becomes true, its declared default, whatever value was passed; default = 64 forces the theme
     * section on.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun VideoSortDialog(
        visible: Boolean, onDismiss: Function0<*>, sortType: VideoSortType, sortOrder: SortOrder,
        onTypeSelected: Function1<*, *>, onOrderSelected: Function1<*, *>,
        showThemeSelector: Boolean, showLayoutModeSelector: Boolean, showSortTypeSelector: Boolean, showSortOrderSelector: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) {
        // The arguments are cast back to their typed forms inside the body, which then calls the
        // composable overload.
        val body: @Composable () -> Unit = {
            com.torrivex.app.ui.browser.dialogs.VideoSortDialog(
                visible, onDismiss as () -> Unit, sortType, sortOrder,
                onTypeSelected as (VideoSortType) -> Unit, onOrderSelected as (SortOrder) -> Unit,
                default and 64 != 0 || showThemeSelector, default and 128 != 0 || showLayoutModeSelector,
                default and 256 != 0 || showSortTypeSelector, default and 512 != 0 || showSortOrderSelector,
            )
        }
        // The body captures the arguments, so it always runs (bit 0) instead of comparing them.
        (body as Function2<Composer, Int, Unit>)(composer, 1)
    }

    /**
     * The Composer-taking form of MusicSortDialog.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun MusicSortDialog(
        show: Boolean, onDismiss: Function0<*>, sortField: MusicSortField, sortOrder: MusicSortOrder, viewMode: MusicViewMode,
        onSortField: Function1<*, *>, onSortOrder: Function1<*, *>, onViewMode: Function1<*, *>, fields: List<*>?,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit 256 marks fields as defaulted, which passes null and so offers every field.
        val body: @Composable () -> Unit = {
            com.torrivex.app.ui.browser.dialogs.MusicSortDialog(
                show, onDismiss as () -> Unit, sortField, sortOrder, viewMode,
                onSortField as (MusicSortField) -> Unit, onSortOrder as (MusicSortOrder) -> Unit, onViewMode as (MusicViewMode) -> Unit,
                if (default and 256 != 0) null else fields as List<MusicSortField>?,
            )
        }
        (body as Function2<Composer, Int, Unit>)(composer, 1)
    }

    /**
     * The Composer-taking form of RenameDialog.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun RenameDialog(
        enabled: Boolean, onDismiss: Function0<*>, onConfirm: Function1<*, *>, title: String, initial: String, hint: String?,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit 32 marks hint as defaulted and gives "". A null hint also becomes "". The untyped
        // callbacks are wrapped in typed lambdas.
        val body: @Composable () -> Unit = {
            com.torrivex.app.ui.browser.dialogs.RenameDialog(
                enabled, { onDismiss() }, { (onConfirm as (Any?) -> Any?)(it) }, title, initial, if (default and 32 != 0) "" else hint ?: "",
            )
        }
        (body as Function2<Composer, Int, Unit>)(composer, 1)
    }

    /**
     * Bits 64 and 128 mark the size and video-count options as defaulted, and defaulted means
     * shown.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun FolderSortDialog(
        visible: Boolean, onDismiss: Function0<*>, sortType: FolderSortType, sortOrder: SortOrder,
        onTypeSelected: Function1<*, *>, onOrderSelected: Function1<*, *>, showSizeOption: Boolean, showVideoCountOption: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) {
        // onDismiss is wrapped in a typed lambda, while the selection callbacks are cast.
        val body: @Composable () -> Unit = {
            com.torrivex.app.ui.browser.dialogs.FolderSortDialog(
                visible, { onDismiss() }, sortType, sortOrder,
                onTypeSelected as (FolderSortType) -> Unit, onOrderSelected as (SortOrder) -> Unit,
                default and 64 != 0 || showSizeOption, default and 128 != 0 || showVideoCountOption,
            )
        }
        (body as Function2<Composer, Int, Unit>)(composer, 1)
    }

    /**
     * The Composer-taking form of DeleteConfirmationDialog.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun DeleteConfirmationDialog(
        visible: Boolean, onDismiss: Function0<*>, onConfirm: Function0<*>, itemType: String, itemCount: Int, itemNames: List<*>?,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit 32 or a null list gives no names. Otherwise each element is turned into text, so
        // ["a", 3] lists "a" and "3".
        val body: @Composable () -> Unit = {
            com.torrivex.app.ui.browser.dialogs.DeleteConfirmationDialog(
                visible, { onDismiss() }, { onConfirm() }, itemType, itemCount,
                if (default and 32 != 0 || itemNames == null) emptyList() else itemNames.map { it.toString() },
            )
        }
        (body as Function2<Composer, Int, Unit>)(composer, 1)
    }
    /** Labels of the compressor settings' buttons, in the form the compiled callers hand to TextButton. */
    @JvmStatic fun formatCompressionFileSize(bytes: Long): String = com.torrivex.app.ui.browser.dialogs.formatCompressionFileSize(bytes)
    /**
     * The preset button's label, drawn in the button's row scope.
     */
    @JvmField val qualityPresetButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.compressor_preset_configs)) }
    /**
     * The defaults button's label, drawn in the button's row scope.
     */
    @JvmField val defaultConfigButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.compressor_defaults)) }
    /**
     * Each wrapper here runs its composable through callComposable with the caller's composer and
     * changed flags.
     */
    @JvmStatic fun AddXtreamPlaylistDialog(show: Boolean, onImported: () -> Unit, onDismiss: () -> Unit, onImport: Function4<*, *, *, *, *>, composer: Composer, changed: Int) = com.torrivex.app.ui.browser.music.callComposable(composer, changed) { com.torrivex.app.ui.browser.dialogs.AddXtreamPlaylistDialog(show, onImported, onDismiss, onImport) }
    /**
     * Passes both selectors through, so each non-null one gets its own slider.
     */
    @JvmStatic fun GridColumnsNextSection(gridColumnSelector: GridColumnSelector?, nextGridColumnSelector: GridColumnSelector?, composer: Composer, changed: Int) = com.torrivex.app.ui.browser.music.callComposable(composer, changed) { com.torrivex.app.ui.browser.dialogs.GridColumnsNextSection(gridColumnSelector, nextGridColumnSelector) }
    /**
     * This entry takes changed before composer, the reverse of the others.
     */
    @JvmStatic fun EmptyPlaylistsMessage(changed: Int, composer: Composer) = com.torrivex.app.ui.browser.music.callComposable(composer, changed) { com.torrivex.app.ui.browser.dialogs.EmptyPlaylistsMessage() }
    /**
     * Also takes changed first. The untyped onDismiss is wrapped as NetworkSortDialog's trailing
     * callback.
     */
    @JvmStatic fun NetworkSortDialog(changed: Int, composer: Composer, onDismiss: Function0<*>, expanded: Boolean) = com.torrivex.app.ui.browser.music.callComposable(composer, changed) { com.torrivex.app.ui.browser.networkstreaming.NetworkSortDialog(expanded) { onDismiss() } }
    /** Title of the yt-dlp install prompt's top bar (YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1 id 1). */
    @JvmField val `lambda$197855177`: @Composable () -> Unit = { Text(stringResource(R.string.ui_yt_dlp_not_installed)) }
    /** Labels of the compressor's preset and defaults fields and codec chips, in the form the compiled callers hand on. */
    @JvmField val qualityPresetFirstFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.compressor_target_resolution)) }
    /**
     * The preset form's frame-rate field label.
     */
    @JvmField val qualityPresetSecondFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.compressor_target_fps)) }
    /**
     * The preset form's size-ratio field label.
     */
    @JvmField val qualityPresetDecimalFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.compressor_size_ratio)) }
    /**
     * Only the preset form has an audio-bitrate label; the defaults form has none here.
     */
    @JvmField val qualityPresetLastFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.ui_audio_bitrate)) }
    /**
     * The defaults form reuses the preset form's resolution string.
     */
    @JvmField val defaultConfigFirstFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.compressor_target_resolution)) }
    /**
     * The defaults form reuses the preset form's frame-rate string.
     */
    @JvmField val defaultConfigSecondFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.compressor_target_fps)) }
    /**
     * The defaults form reuses the preset form's size-ratio string.
     */
    @JvmField val defaultConfigDecimalFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.compressor_size_ratio)) }
    /**
     * Fixed text, not a resource. It labels the chip whose SortDialogStateLambda id 11 writes
     * "video/hevc".
     */
    @JvmField val hevcChipLabel: @Composable () -> Unit = { Text("HEVC") }
    /**
     * Fixed text, not a resource. It labels the chip whose SortDialogStateLambda id 12 writes
     * "video/avc".
     */
    @JvmField val avcChipLabel: @Composable () -> Unit = { Text("AVC") }
    /** The Xtream dialog's field labels, URL placeholder and button labels (AddXtreamPlaylistDialogBody). */
    @JvmField val `_lambda$_67502385`: @Composable () -> Unit = { Text(stringResource(R.string.playlist_xtream_server_url)) }
    /**
     * Placeholder text shown in the empty server-URL field.
     */
    @JvmField val `_lambda$_897151378`: @Composable () -> Unit = { Text(stringResource(R.string.playlist_xtream_server_placeholder)) }
    /**
     * The username field's label.
     */
    @JvmField val `_lambda$_1407701370`: @Composable () -> Unit = { Text(stringResource(R.string.playlist_xtream_username)) }
    /**
     * The password field's label.
     */
    @JvmField val `_lambda$_265353785`: @Composable () -> Unit = { Text(stringResource(R.string.playlist_xtream_password)) }
    /**
     * The Xtream dialog's cancel button label, drawn in the button's row scope.
     */
    @JvmField val `lambda$261559958`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    /**
     * The connect button label, drawn in the button's row scope.
     */
    @JvmField val `_lambda$_1003226615`: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.playlist_xtream_connect)) }
    /** [com.torrivex.app.ui.browser.dialogs.DialogSectionTitle] in the compiled form its restart block (SortDialogLambda31 id 0) calls. */
    @JvmStatic fun DialogSectionTitle(title: String, composer: Composer, changed: Int) = com.torrivex.app.ui.browser.music.callComposable(composer, changed) { com.torrivex.app.ui.browser.dialogs.DialogSectionTitle(title) }

    /** The compressor's completion screen (LuaScriptsScreenLambda8 id 1): the done mark, then its Play, Share and Done buttons. */
    @JvmField val surfaceContent: @Composable () -> Unit = {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Check, null, Modifier.padding(16.dp))
    }
    /**
     * The Play button's label on the completion screen.
     */
    @JvmField val buttonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.ui_play)) }
    /**
     * The Share button's label on the completion screen.
     */
    @JvmField val tonalButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.action_share)) }
    /**
     * The Done button's label on the completion screen.
     */
    @JvmField val textButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.ui_done)) }

    /** The rename field's label (RenameDialogContentLambda kind 0): "New name". */
    @JvmField val renameFieldLabel: Function2<Any?, Any?, Any> = RenameDialogLambda2(2)
}
