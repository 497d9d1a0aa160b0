/*
 * Supplies composable bodies for MainActivity, each called with a composer and an Int of changed
 * flags and always returning Unit. Id 0 builds the root screen. It collects appearance, player and
 * playback flows into state and remembers a preferences file, a notice flag and a device check. It
 * then launches session, theme and network-tab effects and shows either the themed UI from
 * MainActivityLambda6 or a black picture-in-picture box holding the view from MainActivityLambda5.
 * Id 1 draws the renderer notice title, while id 2 and every other id compose activity.Navigator.
 */
package com.torrivex.app

import android.content.SharedPreferences
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.ThemeKt
import com.torrivex.app.ui.theme.ThemeTransitionState
import kotlin.jdk7.AutoCloseableKt
import kotlin.uuid.UuidKt

/**
 * Shared composable lambda of [MainActivity]; [lambdaId] selects which body runs.
 */
class MainActivityLambda4 private constructor(
    private val lambdaId: Int,
    private val activity: MainActivity,
) : Function2<Any?, Any?, Any?> {

    // The two-argument form always builds the Navigator restart lambda.
    constructor(activity: MainActivity, ignored: Int) : this(2, activity)

    /**
     * The byte argument is unused; it only gives this constructor a signature distinct from the
     * two-argument one, which always picks id 2.
     */
    constructor(activity: MainActivity, lambdaId: Int, marker: Byte) : this(lambdaId, activity)

    /**
     * composer must be a GapComposer and intValue an Int of changed flags; id 2 ignores intValue.
     */
    override fun invoke(composer: Any?, intValue: Any?): Any? {
        when (lambdaId) {
            0 -> {
                val gapComposer = composer as GapComposer
                val flags = intValue as Int
                // The body can be skipped only when the low two flag bits equal 2 and the composer
                // allows it. With flags 0 or 1 it always runs, while flags 2 may lead to
                // skipToGroupEnd below.
                if (gapComposer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val darkModeState = AutoCloseableKt.collectAsState(activity.appearancePreferences.darkMode, gapComposer)
                    val showNetworkTabState = AutoCloseableKt.collectAsState(activity.appearancePreferences.showNetworkTab, gapComposer)
                    val playbackState = Updater.collectAsState(PlaybackSession.state, gapComposer)
                    val videoMiniPlayerState = AutoCloseableKt.collectAsState(activity.playerPreferences.enableVideoMiniPlayer, gapComposer)
                    val autoPipState = AutoCloseableKt.collectAsState(activity.playerPreferences.autoPiPOnNavigation, gapComposer)
                    // The flow's current value seeds the state, so the first composition already
                    // has a track list before any emission.
                    val trackListFlow = PlaybackSession.propNode.get("track-list")
                    val trackListState = Updater.collectAsState(trackListFlow, trackListFlow.value, gapComposer, 0, 0)

                    // rememberedValue reads slots by position, so the remember blocks that follow
                    // must run in this same order on every pass; reordering them or making one
                    // conditional would hand a value to the wrong slot.
                    var rememberedPreferences = gapComposer.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedPreferences === empty) {
                        // Mode 0 is MODE_PRIVATE. The preferences object is fetched once and
                        // reused while this composition lives.
                        rememberedPreferences = activity.getSharedPreferences("renderer_build_notice", 0)
                        gapComposer.updateRememberedValue(rememberedPreferences)
                    }
                    val preferences = rememberedPreferences as SharedPreferences

                    var rememberedNoticeState = gapComposer.rememberedValue()
                    if (rememberedNoticeState === empty) {
                        // Shown until the notice has been dismissed once (MainActivityLambda9 id 0
                        // stores that); lives across recompositions.
                        rememberedNoticeState = mutableStateOf(!preferences.getBoolean("non_vulkan_notice_shown", false))
                        gapComposer.updateRememberedValue(rememberedNoticeState)
                    }
                    val noticeState = rememberedNoticeState as MutableState<*>

                    var rememberedValue = gapComposer.rememberedValue()
                    if (rememberedValue === empty) {
                        // This is computed once, on the first composition; a later change in the
                        // device result is not picked up while the composition lives.
                        rememberedValue = UuidKt.isDeviceSupported(activity)
                        gapComposer.updateRememberedValue(rememberedValue)
                    }
                    val canClearkeys = rememberedValue as Boolean

                    // Re-run the session effect whenever playback or mini player inputs change.
                    val sessionKeys = arrayOf<Any?>(
                        playbackState.value,
                        videoMiniPlayerState.value,
                        autoPipState.value,
                        trackListState.value,
                        NavigationBarState.isMiniPlayerVisible(),
                    )
                    // This is read before the || so the activity comparison is recorded on every
                    // pass, even when the slot is empty. A new activity instance rebuilds the
                    // effect lambda.
                    val activityChanged = gapComposer.changedInstance(activity)
                    var sessionEffect = gapComposer.rememberedValue()
                    if (activityChanged || sessionEffect === empty) {
                        sessionEffect = MainActivityOnCreateSessionEffect(activity, null, 0)
                        gapComposer.updateRememberedValue(sessionEffect)
                    }
                    // The effect restarts whenever any of the five keys differs from the last
                    // composition, for example a phase change in the playback state or the mini
                    // player appearing.
                    Updater.LaunchedEffect(sessionKeys, sessionEffect as Function2<Any?, Any?, Any?>, gapComposer)

                    val isSystemInDarkTheme = ImageKt.isSystemInDarkTheme(gapComposer)
                    // The non-short-circuit or keeps both changed calls running on every pass, so
                    // each stores its value in its own slot; with ||, the second call would be
                    // skipped whenever the first is true.
                    val darkThemeChanged = gapComposer.changed((darkModeState.value as DarkMode).ordinal) or
                        gapComposer.changed(isSystemInDarkTheme)
                    var rememberedDarkTheme = gapComposer.rememberedValue()
                    if (darkThemeChanged || rememberedDarkTheme === empty) {
                        // Dark gives true, System gives the platform's dark setting, and any other
                        // mode gives false. The value is recomputed only when the mode or the
                        // system setting changes.
                        rememberedDarkTheme = darkModeState.value === DarkMode.Dark ||
                            darkModeState.value === DarkMode.System && isSystemInDarkTheme
                        gapComposer.updateRememberedValue(rememberedDarkTheme)
                    }
                    val darkTheme = rememberedDarkTheme as Boolean

                    var rememberedTransitionState = gapComposer.rememberedValue()
                    if (rememberedTransitionState === empty) {
                        // A single transition state lives for the whole composition and is shared
                        // by the theme and its effect.
                        rememberedTransitionState = ThemeTransitionState()
                        gapComposer.updateRememberedValue(rememberedTransitionState)
                    }
                    val transitionState = rememberedTransitionState as ThemeTransitionState
                    val themeChanged = gapComposer.changedInstance(transitionState) or
                        gapComposer.changedInstance(activity) or
                        gapComposer.changed(darkTheme)
                    var themeEffect = gapComposer.rememberedValue()
                    if (themeChanged || themeEffect === empty) {
                        // The effect is rebuilt when the transition state, the activity or
                        // darkTheme changes. The LaunchedEffect below is keyed on darkTheme, so
                        // flipping it restarts the coroutine.
                        themeEffect = MainActivityOnCreateThemeEffect(0, transitionState, activity, null, darkTheme)
                        gapComposer.updateRememberedValue(themeEffect)
                    }
                    Updater.LaunchedEffect(gapComposer, darkTheme, themeEffect as Function2<Any?, Any?, Any?>)

                    val showNetworkTab = showNetworkTabState.value as Boolean
                    // changed compares the State object, not its value, so a new value alone does
                    // not rebuild the task. The effect below still restarts because it is keyed on
                    // the value, and the task receives the State itself.
                    val networkTabChanged = gapComposer.changed(showNetworkTabState) or gapComposer.changedInstance(activity)
                    var networkTabEffect = gapComposer.rememberedValue()
                    if (networkTabChanged || networkTabEffect === empty) {
                        networkTabEffect = AppOnCreateTask(activity, showNetworkTabState, null, 6)
                        gapComposer.updateRememberedValue(networkTabEffect)
                    }
                    Updater.LaunchedEffect(gapComposer, showNetworkTab, networkTabEffect as Function2<Any?, Any?, Any?>)

                    // The themed UI is composed only outside picture-in-picture. While the app is
                    // expanding from it, the black box below shows without the video view, because
                    // that view is added only when isPipMode is true.
                    if (!activity.isPipMode && !activity.isExpandingFromPip) {
                        // Distinct replace-group keys make a branch switch replace the content
                        // instead of reusing the other branch's slots.
                        gapComposer.startReplaceGroup(521018401)
                        ThemeKt.MpvrxTheme(
                            transitionState,
                            Expect_jvmKt.rememberComposableLambda(
                                935568108,
                                MainActivityLambda6(preferences, activity, noticeState, canClearkeys),
                                gapComposer,
                            ),
                            gapComposer,
                            56,
                            0,
                        )
                        // Closes the replace group opened for the themed branch.
                        gapComposer.end(false)
                    } else {
                        // Black full-screen box that hosts the video surface while in picture-in-picture.
                        gapComposer.startReplaceGroup(519536477)
                        val fillMaxSize = SizeKt.FillWholeMaxSize
                        val modifier = ImageKt.background_bw27NRU(fillMaxSize, Color.Black, ColorKt.RectangleShape)
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val compositeKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                        val localMap = gapComposer.currentCompositionLocalScope()
                        val materializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, modifier)
                        // The layout node is created on first insertion and reused afterwards. Its
                        // measure policy, composition locals, key hash and, last, its modifier are
                        // then applied in this fixed order.
                        gapComposer.startReusableNode()
                        if (gapComposer.inserting) {
                            gapComposer.createNode(LayoutNode.Constructor)
                        } else {
                            gapComposer.useNode()
                        }
                        Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(gapComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.set_impl(gapComposer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(gapComposer)
                        Updater.set_impl(gapComposer, materializedModifier, ComposeUiNode.SetModifier)
                        if (activity.isPipMode) {
                            gapComposer.startReplaceGroup(1377929578)
                            var viewFactory = gapComposer.rememberedValue()
                            if (viewFactory === empty) {
                                // The factory is remembered, so every recomposition passes the
                                // same instance to AndroidView.
                                viewFactory = MainActivityLambda5(0)
                                gapComposer.updateRememberedValue(viewFactory)
                            }
                            AndroidView_androidKt.AndroidView(
                                viewFactory as Function1<Any?, Any?>,
                                fillMaxSize,
                                null,
                                gapComposer,
                                54,
                                4,
                            )
                            gapComposer.end(false)
                        } else {
                            // An empty group keeps both sides of the branch opening and closing
                            // one replace group.
                            gapComposer.startReplaceGroup(1379153303)
                            gapComposer.end(false)
                        }
                        // end(true) closes the node started by startReusableNode, then end(false)
                        // closes the picture-in-picture replace group.
                        gapComposer.end(true)
                        gapComposer.end(false)
                    }
                } else {
                    // Skipping keeps the previous output and effects in place without reading any
                    // state.
                    gapComposer.skipToGroupEnd()
                }
            }
            1 -> {
                val gapComposer = composer as GapComposer
                val flags = intValue as Int
                if (gapComposer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The title is read from resources on each run, and every other Text parameter
                    // takes its default.
                    val title = activity.getString(R.string.renderer_build_notice_title)
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, gapComposer, 0, 0, 262142,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            2 -> {
                val gapComposer = composer as GapComposer
                // Navigator is called without any skip check and with updated changed flags, so
                // this path always recomposes it.
                activity.Navigator(Updater.updateChangedFlags(1), gapComposer)
            }
            else -> {
                val gapComposer = composer as GapComposer
                val flags = intValue as Int
                if (gapComposer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Unlike id 2, this path honours skipping and passes zero changed flags to
                    // Navigator.
                    activity.Navigator(0, gapComposer)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
        // Every id ends here and returns Unit.
        return Unit
    }
}
