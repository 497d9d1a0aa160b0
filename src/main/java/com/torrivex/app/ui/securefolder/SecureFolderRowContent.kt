/*
 * Draws one of twelve small composable row parts, each a Text or Icon that reads the single shared
 * State, as classId selects. Each branch first asks the composer whether to execute, using the
 * change flags in intValue; when it declines, skipToGroupEnd keeps the previous output. Each
 * branch casts the state value to the type it expects, such as Boolean, TreeFlattenDepth,
 * SeerrUiState, a preference enum, String or a Set of strings. A caller must therefore pair each
 * classId with a state of the matching type.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle

import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.PlayerClockFormat
import com.torrivex.app.preferences.PortraitPlaybackControlsPosition
import com.torrivex.app.preferences.TreeFlattenDepth
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode
import com.torrivex.app.repository.wyzie.WyzieEncodings
import com.torrivex.app.repository.wyzie.WyzieFormats
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.preferences.SeerrServerAvatar

import kotlin.uuid.Icon_ww6aTOc

// One class serves several composable row parts; classId picks which one is drawn.
class SecureFolderRowContent(
    private val state: State<*>,
    private val classId: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, intValue: Int) {
        when (classId) {
            // shouldExecute receives bit 0 of intValue and whether the low two bits differ from 2,
            // e.g. intValue 2 gives 0 and false, and 3 gives 1 and true; when it returns false the
            // group is skipped.
            0 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        val groupKey: Int
                        val textId: Int
                        // A true state picks the show label and false the hide label, and each
                        // label comes with its own group key.
                        if (state.value as Boolean) {
                            groupKey = -530303591
                            textId = R.string.secure_folder_show_in_preferences
                        } else {
                            groupKey = -530186473
                            textId = R.string.secure_folder_hide_from_preferences
                        }
                        Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, textId, composer, false),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142)
                    } else composer.skipToGroupEnd() }
            // Shows the tree-flatten summary with the current depth's displayName filled into the
            // string's format argument, tinted with the theme's outline colour.
            1 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        Text_Nvy7gAk(
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_tree_flatten_depth_summary,
                                arrayOf<Any>((state.value as TreeFlattenDepth).displayName), composer), null,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                    } else composer.skipToGroupEnd() }
            // true picks the single-tap centre title and false the double-tap one, drawn with
            // default styling.
            2 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        Text_Nvy7gAk(
                            PlaylistDaoDeleteUpdateAdapter.stringResource(if (state.value as Boolean) R.string.pref_gesture_single_tap_center_title else R.string.pref_gesture_double_tap_center_title, composer),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else composer.skipToGroupEnd() }
            3 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        // Shows the server URL in the theme's bodyMedium style with the outline
                        // colour; the theme local is read once and consumed twice.
                        val serverUrl = (state.value as SeerrUiState).serverUrl
                        val local = _localMaterialTheme
                        val bodyMedium: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                        Text_Nvy7gAk(serverUrl, null,
                            (composer.consume(local) as MaterialTheme.Values).colorScheme.outline, 0L, null, null,
                            null, 0L, null, null, 0L, 2, false, 1, 0, bodyMedium, composer, 0, 24960, 110586)
                    } else composer.skipToGroupEnd() }
            4 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        // Passes the current user and server URL from the same SeerrUiState
                        // snapshot to the avatar.
                        val seerrState = state.value as SeerrUiState
                        SeerrServerAvatar(seerrState.currentUser, seerrState.serverUrl, null, composer, 0)
                    } else composer.skipToGroupEnd() }
            // Branches 5 and 6 show an enum's displayName with default styling, while 7 and 8 add
            // the outline colour.
            5 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        Text_Nvy7gAk((state.value as PortraitPlaybackControlsPosition).displayName, null, 0L,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else composer.skipToGroupEnd() }
            6 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        Text_Nvy7gAk((state.value as PlayerClockFormat).displayName, null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else composer.skipToGroupEnd() }
            7 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        // The state must hold a String here; any other type fails the cast.
                        Text_Nvy7gAk(state.value as String, null,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                    } else composer.skipToGroupEnd() }
            8 -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                        Text_Nvy7gAk((state.value as OnlineSubtitleSearchMode).displayName, null,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                    } else composer.skipToGroupEnd() }
            // Branches 9 and 10 build a summary of the chosen sources and differ only in their
            // lookup table and group keys.
            9 -> { if (composer.shouldExecute(1 and intValue, intValue and 3 != 2)) {
                        val sources = state.value as Set<String>
                        // An empty set, or one containing "all", shows the all-sources string,
                        // e.g. both {} and {"all", "a"} give that label.
                        val summaryText = if (sources.isEmpty() || sources.contains("all")) {
                            `ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, 129791900, R.string.pref_all_sources,
                                composer, false)
                        } else {
                            // This path opens and at once closes an empty replace group of its own
                            // key before it computes the text.
                            composer.startReplaceGroup(129896866)
                            composer.end(false)
                            // Keys missing from WyzieFormats.ALL are dropped by mapNotNull, and
                            // the rest are joined with ", " in the set's iteration order, e.g.
                            // {"a", "b"} with only "a" known gives just the name for "a"; if no
                            // key is known, the text is empty.
                            sources.mapNotNull { k -> WyzieFormats.ALL[k] }.joinToString(", ")
                        }
                        Text_Nvy7gAk(summaryText, null,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                    } else composer.skipToGroupEnd() }
            10 -> { if (composer.shouldExecute(1 and intValue, intValue and 3 != 2)) {
                         val sources = state.value as Set<String>
                         val summaryText = if (sources.isEmpty() || sources.contains("all")) {
                             `ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, 464949435, R.string.pref_all_sources,
                                 composer, false)
                         } else {
                             composer.startReplaceGroup(465054525)
                             composer.end(false)
                             // As in branch 9, but the names come from WyzieEncodings.ALL, and
                             // unknown keys are likewise dropped.
                             sources.mapNotNull { k -> WyzieEncodings.ALL[k] }.joinToString(", ")
                         }
                         Text_Nvy7gAk(summaryText, null,
                             (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                             0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                     } else composer.skipToGroupEnd() }
            else -> { if (composer.shouldExecute(intValue and 1, intValue and 3 != 2)) {
                          // Any other classId draws the visibility icon: Visibility when the state
                          // is true, VisibilityOff when it is false.
                          Icon_ww6aTOc(
                              if (state.value as Boolean) Icons.Shared.Visibility else Icons.Shared.VisibilityOff,
                              null, null, 0L, composer, 48, 12
                          )
                      } else {
                          composer.skipToGroupEnd()
                      } }
        }
    }
}
