/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * composer, so the same call can be run again on recomposition. The constructor used fixes
 * variant. The seven-argument constructor stores the card's two flags, two ints, toggle callback
 * and modifier for variant 0. The six-argument constructor stores a folder list screen, two flags
 * and a label for variant 1. invoke casts target and argument back to the types its constructor
 * stored, then calls the matching composable with updated changed flags, and ignores its own
 * second argument.
 */
package com.torrivex.app.ui.lua

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

import com.torrivex.app.ui.browser.folderlist.FolderListScreen
import com.torrivex.app.ui.lua.LuaScriptsUiKt.LuaRuntimeStatusCard

/**
 * Restart lambda for two composables: the Lua runtime status card (variant 0)
 * and the media store folder list content (variant 1).
 */
class LuaRuntimeStatusLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects LuaRuntimeStatusCard and any other value selects MediaStoreFolderListContent, so
     * it must match the constructor for the casts in invoke to succeed.
     */
    val variant: Int
    val target: Any
    val firstFlag: Boolean
    val secondFlag: Boolean
    val argument: Any
    val firstInt: Int
    val secondInt: Int
    /**
     * Only variant 0 reads this; the variant 1 constructor also fills it, but invoke uses firstInt
     * there.
     */
    private val changedFlags: Int

    constructor(
        screen: FolderListScreen,
        firstFlag: Boolean,
        secondFlag: Boolean,
        label: String,
        changed: Int,
        defaults: Int,
    ) {
        variant = 1
        target = screen
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        argument = label
        // In this variant firstInt doubles as the changed flags, so it and changedFlags hold the
        // same value.
        firstInt = changed
        secondInt = defaults
        changedFlags = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        when (variant) {
            0 -> {
                val onToggle = target as Function1<Boolean, Unit>
                val modifier = argument as Modifier
                val composer = composerObject as GapComposer
                // The card is re-invoked with the changed flags given to the constructor, with
                // bit 0 forced on.
                val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
                LuaRuntimeStatusCard(
                    firstFlag,
                    secondFlag,
                    firstInt,
                    secondInt,
                    onToggle,
                    modifier,
                    composer,
                    updateChangedFlags,
                )
                return Unit
            }
            else -> {
                val screen = target as FolderListScreen
                val label = argument as String
                val composer = composerObject as GapComposer
                // firstInt holds the caller's changed flags, secondInt its default mask
                val updateChangedFlags = Updater.updateChangedFlags(firstInt or 1)
                // secondInt is passed through unchanged as the last argument, after the updated
                // flags.
                screen.MediaStoreFolderListContent(firstFlag, secondFlag, label, composer, updateChangedFlags, secondInt)
                return Unit
            }
        }
    }

    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstInt: Int,
        secondInt: Int,
        onToggle: Function1<Boolean, Unit>,
        modifier: Modifier,
        changed: Int,
    ) {
        variant = 0
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.firstInt = firstInt
        this.secondInt = secondInt
        target = onToggle
        argument = modifier
        changedFlags = changed
    }
}
