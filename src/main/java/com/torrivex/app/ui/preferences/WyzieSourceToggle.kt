/*
 * Toggles one Wyzie source key in the stored selection when invoked as a no-argument callback. It
 * copies the current set, drops the "all" marker, then adds or removes item.key depending on
 * isSelected. It writes the result to wyzieSources, and every variant value runs these same steps.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.State
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.wyzie.WyzieSourceItem

/**
 * Adds [item] to the selected Wyzie sources or removes it when [isSelected].
 * "all" stands for an empty selection.
 */
class WyzieSourceToggle(
    private val isSelected: Boolean,
    private val item: WyzieSourceItem,
    private val preferences: SubtitlesPreferences,
    private val selectedSources: State<Set<String>>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // toMutableSet makes a new set, so the set held in selectedSources is not
                // modified.
                val sources = selectedSources.value.toMutableSet()
                sources.remove("all")
                val key = item.key
                if (isSelected) {
                    sources.remove(key)
                } else {
                    sources.add(key)
                }
                // Removing "x" from {"x"} leaves an empty set, which is stored as {"all"}. Adding
                // "y" to {"all"} stores {"y"}.
                if (sources.isEmpty()) {
                    sources.add("all")
                }
                preferences.wyzieSources.set(sources)
            }
            else -> {
                val sources = selectedSources.value.toMutableSet()
                sources.remove("all")
                if (isSelected) {
                    sources.remove(item.key)
                } else {
                    sources.add(item.key)
                }
                if (sources.isEmpty()) {
                    sources.add("all")
                }
                preferences.wyzieSources.set(sources)
            }
        }
    }
}
