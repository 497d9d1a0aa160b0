/*
 * Draws the inner content of a button, choosing a layout from an integer and a boolean flag.
 * Indexes 0 to 9 each have their own branch, and every other value, negatives included, falls to
 * the fingerprint layout. Because this extends RowScope, the icon, spacer and text emitted here
 * sit side by side in the caller's Row. The output depends only on the two arguments.
 */
package com.torrivex.app.ui.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// index selects which button content is drawn; the flag switches between its two states
@Composable
fun RowScope.UpdateSheetRowContent(
    isConnected: Boolean,
    index: Int
) {
    // The when matches the raw integer, so an index such as 12 or -1 draws the else layout instead
    // of failing.
    when (index) {
        0 -> {
            if (isConnected) {
                Text(stringResource(R.string.ui_install))
            } else {
                Text(stringResource(R.string.ui_download))
            }
        }
        // When the flag is true, a 20dp spinner tinted onPrimary is followed by 10dp of space and
        // a literal progress label. When it is false, a link icon is shown with a narrower 8dp
        // gap.
        1 -> {
            if (isConnected) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.5.dp,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text("Connecting...", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            } else {
                Icon(Icons.Shared.Link, contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text("Connect Server", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            }
        }
        2 -> {
            if (isConnected) {
                Text(stringResource(R.string.compressor_start_batch))
            } else {
                Text(stringResource(R.string.compressor_start))
            }
        }
        // Index 3 has the same two shapes as index 1, but the spinner stroke is 2dp instead of
        // 2.5dp, the text keeps the default style in bold, and the false label comes from a string
        // resource.
        3 -> {
            if (isConnected) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text("Connecting\u2026", fontWeight = FontWeight.Bold)
            } else {
                Icon(Icons.Shared.Link, contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(stringResource(R.string.seerr_login), fontWeight = FontWeight.Bold)
            }
        }
        // This slot has no text: when the flag is true, the 20dp play icon is replaced by a
        // spinner in the default colour.
        4 -> {
            if (isConnected) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(Icons.Shared.PlayArrow, contentDescription = null, modifier = Modifier.size(20.dp))
            }
        }
        // Here the flag chooses the icon instead of adding content: true shows play and false
        // shows pause, with the same content description in both states.
        5 -> {
            Icon(
                if (isConnected) Icons.Shared.PlayArrow else Icons.Shared.Pause,
                contentDescription = stringResource(R.string.pref_gesture_double_tap_play),
                modifier = Modifier.size(32.dp)
            )
        }
        // Both states are 32dp, so the slot keeps one size when the screenshot icon becomes a
        // spinner.
        6 -> {
            if (isConnected) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    strokeWidth = 2.dp,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            } else {
                Icon(Icons.Shared.Aperture, contentDescription = stringResource(R.string.ui_take_screenshot), modifier = Modifier.size(32.dp))
            }
        }
        // This branch nests its own Row with 4dp spacing. The icon always shows and carries the
        // label as its description, and the flag only decides whether a visible label follows it.
        7 -> {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(Icons.Shared.Equalizer, contentDescription = stringResource(R.string.btn_label_equalizer))
                if (isConnected) Text(stringResource(R.string.btn_label_equalizer))
            }
        }
        // Index 8 follows the index 7 pattern, with the filters icon and title.
        8 -> {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(Icons.Shared.Tune, contentDescription = stringResource(R.string.player_sheets_filters_title))
                if (isConnected) Text(stringResource(R.string.player_sheets_filters_title))
            }
        }
        9 -> {
            if (isConnected) {
                Text(stringResource(R.string.ui_save))
            } else {
                Text(stringResource(R.string.ui_add_button))
            }
        }
        else -> {
            // For any unmatched index, the fingerprint icon always leads. The flag only picks the
            // text, fingerprint when true and face unlock when false.
            Icon(Icons.Shared.Fingerprint, contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(8.dp))
            if (isConnected) Text(stringResource(R.string.secure_folder_use_fingerprint), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            else Text(stringResource(R.string.secure_folder_use_face_unlock), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        }
    }
}
