package com.torrivex.app.ui.preferences

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.allPlayerButtons
import com.torrivex.app.preferences.getPlayerButtonLabel
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.components.AbLoopIcon

/**
 * Composable content blocks of the preference screens, selected by [classId].
 * The receiver scope of the hosting layout is passed as [scope] and not used.
 */
internal class CustomButtonScreenLambda(val classId: Int) {

    /**
     * Opt-in is required because branch 14 uses the experimental FlowRow.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(
        scope: Any?
    ) {
        // Each id always draws the same fixed content; ids outside 0..28 fall through to the
        // cancel label rather than drawing nothing.
        when (classId) {
            0 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            1 -> {
                PreferenceSectionHeader(stringResource(R.string.pref_appearance_category_file_browser))
            }

            2 -> {
                PreferenceSectionHeader(
                    stringResource(R.string.pref_media_library_section),
                    settingsSearchTarget(R.string.pref_audio)
                )
            }

            3 -> {
                Text(stringResource(R.string.generic_ok))
            }

            4 -> {
                PreferenceSectionHeader(stringResource(R.string.pref_section_appearance))
            }

            5 -> {
                PreferenceSectionHeader(stringResource(R.string.pref_section_playback))
            }

            6 -> {
                // The box spans the full width and centres the message, so it sits mid-screen when
                // the codec list has no entries.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.pref_codecs_empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            7 -> {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
                    content = lazyItemCardContent
                )
            }

            8 -> {
                Spacer(Modifier.height(32.dp))
            }

            9 -> {
                Text(
                    stringResource(R.string.ui_long_press_to_reorder_items_tap_the_icon_to_remove_them),
                    modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            10 -> {
                // The height is fixed at 120 dp, so the surface keeps its size whatever its
                // content measures.
                Surface(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLowest,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                    content = gridItemSurfaceContent
                )
            }

            11 -> {
                Spacer(Modifier.height(40.dp))
            }

            12 -> {
                // The spacer keeps the legend 16 dp away from whatever follows it in the same
                // parent.
                IconsLegend()
                Spacer(Modifier.height(16.dp))
            }

            13 -> {
                // One Row per entry, in the order of allPlayerButtons; an empty list draws
                // nothing. The Rows are emitted as siblings, so how they wrap or stack depends on
                // the enclosing layout.
                for (button in allPlayerButtons) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // AB_LOOP has its own icon composable rather than an entry in button.icon,
                        // so it takes the same 20 dp size and tint by hand.
                        if (button == PlayerButton.AB_LOOP) {
                            AbLoopIcon(Modifier.size(20.dp), MaterialTheme.colorScheme.onSurfaceVariant)
                        } else {
                            // The vertical flip button reuses a horizontal icon turned by 90 degrees.
                            val rotation = if (button == PlayerButton.VERTICAL_FLIP) Modifier.rotate(90f) else Modifier
                            // The description is null because the Text label beside it already
                            // names the button.
                            Icon(
                                button.icon,
                                null,
                                Modifier.size(20.dp).then(rotation),
                                MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        // The end padding keeps the label clear of the next Row when several share
                        // a line.
                        Text(
                            getPlayerButtonLabel(button),
                            modifier = Modifier.padding(end = 4.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            14 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Title and subtitle sit in their own Column so the 16 dp outer spacing falls
                    // only between this heading block and the FlowRow, not between the two texts.
                    Column {
                        Text(
                            stringResource(R.string.ui_icons_legend),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            stringResource(R.string.ui_what_is_each_icon_for),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // Legend entries wrap onto new lines when the width runs out. The gaps are 16
                    // dp between entries on a line and 12 dp between lines.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = iconsLegendFlowContent
                    )
                }
            }

            15 -> {
                // Icon, Spacer and Text are emitted straight into the caller's layout, so the 8 dp
                // width gap only separates them when that layout places children in a row.
                Icon(Icons.Shared.FileDownload, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.ui_import))
            }

            16 -> {
                // Same arrangement as branch 15, with the upload icon and the export label.
                Icon(Icons.Shared.FileUpload, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.ui_export))
            }

            17 -> {
                Spacer(Modifier.height(16.dp))
            }

            18 -> {
                Spacer(Modifier.height(8.dp))
            }

            19 -> {
                Spacer(Modifier.height(8.dp))
            }

            20 -> {
                PreferenceSectionHeader(
                    stringResource(R.string.pref_decoder),
                    settingsSearchTarget(R.string.pref_decoder)
                )
            }

            21 -> {
                Text(stringResource(R.string.pref_decoder_gpu_next_enable_anyway))
            }

            22 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            23 -> {
                Text(stringResource(R.string.generic_confirm))
            }

            24 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            25 -> {
                // Placed directly in the caller's layout like branch 15, but the spacer uses size,
                // so it reserves 8 dp in both directions.
                Icon(Icons.Shared.Add, null, Modifier.size(18.dp))
                Spacer(Modifier.size(8.dp))
                Text(stringResource(R.string.pref_folders_add_marker))
            }

            26 -> {
                Text(stringResource(R.string.pref_folders_add_marker))
            }

            27 -> {
                Text(stringResource(R.string.generic_cancel))
            }

            28 -> {
                Text(stringResource(R.string.generic_ok))
            }

            else -> {
                Text(stringResource(R.string.generic_cancel))
            }
        }
    }

}
