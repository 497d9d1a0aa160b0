/*
 * Draws the navigation-tab settings section. With classId 0 it places a PreferenceCard whose
 * content is a classId 1 instance of this class over the same AppearancePreferences, and that
 * instance draws the rows. The rows are five tab switches, then a quick play button switch and its
 * direct-mode switch, with a divider after each switch except the last. Each switch reads its
 * preference through collectAsState and writes through a remembered callback bound to set on that
 * preference object. Only the direct-mode switch takes its enabled flag from another setting.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.preference.Preference
import kotlin.jdk7.collectAsState
import kotlin.reflect.KFunction
import okhttp3.CredentialsMerged as Credentials

/**
 * Navigation tab section of the appearance settings.
 * [classId] 0 renders the card around the section, any other value renders the card's content.
 */
class AppearancePreferencesScreenLambda14(
    val preferences: AppearancePreferences,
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
                // The second argument is false only for flags with bit 4 set and bit 0 clear. For
                // example, 16 gives false and 17 gives true. shouldExecute uses it with bit 0 to
                // decide whether to draw or skip.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Only preferences is passed on, so the card and its content always work on
                    // the same AppearancePreferences object.
                    PreferenceCard(
                        null,
                        rememberComposableLambda(
                            985151484,
                            AppearancePreferencesScreenLambda14(preferences, 1),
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
                // The music tab preference is read before the skip check. The other six are read
                // only when the body runs.
                val showMusicTab = preferences.showMusicTab
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val quickPlayFabDirect = preferences.quickPlayFabDirect
                    val showQuickPlayFab = preferences.showQuickPlayFab
                    val showJellyfinTab = preferences.showJellyfinTab
                    val showNetworkTab = preferences.showNetworkTab
                    val showPlaylistsTab = preferences.showPlaylistsTab
                    val showRecentsTab = preferences.showRecentsTab
                    // All five tab states are collected before any row is drawn, so their
                    // collectAsState calls keep fixed positions ahead of the rows' remembered
                    // callbacks. The two quick play states are collected further down, next to
                    // their own rows.
                    val musicState = collectAsState(showMusicTab, composer)
                    val recentsState = collectAsState(showRecentsTab, composer)
                    val playlistsState = collectAsState(showPlaylistsTab, composer)
                    val networkState = collectAsState(showNetworkTab, composer)
                    val jellyfinState = collectAsState(showJellyfinTab, composer)

                    val musicModifier = settingsSearchTarget(R.string.pref_nav_music_title)
                    val musicValue = musicState.value as Boolean
                    // The callback is bound to this preference object, so it is rebuilt only when
                    // a different object is found. A repeated pass with the same object reuses the
                    // stored callback.
                    val musicChanged = composer.changedInstance(showMusicTab)
                    var onMusicChange = composer.rememberedValue()
                    val policy = Composer.Empty
                    if (musicChanged || onMusicChange === policy) {
                        // The callback is built from the receiver preference, the Preference
                        // class, the method name set and the descriptor set(Ljava/lang/Object;)V.
                        // Calling it with the switch's new Boolean therefore reaches set on this
                        // same preference.
                        onMusicChange = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1, showMusicTab, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 5,
                        )
                        composer.updateRememberedValue(onMusicChange)
                    }
                    // The slot value is untyped, so it is cast to KFunction and then to the
                    // (Boolean) -> Unit that SwitchPreference takes.
                    Credentials.SwitchPreference(
                        musicValue, (onMusicChange as KFunction<*>) as (Boolean) -> Unit, `lambda$437458874`,
                        `lambda$217678267`, null, false, null, null, null, musicModifier, composer, 3456, 496,
                    )
                    PreferenceDivider(null, composer, 0)

                    val recentsModifier = settingsSearchTarget(R.string.pref_nav_recents_title)
                    val recentsValue = recentsState.value as Boolean
                    // The recents row repeats the music row's steps: it is keyed on its own
                    // preference's identity, and the callback is bound to that preference's set.
                    val recentsChanged = composer.changedInstance(showRecentsTab)
                    var onRecentsChange = composer.rememberedValue()
                    if (recentsChanged || onRecentsChange === policy) {
                        onRecentsChange = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1, showRecentsTab, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 6,
                        )
                        composer.updateRememberedValue(onRecentsChange)
                    }
                    Credentials.SwitchPreference(
                        recentsValue, (onRecentsChange as KFunction<*>) as (Boolean) -> Unit, `lambda$389585137`,
                        `_lambda$_366180686`, null, false, null, null, null, recentsModifier, composer, 3456, 496,
                    )
                    PreferenceDivider(null, composer, 0)

                    val playlistsModifier = settingsSearchTarget(R.string.pref_nav_playlists_title)
                    val playlistsValue = playlistsState.value as Boolean
                    // The playlists row uses the same steps with its own preference and slot. Each
                    // row's remembered slot follows the previous one in a fixed order.
                    val playlistsChanged = composer.changedInstance(showPlaylistsTab)
                    var onPlaylistsChange = composer.rememberedValue()
                    if (playlistsChanged || onPlaylistsChange === policy) {
                        onPlaylistsChange = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1, showPlaylistsTab, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 7,
                        )
                        composer.updateRememberedValue(onPlaylistsChange)
                    }
                    Credentials.SwitchPreference(
                        playlistsValue, (onPlaylistsChange as KFunction<*>) as (Boolean) -> Unit,
                        `_lambda$_1453164110`, `lambda$2086037363`, null, false, null, null, null, playlistsModifier,
                        composer, 3456, 496,
                    )
                    PreferenceDivider(null, composer, 0)

                    val networkModifier = settingsSearchTarget(R.string.pref_nav_network_title)
                    val networkValue = networkState.value as Boolean
                    // The network tab row is keyed and bound to the network tab preference only.
                    val networkChanged = composer.changedInstance(showNetworkTab)
                    var onNetworkChange = composer.rememberedValue()
                    if (networkChanged || onNetworkChange === policy) {
                        onNetworkChange = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1, showNetworkTab, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 8,
                        )
                        composer.updateRememberedValue(onNetworkChange)
                    }
                    Credentials.SwitchPreference(
                        networkValue, (onNetworkChange as KFunction<*>) as (Boolean) -> Unit, `lambda$999053939`,
                        `lambda$243288116`, null, false, null, null, null, networkModifier, composer, 3456, 496,
                    )
                    PreferenceDivider(null, composer, 0)

                    val jellyfinModifier = settingsSearchTarget(R.string.pref_nav_jellyfin_title)
                    val jellyfinValue = jellyfinState.value as Boolean
                    // This is the last tab row, keyed on its own preference. The divider after it
                    // separates the tabs from the quick play settings.
                    val jellyfinChanged = composer.changedInstance(showJellyfinTab)
                    var onJellyfinChange = composer.rememberedValue()
                    if (jellyfinChanged || onJellyfinChange === policy) {
                        onJellyfinChange = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1, showJellyfinTab, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 9,
                        )
                        composer.updateRememberedValue(onJellyfinChange)
                    }
                    Credentials.SwitchPreference(
                        jellyfinValue, (onJellyfinChange as KFunction<*>) as (Boolean) -> Unit,
                        `_lambda$_843695308`, `_lambda$_1599461131`, null, false, null, null, null, jellyfinModifier,
                        composer, 3456, 496,
                    )
                    PreferenceDivider(null, composer, 0)

                    // This state drives the quick play switch and also becomes the enabled flag of
                    // the direct-mode switch below.
                    val quickPlayFabState = collectAsState(showQuickPlayFab, composer)
                    val quickPlayFabModifier = settingsSearchTarget(R.string.pref_quick_play_fab_title)
                    val quickPlayFabValue = quickPlayFabState.value as Boolean
                    // Keyed on the showQuickPlayFab object, which is the receiver its set callback
                    // is bound to.
                    val quickPlayFabChanged = composer.changedInstance(showQuickPlayFab)
                    var onQuickPlayFabChange = composer.rememberedValue()
                    if (quickPlayFabChanged || onQuickPlayFabChange === policy) {
                        onQuickPlayFabChange = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1, showQuickPlayFab, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 10,
                        )
                        composer.updateRememberedValue(onQuickPlayFabChange)
                    }
                    Credentials.SwitchPreference(
                        quickPlayFabValue, (onQuickPlayFabChange as KFunction<*>) as (Boolean) -> Unit,
                        `lambda$1608522741`, `lambda$852756918`, null, false, null, null, null, quickPlayFabModifier,
                        composer, 3456, 496,
                    )
                    PreferenceDivider(null, composer, 0)

                    // The direct mode switch is only enabled while the quick play button is shown
                    val quickPlayFabDirectState = collectAsState(quickPlayFabDirect, composer)
                    val quickPlayFabDirectModifier = settingsSearchTarget(R.string.pref_quick_play_fab_direct_title)
                    val quickPlayFabDirectValue = quickPlayFabDirectState.value as Boolean
                    // Unlike the other rows, this callback is cast to KFunction into a local
                    // variable first, and then cast to the switch's function type.
                    val quickPlayFabDirectChanged = composer.changedInstance(quickPlayFabDirect)
                    var onQuickPlayFabDirectChange = composer.rememberedValue()
                    if (quickPlayFabDirectChanged || onQuickPlayFabDirectChange === policy) {
                        onQuickPlayFabDirectChange = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1, quickPlayFabDirect, Preference::class.java, "set", "set(Ljava/lang/Object;)V", 0, 11,
                        )
                        composer.updateRememberedValue(onQuickPlayFabDirectChange)
                    }
                    val quickPlayFabDirectFunction = onQuickPlayFabDirectChange as KFunction<*>
                    // Because it reads the same state as the quick play switch, turning the button
                    // off disables direct mode on the next recomposition. The code does not change
                    // the stored direct-mode value.
                    val quickPlayFabDirectEnabled = quickPlayFabState.value as Boolean
                    Credentials.SwitchPreference(
                        quickPlayFabDirectValue, quickPlayFabDirectFunction as (Boolean) -> Unit,
                        `_lambda$_234226506`, `_lambda$_989992329`, null, quickPlayFabDirectEnabled, null, null,
                        null, quickPlayFabDirectModifier, composer, 3456, 464,
                    )
                } else {
                    // When the body is skipped, every switch and its remembered callback from the
                    // previous pass stays in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
