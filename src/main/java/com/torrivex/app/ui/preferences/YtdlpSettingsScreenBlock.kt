/*
 * Shows one filter chip for each playlist mode, and the chips wrap onto new rows when they run out
 * of width. Tapping a chip writes that mode through YtdlPreferences. The selected chip is worked
 * out from the playlistMode state, so the chips change only when that state reports the new value.
 * The single formEnabled flag turns every chip on or off together.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.ui.player.ytdlp.YtdlPlaylistMode

/** Playlist behaviour card: one filter chip per [YtdlPlaylistMode], the current one selected. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
class YtdlpSettingsScreenBlock(
        val ytdlPreferences: YtdlPreferences,
        val formEnabled: Boolean,
        val playlistMode: State<YtdlPlaylistMode?>
) {
  /**
   * Declared as the invoke operator, so a caller renders the block with
   * YtdlpSettingsScreenBlock(...)() and need not keep the instance.
   */
  @Composable
  operator fun invoke() {
    FlowRow(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // Chips appear in the enum's declaration order, so reordering YtdlPlaylistMode reorders the
      // row.
      for (mode in YtdlPlaylistMode.entries) {
        // The block keeps no selection of its own: a click only calls setPlaylistMode. If
        // playlistMode is still null, no chip shows as selected.
        FilterChip(
                selected = playlistMode.value == mode,
                onClick = { ytdlPreferences.setPlaylistMode(mode) },
                label = { Text(text = mode.label, style = MaterialTheme.typography.labelLarge) },
                enabled = formEnabled,
                leadingIcon =
                        if (playlistMode.value == mode) {
                          { Icon(Icons.Default.Check, contentDescription = null) }
                        } else {
                          // Chips that are not selected get no leading icon, so the check mark
                          // appears only on the current mode.
                          null
                        }
        )
      }
    }
  }
}
