/*
 * Acts as one two-argument callback that, depending on the classId fixed at construction, either
 * draws one piece of a Material 3 screen header (a top app bar, an icon button or a floating
 * action button) or handles a tap on a network connection. The composable cases take a GapComposer
 * and an Int mask, decide from the mask whether they must run, and otherwise skip to the end of
 * their group so the earlier output stays. Top bar cases nest another instance of this class with
 * a different classId as remembered composable content, so one backStack flows from the outer bar
 * down to the inner button. Each button's click handler is built from backStack and cached in the
 * composer's slot table, and is rebuilt only when backStack changes identity or nothing is stored
 * yet. The connection case pushes a NetworkBrowserScreen onto backStack, but only when the status
 * reports a connection.
 */
package com.torrivex.app.ui.editor

import androidx.compose.material3.topAppBarColors_5tl4gsc
import androidx.navigation3.runtime.NavBackStack
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute

/**
 * Shared body for several top bar, action button and connection callbacks; [classId] selects which one runs.
 */
class MpvHelpScreenExternalSyntheticLambda4(
    val backStack: NavBackStack,
    val classId: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * Dispatches on classId, and every branch returns Unit to satisfy the Any return type.
     * Arguments are cast without checks, so callers must pair each classId with the right argument
     * kinds. Handing a composer and an Int to case 1, or a NetworkConnection to any other case,
     * throws at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        arg1: Any?,
        arg2: Any?,
    ): Any {
        // Composer.Empty is the value rememberedValue returns when the slot holds nothing yet.
        // Each caching branch below compares against it by identity (===), so the first
        // composition at a given position always builds and stores a fresh click handler.
        val empty = androidx.compose.runtime.Composer.Companion.Empty
        // Values 0 through 28 are matched explicitly. Any other classId, negative ones included,
        // falls through to the else branch and draws a floating action button.
        return when (classId) {
            0 -> {
                // Case 0 draws a top bar whose nested content is a new instance of this class with
                // classId 4. That instance is the icon button built in case 4, and it shares this
                // instance's backStack.
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                // shouldExecute gets the low bit of the mask and whether the two low bits differ
                // from 2. For example, i = 2 gives 0 and false, and i = 3 gives 1 and true. When
                // it returns false, the else branch keeps what the last run emitted.
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    // rememberComposableLambda is keyed by a fixed integer and stored through this
                    // composer. Recompositions therefore reuse the same wrapper object and only
                    // refresh the block it holds, which keeps the top bar from seeing a new
                    // content argument on every pass.
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        `lambda$1901305742`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            -947080688,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 4),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    // Skipping leaves the bar and its nested button exactly as the last successful
                    // run produced them. No new callback objects are created on this path.
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 1 is the only case that receives domain objects rather than a composer and an
            // Int mask. arg1 must be a non-null NetworkConnection, while arg2 may be a null
            // ConnectionStatus.
            1 -> {
                val item = arg1 as com.torrivex.app.domain.network.NetworkConnection
                val status = arg2 as com.torrivex.app.domain.network.ConnectionStatus?
                if (status?.isConnected == true) {
                    // Navigation happens only when status is non-null and its isConnected is true.
                    // A null status or a disconnected one leaves backStack untouched and the call
                    // just returns Unit. The new screen gets the connection's id and name, with
                    // "/" as its third argument.
                    com.torrivex.app.ui.utils.navigateTo(
                        backStack,
                        com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserScreen(
                            item.id,
                            item.name,
                            "/"
                        )
                    )
                }
                kotlin.Unit
            }
            // Case 2 draws an icon button whose click handler is
            // MainScreenExternalSyntheticLambda9 with selector 28, bound to backStack. Case 3
            // nests this case inside its top bar.
            2 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    // changedInstance compares backStack by identity with the value the composer
                    // recorded on the previous run at this position. It returns true when a
                    // different back stack object arrives, in which case a cached handler would
                    // still point at the old one.
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    // Worked case: on the first composition the slot is empty, so onClick ===
                    // empty and a handler is built and stored. On a later recomposition with the
                    // same backStack, changedInstance is false and the stored handler comes back,
                    // so nothing is constructed.
                    if (changedInstance || onClick === empty) {
                        onClick = com.torrivex.app.ui.browser.MainScreenExternalSyntheticLambda9(backStack, 28)
                        // Storing the handler keeps the same instance across passes, so IconButton
                        // receives an identical onClick and its own comparison of that argument
                        // can let it skip work.
                        it.updateRememberedValue(onClick)
                    }
                    // The cast back to Function0<Unit> holds because the value at this slot was
                    // written by this branch, either just above or on an earlier run. The handler
                    // is passed along with the button's content lambda from the downloads package.
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        com.torrivex.app.ui.downloads.`lambda$592886012`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 3 draws a top bar that is built like case 0 but passes explicit colors, and it
            // nests case 2's button.
            3 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val contentPadding = androidx.compose.material3.TopAppBarDefaults.ContentPadding
                    // The colors argument comes from topAppBarColors_5tl4gsc, seeded with the
                    // surface color of the current MaterialTheme read through consume. Because
                    // consume reads a composition local, a theme change recomposes this bar with
                    // the new surface color.
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.downloads.`lambda$701531548`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            -1493697318,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 2),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        androidx.compose.material3.TopAppBarDefaults.topAppBarColors_5tl4gsc(
                            (it.consume(androidx.compose.material3._localMaterialTheme) as androidx.compose.material3.MaterialTheme.Values).colorScheme.surface,
                            0L,
                            it,
                            62,
                        ),
                        null,
                        it,
                        390,
                        442,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 4 is the button nested in case 0's bar. Its handler is
            // MainScreenExternalSyntheticLambda9 with selector 29, and its content lambda is
            // `lambda$841381934` from this package.
            4 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    // The handler is rebuilt under the same two conditions as in case 2: backStack
                    // changed identity, or the slot is still empty.
                    if (changedInstance || onClick === empty) {
                        onClick = com.torrivex.app.ui.browser.MainScreenExternalSyntheticLambda9(backStack, 29)
                        it.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        `lambda$841381934`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 5 draws a top bar whose nested content is case 6. Case 6 draws a back button
            // only when the settings flag allows it.
            5 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`lambda$1135234473`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            -1265398937,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 6),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 6 shows the back button only when LocalShowSettingsBackArrow is true in the
            // current composition. Otherwise it emits nothing visible.
            6 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    // The composition local is cast to Boolean, so it must provide a non-null
                    // Boolean, or this line throws.
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        // Each branch opens a replace group with its own key. Flipping the flag
                        // therefore swaps whole groups instead of matching the button's remembered
                        // handler against the empty branch's slots.
                        it.startReplaceGroup(-571712150)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            // The handler is AboutScreenExternalSyntheticLambda14 with selector 1,
                            // bound to backStack and cached like the handlers in the unconditional
                            // cases.
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 1)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`lambda$1804366862`,
                            false,
                        )
                        // This closes the replace group opened at the top of this branch. Every
                        // path that starts a group must close it before returning, or the
                        // composer's group nesting would be unbalanced.
                        it.end(false)
                    } else {
                        // Even with no button, a group is opened and closed at once. The flag's
                        // false state then still occupies a keyed group, and the true branch's
                        // stored handler is dropped when the key changes.
                        it.startReplaceGroup(-571419045)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 7 follows the same flag-gated pattern as case 6 with different group keys. It
            // uses handler selector 2 and is nested by case 8's top bar.
            7 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    // When the flag is false, no handler is created and no click can reach
                    // backStack from this bar.
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        it.startReplaceGroup(-1627964776)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            // Selector 2 of AboutScreenExternalSyntheticLambda14 is bound here,
                            // and the handler is rebuilt only on a new backStack instance or an
                            // empty slot.
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 2)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`_lambda$_346353490`,
                            false,
                        )
                        it.end(false)
                    } else {
                        // The key here differs from the one in the true branch, so the composer
                        // treats the two outcomes as distinct groups.
                        it.startReplaceGroup(-1627685125)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 8 draws a top bar with the default colors (null is passed where cases 3 and 19
            // pass explicit colors) and nests case 7.
            8 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`lambda$1644741577`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            2117081223,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 7),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 9 draws a top bar that nests case 10, a flag-gated back button using handler
            // selector 8.
            9 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`lambda$1638854281`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            949022791,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 10),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 10 is flag-gated like case 6. It shows an icon button backed by
            // AboutScreenExternalSyntheticLambda14 selector 8 only when LocalShowSettingsBackArrow
            // is true.
            10 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        it.startReplaceGroup(-1431680296)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            // The cached handler survives recompositions as long as the same
                            // backStack object is passed in.
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 8)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`_lambda$_1886803218`,
                            false,
                        )
                        it.end(false)
                    } else {
                        // This is the flag-false path: an empty keyed group, with no handler or
                        // button.
                        it.startReplaceGroup(-1431400645)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 11 draws a top bar that nests case 12, a flag-gated back button using handler
            // selector 9.
            11 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`lambda$1921129865`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            -850074809,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 12),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 12 draws a flag-gated button whose handler is
            // AboutScreenExternalSyntheticLambda14 selector 9, with `lambda$1047097326` as its
            // content.
            12 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        it.startReplaceGroup(-1451395112)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 9)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`lambda$1047097326`,
                            false,
                        )
                        // This close pairs with startReplaceGroup(-1451395112) above. The else
                        // branch below uses its own key for the empty state.
                        it.end(false)
                    } else {
                        it.startReplaceGroup(-1451115461)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 13 draws a top bar that nests case 14, a flag-gated back button using handler
            // selector 10.
            13 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`lambda$705184673`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            -125468961,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 14),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 14 draws a flag-gated button whose handler is
            // AboutScreenExternalSyntheticLambda14 selector 10.
            14 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        it.startReplaceGroup(-1224207040)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            // The handler is rebuilt only when changedInstance reports a new
                            // backStack or the slot still holds Composer.Empty.
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 10)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`_lambda$_21274554`,
                            false,
                        )
                        it.end(false)
                    } else {
                        it.startReplaceGroup(-1223927389)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 15 draws a flag-gated button with handler selector 11. No case in this class
            // nests it inside a top bar.
            15 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        it.startReplaceGroup(-1336492446)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        // If backStack is swapped while the flag stays true, changedInstance is
                        // true and a handler bound to the new stack replaces the cached one.
                        if (changedInstance || onClick === empty) {
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 11)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`_lambda$_414791954`,
                            false,
                        )
                        it.end(false)
                    } else {
                        // An empty keyed group stands in for the button when the flag is false.
                        it.startReplaceGroup(-1336160901)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Cases 16, 17 and 18 draw icon buttons without checking the settings flag, using
            // handler selectors 13, 14 and 15 in that order.
            16 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        // Selector 13 is bound to backStack and kept in the composer's slot
                        // between passes.
                        onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 13)
                        it.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        com.torrivex.app.ui.preferences.`lambda$993857561`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 17 draws an unconditional icon button with handler selector 14 and
            // `_lambda$_987926423` as its content.
            17 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 14)
                        it.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        com.torrivex.app.ui.preferences.`_lambda$_987926423`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 18 draws an unconditional icon button with handler selector 15. It is nested
            // inside case 19's themed top bar.
            18 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 15)
                        it.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        com.torrivex.app.ui.preferences.`lambda$2121254271`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 19 draws a top bar with explicit colors from the theme's surface, like case 3,
            // and nests case 18's button.
            19 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val contentPadding = androidx.compose.material3.TopAppBarDefaults.ContentPadding
                    // The surface color is read through consume on every run of this branch, so
                    // the bar follows theme switches without extra state.
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`lambda$790819359`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            1299598173,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 18),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        androidx.compose.material3.TopAppBarDefaults.topAppBarColors_5tl4gsc(
                            (it.consume(androidx.compose.material3._localMaterialTheme) as androidx.compose.material3.MaterialTheme.Values).colorScheme.surface,
                            0L,
                            it,
                            62,
                        ),
                        null,
                        it,
                        390,
                        442,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 20 draws a top bar that nests case 21, a flag-gated back button using handler
            // selector 17.
            20 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`_lambda$_1583290755`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            745689787,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 21),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 21 draws a flag-gated button with handler selector 17. When
            // LocalShowSettingsBackArrow is false, only an empty group is emitted.
            21 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        it.startReplaceGroup(1273652196)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            // Selector 17 is bound to backStack and stored, so later passes with
                            // the same stack reuse it.
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 17)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`lambda$2021337250`,
                            false,
                        )
                        it.end(false)
                    } else {
                        it.startReplaceGroup(1273931847)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 22 draws a top bar that nests case 23, a flag-gated back button using handler
            // selector 19.
            22 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`_lambda$_1796969209`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            532011333,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 23),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 23 draws a flag-gated button with handler selector 19. Its two group keys keep
            // the true and false states apart in the slot table.
            23 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    if (it.consume(com.torrivex.app.ui.utils.LocalShowSettingsBackArrow) as Boolean) {
                        it.startReplaceGroup(720361754)
                        val changedInstance = it.changedInstance(backStack)
                        var onClick = it.rememberedValue()
                        if (changedInstance || onClick === empty) {
                            onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 19)
                            it.updateRememberedValue(onClick)
                        }
                        androidx.compose.material3.IconButton(
                            1572864,
                            62,
                            null,
                            null,
                            it,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            com.torrivex.app.ui.preferences.`lambda$1807658796`,
                            false,
                        )
                        it.end(false)
                    } else {
                        it.startReplaceGroup(720641405)
                        it.end(false)
                    }
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 24 draws a top bar that nests case 25, an unconditional icon button using
            // handler selector 20.
            24 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`lambda$2128447157`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            -1185565325,
                            MpvHelpScreenExternalSyntheticLambda4(backStack, 25),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 25 draws an icon button that is always shown once the mask check passes, with
            // handler selector 20.
            25 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 20)
                        it.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        com.torrivex.app.ui.preferences.`lambda$421073429`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 26 draws an unconditional icon button with handler selector 21 and
            // `_lambda$_1385179351` as its content.
            26 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 21)
                        it.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        com.torrivex.app.ui.preferences.`_lambda$_1385179351`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 27 draws an unconditional icon button with handler selector 22. Its caching
            // matches cases 25 and 26.
            27 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 22)
                        it.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.IconButton(
                        1572864,
                        62,
                        null,
                        null,
                        it,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        com.torrivex.app.ui.preferences.`_lambda$_504162405`,
                        false,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            // Case 28 draws a top bar whose nested content is
            // LuaScriptsScreenExternalSyntheticLambda6 with selector 0 instead of an instance of
            // this class. The same backStack is passed on.
            28 -> {
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    androidx.compose.material3.TopAppBar_gNPyAyM(
                        com.torrivex.app.ui.preferences.`_lambda$_100852283`,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            469419523,
                            com.torrivex.app.ui.preferences.LuaScriptsScreenExternalSyntheticLambda6(backStack, 0),
                            it,
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        it,
                        390,
                        506,
                    )
                } else {
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
            else -> {
                // The else branch covers every classId outside 0 through 28. It draws a floating
                // action button whose handler is AboutScreenExternalSyntheticLambda14 selector 25.
                val it = arg1 as androidx.compose.runtime.GapComposer
                val i = arg2 as Int
                if (it.shouldExecute(i and 1, i and 3 != 2)) {
                    val changedInstance = it.changedInstance(backStack)
                    var onClick = it.rememberedValue()
                    if (changedInstance || onClick === empty) {
                        // The handler is created on first composition or after a backStack swap,
                        // then kept in the slot for later passes.
                        onClick = com.torrivex.app.ui.preferences.AboutScreenExternalSyntheticLambda14(backStack, 25)
                        it.updateRememberedValue(onClick)
                    }
                    // The floating action button receives the handler first and the current
                    // MaterialTheme primary color as its fourth argument. That color is read
                    // through consume, so it tracks theme changes.
                    androidx.compose.material3.FloatingActionButton_X_z6DiA(
                        onClick as Function0<Unit>,
                        null,
                        null,
                        (it.consume(androidx.compose.material3._localMaterialTheme) as androidx.compose.material3.MaterialTheme.Values).colorScheme.primary,
                        0L,
                        null,
                        com.torrivex.app.ui.preferences.`_lambda$_854654130`,
                        it,
                        12582912,
                        118,
                    )
                } else {
                    // When the mask check says no work is needed, the button emitted on the last
                    // run is kept as it is.
                    it.skipToGroupEnd()
                }
                kotlin.Unit
            }
        }
    }
}
