/*
 * Builds the player settings card as a Compose lambda that Compose calls with a scope, a composer
 * and a change-flag integer. The classId 0 path emits a PreferenceCard. That card's content is a
 * second instance of this same class with classId 1, which takes the other branch and emits each
 * setting in a fixed order, with a divider between rows. Every row collects a Preference as
 * Compose state, tags the row with its title resource through settingsSearchTarget, and keeps its
 * change callback in the composer's slot table, keyed by the objects the callback captures. The
 * remember and changed calls must run in the same order on every composition, because the composer
 * matches them to slots by position.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.res.Resources
import android.os.Build

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt

import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.player.NotificationStyle
import com.torrivex.app.ui.player.PlayerOrientation
import com.torrivex.app.ui.player.ResumePlaybackMode
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4

import dev.valdebex.seeker.`SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`

import kotlin.jdk7.AutoCloseableKt
import com.torrivex.compat.`StringsKt__StringsKt$$ExternalSyntheticLambda0`

import me.zhanghai.compose.preference.IconsShim as Icons
import me.zhanghai.compose.preference.`ListPreferenceKt$$ExternalSyntheticLambda3`

import okhttp3.CredentialsMerged as Credentials

// A composable lambda with two shapes, selected by classId.
// Case 0 is the list item that wraps the player preference card.
// The other case emits every preference of that card.
class PlayerPreferencesScreenLambda(
    val preferences: PlayerPreferences,
    val audioPreferences: AudioPreferences,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val advancedPreferences: AdvancedPreferences,
    val resources: Resources,
    val state: MutableState<*>,
    val classId: Int,
) : Function3<Any, Any, Any, Any> {

    /**
     * Function3 hands every argument over as Any, so each branch casts them to the scope, composer
     * and flag types it expects. A wrong type ends in a ClassCastException at the first cast,
     * before anything is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Only 0 selects the outer item. Every other value, including the 1 that case 0 passes to
        // its nested instance, falls through to the branch that emits the rows.
        when (classId) {
            0 -> {
                // The item scope is cast to check its type but is not used further. The card is
                // placed directly in the composition the composer is building.
                val item = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                // The flag integer carries change bits from the caller. Its bit 0 and its bits 0
                // and 4 together decide below whether this group runs or is skipped.
                val changed = p3 as Int
                // The check gets bit 0 and whether the 0 and 4 bits differ from just bit 4. For
                // example, changed = 16 gives 16 and 17 = 16 and bit 0 = 0, so both inputs say
                // nothing changed. changed = 17 gives 17, which differs from 16, and bit 0 = 1.
                // The false outcome goes to skipToGroupEnd.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The nested lambda gets every field of this instance plus classId 1, so the
                    // rows see the same preference holders, context, launcher and state as the
                    // card. rememberComposableLambda keeps one lambda object per slot across
                    // recompositions, and its integer is the key for that slot.
                    PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1544305878,
                            PlayerPreferencesScreenLambda(
                                preferences,
                                audioPreferences,
                                context,
                                launcher,
                                advancedPreferences,
                                resources,
                                state,
                                1,
                            ),
                            composer,
                        ),
                        composer,
                        48,
                        1,
                    )
                } else {
                    // When nothing requires re-running, the composer jumps past this group and
                    // keeps what it emitted last time. Without this call the slot table would fall
                    // out of step with the group that was opened.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The column scope is cast but not read. The rows are emitted straight into the
                // composer, one after another, in the order below.
                val column = p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                // These flag bits are checked the same way as in case 0. Changed values of 16 and
                // 17 give the same skip and run outcomes traced there.
                val changed = p3 as Int
                // A false outcome skips every row below in one step through the else branch. A
                // true outcome re-runs the whole sequence of rows.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The Preference holders, not their current values, are read up front. The
                    // values come from the collectAsState calls further down, so a later change to
                    // a stored setting reaches this screen through that state.
                    val orientation = preferences.orientation
                    val autoplayAfterScreenUnlock = preferences.autoplayAfterScreenUnlock
                    val keepScreenOnWhenPaused = preferences.keepScreenOnWhenPaused
                    val pipOnHomeGestureOnly = preferences.pipOnHomeGestureOnly
                    val autoPiPOnNavigation = preferences.autoPiPOnNavigation
                    val rememberBrightness = preferences.rememberBrightness
                    val playlistMode = preferences.playlistMode
                    val autoplayNextAudio = preferences.autoplayNextAudio
                    val autoplayNextVideo = preferences.autoplayNextVideo
                    // The Preference holder is split over two lines only for length. It is used
                    // like the others: collected as state, keyed, and given a setter.
                    val closeAfterReachingEndOfVideo =
                        preferences.closeAfterReachingEndOfVideo
                    val savePositionOnQuit = preferences.savePositionOnQuit
                    // The resume mode holder is read here with the rest. It is used twice below,
                    // once for its state and once as the remember key and setter target.
                    val resumePlaybackMode = preferences.resumePlaybackMode

                    val orientationState = AutoCloseableKt.collectAsState(orientation, composer)
                    // Every row gets a Modifier built from its own title string resource id. It is
                    // passed to the row's modifier parameter, so changing a row's title resource
                    // also changes this value.
                    val orientationModifier = settingsSearchTarget(R.string.pref_player_orientation)
                    // The cast fails with a ClassCastException if the collected value is not a
                    // PlayerOrientation. The list preference below needs this type to match one of
                    // PlayerOrientation.entries.
                    val orientationValue = orientationState.value as PlayerOrientation
                    // This is the same holder as orientation, read again from preferences. It is
                    // both the remember key and the target captured by the setter.
                    val orientationPreference = preferences.orientation
                    // changedInstance compares object identity with the holder seen on the last
                    // composition. A new Preference object forces a new setter bound to it.
                    val orientationChanged = composer.changedInstance(orientationPreference)
                    // On the first composition this slot holds Composer.Empty. On later ones it
                    // returns the setter stored by updateRememberedValue.
                    var setOrientation = composer.rememberedValue()
                    // Composer.Empty is the marker for an unfilled slot. It is kept in a local and
                    // compared by identity in every remember check below.
                    val policy = Composer.Empty
                    // The setter is rebuilt only on the first pass or when the holder instance
                    // changes. Otherwise the stored object is reused, so the list preference gets
                    // the same callback instance each time.
                    if (orientationChanged || setOrientation === policy) {
                        // The callback object is built from the orientation holder, the Preference
                        // class, the method name set with its one-object-argument descriptor, and
                        // the trailing case number 24. Its other constructor arguments follow the
                        // same pattern as every setter in this lambda.
                        setOrientation = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1,
                            orientationPreference,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            24,
                        )
                        composer.updateRememberedValue(setOrientation)
                    }
                    // The list preference gets the current value, the setter as its change
                    // callback, and all PlayerOrientation entries as options. It also gets a title
                    // lambda, the search modifier, and a summary lambda that reads
                    // orientationState, so the summary follows the stored value. The
                    // AudioPreferencesScreenLambda34 with case 11 is passed further along in the
                    // argument list.
                    Icons.ListPreference(
                        orientationValue,
                        setOrientation as Function1<Any?, Unit>,
                        PlayerOrientation.entries,
                        CardPreferencesKt.`_lambda$_1184675905`,
                        orientationModifier,
                        false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            99247299,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(orientationState, 4),
                            composer,
                        ),
                        null,
                        AudioPreferencesScreenLambda34(resources, 11),
                        null,
                        composer,
                        12585984,
                        1376,
                    )
                    // Each row but the last is followed by a divider. Adding or moving a row means
                    // moving its divider with it.
                    PreferenceDivider(null, composer, 0)

                    // The resume mode row repeats the orientation pattern: collect state, build
                    // the modifier, cast the value, then remember a setter.
                    val resumePlaybackModeState =
                        AutoCloseableKt.collectAsState(resumePlaybackMode, composer)
                    val resumePlaybackModeModifier =
                        settingsSearchTarget(R.string.pref_player_resume_playback_title)
                    val resumePlaybackModeValue =
                        resumePlaybackModeState.value as ResumePlaybackMode
                    // The key is the same holder the setter captures. A new holder instance swaps
                    // the callback on the same composition.
                    val resumePlaybackModeChanged = composer.changedInstance(resumePlaybackMode)
                    var setResumePlaybackMode = composer.rememberedValue()
                    if (resumePlaybackModeChanged || setResumePlaybackMode === policy) {
                        // This setter class differs from the orientation one, and selects case 0.
                        // It carries the same holder, Preference class and set method name
                        // arguments.
                        setResumePlaybackMode = `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1`(
                            1,
                            resumePlaybackMode,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            0,
                        )
                        // The stored setter is reused until resumePlaybackMode is replaced by a
                        // different instance.
                        composer.updateRememberedValue(setResumePlaybackMode)
                    }
                    // The options are every ResumePlaybackMode entry. The summary lambda reads
                    // resumePlaybackModeState, and the AudioPreferencesScreenLambda34 with case 12
                    // is passed in the same position as case 11 in the orientation row.
                    Icons.ListPreference(
                        resumePlaybackModeValue,
                        setResumePlaybackMode as Function1<Any?, Unit>,
                        ResumePlaybackMode.entries,
                        CardPreferencesKt.`lambda$63852854`,
                        resumePlaybackModeModifier,
                        false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1258437946,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(resumePlaybackModeState, 7),
                            composer,
                        ),
                        null,
                        AudioPreferencesScreenLambda34(resources, 12),
                        null,
                        composer,
                        12585984,
                        1376,
                    )
                    // This divider separates the list preferences above from the run of switch
                    // rows below.
                    PreferenceDivider(null, composer, 0)

                    // Switch rows start here. Each casts its collected state to Boolean, and any
                    // other type throws at the cast.
                    val savePositionOnQuitState =
                        AutoCloseableKt.collectAsState(savePositionOnQuit, composer)
                    val savePositionOnQuitModifier =
                        settingsSearchTarget(R.string.pref_player_save_position_on_quit)
                    // The Boolean is the switch position shown. Tapping the switch passes the new
                    // Boolean to the remembered setter.
                    val savePositionOnQuitValue = savePositionOnQuitState.value as Boolean
                    // Keyed on the savePositionOnQuit holder, so only a new holder instance
                    // rebuilds the callback.
                    val savePositionOnQuitChanged = composer.changedInstance(savePositionOnQuit)
                    var setSavePositionOnQuit = composer.rememberedValue()
                    // The same Empty-or-changed test as the list rows decides whether
                    // setSavePositionOnQuit is rebuilt or reused.
                    if (savePositionOnQuitChanged || setSavePositionOnQuit === policy) {
                        // This setter uses case 5 of the class used for resume mode. It is built
                        // from this holder and the set method name.
                        setSavePositionOnQuit = `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1`(
                            1,
                            savePositionOnQuit,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            5,
                        )
                        composer.updateRememberedValue(setSavePositionOnQuit)
                    }
                    // This switch gets a title but a null summary, and it keeps the masks 384 and
                    // 504 that the other rows without a summary also use.
                    Credentials.SwitchPreference(
                        savePositionOnQuitValue,
                        setSavePositionOnQuit as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1936308884`,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        savePositionOnQuitModifier,
                        composer,
                        384,
                        504,
                    )
                    // This divider separates the save-position switch from the close-after-end
                    // switch.
                    PreferenceDivider(null, composer, 0)

                    // The close-after-end switch follows the save-position pattern with its own
                    // holder and setter case 6.
                    val closeAfterEofState =
                        AutoCloseableKt.collectAsState(closeAfterReachingEndOfVideo, composer)
                    val closeAfterEofModifier =
                        settingsSearchTarget(R.string.pref_player_close_after_eof)
                    // The value is cast to Boolean and shown as the switch position.
                    val closeAfterEofValue = closeAfterEofState.value as Boolean
                    val closeAfterEofChanged =
                        composer.changedInstance(closeAfterReachingEndOfVideo)
                    // This slot comes right after the save-position slots. Reordering rows changes
                    // which stored value each rememberedValue returns.
                    var setCloseAfterEof = composer.rememberedValue()
                    // The setter is rebuilt only on the first composition or when the holder
                    // object changes.
                    if (closeAfterEofChanged || setCloseAfterEof === policy) {
                        // This setter uses case 6 of the same class as the two rows above.
                        setCloseAfterEof = `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1`(
                            1,
                            closeAfterReachingEndOfVideo,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            6,
                        )
                        // Storing the setter keeps the callback identity stable for the switch.
                        composer.updateRememberedValue(setCloseAfterEof)
                    }
                    // This switch has no summary, like save position, and uses the same masks.
                    Credentials.SwitchPreference(
                        closeAfterEofValue,
                        setCloseAfterEof as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1443062475`,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        closeAfterEofModifier,
                        composer,
                        384,
                        504,
                    )
                    // This divider separates the plain setter rows from the background playback
                    // row, whose callback captures more than its own holder.
                    PreferenceDivider(null, composer, 0)

                    // Background playback is read from audioPreferences, not preferences. This is
                    // the only row that collects from that holder group.
                    val backgroundPlaybackState =
                        AutoCloseableKt.collectAsState(audioPreferences.backgroundPlayback, composer)
                    val backgroundPlaybackModifier =
                        settingsSearchTarget(R.string.pref_video_background_playback_title)
                    // The Boolean shown comes from the audio preference state.
                    val backgroundPlayback = backgroundPlaybackState.value as Boolean
                    // Each of the four keys is a bitwise or, not a short-circuit ||, so every
                    // changedInstance call runs on every composition. The composer records each
                    // one in a slot. Skipping one after an earlier true would shift the slots that
                    // follow.
                    val backgroundPlaybackChanged =
                        composer.changedInstance(audioPreferences) or
                            // preferences is a key because the callback captures it alongside the
                            // audio holder.
                            composer.changedInstance(preferences) or
                            // The context is a key, so a new Context instance rebuilds the
                            // callback.
                            composer.changedInstance(context) or
                            // The activity result launcher is the last key. The state field is
                            // captured below but is not among the keys, so replacing only state
                            // keeps the old callback.
                            composer.changedInstance(launcher)
                    // Unlike the setter rows, this callback is not a plain setter. It is a lambda
                    // whose behaviour sits in its own class and is selected by case 19.
                    var onBackgroundPlaybackChange = composer.rememberedValue()
                    // The callback is rebuilt on the first pass or when any of the four instances
                    // is replaced.
                    if (backgroundPlaybackChanged || onBackgroundPlaybackChange === policy) {
                        // The callback captures audioPreferences, preferences, context, launcher
                        // and state with case 19, so it can act on more than the one Preference it
                        // displays.
                        onBackgroundPlaybackChange = `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`(
                            audioPreferences,
                            preferences,
                            context,
                            launcher,
                            state,
                            19,
                        )
                        // The stored callback is reused until one of its four keys changes.
                        composer.updateRememberedValue(onBackgroundPlaybackChange)
                    }
                    // This switch passes both a title and a summary lambda, and uses the masks
                    // 3456 and 496 that every row with a summary passes.
                    Credentials.SwitchPreference(
                        backgroundPlayback,
                        onBackgroundPlaybackChange as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$173446284`,
                        CardPreferencesKt.`_lambda$_1664036019`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        backgroundPlaybackModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider separates background playback from the notification style list.
                    PreferenceDivider(null, composer, 0)

                    // Notification style comes from advancedPreferences, the only row read from
                    // that holder.
                    val advNotifStyleState =
                        AutoCloseableKt.collectAsState(advancedPreferences.notificationStyle, composer)
                    // This slot has no key, so the filtered list is computed on the first
                    // composition and kept for as long as this group stays in the composition.
                    var supportedStyles = composer.rememberedValue()
                    // Only the Empty marker triggers the filter. A changed style value never
                    // recomputes the list.
                    if (supportedStyles === policy) {
                        // Keeping only the entries supported on this device means the options
                        // offered never include a style this SDK level rejects.
                        supportedStyles =
                            NotificationStyle.entries
                                .filter {
                                    // isSupportedOn is asked with the running SDK level. The list
                                    // therefore depends only on the device, which is why computing
                                    // it once is enough.
                                    it.isSupportedOn(android.os.Build.VERSION.SDK_INT)
                                }
                        // The filtered list is stored so later compositions skip the filter.
                        composer.updateRememberedValue(supportedStyles)
                    }
                    // If the stored style is not supported on this SDK level, Media is shown
                    // instead. For example, a stored style that fails isSupportedOn here displays
                    // as Media. The stored value is not rewritten by this line.
                    val currentNotifStyle =
                        (advNotifStyleState.value as NotificationStyle)
                            .takeIf { it.isSupportedOn(android.os.Build.VERSION.SDK_INT) }
                            ?: NotificationStyle.Media
                    // The modifier uses the advanced notification style title resource.
                    val notificationStyleModifier =
                        settingsSearchTarget(R.string.pref_advanced_notification_style)
                    // The holder is read again from advancedPreferences to key and build the
                    // setter.
                    val notificationStyle = advancedPreferences.notificationStyle
                    // A different notificationStyle holder instance forces a new setter.
                    val notificationStyleChanged = composer.changedInstance(notificationStyle)
                    // This slot follows the keyless supportedStyles slot in the same order on
                    // every pass.
                    var setNotificationStyle = composer.rememberedValue()
                    // The setter is rebuilt only on the first composition or when the holder
                    // instance changes.
                    if (notificationStyleChanged || setNotificationStyle === policy) {
                        // The setter uses case 25 of the class used for orientation, built around
                        // the notification style holder.
                        val setter = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1,
                            notificationStyle,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            25,
                        )
                        // The setter is stored before being assigned to the local, and the local
                        // is what the list receives. The stored and passed objects are the same
                        // instance.
                        composer.updateRememberedValue(setter)
                        // The assignment makes the first composition use the newly built setter.
                        setNotificationStyle = setter
                    }
                    // The options are the filtered supportedStyles, so a pick from this list
                    // always passes the SDK check. The summary lambda captures currentNotifStyle,
                    // so it shows the value after the Media fallback. A different helper,
                    // PlayerPreferencesScreenLambda32 with case 19, fills the slot where the
                    // earlier list rows pass AudioPreferencesScreenLambda34.
                    Icons.ListPreference(
                        currentNotifStyle,
                        setNotificationStyle as Function1<Any?, Unit>,
                        supportedStyles as List<NotificationStyle>,
                        CardPreferencesKt.`_lambda$_1205763337`,
                        notificationStyleModifier,
                        false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -11178245,
                            `StringsKt__StringsKt$$ExternalSyntheticLambda0`(19, currentNotifStyle),
                            composer,
                        ),
                        null,
                        PlayerPreferencesScreenLambda32(19),
                        null,
                        composer,
                        12585984,
                        1376,
                    )
                    // This divider ends the notification style row before the autoplay switches.
                    PreferenceDivider(null, composer, 0)

                    // The autoplay next video row adds a summary lambda that reads its own state.
                    val autoplayNextVideoState =
                        AutoCloseableKt.collectAsState(autoplayNextVideo, composer)
                    val autoplayNextVideoModifier =
                        settingsSearchTarget(R.string.pref_autoplay_next_video_title)
                    // The Boolean from the state drives the switch position.
                    val autoplayNextVideoValue = autoplayNextVideoState.value as Boolean
                    // The key is the autoplayNextVideo holder.
                    val autoplayNextVideoChanged = composer.changedInstance(autoplayNextVideo)
                    // The rememberedValue slot returns Empty only on the first pass.
                    var setAutoplayNextVideo = composer.rememberedValue()
                    // The setter is rebuilt when the slot is empty or the holder changed.
                    if (autoplayNextVideoChanged || setAutoplayNextVideo === policy) {
                        // The setter uses case 26, built around autoplayNextVideo.
                        val setter = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1,
                            autoplayNextVideo,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            26,
                        )
                        // The setter is stored so the switch sees the same callback instance
                        // across passes.
                        composer.updateRememberedValue(setter)
                        // The local takes the new setter for this composition.
                        setAutoplayNextVideo = setter
                    }
                    // The summary is a remembered lambda built from autoplayNextVideoState with
                    // case 8. The cast to Function2 matches the parameter type the switch expects.
                    Credentials.SwitchPreference(
                        autoplayNextVideoValue,
                        setAutoplayNextVideo as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_1096169907`,
                        Expect_jvmKt.rememberComposableLambda(
                            1361315086,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(autoplayNextVideoState, 8),
                            composer,
                        ) as Function2<GapComposer, Int, Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        autoplayNextVideoModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider separates autoplay next video from autoplay next audio.
                    PreferenceDivider(null, composer, 0)

                    // The audio autoplay row mirrors the video one with its own holder, setter
                    // case 27 and summary case 9.
                    val autoplayNextAudioState =
                        AutoCloseableKt.collectAsState(autoplayNextAudio, composer)
                    val autoplayNextAudioModifier =
                        settingsSearchTarget(R.string.pref_autoplay_next_audio_title)
                    // The Boolean shown comes from autoplayNextAudioState.
                    val autoplayNextAudioValue = autoplayNextAudioState.value as Boolean
                    // The key is the autoplayNextAudio holder.
                    val autoplayNextAudioChanged = composer.changedInstance(autoplayNextAudio)
                    // This slot is read right after the video row's slots.
                    var setAutoplayNextAudio = composer.rememberedValue()
                    // The setter is rebuilt only when the slot is empty or the holder changed.
                    if (autoplayNextAudioChanged || setAutoplayNextAudio === policy) {
                        // The setter uses case 27 for autoplayNextAudio.
                        val setter = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1,
                            autoplayNextAudio,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            27,
                        )
                        // The new setter is stored in the slot.
                        composer.updateRememberedValue(setter)
                        // The local takes the new setter for this composition.
                        setAutoplayNextAudio = setter
                    }
                    // The summary lambda reads autoplayNextAudioState with case 9.
                    Credentials.SwitchPreference(
                        autoplayNextAudioValue,
                        setAutoplayNextAudio as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1929181198`,
                        Expect_jvmKt.rememberComposableLambda(
                            91698895,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(autoplayNextAudioState, 9),
                            composer,
                        ) as Function2<GapComposer, Int, Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        autoplayNextAudioModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider sits before the playlist mode row.
                    PreferenceDivider(null, composer, 0)

                    // The playlist mode row follows the same pattern with setter case 28 and
                    // summary case 10.
                    val playlistModeState = AutoCloseableKt.collectAsState(playlistMode, composer)
                    val playlistModeModifier = settingsSearchTarget(R.string.pref_playlist_mode_title)
                    // The Boolean value is cast and shown as the switch position.
                    val playlistModeValue = playlistModeState.value as Boolean
                    // The key is the playlistMode holder.
                    val playlistModeChanged = composer.changedInstance(playlistMode)
                    // This slot is read next in order after the audio row's slots.
                    var setPlaylistMode = composer.rememberedValue()
                    // The setter is rebuilt only when the slot is empty or the holder changed.
                    if (playlistModeChanged || setPlaylistMode === policy) {
                        // The setter uses case 28 for playlistMode.
                        val setter = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1,
                            playlistMode,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            28,
                        )
                        // The setter is stored so later passes reuse it.
                        composer.updateRememberedValue(setter)
                        // The local takes the new setter for this composition.
                        setPlaylistMode = setter
                    }
                    // The summary lambda is built from playlistModeState with case 10.
                    Credentials.SwitchPreference(
                        playlistModeValue,
                        setPlaylistMode as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$659565007`,
                        Expect_jvmKt.rememberComposableLambda(
                            -1177917296,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(playlistModeState, 10),
                            composer,
                        ) as Function2<GapComposer, Int, Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        playlistModeModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider sits before the remember brightness row.
                    PreferenceDivider(null, composer, 0)

                    // Remember brightness has no summary, like the save-position row.
                    val rememberBrightnessState =
                        AutoCloseableKt.collectAsState(rememberBrightness, composer)
                    val rememberBrightnessModifier =
                        settingsSearchTarget(R.string.pref_player_remember_brightness)
                    // The Boolean value is cast and shown as the switch position.
                    val rememberBrightnessValue = rememberBrightnessState.value as Boolean
                    // The key is the rememberBrightness holder.
                    val rememberBrightnessChanged = composer.changedInstance(rememberBrightness)
                    // This slot is read next in order.
                    var setRememberBrightness = composer.rememberedValue()
                    // The setter is rebuilt only when the slot is empty or the holder changed.
                    if (rememberBrightnessChanged || setRememberBrightness === policy) {
                        // The setter uses case 29 for rememberBrightness.
                        val setter = `LuaScriptsScreen$Content$3$1$1$1$1$1`(
                            1,
                            rememberBrightness,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            29,
                        )
                        // The setter is stored in the slot.
                        composer.updateRememberedValue(setter)
                        // The local takes the new setter for this composition.
                        setRememberBrightness = setter
                    }
                    // There is a null summary, with masks 384 and 504 as in the other rows without
                    // a summary.
                    Credentials.SwitchPreference(
                        rememberBrightnessValue,
                        setRememberBrightness as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_610051184`,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        rememberBrightnessModifier,
                        composer,
                        384,
                        504,
                    )
                    // This divider sits before the two picture-in-picture rows, which depend on
                    // each other.
                    PreferenceDivider(null, composer, 0)

                    // The auto PiP state is read again by the next row to set its enabled flag.
                    val autoPiPOnNavigationState =
                        AutoCloseableKt.collectAsState(autoPiPOnNavigation, composer)
                    val autoPiPOnNavigationModifier = settingsSearchTarget(R.string.pref_auto_pip_title)
                    // The Boolean value shows whether auto PiP is on.
                    val autoPiPOnNavigationValue = autoPiPOnNavigationState.value as Boolean
                    // The key is the autoPiPOnNavigation holder.
                    val autoPiPOnNavigationChanged = composer.changedInstance(autoPiPOnNavigation)
                    // This slot is read next in order.
                    var setAutoPiPOnNavigation = composer.rememberedValue()
                    // The setter is rebuilt only when the slot is empty or the holder changed.
                    if (autoPiPOnNavigationChanged || setAutoPiPOnNavigation === policy) {
                        // The setter uses case 1 of the class used for resume mode.
                        val setter = `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1`(
                            1,
                            autoPiPOnNavigation,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            1,
                        )
                        // The setter is stored in the slot.
                        composer.updateRememberedValue(setter)
                        // The local takes the new setter for this composition.
                        setAutoPiPOnNavigation = setter
                    }
                    // This switch passes both a title and a summary lambda.
                    Credentials.SwitchPreference(
                        autoPiPOnNavigationValue,
                        setAutoPiPOnNavigation as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_1879667375`,
                        CardPreferencesKt.`lambda$577817618`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        autoPiPOnNavigationModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider sits before the home-gesture PiP row.
                    PreferenceDivider(null, composer, 0)

                    val pipOnHomeGestureOnlyState =
                        AutoCloseableKt.collectAsState(pipOnHomeGestureOnly, composer)
                    val pipOnHomeGestureOnlyModifier =
                        settingsSearchTarget(R.string.pref_auto_pip_home_only_title)
                    // The Boolean value shows the home-gesture-only setting.
                    val pipOnHomeGestureOnlyValue = pipOnHomeGestureOnlyState.value as Boolean
                    // The key is the pipOnHomeGestureOnly holder.
                    val pipOnHomeGestureOnlyChanged = composer.changedInstance(pipOnHomeGestureOnly)
                    // This slot is read next in order.
                    var setPipOnHomeGestureOnly = composer.rememberedValue()
                    // The setter is rebuilt only when the slot is empty or the holder changed.
                    if (pipOnHomeGestureOnlyChanged || setPipOnHomeGestureOnly === policy) {
                        // The setter uses case 2, built around pipOnHomeGestureOnly.
                        setPipOnHomeGestureOnly = `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1`(
                            1,
                            pipOnHomeGestureOnly,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            2,
                        )
                        // The setter is stored in the slot.
                        composer.updateRememberedValue(setPipOnHomeGestureOnly)
                    }
                    // Only enabled while automatic PiP on navigation is on
                    val pipOnHomeGestureOnlyEnabled = autoPiPOnNavigationState.value as Boolean
                    // This is the only row that passes a live value, the auto PiP Boolean, where
                    // the other rows pass false, and the only one whose last argument is 464
                    // instead of 496. Switching auto PiP off recomposes this group through
                    // autoPiPOnNavigationState and updates this row with it.
                    Credentials.SwitchPreference(
                        pipOnHomeGestureOnlyValue,
                        setPipOnHomeGestureOnly as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1145683730`,
                        CardPreferencesKt.`_lambda$_691798573`,
                        null,
                        pipOnHomeGestureOnlyEnabled,
                        null,
                        null,
                        null,
                        pipOnHomeGestureOnlyModifier,
                        composer,
                        3456,
                        464,
                    )
                    // This divider sits before the video mini player row.
                    PreferenceDivider(null, composer, 0)

                    // The mini player row collects from preferences directly. Its callback also
                    // needs the background playback state.
                    val enableVideoMiniPlayerState =
                        AutoCloseableKt.collectAsState(preferences.enableVideoMiniPlayer, composer)
                    val enableVideoMiniPlayerModifier =
                        settingsSearchTarget(R.string.pref_enable_video_mini_player_title)
                    // The Boolean value is cast and shown as the switch position.
                    val enableVideoMiniPlayer = enableVideoMiniPlayerState.value as Boolean
                    // The keys are joined with or so both calls always run and keep their slots in
                    // step.
                    val enableVideoMiniPlayerChanged =
                        composer.changedInstance(preferences) or
                            // changed compares backgroundPlaybackState with the object stored last
                            // time. A different state object rebuilds the callback.
                            composer.changed(backgroundPlaybackState)
                    // This slot is read next in order.
                    var onEnableVideoMiniPlayerChange = composer.rememberedValue()
                    // The callback is rebuilt on the first pass or when either key reports a
                    // change.
                    if (enableVideoMiniPlayerChanged || onEnableVideoMiniPlayerChange === policy) {
                        // The callback captures preferences, the background playback state object
                        // and the state field, with case 27. The state field is captured but not
                        // used as a key.
                        onEnableVideoMiniPlayerChange = PlayerControlsLambda4(
                            preferences as Any,
                            backgroundPlaybackState as Any,
                            state as Any,
                            27,
                        )
                        // The callback is stored until preferences or the background state object
                        // changes.
                        composer.updateRememberedValue(onEnableVideoMiniPlayerChange)
                    }
                    // This switch passes both a title and a summary lambda.
                    Credentials.SwitchPreference(
                        enableVideoMiniPlayer,
                        onEnableVideoMiniPlayerChange as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_123932461`,
                        CardPreferencesKt.`_lambda$_1961414764`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        enableVideoMiniPlayerModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider sits before the keep-screen-on row.
                    PreferenceDivider(null, composer, 0)

                    // Keep screen on when paused uses a state-driven summary, case 5.
                    val keepScreenOnWhenPausedState =
                        AutoCloseableKt.collectAsState(keepScreenOnWhenPaused, composer)
                    val keepScreenOnWhenPausedModifier =
                        settingsSearchTarget(R.string.pref_player_keep_screen_on_when_paused_title)
                    // The Boolean value is cast and shown as the switch position.
                    val keepScreenOnWhenPausedValue = keepScreenOnWhenPausedState.value as Boolean
                    // The key is the keepScreenOnWhenPaused holder.
                    val keepScreenOnWhenPausedChanged =
                        composer.changedInstance(keepScreenOnWhenPaused)
                    // This slot is read next in order.
                    var setKeepScreenOnWhenPaused = composer.rememberedValue()
                    // The setter is rebuilt only when the slot is empty or the holder changed.
                    if (keepScreenOnWhenPausedChanged || setKeepScreenOnWhenPaused === policy) {
                        // The setter uses case 3 for keepScreenOnWhenPaused.
                        val setter = `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1`(
                            1,
                            keepScreenOnWhenPaused,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            3,
                        )
                        // The setter is stored in the slot.
                        composer.updateRememberedValue(setter)
                        // The local takes the new setter for this composition.
                        setKeepScreenOnWhenPaused = setter
                    }
                    // The summary lambda is built from keepScreenOnWhenPausedState with case 5.
                    Credentials.SwitchPreference(
                        keepScreenOnWhenPausedValue,
                        setKeepScreenOnWhenPaused as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_493790477`,
                        Expect_jvmKt.rememberComposableLambda(
                            -1621167022,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(keepScreenOnWhenPausedState, 5),
                            composer,
                        ) as Function2<GapComposer, Int, Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        keepScreenOnWhenPausedModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider sits before the autoplay-after-unlock row.
                    PreferenceDivider(null, composer, 0)

                    // Autoplay after screen unlock uses setter case 4 and summary case 6.
                    val autoplayAfterScreenUnlockState =
                        AutoCloseableKt.collectAsState(autoplayAfterScreenUnlock, composer)
                    val autoplayAfterScreenUnlockModifier =
                        settingsSearchTarget(R.string.pref_player_autoplay_after_screen_unlock_title)
                    // The Boolean value is cast and shown as the switch position.
                    val autoplayAfterScreenUnlockValue =
                        autoplayAfterScreenUnlockState.value as Boolean
                    // The key is the autoplayAfterScreenUnlock holder.
                    val autoplayAfterScreenUnlockChanged =
                        composer.changedInstance(autoplayAfterScreenUnlock)
                    // This slot is read next in order.
                    var setAutoplayAfterScreenUnlock = composer.rememberedValue()
                    // The setter is rebuilt only when the slot is empty or the holder changed.
                    if (autoplayAfterScreenUnlockChanged || setAutoplayAfterScreenUnlock === policy) {
                        // The setter uses case 4 for autoplayAfterScreenUnlock.
                        val setter = `PlayerPreferencesScreen$Content$2$1$1$1$1$1$4$1`(
                            1,
                            autoplayAfterScreenUnlock,
                            Preference::class.java,
                            "set",
                            "set(Ljava/lang/Object;)V",
                            0,
                            4,
                        )
                        // The setter is stored in the slot.
                        composer.updateRememberedValue(setter)
                        // The local takes the new setter for this composition.
                        setAutoplayAfterScreenUnlock = setter
                    }
                    // The summary lambda reads autoplayAfterScreenUnlockState with case 6.
                    Credentials.SwitchPreference(
                        autoplayAfterScreenUnlockValue,
                        setAutoplayAfterScreenUnlock as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_1763406668`,
                        Expect_jvmKt.rememberComposableLambda(
                            1404184083,
                            `ListPreferenceKt$$ExternalSyntheticLambda3`(autoplayAfterScreenUnlockState, 6),
                            composer,
                        ) as Function2<GapComposer, Int, Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        autoplayAfterScreenUnlockModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider sits before the two intent-related rows, whose callbacks also
                    // capture the context.
                    PreferenceDivider(null, composer, 0)

                    // The media info row collects from preferences directly, like the mini player
                    // row.
                    val enableMediaInfoIntentState =
                        AutoCloseableKt.collectAsState(preferences.enableMediaInfoIntent, composer)
                    val enableMediaInfoIntentModifier =
                        settingsSearchTarget(R.string.ui_show_media_info_in_chooser)
                    // The Boolean value is cast and shown as the switch position.
                    val enableMediaInfoIntent = enableMediaInfoIntentState.value as Boolean
                    // Both keys run on every pass because they are joined with the bitwise or. A
                    // new preferences or context instance rebuilds the callback.
                    val enableMediaInfoIntentChanged =
                        composer.changedInstance(preferences) or composer.changedInstance(context)
                    // This slot is read next in order.
                    var onEnableMediaInfoIntentChange = composer.rememberedValue()
                    // The callback is rebuilt on the first pass or when either key changes.
                    if (enableMediaInfoIntentChanged || onEnableMediaInfoIntentChange === policy) {
                        // PlayerPreferencesScreenLambda45 with case 0 captures preferences and
                        // context. The web stream row below uses case 1 of the same class.
                        onEnableMediaInfoIntentChange =
                            PlayerPreferencesScreenLambda45(preferences, context, 0)
                        // The callback is stored in the slot.
                        composer.updateRememberedValue(onEnableMediaInfoIntentChange)
                    }
                    // This switch passes both a title and a summary lambda.
                    Credentials.SwitchPreference(
                        enableMediaInfoIntent,
                        onEnableMediaInfoIntentChange as Function1<Any?, Unit>,
                        CardPreferencesKt.`lambda$1261944437`,
                        CardPreferencesKt.`lambda$134567892`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        enableMediaInfoIntentModifier,
                        composer,
                        3456,
                        496,
                    )
                    // This divider sits before the final row, which has no divider after it.
                    PreferenceDivider(null, composer, 0)

                    // The web stream links row is last and follows the media info pattern.
                    val enableWebStreamLinkIntentsState =
                        AutoCloseableKt.collectAsState(preferences.enableWebStreamLinkIntents, composer)
                    val enableWebStreamLinkIntentsModifier =
                        settingsSearchTarget(R.string.pref_player_web_stream_links_title)
                    // The Boolean value is cast and shown as the switch position.
                    val enableWebStreamLinkIntents = enableWebStreamLinkIntentsState.value as Boolean
                    // It has the same two keys as the media info row, preferences and context,
                    // joined with or.
                    val enableWebStreamLinkIntentsChanged =
                        composer.changedInstance(preferences) or composer.changedInstance(context)
                    // This is the last slot read in this group.
                    var onEnableWebStreamLinkIntentsChange = composer.rememberedValue()
                    // The callback is rebuilt on the first pass or when either key changes.
                    if (enableWebStreamLinkIntentsChanged ||
                        onEnableWebStreamLinkIntentsChange === policy
                    ) {
                        // PlayerPreferencesScreenLambda45 with case 1 captures the same two
                        // objects as case 0 above.
                        onEnableWebStreamLinkIntentsChange =
                            PlayerPreferencesScreenLambda45(preferences, context, 1)
                        // The callback is stored in the slot.
                        composer.updateRememberedValue(onEnableWebStreamLinkIntentsChange)
                    }
                    // This switch passes both a title and a summary lambda.
                    Credentials.SwitchPreference(
                        enableWebStreamLinkIntents,
                        onEnableWebStreamLinkIntentsChange as Function1<Any?, Unit>,
                        CardPreferencesKt.`_lambda$_7671754`,
                        CardPreferencesKt.`_lambda$_1135048299`,
                        null,
                        false,
                        null,
                        null,
                        null,
                        enableWebStreamLinkIntentsModifier,
                        composer,
                        3456,
                        496,
                    )
                } else {
                    // The skip keeps every row from the last composition, including the remembered
                    // setters and the filtered style list.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both branches return Unit, so the Any return type of Function3 always holds Unit here.
        return Unit
    }
}
