/*
 * Builds the advanced-preferences card section as a composable lambda object. Variant 0 draws
 * PreferenceCard and hands it a remembered copy of itself with variant 1, which draws the card's
 * rows: the recently-played switch, a clear-history entry with its confirmation dialog, a
 * clear-config entry, a clear-thumbnail-cache entry with its dialog, and a clear-fonts entry.
 * State lives in the composer's remembered slots, read back in the same order on every
 * recomposition, so adding, removing or reordering a remember step shifts every slot after it.
 * Repositories come from the current Koin scope, and two launched effects fill the count and size
 * states that the summaries read.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.StringResources_androidKt
import com.torrivex.app.R
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.presentation.components.SliderItemKt
import com.torrivex.app.ui.preferences.FontsCacheSummary as PlayLinkSheetLambda6
import com.torrivex.app.ui.editor.MpvHelpScreenLambda10
import com.torrivex.app.ui.preferences.CacheSizesEffect as PlayerViewModelAddAudio1
import com.torrivex.app.ui.preferences.`LuaScriptsScreen$Content$3$1$1$1$1$1` as PlayerSheetsPlayerSheets81
import com.torrivex.app.utils.media.M3UParserLambda1
import kotlin.jdk7.AutoCloseableKt
import kotlinx.coroutines.CoroutineScope
import okhttp3.CredentialsMerged as Credentials
import me.zhanghai.compose.preference.IconsShim as Icons
import org.koin.compose.KoinApplicationKt

/**
 * Holds everything the rows need, so the wrapper can build its variant-1 copy with the same
 * preferences, scope, context and directories; the fields are passed on unchanged.
 */
class AdvancedPreferencesScreenLambda31(
    val preferences: AdvancedPreferences,
    val scope: CoroutineScope,
    val context: Context,
    val cacheDir: String,
    val fontsDir: String,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Variant 0 wraps the preference card; any other variant draws the card's contents.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // The body runs only when shouldExecute accepts these change bits; otherwise the
                // group is skipped. For p3 = 16, (16 and 0x11) is 16, so the second argument is
                // false and the first is 0. For p3 = 17 the masked value is 17, so the second
                // argument is true and the first is 1.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // A new variant-1 instance is made on every call, but rememberComposableLambda
                    // keeps one lambda under its key and updates its block, so the card body is
                    // not treated as a different composable.
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1292030923,
                            AdvancedPreferencesScreenLambda31(preferences, scope, context, cacheDir, fontsDir, 1),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    // Skipping leaves the whole card as it was last composed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Each rememberedValue call reads the next slot, so the checks below must run
                    // in the same sequence on every pass; Composer.Empty marks a slot never
                    // written, which means first composition.
                    var it = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (it === empty) {
                        it = mutableStateOf(false)
                        composer.updateRememberedValue(it)
                    }
                    // The dialog flag starts false and survives recomposition; it decides below
                    // whether the history dialog is drawn.
                    val showClearRecentlyPlayedConfirmDialog = it as MutableState<Boolean?>
                    val koinScope = KoinApplicationKt.currentKoinScope(composer)
                    // changed(null) compares null with a stored null and so never reports a
                    // change, which leaves a different Koin scope as the only thing that makes the
                    // repository be fetched again.
                    val zChangedInstance = composer.changed(null) or composer.changed(koinScope)
                    var it2 = composer.rememberedValue()
                    if (zChangedInstance || it2 === empty) {
                        it2 = koinScope.get<PlaybackStateRepository>(PlaybackStateRepository::class, null, null)
                        composer.updateRememberedValue(it2)
                    }
                    val playbackStateRepository = it2 as PlaybackStateRepository
                    val recentlyPlayedEnabledState = AutoCloseableKt.collectAsState(preferences.enableRecentlyPlayed, composer)
                    var it3 = composer.rememberedValue()
                    if (it3 === empty) {
                        it3 = mutableStateOf(0)
                        composer.updateRememberedValue(it3)
                    }
                    // The count starts at 0, so the none text shows until the effect writes a
                    // count into this state.
                    val recentlyPlayedCount = it3 as MutableState<*>
                    val recentlyPlayedEnabled = recentlyPlayedEnabledState.value as Boolean
                    // The effect object is rebuilt when the collected state object changes, and
                    // LaunchedEffect keys on the current enabled value, so toggling the switch
                    // cancels the effect and restarts it with the same count state.
                    val zChanged = composer.changed(recentlyPlayedEnabledState)
                    var it4 = composer.rememberedValue()
                    if (zChanged || it4 === empty) {
                        it4 = RecentlyPlayedCountEffect(recentlyPlayedEnabledState, recentlyPlayedCount, null, 1)
                        composer.updateRememberedValue(it4)
                    }
                    Updater.LaunchedEffect(composer, recentlyPlayedEnabled, it4 as Function2<*, *, *>)
                    val switchModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_advanced_enable_recently_played_title)
                    val switchValue = recentlyPlayedEnabledState.value as Boolean
                    val enableRecentlyPlayed = preferences.enableRecentlyPlayed
                    val zChangedInstance2 = composer.changedInstance(enableRecentlyPlayed)
                    var it5 = composer.rememberedValue()
                    if (zChangedInstance2 || it5 === empty) {
                        // The handler is built from the preference object, the Preference class,
                        // the method name set and its JVM signature. It is rebuilt only when a
                        // different preference instance arrives, and it becomes the switch's
                        // change callback.
                        it5 = PlayerSheetsPlayerSheets81(1, enableRecentlyPlayed, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 23)
                        composer.updateRememberedValue(it5)
                    }
                    // The switch shows the collected state value, so it follows the preference's
                    // flow rather than a one-time read.
                    Credentials.SwitchPreference(switchValue, it5 as (Boolean) -> Unit, CardPreferencesKt.`_lambda$_641450803`, CardPreferencesKt.`_lambda$_1718551956`, null, false, null, null, null, switchModifier, composer, 3456, 496)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val history: String
                    // Worked case: a count of 5 selects the formatted string with 5 as its
                    // argument, while 0 or any negative count selects the none string. Each branch
                    // has its own replace-group key so Compose keeps their slots apart.
                    if ((recentlyPlayedCount.value as Number).toInt() > 0) {
                        composer.startReplaceGroup(-602205576)
                        history = StringResources_androidKt.stringResource(R.string.pref_clear_playback_history_recently_played, arrayOf<Any>((recentlyPlayedCount.value as Number).toInt()), composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-602074136)
                        history = StringResources_androidKt.stringResource(R.string.pref_clear_playback_history_recently_played_none, composer)
                        composer.end(false)
                    }
                    val historyModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_advanced_clear_playback_history)
                    val historyIcon = CardPreferencesKt.`lambda$344030563`
                    // The history text is captured into a keyed composable lambda, which is
                    // updated with the new string on each pass.
                    val historySummary = Expect_jvmKt.rememberComposableLambda(1490944223, AiIntegrationScreenLambda81(history, 1, 0.toByte()), composer)
                    // Created once with no keys, because it captures only the dialog flag, whose
                    // state object is remembered and never replaced.
                    var it6 = composer.rememberedValue()
                    if (it6 === empty) {
                        it6 = AboutScreenLambda3(showClearRecentlyPlayedConfirmDialog, 20)
                        composer.updateRememberedValue(it6)
                    }
                    Icons.Preference(historyIcon, historyModifier, false, null, historySummary, it6 as Function0<*>, composer, 1597446, 44)
                    // Dialog content exists only while the flag is true; the empty group in the
                    // else branch keeps the group structure matched whichever branch ran.
                    if (showClearRecentlyPlayedConfirmDialog.value as Boolean) {
                        composer.startReplaceGroup(-601045773)
                        val str = StringResources_androidKt.stringResource(R.string.pref_advanced_clear_playback_history_confirm_title, composer)
                        val str2 = StringResources_androidKt.stringResource(R.string.pref_advanced_clear_playback_history_confirm_subtitle, composer)
                        // The confirm handler captures scope, repository, context, cache directory
                        // and the dialog flag. A change to any of the first four rebuilds it; the
                        // flag needs no key because its state object is fixed.
                        val zChangedInstance3 = composer.changedInstance(scope) or composer.changedInstance(playbackStateRepository) or composer.changedInstance(context)
                        // cacheDir is a String, so changed compares it with equals, while
                        // changedInstance compares the other keys by identity.
                        val zChanged2 = zChangedInstance3 or composer.changed(cacheDir)
                        var it7 = composer.rememberedValue()
                        if (zChanged2 || it7 === empty) {
                            it7 = M3UParserLambda1(scope, playbackStateRepository, context, cacheDir, showClearRecentlyPlayedConfirmDialog, 19)
                            composer.updateRememberedValue(it7)
                        }
                        val onConfirm = it7 as Function0<*>
                        var it8 = composer.rememberedValue()
                        if (it8 === empty) {
                            // Built once, like the click handler, from the same flag.
                            it8 = AboutScreenLambda3(showClearRecentlyPlayedConfirmDialog, 21)
                            composer.updateRememberedValue(it8)
                        }
                        SliderItemKt.ConfirmDialog(str, str2, onConfirm, it8 as Function0<*>, null, null, composer, 3072, 48)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-599535081)
                        composer.end(false)
                    }
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    var it9 = composer.rememberedValue()
                    if (it9 === empty) {
                        // mpvConf is read only on first composition, and later passes keep this
                        // state. Only code holding the state can change it; the config handler
                        // below receives it.
                        it9 = mutableStateOf(preferences.mpvConf.get())
                        composer.updateRememberedValue(it9)
                    }
                    val clearPlayerConfigSummary = it9 as MutableState<*>
                    var it10 = composer.rememberedValue()
                    if (it10 === empty) {
                        it10 = mutableStateOf(false)
                        composer.updateRememberedValue(it10)
                    }
                    val showClearThumbnailCacheConfirmDialog = it10 as MutableState<Boolean?>
                    val koinScope2 = KoinApplicationKt.currentKoinScope(composer)
                    // Keyed the same way as the first lookup, so only a new Koin scope fetches the
                    // thumbnail repository again.
                    val zChangedInstance4 = composer.changed(null) or composer.changed(koinScope2)
                    var it11 = composer.rememberedValue()
                    if (zChangedInstance4 || it11 === empty) {
                        it11 = koinScope2.get<ThumbnailRepository>(ThumbnailRepository::class, null, null)
                        composer.updateRememberedValue(it11)
                    }
                    val thumbnailRepository = it11 as ThumbnailRepository
                    var it12 = composer.rememberedValue()
                    if (it12 === empty) {
                        // Three sizes start at 0L and the player memory value at Int 0, so the
                        // summaries show zero until the effect below writes them.
                        it12 = mutableStateOf(0L)
                        composer.updateRememberedValue(it12)
                    }
                    val mpvCacheSize = it12 as MutableState<*>
                    var it13 = composer.rememberedValue()
                    if (it13 === empty) {
                        it13 = mutableStateOf(0L)
                        composer.updateRememberedValue(it13)
                    }
                    val thumbCacheSize = it13 as MutableState<*>
                    var it14 = composer.rememberedValue()
                    if (it14 === empty) {
                        it14 = mutableStateOf(0L)
                        composer.updateRememberedValue(it14)
                    }
                    val fontsCacheSize = it14 as MutableState<*>
                    var it15 = composer.rememberedValue()
                    if (it15 === empty) {
                        it15 = mutableStateOf(0)
                        composer.updateRememberedValue(it15)
                    }
                    val playerMemorySize = it15 as MutableState<*>
                    val zChangedInstance5 = composer.changedInstance(context)
                    var it16 = composer.rememberedValue()
                    if (zChangedInstance5 || it16 === empty) {
                        // Rebuilt only for a new context. LaunchedEffect keyed on Unit starts once
                        // when this body enters composition and does not restart on recomposition,
                        // even if this remembered object is replaced.
                        it16 = PlayerViewModelAddAudio1(context, mpvCacheSize, thumbCacheSize, playerMemorySize, fontsCacheSize, null, 18)
                        composer.updateRememberedValue(it16)
                    }
                    Updater.LaunchedEffect(composer, Unit, it16 as Function2<*, *, *>)
                    val configModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_clear_config_cache_title)
                    val configIcon = CardPreferencesKt.`lambda$993890828`
                    // The summary reads the mpv cache size state, so it recomposes when that state
                    // is written.
                    val configSummary = Expect_jvmKt.rememberComposableLambda(-628676984, MpvHelpScreenLambda10(mpvCacheSize, 16), composer)
                    val zChangedInstance6 = composer.changedInstance(scope) or composer.changedInstance(context) or composer.changedInstance(preferences)
                    var it17 = composer.rememberedValue()
                    if (zChangedInstance6 || it17 === empty) {
                        // The config handler also receives the summary state and the mpv size
                        // state, but only scope, context and preferences are its keys.
                        it17 = M3UParserLambda1(scope, context, preferences, clearPlayerConfigSummary, mpvCacheSize, 20)
                        composer.updateRememberedValue(it17)
                    }
                    Icons.Preference(configIcon, configModifier, false, null, configSummary, it17 as Function0<*>, composer, 24582, 44)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val thumbnailModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_clear_thumbnail_cache_title)
                    val thumbnailIcon = CardPreferencesKt.`lambda$697848043`
                    val thumbnailSummary = Expect_jvmKt.rememberComposableLambda(-924719769, MpvHelpScreenLambda10(thumbCacheSize, 17), composer)
                    var it18 = composer.rememberedValue()
                    if (it18 === empty) {
                        it18 = AboutScreenLambda3(showClearThumbnailCacheConfirmDialog, 22)
                        composer.updateRememberedValue(it18)
                    }
                    Icons.Preference(thumbnailIcon, thumbnailModifier, false, null, thumbnailSummary, it18 as Function0<*>, composer, 1597446, 44)
                    // Same show-while-true pattern as the history dialog, with its own group keys.
                    if (showClearThumbnailCacheConfirmDialog.value as Boolean) {
                        composer.startReplaceGroup(-593557940)
                        val str4 = StringResources_androidKt.stringResource(R.string.pref_thumbnail_cache_confirm_title, composer)
                        val str5 = StringResources_androidKt.stringResource(R.string.pref_thumbnail_cache_confirm_subtitle, composer)
                        val zChangedInstance7 = composer.changedInstance(scope) or composer.changedInstance(thumbnailRepository) or composer.changedInstance(context)
                        var it19 = composer.rememberedValue()
                        if (zChangedInstance7 || it19 === empty) {
                            // Rebuilt when the scope, repository or context instance changes; it
                            // also receives the dialog flag and the thumbnail size state.
                            it19 = M3UParserLambda1(scope, thumbnailRepository, context, showClearThumbnailCacheConfirmDialog, thumbCacheSize, 21)
                            composer.updateRememberedValue(it19)
                        }
                        val onConfirm2 = it19 as Function0<*>
                        var it20 = composer.rememberedValue()
                        if (it20 === empty) {
                            it20 = AboutScreenLambda3(showClearThumbnailCacheConfirmDialog, 23)
                            composer.updateRememberedValue(it20)
                        }
                        SliderItemKt.ConfirmDialog(str4, str5, onConfirm2, it20 as Function0<*>, null, null, composer, 3072, 48)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-591917513)
                        composer.end(false)
                    }
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val fontsModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_advanced_clear_fonts_cache)
                    val fontsIcon = CardPreferencesKt.`lambda$401805258`
                    // The fonts summary reads both the fonts cache size and the player memory
                    // value, so a write to either recomposes it.
                    val fontsSummary = Expect_jvmKt.rememberComposableLambda(-1220762554, PlayLinkSheetLambda6(fontsCacheSize, playerMemorySize, 13), composer)
                    val zChangedInstance8 = composer.changedInstance(scope) or composer.changedInstance(context)
                    // fontsDir is compared by value with changed, while scope and context are
                    // compared by identity.
                    val zChanged3 = zChangedInstance8 or composer.changed(fontsDir)
                    var it21 = composer.rememberedValue()
                    if (zChanged3 || it21 === empty) {
                        // This handler receives both state objects the fonts summary reads.
                        it21 = M3UParserLambda1(scope, context, fontsDir, fontsCacheSize, playerMemorySize, 18)
                        composer.updateRememberedValue(it21)
                    }
                    Icons.Preference(fontsIcon, fontsModifier, false, null, fontsSummary, it21 as Function0<*>, composer, 24582, 44)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
