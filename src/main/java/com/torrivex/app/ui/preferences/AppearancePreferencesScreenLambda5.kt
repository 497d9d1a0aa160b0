/*
 * Builds two Compose screens from one Function3 whose branch is chosen by classId. Variant 0 takes
 * the caller's padding and hands a set of states, preference objects and a ThemeTransitionState to
 * AppearancePreferencesScreenLambda7 inside ProvidePreferenceLocals. Variant 1 pads a full-size
 * BoxWithConstraints with the incoming PaddingValues and fills it with a new instance of this
 * class built with classId 2, so the last branch can read the available width. That branch lays
 * out two cards, a HorizontalPager on the shared PagerState and a bottom bar, either in a Row
 * beside a navigation rail or in a Column under a tab row. Which object each field holds depends
 * on the constructor used, so every branch casts the fields back to the types its own constructor
 * stored.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticLambda6`
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TabKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpKt
import androidx.compose.ui.unit.compareTo_0680j_4
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.ThumbnailMode
import com.torrivex.app.ui.browser.dialogs.SortDialogKt
import com.torrivex.app.ui.browser.dialogs.VideoCompressorOverlayKtLambda116
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.ui.theme.ThemeTransitionState
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * Composable lambda shared by three call sites; [classId] selects which one runs.
 * The captured values are interpreted differently depending on [classId].
 */
class AppearancePreferencesScreenLambda5 : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The constructor taking preference objects sets this to 0. The constructor taking tabs stores
     * whatever value it is given: 1 builds the BoxWithConstraints wrapper, and every other value
     * runs the adaptive-layout branch.
     */
    val classId: Int
    /**
     * Each Any? field holds one object whose type depends on the constructor that built the
     * instance. The part of the name before "Or" is its meaning in variants 1 and 2, and the part
     * after it is its meaning in variant 0. invoke casts the fields back, so a field filled with
     * the wrong type fails with ClassCastException only when its branch runs.
     */
    val tabsOrFirstState: Any?
    val pagerStateOrSecondState: Any?
    val uiStateOrThirdState: Any?
    val fourthPageCallbackOrTransitionState: Any?
    val scope: CoroutineScope
    val fifthPageCallbackOrAppearancePreferences: Any?
    val flag: Boolean
    val sixthPageCallbackOrBrowserPreferences: Any?
    val destinationCallbackOrFourthState: Any?
    val firstPageCallbackOrFifthState: Any?
    val seventhPageCallbackOrThumbnailMode: Any?
    val secondPageCallbackOrSixthState: Any?
    val thirdPageCallbackOrSeventhState: Any?
    val eighthPageCallbackOrThumbnailRepository: Any?
    val ninthPageCallbackOrGesturePreferences: Any?
    val tenthPageCallbackOrPlayerPreferences: Any?
    val bottomBarActionOrEighthState: Any?

    constructor(
        tabs: List<*>,
        pagerState: PagerState,
        scope: CoroutineScope,
        flag: Boolean,
        bottomBarAction: Function0<*>,
        uiState: VideoCompressorUiState,
        onDestinationChange: Function1<*, *>,
        firstPageCallback: Function1<*, *>,
        secondPageCallback: Function1<*, *>,
        thirdPageCallback: Function1<*, *>,
        fourthPageCallback: Function1<*, *>,
        fifthPageCallback: Function1<*, *>,
        sixthPageCallback: Function1<*, *>,
        seventhPageCallback: Function1<*, *>,
        eighthPageCallback: Function0<*>,
        ninthPageCallback: Function1<*, *>,
        tenthPageCallback: Function1<*, *>,
        classId: Int
    ) {
        // Variant 1 passes 2 here for the nested instance. Any value other than 0 or 1 takes the
        // same adaptive-layout path.
        this.classId = classId
        // The page and destination callbacks go into fields that variant 0 uses for states and
        // preferences. Branch 1 and the last branch read them back from the same fields, so this
        // mapping and those casts must change together.
        tabsOrFirstState = tabs
        pagerStateOrSecondState = pagerState
        this.scope = scope
        this.flag = flag
        bottomBarActionOrEighthState = bottomBarAction
        uiStateOrThirdState = uiState
        destinationCallbackOrFourthState = onDestinationChange
        firstPageCallbackOrFifthState = firstPageCallback
        secondPageCallbackOrSixthState = secondPageCallback
        thirdPageCallbackOrSeventhState = thirdPageCallback
        fourthPageCallbackOrTransitionState = fourthPageCallback
        fifthPageCallbackOrAppearancePreferences = fifthPageCallback
        sixthPageCallbackOrBrowserPreferences = sixthPageCallback
        seventhPageCallbackOrThumbnailMode = seventhPageCallback
        eighthPageCallbackOrThumbnailRepository = eighthPageCallback
        ninthPageCallbackOrGesturePreferences = ninthPageCallback
        tenthPageCallbackOrPlayerPreferences = tenthPageCallback
    }

    /**
     * Compose calls this with the lambda's receiver, the composer and the changed flags, and every
     * branch returns Unit. The receiver is PaddingValues in variants 0 and 1 and the
     * BoxWithConstraints scope in the last branch, so classId must match the content slot the
     * instance is placed in.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                // The casts follow the variant-0 constructor. The first, second and eighth states
                // come back as MutableState, the others as read-only State, and the preference
                // objects as their own types.
                val firstState = tabsOrFirstState as MutableState<*>
                val secondState = pagerStateOrSecondState as MutableState<*>
                val thirdState = uiStateOrThirdState as State<*>
                val transitionState = fourthPageCallbackOrTransitionState as ThemeTransitionState
                val appearancePreferences = fifthPageCallbackOrAppearancePreferences as AppearancePreferences
                val browserPreferences = sixthPageCallbackOrBrowserPreferences as BrowserPreferences
                val fourthState = destinationCallbackOrFourthState as State<*>
                val fifthState = firstPageCallbackOrFifthState as State<*>
                val thumbnailMode = seventhPageCallbackOrThumbnailMode as ThumbnailMode
                val sixthState = secondPageCallbackOrSixthState as State<*>
                val seventhState = thirdPageCallbackOrSeventhState as State<*>
                val thumbnailRepository = eighthPageCallbackOrThumbnailRepository as ThumbnailRepository
                val gesturePreferences = ninthPageCallbackOrGesturePreferences as GesturePreferences
                val playerPreferences = tenthPageCallbackOrPlayerPreferences as PlayerPreferences
                val eighthState = bottomBarActionOrEighthState as MutableState<*>
                val values = receiver as PaddingValues
                val composer = composerArg as GapComposer
                var flags = changedArg as Int
                // If the caller has not yet settled whether the receiver changed (the bits under
                // mask 6 are zero), the composer is asked. Following the usual Compose encoding, 4
                // is recorded for changed and 2 for unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(values)) 4 else 2)
                }
                // shouldExecute uses these flags to decide whether the content runs again. If it
                // does not, skipToGroupEnd leaves the previously emitted content in place.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // values goes first, ahead of the captured objects, and the objects are passed
                    // by position. Reordering this argument list would hand
                    // AppearancePreferencesScreenLambda7 the wrong object in each slot.
                    Icons.ProvidePreferenceLocals(
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -985586047,
                            AppearancePreferencesScreenLambda7(
                                values, firstState, secondState, thirdState, transitionState, scope,
                                appearancePreferences, flag, browserPreferences, fourthState, fifthState,
                                thumbnailMode, sixthState, seventhState, thumbnailRepository, gesturePreferences,
                                playerPreferences, eighthState
                            ),
                            composer
                        ),
                        composer,
                        384,
                        3
                    )
                } else {
                    // Keeps the earlier output when nothing relevant changed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // The casts match the tabs constructor. This branch only forwards the objects, so
                // their order in the nested constructor call must follow that constructor's
                // parameter list, which differs from the field order.
                val tabs = tabsOrFirstState as List<*>
                val pagerState = pagerStateOrSecondState as PagerState
                val bottomBarAction = bottomBarActionOrEighthState as Function0<*>
                val uiState = uiStateOrThirdState as VideoCompressorUiState
                val onDestinationChange = destinationCallbackOrFourthState as Function1<*, *>
                val firstPageCallback = firstPageCallbackOrFifthState as Function1<*, *>
                val secondPageCallback = secondPageCallbackOrSixthState as Function1<*, *>
                val thirdPageCallback = thirdPageCallbackOrSeventhState as Function1<*, *>
                val fourthPageCallback = fourthPageCallbackOrTransitionState as Function1<*, *>
                val fifthPageCallback = fifthPageCallbackOrAppearancePreferences as Function1<*, *>
                val sixthPageCallback = sixthPageCallbackOrBrowserPreferences as Function1<*, *>
                val seventhPageCallback = seventhPageCallbackOrThumbnailMode as Function1<*, *>
                val eighthPageCallback = eighthPageCallbackOrThumbnailRepository as Function0<*>
                val ninthPageCallback = ninthPageCallbackOrGesturePreferences as Function1<*, *>
                val tenthPageCallback = tenthPageCallbackOrPlayerPreferences as Function1<*, *>
                val values = receiver as PaddingValues
                val composer = composerArg as GapComposer
                var flags = changedArg as Int
                if ((flags and 6) == 0) {
                    // This is the same change check as variant 0, again on the PaddingValues
                    // receiver.
                    flags = flags or (if (composer.changed(values)) 4 else 2)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The receiver's padding is applied on top of a full-size modifier. The
                    // content is a fresh instance with classId 2, whose receiver becomes the
                    // BoxWithConstraints scope, so that branch can read maxWidth.
                    OffsetKt.BoxWithConstraints(
                        OffsetKt.padding(SizeKt.FillWholeMaxSize, values),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -569864071,
                            AppearancePreferencesScreenLambda5(
                                tabs, pagerState, scope, flag, bottomBarAction, uiState, onDestinationChange,
                                firstPageCallback, secondPageCallback, thirdPageCallback, fourthPageCallback,
                                fifthPageCallback, sixthPageCallback, seventhPageCallback, eighthPageCallback,
                                ninthPageCallback, tenthPageCallback, 2
                            ),
                            composer
                        ),
                        composer,
                        3072,
                        6
                    )
                } else {
                    // Skips re-creating the box when the flags allow it.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The casts are the same as in branch 1, because the nested instance was built
                // through the same constructor.
                val tabs = tabsOrFirstState as List<*>
                val pagerState = pagerStateOrSecondState as PagerState
                val bottomBarAction = bottomBarActionOrEighthState as Function0<*>
                val uiState = uiStateOrThirdState as VideoCompressorUiState
                val onDestinationChange = destinationCallbackOrFourthState as Function1<*, *>
                val firstPageCallback = firstPageCallbackOrFifthState as Function1<*, *>
                val secondPageCallback = secondPageCallbackOrSixthState as Function1<*, *>
                val thirdPageCallback = thirdPageCallbackOrSeventhState as Function1<*, *>
                val fourthPageCallback = fourthPageCallbackOrTransitionState as Function1<*, *>
                val fifthPageCallback = fifthPageCallbackOrAppearancePreferences as Function1<*, *>
                val sixthPageCallback = sixthPageCallbackOrBrowserPreferences as Function1<*, *>
                val seventhPageCallback = seventhPageCallbackOrThumbnailMode as Function1<*, *>
                val eighthPageCallback = eighthPageCallbackOrThumbnailRepository as Function0<*>
                val ninthPageCallback = ninthPageCallbackOrGesturePreferences as Function1<*, *>
                val tenthPageCallback = tenthPageCallbackOrPlayerPreferences as Function1<*, *>
                // The receiver here is the BoxWithConstraints scope set up by variant 1, and its
                // maxWidth chooses the layout.
                val constraintsScope = receiver as BoxWithConstraintsScopeImpl
                val composer = composerArg as GapComposer
                var flags = changedArg as Int
                val topStart = Alignment.Companion.TopStart
                val start = Alignment.Companion.Start
                val top = OffsetKt.Top
                // The change check is the same as in the other branches, but it is applied to the
                // constraints scope instead of to padding.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(constraintsScope)) 4 else 2)
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // compareTo returns a negative, zero or positive Int. A maxWidth of 800dp
                    // gives a positive result and the rail layout, 600dp gives a negative result
                    // and the tab-row layout, and exactly 760dp gives zero, which counts as wide.
                    val widthComparison = Dp.compareTo_0680j_4(constraintsScope.getMaxWidth_D9Ej5fM(), 760.0f)
                    // Every layout node below uses these ComposeUiNode setters to apply its
                    // measure policy, composition locals, key hash and modifier.
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    val companion = Modifier.Companion
                    val nodeConstructor = LayoutNode.Constructor
                    // At 760dp and wider: navigation rail beside the pages; narrower: tab row above them
                    if (widthComparison >= 0) {
                        // The two layouts use different replace-group keys. When the width crosses
                        // 760dp, the composer therefore drops one layout's nodes and builds the
                        // other's instead of reusing them.
                        composer.startReplaceGroup(1185332775)
                        val fillMaxSize = SizeKt.FillWholeMaxSize
                        // The outer Row fills the whole box and aligns its children to the top.
                        val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Companion.Top, composer, 0)
                        val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val rowLocals = composer.currentCompositionLocalScope()
                        val rowModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
                        // Every layout node follows the same order. First a reusable node is
                        // started. On first composition (inserting) it is created with
                        // LayoutNode.Constructor; otherwise the existing one is reused. Then the
                        // measure policy, composition locals, key hash and modifier are set, and
                        // each start is later closed by end(true).
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, rowModifier, setModifier)
                        // A navigation rail with 12dp top padding and the theme's
                        // surfaceContainerLow colour, read from the composer's MaterialTheme
                        // local. Its content lambda is AboutScreenLambda9, built from the same
                        // tabs, pagerState and scope that the pager below uses.
                        TabKt.NavigationRail_qi6gXK8(
                            OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 12.0f, 0.0f, 0.0f, 13),
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerLow,
                            0L,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                1057270304,
                                AboutScreenLambda9(tabs, pagerState, scope, 2),
                                composer
                            ),
                            composer,
                            196614
                        )
                        // A divider between the rail and the content pane.
                        CardKt.VerticalDivider_9IZ8Weo(0.0f, 0, 7, 0L, composer, null)
                        // Weight 1 with fill set to true gives the pane all the Row width left
                        // after the rail and the divider.
                        val paneModifier = fillMaxSize.then(LayoutWeightElement(1.0f, true))
                        val paneColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                        val paneKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val paneLocals = composer.currentCompositionLocalScope()
                        val paneMaterialized = ZIndexModifierKt.materializeModifier(composer, paneModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        // The pane is a Column, so the cards, the pager box and the bottom bar
                        // stack vertically in that order.
                        Updater.set_impl(composer, paneColumnPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, paneLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(paneKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, paneMaterialized, setModifier)
                        // The cards column takes the full width, has 24dp horizontal and 20dp
                        // vertical padding, and spaces its children 12dp apart.
                        val cardsModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 24.0f, 20.0f)
                        val cardsPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                            start,
                            composer,
                            6
                        )
                        val cardsKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val cardsLocals = composer.currentCompositionLocalScope()
                        val cardsMaterialized = ZIndexModifierKt.materializeModifier(composer, cardsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, cardsPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, cardsLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(cardsKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, cardsMaterialized, setModifier)
                        // Both cards read uiState, and only the destination card also gets
                        // onDestinationChange.
                        SortDialogKt.CompressorInfoCard(uiState, composer, 8)
                        SortDialogKt.CompressorDestinationCard(uiState, onDestinationChange, composer, 8)
                        // Closes the cards column node, so that the pager box becomes the pane
                        // column's next child and not a child of the cards column.
                        composer.end(true)
                        // A Column measures weighted children after unweighted ones. The pager box
                        // therefore takes the height left over by the cards and the bottom bar.
                        val pagerWeight = LayoutWeightElement(1.0f, true)
                        val pagerBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                        val pagerKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val pagerLocals = composer.currentCompositionLocalScope()
                        val pagerMaterialized = ZIndexModifierKt.materializeModifier(composer, pagerWeight)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, pagerBoxPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, pagerLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(pagerKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, pagerMaterialized, setModifier)
                        // The pager runs on the shared pagerState. Its page content is
                        // VideoCompressorOverlayKtLambda116 with uiState, the ten page callbacks
                        // and variant 0, while the narrow layout passes variant 1.
                        DpKt.HorizontalPager__8jOkeI(
                            pagerState, fillMaxSize, null, null, 0, 0.0f, null, null, false, null, null, null, null,
                            Expect_jvmKt.rememberComposableLambda(
                                1666414965,
                                VideoCompressorOverlayKtLambda116(
                                    uiState, firstPageCallback, secondPageCallback, thirdPageCallback,
                                    fourthPageCallback, fifthPageCallback, sixthPageCallback, seventhPageCallback,
                                    eighthPageCallback, ninthPageCallback, tenthPageCallback, 0
                                ),
                                composer
                            ),
                            composer,
                            100663344,
                            24576,
                            16124
                        )
                        // Closes the pager box, so the bottom bar lands in the pane column.
                        composer.end(true)
                        // The bottom bar gets the negation of flag, bottomBarAction and
                        // uiState.isBatch. It fills the pane width below the weighted pager.
                        SortDialogKt.CompressorBottomBar(
                            !flag,
                            bottomBarAction,
                            uiState.isBatch,
                            SizeKt.fillMaxWidth(companion, 1.0f),
                            composer,
                            3072
                        )
                        // Three groups are still open here: the pane column, the Row and the
                        // replace group. This call takes true, true, false, the same node, node,
                        // group pattern that the narrow branch passes to its closing end calls.
                        `ChipKt$$ExternalSyntheticOutline0`.m(composer, true, true, false)
                    } else {
                        // In the narrow layout everything stacks in one full-size Column.
                        composer.startReplaceGroup(1187978346)
                        val fillMaxSize = SizeKt.FillWholeMaxSize
                        val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                        val columnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val columnLocals = composer.currentCompositionLocalScope()
                        val columnModifier = ZIndexModifierKt.materializeModifier(composer, fillMaxSize)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, columnModifier, setModifier)
                        // Unlike the wide pane, this cards column has no fillMaxWidth. It uses
                        // 20dp horizontal and 16dp vertical padding, with the same 12dp spacing.
                        val cardsModifier = OffsetKt.padding_VpY3zN4(companion, 20.0f, 16.0f)
                        val cardsPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                            start,
                            composer,
                            6
                        )
                        val cardsKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val cardsLocals = composer.currentCompositionLocalScope()
                        val cardsMaterialized = ZIndexModifierKt.materializeModifier(composer, cardsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, cardsPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, cardsLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(cardsKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, cardsMaterialized, setModifier)
                        SortDialogKt.CompressorInfoCard(uiState, composer, 8)
                        SortDialogKt.CompressorDestinationCard(uiState, onDestinationChange, composer, 8)
                        // Closes the cards column, so the tab row becomes the next child of the
                        // outer Column.
                        composer.end(true)
                        // The tab row sits between the cards and the pager. Its selected index is
                        // pagerState.currentPage, and its content lambda captures tabs, pagerState
                        // and scope.
                        TabKt.PrimaryTabRow_pAZo6Ak(
                            pagerState.currentPage,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -634724151,
                                `ChipKt$$ExternalSyntheticLambda6`(tabs, pagerState, scope, 19),
                                composer
                            ),
                            composer,
                            1572864
                        )
                        // The weighted box gives the pager the Column height left after the cards,
                        // the tab row and the bottom bar.
                        val pagerWeight = LayoutWeightElement(1.0f, true)
                        val pagerBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                        val pagerKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val pagerLocals = composer.currentCompositionLocalScope()
                        val pagerMaterialized = ZIndexModifierKt.materializeModifier(composer, pagerWeight)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, pagerBoxPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, pagerLocals, setResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(pagerKeyHash, composer, setCompositeKeyHash, composer)
                        Updater.set_impl(composer, pagerMaterialized, setModifier)
                        // This is the same pager as in the wide layout, except for the lambda key,
                        // variant 1 of the page content and the trailing Int arguments.
                        DpKt.HorizontalPager__8jOkeI(
                            pagerState, fillMaxSize, null, null, 0, 0.0f, null, null, false, null, null, null, null,
                            Expect_jvmKt.rememberComposableLambda(
                                -837414950,
                                VideoCompressorOverlayKtLambda116(
                                    uiState, firstPageCallback, secondPageCallback, thirdPageCallback,
                                    fourthPageCallback, fifthPageCallback, sixthPageCallback, seventhPageCallback,
                                    eighthPageCallback, ninthPageCallback, tenthPageCallback, 1
                                ),
                                composer
                            ),
                            composer,
                            48,
                            24576,
                            16380
                        )
                        // Closes the pager box before the bottom bar is added to the outer Column.
                        composer.end(true)
                        SortDialogKt.CompressorBottomBar(
                            !flag,
                            bottomBarAction,
                            uiState.isBatch,
                            SizeKt.fillMaxWidth(companion, 1.0f),
                            composer,
                            3072
                        )
                        // end(true) closes the outer Column node, and end(false) closes the
                        // replace group opened with key 1187978346. Dropping either call would
                        // leave the composer's groups unbalanced.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    // Keeps the previous layout when the constraints scope is reported unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * The variant-0 constructor fixes classId at 0 and stores the states and preference objects in
     * the shared fields. The third through seventh states are typed MutableState here, but invoke
     * reads them back only as State.
     */
    constructor(
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        transitionState: ThemeTransitionState,
        scope: CoroutineScope,
        appearancePreferences: AppearancePreferences,
        flag: Boolean,
        browserPreferences: BrowserPreferences,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        thumbnailMode: ThumbnailMode,
        sixthState: MutableState<*>,
        seventhState: MutableState<*>,
        thumbnailRepository: ThumbnailRepository,
        gesturePreferences: GesturePreferences,
        playerPreferences: PlayerPreferences,
        eighthState: MutableState<*>
    ) {
        classId = 0
        tabsOrFirstState = firstState
        pagerStateOrSecondState = secondState
        uiStateOrThirdState = thirdState
        fourthPageCallbackOrTransitionState = transitionState
        this.scope = scope
        fifthPageCallbackOrAppearancePreferences = appearancePreferences
        this.flag = flag
        sixthPageCallbackOrBrowserPreferences = browserPreferences
        destinationCallbackOrFourthState = fourthState
        firstPageCallbackOrFifthState = fifthState
        seventhPageCallbackOrThumbnailMode = thumbnailMode
        secondPageCallbackOrSixthState = sixthState
        thirdPageCallbackOrSeventhState = seventhState
        eighthPageCallbackOrThumbnailRepository = thumbnailRepository
        ninthPageCallbackOrGesturePreferences = gesturePreferences
        tenthPageCallbackOrPlayerPreferences = playerPreferences
        bottomBarActionOrEighthState = eighthState
    }
}
