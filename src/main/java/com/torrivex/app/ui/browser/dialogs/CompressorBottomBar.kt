/*
 * Draws a raised bar with one centred button that calls onCompress; while compression runs, the
 * button is disabled and shows a small spinner in place of its label.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The compressor's bottom bar: the Compress button, enabled by [isEnabled], showing a spinner while [isCompressing]. */
@Composable
fun CompressorBottomBar(isEnabled: Boolean, onCompress: () -> Unit, isCompressing: Boolean, modifier: Modifier = Modifier) {
    Surface(modifier, tonalElevation = 3.dp) {
        Box(Modifier.padding(16.dp), contentAlignment = Alignment.Center) {
            // Both conditions must hold, so a tap during a running compression cannot start
            // another.
            Button(onClick = onCompress, enabled = isEnabled && !isCompressing) {
                if (isCompressing) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Compress")
            }
        }
    }
}
