/*
 * Shows the playback speed as a rounded, semi-transparent black pill with white text. The second
 * overload takes a Composer and change flags and runs the same composable through
 * invokeComposable.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.Locale

/** The hold-for-speed pill: the playback speed the hold gesture sets, as "2.00x". */
@Composable
fun MultipleSpeedPlayerUpdate(speed: Float, modifier: Modifier = Modifier) {
    // Locale.ROOT keeps the decimal separator a dot whatever the device locale, and %.2f always
    // prints two decimals, so a speed of 1.5 reads "1.50x".
    Text(
        String.format(Locale.ROOT, "%.2fx", speed),
        modifier.background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(50)).padding(horizontal = 12.dp, vertical = 4.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** [MultipleSpeedPlayerUpdate] in the compiled form merged lambdas call. */
fun MultipleSpeedPlayerUpdate(speed: Float, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { MultipleSpeedPlayerUpdate(speed, modifier) })
