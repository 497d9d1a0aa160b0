/*
 * Renders the content of a floating action button menu for one of three browser screens, chosen by
 * classId, as a Compose content lambda that takes the menu scope, the composer and the changed
 * flags. Each branch first merges the scope's change state into the flags and lets the composer
 * either run the body or skip to the group end. When it runs, it reads a Boolean from state
 * through a screen helper. If that value is false, it remembers three click handlers in composer
 * slots and emits three menu items; otherwise it emits an empty group. The slot reads must happen
 * in the same order on every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.CardKt
import androidx.compose.material3.FloatingActionButtonMenuScope
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.ui.browser.filesystem.BreadcrumbNavigationKt
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedScreen
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedScreenKt
import com.torrivex.app.ui.player.controls.PlayerSheetsKtLambda18
import com.torrivex.app.ui.preferences.YtdlpSettingsScreenLambda13
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * Holds what the menu items capture. launcher and state1 go to the first click handler; scope,
 * context and state1 go to the second; state1 with state2 go to the third. state only decides
 * whether any item is shown. classId 0 and 1 select their own branches, and every other value
 * falls to the last branch.
 */
class FolderListFabMenuContent(
    val launcher: ManagedActivityResultLauncher<*, *>,
    val scope: CoroutineScope,
    val context: Context,
    val state: State<Boolean>,
    val state1: MutableState<Boolean>,
    val state2: MutableState<Boolean>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The three arguments arrive untyped and are cast to the menu scope, a GapComposer and an Int
     * of changed flags, so passing any other types throws ClassCastException before anything is
     * emitted.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (classId) {
            0 -> {
                val itemScope = scopeArg as FloatingActionButtonMenuScope
                val composer = composerArg as GapComposer
                var intValue = changedArg as Int
                // The bits under mask 6 hold the scope's change state. When both are clear, the
                // caller did not know it, so the composer compares the scope itself and records 4
                // for changed or 2 for unchanged. Bit 8 picks the comparison: when it is clear,
                // changed compares by equality; when it is set, changedInstance compares by
                // identity.
                if (intValue and 6 == 0) {
                    intValue = intValue or if (
                        if (intValue and 8 == 0) composer.changed(itemScope) else composer.changedInstance(itemScope)
                    ) 4 else 2
                }
                // The second argument is false only when the flags masked by 19 equal 18. For
                // example, flags of 18 give 18, while flags of 20 (4 or 16) give 16. So an
                // unchanged scope with the low bit clear allows a skip, and a changed scope forces
                // the body to run.
                if (composer.shouldExecute(
                        intValue and 1,
                        intValue and 19 != 18
                    )
                ) {
                    // The items appear only while the helper reads false from state; a true value
                    // takes the else branch and leaves the menu empty.
                    if (!FolderListScreen.`MediaStoreFolderListContent$lambda$1`(state)) {
                        // Each branch opens a replace group with its own key and closes it with
                        // end(false). Switching between the item set and the empty set therefore
                        // replaces the group instead of reusing its slots.
                        composer.startReplaceGroup(1079810153)
                        val launcherChanged = composer.changedInstance(launcher)
                        // rememberedValue reads the next slot, and Composer.Empty means that slot
                        // was never filled, as on the first composition. The handler is created
                        // then, and again whenever the launcher instance changes, so it always
                        // holds the current launcher.
                        var firstValue = composer.rememberedValue()
                        if (launcherChanged || firstValue === Composer.Empty) {
                            val created =
                                PlayerSheetsKtLambda18(
                                    state1,
                                    launcher,
                                    2
                                )
                            composer.updateRememberedValue(created)
                            firstValue = created
                        }
                        val onClick = firstValue as Function0<*>
                        // Keeps only the scope's change bits (mask 14) so they can be forwarded to
                        // each menu item, combined with that item's constant flags.
                        val scopeFlags = intValue and 14
                        val text: ComposableLambdaImpl = FolderListScreenKt.`lambda$2120769481`
                        val icon: ComposableLambdaImpl = FolderListScreenKt.`_lambda$_940133528`
                        val itemFlags = scopeFlags or 3456
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope, onClick, text, icon, null,
                            0L, 0L, composer, itemFlags
                        )
                        // Uses a non-short-circuit or so both changedInstance calls always run.
                        // Each call reads and updates its own slot, so skipping the second one
                        // when the first returns true would shift every later slot.
                        val scopeOrContextChanged = composer.changedInstance(scope) or composer.changedInstance(context)
                        var secondValue = composer.rememberedValue()
                        // The second handler is rebuilt when either the coroutine scope or the
                        // context instance changes, and is otherwise taken from its slot.
                        if (scopeOrContextChanged || secondValue === Composer.Empty) {
                            val created =
                                YtdlpSettingsScreenLambda13(
                                    state1, scope, context, 2
                                )
                            composer.updateRememberedValue(created)
                            secondValue = created
                        }
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope,
                            secondValue as Function0<*>,
                            FolderListScreenKt.`lambda$1895058802`,
                            FolderListScreenKt.`_lambda$_1875102383`,
                            null,
                            0L,
                            0L,
                            composer,
                            itemFlags
                        )
                        // This handler has no key, so it is created once when the group is first
                        // filled and reused after that. It captures the state1 and state2 objects
                        // themselves, so later writes to them are still visible through it.
                        var thirdValue = composer.rememberedValue()
                        if (thirdValue === Composer.Empty) {
                            val created =
                                `TooltipKt$$ExternalSyntheticLambda2`(
                                    state1,
                                    state2,
                                    7
                                )
                            composer.updateRememberedValue(created)
                            thirdValue = created
                        }
                        // Same call shape as the other two items, except that the constant
                        // combined with scopeFlags is 3504 rather than 3456.
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope,
                            thirdValue as Function0<*>,
                            FolderListScreenKt.`lambda$776878289`,
                            FolderListScreenKt.`lambda$1301684400`,
                            null,
                            0L,
                            0L,
                            composer,
                            scopeFlags or 3504
                        )
                        // Closes the replace group opened above. The item path and the empty path
                        // each close their own group, which keeps the slot table balanced.
                        composer.end(false)
                    } else {
                        // An empty group with a different key keeps the slot table balanced while
                        // no items are shown. If the items return, their group is new, so all
                        // three handlers are created again from Composer.Empty.
                        composer.startReplaceGroup(1081754256)
                        composer.end(false)
                    }
                } else {
                    // Nothing relevant changed, so the composer keeps the items emitted earlier
                    // together with their remembered handlers.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same structure as branch 0. Here the check goes through BreadcrumbNavigationKt, the
            // text and icon lambdas come from BreadcrumbNavigationKt, and the handlers are built
            // with variants 1, 1 and 3.
            1 -> {
                val itemScope = scopeArg as FloatingActionButtonMenuScope
                val composer = composerArg as GapComposer
                var intValue = changedArg as Int
                if (intValue and 6 == 0) {
                    intValue = intValue or if (
                        if (intValue and 8 == 0) composer.changed(itemScope) else composer.changedInstance(itemScope)
                    ) 4 else 2
                }
                if (composer.shouldExecute(
                        intValue and 1,
                        intValue and 19 != 18
                    )
                ) {
                    if (!BreadcrumbNavigationKt.`FileSystemBrowserScreen$lambda$1`(state)) {
                        // Uses its own pair of group keys, distinct from the other branches.
                        composer.startReplaceGroup(1235643884)
                        val launcherChanged = composer.changedInstance(launcher)
                        var firstValue = composer.rememberedValue()
                        if (launcherChanged || firstValue === Composer.Empty) {
                            val created =
                                PlayerSheetsKtLambda18(
                                    state1, launcher, 1
                                )
                            composer.updateRememberedValue(created)
                            firstValue = created
                        }
                        val onClick = firstValue as Function0<*>
                        val scopeFlags = intValue and 14
                        val text: ComposableLambdaImpl = BreadcrumbNavigationKt.`_lambda$_686120834`
                        val icon: ComposableLambdaImpl = BreadcrumbNavigationKt.`_lambda$_1390981155`
                        val itemFlags = scopeFlags or 3456
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope, onClick, text, icon, null,
                            0L, 0L, composer, itemFlags
                        )
                        // Both calls must run on every pass, which is why or is used rather than
                        // ||, exactly as in branch 0.
                        val scopeOrContextChanged = composer.changedInstance(scope) or composer.changedInstance(context)
                        var secondValue = composer.rememberedValue()
                        if (scopeOrContextChanged || secondValue === Composer.Empty) {
                            val created =
                                YtdlpSettingsScreenLambda13(
                                    state1, scope, context, 1
                                )
                            composer.updateRememberedValue(created)
                            secondValue = created
                        }
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope,
                            secondValue as Function0<*>,
                            BreadcrumbNavigationKt.`_lambda$_941104025`,
                            BreadcrumbNavigationKt.`lambda$292960262`,
                            null,
                            0L,
                            0L,
                            composer,
                            itemFlags
                        )
                        // Keyless, so this handler is built only once per filled group, with
                        // variant 3.
                        var thirdValue = composer.rememberedValue()
                        if (thirdValue === Composer.Empty) {
                            val created =
                                `TooltipKt$$ExternalSyntheticLambda2`(
                                    state1,
                                    state2,
                                    3
                                )
                            composer.updateRememberedValue(created)
                            thirdValue = created
                        }
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope,
                            thirdValue as Function0<*>,
                            BreadcrumbNavigationKt.`lambda$724769670`,
                            BreadcrumbNavigationKt.`lambda$1958833957`,
                            null,
                            0L,
                            0L,
                            composer,
                            scopeFlags or 3504
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1237687931)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every classId other than 0 and 1 lands here. This branch checks
                // RecentlyPlayedScreen's helper, uses RecentlyPlayedScreenKt's text and icon
                // lambdas, and builds the handlers with variants 3, 3 and 21.
                val itemScope = scopeArg as FloatingActionButtonMenuScope
                val composer = composerArg as GapComposer
                var intValue = changedArg as Int
                if (intValue and 6 == 0) {
                    intValue = intValue or if (
                        if (intValue and 8 == 0) composer.changed(itemScope) else composer.changedInstance(itemScope)
                    ) 4 else 2
                }
                if (composer.shouldExecute(
                        intValue and 1,
                        intValue and 19 != 18
                    )
                ) {
                    if (!RecentlyPlayedScreen.`Content$lambda$11`(state)) {
                        composer.startReplaceGroup(-64311772)
                        val launcherChanged = composer.changedInstance(launcher)
                        var firstValue = composer.rememberedValue()
                        if (launcherChanged || firstValue === Composer.Empty) {
                            val created =
                                PlayerSheetsKtLambda18(
                                    state1, launcher, 3
                                )
                            composer.updateRememberedValue(created)
                            firstValue = created
                        }
                        val onClick = firstValue as Function0<*>
                        val scopeFlags = intValue and 14
                        val text: ComposableLambdaImpl = RecentlyPlayedScreenKt.`_lambda$_1448780627`
                        val icon: ComposableLambdaImpl = RecentlyPlayedScreenKt.`lambda$1202237900`
                        val itemFlags = scopeFlags or 3456
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope,
                            onClick,
                            text,
                            icon,
                            null,
                            0L,
                            0L,
                            composer,
                            itemFlags
                        )
                        // Both changedInstance calls must run every time to keep the slot
                        // positions stable.
                        val scopeOrContextChanged = composer.changedInstance(scope) or composer.changedInstance(context)
                        var secondValue = composer.rememberedValue()
                        if (scopeOrContextChanged || secondValue === Composer.Empty) {
                            val created =
                                YtdlpSettingsScreenLambda13(
                                    state1, scope, context, 3
                                )
                            composer.updateRememberedValue(created)
                            secondValue = created
                        }
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope,
                            secondValue as Function0<*>,
                            RecentlyPlayedScreenKt.`lambda$1569381590`,
                            RecentlyPlayedScreenKt.`_lambda$_2012387787`,
                            null,
                            0L,
                            0L,
                            composer,
                            itemFlags
                        )
                        var thirdValue = composer.rememberedValue()
                        if (thirdValue === Composer.Empty) {
                            val created =
                                `TooltipKt$$ExternalSyntheticLambda2`(
                                    state1,
                                    state2,
                                    21
                                )
                            composer.updateRememberedValue(created)
                            thirdValue = created
                        }
                        CardKt.FloatingActionButtonMenuItem_WMdw5o4(
                            itemScope,
                            thirdValue as Function0<*>,
                            RecentlyPlayedScreenKt.`_lambda$_846059083`,
                            RecentlyPlayedScreenKt.`_lambda$_132861164`,
                            null,
                            0L,
                            0L,
                            composer,
                            scopeFlags or 3504
                        )
                        composer.end(false)
                    } else {
                        // The empty path opens its own group key and closes it immediately, just
                        // as the other branches do.
                        composer.startReplaceGroup(-62182196)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Each branch returns Unit directly, so nothing after the when runs.
                return Unit
            }
        }
    }
}
