package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlayerViewModel

/** The side pane of the player's dual-pane layout: while [expanded], one row per item. */
@Composable
fun DualPaneSidePanel(viewModel: PlayerViewModel, items: List<Any?>, expanded: Boolean) {
    if (expanded) {
        Column(Modifier.padding(8.dp)) {
            items.forEach { Text(it.toString(), Modifier.padding(vertical = 4.dp)) }
        }
    }
}
