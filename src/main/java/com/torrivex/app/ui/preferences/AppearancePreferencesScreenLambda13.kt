/*
 * Draws the thumbnail settings section. With classId 0 it places a PreferenceCard whose content is
 * a second instance of this class, built with the same fields and classId 1, and that instance
 * draws the rows. The rows run from a show-thumbnails switch through generation mode, quality, an
 * optional frame-position slider, tap-to-select and network thumbnails, with a divider between
 * each. The show-thumbnails value collected at the top sets the enabled flag of every row after
 * it. Each row's change callback is cached in a remembered slot and rebuilt only when what it
 * captures changes, so the remember calls must keep the same order on every pass.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.text.`CoreTextFieldKt$$ExternalSyntheticLambda14`
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda7`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torrivex.app.R
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.ThumbnailMode
import com.torrivex.app.preferences.ThumbnailQuality
import com.torrivex.app.ui.browser.dialogs.BrowserSortDialogsLambda31
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda10
import com.torrivex.app.ui.theme.ThemeLambda7
import kotlinx.coroutines.CoroutineScope
import kotlin.jdk7.collectAsState
import okhttp3.CredentialsMerged as Credentials
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * Thumbnail section of the appearance settings.
 * [classId] 0 renders the card around the section, any other value renders the card's content.
 */
class AppearancePreferencesScreenLambda13(
    val preferences: BrowserPreferences,
    val mode: ThumbnailMode,
    val qualityState: State<*>,
    val scope: CoroutineScope,
    val repository: ThumbnailRepository,
    val gesturePreferences: GesturePreferences,
    val appearancePreferences: AppearancePreferences,
    val frameState: MutableState<*>,
    val positionState: State<*>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * In both branches the second argument is cast to the composer and the third to the Int change
     * flags, and the call always returns Unit.
     */
    public override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The second argument is false only when bit 4 is set and bit 0 is clear. For
                // changed = 16, 16 and 0x11 is 16, which gives false. For changed = 17 the masked
                // value is 17, which gives true. With bit 0 it goes to shouldExecute, which
                // chooses between drawing the body and skipping the group.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The card's content is the classId 1 instance, so both levels share the same
                    // preferences, states, scope and repository. The fixed key lets
                    // rememberComposableLambda keep that content lambda in the same slot across
                    // recompositions.
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            121381370,
                            AppearancePreferencesScreenLambda13(
                                preferences, mode, qualityState, scope, repository, gesturePreferences,
                                appearancePreferences, frameState, positionState, 1,
                            ),
                            composer,
                        ),
                        composer, 48, 1,
                    )
                } else {
                    // Skipping keeps the card composed on the previous pass.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // This state is read again as the enabled flag of each later row, so switching
                    // thumbnails off disables the rest of the section when it next recomposes.
                    val showThumbnails = collectAsState(preferences.showVideoThumbnails, composer)
                    val showThumbnailsModifier = settingsSearchTarget(R.string.pref_appearance_show_video_thumbnails_title)
                    val showThumbnailsValue = showThumbnails.value as Boolean
                    // changedInstance compares the preferences object by identity. Together with
                    // the Composer.Empty check, which is true on first composition, the callback
                    // is rebuilt only for a new object and is otherwise reused from its slot.
                    val showThumbnailsChanged = composer.changedInstance(preferences)
                    var onShowThumbnailsChange = composer.rememberedValue()
                    val policy = Composer.Empty
                    if (showThumbnailsChanged || onShowThumbnailsChange === policy) {
                        onShowThumbnailsChange = SecureFolderScreenLambda10(preferences, 3)
                        composer.updateRememberedValue(onShowThumbnailsChange)
                    }
                    Credentials.SwitchPreference(
                        showThumbnailsValue, onShowThumbnailsChange as (Boolean) -> Unit, `_lambda$_426311240`,
                        `_lambda$_646091847`, null, false, null, null, null, showThumbnailsModifier, composer,
                        3456, 496,
                    )
                    PreferenceDivider(null, composer, 0)

                    val generationModifier = settingsSearchTarget(R.string.pref_appearance_thumbnail_generation_title)
                    val generationEnabled = showThumbnails.value as Boolean
                    // The callback captures mode and frameState, and only mode's ordinal is
                    // compared. Moving from one mode to another rebuilds the callback; an
                    // unchanged mode reuses it.
                    val modeChanged = composer.changed(mode.ordinal)
                    var onModeChange = composer.rememberedValue()
                    if (modeChanged || onModeChange === policy) {
                        onModeChange = ThemeLambda7(5, mode, frameState)
                        composer.updateRememberedValue(onModeChange)
                    }
                    // The summary content captures mode and positionState and is cached under its
                    // own fixed key, separate from the callback slot above.
                    val modeSummary = rememberComposableLambda(
                        -1554117401,
                        AboutScreenLambda18(7, mode, positionState),
                        composer,
                    )
                    // The entries list supplies every ThumbnailMode as a choice. This row is
                    // enabled only while thumbnails are shown.
                    Icons.ListPreference(
                        mode, onModeChange as (ThumbnailMode) -> Unit, ThumbnailMode.entries, `_lambda$_1137560605`,
                        generationModifier, generationEnabled, null, modeSummary, null,
                        AiIntegrationScreenLambda49(20), null, composer, 12585984, 1344,
                    )
                    PreferenceDivider(null, composer, 0)

                    val qualityModifier = settingsSearchTarget(R.string.pref_appearance_thumbnail_quality_title)
                    // The state's value is untyped and is cast to ThumbnailQuality here. The cast
                    // throws if the state holds another type.
                    val quality = qualityState.value as ThumbnailQuality
                    val qualityEnabled = showThumbnails.value as Boolean
                    // These checks are joined with the non-short-circuiting or, so all four
                    // changed checks run on every pass. Each check reads and records its own slot,
                    // and skipping one with || would shift the slots read after it.
                    val qualityChanged = composer.changed(qualityState) or composer.changedInstance(scope) or
                        composer.changedInstance(repository) or composer.changedInstance(preferences)
                    var onQualityChange = composer.rememberedValue()
                    if (qualityChanged || onQualityChange === policy) {
                        // This callback captures the scope and repository as well as the state and
                        // preferences, so a change to any of the four replaces it.
                        onQualityChange = `CoreTextFieldKt$$ExternalSyntheticLambda14`(scope, qualityState, preferences, repository, 23)
                        composer.updateRememberedValue(onQualityChange)
                    }
                    // The quality summary depends only on qualityState and is cached under its own
                    // key.
                    val qualitySummary = rememberComposableLambda(
                        -1964147106,
                        `ListItemKt$$ExternalSyntheticLambda7`(qualityState, 28),
                        composer,
                    )
                    Icons.ListPreference(
                        quality, onQualityChange as (ThumbnailQuality) -> Unit, ThumbnailQuality.entries,
                        `_lambda$_1085024678`, qualityModifier, qualityEnabled, null, qualitySummary, null,
                        AiIntegrationScreenLambda49(21), null, composer, 12585984, 1344,
                    )

                    // The frame position slider only applies to the FrameAtPosition mode
                    if (mode == ThumbnailMode.FrameAtPosition) {
                        // Each branch opens a replace group with its own key. The slider's two
                        // remembered callbacks therefore live only inside this group, and the
                        // tap-to-select and network rows read the same slots whether or not the
                        // slider is shown.
                        composer.startReplaceGroup(-286477342)
                        PreferenceDivider(null, composer, 0)
                        // Casting to Number accepts either an Int or a Float in the state; a
                        // stored 50 becomes 50.0f. The same value is passed as both slider
                        // position arguments.
                        val position = (positionState.value as Number).toFloat()
                        val sliderPosition = (positionState.value as Number).toFloat()
                        // Slider values stay between 0 and 100 inclusive.
                        val range = 0.0f..100.0f
                        val positionEnabled = showThumbnails.value as Boolean
                        val positionChanged = composer.changedInstance(preferences)
                        var onPositionChange = composer.rememberedValue()
                        // There are two separate callbacks, each in its own remembered slot and
                        // each keyed on the preferences instance. Both checks run on every pass
                        // that shows the slider.
                        if (positionChanged || onPositionChange === policy) {
                            onPositionChange = SecureFolderScreenLambda10(preferences, 4)
                            composer.updateRememberedValue(onPositionChange)
                        }
                        val sliderChanged = composer.changedInstance(preferences)
                        var onSliderChange = composer.rememberedValue()
                        if (sliderChanged || onSliderChange === policy) {
                            onSliderChange = SecureFolderScreenLambda10(preferences, 5)
                            composer.updateRememberedValue(onSliderChange)
                        }
                        Icons.SliderPreference(
                            position, onPositionChange as (Float) -> Unit, sliderPosition,
                            onSliderChange as (Float) -> Unit, `_lambda$_1172504702`, null, range, 99,
                            positionEnabled,
                            rememberComposableLambda(
                                2122502677,
                                `ListItemKt$$ExternalSyntheticLambda7`(positionState, 29),
                                composer,
                            ),
                            composer, 12607488, 2592,
                        )
                        // This closes the group opened for the slider, so start and end stay
                        // paired in this branch.
                        composer.end(false)
                    } else {
                        // An empty group under a different key stands for the no-slider case.
                        // Switching mode replaces the slider group instead of reusing its slots
                        // for other content.
                        composer.startReplaceGroup(-285395256)
                        composer.end(false)
                    }
                    PreferenceDivider(null, composer, 0)

                    // Tap-to-select is read from the gesture preferences rather than the browser
                    // preferences, but like the rows above it is enabled only while thumbnails are
                    // shown.
                    val tapToSelect = collectAsState(gesturePreferences.tapThumbnailToSelect, composer)
                    val tapToSelectModifier = settingsSearchTarget(R.string.pref_gesture_tap_thumbnail_to_select_title)
                    val tapToSelectValue = tapToSelect.value as Boolean
                    val tapToSelectEnabled = showThumbnails.value as Boolean
                    // The callback captures gesturePreferences, so its identity is the only key.
                    val tapToSelectChanged = composer.changedInstance(gesturePreferences)
                    var onTapToSelectChange = composer.rememberedValue()
                    if (tapToSelectChanged || onTapToSelectChange === policy) {
                        onTapToSelectChange = GesturePreferencesScreenLambda15(gesturePreferences, 1)
                        composer.updateRememberedValue(onTapToSelectChange)
                    }
                    Credentials.SwitchPreference(
                        tapToSelectValue, onTapToSelectChange as (Boolean) -> Unit, `_lambda$_474184977`,
                        `_lambda$_1229950800`, null, tapToSelectEnabled, null, null, null, tapToSelectModifier,
                        composer, 3456, 464,
                    )
                    PreferenceDivider(null, composer, 0)

                    // Network thumbnails come from the appearance preferences and follow the same
                    // remember-and-enable pattern as tap-to-select.
                    val showNetwork = collectAsState(appearancePreferences.showNetworkThumbnails, composer)
                    val showNetworkModifier = settingsSearchTarget(R.string.pref_appearance_show_network_thumbnails_title)
                    val showNetworkValue = showNetwork.value as Boolean
                    val showNetworkEnabled = showThumbnails.value as Boolean
                    val showNetworkChanged = composer.changedInstance(appearancePreferences)
                    var onShowNetworkChange = composer.rememberedValue()
                    if (showNetworkChanged || onShowNetworkChange === policy) {
                        // This callback is rebuilt only when the appearancePreferences instance
                        // changes.
                        onShowNetworkChange = BrowserSortDialogsLambda31(appearancePreferences, 4)
                        composer.updateRememberedValue(onShowNetworkChange)
                    }
                    Credentials.SwitchPreference(
                        showNetworkValue, onShowNetworkChange as (Boolean) -> Unit, `lambda$1978033072`,
                        `lambda$1222267249`, null, showNetworkEnabled, null, null, null, showNetworkModifier,
                        composer, 3456, 464,
                    )
                } else {
                    // When the body is skipped, the rows and their remembered callbacks from the
                    // last pass stay as they are.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
