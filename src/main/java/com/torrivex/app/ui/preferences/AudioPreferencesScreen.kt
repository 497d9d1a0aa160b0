/*
 * Builds the audio settings screen as a Scaffold with a back arrow and one lazy list. The list's
 * first item holds four fixed sections of rows, and three more cards follow: one from
 * AudioPreferencesContent and two from lambda builders. Each row reads its value by collecting a
 * preference as Compose state and writes back through that preference's set. The four preference
 * stores come from Koin, and the same context and resources are passed on to the cards. A
 * MutableState shared with the music library card opens an AlertDialog of music tabs. That dialog
 * edits the stored set of enabled tab names and lists tabs in the stored comma-separated order.
 */
package com.torrivex.app.ui.preferences

import android.content.res.Configuration
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.music.MusicTab
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.currentMpvConfigOverrideOptions
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

@Serializable
object AudioPreferencesScreen : Screen {
    /**
     * Reads composition locals and injected stores, registers two activity-result launchers, and
     * lays out the Scaffold. It then composes the tabs dialog after the Scaffold, driven by the
     * same state that the navigation row sets.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // The context is not used by this method's own rows; it is handed to the music library
        // card and both lambda cards in the lazy list.
        val context = LocalContext.current
        // Resources supply the three background-mode labels through getString and are also passed
        // to the two lambda cards.
        val resources = LocalResources.current
        // The back arrow passes this stack's removeLastOrNull as its click handler, so each tap
        // asks the stack to drop its last entry.
        val backStack = LocalBackStack.current

        // Rows bound to these stores read through collectAsState and write through set, so a write
        // from one row recomposes every row collecting the same preference.
        val preferences = koinInject<AudioPreferences>()
        // Collected here and passed only to the main audio card item at the end of the list.
        val mpvOptions = currentMpvConfigOverrideOptions()
        val browserPreferences = koinInject<BrowserPreferences>()
        val playerPreferences = koinInject<PlayerPreferences>()

        // Registered with OpenDocumentTreeContract. The storage-scope row launches it with null
        // input, and that row is composed only when BuildSDK.isAndroid11Plus holds.
        val folderPickerLauncher = rememberLauncherForActivityResult(
            contract = OpenDocumentTreeContract()
        ) { uri ->
            uri?.let {}
        }
        // Asked by the background playback switch for the notification permission.
        val notificationPermissionLauncher = rememberLauncherForActivityResult(
            contract = androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
        ) {}

        // This flag decides whether the tabs dialog is composed. The same MutableState object is
        // also passed to AudioPreferencesContent, so that card and this screen share one flag.
        val showMusicTabsDialog = remember { mutableStateOf(false) }
        // Delegates to showMusicTabsDialog, so reading or assigning this var reads or writes that
        // one state. The navigation row sets it true, and both dialog exit paths set it false.
        var refreshDropdownMenu by showMusicTabsDialog
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.preferences_audio_player_title)) },
                    navigationIcon = {
                        IconButton(onClick = backStack::removeLastOrNull) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = stringResource(R.string.action_back)
                            )
                        }
                    },
                )
            },
            content = { contentPadding ->
                // One scrolling list: the sections below, then the music library card.
                LazyColumn(contentPadding = contentPadding) { item {
                // The four fixed sections sit in a single lazy item, so they are composed together
                // as one unit rather than one lazy item per row.
                Column {
                    PreferenceSectionTitle(title = stringResource(R.string.pref_audio_decoder))
                    PreferenceContainerFull {
                        // The passthrough switch and its nested exclusive option appear only when
                        // the store reports support. The gapless switch below is composed either
                        // way.
                        if (preferences.supportsExclusiveAudioPassthrough) {
                            SwitchPreference(
                                title = stringResource(R.string.pref_audio_passthrough_title),
                                subtitle = null,
                                value = preferences.audioPassthrough.collectAsState().value,
                                onValueChange = {
                                    preferences.audioPassthrough.set(it)
                                },
                                shape = RoundedCornerShape(16.dp)
                            )
                            // The prefer-exclusive option animates in only while passthrough is
                            // on. It reads the same preference as the switch above, so turning
                            // passthrough off hides the option without changing its stored value.
                            AnimatedVisibility(
                                visible = preferences.audioPassthrough.collectAsState().value
                            ) {
                                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                                    PreferenceSwitchWithDivider(
                                        title = stringResource(R.string.pref_audio_passthrough_prefer_exclusive_title),
                                        subtitle = stringResource(R.string.pref_audio_passthrough_prefer_exclusive_sub),
                                        value = preferences.preferAudioPassthroughExclusive.collectAsState().value,
                                        onValueChange = preferences.preferAudioPassthroughExclusive::set,
                                        radius = 16
                                    )
                                }
                            }
                        }
                        PreferenceSwitchWithDivider(
                            title = stringResource(R.string.pref_audio_passthrough_gapless_title),
                            subtitle = null,
                            value = preferences.audioPassthroughGapless.collectAsState().value,
                            onValueChange = preferences.audioPassthroughGapless::set,
                            radius = 16
                        )
                        // Exclusive output is gated on a separate support check from exclusive
                        // passthrough, so either block can appear without the other.
                        if (preferences.supportsExclusiveAudioOutput) {
                            PreferenceSwitchWithDivider(
                                title = stringResource(R.string.pref_audio_passthrough_exclusive_title),
                                subtitle = stringResource(R.string.pref_audio_passthrough_exclusive_sub),
                                value = preferences.preferExclusiveOutput.collectAsState().value,
                                onValueChange = preferences.preferExclusiveOutput::set,
                                radius = 16
                            )
                        }
                        PreferenceSwitchWithDivider(
                            title = stringResource(R.string.pref_loudnorm_title),
                            subtitle = stringResource(R.string.pref_loudnorm_summary),
                            value = preferences.loudnorm.collectAsState().value,
                            onValueChange = preferences.loudnorm::set,
                            radius = 16
                        )
                        NormalizeAudioPreference()
                    }
                    PreferenceSectionTitle(title = stringResource(R.string.pref_gestures))
                    PreferenceContainerFull {
                        // Read from LocalConfiguration, so a rotation recomposes this section and
                        // re-evaluates the landscape check handed to the double-tap row.
                        val currentOrientation = LocalConfiguration.current.orientation
                        val isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                        // Collects with false as the first argument and Dispatchers.IO as context.
                        // Its visibility check returns false in landscape. mapOf keeps insertion
                        // order, so enabled is passed before disabled here.
                        ListPreferenceWithDivider(
                            title = stringResource(R.string.pref_controls_double_tap_to_skip),
                            value = playerPreferences.doubleTapToSeek.collectAsState(
                                false,
                                context = Dispatchers.IO
                            ).value,
                            onValueChange = playerPreferences.doubleTapToSeek::set,
                            entries = mapOf(
                                true to stringResource(R.string.state_enabled),
                                false to stringResource(R.string.state_disabled),
                            ),
                            shape = RoundedCornerShape(16.dp),
                            visibilityAdditionalCheck = { !isLandscape }
                        )
                        // The slider is limited to 1..60. Its subtitle formats the current value
                        // through ui_seconds_short, so a stored 10 is passed as that string's
                        // argument. The same preference is collected twice, once for the slider
                        // and once for the label.
                        IntSliderPreferenceWithDivider(
                            value = playerPreferences.controlsDoubleTapToSeekDuration.collectAsState().value,
                            onValueChange = { playerPreferences.controlsDoubleTapToSeekDuration.set(it) },
                            title = stringResource(R.string.pref_controls_double_tap_to_seek_duration),
                            subtitle = stringResource(
                                id = R.string.ui_seconds_short,
                                playerPreferences.controlsDoubleTapToSeekDuration.collectAsState().value
                            ),
                            valueRange = 1..60,
                            radius = 16,
                        )
                    }

                    PreferenceSectionTitle(title = stringResource(R.string.pref_g_ui_and_appearance))
                    PreferenceContainerFull(){
                        SwitchPreference(
                            value = browserPreferences.autoSyncMusicArtProjectionOnSongChange.collectAsState().value,
                            onValueChange = browserPreferences.autoSyncMusicArtProjectionOnSongChange::set,
                            title = stringResource(R.string.pref_music_auto_sync_art_projection_title),
                            subtitle = stringResource(R.string.pref_music_auto_sync_art_projection_sub),
                            radius = 16
                        )
                        // Here disabled is passed before enabled, the reverse of the double-tap
                        // list, because mapOf keeps the order written.
                        ListPreferenceWithDivider(
                            title = stringResource(R.string.browser_music_mode_swipe_to_set_mode),
                            value = browserPreferences.swipeToSetMusicMode.collectAsState().value,
                            onValueChange = browserPreferences.swipeToSetMusicMode::set,
                            entries = mapOf(
                                false to stringResource(R.string.state_disabled),
                                true to stringResource(R.string.state_enabled),
                            ),
                            shape = RoundedCornerShape(16.dp),
                        )

                        // Writes no preference itself. Its callback only raises the shared flag,
                        // and the actual tab choices are made in the AlertDialog composed after
                        // the Scaffold.
                        NavigationPreferenceWithDivider(
                            title = stringResource(R.string.browser_music_tabs),
                            subtitle = stringResource(R.string.browser_music_tabs_subtitle),
                            onOpenDialog = { refreshDropdownMenu = true },
                            shape = RoundedCornerShape(16.dp),
                        )
                        // These three grid and artist switches have no subtitle, and each writes
                        // straight to its own browser preference through a method reference.
                        PreferenceSwitchWithDivider(
                            title = stringResource(R.string.show_song_artists_instead_album_artists),
                            value = browserPreferences.showArtistsInsteadOfAlbumArtist.collectAsState().value,
                            onValueChange = browserPreferences.showArtistsInsteadOfAlbumArtist::set,
                            radius = 16
                        )
                        PreferenceSwitchWithDivider(
                            title = stringResource(R.string.album_grid_layout),
                            value = browserPreferences.showAlbumsAsGrid.collectAsState().value,
                            onValueChange = browserPreferences.showAlbumsAsGrid::set,
                            radius = 16
                        )
                        PreferenceSwitchWithDivider(
                            title = stringResource(R.string.artists_grid_layout),
                            value = browserPreferences.showArtistsAsGrid.collectAsState().value,
                            onValueChange = browserPreferences.showArtistsAsGrid::set,
                            radius = 16
                        )
                    }

                    PreferenceSectionTitle(title = stringResource(R.string.pref_audio_other_options))
                    PreferenceContainerFull {
                        // Maps each of three PlaybackBackgroundCapability values to a label
                        // fetched through resources.getString. Collection uses Dispatchers.IO as
                        // context and, unlike the double-tap row, passes no explicit first
                        // argument.
                        ListPreferenceWithDivider(
                            title = stringResource(R.string.pref_audio_background_mode_title),
                            entries = mapOf(
                                PlaybackBackgroundCapability.NEVER to resources.getString(
                                    R.string.pref_audio_background_mode_never_value
                                ),
                                PlaybackBackgroundCapability.ALWAYS to resources.getString(
                                    R.string.pref_audio_background_mode_always_value
                                ),
                                PlaybackBackgroundCapability.PAUSED to resources.getString(
                                    R.string.pref_audio_background_mode_paused_value
                                ),
                            ),
                            value = playerPreferences.audioBackgroundPlay.collectAsState(context = Dispatchers.IO).value,
                            onValueChange = playerPreferences.audioBackgroundPlay::set,
                            shape = RoundedCornerShape(16.dp),
                        )
                        // Only under this check is the storage-scope row composed. Tapping it
                        // launches the document-tree picker registered above, with null input.
                        if (BuildSDK.isAndroid11Plus) {
                            BasicPreferenceWithDivider(
                                title = stringResource(R.string.storage_picker_choose_scope_sub),
                                shape = RoundedCornerShape(16.dp),
                                onClick = { folderPickerLauncher.launch(null) }
                            )
                        }
                        // Collected the same way as the double-tap row: false as the first
                        // argument and Dispatchers.IO as context.
                        PreferenceSwitchWithDivider(
                            value = browserPreferences.serverModeActive.collectAsState(
                                false,
                                context = Dispatchers.IO
                            ).value,
                            onValueChange = browserPreferences.serverModeActive::set,
                            title = stringResource(R.string.pref_file_manager_server_mode_title),
                            subtitle = stringResource(R.string.pref_file_manager_server_mode_subtitle),
                            radius = 16
                        )
                    }
                }
                }
                // The music library card: audio files in the browser, their minimum length, the tabs and the music source.
                item { me.zhanghai.compose.preference.ProvidePreferenceLocals { with(AudioPreferencesContent(browserPreferences, preferences, showMusicTabsDialog, context)) { Invoke() } } }
                // The audio player card: visualizer style, orientation, ambient mode and wavy seek bar.
                item { me.zhanghai.compose.preference.ProvidePreferenceLocals { AudioPreferencesLambda20(preferences, context, resources, 0)(null, androidx.compose.runtime.currentComposer, 0) } }
                // The main audio card: preferred languages, pitch correction, normalization, DRC, background playback, autoplay, channels, boost cap and lyrics translation.
                item { me.zhanghai.compose.preference.ProvidePreferenceLocals { AudioPreferencesScreenLambda21(preferences, mpvOptions, context, notificationPermissionLauncher, playerPreferences, resources, 0)(null, androidx.compose.runtime.currentComposer, 0) } }
                }
            }
        )
        // Composed only while the shared flag is true. Its remembered values below are dropped
        // when the dialog closes and rebuilt on the next open.
        if (refreshDropdownMenu) {
            // Both preferences are collected as state, so a set written by a click below
            // recomposes the checkboxes at once.
            val enabledTabs = preferences.enabledMusicTabs.collectAsState()
            val tabOrderState = preferences.musicTabOrder.collectAsState()
            // Maps each MusicTab enum name to its entry, built once per opening of the dialog, so
            // stored names can be turned back into tabs.
            val currentTabs = remember { MusicTab.entries.associateBy { it.name } }
            // Saved order first, then any tabs the saved order does not know yet
            val orderedTabs = remember(tabOrderState.value) {
                // Recomputed only when the stored order string changes. mapNotNull drops names not
                // in the enum, missing tabs follow in enum order, and the set removes repeats
                // while keeping first positions. With entries A, B, C and a stored "B,A,X,A",
                // known is B, A, A, missing is C, and the result is B, A, C. An empty order string
                // splits into one empty name that matches no tab, so all tabs appear in enum
                // order.
                val reorderedKnown = tabOrderState.value.split(",").mapNotNull(currentTabs::get)
                val missingTabs = MusicTab.entries.minus(reorderedKnown.toSet())
                (reorderedKnown + missingTabs).toMutableSet().toList()
            }
            
            // Dismissing and pressing Done both only clear the flag. Each click already saves its
            // change, so the dialog has nothing to confirm or undo.
            AlertDialog(
                onDismissRequest = { refreshDropdownMenu = false },
                confirmButton = {
                    TextButton(onClick = { refreshDropdownMenu = false }) {
                        Text(stringResource(R.string.action_done))
                    }
                },
                title = { Text(stringResource(R.string.browser_music_tabs)) },
                text = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
                    ) {
                        // Each row tests membership by enum name against the stored set. Stored
                        // names that match no tab stay in the set but are never listed.
                        orderedTabs.forEach { tab ->
                            val isEnabled = tab.name in enabledTabs.value
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(MaterialTheme.shapes.medium)
                                    .clickable {
                                        // Starts from a copy of the stored set. When the tab is
                                        // enabled and is the only name left, nothing is written at
                                        // all.
                                        val currentSet = enabledTabs.value.toMutableSet()
                                        // At least one tab always stays enabled
                                        if (isEnabled) {
                                            // The check counts every name in the stored set. With
                                            // {A}, clicking A leaves it enabled and writes
                                            // nothing; with {A, B}, clicking A writes {B}.
                                            if (currentSet.size > 1) {
                                                currentSet.remove(tab.name)
                                                preferences.enabledMusicTabs.set(currentSet)
                                            }
                                        } else {
                                            // Adding a name already in a set leaves it unchanged,
                                            // so enabling a tab adds at most one entry before the
                                            // write.
                                            currentSet.add(tab.name)
                                            preferences.enabledMusicTabs.set(currentSet)
                                        }
                                    }
                                    .padding(vertical = MaterialTheme.spacing.extraSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The checkbox writes the set on every change, even when the size
                                // guard leaves it unchanged. The row click above skips the write
                                // in that case, but both keep the last name enabled.
                                Checkbox(
                                    checked = isEnabled,
                                    onCheckedChange = { checked ->
                                        val currentSet = enabledTabs.value.toMutableSet()
                                        if (checked) currentSet.add(tab.name)
                                        else {
                                            // With {A}, unchecking A leaves {A}, which is then
                                            // written back as is; with {A, C}, unchecking A writes
                                            // {C}.
                                            if (currentSet.size > 1) currentSet.remove(tab.name)
                                        }
                                        preferences.enabledMusicTabs.set(currentSet)
                                    }
                                )
                                Spacer(modifier = Modifier.width(MaterialTheme.spacing.medium))
                                // Shows tab.title, while the stored enabled set and the stored
                                // order both use tab.name.
                                Text(
                                    text = tab.title,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
