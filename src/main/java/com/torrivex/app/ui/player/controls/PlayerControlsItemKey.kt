package com.torrivex.app.ui.player.controls

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.preferences.AudioChannels

/** Lazy list key of row [index] of [items]: [key] of that item ([kind] names the list). */
class PlayerControlsItemKey(private val kind: Int, private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/** Label of an audio channels chip. */
@Suppress("UNUSED_PARAMETER")
fun PlayerControlsChannelChip(kind: Int, channel: AudioChannels): @Composable () -> Unit = { Text(stringResource(channel.title)) }
