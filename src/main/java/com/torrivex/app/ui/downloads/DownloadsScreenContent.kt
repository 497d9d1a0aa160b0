/*
 * Draws three unrelated pieces of the downloads screen from one class: a card header row, a
 * collapsible section, and the label of a Seerr request button. The six constructor slots are
 * untyped, and Content casts them back according to kind, so a caller must fill each slot with the
 * type that kind expects. The secondary constructor fills the slots in the right order for the
 * collapsible section. Arguments of the wrong type fail only when Content runs, not when the
 * object is built.
 */
package com.torrivex.app.ui.downloads

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.icons.Icon
import androidx.compose.material.icons.Icons as MaterialIcons

/**
 * Content blocks of the downloads screen. [kind] selects what [Content] draws:
 * 0 = header row of a download card, 1 = an expandable section, otherwise the Seerr request button label.
 */
class DownloadsScreenContent(
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) {

    /**
     * Puts expanded into flag, the callback, header, rotation and content into the four slots in
     * that order, and fixes kind to 1, so this form always builds the collapsible section.
     */
    constructor(
        onExpandedChange: (Boolean) -> Unit,
        expanded: Boolean,
        header: @Composable (Boolean) -> Unit,
        rotation: State<Float>,
        content: @Composable () -> Unit,
    ) : this(expanded, onExpandedChange, header, rotation, content, 1)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // Each branch casts the untyped slots back to the types it expects. No case checks that
        // kind matches the constructor that filled them.
        when (kind) {
            0 -> {
                val onExtraAction = first as () -> Unit
                val onAction = second as () -> Unit
                val title = third as String
                val subtitle = fourth as String
                val showExtraAction = flag
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight lets the text column take all width the icon buttons leave, so
                    // long titles are cut with an ellipsis instead of pushing the buttons off the
                    // row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            title,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // A blank subtitle, including one of only spaces, adds no second line, so
                        // the header shrinks to the title alone.
                        if (!subtitle.isBlank()) {
                            Text(
                                subtitle,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // The refresh button appears only when flag is true; the close button below is
                    // always shown.
                    if (showExtraAction) {
                        IconButton(onClick = onExtraAction) {
                            Icon(MaterialIcons.Filled.Refresh, contentDescription = null)
                        }
                    }
                    IconButton(onClick = onAction) {
                        Icon(MaterialIcons.Filled.Close, contentDescription = null)
                    }
                }
            }
            1 -> {
                val onExpandedChange = first as (Boolean) -> Unit
                val header = second as @Composable (Boolean) -> Unit
                val rotation = third as State<Float>
                val content = fourth as @Composable () -> Unit
                val expanded = flag
                // Tapping anywhere on the row and tapping the arrow button both call
                // onExpandedChange with the negated value. The caller owns the expanded state and
                // must feed the new value back for the section to toggle.
                Row(
                    modifier = Modifier
                        .clickable { onExpandedChange(!expanded) }
                        .padding(start = 16.dp, top = 16.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    header(expanded)
                    Spacer(Modifier.weight(1f))
                    // Reading rotation.value here ties this composition to that State, so the
                    // arrow turns whenever the caller animates the angle.
                    IconButton(
                        onClick = { onExpandedChange(!expanded) },
                        modifier = Modifier.rotate(rotation.value),
                    ) {
                        Icon(MaterialIcons.Filled.KeyboardArrowDown, contentDescription = null)
                    }
                }
                // animateContentSize animates the height change when content is added or removed,
                // so collapsing slides instead of snapping.
                Box(modifier = Modifier.animateContentSize().padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                    if (expanded) {
                        content()
                    }
                }
            }
            else -> {
                // Emits its children with no container of its own, so the caller's layout places
                // the icon, spacer and text side by side.
                val mediaType = first as MediaType
                val requestableSeasons = second as List<*>
                val allSeasons = third as List<*>
                val selectedSeasons = fourth as SnapshotStateList<*>
                val submitting = flag
                if (submitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("Submitting…")
                } else {
                    Icon(Icons.Shared.AddToQueue, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                    // A TV request with some but not all seasons still requestable shows the
                    // selected count. For example, 3 of 5 seasons requestable with 2 selected
                    // gives "Request Remaining (2)". When all 5 or none are requestable, the plain
                    // TV string is used. Any other media type takes the movie string.
                    val label = if (mediaType == MediaType.TV) {
                        // Only some seasons are still requestable
                        if (requestableSeasons.size < allSeasons.size && !requestableSeasons.isEmpty()) {
                            "Request Remaining (" + selectedSeasons.size + ")"
                        } else {
                            stringResource(R.string.seerr_request_tv)
                        }
                    } else {
                        stringResource(R.string.seerr_request_movie)
                    }
                    Text(label, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
