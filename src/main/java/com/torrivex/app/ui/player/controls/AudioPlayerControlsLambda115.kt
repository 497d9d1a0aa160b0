/*
 * Calls one of two composables again with the arguments captured when the object was built, using
 * the composer passed to invoke. The constructor used sets classId, and invoke casts the shared
 * fields back to that constructor's types. classId 0 calls AudioVisualizerViewport; any other
 * value calls BlacklistedFolderItem.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import com.torrivex.app.ui.preferences.ModelSearchDialogKt

/** Recomposition entry shared by two composables; [classId] selects which one runs. */
class AudioPlayerControlsLambda115 : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects the visualizer call and 1 the blacklisted folder call; any value other than 0
     * takes the folder call.
     */
    val classId: Int
    /**
     * The shared slots are cast without checks in invoke, so their contents must match the
     * constructor that set classId.
     */
    val styleOrPath: Any?
    val paletteOrScope: Any?
    val firstFlag: Boolean
    val secondFlag: Boolean
    val featuresOrCallback: Any?
    val firstAction: Function0<Unit>
    val secondAction: Function0<Unit>
    val modifierOrAction: Any?

    constructor(
        style: AudioVisualizerStyle,
        palette: VisualizerPalette,
        firstFlag: Boolean,
        secondFlag: Boolean,
        features: AudioFeatures,
        firstAction: Function0<Unit>,
        secondAction: Function0<Unit>,
        modifier: Modifier,
        changed: Int
    ) {
        classId = 0
        styleOrPath = style
        paletteOrScope = palette
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        featuresOrCallback = features
        this.firstAction = firstAction
        this.secondAction = secondAction
        modifierOrAction = modifier
    }

    /**
     * Takes only the composer and the change bits. All other arguments come from the fields filled
     * at construction.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        return when (classId) {
            0 -> {
                val style = styleOrPath as AudioVisualizerStyle
                val palette = paletteOrScope as VisualizerPalette
                val features = featuresOrCallback as AudioFeatures
                val modifier = modifierOrAction as Modifier
                val composer = composerArg as GapComposer
                // Change flags for the viewport come from this fixed value, not from the
                // constructor's changed argument.
                val updateChangedFlags = Updater.updateChangedFlags(12615681)
                PlayerPanelsKt.AudioVisualizerViewport(
                    style, palette, firstFlag, secondFlag, features, firstAction, secondAction, modifier,
                    composer, updateChangedFlags
                )
                unit
            }
            else -> {
                // In this branch the features slot holds the callback and the modifier slot holds
                // the third action.
                val path = styleOrPath as String?
                val scope = paletteOrScope as BlacklistScope
                val callback = featuresOrCallback as Function1<*, *>
                @Suppress("UNCHECKED_CAST")
                val thirdAction = modifierOrAction as Function0<Unit>
                val composer = composerArg as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // firstAction is passed before callback and secondAction after it, which differs
                // from the order of the fields.
                ModelSearchDialogKt.BlacklistedFolderItem(
                    path, scope, firstFlag, secondFlag, firstAction, callback, secondAction, thirdAction,
                    composer, updateChangedFlags
                )
                unit
            }
        }
    }

    constructor(
        path: String?,
        scope: BlacklistScope,
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstAction: Function0<Unit>,
        callback: Function1<*, *>,
        secondAction: Function0<Unit>,
        thirdAction: Function0<Unit>,
        changed: Int
    ) {
        classId = 1
        styleOrPath = path
        paletteOrScope = scope
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.firstAction = firstAction
        featuresOrCallback = callback
        this.secondAction = secondAction
        modifierOrAction = thirdAction
    }
}
