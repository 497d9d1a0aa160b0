/*
 * Shows the Seerr server entry inside a PreferenceCard and changes its form with the connection
 * state. With classId 0 the class passes a classId 1 copy of itself, wrapped in a remembered
 * composable lambda, to PreferenceCard. The content reads seerrState. When connected, it builds a
 * ServerPreferenceItem whose title, summary, icon and action lambdas come from the state, the view
 * model and dialogState. When not connected, it shows a plain Preference. Both branches route row
 * clicks to a handler that holds only dialogState.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda

import com.torrivex.app.R
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda44

import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * Lambda #25 extracted from [MediaServersPreferencesScreen] (PreferenceCard and its content).
 * It handles the Seerr (Jellyseerr) server management preference item.
 */
class MediaServersPreferencesScreenLambda25(
    private val seerrState: State<SeerrUiState>,
    private val viewModel: SeerrViewModel,
    private val dialogState: MutableState<Boolean?>,
    private val classId: Int
) : Function3<Any, Composer?, Int, Unit> {
    override fun invoke(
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
                            397069433,
                            MediaServersPreferencesScreenLambda25(
                                seerrState,
                                viewModel,
                                dialogState,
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
                // When no input changed, the previous content is kept by skipping to the group
                // end.
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 0x11 != 16
                    )
                ) {
                    // Reading isConnected from seerrState.value subscribes this content, so a
                    // connect or disconnect recomposes it into the other branch.
                    val isConnected = seerrState.value.isConnected
                    if (isConnected) {
                        // The two branches use different replace-group keys, so flipping the
                        // connection state discards one branch's slots rather than reusing them
                        // for the other.
                        composer.startReplaceGroup(755726206)
                        // Falls back from display name to user name to e-mail
                        val displayName = seerrState.value.currentUser?.displayName
                            ?: seerrState.value.currentUser?.username
                            ?: seerrState.value.currentUser?.email
                            ?: "Connected"
                        val modifier = settingsSearchTarget(R.string.pref_seerr_server_management)
                        // The title lambda captures displayName, so a changed name reaches the
                        // title through this constructor argument. For example, a user with no
                        // display name but a username shows the username, and a state with no
                        // currentUser at all shows Connected.
                        val title = rememberComposableLambda(
                            -927079918,
                            AiIntegrationScreenLambda81(displayName, 11, 0.toByte()),
                            composer
                        )
                        // Summary and icon both receive the whole seerrState through
                        // SecureFolderScreenLambda44 and differ only in variant 3 or 4, so they
                        // read the state themselves rather than taking values computed here.
                        val summary = rememberComposableLambda(
                            1749560787,
                            SecureFolderScreenLambda44(seerrState, 3),
                            composer
                        )
                        val icon = rememberComposableLambda(
                            131234196,
                            SecureFolderScreenLambda44(seerrState, 4),
                            composer
                        )
                        // Only the actions lambda gets the view model; the row's own click handler
                        // works with dialogState alone.
                        val actions = rememberComposableLambda(
                            -1487092395,
                            AboutScreenLambda18(15, viewModel, dialogState),
                            composer
                        )
                        // Remembered without keys, so variant 12 is created once each time this
                        // branch is entered. Leaving and re-entering the connected group drops its
                        // slots and builds a fresh handler.
                        var onClick = composer.rememberedValue()
                        if (onClick === Composer.Companion.Empty) {
                            onClick = LibraryInsightsScreenLambda7(
                                dialogState,
                                12
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        ServerPreferenceItem(
                            title,
                            summary,
                            icon,
                            actions,
                            modifier,
                            onClick as Function0<Unit>,
                            composer,
                            200118
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(759969672)
                        val title = _lambda_250101627
                        val icon = _lambda_1734922168
                        val summary = _lambda_798206583
                        // This uses the same keyless remember as the connected branch, but with
                        // variant 13, so the two branches keep separate handlers in separate
                        // slots.
                        var onClick = composer.rememberedValue()
                        if (onClick === Composer.Companion.Empty) {
                            onClick = LibraryInsightsScreenLambda7(
                                dialogState,
                                13
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        // Both branches attach the same settingsSearchTarget modifier, so this
                        // entry carries one search target whether or not a server is connected.
                        Icons.Preference(
                            title,
                            settingsSearchTarget(R.string.pref_seerr_server_management),
                            false,
                            icon,
                            summary,
                            onClick as Function0<Unit>,
                            composer,
                            1600518,
                            36
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
