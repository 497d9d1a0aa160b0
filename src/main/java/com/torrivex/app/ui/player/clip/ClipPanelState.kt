package com.torrivex.app.ui.player.clip

/** What the clip editor panel shows; written from its callers. [progress] is the export progress in percent. */
class ClipPanelState(val progress: Int = 0)
