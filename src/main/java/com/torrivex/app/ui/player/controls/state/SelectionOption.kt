package com.torrivex.app.ui.player.controls.state

/** One choice of a chip row: the [value] handed on when it is picked, its [label], and whether it is [selected]. */
data class SelectionOption(val value: String, val label: String, val selected: Boolean = false)
