package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.R

/**
 * Shows the advanced section when the requested search target on this screen
 * is one of the preferences in that section.
 */
internal fun revealAdvancedForSearchTarget(
    requestedSearchTarget: State<SettingsSearchTarget?>,
    showAdvanced: MutableState<Boolean>,
) {
    // Keys have the form "res:" plus the resource id. A target key built any other way never
    // matches.
    val targetKeys: Set<String> = setOf(
        "res:" + R.string.pref_hearing_impaired_title,
        "res:" + R.string.pref_preferred_formats_title,
        "res:" + R.string.pref_preferred_encodings_title,
    )

    val search = requestedSearchTarget.value
    // Targets on other screens are ignored.
    if (search?.screen == SubtitlesPreferencesScreen) {
        if (requestedSearchTarget.value?.key in targetKeys) {
            // The section is only ever shown here, never hidden.
            showAdvanced.value = true
        }
    }
}

/** Copies a non-blank requested search into the search query. */
internal fun applyRequestedSearch(
    requestedSearch: State<String?>,
    searchQuery: MutableState<String?>,
) {
    // A null, empty or whitespace-only request leaves the current query unchanged.
    if (requestedSearch.value?.isNotBlank() == true) {
        searchQuery.value = requestedSearch.value
    }
}
