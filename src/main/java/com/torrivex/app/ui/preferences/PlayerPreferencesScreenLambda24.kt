/*
 * Builds the screenshot settings card of the player preferences list as a composable lambda with
 * two roles, chosen by variant. Variant 0 runs in a lazy list item and draws a PreferenceCard.
 * That card's content is a new instance of this same class with variant 1, holding the same
 * preferences and the two MutableState values. The variant-1 body runs inside the card's column
 * and collects each screenshot preference as Compose state. It shows each value as a list, switch,
 * plain or slider row, and writes changes back through remembered callbacks. Dividers separate the
 * rows, and the WebP lossless switch appears only while the collected format is WEBP.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt

import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.editor.MpvHelpScreenLambda3
import com.torrivex.app.ui.player.controls.PlayerControlsLambda14
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda44

import kotlin.jdk7.AutoCloseableKt

import me.zhanghai.compose.preference.IconsShim as Icons
import me.zhanghai.compose.preference.`ListPreferenceKt$$ExternalSyntheticLambda3`

import okhttp3.CredentialsMerged as Credentials

/**
 * The two MutableState fields are never read here; they are only handed on, to the nested card
 * content and then to the filename template click handler.
 */
class PlayerPreferencesScreenLambda24(
    private val preferences: PlayerPreferences,
    private val localContext: MutableState<*>,
    private val screenshotSaveNotLauncher: MutableState<*>,
    private val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Compose calls this with the scope, the composer and the changed bit flags; both branches
     * always return Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Variant 0 renders the screenshot card; any other variant renders its contents.
        when (this.variant) {
            0 -> {
                p0 as LazyItemScope
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // shouldExecute decides whether this group must run. For example, changed = 16
                // gives (16 and 0x11) = 16, so the second argument is false and the composer may
                // skip. changed = 0 gives 0 != 16, which forces the body to run.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The content lambda carries variant 1, so the nested invoke draws the rows
                    // instead of another card. rememberComposableLambda keeps one lambda instance
                    // under that key across recompositions.
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            621667548,
                            PlayerPreferencesScreenLambda24(
                                this.preferences,
                                this.localContext,
                                this.screenshotSaveNotLauncher,
                                1
                            ),
                            composer
                        ), composer, 48, 1
                    )
                } else {
                    // Skipping keeps the output of the previous composition in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // In this branch the scope is the card's ColumnScope, because this instance is
                // only built as card content.
                p0 as ColumnScope
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Each preference object is read once into a local, so the callback that is
                    // remembered and the instance compared by changedInstance are the same object.
                    val screenshotFormatPref = this.preferences.screenshotFormat
                    val screenshotLosslessPref = this.preferences.screenshotWebpLossless
                    val includeSubtitlesPref = this.preferences.includeSubtitlesInSnapshot
                    // collectAsState subscribes to the preference, so a stored change recomposes
                    // this body with the new value.
                    val screenshotFormat =
                        AutoCloseableKt.collectAsState(screenshotFormatPref, composer)
                    // The search target links this row to its title string resource, so settings
                    // search can find it.
                    val settingsSearchTarget =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.ui_image_format)
                    // The format is nullable; ListPreference receives null when no value has been
                    // collected.
                    val format = screenshotFormat.value as ScreenshotFormat?
                    val policy = Composer.Empty
                    // rememberedValue returns Composer.Empty on first composition, so the setter
                    // is built once and rebuilt only when the preference instance changes. Each
                    // call reads the next slot, so the order of these remember blocks must stay
                    // the same on every pass.
                    var onFormatChange = composer.rememberedValue()
                    if (composer.changedInstance(screenshotFormatPref) || onFormatChange === policy) {
                        onFormatChange = screenshotFormatPref::set
                        composer.updateRememberedValue(onFormatChange)
                    }
                    val formatTitle = CardPreferencesKt.imageFormatTitle
                    val formatSummary = Expect_jvmKt.rememberComposableLambda(
                        -823391031,
                        `ListPreferenceKt$$ExternalSyntheticLambda3`(screenshotFormat, 1),
                        composer
                    )
                    // The choices are every ScreenshotFormat entry in declaration order; the
                    // summary lambda reads the collected format state.
                    Icons.ListPreference(
                        format,
                        onFormatChange as Function1<*, Unit>,
                        ScreenshotFormat.entries,
                        formatTitle,
                        settingsSearchTarget,
                        false,
                        null,
                        formatSummary,
                        null,
                        PlayerPreferencesScreenLambda32(0),
                        null,
                        composer, 12585984,
                        1376
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val includeSubtitles =
                        AutoCloseableKt.collectAsState(includeSubtitlesPref, composer)
                    val settingsSearchTarget2 =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.ui_include_subtitles_in_screenshots)
                    val includeSubtitlesValue = includeSubtitles.value as Boolean
                    var onIncludeSubtitlesChange = composer.rememberedValue()
                    if (composer.changedInstance(includeSubtitlesPref) || onIncludeSubtitlesChange === policy) {
                        onIncludeSubtitlesChange = includeSubtitlesPref::set
                        composer.updateRememberedValue(onIncludeSubtitlesChange)
                    }
                    // Unlike the list row, this switch takes its search target near the end of the
                    // argument list.
                    Credentials.SwitchPreference(
                        includeSubtitlesValue,
                        onIncludeSubtitlesChange as Function1<Boolean, Unit>,
                        CardPreferencesKt.includeSubtitlesTitle,
                        null,
                        null,
                        false, null, null, null, settingsSearchTarget2, composer,
                        384,
                        504
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val filename =
                        AutoCloseableKt.collectAsState(this.preferences.screenshotTemplate, composer)
                    val settingsSearchTarget3 =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.ui_filename_template)
                    val filenameTitle = CardPreferencesKt.filenameTemplateTitle
                    val filenameSummary = Expect_jvmKt.rememberComposableLambda(
                        -716711096,
                        SecureFolderScreenLambda44(filename, 7), composer
                    )
                    var onTemplateClick = composer.rememberedValue()
                    // changed(filename) compares the state object, not its text. The handler
                    // captures that state, so it can read the current template when clicked, along
                    // with localContext and screenshotSaveNotLauncher.
                    if (composer.changed(filename) || onTemplateClick === policy) {
                        onTemplateClick = MpvHelpScreenLambda3(filename, this.localContext, this.screenshotSaveNotLauncher)
                        composer.updateRememberedValue(onTemplateClick)
                    }
                    Icons.Preference(
                        filenameTitle,
                        settingsSearchTarget3,
                        false,
                        null,
                        filenameSummary,
                        onTemplateClick as Function0<*>,
                        composer, 24582, 44
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val quality =
                        AutoCloseableKt.collectAsState(this.preferences.screenshotQuality, composer)
                    val settingsSearchTarget4 =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.ui_jpeg_webp_quality)
                    // The value and slider value both come from the same stored integer; for
                    // example, a stored 85 is passed as 85f to each.
                    val qualityValue = (quality.value as Number).toInt().toFloat()
                    // The quality slider spans 1 to 100, and the 0 passed for steps leaves it
                    // continuous.
                    val qualityRange = 1.0f..100.0f
                    val qualitySliderValue = (quality.value as Number).toInt().toFloat()
                    var onQualityChange = composer.rememberedValue()
                    // Both quality callbacks are keyed only on the preferences instance and use
                    // separate remembered slots, one per PlayerControlsLambda14 variant.
                    if (composer.changedInstance(this.preferences) || onQualityChange === policy) {
                        onQualityChange = PlayerControlsLambda14(this.preferences, 13)
                        composer.updateRememberedValue(onQualityChange)
                    }
                    var onQualitySliderChange = composer.rememberedValue()
                    if (composer.changedInstance(this.preferences) || onQualitySliderChange === policy) {
                        onQualitySliderChange = PlayerControlsLambda14(this.preferences, 14)
                        composer.updateRememberedValue(onQualitySliderChange)
                    }
                    Icons.SliderPreference(
                        qualityValue,
                        onQualityChange as Function1<*, Unit>,
                        qualitySliderValue,
                        onQualitySliderChange as Function1<*, Unit>,
                        CardPreferencesKt.screenshotQualityTitle,
                        settingsSearchTarget4,
                        qualityRange,
                        0, false,
                        Expect_jvmKt.rememberComposableLambda(
                            -1229261284,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(quality, 2), composer
                        ),
                        composer, 24576, 2944
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val compression =
                        AutoCloseableKt.collectAsState(this.preferences.screenshotPngCompression, composer)
                    val settingsSearchTarget5 =
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.ui_png_compression)
                    val compressionValue = (compression.value as Number).toInt().toFloat()
                    // PNG compression spans 0 to 9; a stored 6, for example, is shown as 6f.
                    val compressionRange = 0.0f..9.0f
                    val compressionSliderValue = (compression.value as Number).toInt().toFloat()
                    var onCompressionChange = composer.rememberedValue()
                    if (composer.changedInstance(this.preferences) || onCompressionChange === policy) {
                        onCompressionChange = PlayerControlsLambda14(this.preferences, 15)
                        composer.updateRememberedValue(onCompressionChange)
                    }
                    var onCompressionSliderChange = composer.rememberedValue()
                    if (composer.changedInstance(this.preferences) || onCompressionSliderChange === policy) {
                        onCompressionSliderChange = PlayerControlsLambda14(this.preferences, 16)
                        composer.updateRememberedValue(onCompressionSliderChange)
                    }
                    Icons.SliderPreference(
                        compressionValue,
                        onCompressionChange as Function1<*, Unit>,
                        compressionSliderValue,
                        onCompressionSliderChange as Function1<*, Unit>,
                        CardPreferencesKt.pngCompressionTitle,
                        settingsSearchTarget5,
                        compressionRange,
                        0, false,
                        Expect_jvmKt.rememberComposableLambda(
                            1136510419,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(compression, 3), composer
                        ),
                        composer, 24576, 2944
                    )
                    // The same collected format state is read again here, so picking WEBP in the
                    // list recomposes this body and adds the lossless row.
                    if ((screenshotFormat.value as ScreenshotFormat?) == ScreenshotFormat.WEBP) {
                        // Each branch opens a replace group with its own key. Adding or removing
                        // the lossless row therefore replaces only that group and does not shift
                        // the slots around it.
                        composer.startReplaceGroup(203163543)
                        CardPreferencesKt.PreferenceDivider(null, composer, 0)
                        // The lossless preference is collected only inside this branch, so it is
                        // subscribed only while the row is shown.
                        val webpLossless =
                            AutoCloseableKt.collectAsState(screenshotLosslessPref, composer).value as Boolean
                        var onWebpLosslessChange = composer.rememberedValue()
                        if (composer.changedInstance(screenshotLosslessPref) || onWebpLosslessChange === policy) {
                            onWebpLosslessChange = screenshotLosslessPref::set
                            composer.updateRememberedValue(onWebpLosslessChange)
                        }
                        Credentials.SwitchPreference(
                            webpLossless,
                            onWebpLosslessChange as Function1<Boolean, Unit>,
                            CardPreferencesKt.webpLosslessTitle,
                            CardPreferencesKt.webpLosslessSummary,
                            null,
                            false, null, null, null, null, composer, 3456,
                            1008
                        )
                        // end closes the replace group opened above; every startReplaceGroup must
                        // be paired with exactly one end.
                        composer.end(false)
                    } else {
                        // The empty group keeps the group structure balanced when the lossless row
                        // is absent.
                        composer.startReplaceGroup(204039014)
                        composer.end(false)
                    }

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
        }
    }
}
