/*
 * Builds the player's top controls by driving the Compose composer directly. Each call picks a
 * branch by classId. Branches 0 and 1 open a Column node and put a Row in it for the back button
 * and title. The Column then holds two AnimatedVisibility blocks: one for the translation
 * indicator drawn by PlayerControlsPortraitLambda7, and one for a Syncplay badge fed by
 * SyncplayManager.state. Branch 0 hands the back button and title to ControlsGroup, while branch 1
 * builds them inline as a ControlsButton and a clickable round Surface. Other classId values call
 * TopLeftPlayerControlsLandscape or TopPlayerControlsPortrait again with the stored fields. Each
 * startReusableNode is matched by an end(true), and remembered slots are read in a fixed order, so
 * calls must not be reordered or made conditional.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.interaction.MutableInteractionSource as MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`OutlinedTextFieldKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.RippleKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.domain.syncplay.SyncplayState
import com.torrivex.app.ui.editor.MpvHelpScreenLambda19
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.VideoFiltersLambda0
import com.torrivex.app.ui.player.controls.components.ControlsButtonKt
import com.torrivex.app.ui.theme.ColorKt
import com.torrivex.app.ui.theme.SpacingKt

import org.koin.compose.KoinApplicationKt

/**
 * Content of the top player controls; [classId] selects the portrait body, the landscape body
 * or a restart of the portrait or landscape composable.
 */
class PlayerControlsPortraitLambda0 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. 0 and 1 emit content, 2 calls
     * PlayerPanelsKt.TopLeftPlayerControlsLandscape, and any other value calls
     * PlayerPanelsKt.TopPlayerControlsPortrait.
     */
    val classId: Int
    val viewModel: PlayerViewModel
    /**
     * Together with isRealtime, decides whether the translation indicator is visible: it shows
     * when either one is true.
     */
    val showTranslation: Boolean
    val isRealtime: Boolean
    /**
     * In branch 1, true gives the back icon and title ColorKt.controlColor on a transparent
     * container with no border, and false takes the player button color scheme, container color
     * and a 1 dp border. In branch 0 it is handed to the ControlsGroup content lambda.
     */
    val hideBackground: Boolean
    val onBackClick: Function0<*>
    /**
     * In branch 1 it is passed, together with the LocalPlayerButtonsClickEvent callback, into
     * PlayerControlsSharedLambda2, which is the title's click handler.
     */
    val onOpenSheet: Function1<*, *>
    val title: String
    /**
     * language, targetLanguage, sourceLanguage and translationLabel are not read in this class.
     * They only go to PlayerControlsPortraitLambda7 and to the two restart calls.
     */
    val language: String
    val targetLanguage: String
    val sourceLanguage: String
    val translationLabel: String

    constructor(
        viewModel: PlayerViewModel,
        showTranslation: Boolean,
        isRealtime: Boolean,
        hideBackground: Boolean,
        onBackClick: Function0<*>,
        onOpenSheet: Function1<*, *>,
        title: String,
        language: String,
        targetLanguage: String,
        sourceLanguage: String,
        translationLabel: String,
        classId: Int,
    ) {
        this.classId = classId
        this.viewModel = viewModel
        this.showTranslation = showTranslation
        this.isRealtime = isRealtime
        this.hideBackground = hideBackground
        this.onBackClick = onBackClick
        this.onOpenSheet = onOpenSheet
        this.title = title
        this.language = language
        this.targetLanguage = targetLanguage
        this.sourceLanguage = sourceLanguage
        this.translationLabel = translationLabel
    }

    /**
     * Its parameter order, from title to translationLabel, is the same as the argument order of
     * the PlayerPanelsKt restart calls in the last two branches.
     */
    constructor(
        title: String,
        showTranslation: Boolean,
        onBackClick: Function0<*>,
        onOpenSheet: Function1<*, *>,
        viewModel: PlayerViewModel,
        isRealtime: Boolean,
        hideBackground: Boolean,
        language: String,
        targetLanguage: String,
        sourceLanguage: String,
        translationLabel: String,
        changedFlags: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.title = title
        this.showTranslation = showTranslation
        this.onBackClick = onBackClick
        this.onOpenSheet = onOpenSheet
        this.viewModel = viewModel
        this.isRealtime = isRealtime
        this.hideBackground = hideBackground
        this.language = language
        this.targetLanguage = targetLanguage
        this.sourceLanguage = sourceLanguage
        this.translationLabel = translationLabel
    }

    /**
     * Branches 0 and 1 cast composerArg to GapComposer and changedArg to Int. The restart branches
     * cast only composerArg. Wrong argument types throw ClassCastException. Every branch returns
     * Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot that has never been written. Each
        // remember below compares against it by identity to decide whether to build and store a
        // new value.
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
                // Runs the body unless the change flags report nothing changed. For example,
                // changed = 2 gives (2 and 3) == 2, so the group may be skipped. changed = 3 gives
                // 3 != 2, so the body runs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val model = viewModel
                    val hasPlaylistSupport = PlayerViewModel.hasPlaylistSupport()
                    val buttonsClickEvent =
                        composer.consume(PlayerControlsKt.LocalPlayerButtonsClickEvent) as Function0<*>
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localSpacing = SpacingKt.LocalSpacing
                    composer.consume(localSpacing)
                    // Only the top argument, 16 dp, is given explicitly. The trailing 13 leaves
                    // start, end and bottom at their defaults. The next call then adds 16 dp of
                    // horizontal padding and leaves the vertical value at its default.
                    val topPadded = OffsetKt.`padding_qDBjuR0$default`(modifier, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                    composer.consume(localSpacing)
                    val columnModifier = OffsetKt.`padding_VpY3zN4$default`(topPadded, 16.0f, 0.0f, 2)
                    val columnPolicy =
                        ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val materializedColumn = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    // On first composition this creates the Column's LayoutNode. Later passes
                    // reuse it, and the measure policy, locals, key hash and modifier are then
                    // written onto it. This node stays open until the end(true) after the Syncplay
                    // block, so both visibility blocks become its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedColumn, setModifier)
                    val centerVertically = Alignment.Companion.CenterVertically
                    // Row with vertically centred children that holds the ControlsGroup. It gets
                    // its own node, which is closed by the first end(true) below.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically, composer, 48)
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
                    `ChipKt$$ExternalSyntheticOutline0`.m(rowHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, materializedRow, setModifier)
                    // The content lambda is remembered under its own key, so the same instance is
                    // reused across recompositions. It captures hideBackground, both callbacks,
                    // the button click event, hasPlaylistSupport, title and model: the same inputs
                    // branch 1 uses to build the back button and title by hand.
                    ControlsButtonKt.ControlsGroup(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            653534128,
                            `OutlinedTextFieldKt$$ExternalSyntheticLambda3`(
                                hideBackground, onBackClick, buttonsClickEvent, onOpenSheet,
                                hasPlaylistSupport, title, model, 2,
                            ),
                            composer,
                        ),
                        composer,
                        48,
                    )
                    // Closes only the Row node. The Column opened above stays current, so the
                    // following AnimatedVisibility calls are laid out below the row.
                    composer.end(true)
                    val realtime = isRealtime
                    // Example: showTranslation = false and isRealtime = true give true, so the
                    // indicator shows for realtime subtitles even when translation is not
                    // requested.
                    val translationVisible = showTranslation || realtime
                    val translationFadeIn = EnterExitTransitionKt.`fadeIn$default`(null, 3)
                    // The slide-in function is built once and kept in a slot, so the enter
                    // transition does not get a new offset lambda on every recomposition. The four
                    // remembers in this branch occupy consecutive slots, so their order must stay
                    // fixed.
                    var translationSlideIn = composer.rememberedValue()
                    if (translationSlideIn === empty) {
                        translationSlideIn = VideoFiltersLambda0(27)
                        composer.updateRememberedValue(translationSlideIn)
                    }
                    val translationEnter = translationFadeIn.plus(
                        EnterExitTransitionKt.`slideInVertically$default`(translationSlideIn as Function1<*, *>)
                    )
                    val translationFadeOut = EnterExitTransitionKt.`fadeOut$default`(null, 3)
                    var translationSlideOut = composer.rememberedValue()
                    if (translationSlideOut === empty) {
                        translationSlideOut = VideoFiltersLambda0(28)
                        composer.updateRememberedValue(translationSlideOut)
                    }
                    // AnimatedVisibility takes the visible flag, then the enter transition (fade
                    // plus vertical slide in) and the exit transition (fade plus vertical slide
                    // out). Its content is PlayerControlsPortraitLambda7 with classId 0,
                    // remembered under its own key.
                    CrossfadeKt.AnimatedVisibility(
                        translationVisible, null, translationEnter,
                        translationFadeOut.plus(
                            EnterExitTransitionKt.`slideOutVertically$default`(translationSlideOut as Function1<*, *>)
                        ),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1841056559,
                            PlayerControlsPortraitLambda7(
                                realtime, language, targetLanguage, sourceLanguage, translationLabel, 0,
                            ),
                            composer,
                        ),
                        composer, 200064, 18,
                    )
                    // Syncplay badge, shown while connected.
                    val scope = KoinApplicationKt.currentKoinScope(composer)
                    // The two changed calls are combined with a non-short-circuit or, so both
                    // comparisons run and record their slots on every pass. When the Koin scope
                    // changes, or nothing is remembered yet, the SyncplayManager is looked up
                    // again. Otherwise the remembered instance is reused.
                    val invalid = composer.changed(null) or composer.changed(scope)
                    val rememberedManager = composer.rememberedValue()
                    val state = ((if (invalid || rememberedManager === empty) {
                        `ProxyHTTP$$ExternalSyntheticOutline0`.m(SyncplayManager::class.java, scope, null, null, composer)
                    } else {
                        rememberedManager
                    }) as SyncplayManager).state
                    // Collects the manager's state, starting from its current value, so the first
                    // frame already shows the right connection status. Each new emission
                    // recomposes this branch and can flip isConnected.
                    val syncplayState = Updater.collectAsState(state, state.value, composer, 0, 0)
                    // The badge is visible exactly while isConnected is true. Its
                    // MpvHelpScreenLambda19 content receives the whole state holder rather than
                    // this single flag.
                    val isConnected = (syncplayState.value as SyncplayState).isConnected
                    val syncplayFadeIn = EnterExitTransitionKt.`fadeIn$default`(null, 3)
                    var syncplaySlideIn = composer.rememberedValue()
                    if (syncplaySlideIn === empty) {
                        syncplaySlideIn = VideoFiltersLambda0(29)
                        composer.updateRememberedValue(syncplaySlideIn)
                    }
                    val syncplayEnter = syncplayFadeIn.plus(
                        EnterExitTransitionKt.`slideInVertically$default`(syncplaySlideIn as Function1<*, *>)
                    )
                    val syncplayFadeOut = EnterExitTransitionKt.`fadeOut$default`(null, 3)
                    var syncplaySlideOut = composer.rememberedValue()
                    if (syncplaySlideOut === empty) {
                        // Unlike the other three transitions in this branch, the badge's slide-out
                        // function comes from PlayerPanelsLambda1.
                        syncplaySlideOut = PlayerPanelsLambda1(1)
                        composer.updateRememberedValue(syncplaySlideOut)
                    }
                    CrossfadeKt.AnimatedVisibility(
                        isConnected, null, syncplayEnter,
                        syncplayFadeOut.plus(
                            EnterExitTransitionKt.`slideOutVertically$default`(syncplaySlideOut as Function1<*, *>)
                        ),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -2091226906,
                            MpvHelpScreenLambda19(syncplayState as MutableState<Any?>, 13),
                            composer,
                        ),
                        composer, 200064, 18,
                    )
                    // Closes the Column node. With the end(true) after ControlsGroup, this
                    // balances both startReusableNode calls of this branch.
                    composer.end(true)
                } else {
                    // Nothing changed and skipping is allowed, so the composer keeps the earlier
                    // output of this group as it is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same controls without ControlsGroup. The Column is only as wide as its widest child
            // (IntrinsicSize.Max), and the Syncplay badge is placed before the translation
            // indicator, reversing branch 0.
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val model = viewModel
                    val hasPlaylistSupport = PlayerViewModel.hasPlaylistSupport()
                    val buttonsClickEvent =
                        composer.consume(PlayerControlsKt.LocalPlayerButtonsClickEvent) as Function0<*>
                    val modifier = OffsetKt.width(companion, IntrinsicSize.Max)
                    val top = OffsetKt.Top
                    val start = Alignment.Companion.Start
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val materializedColumn = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedColumn, setModifier)
                    val centerVertically = Alignment.Companion.CenterVertically
                    composer.consume(SpacingKt.LocalSpacing)
                    // The back button and the title column sit in this row, vertically centred and
                    // 4 dp apart.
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
                    `ChipKt$$ExternalSyntheticOutline0`.m(rowHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, materializedRow, setModifier)
                    val backIcon = Icons.Shared.`ArrowBack$delegate`.value as AppIcon
                    val backColor: Long
                    // Each side of this if opens a replace group with its own key, so toggling
                    // hideBackground swaps the group instead of misreading slots. The true side
                    // closes its group at once because it reads a constant. The false side calls
                    // the composable playerButtonColorScheme inside the group.
                    if (hideBackground) {
                        composer.startReplaceGroup(1587480294)
                        composer.end(false)
                        backColor = ColorKt.controlColor
                    } else {
                        composer.startReplaceGroup(1587480884)
                        backColor = ControlsButtonKt.playerButtonColorScheme(composer).onSurface.value.toLong()
                        composer.end(false)
                    }
                    val backModifier = SizeKt.size_3ABfNKs(companion, 45.0f)
                    // Turns the packed Long color back into a Color for the 45 dp back button,
                    // which calls onBackClick when tapped.
                    val color = Color(backColor.toULong())
                    ControlsButtonKt.ControlsButton_yZUFuyM(
                        backIcon, onBackClick, backModifier, null, null, color, false, composer, 384, 88,
                    )
                    val titleColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val titleColumnHash = composer.compositeKeyHashCode.hashCode()
                    val titleColumnLocals = composer.currentCompositionLocalScope()
                    val materializedTitleColumn = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, titleColumnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, titleColumnLocals, setResolvedCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(titleColumnHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, materializedTitleColumn, setModifier)
                    // The interaction source is kept in a slot and shared with clickable, so press
                    // and ripple state persist across recompositions of the title.
                    val rememberedSource = composer.rememberedValue()
                    val interactionSource = (if (rememberedSource === empty) {
                        `ChipKt$$ExternalSyntheticOutline0`.m(composer)
                    } else {
                        rememberedSource
                    }) as MutableInteractionSourceImpl
                    val titleHeight = SizeKt.height_3ABfNKs(companion, 45.0f)
                    val shape = RoundedCornerShapeKt.CircleShape
                    // The title area is 45 dp tall and clipped to CircleShape before clickable is
                    // applied. The ripple is therefore drawn inside the same circle that the
                    // Surface below uses.
                    val clipped = BlurKt.clip(titleHeight, shape)
                    val ripple = RippleKt.`ripple_Ou1YvPQ$default`(true, 0.0f, 0L, null, 254)
                    // Both callbacks are compared with a non-short-circuit or, so each keeps its
                    // slot. If either one changed, the click handler is rebuilt, so a tap never
                    // calls an outdated callback.
                    val clickChanged = composer.changed(buttonsClickEvent) or composer.changed(onOpenSheet)
                    var onTitleClick = composer.rememberedValue()
                    if (clickChanged || onTitleClick === empty) {
                        onTitleClick = PlayerControlsSharedLambda2(1, buttonsClickEvent as () -> Unit, onOpenSheet as (Any) -> Unit)
                        composer.updateRememberedValue(onTitleClick)
                    }
                    // The fourth argument is the enabled flag. When
                    // PlayerViewModel.hasPlaylistSupport() returns false, the title does not
                    // respond to taps and shows no ripple.
                    val clickable = ImageKt.`clickable_O2vRcR0$default`(
                        clipped, interactionSource, ripple, hasPlaylistSupport, null, onTitleClick as Function0<*>, 24,
                    )
                    // Box node aligned to TopStart that carries the clickable modifier. The
                    // Surface with the title is its only child.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val materializedBox = ZIndexModifierKt.materializeModifier(composer, clickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, boxLocals, setResolvedCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(boxHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, materializedBox, setModifier)
                    // With hideBackground, the container is Color.Transparent and the content uses
                    // controlColor. Otherwise both come from the player button theme helpers, each
                    // read inside its own replace group.
                    val containerColor: Long
                    if (hideBackground) {
                        composer.startReplaceGroup(-1439378507)
                        composer.end(false)
                        containerColor = Color.Transparent.value.toLong()
                    } else {
                        composer.startReplaceGroup(-1439317654)
                        containerColor = ControlsButtonKt.playerButtonContainerColor(composer)
                        composer.end(false)
                    }
                    val contentColor: Long
                    if (hideBackground) {
                        composer.startReplaceGroup(1893236738)
                        composer.end(false)
                        contentColor = ColorKt.controlColor
                    } else {
                        composer.startReplaceGroup(1893237328)
                        contentColor = ControlsButtonKt.playerButtonColorScheme(composer).onSurface.value.toLong()
                        composer.end(false)
                    }
                    // A null stroke means the Surface draws no border when the background is
                    // hidden. Otherwise the border is 1 dp in playerButtonBorderColor.
                    val stroke: BorderStroke?
                    if (hideBackground) {
                        composer.startReplaceGroup(-1439023774)
                        composer.end(false)
                        stroke = null
                    } else {
                        composer.startReplaceGroup(-1438974887)
                        stroke = ImageKt.BorderStroke_cXLIe8U(
                            1.0f, ControlsButtonKt.playerButtonBorderColor(composer),
                        )
                        composer.end(false)
                    }
                    // The Surface uses the same CircleShape as the clip, the colors and stroke
                    // chosen above, and PlayerControlsSharedLambda13 with title and model as
                    // remembered content.
                    SurfaceKt.Surface_T9BRK9s(
                        null, shape, containerColor, contentColor, 0.0f, 0.0f, stroke,
                        Expect_jvmKt.rememberComposableLambda(
                            -1516893551,
                            PlayerControlsSharedLambda13(title, model, 1),
                            composer,
                        ),
                        composer, 12804096, 1,
                    )
                    // These three calls close, in order, the Box, the title column and the row.
                    // The outer Column stays open for the two AnimatedVisibility blocks.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                    // Syncplay badge, shown while connected.
                    val scope = KoinApplicationKt.currentKoinScope(composer)
                    val invalid = composer.changed(null) or composer.changed(scope)
                    val rememberedManager = composer.rememberedValue()
                    val state = ((if (invalid || rememberedManager === empty) {
                        `ProxyHTTP$$ExternalSyntheticOutline0`.m(SyncplayManager::class.java, scope, null, null, composer)
                    } else {
                        rememberedManager
                    }) as SyncplayManager).state
                    val syncplayState = Updater.collectAsState(state, state.value, composer, 0, 0)
                    val isConnected = (syncplayState.value as SyncplayState).isConnected
                    val syncplayFadeIn = EnterExitTransitionKt.`fadeIn$default`(null, 3)
                    var syncplaySlideIn = composer.rememberedValue()
                    if (syncplaySlideIn === empty) {
                        syncplaySlideIn = VideoFiltersLambda0(23)
                        composer.updateRememberedValue(syncplaySlideIn)
                    }
                    val syncplayEnter = syncplayFadeIn.plus(
                        EnterExitTransitionKt.`slideInVertically$default`(syncplaySlideIn as Function1<*, *>)
                    )
                    val syncplayFadeOut = EnterExitTransitionKt.`fadeOut$default`(null, 3)
                    var syncplaySlideOut = composer.rememberedValue()
                    if (syncplaySlideOut === empty) {
                        syncplaySlideOut = VideoFiltersLambda0(24)
                        composer.updateRememberedValue(syncplaySlideOut)
                    }
                    CrossfadeKt.AnimatedVisibility(
                        isConnected, null, syncplayEnter,
                        syncplayFadeOut.plus(
                            EnterExitTransitionKt.`slideOutVertically$default`(syncplaySlideOut as Function1<*, *>)
                        ),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            745704622,
                            MpvHelpScreenLambda19(syncplayState as MutableState<Any?>, 12),
                            composer,
                        ),
                        composer, 200064, 18,
                    )
                    val realtime = isRealtime
                    // The visibility rule is the same as in branch 0: true when showTranslation or
                    // isRealtime is true. Here the indicator uses PlayerControlsPortraitLambda7
                    // with classId 1.
                    val translationVisible = showTranslation || realtime
                    val translationFadeIn = EnterExitTransitionKt.`fadeIn$default`(null, 3)
                    var translationSlideIn = composer.rememberedValue()
                    if (translationSlideIn === empty) {
                        translationSlideIn = VideoFiltersLambda0(25)
                        composer.updateRememberedValue(translationSlideIn)
                    }
                    val translationEnter = translationFadeIn.plus(
                        EnterExitTransitionKt.`slideInVertically$default`(translationSlideIn as Function1<*, *>)
                    )
                    val translationFadeOut = EnterExitTransitionKt.`fadeOut$default`(null, 3)
                    var translationSlideOut = composer.rememberedValue()
                    if (translationSlideOut === empty) {
                        translationSlideOut = VideoFiltersLambda0(26)
                        composer.updateRememberedValue(translationSlideOut)
                    }
                    CrossfadeKt.AnimatedVisibility(
                        translationVisible, null, translationEnter,
                        translationFadeOut.plus(
                            EnterExitTransitionKt.`slideOutVertically$default`(translationSlideOut as Function1<*, *>)
                        ),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -119847643,
                            PlayerControlsPortraitLambda7(
                                realtime, language, targetLanguage, sourceLanguage, translationLabel, 1,
                            ),
                            composer,
                        ),
                        composer, 200064, 18,
                    )
                    // Closes the outer Column, balancing the first startReusableNode of this
                    // branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as GapComposer
                // The change flags come from Updater.updateChangedFlags of a fixed value, not from
                // changedArg, which this branch does not read.
                val updateChangedFlags = Updater.updateChangedFlags(32769)
                // Calls TopLeftPlayerControlsLandscape again with every stored field in its
                // parameter order.
                PlayerPanelsKt.TopLeftPlayerControlsLandscape(
                    title, showTranslation, onBackClick, onOpenSheet, viewModel, isRealtime, hideBackground,
                    language, targetLanguage, sourceLanguage, translationLabel, composer, updateChangedFlags,
                )
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(32769)
                // Used for classId 3 and any other value not handled above. It calls
                // TopPlayerControlsPortrait again with the same fields and flags as the landscape
                // restart.
                PlayerPanelsKt.TopPlayerControlsPortrait(
                    title, showTranslation, onBackClick, onOpenSheet, viewModel, isRealtime, hideBackground,
                    language, targetLanguage, sourceLanguage, translationLabel, composer, updateChangedFlags,
                )
                return Unit
            }
        }
    }
}
