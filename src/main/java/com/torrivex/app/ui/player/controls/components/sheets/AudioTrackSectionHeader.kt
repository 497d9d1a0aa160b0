package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The header above a group of tracks in the tracks sheets ([title]: the file's own or the added tracks). */
@Composable
fun AudioTrackSectionHeader(title: String) {
    Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.labelLarge)
}

/** [AudioTrackSectionHeader] in the compiled form its merged lambdas call. */
@JvmName("AudioTrackSectionHeaderCompiled")
fun AudioTrackSectionHeader(title: String, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { AudioTrackSectionHeader(title) })
