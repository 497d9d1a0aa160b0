/*
 * Draws one of several small Compose pieces, chosen by classId, each of which feeds a single
 * callback into a button, a screen or an app bar. An instance is given to Compose as a composable
 * function that takes the composer and a changed-flags int. Its invoke switches on classId and
 * draws that piece. Most branches follow one pattern: ask the composer whether to run, then draw a
 * text button, icon button or top app bar with a fixed content lambda, or else skip to the group
 * end. Branches 21 and 22 build a nested instance of this same class (14 and 13) for the bar's
 * icon slot, so one callback drives both levels. The class keeps no state beyond its two
 * constructor values.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.current
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CenterAlignedTopAppBar_gNPyAyM
import androidx.compose.material3.IconButton
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrivex.app.presentation.crash.DebugLogsScreen
import com.torrivex.app.presentation.crash.`lambda$1065743361`
import com.torrivex.app.ui.browser.components.`_lambda$_2107915887`
import com.torrivex.app.ui.browser.components.`lambda$1587068034`
import com.torrivex.app.ui.browser.jellyfin.EmptyServersView
import com.torrivex.app.ui.browser.music.`_lambda$_64374970`
import com.torrivex.app.ui.browser.networkstreaming.`_lambda$_1251325925`
import com.torrivex.app.ui.browser.playlist.`_lambda$_1809262728`
import com.torrivex.app.ui.browser.playlist.`_lambda$_839370321`
import com.torrivex.app.ui.cast.`lambda$1578733395`
import com.torrivex.app.ui.cast.`_lambda$_1344101832`

/** Shared composable lambda bodies taking a click callback; [classId] selects which one runs. */
class SortDialogLambda2(val classId: Int, val function: (() -> Unit)?) : Function2<GapComposer, Int, Unit> {

    /**
     * Builds the same object as the primary constructor, with classId and function in swapped
     * order. The middle Int is ignored, so (f, 0, 5) and (f, 9, 5) both give classId 5.
     */
    constructor(function: (() -> Unit)?, unused: Int, classId: Int) : this(classId, function)

    /**
     * Each guarded branch passes the low bits of changed to shouldExecute: changed = 2 passes 0
     * and false, while changed = 3 passes 1 and true. When shouldExecute returns false,
     * skipToGroupEnd leaves the group's earlier output in place instead of drawing again. Every
     * branch except 3 forces the callback non-null with !!, so a null function throws
     * NullPointerException as soon as such a branch draws. A skipped branch never touches it.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // Values 0 to 28 each have their own branch. Any other value, negative or above 28, falls
        // through to else.
        when (classId) {
            0 -> {
                // Draws a text button with the default shape, passing function and a fixed content
                // lambda.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `lambda$858792660`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Runs with no shouldExecute check, so the screen is called whenever this lambda
                // is invoked. It gets flags from Updater.updateChangedFlags(1) instead of the
                // changed value passed in.
                DebugLogsScreen(function!!, composer, Updater.updateChangedFlags(1))
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Draws an icon button with no modifier, passing function and a fixed icon
                    // lambda.
                    IconButton(1572864, 62, null, null, composer, null, null, function!!, `lambda$1065743361`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This is the only branch that accepts a null function: with no callback it
                    // draws nothing, but it still opens and closes an empty group.
                    if (function != null) {
                        // The two paths use different replace-group keys, so switching between a
                        // null and a non-null function swaps the whole group instead of matching
                        // old slots against content of a different shape.
                        composer.startReplaceGroup(-1794828528)
                        IconButton(
                            1572912, 60, null, null, composer,
                            Modifier.padding(horizontal = 2.dp),
                            null, function, `_lambda$_2107915887`, false
                        )
                        // Closes the replace group opened above. Each startReplaceGroup in this
                        // branch is paired with end(false); without that pairing the composer's
                        // group nesting would fall out of step.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1794465270)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Matches the non-null path of branch 3, with another icon lambda and no null
                    // check, so here a null function throws.
                    IconButton(
                        1572912, 60, null, null, composer,
                        Modifier.padding(horizontal = 2.dp),
                        null, function!!, `lambda$1587068034`, false
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Differs from branch 0 only in its content lambda, as do branches 9, 16 to
                    // 20, 24 to 26, 28 and else.
                    TextButton(function!!, null, false, null, null, null, `_lambda$_1507334757`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The shape is read from the theme's extraLarge through composer.consume each
                    // time this branch draws, so a theme change reaches the button. Branches 7, 8,
                    // 10, 11, 12 and 27 use this same themed-shape form and differ only in their
                    // content lambda.
                    TextButton(
                        function!!, null, false,
                        composer.consume(_localMaterialTheme).shapes.extraLarge,
                        null, null, `lambda$1371353497`, composer, 805306368, 502
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(
                        function!!, null, false,
                        composer.consume(_localMaterialTheme).shapes.extraLarge,
                        null, null, `lambda$1012928731`, composer, 805306368, 502
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(
                        function!!, null, false,
                        composer.consume(_localMaterialTheme).shapes.extraLarge,
                        null, null, `lambda$696925422`, composer, 805306368, 502
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the default shape like branch 0 and carries its own content lambda.
                    TextButton(function!!, null, false, null, null, null, `lambda$1394307278`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(
                        function!!, null, false,
                        composer.consume(_localMaterialTheme).shapes.extraLarge,
                        null, null, `lambda$1801375806`, composer, 805306368, 502
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(
                        function!!, null, false,
                        composer.consume(_localMaterialTheme).shapes.extraLarge,
                        null, null, `_lambda$_78397209`, composer, 805306368, 502
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(
                        function!!, null, false,
                        composer.consume(_localMaterialTheme).shapes.extraLarge,
                        null, null, `lambda$1038638618`, composer, 805306368, 502
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Matches branch 2 with another icon lambda. Branches 13 and 14 are also built
                    // as nested instances inside the app bars of branches 22 and 21, which gives
                    // those bars their icon button.
                    IconButton(1572864, 62, null, null, composer, null, null, function!!, `_lambda$_1952919695`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Used by branch 21 as its nested icon slot, with the same callback the outer
                    // instance holds.
                    IconButton(1572864, 62, null, null, composer, null, null, function!!, `_lambda$_485616918`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Matches branch 2 with a third icon lambda, and is not nested by any app-bar
                    // branch here.
                    IconButton(1572864, 62, null, null, composer, null, null, function!!, `_lambda$_479184087`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_863687228`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_491383819`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_1526829210`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_22290170`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_665453626`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Pads the bar by the system-bars insets taken from current(composer), which
                    // keeps its content clear of the status and navigation bar areas. The third
                    // argument wraps a new SortDialogLambda2(14, function) in
                    // rememberComposableLambda under a fixed key. The nested icon button therefore
                    // shares this callback, and its lambda is remembered across passes under that
                    // key.
                    CenterAlignedTopAppBar_gNPyAyM(
                        `_lambda$_66306166`,
                        Modifier.windowInsetsPadding(current(composer).systemBars),
                        rememberComposableLambda(1735829704, SortDialogLambda2(14, function), composer),
                        null, 0.0f, null, null, null, composer, 390, 504
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Mirrors branch 21, with a different title lambda and nested branch 13 as the
                    // icon slot.
                    CenterAlignedTopAppBar_gNPyAyM(
                        `lambda$391967761`,
                        Modifier.windowInsetsPadding(current(composer).systemBars),
                        rememberComposableLambda(1478927311, SortDialogLambda2(13, function), composer),
                        null, 0.0f, null, null, null, composer, 390, 504
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                // Like branch 1, this draws with no shouldExecute check. It passes flags from
                // updateChangedFlags(7) that do not depend on changed.
                EmptyServersView(function!!, composer, Updater.updateChangedFlags(7))
            }
            24 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_64374970`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_1251325925`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_1809262728`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            27 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the themed extraLarge shape like branch 6, with a content lambda from
                    // the playlist package.
                    TextButton(
                        function!!, null, false,
                        composer.consume(_localMaterialTheme).shapes.extraLarge,
                        null, null, `_lambda$_839370321`, composer, 805306368, 502
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            28 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the default shape with a content lambda from the cast package.
                    TextButton(function!!, null, false, null, null, null, `lambda$1578733395`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached by any classId outside 0 to 28, including negative values. It draws one
                // more default-shape text button instead of failing, so an out-of-range id still
                // needs a non-null function when it draws.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextButton(function!!, null, false, null, null, null, `_lambda$_1344101832`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
