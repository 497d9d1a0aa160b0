/*
 * Emits the player's bottom button row through the Compose composer. Each call picks a branch by
 * classId and opens one Row node. It then renders every entry of buttons with
 * PlayerPanelsKt.RenderPlayerButton_S1kTVRY, and when showQualityButton is true it adds a quality
 * ControlsButton. Branch 0 gives the row full width, horizontal scrolling, 16 dp bottom padding,
 * 16 dp gaps and 44 dp buttons. Branch 1 gives a plain row with 4 dp gaps and 45 dp buttons. Other
 * classId values call BottomRightPlayerControlsLandscape or BottomPlayerControlsPortrait again.
 * Apart from buttons and showQualityButton, the fields are handed unchanged to every button
 * render.
 */
package com.torrivex.app.ui.player.controls

import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.VideoAspect
import com.torrivex.app.ui.player.controls.components.ControlsButtonKt
import com.torrivex.app.ui.theme.SpacingKt

/**
 * Content of the bottom player button row; [classId] selects the landscape body, the portrait body
 * or a restart of the landscape or portrait composable.
 */
class PlayerControlsPortraitLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * 0 and 1 choose the row layout. 2 calls BottomRightPlayerControlsLandscape, and any other
     * value calls BottomPlayerControlsPortrait.
     */
    val classId: Int
    /**
     * Every element must be a PlayerButton, because each one is cast before it is rendered. An
     * empty list renders no player buttons.
     */
    val buttons: List<*>
    val showQualityButton: Boolean
    /**
     * Given to every rendered button, and also wrapped by the quality button's click handler.
     */
    val onDubbingLanguageSelected: Function1<*, *>
    val options: List<*>
    /**
     * Nullable. It is passed through to RenderPlayerButton_S1kTVRY and to the restart calls
     * without being checked here.
     */
    val selectedIndex: Int?
    val isDubbingEnabled: Boolean
    val sizeFactor: Float
    val aspect: VideoAspect
    val label: String
    val isLooping: Boolean
    val decoder: Decoder
    val alpha: Float
    val onTranslationToggle: Function0<*>
    val onShowSelect: Function1<*, *>
    val model: PlayerViewModel
    val activity: PlayerActivity

    /**
     * Its parameter order, from buttons to activity, is the same as the argument order of the
     * PlayerPanelsKt restart calls in the last two branches.
     */
    constructor(
        buttons: List<*>,
        showQualityButton: Boolean,
        options: List<*>,
        selectedIndex: Int?,
        isDubbingEnabled: Boolean,
        sizeFactor: Float,
        aspect: VideoAspect,
        label: String,
        isLooping: Boolean,
        decoder: Decoder,
        alpha: Float,
        onTranslationToggle: Function0<*>,
        onDubbingLanguageSelected: Function1<*, *>,
        onShowSelect: Function1<*, *>,
        model: PlayerViewModel,
        activity: PlayerActivity,
        changedFlags: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.buttons = buttons
        this.showQualityButton = showQualityButton
        this.options = options
        this.selectedIndex = selectedIndex
        this.isDubbingEnabled = isDubbingEnabled
        this.sizeFactor = sizeFactor
        this.aspect = aspect
        this.label = label
        this.isLooping = isLooping
        this.decoder = decoder
        this.alpha = alpha
        this.onTranslationToggle = onTranslationToggle
        this.onDubbingLanguageSelected = onDubbingLanguageSelected
        this.onShowSelect = onShowSelect
        this.model = model
        this.activity = activity
    }

    constructor(
        buttons: List<*>,
        showQualityButton: Boolean,
        onDubbingLanguageSelected: Function1<*, *>,
        options: List<*>,
        selectedIndex: Int?,
        isDubbingEnabled: Boolean,
        sizeFactor: Float,
        aspect: VideoAspect,
        label: String,
        isLooping: Boolean,
        decoder: Decoder,
        alpha: Float,
        onTranslationToggle: Function0<*>,
        onShowSelect: Function1<*, *>,
        model: PlayerViewModel,
        activity: PlayerActivity,
        classId: Int,
    ) {
        this.classId = classId
        this.buttons = buttons
        this.showQualityButton = showQualityButton
        this.onDubbingLanguageSelected = onDubbingLanguageSelected
        this.options = options
        this.selectedIndex = selectedIndex
        this.isDubbingEnabled = isDubbingEnabled
        this.sizeFactor = sizeFactor
        this.aspect = aspect
        this.label = label
        this.isLooping = isLooping
        this.decoder = decoder
        this.alpha = alpha
        this.onTranslationToggle = onTranslationToggle
        this.onShowSelect = onShowSelect
        this.model = model
        this.activity = activity
    }

    /**
     * Branches 0 and 1 cast composerArg to GapComposer and changedArg to Int, while the restart
     * branches cast only the composer. Every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val empty = Composer.Companion.Empty
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Runs the body unless the flags report no change. For example, changed = 2 gives
                // (2 and 3) == 2, so the group may be skipped. changed = 1 gives 1, so it runs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The scroll state is remembered, so the scroll position survives
                    // recomposition. Buttons that do not fit the width can be scrolled to instead
                    // of being cut off.
                    val scrollModifier = ImageKt.`horizontalScroll$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f), ImageKt.rememberScrollState(composer), 14,
                    )
                    val localSpacing = SpacingKt.LocalSpacing
                    composer.consume(localSpacing)
                    // Only the bottom side gets 16 dp. The trailing 7 leaves start, top and end at
                    // their defaults.
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(scrollModifier, 0.0f, 0.0f, 0.0f, 16.0f, 7)
                    composer.consume(localSpacing)
                    val centerHorizontally = Alignment.Companion.CenterHorizontally
                    // Items are 16 dp apart, and the arrangement's alignment is built from
                    // Alignment.CenterHorizontally.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(
                            16.0f, true,
                            `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(
                                2, centerHorizontally,
                            ),
                        ),
                        Alignment.Companion.CenterVertically, composer, 48,
                    )
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val materializedRow = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedRow, setModifier)
                    // A replace group wraps the loop because it emits one
                    // RenderPlayerButton_S1kTVRY call per element. When the list length changes,
                    // the composer handles the change inside this group instead of misaligning the
                    // slots that follow.
                    composer.startReplaceGroup(-562377837)
                    for (button in buttons) {
                        // In this branch the fourth argument is true and the button size is 44 dp.
                        // Branch 1 passes false and 45 dp.
                        PlayerPanelsKt.RenderPlayerButton_S1kTVRY(
                            button as PlayerButton, options, selectedIndex, true, isDubbingEnabled, sizeFactor,
                            aspect, label, isLooping, decoder, alpha, onTranslationToggle, onDubbingLanguageSelected,
                            onShowSelect, model, activity, 44.0f, false, composer, 3072, 1867776, 131072,
                        )
                    }
                    composer.end(false)
                    // Both sides open and close a group with distinct keys, so toggling
                    // showQualityButton replaces only this slot. When it is false, an empty group
                    // is left in its place.
                    if (showQualityButton) {
                        composer.startReplaceGroup(-253133365)
                        val qualityIcon = Icons.Shared.Hd
                        val description =
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_video_quality_button, composer)
                        val qualityModifier = SizeKt.size_3ABfNKs(companion, 44.0f)
                        // The click handler is rebuilt only when onDubbingLanguageSelected
                        // changes; otherwise the remembered one is reused. It is made by
                        // SheetSelectionAction with 9 here and 8 in branch 1.
                        val clickChanged = composer.changed(onDubbingLanguageSelected)
                        var onQualityClick = composer.rememberedValue()
                        if (clickChanged || onQualityClick === empty) {
                            onQualityClick = SheetSelectionAction(9, onDubbingLanguageSelected as (Any) -> Unit)
                            composer.updateRememberedValue(onQualityClick)
                        }
                        // The localized player_video_quality_button string is passed as the
                        // button's description. The button is 44 dp, matching the player buttons
                        // in this branch.
                        ControlsButtonKt.ControlsButton_yZUFuyM(
                            qualityIcon, onQualityClick as Function0<*>, qualityModifier, null, description, null,
                            false, composer, 384, 104,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-252895750)
                        composer.end(false)
                    }
                    // Closes the Row node, balancing the startReusableNode of this branch.
                    composer.end(true)
                    return Unit
                }
                // Nothing changed and skipping is allowed, so the earlier row is kept as it is.
                composer.skipToGroupEnd()
                return Unit
            }
            // Same steps as branch 0, but the row has no fill, scroll or padding modifier, items
            // are 4 dp apart, and buttons are 45 dp with false as the fourth render argument.
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val centerVertically = Alignment.Companion.CenterVertically
                    composer.consume(SpacingKt.LocalSpacing)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        centerVertically, composer, 48,
                    )
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val materializedRow = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedRow, setModifier)
                    composer.startReplaceGroup(1150099240)
                    for (button in buttons) {
                        PlayerPanelsKt.RenderPlayerButton_S1kTVRY(
                            button as PlayerButton, options, selectedIndex, false, isDubbingEnabled, sizeFactor,
                            aspect, label, isLooping, decoder, alpha, onTranslationToggle, onDubbingLanguageSelected,
                            onShowSelect, model, activity, 45.0f, false, composer, 3072, 1867776, 131072,
                        )
                    }
                    composer.end(false)
                    if (showQualityButton) {
                        composer.startReplaceGroup(1294020601)
                        val qualityIcon = Icons.Shared.Hd
                        val description =
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_video_quality_button, composer)
                        val qualityModifier = SizeKt.size_3ABfNKs(companion, 45.0f)
                        val clickChanged = composer.changed(onDubbingLanguageSelected)
                        var onQualityClick = composer.rememberedValue()
                        if (clickChanged || onQualityClick === empty) {
                            onQualityClick = SheetSelectionAction(8, onDubbingLanguageSelected as (Any) -> Unit)
                            composer.updateRememberedValue(onQualityClick)
                        }
                        ControlsButtonKt.ControlsButton_yZUFuyM(
                            qualityIcon, onQualityClick as Function0<*>, qualityModifier, null, description, null,
                            false, composer, 384, 104,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1294258216)
                        composer.end(false)
                    }
                    composer.end(true)
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
            2 -> {
                val composer = composerArg as GapComposer
                // The flags come from Updater.updateChangedFlags of a fixed value, not from
                // changedArg, before BottomRightPlayerControlsLandscape is called again with every
                // stored field.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                PlayerPanelsKt.BottomRightPlayerControlsLandscape(
                    buttons, showQualityButton, options, selectedIndex, isDubbingEnabled, sizeFactor, aspect,
                    label, isLooping, decoder, alpha, onTranslationToggle, onDubbingLanguageSelected, onShowSelect,
                    model, activity, composer, updateChangedFlags,
                )
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Used for classId 3 and any other value not handled above. It calls
                // BottomPlayerControlsPortrait again with the same fields and flags as the
                // landscape restart.
                PlayerPanelsKt.BottomPlayerControlsPortrait(
                    buttons, showQualityButton, options, selectedIndex, isDubbingEnabled, sizeFactor, aspect,
                    label, isLooping, decoder, alpha, onTranslationToggle, onDubbingLanguageSelected, onShowSelect,
                    model, activity, composer, updateChangedFlags,
                )
                return Unit
            }
        }
    }
}
