package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.runtime.MutableState

import com.torrivex.app.preferences.SubtitlesPreferences

// Loads the current "override ASS subtitles" preference into the banner's state.
class AssOverrideWarningBannerLambda(private val preferences: SubtitlesPreferences, private val overrideAssSubs: MutableState<Boolean>) {
    /**
     * The state keeps its previous value until the preference read returns.
     */
    suspend operator fun invoke() { overrideAssSubs.value = preferences.overrideAssSubs.get() }
}
