/*
 * Draws the floating action button pieces for three screens as composable lambdas, and classId
 * picks one of six bodies. Cases 0, 1 and 4 wrap the button in a TooltipBox whose content is a new
 * instance of this class with classId 3, 2 and 5 respectively. Those content cases draw a
 * ToggleFloatingActionButton. Each pair reads the scroll state through its own helper:
 * FolderListScreen for 0 and 3, BreadcrumbNavigationKt for 1 and 2, RecentlyPlayedScreen for 4 and
 * 5. The button's toggle callback is a FolderListLaunchToggle kept in the composition, and it is
 * rebuilt only when isScrollingDown, scope or context change.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context

import androidx.compose.material3.CardKt
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipKt
import androidx.compose.material3.rememberTooltipPositionProvider_Hu5FAss
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier

import com.torrivex.app.ui.browser.MainScreenLambda3
import com.torrivex.app.ui.browser.filesystem.BreadcrumbNavigationKt
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedScreen
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedScreenKt

import kotlinx.coroutines.CoroutineScope
import com.torrivex.app.ui.browser.folderlist.FolderListLaunchToggle as FolderListScreenLambda83

// Several composable lambdas share this class; classId selects which body runs.
class FolderListScreenLambda76 : Function2<Any?, Any?, Unit> {
    /**
     * Values 0 to 4 have their own branch; any other value, including 5, runs the recently-played
     * toggle body.
     */
    val classId: Int
    val showFiltering: MutableState<Boolean>
    val isScrollingDown: State<Boolean>
    val isFabVisible: Boolean
    val scope: CoroutineScope
    val context: Context

    /**
     * Both constructors store the same six values and differ only in parameter order. invoke uses
     * the second order when it builds the nested content instances.
     */
    constructor(
        showFiltering: MutableState<Boolean>, isScrollingDown: State<Boolean>, isFabVisible: Boolean,
        scope: CoroutineScope, context: Context, classId: Int
    ) {
        this.classId = classId
        this.showFiltering = showFiltering
        this.isScrollingDown = isScrollingDown
        this.isFabVisible = isFabVisible
        this.scope = scope
        this.context = context
    }

    constructor(
        isFabVisible: Boolean, showFiltering: MutableState<Boolean>, isScrollingDown: State<Boolean>,
        scope: CoroutineScope, context: Context, classId: Int
    ) {
        this.classId = classId
        this.isFabVisible = isFabVisible
        this.showFiltering = showFiltering
        this.isScrollingDown = isScrollingDown
        this.scope = scope
        this.context = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?) {
        when (classId) {
            0 -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                // The low bits of intValue decide whether the body runs. For example, intValue 2
                // passes shouldExecute(0, false), and when it returns false the group is skipped
                // and the earlier output is kept.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // anchorPosition becomes 5 only when filtering is shown and the helper returns
                    // false for isScrollingDown; every other combination keeps 1.
                    var anchorPosition = 1
                    if (showFiltering.value && !FolderListScreen.`MediaStoreFolderListContent$lambda$1`(isScrollingDown)) {
                        anchorPosition = 5
                    }
                    val positionProvider = TooltipDefaults.rememberTooltipPositionProvider_Hu5FAss(anchorPosition, composer)
                    val tooltipState = TooltipKt.rememberTooltipState(composer)
                    // The content is the classId 3 body of this class, so the tooltip wraps the
                    // folder-list toggle button. The same isFabVisible, states, scope and context
                    // are passed through.
                    val content = Expect_jvmKt.rememberComposableLambda(1342152337, FolderListScreenLambda76(isFabVisible, showFiltering, isScrollingDown, scope, context, 3), composer)
                    TooltipKt.TooltipBox(positionProvider, FolderListScreenKt.`lambda$1136635001`, tooltipState, null, false, content, composer, 100663344, 248)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var anchorPosition = 1
                    // Same layout as case 0, but the scroll state is read through the breadcrumb
                    // helper, and the content is the classId 2 body.
                    if (showFiltering.value && !BreadcrumbNavigationKt.`FileSystemBrowserScreen$lambda$1`(isScrollingDown)) {
                        anchorPosition = 5
                    }
                    val positionProvider = TooltipDefaults.rememberTooltipPositionProvider_Hu5FAss(anchorPosition, composer)
                    val tooltipState = TooltipKt.rememberTooltipState(composer)
                    val content = Expect_jvmKt.rememberComposableLambda(-1585254074, FolderListScreenLambda76(isFabVisible, showFiltering, isScrollingDown, scope, context, 2), composer)
                    TooltipKt.TooltipBox(positionProvider, BreadcrumbNavigationKt.`_lambda$_633513682`, tooltipState, null, false, content, composer, 100663344, 248)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The button's appearance follows isFabVisible through the animation modifier,
                    // independent of the checked state below.
                    val modifierAnimateFloatingActionButton = CardKt.`animateFloatingActionButton$default`(Modifier.Companion, isFabVisible)
                    val zBooleanValue = showFiltering.value
                    var z = true
                    // The checked state is true only when filtering is shown and the helper
                    // returns false. This is the same condition that picks anchor 5 in case 1, so
                    // the tooltip anchor and the toggle agree.
                    if (!zBooleanValue || BreadcrumbNavigationKt.`FileSystemBrowserScreen$lambda$1`(isScrollingDown)) {
                        z = false
                    }
                    // Uses or rather than ||, so all three changed checks run on every pass. If
                    // any input differs, the remembered callback is rebuilt.
                    val changed = composer.changed(isScrollingDown) or composer.changedInstance(scope) or composer.changedInstance(context)
                    var next = composer.rememberedValue()
                    // Empty means nothing was remembered yet, so the first composition always
                    // creates the callback; later passes reuse it until an input changes.
                    if (changed || next === Composer.Companion.Empty) {
                        next = FolderListScreenLambda83(scope, showFiltering, isScrollingDown, context, 1)
                        composer.updateRememberedValue(next)
                    }
                    // The button's inner content is MainScreenLambda3 for variant 1, which also
                    // reads isScrollingDown.
                    CardKt.ToggleFloatingActionButton(z, next as Function1<Boolean, Unit>, modifierAnimateFloatingActionButton, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(-1806988916, MainScreenLambda3(isScrollingDown, 1), composer), composer, 12582912)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val modifierAnimateFloatingActionButton2 = CardKt.`animateFloatingActionButton$default`(Modifier.Companion, isFabVisible)
                    val zBooleanValue2 = showFiltering.value
                    var z3 = true
                    // Counterpart of case 2 for the folder list: it uses the FolderListScreen
                    // helper and toggle variant 0.
                    if (!zBooleanValue2 || FolderListScreen.`MediaStoreFolderListContent$lambda$1`(isScrollingDown)) {
                        z3 = false
                    }
                    val changed2 = composer.changed(isScrollingDown) or composer.changedInstance(scope) or composer.changedInstance(context)
                    var next2 = composer.rememberedValue()
                    if (changed2 || next2 === Composer.Companion.Empty) {
                        next2 = FolderListScreenLambda83(scope, showFiltering, isScrollingDown, context, 0)
                        composer.updateRememberedValue(next2)
                    }
                    CardKt.ToggleFloatingActionButton(z3, next2 as Function1<Boolean, Unit>, modifierAnimateFloatingActionButton2, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(-1291633321, MainScreenLambda3(isScrollingDown, 2), composer), composer, 12582912)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    var anchorPosition = 1
                    // Recently-played counterpart of case 0: it uses the RecentlyPlayedScreen
                    // helper, and the content is the classId 5 body.
                    if (showFiltering.value && !RecentlyPlayedScreen.`Content$lambda$11`(isScrollingDown)) {
                        anchorPosition = 5
                    }
                    val positionProvider = TooltipDefaults.rememberTooltipPositionProvider_Hu5FAss(anchorPosition, composer)
                    val tooltipState = TooltipKt.rememberTooltipState(composer)
                    val content = Expect_jvmKt.rememberComposableLambda(2057760629, FolderListScreenLambda76(isFabVisible, showFiltering, isScrollingDown, scope, context, 5), composer)
                    TooltipKt.TooltipBox(positionProvider, RecentlyPlayedScreenKt.`_lambda$_318987939`, tooltipState, null, false, content, composer, 100663344, 248)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val modifierAnimateFloatingActionButton3 = CardKt.`animateFloatingActionButton$default`(Modifier.Companion, isFabVisible)
                    val zBooleanValue3 = showFiltering.value
                    // Same rule as the other toggle bodies, written as one expression: checked
                    // only when filtering is shown and the helper returns false.
                    val z5 = zBooleanValue3 && !RecentlyPlayedScreen.`Content$lambda$11`(isScrollingDown)
                    val changed3 = composer.changed(isScrollingDown) or composer.changedInstance(scope) or composer.changedInstance(context)
                    var next3 = composer.rememberedValue()
                    if (changed3 || next3 === Composer.Companion.Empty) {
                        // Toggle variant 2 is the recently-played callback; it is remembered under
                        // the same three inputs as the other bodies.
                        next3 = FolderListScreenLambda83(scope, showFiltering, isScrollingDown, context, 2)
                        composer.updateRememberedValue(next3)
                    }
                    // The inner content uses MainScreenLambda3 variant 10, which also reads
                    // isScrollingDown.
                    CardKt.ToggleFloatingActionButton(z5, next3 as Function1<Boolean, Unit>, modifierAnimateFloatingActionButton3, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(-946485957, MainScreenLambda3(isScrollingDown, 10), composer), composer, 12582912)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
