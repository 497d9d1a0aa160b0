/*
 * Renders the body of a sort dialog: a fixed divider above a scrolling column of optional
 * sections. The sections are the sort key and order pickers, the multi view mode buttons, a view
 * mode row with an optional checkbox, the grid column section, and a collapsible list of extra
 * fields. A section appears only when its input is present: showSortOptions true, a non-null
 * selector, or a non-empty extraFields. GridColumnsNextSection is always called, even with null
 * selectors. The caller owns the expanded state of the fields list through a MutableState, so
 * toggling it here writes back to that caller.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * Holds every input as a constructor field and draws them in invoke. sortKeys and sortLabels are
 * only forwarded as a pair to SortTypeSelector. viewModeChecked gates the checkbox callbacks.
 * fieldsExpanded is the one field this class writes to.
 */
internal class SortDialogBody(
    private val showSortOptions: Boolean,
    private val sortKey: String,
    private val onSortKeyChange: (String) -> Unit,
    private val sortKeys: List<String>,
    private val sortLabels: List<String>,
    private val ascending: Boolean,
    private val onAscendingChange: (Boolean) -> Unit,
    private val ascendingLabel: String,
    private val descendingLabel: String,
    private val multiViewModeSelector: MultiViewModeSelector?,
    private val viewModeSelector: ViewModeSelector?,
    private val viewModeChecked: Boolean,
    private val gridColumnSelector: GridColumnSelector?,
    private val nextGridColumnSelector: GridColumnSelector?,
    private val extraFields: List<String>,
    private val multiChecked: Boolean,
    private val fieldsExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sits outside the scrolling column, so it stays in place while the sections below
            // scroll.
            HorizontalDivider()

            // rememberScrollState keeps the scroll offset across recompositions, so toggling a
            // section does not jump back to the top.
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Sort section
                if (showSortOptions) {
                    DialogSectionTitle("Sort by")
                    SortTypeSelector(
                        sortKey = sortKey,
                        onSortKeyChange = onSortKeyChange,
                        sortKeys = sortKeys,
                        sortLabels = sortLabels,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Adds a 6dp gap between the key picker and the ascending/descending picker.
                    Spacer(modifier = Modifier.height(6.dp))
                    SortOrderSelector(
                        ascending = ascending,
                        onAscendingChange = onAscendingChange,
                        ascendingLabel = ascendingLabel,
                        descendingLabel = descendingLabel,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // Multi view mode section
                if (multiViewModeSelector != null) {
                    // Each later section opens with a divider padded 10dp on top, which separates
                    // it from whatever was drawn before it.
                    HorizontalDivider(modifier = Modifier.padding(top = 10.dp))
                    DialogSectionTitle("View Mode")
                    SingleChoiceSegmentedButtonRow(
                        modifier = Modifier.fillMaxWidth(),
                        space = 0.dp
                    ) {
                        // Receives multiChecked unchanged along with the selector.
                        MultiViewModeButtons(multiViewModeSelector, multiChecked)
                    }
                }

                // View mode section
                if (viewModeSelector != null) {
                    HorizontalDivider(modifier = Modifier.padding(top = 10.dp))
                    // The section title comes from the selector rather than a fixed string.
                    DialogSectionTitle(viewModeSelector.label)
                    SingleChoiceSegmentedButtonRow(
                        modifier = Modifier.fillMaxWidth(),
                        space = 0.dp
                    ) {
                        ViewModeButtons(viewModeSelector, viewModeChecked)
                    }
                    // The checkbox row is built only when both the label and the callback exist.
                    // If either one is null, the row is left out entirely.
                    if (viewModeSelector.checkboxLabel != null && viewModeSelector.onCheckboxChange != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        // The whole row is a click target, clipped to 8dp corners so the ripple
                        // follows the rounded shape. A click flips isCheckboxChecked only while
                        // viewModeChecked is true. For example, with viewModeChecked false and the
                        // box checked, a tap leaves it checked.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { if (viewModeChecked) viewModeSelector.onCheckboxChange(!viewModeSelector.isCheckboxChecked) }
                                .padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The box shows the selector's current value and passes the new value
                            // through the same viewModeChecked gate. The displayed state only
                            // changes when the selector's value changes.
                            Checkbox(
                                checked = viewModeSelector.isCheckboxChecked,
                                onCheckedChange = { checked -> if (viewModeChecked) viewModeSelector.onCheckboxChange(checked) },
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = viewModeSelector.checkboxLabel,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }

                // Next grid column section
                GridColumnsNextSection(gridColumnSelector = gridColumnSelector, nextGridColumnSelector = nextGridColumnSelector)

                // Extra fields section
                if (extraFields.isNotEmpty()) {
                    HorizontalDivider(modifier = Modifier.padding(top = 10.dp))
                    // animateContentSize(tween(250)) animates the height change over 250 ms when
                    // the list opens or closes.
                    Column(
                        modifier = Modifier.fillMaxWidth().animateContentSize(tween(250)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Tapping anywhere on the header flips the caller-owned fieldsExpanded.
                        // The caller's readers then recompose as well.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .clickable { fieldsExpanded.value = !fieldsExpanded.value }
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.ui_fields),
                                style = MaterialTheme.typography.titleSmall
                            )
                            // The arrow and its content description follow the state: up with
                            // "Collapse" while open, down with "Expand" while closed.
                            Icon(
                                if (fieldsExpanded.value) Icons.Shared.KeyboardArrowUp else Icons.Shared.KeyboardArrowDown,
                                if (fieldsExpanded.value) "Collapse" else "Expand",
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        // The items are composed only while the list is expanded, so a closed list
                        // costs nothing to lay out.
                        if (fieldsExpanded.value) {
                            // FlowRow wraps the items onto new lines, with 6dp between items and
                            // 4dp between lines.
                            FlowRow(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(align = Alignment.Top),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                ExtraFieldItems(extraFields)
                            }
                        }
                    }
                }
            }
        }
    }
}
