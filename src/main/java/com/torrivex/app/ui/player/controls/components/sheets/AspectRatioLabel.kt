/*
 * Shows an aspect ratio's label as plain text, with no click handling.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AspectRatioLabel(private val ratio: AspectRatio) {

    @Composable
    operator fun invoke() {

        Text(this.ratio.label)

    }

}
