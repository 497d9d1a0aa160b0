/*
 * Builds the advanced-preferences card that holds the mpv.conf, config-override and input.conf
 * entries. An instance with classId 0 emits the card and gives it a remembered instance with
 * classId 1, which emits the card's content into the same composer. The content keeps two
 * remembered MutableState strings seeded from preferences.mpvConf and preferences.inputConf. It
 * starts one keyed effect per string, and passes each string to a summary lambda next to a
 * remembered click handler built from the back stack. Remembered slots are read by position, so
 * the steps must keep their sequence.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.ui.editor.MpvHelpScreenLambda10
import com.torrivex.app.ui.preferences.MpvConfigOverrideCalls as ModelSearchDialogKt
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * classId 0 renders the card wrapper; any other value renders the card content
 * (mpv.conf, config overrides and input.conf entries).
 */
class AdvancedPreferencesScreenLambda27(
    val state: State<String>,
    val context: Context,
    val preferences: AdvancedPreferences,
    val stack: NavBackStack<*>,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * composer must be a GapComposer and int an Int, or the casts below throw ClassCastException.
     */
    override operator fun invoke(item: Any?, composer: Any?, int: Any?): Any {
        when (classId) {
            0 -> {
                val gapComposer = composer as GapComposer
                val intVal = int as Int
                // The second argument is true unless the bits under 0x11 equal exactly 0x10: for
                // example int 0x10 gives false, while 0x11 or 0 gives true.
                if (gapComposer.shouldExecute(intVal and 1, intVal and 0x11 != 0x10)) {
                    // The nested lambda is remembered under a fixed key, so the card gets the same
                    // content instance across recompositions; it reuses this instance's fields
                    // with classId 1.
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -310636612,
                            AdvancedPreferencesScreenLambda27(state, context, preferences, stack, 1),
                            gapComposer
                        ),
                        gapComposer,
                        0x30,
                        1
                    )
                } else {
                    // When skipped, the composer keeps the group's previous output instead of
                    // running the body again.
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val blank = composer as GapComposer
                val intVal = int as Int
                if (blank.shouldExecute(intVal and 1, intVal and 0x11 != 0x10)) {
                    // A slot still holding Composer.Empty means first composition, so the state is
                    // created once from the stored preference and written back. Later passes reuse
                    // it and do not read mpvConf again.
                    var mpvFileLauncher = blank.rememberedValue()
                    val mpvFileLauncher2 = Composer.Companion.Empty
                    if (mpvFileLauncher == mpvFileLauncher2) {
                        mpvFileLauncher = Updater.`mutableStateOf$default`(preferences.mpvConf.get())
                        blank.updateRememberedValue(mpvFileLauncher)
                    }
                    // Despite its name, inputFileLauncher holds the mpv.conf text; the cast to
                    // MutableState<String> is unchecked.
                    val inputFileLauncher = mpvFileLauncher as MutableState<String>
                    // This slot follows the mpv.conf slot, so the two remembered states must stay
                    // in this order.
                    var rememberedValue2 = blank.rememberedValue()
                    if (rememberedValue2 == mpvFileLauncher2) {
                        rememberedValue2 = Updater.`mutableStateOf$default`(preferences.inputConf.get())
                        blank.updateRememberedValue(rememberedValue2)
                    }
                    // inputFileLauncher2 holds the input.conf text.
                    val inputFileLauncher2 = rememberedValue2 as MutableState<String>
                    val stateValue = state.value
                    // The non-short-circuit or makes all three changed calls run, and each
                    // consumes its own slot; with || a true first result would skip the others and
                    // shift every later slot.
                    val buildString = blank.changed(state) or blank.changedInstance(context) or blank.changedInstance(preferences)
                    var effectStartTracking = blank.rememberedValue()
                    // The effect lambda is rebuilt on first composition or when state, context or
                    // preferences differ from last time; otherwise the stored one is reused.
                    if (buildString || effectStartTracking == mpvFileLauncher2) {
                        val advancedPreferencesScreenKt1 = AdvancedPreferencesEffect(
                            0,
                            context,
                            inputFileLauncher,
                            state,
                            preferences,
                            null
                        )
                        blank.updateRememberedValue(advancedPreferencesScreenKt1)
                        effectStartTracking = advancedPreferencesScreenKt1
                    }
                    // Keyed on stateValue, so a change in state.value cancels the running effect
                    // and starts it again with the lambda remembered above.
                    Updater.LaunchedEffect(
                        blank,
                        stateValue,
                        effectStartTracking as Function2<*, *, *>
                    )
                    val stateValue2 = state.value
                    // These are the same change checks as for the first effect, but their results
                    // land in new slots, so this block cannot be merged with the one above.
                    val effectStartTracking2 = blank.changed(state) or blank.changedInstance(context) or blank.changedInstance(preferences)
                    var mpvFileLauncher3 = blank.rememberedValue()
                    if (effectStartTracking2 || mpvFileLauncher3 == mpvFileLauncher2) {
                        // Mode 1 receives the input.conf state, where mode 0 received the mpv.conf
                        // one.
                        val advancedPreferencesScreenKt2 = AdvancedPreferencesEffect(
                            1,
                            context,
                            inputFileLauncher2,
                            state,
                            preferences,
                            null
                        )
                        blank.updateRememberedValue(advancedPreferencesScreenKt2)
                        mpvFileLauncher3 = advancedPreferencesScreenKt2
                    }
                    Updater.LaunchedEffect(
                        blank,
                        stateValue2,
                        mpvFileLauncher3 as Function2<*, *, *>
                    )
                    // Registers the entry as a search target under the mpv.conf title string.
                    val mpvConfModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_advanced_mpv_conf)
                    // The summary lambda receives the mpv.conf state and is remembered under its
                    // own fixed key.
                    val mpvConfSummary = Expect_jvmKt.rememberComposableLambda(
                        1773989928,
                        MpvHelpScreenLambda10(
                            inputFileLauncher,
                            18
                        ),
                        blank
                    )
                    val mpvConfChanged = blank.changedInstance(stack)
                    var mpvConfClick = blank.rememberedValue()
                    // The click handler is rebuilt only on first composition or when the back
                    // stack instance changes, so Preference otherwise gets the same object; the
                    // cast to NavKey elements is unchecked.
                    if (mpvConfChanged || mpvConfClick == mpvFileLauncher2) {
                        mpvConfClick = AboutScreenLambda14(stack as NavBackStack<androidx.navigation3.runtime.NavKey>, 6)
                        blank.updateRememberedValue(mpvConfClick)
                    }
                    Icons.Preference(
                        CardPreferencesKt.`lambda$490066724`,
                        mpvConfModifier,
                        false,
                        null,
                        mpvConfSummary,
                        mpvConfClick as () -> Unit,
                        blank,
                        0x6006,
                        0x2c
                    )
                    // Dividers separate the three entries inside the one card.
                    CardPreferencesKt.PreferenceDivider(null, blank, 0)
                    // The overrides entry comes from its own composable, which takes the
                    // preferences object and a search-target modifier.
                    ModelSearchDialogKt.MpvConfigOverridePreference(
                        preferences,
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_mpv_conf_overrides_title),
                        blank,
                        0
                    )
                    CardPreferencesKt.PreferenceDivider(null, blank, 0)
                    val inputConfModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_advanced_input_conf)
                    val inputConfSummary = Expect_jvmKt.rememberComposableLambda(
                        -1896615585,
                        MpvHelpScreenLambda10(
                            inputFileLauncher2,
                            19
                        ),
                        blank
                    )
                    val inputConfChanged = blank.changedInstance(stack)
                    var inputConfClick = blank.rememberedValue()
                    // Case 7 here, against 6 for mpv.conf, is the only difference between the two
                    // click handlers.
                    if (inputConfChanged || inputConfClick == mpvFileLauncher2) {
                        inputConfClick = AboutScreenLambda14(stack as NavBackStack<androidx.navigation3.runtime.NavKey>, 7)
                        blank.updateRememberedValue(inputConfClick)
                    }
                    Icons.Preference(
                        CardPreferencesKt.`lambda$1203766619`,
                        inputConfModifier,
                        false,
                        null,
                        inputConfSummary,
                        inputConfClick as () -> Unit,
                        blank,
                        0x6006,
                        0x2c
                    )
                    return Unit
                }
                // Skipped content leaves the remembered states and effects untouched.
                blank.skipToGroupEnd()
                return Unit
            }
        }
    }
}
