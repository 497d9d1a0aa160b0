@file:JvmName("SortDialogParts")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.Icon

/** One grid-columns slider of the sort dialog: its title, the count shown, the counts offered, and where a new count goes. */
data class GridColumnSelector(val label: String, val currentValue: Int, val range: IntRange, val onValueChange: (Int) -> Unit)

/**
 * The shared sort dialog: sort keys as chips, the direction as two segmented buttons labelled by
 * [directionLabels] for the chosen key, then the optional view-mode, grid-columns and field
 * sections of [SortDialogBody]. [fieldsExpanded] is only the fields list's first state.
 */
@Composable
fun SortDialog(
    showSortOptions: Boolean,
    onDismiss: () -> Unit,
    sortKey: String,
    sortKeyLabel: String,
    onSortKeyChange: (String) -> Unit,
    ascending: Boolean,
    onAscendingChange: (Boolean) -> Unit,
    sortKeys: List<String>,
    sortLabels: List<String>,
    content: @Composable (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    extraFields: List<String> = emptyList(),
    multiViewModeSelector: MultiViewModeSelector? = null,
    viewModeSelector: ViewModeSelector? = null,
    gridColumnSelector: GridColumnSelector? = null,
    nextGridColumnSelector: GridColumnSelector? = null,
    viewModeChecked: Boolean = true,
    multiChecked: Boolean = true,
    fieldsExpanded: Boolean = false,
    directionLabels: (String, Boolean) -> Pair<String, String> = { _, _ -> "Asc" to "Desc" },
) {
    val expanded = remember { mutableStateOf(fieldsExpanded) }
    val (ascendingLabel, descendingLabel) = directionLabels(sortKey, ascending)
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(sortKeyLabel) },
        text = {
            SortDialogBody(
                showSortOptions, sortKey, onSortKeyChange, sortKeys, sortLabels, ascending, onAscendingChange,
                ascendingLabel, descendingLabel, multiViewModeSelector, viewModeSelector, viewModeChecked,
                gridColumnSelector, nextGridColumnSelector, extraFields, multiChecked, expanded,
            )()
            content?.invoke()
        },
    )
}

@Composable
fun DialogSectionTitle(title: String) {
    Text(title, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
}

/** The sort keys as chips labelled by [sortLabels] (the key itself where no label is given). */
@Composable
fun SortTypeSelector(sortKey: String, onSortKeyChange: (String) -> Unit, sortKeys: List<String>, sortLabels: List<String>, modifier: Modifier = Modifier) {
    androidx.compose.foundation.layout.FlowRow(modifier, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
        sortKeys.forEachIndexed { index, key ->
            FilterChip(key == sortKey, SortDialogLambda20(0, key, onSortKeyChange), { Text(sortLabels.getOrNull(index) ?: key) })
        }
    }
}

/** Ascending and descending as two segmented buttons, each with its arrow. */
@Composable
fun SortOrderSelector(ascending: Boolean, onAscendingChange: (Boolean) -> Unit, ascendingLabel: String, descendingLabel: String, modifier: Modifier = Modifier) {
    SingleChoiceSegmentedButtonRow(modifier) {
        listOf(ascendingLabel, descendingLabel).forEachIndexed { index, label ->
            @Suppress("UNCHECKED_CAST")
            SegmentedButton(
                selected = ascending == (index == 0),
                onClick = SortDialogLambda32(index, 0, onAscendingChange as (Any?) -> Any?)::invoke,
                shape = SegmentedButtonDefaults.itemShape(index, 2),
                icon = { Icon(if (index == 0) com.torrivex.app.ui.icons.Icons.Shared.KeyboardArrowUp else com.torrivex.app.ui.icons.Icons.Shared.KeyboardArrowDown, null, Modifier.size(16.dp)) },
                label = { Text(label) },
            )
        }
    }
}

/** Every option of [selector] as a segmented button; while [enabled] is false a tap does nothing. */
@Composable
fun SingleChoiceSegmentedButtonRowScope.MultiViewModeButtons(selector: MultiViewModeSelector, enabled: Boolean) {
    val options = selector.options.filterIsInstance<ViewModeOption>()
    options.forEachIndexed { index, option ->
        SegmentedButton(
            selected = option.isSelected,
            onClick = { if (enabled) option.onClick() },
            shape = SegmentedButtonDefaults.itemShape(index, options.size),
            icon = { Icon(option.icon, null, Modifier.size(18.dp)) },
            label = { Text(option.label, maxLines = 1) },
        )
    }
}

/** The selector's two view modes (list first) as segmented buttons. */
@Composable
fun SingleChoiceSegmentedButtonRowScope.ViewModeButtons(selector: ViewModeSelector, enabled: Boolean) {
    listOf(selector.firstOptionLabel to selector.firstOptionIcon, selector.secondOptionLabel to selector.secondOptionIcon).forEachIndexed { index, (label, icon) ->
        SegmentedButton(
            selected = selector.isFirstOptionSelected == (index == 0),
            onClick = ViewModeSelectorClick(enabled, selector, index + 1),
            shape = SegmentedButtonDefaults.itemShape(index, 2),
            icon = { Icon(icon, null, Modifier.size(18.dp)) },
            label = { Text(label) },
        )
    }
}

/** A slider per given grid-columns selector, each under its divider and title. */
@Composable
fun GridColumnsNextSection(gridColumnSelector: GridColumnSelector?, nextGridColumnSelector: GridColumnSelector?) {
    val haptic = LocalHapticFeedback.current
    listOfNotNull(gridColumnSelector, nextGridColumnSelector).forEach { selector ->
        HorizontalDivider(Modifier.padding(top = 10.dp))
        DialogSectionTitle("${selector.label}: ${selector.currentValue}")
        @Suppress("UNCHECKED_CAST")
        Slider(
            value = selector.currentValue.toFloat(),
            onValueChange = SortDialogLambda27(selector, haptic, 0) as (Float) -> Unit,
            modifier = Modifier.fillMaxWidth(),
            valueRange = selector.range.first.toFloat()..selector.range.last.toFloat(),
            steps = (selector.range.last - selector.range.first - 1).coerceAtLeast(0),
        )
    }
}

/** The optional fields as plain labels. */
@Composable
fun FlowRowScope.ExtraFieldItems(fields: List<String>) {
    fields.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
}

/** The compiled-form haptic call, with the feedback type's raw value. */
internal fun androidx.compose.ui.hapticfeedback.HapticFeedback.performHapticFeedback_CdsT49E(type: Int) =
    performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType(type))

/** The playlists dialog's empty message: icon, "no playlists yet" and the hint to create one. */
@Composable
fun EmptyPlaylistsMessage() {
    SortDialogLambda0(3).invoke(null, androidx.compose.runtime.currentComposer, 0)
}
