/*
 * Builds the card holding the P2P streaming and HLS proxy switches. An instance with classId 0
 * emits the card and gives it a remembered instance with classId 1, which emits the content. Each
 * switch shows the value collected as state from its preference and writes back through that
 * preference's set method. That setter is remembered per preference instance, and a divider sits
 * between the two switches.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import kotlin.jdk7.AutoCloseableKt
import okhttp3.CredentialsMerged as Credentials

/**
 * classId 0 renders the card wrapper; any other value renders the P2P streaming
 * and HLS proxy switches.
 */
class AdvancedPreferencesScreenLambda28(
    val preferences: AdvancedPreferences,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any> {
    override operator fun invoke(item: Any?, composer: Any?, int: Any?): Any {
        when (classId) {
            0 -> {
                val gapComposer = composer as GapComposer
                val intVal = int as Int
                // For example, int 0x10 makes the second argument false, and 0x11 or 0 makes it
                // true; when shouldExecute returns false, the previous card output is kept.
                if (gapComposer.shouldExecute(intVal and 1, intVal and 0x11 != 0x10)) {
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            585594558,
                            AdvancedPreferencesScreenLambda28(preferences, 1),
                            gapComposer
                        ),
                        gapComposer,
                        0x30,
                        1
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val blank = composer as GapComposer
                val intVal = int as Int
                if (blank.shouldExecute(intVal and 1, intVal and 0x11 != 0x10)) {
                    val p2pFileLauncher = preferences.enableP2pStreaming
                    val p2pFileLauncher2 = preferences.enableHlsProxy
                    // Both flows are collected before either switch is drawn, so a new emission
                    // from either preference triggers recomposition of this content.
                    val collectAsState = AutoCloseableKt.collectAsState(p2pFileLauncher, blank)
                    val longPressAction = AutoCloseableKt.collectAsState(p2pFileLauncher2, blank)
                    // The collected value is cast to Boolean; any other type would throw here.
                    val valueRaw = collectAsState.value as Boolean
                    // A bound reference such as p2pFileLauncher::set is a new object each time it
                    // is evaluated. Remembering it keeps one instance until the preference object
                    // itself changes, so SwitchPreference receives the same callback.
                    val fFileLauncher = blank.changedInstance(p2pFileLauncher)
                    var mpvFileLauncher3 = blank.rememberedValue()
                    val mpvFileLauncher2 = Composer.Companion.Empty
                    if (fFileLauncher || mpvFileLauncher3 == mpvFileLauncher2) {
                        val func1 = p2pFileLauncher::set
                        blank.updateRememberedValue(func1)
                        mpvFileLauncher3 = func1
                    }
                    val func2 = mpvFileLauncher3
                    // The shown value comes from the collected flow, not from the setter, so the
                    // switch moves only once the preference emits the new value.
                    Credentials.SwitchPreference(
                        valueRaw,
                        func2 as (Boolean) -> Unit,
                        CardPreferencesKt.`lambda$800318844`,
                        CardPreferencesKt.`lambda$211384317`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_enable_p2p_streaming_title),
                        blank,
                        0xd80,
                        0x1f0
                    )
                    CardPreferencesKt.PreferenceDivider(null, blank, 0)
                    // Same pattern as the P2P switch, with its own remembered slot for the HLS
                    // setter, which must come after the P2P slot.
                    val collectAsState2 = longPressAction.value as Boolean
                    val fFileLauncher2 = blank.changedInstance(p2pFileLauncher2)
                    var mpvFileLauncher4 = blank.rememberedValue()
                    if (fFileLauncher2 || mpvFileLauncher4 == mpvFileLauncher2) {
                        val func3 = p2pFileLauncher2::set
                        blank.updateRememberedValue(func3)
                        mpvFileLauncher4 = func3
                    }
                    val func4 = mpvFileLauncher4
                    Credentials.SwitchPreference(
                        collectAsState2,
                        func4 as (Boolean) -> Unit,
                        CardPreferencesKt.`lambda$1614846515`,
                        CardPreferencesKt.`_lambda$_1710518156`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_enable_hls_proxy_title),
                        blank,
                        0xd80,
                        0x1f0
                    )
                    return Unit
                }
                // Reached when shouldExecute returns false; the previous switches stay as they
                // were.
                blank.skipToGroupEnd()
                return Unit
            }
        }
    }
}
