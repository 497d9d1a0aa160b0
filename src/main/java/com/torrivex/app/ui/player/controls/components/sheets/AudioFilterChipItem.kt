/*
 * Draws a single filter chip whose selection mirrors a boolean State. The classId picks both the
 * chip's label and the AudioDelayPanelAction variant used as its click handler.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.player.controls.components.panels.AudioDelayPanelAction

class AudioFilterChipItem(
    private val preferences: AudioPreferences,
    private val state: State<Boolean>,
    private val enabled: Boolean,
    private val classId: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val selected: Boolean = state.value
        // A classId of 0 uses action variant 2. Every other value, not just 1, falls through to
        // variant 1 and the second label.
        when (classId) {
            0 -> {
                // The action is remembered with the preferences and the state as keys, so it is
                // rebuilt only when one of those changes.
                val onClick = remember(preferences, state) { AudioDelayPanelAction(preferences, state, 2) }
                FilterChip(selected = selected, onClick = onClick, label = LyricsSheetKt.`lambda$654149302`, enabled = enabled)
            }
            else -> {
                val onClick = remember(preferences, state) { AudioDelayPanelAction(preferences, state, 1) }
                FilterChip(selected = selected, onClick = onClick, label = LyricsSheetKt.`lambda$1803757741`, enabled = enabled)
            }
        }
    }
}
