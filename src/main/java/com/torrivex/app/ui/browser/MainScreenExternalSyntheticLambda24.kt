/*
 * Composes the main screen content inside a full-size box: a tab pager, or a fixed content lambda
 * when there are no tabs, followed by a navigation bar that animates in and out at the bottom.
 * Both branches give their content the bar height and the bar composable as composition locals.
 * Whether the bar shows depends on the hidden flag, the tab count and the pager lock. The
 * animation style state decides whether sliding and fading transitions run for animDuration
 * milliseconds. Page rendering goes to MainScreenExternalSyntheticLambda26 and bar content to
 * MainScreenExternalSyntheticLambda0.
 */
package com.torrivex.app.ui.browser

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.player.NavigationAnimStyle

// Main screen body: the tab pager plus the animated bottom navigation bar.
class MainScreenExternalSyntheticLambda24(
    val tabs: List<*>,
    val navigationBarHeight: Float,
    val mainNavigationBar: ComposableLambdaImpl,
    val navigationBarHidden: Boolean,
    val pagerLocked: Boolean,
    val animDuration: Int,
    val pagerState: DefaultPagerState,
    val jellyfinViewModel: JellyfinViewModel,
    val navidromeViewModel: NavidromeViewModel,
    contentState: MutableState<*>,
    val backStack: NavBackStack<*>,
    val mediaServerPreferences: MediaServerPreferences,
    animStyleState: MutableState<*>,
    val navBarOverlay: Boolean,
    val selectedTab: MainScreen.MainTab,
    val navBarCompact: Boolean,
    val navBarShowLabels: Boolean,
    val navBarFloating: Boolean,
    val onTabSelected: Function1<*, *>
) : Function3<PaddingValues, GapComposer, Int, Unit> {

    /**
     * Both are stored with the read-only State type; contentState is only forwarded to the pager
     * content, while animStyleState is read below to pick the transitions.
     */
    val contentState: State<*> = contentState
    val animStyleState: State<*> = animStyleState

    override fun invoke(contentPadding: PaddingValues, composer: GapComposer, changed: Int) {
        // The changed bit mask lets the runtime skip the body when its input is unchanged, in
        // which case skipToGroupEnd keeps the previously emitted box.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val element = SizeKt.FillWholeMaxSize
            val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val modifier = ZIndexModifierKt.materializeModifier(composer, element)
            composer.startReusableNode()
            // On first composition a new layout node is created; on later passes the existing node
            // is reused and only its properties are written.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
            // Each branch uses its own replace group key, so switching between no tabs and some
            // tabs discards the other branch's slots instead of reusing them.
            val isEmpty = tabs.isEmpty()
            if (isEmpty) {
                composer.startReplaceGroup(-13491478)
                // With no tabs the pager is not composed, but the same two locals still wrap a
                // fixed content lambda, so content reading the bar height or bar composable keeps
                // working.
                Updater.CompositionLocalProvider(
                    arrayOf<ProvidedValue<*>>(
                        MainScreenKt.LocalNavigationBarHeight.`defaultProvidedValue$runtime`(Dp(navigationBarHeight)),
                        MainScreenKt.LocalMainNavigationBar.`defaultProvidedValue$runtime`(mainNavigationBar)
                    ),
                    NavigationBarSelectionEffectKt.`lambda$1380809745`,
                    composer,
                    48
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-12915746)
                // The pager content lambda is remembered under a fixed key and gets the lock flag,
                // pager state, tabs, view models, content state, back stack and server preferences
                // it needs to render each page.
                Updater.CompositionLocalProvider(
                    arrayOf<ProvidedValue<*>>(
                        MainScreenKt.LocalNavigationBarHeight.`defaultProvidedValue$runtime`(Dp(navigationBarHeight)),
                        MainScreenKt.LocalMainNavigationBar.`defaultProvidedValue$runtime`(mainNavigationBar)
                    ),
                    Expect_jvmKt.rememberComposableLambda(
                        126684072,
                        MainScreenExternalSyntheticLambda26(
                            pagerLocked, pagerState, tabs, jellyfinViewModel, navidromeViewModel,
                            contentState, backStack, mediaServerPreferences
                        ),
                        composer
                    ),
                    composer,
                    48
                )
                composer.end(false)
            }
            // Example: hidden false, three tabs and an unlocked pager give true; locking the pager
            // or emptying the tab list hides the bar even when it is not marked hidden.
            val showNavigationBar = !navigationBarHidden && !tabs.isEmpty() && !pagerLocked
            val animStyle = animStyleState.value as NavigationAnimStyle
            val duration = animDuration
            val empty = Composer.Companion.Empty
            val noneStyle = NavigationAnimStyle.None
            val enterTransition: EnterTransitionImpl
            // The None style yields no enter transition, so the bar appears without animation; the
            // empty replace group still keeps the slot layout stable when the style changes.
            if (animStyle == noneStyle) {
                composer.startReplaceGroup(1108313360)
                composer.end(false)
                enterTransition = EnterTransitionImpl.None
            } else {
                composer.startReplaceGroup(1108314260)
                // Slide and fade share animDuration with no start delay, e.g. 300 gives both a 300
                // ms run, with the slide eased by FastOutSlowInEasing.
                val slideSpec = ArcSplineKt.`tween$default`(duration, 0, EasingKt.FastOutSlowInEasing, 2)
                // The offset lambda is stored in the composition slot on first use and reused
                // afterwards; it is not replaced while this group stays in the composition.
                var offsetFactory = composer.rememberedValue()
                if (offsetFactory === empty) {
                    offsetFactory = MainScreenExternalSyntheticLambda17(11)
                    composer.updateRememberedValue(offsetFactory)
                }
                enterTransition = EnterExitTransitionKt.slideInVertically(slideSpec, offsetFactory as Function1<*, *>)
                    .plus(EnterExitTransitionKt.`fadeIn$default`(ArcSplineKt.`tween$default`(duration, 0, null, 6), 2))
                composer.end(false)
            }
            val exitTransition: ExitTransitionImpl
            // The exit transition mirrors the enter one, with a slide out plus a fade out and its
            // own remembered offset lambda under a separate group key.
            if (animStyleState.value as NavigationAnimStyle == noneStyle) {
                composer.startReplaceGroup(1108322896)
                composer.end(false)
                exitTransition = ExitTransitionImpl.None
            } else {
                composer.startReplaceGroup(1108323797)
                val slideSpec = ArcSplineKt.`tween$default`(duration, 0, EasingKt.FastOutSlowInEasing, 2)
                var offsetFactory = composer.rememberedValue()
                if (offsetFactory === empty) {
                    offsetFactory = MainScreenExternalSyntheticLambda17(12)
                    composer.updateRememberedValue(offsetFactory)
                }
                exitTransition = EnterExitTransitionKt.slideOutVertically(slideSpec, offsetFactory as Function1<*, *>)
                    .plus(EnterExitTransitionKt.`fadeOut$default`(ArcSplineKt.`tween$default`(duration, 0, null, 6), 2))
                composer.end(false)
            }
            val fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
            val alignment = Alignment.Companion.BottomStart
            // The bar spans the full width at the bottom start of the box and sits above the
            // system navigation bar inset, plus 12 dp of bottom padding. Its content lambda gets
            // the layout flags, selected tab, duration, tabs, tab callback, pager state and style
            // state.
            CrossfadeKt.AnimatedVisibility(
                showNavigationBar,
                OffsetKt.`padding_qDBjuR0$default`(
                    OffsetKt.navigationBarsPadding(BoxScopeInstance.INSTANCE.align(fullWidth, alignment)),
                    0.0f, 0.0f, 0.0f, 12.0f, 7
                ),
                enterTransition,
                exitTransition,
                null,
                Expect_jvmKt.rememberComposableLambda(
                    1757872564,
                    MainScreenExternalSyntheticLambda0(
                        navBarOverlay, selectedTab, navBarCompact, navBarShowLabels, navBarFloating, duration,
                        tabs, onTabSelected, pagerState, animStyleState, 1
                    ),
                    composer
                ),
                composer,
                196608,
                16
            )
            // Ends the node started above; the pager and the bar are emitted inside it.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
