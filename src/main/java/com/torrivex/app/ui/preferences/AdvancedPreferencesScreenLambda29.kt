/*
 * Builds the Lua-scripts card: a switch that enables scripts, an entry for managing them and one
 * more entry below. An instance with classId 0 emits the card and gives it a remembered instance
 * with classId 1 for the content. The content collects the selected-scripts and enable flows as
 * state and drives the switch from the enable flag. The manage entry is enabled only when that
 * flag is on and the outside string state is not blank. Click handlers for both entries are
 * remembered per back-stack instance.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda2
import kotlin.jdk7.AutoCloseableKt
import okhttp3.CredentialsMerged as Credentials
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * classId 0 renders the card wrapper; any other value renders the Lua script
 * switch and the Lua script entries.
 */
class AdvancedPreferencesScreenLambda29(
    val preferences: AdvancedPreferences,
    val stack: NavBackStack<NavKey>,
    val state: State<String>,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any> {
    override operator fun invoke(item: Any?, composer: Any?, int: Any?): Any {
        when (classId) {
            0 -> {
                val gapComposer = composer as GapComposer
                val intVal = int as Int
                // For example, int 0x10 makes the second argument false, and 0x11 or 0 makes it
                // true; if shouldExecute returns false, the previous output is kept.
                if (gapComposer.shouldExecute(intVal and 1, intVal and 0x11 != 0x10)) {
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -500431417,
                            AdvancedPreferencesScreenLambda29(preferences, stack, state, 1),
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
                    val luaFileLauncher4 = preferences.selectedLuaScripts
                    val luaFileLauncher = preferences.enableLuaScripts
                    // Both flows are collected before anything is drawn; the selected-scripts
                    // state is used only by the manage entry's summary.
                    val collectAsState = AutoCloseableKt.collectAsState(luaFileLauncher4, blank)
                    val longPressAction = AutoCloseableKt.collectAsState(luaFileLauncher, blank)
                    // The switch reflects the enable flag, cast to Boolean.
                    val valueRaw = longPressAction.value as Boolean
                    val fFileLauncher = blank.changedInstance(luaFileLauncher)
                    var mpvFileLauncher = blank.rememberedValue()
                    val mpvFileLauncher2 = Composer.Companion.Empty
                    // The setter reference is remembered until the enable preference instance
                    // changes, so the switch gets the same callback across recompositions.
                    if (fFileLauncher || mpvFileLauncher == mpvFileLauncher2) {
                        val func1 = luaFileLauncher::set
                        blank.updateRememberedValue(func1)
                        mpvFileLauncher = func1
                    }
                    val func2 = mpvFileLauncher
                    Credentials.SwitchPreference(
                        valueRaw,
                        func2 as (Boolean) -> Unit,
                        CardPreferencesKt.`lambda$1861054153`,
                        CardPreferencesKt.`lambda$783953000`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_enable_lua_scripts_title),
                        blank,
                        0xd80,
                        0x1f0
                    )
                    CardPreferencesKt.PreferenceDivider(null, blank, 0)
                    val manageLuaModifier = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_manage_lua_scripts_title)
                    // Example: a state.value of "" or "  " gives false whatever the flag is, while
                    // a non-blank value with the flag true gives true. Because && short-circuits,
                    // the flag is not read when the string is blank.
                    val manageLuaEnabled = !state.value.isBlank() && longPressAction.value as Boolean
                    // The summary receives the string state, the enable-flag state and the
                    // selected-scripts state as State objects, not as values read here.
                    val manageLuaSummary = Expect_jvmKt.rememberComposableLambda(
                        -301518117,
                        MediaInfoActivityLambda2(
                            state,
                            longPressAction,
                            collectAsState,
                            21
                        ),
                        blank
                    )
                    val manageLuaChanged = blank.changedInstance(stack)
                    var manageLuaClick = blank.rememberedValue()
                    // Rebuilt only on first composition or when the back stack instance changes;
                    // case 4 distinguishes it from the handler below.
                    if (manageLuaChanged || manageLuaClick == mpvFileLauncher2) {
                        manageLuaClick = AboutScreenLambda14(stack, 4)
                        blank.updateRememberedValue(manageLuaClick)
                    }
                    // manageLuaEnabled is passed in the third position, so the entry follows both
                    // the string state and the enable flag.
                    Icons.Preference(
                        CardPreferencesKt.`_lambda$_1448431777`,
                        manageLuaModifier,
                        manageLuaEnabled,
                        null,
                        manageLuaSummary,
                        manageLuaClick as () -> Unit,
                        blank,
                        0x6006,
                        0x28
                    )
                    CardPreferencesKt.PreferenceDivider(null, blank, 0)
                    val nextScreenChanged = blank.changedInstance(stack)
                    var nextScreenClick = blank.rememberedValue()
                    // The case 5 handler is remembered the same way, in the next slot.
                    if (nextScreenChanged || nextScreenClick == mpvFileLauncher2) {
                        nextScreenClick = AboutScreenLambda14(stack, 5)
                        blank.updateRememberedValue(nextScreenClick)
                    }
                    // This entry has no search-target modifier and uses a fixed summary lambda
                    // instead of one built from state.
                    Icons.Preference(
                        CardPreferencesKt.`_lambda$_798571512`,
                        null,
                        false,
                        null,
                        CardPreferencesKt.`lambda$1873827972`,
                        nextScreenClick as () -> Unit,
                        blank,
                        0x6006,
                        0x2e
                    )
                    return Unit
                }
                // Reached when shouldExecute returns false; the remembered setter and click
                // handlers stay as they were.
                blank.skipToGroupEnd()
                return Unit
            }
        }
    }
}
