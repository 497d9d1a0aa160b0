/*
 * Renders several player preference cards through one Function3 whose branch is chosen by classId.
 * Branches 0, 1 and 3 run as lazy list items and only wrap a nested instance of this same class
 * (ids 5, 2 and 4) in a PreferenceCard, so a card and its body share one PlayerPreferences. The
 * body branches turn each preference into Compose state with collectAsState, cache one setter per
 * preference in the composer's slot table, and hand both to a list, slider or switch control, with
 * PreferenceDivider between rows. The instance holds only preferences and classId, so every
 * displayed value is re-read on each executed run.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.rememberComposableLambda

import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.editor.MpvHelpScreenLambda10 as MpvHelpScreenExternalSyntheticLambda10
import com.torrivex.app.ui.player.ControlsAnimationStyle
import com.torrivex.app.ui.player.NavigationAnimStyle
import com.torrivex.app.ui.player.VideoOpenAnimation
import com.torrivex.app.ui.player.controls.PlayerControlsKtExternalSyntheticLambda14

import kotlin.jdk7.collectAsState

import me.zhanghai.compose.preference.IconsShim as Icons

import okhttp3.CredentialsMerged as Credentials

/**
 * Composable content of the player preference cards; [classId] selects the card or card body to render.
 */
class PlayerPreferencesScreenLambda23(
    private val preferences: PlayerPreferences,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Compose calls this with the scope as p0, the composer as p1 and the change bitmask as p2;
     * the scope is cast but never used for layout. Every branch returns Unit, so the Any? result
     * carries no data. Because classId is fixed at construction, one instance always emits the
     * same sequence of groups and remembered slots, and the positional remember calls below depend
     * on that.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Composer.Companion.Empty is what rememberedValue yields for a slot that has never been
        // written, so comparing each slot against it detects the first composition of that cached
        // setter.
        val policy = Composer.Companion.Empty
        // Ids 0, 1 and 3 are card wrappers, 2 and 4 are card bodies, and every other id, including
        // the 5 that branch 0 creates, falls into the else body.
        when (this.classId) {
            0 -> {
                // The expected scope type differs per branch: wrappers expect LazyItemScopeImpl
                // and bodies expect ColumnScopeInstance, so using a wrapper id where a column body
                // is composed, or the reverse, fails with ClassCastException at this cast.
                val lazyItemScopeImpl = p0 as LazyItemScopeImpl
                val composer = p1 as GapComposer
                val bitmap = p2 as Int
                // The first argument is bit 0 of the mask, and the second is false only when bit 4
                // is set and bit 0 is clear. For example, a mask of 16 gives 16 and 17 = 16, so
                // the second argument is false; masks 0, 1 and 17 give 0, 1 and 17, all of which
                // make it true. When shouldExecute returns false, the else path skips the whole
                // group.
                if (composer.shouldExecute(bitmap and 1, (bitmap and 17) != 16)) {
                    // Id 5 has no branch of its own, so the card body drawn here is the else
                    // branch with the display and controls switches. A new body instance is built
                    // on every executed run and passed to rememberComposableLambda along with the
                    // composer.
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            929213658,
                            PlayerPreferencesScreenLambda23(preferences, 5),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    // Skipping leaves the card emitted by the previous executed run in place.
                    // Nothing here re-reads preferences, so a replaced preferences object is seen
                    // only on a run that executes.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val lazyItemScopeImpl = p0 as LazyItemScopeImpl
                val composer = p1 as GapComposer
                val bitmap = p2 as Int
                if (composer.shouldExecute(bitmap and 1, (bitmap and 17) != 16)) {
                    // Id 2 is the animation body: three list choices followed by the speed slider.
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            1848921598,
                            PlayerPreferencesScreenLambda23(preferences, 2),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Bodies run as the content of a PreferenceCard, so the scope is a column scope;
                // it is cast only to fix the parameter type and is not used afterwards.
                val columnScopeInstance = p0 as ColumnScopeInstance
                val composer = p1 as GapComposer
                val bitmap = p2 as Int
                if (composer.shouldExecute(bitmap and 1, (bitmap and 17) != 16)) {
                    // The three flows are read up front only to be collected. Each setter is built
                    // from a second read of the same property, so both reads must refer to the
                    // same Preference, or the displayed value and the write would point at
                    // different objects.
                    val controlsAnimStyle = preferences.controlsAnimStyle
                    val appNavStyle = preferences.appNavStyle
                    val videoOpenAnimation = preferences.videoOpenAnimation
                    // collectAsState subscribes for as long as this call stays in the composition,
                    // and every new emission recomposes this body. Reading .value below is what
                    // ties each control to the currently stored value.
                    val controlsAnimStyleState = collectAsState(controlsAnimStyle, composer)
                    // settingsSearchTarget is given the row's title resource id, and its result
                    // becomes the modifier argument of that row's control; every row in every body
                    // follows this pattern.
                    val controlsAnimStyleModifier = settingsSearchTarget(R.string.pref_anim_controls_style_title)
                    val controlsAnimStylePref = preferences.controlsAnimStyle
                    // changedInstance compares this Preference object with the one recorded at
                    // this position on the last run. A different instance forces a new setter, so
                    // writes go to the current Preference rather than to a replaced one.
                    val controlsAnimStyleChanged = composer.changedInstance(controlsAnimStylePref)
                    // Remembered values are matched by call order, not by name: each body reads
                    // and writes its slots in a fixed sequence. Inserting, removing or
                    // conditionally skipping one of these blocks shifts every later slot and hands
                    // the wrong cached setter to the following controls.
                    var setControlsAnimStyle = composer.rememberedValue()
                    // A setter is rebuilt on the first run, when the slot still holds Empty, or
                    // when the preference instance changed. Otherwise the setter from the last run
                    // is reused, which keeps the callback object the list control receives the
                    // same from run to run.
                    if (controlsAnimStyleChanged || setControlsAnimStyle == policy) {
                        // The setter is built from the Preference instance and names Preference's
                        // set method with its single Object parameter. Below, it is cast to
                        // Function1<Any?, Unit> and used as the change callback, so the selected
                        // value is what reaches set.
                        setControlsAnimStyle = LuaScriptsScreenContent311111(
                            1, controlsAnimStylePref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 12
                        )
                        // Storing the new setter in the slot just read means the next run finds it
                        // there and skips construction.
                        composer.updateRememberedValue(setControlsAnimStyle)
                    }
                    // The current value is cast from the state, the enum's entries list supplies
                    // every choice in declaration order, and the remembered setter receives the
                    // picked entry, so a new ControlsAnimationStyle constant becomes an option
                    // with no change here. The cast throws if the flow holds any other type. The
                    // same state is also wrapped in a remembered composable lambda, so that part
                    // of the row follows the same value.
                    Icons.ListPreference(
                        controlsAnimStyleState.value as ControlsAnimationStyle,
                        setControlsAnimStyle as Function1<Any?, Unit>,
                        ControlsAnimationStyle.entries,
                        CardPreferencesKt.`lambda$589979623`,
                        controlsAnimStyleModifier, false, null,
                        rememberComposableLambda(
                            173422827,
                            MpvHelpScreenExternalSyntheticLambda10(controlsAnimStyleState, 24),
                            composer
                        ),
                        null,
                        AiIntegrationScreenExternalSyntheticLambda49(23),
                        null, composer, 12585984, 1376
                    )
                    // Dividers sit only between rows, so a body with n rows emits n − 1 of them
                    // and none after the last row.
                    PreferenceDivider(null, composer, 0)
                    // The video-open row repeats the first row's steps. Its changedInstance check
                    // and its setter slot come right after the first row's, so the two rows must
                    // keep this order.
                    val videoOpenAnimationState = collectAsState(videoOpenAnimation, composer)
                    val videoOpenAnimationModifier = settingsSearchTarget(R.string.pref_anim_video_open_title)
                    val videoOpenAnimationPref = preferences.videoOpenAnimation
                    val videoOpenAnimationChanged = composer.changedInstance(videoOpenAnimationPref)
                    var setVideoOpenAnimation = composer.rememberedValue()
                    if (videoOpenAnimationChanged || setVideoOpenAnimation == policy) {
                        setVideoOpenAnimation = LuaScriptsScreenContent311111(
                            1, videoOpenAnimationPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 13
                        )
                        composer.updateRememberedValue(setVideoOpenAnimation)
                    }
                    // VideoOpenAnimation.entries fixes the option list and the order of choices
                    // for this row.
                    Icons.ListPreference(
                        videoOpenAnimationState.value as VideoOpenAnimation,
                        setVideoOpenAnimation as Function1<Any?, Unit>,
                        VideoOpenAnimation.entries,
                        CardPreferencesKt.`lambda$642515550`,
                        videoOpenAnimationModifier, false, null,
                        rememberComposableLambda(
                            -236606878,
                            MpvHelpScreenExternalSyntheticLambda10(videoOpenAnimationState, 25),
                            composer
                        ),
                        null,
                        AiIntegrationScreenExternalSyntheticLambda49(24),
                        null, composer, 12585984, 1376
                    )
                    PreferenceDivider(null, composer, 0)
                    // The screen-navigation style is collected from the appNavStyle read at the
                    // top, which is the same property the setter below is built from, even though
                    // it was read second and is rendered third.
                    val appNavStyleState = collectAsState(appNavStyle, composer)
                    val appNavStyleModifier = settingsSearchTarget(R.string.pref_anim_screen_nav_style_title)
                    val appNavStylePref = preferences.appNavStyle
                    val appNavStyleChanged = composer.changedInstance(appNavStylePref)
                    var setAppNavStyle = composer.rememberedValue()
                    if (appNavStyleChanged || setAppNavStyle == policy) {
                        setAppNavStyle = LuaScriptsScreenContent311111(
                            1, appNavStylePref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 14
                        )
                        composer.updateRememberedValue(setAppNavStyle)
                    }
                    // NavigationAnimStyle entries become the choices here; as in the other list
                    // rows, a stored value of another type fails the cast before the control is
                    // drawn.
                    Icons.ListPreference(
                        appNavStyleState.value as NavigationAnimStyle,
                        setAppNavStyle as Function1<Any?, Unit>,
                        NavigationAnimStyle.entries,
                        CardPreferencesKt.`_lambda$_1200233697`,
                        appNavStyleModifier, false, null,
                        rememberComposableLambda(
                            -2079356125,
                            MpvHelpScreenExternalSyntheticLambda10(appNavStyleState, 26),
                            composer
                        ),
                        null,
                        AiIntegrationScreenExternalSyntheticLambda49(25),
                        null, composer, 12585984, 1376
                    )
                    PreferenceDivider(null, composer, 0)
                    // The speed row reads preferences.animationSpeed directly instead of through
                    // an up-front local, and it keys both of its callbacks on the whole
                    // preferences object rather than on a single Preference.
                    val animationSpeedState = collectAsState(preferences.animationSpeed, composer)
                    val animationSpeedModifier = settingsSearchTarget(R.string.pref_anim_speed_title)
                    // The value is widened through Number, so any numeric type the preference
                    // stores becomes a Float; for example, an Int 1 becomes 1.0f, and a Double
                    // 1.25 becomes 1.25f.
                    val animationSpeed = (animationSpeedState.value as Number).toFloat()
                    // The slider range runs from 0.25 to 2.5. Nothing here clamps the stored value
                    // to it, so a stored value outside the range reaches the slider unchanged.
                    val closedFloatingPointRange = 0.25f..2.5f
                    // A second Float is taken from the same state value for the slider's second
                    // value parameter, so both values start out equal on every run; a stored 1.5
                    // gives 1.5f to each.
                    val sliderAnimationSpeed = (animationSpeedState.value as Number).toFloat()
                    // Both callbacks call changedInstance on the same preferences object, but each
                    // check and each slot is a separate position. The two blocks must stay in this
                    // order even though they test the same object.
                    val speedChanged = composer.changedInstance(preferences)
                    var onAnimationSpeedChange = composer.rememberedValue()
                    if (speedChanged || onAnimationSpeedChange == policy) {
                        // The callback passed alongside the first value is built with selector 6,
                        // and the one passed alongside the second value is built with 7; both
                        // capture preferences.
                        onAnimationSpeedChange = PlayerControlsKtExternalSyntheticLambda14(preferences, 6)
                        composer.updateRememberedValue(onAnimationSpeedChange)
                    }
                    val sliderSpeedChanged = composer.changedInstance(preferences)
                    var onSliderAnimationSpeedChange = composer.rememberedValue()
                    if (sliderSpeedChanged || onSliderAnimationSpeedChange == policy) {
                        onSliderAnimationSpeedChange = PlayerControlsKtExternalSyntheticLambda14(preferences, 7)
                        composer.updateRememberedValue(onSliderAnimationSpeedChange)
                    }
                    // The two value and callback pairs are passed in that order, followed by the
                    // title, the modifier and the range. Swapping the two remembered callbacks
                    // would attach each one to the other value parameter. The state is also handed
                    // to a remembered composable lambda as the last content argument.
                    Icons.SliderPreference(
                        animationSpeed,
                        onAnimationSpeedChange as Function1<Any?, Unit>,
                        sliderAnimationSpeed,
                        onSliderAnimationSpeedChange as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1786691819`, animationSpeedModifier, closedFloatingPointRange, 0, false,
                        rememberComposableLambda(
                            -1621352642,
                            MpvHelpScreenExternalSyntheticLambda10(animationSpeedState, 27),
                            composer
                        ),
                        composer, 24576, 2944
                    )
                } else {
                    // On a skipped run none of the four rows is recomposed, and the collected
                    // flows stay as they were after the last executed run.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Id 3 wraps body 4, the overlay switches; like the other wrappers, it needs a
                // lazy item scope.
                val lazyItemScopeImpl = p0 as LazyItemScopeImpl
                val composer = p1 as GapComposer
                val bitmap = p2 as Int
                if (composer.shouldExecute(bitmap and 1, (bitmap and 17) != 16)) {
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            314121438,
                            PlayerPreferencesScreenLambda23(preferences, 4),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val columnScopeInstance = p0 as ColumnScopeInstance
                val composer = p1 as GapComposer
                val bitmap = p2 as Int
                if (composer.shouldExecute(bitmap and 1, (bitmap and 17) != 16)) {
                    // The nine overlay Preference objects are read in one order here but rendered
                    // in another, from volume first to provider status last. Only the call order
                    // below decides the on-screen order and the order of the remember slots.
                    val showVolumeGestureOverlay = preferences.showVolumeGestureOverlay
                    val showProviderStatusOverlay = preferences.showProviderStatusOverlay
                    val showResumeIndicatorOverlay = preferences.showResumeIndicatorOverlay
                    val showActionFeedbackOverlay = preferences.showActionFeedbackOverlay
                    val showRepeatShuffleOverlay = preferences.showRepeatShuffleOverlay
                    val showZoomLevelOverlay = preferences.showZoomLevelOverlay
                    val showAspectRatioOverlay = preferences.showAspectRatioOverlay
                    val showHoldSpeedOverlay = preferences.showHoldSpeedOverlay
                    val showBrightnessGestureOverlay = preferences.showBrightnessGestureOverlay
                    // Each switch row repeats the list rows' steps: collect, build the search
                    // modifier, read the value, then fetch or rebuild the setter. Only the Boolean
                    // cast and the switch control differ.
                    val volumeOverlayState = collectAsState(showVolumeGestureOverlay, composer)
                    val volumeOverlayModifier = settingsSearchTarget(R.string.pref_volume_overlay_title)
                    // A null or non-Boolean value from the flow throws at this cast, because the
                    // switch takes a plain Boolean.
                    val volumeOverlayEnabled = volumeOverlayState.value as Boolean
                    val volumeOverlayPref = preferences.showVolumeGestureOverlay
                    val volumeOverlayChanged = composer.changedInstance(volumeOverlayPref)
                    var setVolumeOverlay = composer.rememberedValue()
                    if (volumeOverlayChanged || setVolumeOverlay == policy) {
                        // This setter class is constructed with the same description of
                        // Preference.set as the list rows. Across the nine overlay rows its final
                        // integer runs from 3 to 11, one per row in render order.
                        setVolumeOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, volumeOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 3
                        )
                        composer.updateRememberedValue(setVolumeOverlay)
                    }
                    // The switch receives the current Boolean, the setter, two CardPreferencesKt
                    // composables and, near the end of the argument list, the search modifier; the
                    // nulls and false in between are passed exactly as the other rows pass them.
                    Credentials.SwitchPreference(
                        volumeOverlayEnabled,
                        setVolumeOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$706124444`,
                        CardPreferencesKt.`_lambda$_68971107`,
                        null, false, null, null, null, volumeOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    // Brightness is rendered second, right after volume, even though its
                    // preference was read last at the top.
                    val brightnessOverlayState = collectAsState(showBrightnessGestureOverlay, composer)
                    val brightnessOverlayModifier = settingsSearchTarget(R.string.pref_brightness_overlay_title)
                    val brightnessOverlayEnabled = brightnessOverlayState.value as Boolean
                    val brightnessOverlayPref = preferences.showBrightnessGestureOverlay
                    val brightnessOverlayChanged = composer.changedInstance(brightnessOverlayPref)
                    var setBrightnessOverlay = composer.rememberedValue()
                    if (brightnessOverlayChanged || setBrightnessOverlay == policy) {
                        setBrightnessOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, brightnessOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 4
                        )
                        composer.updateRememberedValue(setBrightnessOverlay)
                    }
                    Credentials.SwitchPreference(
                        brightnessOverlayEnabled,
                        setBrightnessOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$212878035`,
                        CardPreferencesKt.`_lambda$_1624604268`,
                        null, false, null, null, null, brightnessOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    // The hold-speed row uses its own title resource, which has a different naming
                    // pattern from the other overlay titles, together with setter integer 5.
                    val holdSpeedOverlayState = collectAsState(showHoldSpeedOverlay, composer)
                    val holdSpeedOverlayModifier = settingsSearchTarget(R.string.pref_hold_speed_overlay_pref_title)
                    val holdSpeedOverlayEnabled = holdSpeedOverlayState.value as Boolean
                    val holdSpeedOverlayPref = preferences.showHoldSpeedOverlay
                    val holdSpeedOverlayChanged = composer.changedInstance(holdSpeedOverlayPref)
                    var setHoldSpeedOverlay = composer.rememberedValue()
                    if (holdSpeedOverlayChanged || setHoldSpeedOverlay == policy) {
                        setHoldSpeedOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, holdSpeedOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 5
                        )
                        composer.updateRememberedValue(setHoldSpeedOverlay)
                    }
                    Credentials.SwitchPreference(
                        holdSpeedOverlayEnabled,
                        setHoldSpeedOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_1056738156`,
                        CardPreferencesKt.`lambda$1400746837`,
                        null, false, null, null, null, holdSpeedOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    // Overlay rows differ only in their Preference, title resource, setter integer
                    // and the two CardPreferencesKt arguments. A new overlay row can copy one
                    // block whole, including the divider in front of it.
                    val aspectRatioOverlayState = collectAsState(showAspectRatioOverlay, composer)
                    val aspectRatioOverlayModifier = settingsSearchTarget(R.string.pref_aspect_ratio_overlay_title)
                    val aspectRatioOverlayEnabled = aspectRatioOverlayState.value as Boolean
                    val aspectRatioOverlayPref = preferences.showAspectRatioOverlay
                    val aspectRatioOverlayChanged = composer.changedInstance(aspectRatioOverlayPref)
                    var setAspectRatioOverlay = composer.rememberedValue()
                    if (aspectRatioOverlayChanged || setAspectRatioOverlay == policy) {
                        setAspectRatioOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, aspectRatioOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 6
                        )
                        composer.updateRememberedValue(setAspectRatioOverlay)
                    }
                    Credentials.SwitchPreference(
                        aspectRatioOverlayEnabled,
                        setAspectRatioOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1968612949`,
                        CardPreferencesKt.`lambda$131130646`,
                        null, false, null, null, null, aspectRatioOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    // The zoom row follows the aspect-ratio row, and its slots come after that
                    // row's in the fixed sequence.
                    val zoomOverlayState = collectAsState(showZoomLevelOverlay, composer)
                    val zoomOverlayModifier = settingsSearchTarget(R.string.pref_zoom_overlay_title)
                    val zoomOverlayEnabled = zoomOverlayState.value as Boolean
                    val zoomOverlayPref = preferences.showZoomLevelOverlay
                    val zoomOverlayChanged = composer.changedInstance(zoomOverlayPref)
                    var setZoomOverlay = composer.rememberedValue()
                    if (zoomOverlayChanged || setZoomOverlay == policy) {
                        setZoomOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, zoomOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 7
                        )
                        composer.updateRememberedValue(setZoomOverlay)
                    }
                    Credentials.SwitchPreference(
                        zoomOverlayEnabled,
                        setZoomOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$698996758`,
                        CardPreferencesKt.`_lambda$_1138485545`,
                        null, false, null, null, null, zoomOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    val repeatShuffleOverlayState = collectAsState(showRepeatShuffleOverlay, composer)
                    val repeatShuffleOverlayModifier = settingsSearchTarget(R.string.pref_repeat_shuffle_overlay_title)
                    val repeatShuffleOverlayEnabled = repeatShuffleOverlayState.value as Boolean
                    val repeatShuffleOverlayPref = preferences.showRepeatShuffleOverlay
                    val repeatShuffleOverlayChanged = composer.changedInstance(repeatShuffleOverlayPref)
                    var setRepeatShuffleOverlay = composer.rememberedValue()
                    if (repeatShuffleOverlayChanged || setRepeatShuffleOverlay == policy) {
                        setRepeatShuffleOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, repeatShuffleOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 8
                        )
                        composer.updateRememberedValue(setRepeatShuffleOverlay)
                    }
                    Credentials.SwitchPreference(
                        repeatShuffleOverlayEnabled,
                        setRepeatShuffleOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_570619433`,
                        CardPreferencesKt.`lambda$1886865560`,
                        null, false, null, null, null, repeatShuffleOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    // The action-feedback row is seventh of the nine; moving it shifts the
                    // remember slots of the two rows after it.
                    val actionFeedbackOverlayState = collectAsState(showActionFeedbackOverlay, composer)
                    val actionFeedbackOverlayModifier = settingsSearchTarget(R.string.pref_action_feedback_overlay_title)
                    val actionFeedbackOverlayEnabled = actionFeedbackOverlayState.value as Boolean
                    val actionFeedbackOverlayPref = preferences.showActionFeedbackOverlay
                    val actionFeedbackOverlayChanged = composer.changedInstance(actionFeedbackOverlayPref)
                    var setActionFeedbackOverlay = composer.rememberedValue()
                    if (actionFeedbackOverlayChanged || setActionFeedbackOverlay == policy) {
                        setActionFeedbackOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, actionFeedbackOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 9
                        )
                        composer.updateRememberedValue(setActionFeedbackOverlay)
                    }
                    Credentials.SwitchPreference(
                        actionFeedbackOverlayEnabled,
                        setActionFeedbackOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_1840235624`,
                        CardPreferencesKt.`lambda$617249369`,
                        null, false, null, null, null, actionFeedbackOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    val resumeIndicatorOverlayState = collectAsState(showResumeIndicatorOverlay, composer)
                    val resumeIndicatorOverlayModifier = settingsSearchTarget(R.string.pref_resume_indicator_overlay_title)
                    val resumeIndicatorOverlayEnabled = resumeIndicatorOverlayState.value as Boolean
                    val resumeIndicatorOverlayPref = preferences.showResumeIndicatorOverlay
                    val resumeIndicatorOverlayChanged = composer.changedInstance(resumeIndicatorOverlayPref)
                    var setResumeIndicatorOverlay = composer.rememberedValue()
                    if (resumeIndicatorOverlayChanged || setResumeIndicatorOverlay == policy) {
                        setResumeIndicatorOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, resumeIndicatorOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 10
                        )
                        composer.updateRememberedValue(setResumeIndicatorOverlay)
                    }
                    Credentials.SwitchPreference(
                        resumeIndicatorOverlayEnabled,
                        setResumeIndicatorOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1185115481`,
                        CardPreferencesKt.`_lambda$_652366822`,
                        null, false, null, null, null, resumeIndicatorOverlayModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    // Provider status is the last overlay row, so no divider follows its switch.
                    val providerStatusOverlayState = collectAsState(showProviderStatusOverlay, composer)
                    val providerStatusOverlayModifier = settingsSearchTarget(R.string.pref_provider_status_overlay_title)
                    val providerStatusOverlayEnabled = providerStatusOverlayState.value as Boolean
                    val providerStatusOverlayPref = preferences.showProviderStatusOverlay
                    val providerStatusOverlayChanged = composer.changedInstance(providerStatusOverlayPref)
                    var setProviderStatusOverlay = composer.rememberedValue()
                    if (providerStatusOverlayChanged || setProviderStatusOverlay == policy) {
                        setProviderStatusOverlay = `JobKt__JobKt$invokeOnCompletion$1`(
                            1, providerStatusOverlayPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 11
                        )
                        composer.updateRememberedValue(setProviderStatusOverlay)
                    }
                    Credentials.SwitchPreference(
                        providerStatusOverlayEnabled,
                        setProviderStatusOverlay as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_84500710`,
                        CardPreferencesKt.`_lambda$_1921983013`,
                        null, false, null, null, null, providerStatusOverlayModifier, composer, 3456, 496
                    )
                } else {
                    // When skipped, all nine switches from the previous executed run stay in
                    // place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The else branch handles id 5 and any id not listed above, so an unknown id
                // renders this body instead of failing, as long as the scope is a column scope.
                val columnScopeInstance = p0 as ColumnScopeInstance
                val composer = p1 as GapComposer
                val bitmap = p2 as Int
                if (composer.shouldExecute(bitmap and 1, (bitmap and 17) != 16)) {
                    // Eight display and controls Preference objects are read before rendering. The
                    // drawer row is first on screen and the slider swap is last.
                    val showControlsDrawer = preferences.showControlsDrawer
                    val swapVolumeAndBrightness = preferences.swapVolumeAndBrightness
                    val allowGesturesInPanels = preferences.allowGesturesInPanels
                    val showLoadingCircle = preferences.showLoadingCircle
                    val reduceMotion = preferences.reduceMotion
                    val safeAreaWindow = preferences.safeAreaWindow
                    val showSystemNavigationBar = preferences.showSystemNavigationBar
                    val showSystemStatusBar = preferences.showSystemStatusBar
                    val controlsDrawerState = collectAsState(showControlsDrawer, composer)
                    val controlsDrawerModifier = settingsSearchTarget(R.string.pref_player_controls_drawer_title)
                    val controlsDrawerEnabled = controlsDrawerState.value as Boolean
                    val controlsDrawerPref = preferences.showControlsDrawer
                    val controlsDrawerChanged = composer.changedInstance(controlsDrawerPref)
                    var setControlsDrawer = composer.rememberedValue()
                    if (controlsDrawerChanged || setControlsDrawer == policy) {
                        // Setters in this body use a third class, with final integers 21 to 28,
                        // one per row in render order.
                        setControlsDrawer = PlayerPreferencesScreenContent2111114(
                            1, controlsDrawerPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 21
                        )
                        composer.updateRememberedValue(setControlsDrawer)
                    }
                    Credentials.SwitchPreference(
                        controlsDrawerEnabled,
                        setControlsDrawer as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1321216664`,
                        CardPreferencesKt.`lambda$546121113`,
                        null, false, null, null, null, controlsDrawerModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    val statusBarState = collectAsState(showSystemStatusBar, composer)
                    val statusBarModifier = settingsSearchTarget(R.string.pref_player_display_show_status_bar)
                    val statusBarEnabled = statusBarState.value as Boolean
                    val statusBarPref = preferences.showSystemStatusBar
                    val statusBarChanged = composer.changedInstance(statusBarPref)
                    var setStatusBar = composer.rememberedValue()
                    if (statusBarChanged || setStatusBar == policy) {
                        setStatusBar = PlayerPreferencesScreenContent2111114(
                            1, statusBarPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 22
                        )
                        composer.updateRememberedValue(setStatusBar)
                    }
                    // The status-bar switch passes null as its fourth argument where other rows
                    // pass a second CardPreferencesKt composable, and its trailing integer pair is
                    // 384, 504 instead of 3456, 496. The same pairing holds for every row here
                    // that has a null fourth argument, so the null and the pair change together.
                    Credentials.SwitchPreference(
                        statusBarEnabled,
                        setStatusBar as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$827970255`,
                        null, null, false, null, null, null, statusBarModifier, composer, 384, 504
                    )
                    PreferenceDivider(null, composer, 0)
                    val navigationBarState = collectAsState(showSystemNavigationBar, composer)
                    val navigationBarModifier = settingsSearchTarget(R.string.pref_nav_bar_title)
                    val navigationBarEnabled = navigationBarState.value as Boolean
                    val navigationBarPref = preferences.showSystemNavigationBar
                    val navigationBarChanged = composer.changedInstance(navigationBarPref)
                    var setNavigationBar = composer.rememberedValue()
                    if (navigationBarChanged || setNavigationBar == policy) {
                        setNavigationBar = PlayerPreferencesScreenContent2111114(
                            1, navigationBarPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 23
                        )
                        composer.updateRememberedValue(setNavigationBar)
                    }
                    // The navigation-bar row goes back to two composables and the 3456, 496 pair.
                    Credentials.SwitchPreference(
                        navigationBarEnabled,
                        setNavigationBar as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_441645936`,
                        CardPreferencesKt.`lambda$2015839057`,
                        null, false, null, null, null, navigationBarModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    val safeAreaWindowState = collectAsState(safeAreaWindow, composer)
                    val safeAreaWindowModifier = settingsSearchTarget(R.string.pref_player_safe_area_window_title)
                    val safeAreaWindowEnabled = safeAreaWindowState.value as Boolean
                    val safeAreaWindowPref = preferences.safeAreaWindow
                    val safeAreaWindowChanged = composer.changedInstance(safeAreaWindowPref)
                    var setSafeAreaWindow = composer.rememberedValue()
                    if (safeAreaWindowChanged || setSafeAreaWindow == policy) {
                        setSafeAreaWindow = PlayerPreferencesScreenContent2111114(
                            1, safeAreaWindowPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 24
                        )
                        composer.updateRememberedValue(setSafeAreaWindow)
                    }
                    // The safe-area row has two composables like the navigation-bar row; its
                    // setter integer 24 keeps the render-order sequence.
                    Credentials.SwitchPreference(
                        safeAreaWindowEnabled,
                        setSafeAreaWindow as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_1711262127`,
                        CardPreferencesKt.`lambda$746222866`,
                        null, false, null, null, null, safeAreaWindowModifier, composer, 3456, 496
                    )
                    PreferenceDivider(null, composer, 0)
                    val reduceMotionState = collectAsState(reduceMotion, composer)
                    val reduceMotionModifier = settingsSearchTarget(R.string.pref_player_display_reduce_player_animation)
                    val reduceMotionEnabled = reduceMotionState.value as Boolean
                    val reduceMotionPref = preferences.reduceMotion
                    val reduceMotionChanged = composer.changedInstance(reduceMotionPref)
                    var setReduceMotion = composer.rememberedValue()
                    if (reduceMotionChanged || setReduceMotion == policy) {
                        setReduceMotion = PlayerPreferencesScreenContent2111114(
                            1, reduceMotionPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 25
                        )
                        composer.updateRememberedValue(setReduceMotion)
                    }
                    // Reduce motion, loading circle, gestures in panels and the slider swap all
                    // use the single-composable form with the 384, 504 pair.
                    Credentials.SwitchPreference(
                        reduceMotionEnabled,
                        setReduceMotion as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1314088978`,
                        null, null, false, null, null, null, reduceMotionModifier, composer, 384, 504
                    )
                    PreferenceDivider(null, composer, 0)
                    val loadingCircleState = collectAsState(showLoadingCircle, composer)
                    val loadingCircleModifier = settingsSearchTarget(R.string.pref_player_controls_show_loading_circle)
                    val loadingCircleEnabled = loadingCircleState.value as Boolean
                    val loadingCirclePref = preferences.showLoadingCircle
                    val loadingCircleChanged = composer.changedInstance(loadingCirclePref)
                    var setLoadingCircle = composer.rememberedValue()
                    if (loadingCircleChanged || setLoadingCircle == policy) {
                        setLoadingCircle = PlayerPreferencesScreenContent2111114(
                            1, loadingCirclePref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 26
                        )
                        composer.updateRememberedValue(setLoadingCircle)
                    }
                    Credentials.SwitchPreference(
                        loadingCircleEnabled,
                        setLoadingCircle as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$44472787`,
                        null, null, false, null, null, null, loadingCircleModifier, composer, 384, 504
                    )
                    PreferenceDivider(null, composer, 0)
                    // Gestures in panels is collected from the allowGesturesInPanels local read at
                    // the top, while its setter uses a fresh read of the same property.
                    val gesturesInPanelsState = collectAsState(allowGesturesInPanels, composer)
                    val gesturesInPanelsModifier = settingsSearchTarget(R.string.pref_player_controls_allow_gestures_in_panels)
                    val gesturesInPanelsEnabled = gesturesInPanelsState.value as Boolean
                    val gesturesInPanelsPref = preferences.allowGesturesInPanels
                    val gesturesInPanelsChanged = composer.changedInstance(gesturesInPanelsPref)
                    var setGesturesInPanels = composer.rememberedValue()
                    if (gesturesInPanelsChanged || setGesturesInPanels == policy) {
                        setGesturesInPanels = PlayerPreferencesScreenContent2111114(
                            1, gesturesInPanelsPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 27
                        )
                        composer.updateRememberedValue(setGesturesInPanels)
                    }
                    Credentials.SwitchPreference(
                        gesturesInPanelsEnabled,
                        setGesturesInPanels as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_1225143404`,
                        null, null, false, null, null, null, gesturesInPanelsModifier, composer, 384, 504
                    )
                    PreferenceDivider(null, composer, 0)
                    val swapSlidersState = collectAsState(swapVolumeAndBrightness, composer)
                    val swapSlidersModifier = settingsSearchTarget(R.string.swap_the_volume_and_brightness_slider)
                    val swapSlidersEnabled = swapSlidersState.value as Boolean
                    val swapSlidersPref = preferences.swapVolumeAndBrightness
                    val swapSlidersChanged = composer.changedInstance(swapSlidersPref)
                    var setSwapSliders = composer.rememberedValue()
                    if (swapSlidersChanged || setSwapSliders == policy) {
                        setSwapSliders = PlayerPreferencesScreenContent2111114(
                            1, swapSlidersPref, Preference::class.java,
                            "set", "set(Ljava/lang/Object;)V", 0, 28
                        )
                        composer.updateRememberedValue(setSwapSliders)
                    }
                    // The swap row is last in this body, so no divider follows it.
                    Credentials.SwitchPreference(
                        swapSlidersEnabled,
                        setSwapSliders as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1800207701`,
                        null, null, false, null, null, null, swapSlidersModifier, composer, 384, 504
                    )
                } else {
                    // When skipped, the eight switches from the previous executed run remain as
                    // they were.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
