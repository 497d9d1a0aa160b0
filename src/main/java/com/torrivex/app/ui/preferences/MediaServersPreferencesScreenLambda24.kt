/*
 * Lists the configured Jellyfin servers inside a PreferenceCard and offers entries for managing
 * them. With classId 0 the class builds a second instance with classId 1 and hands it, wrapped in
 * a remembered composable lambda, to PreferenceCard as its content. The content reads servers from
 * uiState. An empty list yields a single Preference. A non-empty list yields one
 * ServerPreferenceItem per server, separated by dividers, followed by a divider and a closing
 * Preference. Clicks and per-server actions reach editState, deleteState and viewModel through
 * remembered handler objects.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.`CheckboxKt$$ExternalSyntheticLambda4`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier

import com.torrivex.app.R
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinUiState
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.player.controls.PlayerSheetsLambda6
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda47

import com.torrivex.compat.`StringsKt__StringsKt$$ExternalSyntheticLambda0`

import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * Lambda #24 extracted from [MediaServersPreferencesScreen] (PreferenceCard and its content).
 * It handles the server list and its management actions.
 */
class MediaServersPreferencesScreenLambda24(
    private val uiState: State<JellyfinUiState>,
    private val editState: MutableState<JellyfinServer?>,
    private val deleteState: MutableState<Boolean?>,
    private val viewModel: JellyfinViewModel,
    private val classId: Int
) : Function3<Any, Composer?, Int, Unit> {
    override operator fun invoke(
        scope: Any,
        composer: Composer?,
        changed: Int
    ) {
        val composer = composer as GapComposer
        // classId 0 draws the card, any other value draws the card's content
        when (classId) {
            0 -> {
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 0x11 != 16
                    )
                ) {
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            -871528585,
                            MediaServersPreferencesScreenLambda24(
                                uiState,
                                editState,
                                deleteState,
                                viewModel,
                                1
                            ),
                            composer
                        ),
                        composer,
                        48,
                        1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // If no recomposition is needed, the whole content group is skipped and the rows
                // from the previous pass stay untouched.
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 0x11 != 16
                    )
                ) {
                    // servers is read through uiState.value, so this content recomposes whenever
                    // the state publishes a new list.
                    val servers = uiState.value.servers
                    if (servers.isEmpty()) {
                        // The two branches open replace groups with distinct keys. Switching
                        // between an empty and a non-empty list therefore replaces the whole slot
                        // range instead of matching one branch's slots against the other's.
                        composer.startReplaceGroup(-630669857)
                        val title = lambda295619130
                        val icon = _lambda_687778499
                        val summary = lambda1847733822
                        // This handler is remembered with no keys, so it is built once with
                        // variant 5 and kept as long as this group stays in the composition.
                        var onClick = composer.rememberedValue()
                        if (onClick === Composer.Companion.Empty) {
                            onClick = SecureFolderScreenLambda47(
                                editState as MutableState<Boolean?>,
                                deleteState,
                                5
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        Icons.Preference(
                            title,
                            settingsSearchTarget(R.string.pref_jellyfin_server_management),
                            false,
                            icon,
                            summary,
                            onClick as Function0<Unit>,
                            composer,
                            1600518,
                            36
                        )
                        // Closes the empty-list group opened above.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-629541922)
                        // An inner group wraps only the per-server loop; it is closed right after
                        // the loop, before the trailing divider.
                        composer.startReplaceGroup(-20307414)
                        servers.forEachIndexed { index, server ->
                            if (index > 0) {
                                composer.startReplaceGroup(1967239875)
                                PreferenceDivider(null as Modifier?, composer, 0)
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(1967298496)
                                composer.end(false)
                            }
                            // activeServer is re-read for each row and matched by id. With no
                            // active server the left side is null, which matches no non-null
                            // server id.
                            val activeServer = uiState.value.activeServer
                            val isActive = activeServer?.id == server.id
                            // Title and icon come from the same
                            // MediaServersPreferencesScreenLambda46 class; they are told apart
                            // only by the variant argument, 0 or 1.
                            val title = rememberComposableLambda(
                                107951904,
                                MediaServersPreferencesScreenLambda46(
                                    server,
                                    isActive,
                                    0
                                ),
                                composer
                            )
                            val summary = rememberComposableLambda(
                                192608993,
                                `StringsKt__StringsKt$$ExternalSyntheticLambda0`(17, server),
                                composer
                            )
                            val icon = rememberComposableLambda(
                                277266082,
                                MediaServersPreferencesScreenLambda46(
                                    server,
                                    isActive,
                                    1
                                ),
                                composer
                            )
                            val actions = rememberComposableLambda(
                                361923171,
                                `CheckboxKt$$ExternalSyntheticLambda4`(
                                    isActive,
                                    viewModel,
                                    server,
                                    editState,
                                    deleteState,
                                    16
                                ),
                                composer
                            )
                            // The three checks are joined with or rather than ||, so every changed
                            // call runs and records its current value in the slot table.
                            // Short-circuiting would leave later values unrecorded for the next
                            // comparison.
                            val activeChanged = composer.changed(isActive)
                            val viewModelChanged = composer.changedInstance(viewModel)
                            val invalid = composer.changed(server) or activeChanged or viewModelChanged
                            var onClick = composer.rememberedValue()
                            // The click handler is rebuilt whenever the server, its active flag or
                            // the view model instance changes, so a row never keeps a handler
                            // bound to old values.
                            if (invalid || onClick === Composer.Companion.Empty) {
                                onClick = PlayerSheetsLambda6(
                                    isActive,
                                    viewModel,
                                    server,
                                    7
                                )
                                composer.updateRememberedValue(onClick)
                            }
                            // Every server row carries the same search target string that the
                            // empty-list entry also uses.
                            val modifier = settingsSearchTarget(R.string.pref_jellyfin_server_management)
                            ServerPreferenceItem(
                                title,
                                summary,
                                icon,
                                actions,
                                modifier,
                                onClick as Function0<Unit>,
                                composer,
                                3510
                            )
                        }
                        // Closes the loop group; the divider and closing Preference below sit in
                        // the outer non-empty group.
                        composer.end(false)
                        PreferenceDivider(null as Modifier?, composer, 0)
                        val title = _lambda_1518699645
                        val icon = lambda1291447110
                        val summary = _lambda_2066804601
                        // Like the empty-list handler, this one is remembered without keys, but it
                        // is built with variant 6.
                        var onClick = composer.rememberedValue()
                        if (onClick === Composer.Companion.Empty) {
                            onClick = SecureFolderScreenLambda47(
                                editState as MutableState<Boolean?>,
                                deleteState,
                                6
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        // Unlike the empty-list entry, this Preference gets no search target
                        // modifier.
                        Icons.Preference(
                            title,
                            null as Modifier?,
                            false,
                            icon,
                            summary,
                            onClick as Function0<Unit>,
                            composer,
                            1600518,
                            38
                        )
                        // Closes the outer non-empty group.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
