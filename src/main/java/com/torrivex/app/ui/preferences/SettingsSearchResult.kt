/*
 * Holds one settings-search hit: a preference, its title index set, and its score.
 */
package com.torrivex.app.ui.preferences

data class SettingsSearchResult(
    val preference: SearchablePreference,
    val titleMatchIndices: Set<Int>,
    val score: Int,
)
