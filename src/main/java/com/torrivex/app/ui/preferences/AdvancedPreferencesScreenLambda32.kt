/*
 * Builds the advanced-preferences card that holds the logging controls. Variant 0 draws
 * PreferenceCard around a remembered variant-1 copy of this object, and variant 1 draws a
 * verbose-logging switch, a divider and a dump-logs entry. The switch shows the collected
 * verboseLogging state and writes back through a handler built from that preference. The dump-logs
 * handler is remembered and rebuilt whenever the scope, context or current Activity instance
 * changes.
 */
package com.torrivex.app.ui.preferences

import android.app.Activity
import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda59
import com.torrivex.app.ui.preferences.`LuaScriptsScreen$Content$3$1$1$1$1$1` as PlayerSheetsPlayerSheets81
import kotlin.jdk7.AutoCloseableKt
import kotlinx.coroutines.CoroutineScope
import okhttp3.CredentialsMerged as Credentials
import me.zhanghai.compose.preference.IconsShim as Icons

class AdvancedPreferencesScreenLambda32(
    val preferences: AdvancedPreferences,
    val scope: CoroutineScope,
    val context: Context,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Variant 0 wraps the preference card; any other variant draws the card's contents.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                // Same change-bit check as the other card lambdas: when shouldExecute rejects the
                // bits, the group is skipped and its last output kept.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -2106705203,
                            AdvancedPreferencesScreenLambda32(preferences, scope, context, 1),
                            composer
                        ),
                        composer, 48, 1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as GapComposer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The as cast requires an Activity: if LocalActivity provides null here, the
                    // cast throws, so this card must be composed inside an Activity.
                    val activity = composer.consume(LocalActivity) as Activity
                    val verboseLoggingState = AutoCloseableKt.collectAsState(preferences.verboseLogging, composer)
                    val switchModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_advanced_verbose_logging_title)
                    val switchValue = verboseLoggingState.value as Boolean
                    val verboseLogging = preferences.verboseLogging
                    // changedInstance compares by identity, so only a different preference object
                    // rebuilds the switch handler; new values arrive through the collected state
                    // instead.
                    val zChangedInstance = composer.changedInstance(verboseLogging)
                    var it = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (zChangedInstance || it === empty) {
                        // Built from the preference object, the Preference class, the method name
                        // set and its JVM signature, and passed as the switch's change callback.
                        it = PlayerSheetsPlayerSheets81(1, verboseLogging, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 24)
                        composer.updateRememberedValue(it)
                    }
                    Credentials.SwitchPreference(switchValue, it as (Boolean) -> Unit, CardPreferencesKt.`lambda$254780367`, CardPreferencesKt.`_lambda$_822320786`, null, false, null, null, null, switchModifier, composer, 3456, 496)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val dumpLogsModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_advanced_dump_logs_title)
                    val dumpLogsIcon = CardPreferencesKt.`lambda$1240261733`
                    val dumpLogsSummary = CardPreferencesKt.`_lambda$_1907791903`
                    // Keying on the activity as well as the scope and context means a recreated
                    // Activity gets a fresh handler, not one holding the old instance.
                    val zChangedInstance2 = composer.changedInstance(scope) or composer.changedInstance(context) or composer.changedInstance(activity)
                    var it2 = composer.rememberedValue()
                    if (zChangedInstance2 || it2 === empty) {
                        it2 = MediaInfoActivityLambda59(scope, context, activity, 26)
                        composer.updateRememberedValue(it2)
                    }
                    Icons.Preference(dumpLogsIcon, dumpLogsModifier, false, null, dumpLogsSummary, it2 as Function0<*>, composer, 24582, 44)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
