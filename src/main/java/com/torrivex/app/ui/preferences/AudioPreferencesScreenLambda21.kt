/*
 * Renders the audio section of the settings screen as a Compose function object. With classId 0 it
 * draws a preference card whose body is a second instance of this class with classId 1, and that
 * instance emits the rows. Each row collects one preference flow as State, casts its current value
 * to the expected type, and hands it to a switch, list, text-field or slider widget along with a
 * change callback. Callbacks are cached in the composer's slot table and rebuilt only on first
 * composition or when a captured object changes identity, so the calls that read those slots must
 * run in the same order on every composition. Several rows turn off their enabled flag when given
 * option names appear in lockedKeys, and a bold heading opens the lyrics translation group.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.data.lyrics.LyricsLanguageOptions
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.LyricsTranslationDisplayMode
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4
import com.torrivex.app.ui.player.controls.PlayerSheetsLambda17
import kotlin.jdk7.AutoCloseableKt
import okhttp3.CredentialsMerged as Credentials
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * The composable body is invoked as (scope, composer, changed), and neither branch reads scope.
 * The seven constructor values are kept so the classId 0 branch can build an identical instance
 * with classId 1 for the card content. The callbacks below close over preferences, context,
 * launcher and resources. lockedKeys is matched by plain string equality, so an empty set leaves
 * every row that checks it enabled.
 */
class AudioPreferencesScreenLambda21(
    val preferences: AudioPreferences,
    val lockedKeys: Set<String>,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val playerPreferences: PlayerPreferences,
    val resources: Resources,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    // classId 0 renders the audio card, any other id renders the card's content.
    override fun invoke(scope: Any?, composerObject: Any?, changedObject: Any?): Any? {
        // classId is fixed at construction, so a given instance takes the same branch on every
        // recomposition.
        when (classId) {
            0 -> {
                // These casts throw ClassCastException if the caller passes another composer type
                // or a change mask that is not an Int.
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                // shouldExecute receives the low bit of the mask and whether bits 0 and 4 together
                // differ from 16. For example, changed = 16 gives 16 and 0x11 = 16, so the second
                // argument is false, while changed = 17 gives 17, so it is true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The card body is wrapped by rememberComposableLambda under a fixed key, so
                    // the same lambda slot is reused across recompositions. null and the trailing
                    // 48, 1 are passed to PreferenceCard unchanged.
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1990790830,
                            AudioPreferencesScreenLambda21(
                                preferences, lockedKeys, context, launcher, playerPreferences, resources, 1
                            ),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    // Skipping moves the composer past this group's slots, so the card from the
                    // last composition stays as it was.
                    composer.skipToGroupEnd()
                }
                // The function type requires a return value, and Unit is returned whether the
                // group ran or was skipped.
                return Unit
            }

            else -> {
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                // This is the same skip test as the card branch. All rows below sit in one group,
                // so they are re-run or skipped together.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Empty is the sentinel rememberedValue returns for a slot that has never been
                    // written. Each cache check below compares against it to detect first
                    // composition.
                    val empty = Composer.Companion.Empty

                    // Each preference is disabled while one of its mpv option keys is in lockedKeys.
                    val languagePreference = AutoCloseableKt.collectAsState(preferences.preferredLanguages, composer)
                    // The preferred languages row requires the stored value to be a String,
                    // otherwise the cast throws. The row is disabled when "alang" is in
                    // lockedKeys.
                    val languageModifier = Modifier.settingsSearchTarget(R.string.pref_preferred_languages)
                    val languageValue = languagePreference.value as String
                    val languageEnabled = !lockedKeys.contains("alang")
                    // changedInstance compares preferences by identity with the value stored at
                    // the last composition. It is called before rememberedValue, so both slots are
                    // read in a fixed order.
                    val languageChanged = composer.changedInstance(preferences)
                    var onLanguageChange = composer.rememberedValue()
                    // The callback is rebuilt on first composition or when preferences is a new
                    // object. Otherwise the cached PlayerSheetsLambda17 is reused, and the widget
                    // receives the same reference as before.
                    if (languageChanged || onLanguageChange === empty) {
                        onLanguageChange = PlayerSheetsLambda17(preferences, 7)
                        composer.updateRememberedValue(onLanguageChange)
                    }
                    // Unlike the change callback, this converter is cached only on first
                    // composition and never rebuilt, because it is built from a constant and
                    // captures nothing from this instance.
                    var languageTextToValue = composer.rememberedValue()
                    if (languageTextToValue === empty) {
                        languageTextToValue = CodecInspectorLambda0(2)
                        composer.updateRememberedValue(languageTextToValue)
                    }
                    // The summary is a composable lambda over the collected state, built from
                    // ModelSearchDialogLambda2 with id 4 and kept across recompositions by its
                    // fixed key. The trailing integers are passed through unchanged.
                    Icons.TextFieldPreference(
                        languageValue,
                        onLanguageChange as Function1<Any?, Unit>,
                        CardPreferencesKt.preferredLanguagesTitle,
                        languageTextToValue as Function1<String, *>,
                        languageModifier,
                        languageEnabled,
                        Expect_jvmKt.rememberComposableLambda(
                            -811684216,
                            ModelSearchDialogLambda2(languagePreference as MutableState<Any?>, 4),
                            composer
                        ),
                        null,
                        CardPreferencesKt.preferredLanguagesTextField,
                        composer, 817892736, 320
                    )
                    // A divider follows each row of the audio group, including the slider just
                    // before the translation heading. The final display-mode row has none.
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The pitch correction switch is disabled by "audio-pitch-correction" and uses
                    // callback id 13. Like the other callbacks keyed only on preferences, it is
                    // rebuilt only when preferences changes identity.
                    val pitchCorrection = AutoCloseableKt.collectAsState(preferences.audioPitchCorrection, composer)
                    val pitchCorrectionModifier = Modifier.settingsSearchTarget(R.string.pref_audio_pitch_correction_title)
                    val pitchCorrectionChecked = pitchCorrection.value as Boolean
                    val pitchCorrectionEnabled = !lockedKeys.contains("audio-pitch-correction")
                    val pitchCorrectionChanged = composer.changedInstance(preferences)
                    var onPitchCorrectionChange = composer.rememberedValue()
                    if (pitchCorrectionChanged || onPitchCorrectionChange === empty) {
                        onPitchCorrectionChange = PlayerSheetsLambda17(preferences, 13)
                        composer.updateRememberedValue(onPitchCorrectionChange)
                    }
                    Credentials.SwitchPreference(
                        pitchCorrectionChecked,
                        onPitchCorrectionChange as Function1<Any?, Unit>,
                        CardPreferencesKt.pitchCorrectionTitle,
                        CardPreferencesKt.pitchCorrectionSummary,
                        null,
                        pitchCorrectionEnabled,
                        null,
                        null,
                        null,
                        pitchCorrectionModifier,
                        composer, 3456, 464
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The volume normalization switch and the DRC switch below are both gated on
                    // the same key "af", so locking that one option turns off both rows.
                    val volumeNormalization = AutoCloseableKt.collectAsState(preferences.volumeNormalization, composer)
                    val volumeNormalizationModifier = Modifier.settingsSearchTarget(R.string.pref_audio_volume_normalization_title)
                    val volumeNormalizationChecked = volumeNormalization.value as Boolean
                    val volumeNormalizationEnabled = !lockedKeys.contains("af")
                    val volumeNormalizationChanged = composer.changedInstance(preferences)
                    var onVolumeNormalizationChange = composer.rememberedValue()
                    if (volumeNormalizationChanged || onVolumeNormalizationChange === empty) {
                        onVolumeNormalizationChange = PlayerSheetsLambda17(preferences, 14)
                        composer.updateRememberedValue(onVolumeNormalizationChange)
                    }
                    Credentials.SwitchPreference(
                        volumeNormalizationChecked,
                        onVolumeNormalizationChange as Function1<Any?, Unit>,
                        CardPreferencesKt.volumeNormalizationTitle,
                        CardPreferencesKt.volumeNormalizationSummary,
                        null,
                        volumeNormalizationEnabled,
                        null,
                        null,
                        null,
                        volumeNormalizationModifier,
                        composer, 3456, 464
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The DRC switch reads drcEnabled as a Boolean and uses PlayerSheetsLambda17
                    // with id 15. Its cache check, like the others, takes its own changedInstance
                    // call, because each check consumes a separate slot.
                    val drcEnabled = AutoCloseableKt.collectAsState(preferences.drcEnabled, composer)
                    val drcModifier = Modifier.settingsSearchTarget(R.string.pref_audio_drc_title)
                    val drcChecked = drcEnabled.value as Boolean
                    val drcPreferenceEnabled = !lockedKeys.contains("af")
                    val drcChanged = composer.changedInstance(preferences)
                    var onDrcChange = composer.rememberedValue()
                    if (drcChanged || onDrcChange === empty) {
                        onDrcChange = PlayerSheetsLambda17(preferences, 15)
                        composer.updateRememberedValue(onDrcChange)
                    }
                    Credentials.SwitchPreference(
                        drcChecked,
                        onDrcChange as Function1<Any?, Unit>,
                        CardPreferencesKt.drcTitle,
                        CardPreferencesKt.drcSummary,
                        null,
                        drcPreferenceEnabled,
                        null,
                        null,
                        null,
                        drcModifier,
                        composer, 3456, 464
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The background playback row does not consult lockedKeys. Its callback,
                    // PlayerControlsLambda4 with id 24, captures context and launcher as well as
                    // preferences.
                    val backgroundPlayback = AutoCloseableKt.collectAsState(preferences.audioBackgroundPlayback, composer)
                    val backgroundPlaybackModifier = Modifier.settingsSearchTarget(R.string.pref_audio_background_playback_title)
                    val backgroundPlaybackChecked = backgroundPlayback.value as Boolean
                    // The non-short-circuit or makes all three changedInstance checks run on every
                    // composition. That keeps the slot sequence identical even when an earlier
                    // check already reports a change, and a new object in any of the three
                    // rebuilds the callback.
                    val backgroundPlaybackChanged = composer.changedInstance(preferences) or
                        composer.changedInstance(context) or
                        composer.changedInstance(launcher)
                    var onBackgroundPlaybackChange = composer.rememberedValue()
                    if (backgroundPlaybackChanged || onBackgroundPlaybackChange === empty) {
                        onBackgroundPlaybackChange = PlayerControlsLambda4(preferences, context, launcher, 24)
                        composer.updateRememberedValue(onBackgroundPlaybackChange)
                    }
                    Credentials.SwitchPreference(
                        backgroundPlaybackChecked,
                        onBackgroundPlaybackChange as Function1<Any?, Unit>,
                        CardPreferencesKt.backgroundPlaybackTitle,
                        CardPreferencesKt.backgroundPlaybackSummary,
                        null,
                        false,
                        null,
                        null,
                        null,
                        backgroundPlaybackModifier,
                        composer, 3456, 496
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // Autoplay reads from playerPreferences rather than the audio preferences. Its
                    // cache check is keyed on the autoplayNextAudio Preference itself, so a new
                    // playerPreferences that returns the same Preference instance keeps the cached
                    // callback.
                    val autoplayNextAudioState = AutoCloseableKt.collectAsState(playerPreferences.autoplayNextAudio, composer)
                    val autoplayModifier = Modifier.settingsSearchTarget(R.string.pref_autoplay_next_audio_title)
                    val autoplayChecked = autoplayNextAudioState.value as Boolean
                    val autoplayNextAudio = playerPreferences.autoplayNextAudio
                    val autoplayChanged = composer.changedInstance(autoplayNextAudio)
                    var onAutoplayChange = composer.rememberedValue()
                    if (autoplayChanged || onAutoplayChange === empty) {
                        // Reference to Preference.set on the autoplay preference.
                        onAutoplayChange = LuaScriptsScreenContentReference(
                            1, autoplayNextAudio, Preference::class.java, "set",
                            "set(Ljava/lang/Object;)V", 0, 15
                        )
                        composer.updateRememberedValue(onAutoplayChange)
                    }
                    // Here the summary is a composable lambda over the collected state, built from
                    // ModelSearchDialogLambda2 with id 5, rather than fixed text. It is cast to
                    // the (Composer, Int) signature the switch accepts.
                    Credentials.SwitchPreference(
                        autoplayChecked,
                        onAutoplayChange as Function1<Any?, Unit>,
                        CardPreferencesKt.autoplayNextAudioTitle,
                        Expect_jvmKt.rememberComposableLambda(
                            251270539,
                            ModelSearchDialogLambda2(autoplayNextAudioState as MutableState<Any?>, 5),
                            composer
                        ) as (Composer, Int) -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        autoplayModifier,
                        composer, 3456, 496
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The choices in the audio channels list are every AudioChannels entry in
                    // declaration order. The stored value must be an AudioChannels, otherwise the
                    // cast throws.
                    val audioChannels = AutoCloseableKt.collectAsState(preferences.audioChannels, composer)
                    val audioChannelsModifier = Modifier.settingsSearchTarget(R.string.pref_audio_channels)
                    val audioChannelsValue = audioChannels.value as AudioChannels
                    // The row is enabled only when neither key is locked. For example, lockedKeys
                    // = {"af"} disables this list together with the normalization and DRC
                    // switches, while {"audio-channels"} disables only this list.
                    val audioChannelsEnabled = setOf("audio-channels", "af").none { lockedKeys.contains(it) }
                    val audioChannelsChanged = composer.changedInstance(preferences)
                    var onAudioChannelsChange = composer.rememberedValue()
                    if (audioChannelsChanged || onAudioChannelsChange === empty) {
                        onAudioChannelsChange = PlayerSheetsLambda17(preferences, 16)
                        composer.updateRememberedValue(onAudioChannelsChange)
                    }
                    // The summary uses ModelSearchDialogLambda2 with id 7 over the collected
                    // channel state, under its own fixed key.
                    val audioChannelsSummary = Expect_jvmKt.rememberComposableLambda(
                        -1165479809,
                        ModelSearchDialogLambda2(audioChannels as MutableState<Any?>, 7),
                        composer
                    )
                    // Entries are turned into labels through resources by
                    // AudioPreferencesScreenLambda34 with id 3. Unlike the callbacks, this object
                    // is built fresh on every composition rather than cached.
                    val audioChannelsToString = AudioPreferencesScreenLambda34(resources, 3)
                    Icons.ListPreference(
                        audioChannelsValue,
                        onAudioChannelsChange as Function1<Any?, Unit>,
                        AudioChannels.entries,
                        CardPreferencesKt.audioChannelsTitle,
                        audioChannelsModifier,
                        audioChannelsEnabled,
                        null,
                        audioChannelsSummary,
                        null,
                        audioChannelsToString,
                        null,
                        composer, 12585984, 1344
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The volume boost slider reads the stored cap as any Number and truncates it
                    // with toInt before it becomes a Float. So 150 gives 150.0f, and a stored
                    // 150.7 would also give 150.0f. The same conversion is done again for the
                    // second value argument.
                    val volumeBoostCap = AutoCloseableKt.collectAsState(preferences.volumeBoostCap, composer)
                    val volumeBoostModifier = Modifier.settingsSearchTarget(R.string.pref_audio_volume_boost_cap)
                    val volumeBoostValue = (volumeBoostCap.value as Number).toInt().toFloat()
                    // Only "volume-max" disables this slider.
                    val volumeBoostEnabled = !lockedKeys.contains("volume-max")
                    // The slider covers 0 to 200, and this code passes the stored value without
                    // clamping it to that range.
                    val range = 0.0f..200.0f
                    val volumeBoostSliderValue = (volumeBoostCap.value as Number).toInt().toFloat()
                    val volumeBoostChanged = composer.changedInstance(preferences)
                    var onVolumeBoostChange = composer.rememberedValue()
                    // Two callbacks are cached here, ids 8 and 9, each in its own slot and each
                    // keyed on preferences. The second changedInstance call is therefore needed to
                    // check the second slot.
                    if (volumeBoostChanged || onVolumeBoostChange === empty) {
                        onVolumeBoostChange = PlayerSheetsLambda17(preferences, 8)
                        composer.updateRememberedValue(onVolumeBoostChange)
                    }
                    val volumeBoostSliderChanged = composer.changedInstance(preferences)
                    var onVolumeBoostSliderChange = composer.rememberedValue()
                    if (volumeBoostSliderChanged || onVolumeBoostSliderChange === empty) {
                        onVolumeBoostSliderChange = PlayerSheetsLambda17(preferences, 9)
                        composer.updateRememberedValue(onVolumeBoostSliderChange)
                    }
                    // The summary comes from ModelSearchDialogLambda2 with id 1 over the cap
                    // state. The 0 after the range and the trailing integers are passed through as
                    // given.
                    Icons.SliderPreference(
                        volumeBoostValue,
                        onVolumeBoostChange as Function1<Any?, Unit>,
                        volumeBoostSliderValue,
                        onVolumeBoostSliderChange as Function1<Any?, Unit>,
                        CardPreferencesKt.volumeBoostCapTitle,
                        volumeBoostModifier,
                        range,
                        0,
                        volumeBoostEnabled,
                        Expect_jvmKt.rememberComposableLambda(
                            697782930,
                            ModelSearchDialogLambda2(volumeBoostCap as MutableState<Any?>, 1),
                            composer
                        ),
                        composer, 24576, 2688
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The heading for the lyrics translation group takes its text from the string
                    // resource. It is drawn in the theme's titleMedium style, bold and in the
                    // primary color, with 16.dp horizontal and 8.dp vertical padding.
                    val translationCategory = PlaylistDaoDeleteUpdateAdapter.stringResource(
                        R.string.pref_lyrics_translation_category, composer
                    )
                    val localMaterialTheme = MaterialThemeKt._localMaterialTheme
                    // The theme local is read twice through the composer, once for typography and
                    // once for colors. Because of these reads, the heading follows theme changes.
                    val titleMedium = (composer.consume(localMaterialTheme) as Values).typography.titleMedium
                    val weight = FontWeight.Bold
                    val primary = (composer.consume(localMaterialTheme) as Values).colorScheme.primary
                    TextKt.Text_Nvy7gAk(
                        translationCategory,
                        OffsetKt.padding_VpY3zN4(Modifier, 16.0f, 8.0f),
                        primary, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium,
                        composer, 1572912, 0, 131000
                    )

                    // The auto-translate switch uses callback id 10 and is not checked against
                    // lockedKeys.
                    val lyricsAutoTranslate = AutoCloseableKt.collectAsState(preferences.lyricsAutoTranslate, composer)
                    val autoTranslateModifier = Modifier.settingsSearchTarget(R.string.pref_lyrics_auto_translate)
                    val autoTranslateChecked = lyricsAutoTranslate.value as Boolean
                    val autoTranslateChanged = composer.changedInstance(preferences)
                    var onAutoTranslateChange = composer.rememberedValue()
                    if (autoTranslateChanged || onAutoTranslateChange === empty) {
                        onAutoTranslateChange = PlayerSheetsLambda17(preferences, 10)
                        composer.updateRememberedValue(onAutoTranslateChange)
                    }
                    Credentials.SwitchPreference(
                        autoTranslateChecked,
                        onAutoTranslateChange as Function1<Any?, Unit>,
                        CardPreferencesKt.lyricsAutoTranslateTitle,
                        CardPreferencesKt.lyricsAutoTranslateSummary,
                        null,
                        false,
                        null,
                        null,
                        null,
                        autoTranslateModifier,
                        composer, 3456, 496
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The choices in the target language list are the code of every entry in
                    // LyricsLanguageOptions.ALL_LANGUAGES. That list is mapped anew on each
                    // composition, and the stored value must be a String for the cast to succeed.
                    val lyricsTargetLanguage = AutoCloseableKt.collectAsState(preferences.lyricsTargetLanguage, composer)
                    val targetLanguageModifier = Modifier.settingsSearchTarget(R.string.pref_lyrics_target_language)
                    val targetLanguageValue = lyricsTargetLanguage.value as String
                    val languageCodes = LyricsLanguageOptions.ALL_LANGUAGES.map { it.code }
                    val targetLanguageChanged = composer.changedInstance(preferences)
                    var onTargetLanguageChange = composer.rememberedValue()
                    // The callback uses id 11 and is cached like the other rows. The label
                    // converter, AiIntegrationScreenLambda49 with id 26, is built fresh on each
                    // composition. The summary reads the collected state through
                    // ModelSearchDialogLambda2 with id 2.
                    if (targetLanguageChanged || onTargetLanguageChange === empty) {
                        onTargetLanguageChange = PlayerSheetsLambda17(preferences, 11)
                        composer.updateRememberedValue(onTargetLanguageChange)
                    }
                    Icons.ListPreference(
                        targetLanguageValue,
                        onTargetLanguageChange as Function1<Any?, Unit>,
                        languageCodes,
                        CardPreferencesKt.lyricsTargetLanguageTitle,
                        targetLanguageModifier,
                        false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1915110730,
                            ModelSearchDialogLambda2(lyricsTargetLanguage as MutableState<Any?>, 2),
                            composer
                        ),
                        null,
                        AiIntegrationScreenLambda49(26),
                        null,
                        composer, 12585984, 1376
                    )
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)

                    // The display mode list offers every LyricsTranslationDisplayMode entry. The
                    // stored value must be of that type, otherwise the cast throws.
                    val displayMode = AutoCloseableKt.collectAsState(preferences.lyricsTranslationDisplayMode, composer)
                    val displayModeModifier = Modifier.settingsSearchTarget(R.string.pref_lyrics_display_mode)
                    val displayModeValue = displayMode.value as LyricsTranslationDisplayMode
                    val displayModeChanged = composer.changedInstance(preferences)
                    var onDisplayModeChange = composer.rememberedValue()
                    if (displayModeChanged || onDisplayModeChange === empty) {
                        onDisplayModeChange = PlayerSheetsLambda17(preferences, 12)
                        composer.updateRememberedValue(onDisplayModeChange)
                    }
                    // The summary uses ModelSearchDialogLambda2 with id 3 over the display mode
                    // state. The labels come from AudioPreferencesScreenLambda34 with id 4 through
                    // resources, the same class that labels the channel list, with a different id.
                    val displayModeSummary = Expect_jvmKt.rememberComposableLambda(
                        -115316553,
                        ModelSearchDialogLambda2(displayMode as MutableState<Any?>, 3),
                        composer
                    )
                    val displayModeToString = AudioPreferencesScreenLambda34(resources, 4)
                    Icons.ListPreference(
                        displayModeValue,
                        onDisplayModeChange as Function1<Any?, Unit>,
                        LyricsTranslationDisplayMode.entries,
                        CardPreferencesKt.lyricsDisplayModeTitle,
                        displayModeModifier,
                        false,
                        null,
                        displayModeSummary,
                        null,
                        displayModeToString,
                        null,
                        composer, 12585984, 1376
                    )
                } else {
                    // Skipping leaves every row from the previous composition in place. No cast,
                    // lockedKeys check or callback cache check runs in that pass.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
