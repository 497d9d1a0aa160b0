package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import dev.valdebex.seeker.Segment
import `is`.xyz.mpv.Utils

/** One chapter of a chapters list: its name (else its number, [index] + 1) and start time; [isSelected] marks the current one. */
@Composable
fun ChapterTrack(chapter: Segment, index: Int, isSelected: Boolean, onClick: () -> Unit) =
    AudioTrackRow(chapter.name.ifBlank { "${index + 1}" }, isSelected, onClick, details = Utils.prettyTime(chapter.start.toInt()))
