/*
 * Forwards a browser top bar call to BrowserTopBar with its full argument list unchanged, except
 * that the four changed-flag words first pass through Compose's updateChangedFlags. Every action,
 * flag, slot, colors and commandScope argument goes through in the same position, and firstDefault
 * and secondDefault pass through as given, so this parameter order has to match BrowserTopBar's
 * exactly.
 */
package com.torrivex.app.ui.browser.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

fun BrowserTopBarComposable(
    page: String,
    slice: Boolean,
    badgeCount: Int,
    title: Int,
    firstAction: () -> Unit,
    modifier: Modifier,
    secondAction: () -> Unit,
    thirdAction: () -> Unit,
    fourthAction: () -> Unit,
    fifthAction: () -> Unit,
    sixthAction: () -> Unit,
    seventhAction: () -> Unit,
    eighthAction: () -> Unit,
    secondFlag: Boolean,
    ninthAction: () -> Unit,
    tenthAction: () -> Unit,
    eleventhAction: () -> Unit,
    twelfthAction: () -> Unit,
    thirteenthAction: () -> Unit,
    fourteenthAction: () -> Unit,
    fifteenthAction: () -> Unit,
    sixteenthAction: () -> Unit,
    firstSlot: Function3<RowScope, GapComposer?, Int, Unit>,
    secondSlot: Function3<RowScope, GapComposer?, Int, Unit>,
    thirdSlot: Function3<RowScope, GapComposer?, Int, Unit>,
    seventeenthAction: () -> Unit,
    eighteenthAction: () -> Unit,
    nineteenthAction: () -> Unit,
    thirdFlag: Boolean,
    twentiethAction: () -> Unit,
    twentyFirstAction: () -> Unit,
    colors: TopAppBarColors,
    fourthFlag: Boolean,
    commandScope: GapComposer,
    firstChanged: Int,
    secondChanged: Int,
    thirdChanged: Int,
    fourthChanged: Int,
    firstDefault: Int,
    secondDefault: Int
) {
    // Setting the lowest bit of the first changed word makes Compose treat this call as forced to
    // recompose rather than skippable on unchanged arguments; the other three words are remapped
    // without that bit.
    val arg = updateChangedFlags(firstChanged or 1)
    val changedFlags = updateChangedFlags(secondChanged)
    val thirdChangedFlags = updateChangedFlags(thirdChanged)
    val fourthChangedFlags = updateChangedFlags(fourthChanged)
    // Arguments are positional, so reordering or inserting a parameter here without the same
    // change in BrowserTopBar hands lambdas or flags to the wrong slots, and the compiler catches
    // this only where the types differ.
    BrowserTopBar(
        page,
        slice,
        badgeCount,
        title,
        firstAction,
        modifier,
        secondAction,
        thirdAction,
        fourthAction,
        fifthAction,
        sixthAction,
        seventhAction,
        eighthAction,
        secondFlag,
        ninthAction,
        tenthAction,
        eleventhAction,
        twelfthAction,
        thirteenthAction,
        fourteenthAction,
        fifteenthAction,
        sixteenthAction,
        firstSlot,
        secondSlot,
        thirdSlot,
        seventeenthAction,
        eighteenthAction,
        nineteenthAction,
        thirdFlag,
        twentiethAction,
        twentyFirstAction,
        colors,
        fourthFlag,
        commandScope,
        arg,
        changedFlags,
        thirdChangedFlags,
        fourthChangedFlags,
        firstDefault,
        secondDefault
    )
}
