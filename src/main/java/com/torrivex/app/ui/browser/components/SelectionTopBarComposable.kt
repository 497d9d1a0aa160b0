/*
 * Forwards a selection top bar call to SelectionTopBar with every argument in the same position,
 * passing the three changed-flag words through Compose's updateChangedFlags first; the parameter
 * list has to stay in step with SelectionTopBar's.
 */
package com.torrivex.app.ui.browser.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

fun SelectionTopBarComposable(
    slice: Int,
    line: Int,
    page: () -> Unit,
    firstAction: () -> Unit,
    secondAction: () -> Unit,
    handle: Boolean,
    thirdAction: () -> Unit,
    fourthAction: () -> Unit,
    fifthAction: () -> Unit,
    sixthAction: () -> Unit,
    seventhAction: () -> Unit,
    eighthAction: () -> Unit,
    ninthAction: () -> Unit,
    tenthAction: () -> Unit,
    flag: Boolean,
    eleventhAction: () -> Unit,
    twelfthAction: () -> Unit,
    thirteenthAction: () -> Unit,
    colors: TopAppBarColors,
    slot: Function3<RowScope, GapComposer?, Int, Unit>,
    commandScope: GapComposer,
    firstChanged: Int,
    secondChanged: Int,
    thirdChanged: Int
) {
    // The lowest bit set on the first changed word tells Compose to recompose this call even when
    // its arguments compare equal; the second and third words are only remapped, not forced.
    val arg = updateChangedFlags(firstChanged or 1)
    val changedFlags = updateChangedFlags(secondChanged)
    val thirdChangedFlags = updateChangedFlags(thirdChanged)
    SelectionTopBar(
        slice,
        line,
        page,
        firstAction,
        secondAction,
        handle,
        thirdAction,
        fourthAction,
        fifthAction,
        sixthAction,
        seventhAction,
        eighthAction,
        ninthAction,
        tenthAction,
        flag,
        eleventhAction,
        twelfthAction,
        thirteenthAction,
        colors,
        slot,
        commandScope,
        arg,
        changedFlags,
        thirdChangedFlags
    )
}
