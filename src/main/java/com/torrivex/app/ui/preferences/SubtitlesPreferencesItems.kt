/*
 * Builds the subtitles preferences screen as LazyList content. SubtitlesPreferencesItems is a
 * function of LazyListScope, and its invoke appends a header and a body item for each of three
 * sections: general, external files and preferred sources. Every constructor value is held
 * read-only and forwarded unchanged to SubtitlesGeneralCard, SubtitlesFilesItem or
 * SubtitlesSourcesItem, and the class keeps no state of its own. Items appear in the order the
 * item calls run, so moving a call reorders the screen.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.github.k1rakishou.fsaf.FileManager
import com.torrivex.app.R
import com.torrivex.app.preferences.SubtitlesPreferences
import kotlinx.coroutines.CoroutineScope

/** Items of the subtitles preferences list: three headed cards. */
class SubtitlesPreferencesItems(
    private val preferences: SubtitlesPreferences,
    private val lockedProperties: Set<String>,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val fileManager: FileManager,
    private val filesState1: State<*>,
    private val filesState2: State<*>,
    private val filesState3: State<*>,
    private val filesState4: State<*>,
    private val sourcesMap1: Map<*, *>,
    private val sourcesMap2: Map<*, *>,
    private val sourcesList: ArrayList<*>,
    private val sourcesState1: State<*>,
    private val sourcesState2: State<*>,
    private val sourcesState3: State<*>,
    private val sourcesText: String,
    private val sourcesState4: State<*>,
    private val sourcesState5: State<*>,
    private val sourcesState6: State<*>,
    private val sourcesState7: State<*>,
    private val sourcesState8: State<*>,
    private val sourcesState9: State<*>,
    private val sourcesState10: State<*>,
    private val sourcesState11: State<*>,
    private val sourcesState12: State<*>,
    private val sourcesState13: State<*>,
    private val sourcesState14: State<*>,
) : (LazyListScope) -> Unit {
    /**
     * None of the items is given a key, so the lazy list tells them apart by index. Inserting or
     * removing an item shifts the identity of every item after it, and calling invoke twice on one
     * scope adds all six items again.
     */
    override fun invoke(content: LazyListScope) {
        content.item { PreferenceCardHeader(R.string.settings_category_general) }
        // lockedProperties reaches only the general card and the files item; the sources item is
        // built without it.
        content.item { SubtitlesGeneralCard(preferences, lockedProperties) }
        content.item { PreferenceCardHeader(R.string.pref_subtitles_external_title) }
        content.item {
            // Arguments are positional, and the four file states are State<*>. Swapping two
            // of them still compiles, so this order must match the parameter order of
            // SubtitlesFilesItem.
            SubtitlesFilesItem(
                lockedProperties,
                launcher,
                preferences,
                scope,
                context,
                fileManager,
                filesState1,
                filesState2,
                filesState3,
                filesState4,
            )
        }
        content.item { PreferenceCardHeader(R.string.pref_subtitles_preferred_title) }
        // Unlike the files item, this call starts with preferences and passes scope and context
        // last. sourcesText is the only plain String among its arguments.
        content.item {
            // The fourteen sources states are all State<*>. A misordered argument is not
            // caught by the compiler, so keep this list in the parameter order of
            // SubtitlesSourcesItem.
            SubtitlesSourcesItem(
                preferences,
                sourcesMap1,
                sourcesMap2,
                sourcesList,
                sourcesState1,
                sourcesState2,
                sourcesState3,
                sourcesText,
                sourcesState4,
                sourcesState5,
                sourcesState6,
                sourcesState7,
                sourcesState8,
                sourcesState9,
                sourcesState10,
                sourcesState11,
                sourcesState12,
                sourcesState13,
                sourcesState14,
                scope,
                context,
            )
        }
    }
}
