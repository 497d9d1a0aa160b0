/*
 * Builds the audio section of the settings screen as one preference card with four entries: an
 * include-audio switch, a minimum-duration slider, a music-tabs summary row and a music-source
 * list. Each entry reads its preference as Compose state and writes changes back straight away, so
 * the card recomposes from the stored values. The tabs row only sets the shared dialog flag. The
 * source list renders its values through a context-backed name lookup.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import com.torrivex.app.R
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.ui.browser.music.MusicTab
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.SwitchPreference
import com.torrivex.app.preferences.preference.collectAsState
import org.koin.compose.koinInject

/**
 * The host calls Invoke from a lazy list item. It owns showMusicTabsDialog so that a dialog
 * outside this card can react to it, while this class only ever sets the flag to true.
 */
internal class AudioPreferencesContent(
    private val browserPreferences: BrowserPreferences,
    private val audioPreferences: AudioPreferences,
    private val showMusicTabsDialog: MutableState<Boolean>,
    private val appContext: Context,
) {
    /** The music source's name as the list shows it (the preference holds it untyped). */
    private val Any?.displayName: String
        get() = appContext.getString(when (this as MusicSourceProvider) {
            // The when has no else branch, so adding a MusicSourceProvider entry stops this from
            // compiling until a string is mapped here.
            MusicSourceProvider.LOCAL -> R.string.music_source_local
            MusicSourceProvider.JELLYFIN -> R.string.music_source_jellyfin
            MusicSourceProvider.NAVIDROME -> R.string.music_source_navidrome
        })

    /**
     * Runs in a LazyItemScope. MediaServerPreferences is fetched with koinInject during
     * composition rather than passed to the constructor like the other preferences.
     */
    @Composable
    fun LazyItemScope.Invoke() {
        PreferenceCard(
            content = {
                val includeAudioBrowser by browserPreferences.includeAudioBrowser.collectAsState()
                SwitchPreference(
                    value = includeAudioBrowser,
                    onValueChange = { browserPreferences.includeAudioBrowser.set(it) },
                    title = { Text(stringResource(R.string.ui_include_audio_files)) },
                    summary = { Text(stringResource(R.string.ui_include_audio_files_summary)) },
                    modifier = Modifier.settingsSearchTarget(R.string.ui_include_audio_files),
                )

                PreferenceDivider()

                val minimumAudioDurationSeconds by browserPreferences.minimumAudioDurationSeconds.collectAsState()
                val durationLabel = when {
                    // Zero or negative values mean no filter, so 0 shows "Any duration".
                    minimumAudioDurationSeconds <= 0 -> "Any duration"
                    // Under a minute shows plain seconds, so 45 gives "45s and longer".
                    minimumAudioDurationSeconds < 60 -> "${minimumAudioDurationSeconds}s and longer"
                    // Whole minutes drop the seconds, so 120 gives "2 min and longer", while 90
                    // falls through to "1m 30s and longer".
                    minimumAudioDurationSeconds % 60 == 0 ->
                        "${minimumAudioDurationSeconds / 60} min and longer"
                    else -> "${minimumAudioDurationSeconds / 60}m ${minimumAudioDurationSeconds % 60}s and longer"
                }
                Column(
                    modifier = Modifier
                        .settingsSearchTarget(R.string.ui_minimum_audio_duration)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        stringResource(R.string.ui_minimum_audio_duration),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        durationLabel,
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Steps of 23 split 0 to 120 into 24 intervals, so the thumb snaps to
                    // multiples of 5 seconds. A stored value above 120 is pinned at the end of the
                    // track, but the labels still show the real value. The toInt call truncates,
                    // so a start of 37.9 would store 37.
                    RangeSlider(
                        value = minimumAudioDurationSeconds.toFloat().coerceIn(0f, 120f)..120f,
                        onValueChange = { range ->
                            // Only the lower bound is adjustable; the upper bound stays at 120 seconds
                            browserPreferences.minimumAudioDurationSeconds.set(range.start.toInt())
                        },
                        valueRange = 0f..120f,
                        steps = 23,
                        onValueChangeFinished = {},
                    )
                    // Reuses the duration label without its suffix, so 90 seconds reads "Included:
                    // 1m 30s – no limit". The zero case is spelled out because "Any duration" has
                    // no suffix to strip.
                    Text(
                        "Applies to Music and audio in Files \u2022 Included: " +
                            (if (minimumAudioDurationSeconds <= 0) "0s" else
                                durationLabel.removeSuffix(" and longer")) + " \u2013 no limit",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                PreferenceDivider()

                val enabledMusicTabs by audioPreferences.enabledMusicTabs.collectAsState()
                val musicTabOrder by audioPreferences.musicTabOrder.collectAsState()
                val musicTabsSummary = remember(enabledMusicTabs, musicTabOrder) {
                    // The result is remembered against both preferences, so it is rebuilt only
                    // when the enabled set or the order string changes.
                    val allMap = MusicTab.entries.associateBy { it.name }
                    // Names in the stored order that match no MusicTab are dropped silently, and
                    // an empty order string yields an empty list.
                    val ordered = musicTabOrder.split(",").mapNotNull { allMap[it] }
                    // Tabs missing from the order are appended in enum order, and distinct removes
                    // names repeated in the string. With entries A, B, C and the order "B,A,B",
                    // the result is B, A, C.
                    val full = (ordered + (MusicTab.entries - ordered.toSet())).distinct()
                    // Only enabled tabs are listed, in display order. If none are enabled, the
                    // summary falls back to "Songs" rather than showing empty text.
                    full.filter { it.name in enabledMusicTabs }.map { it.title }
                        .ifEmpty { listOf("Songs") }.joinToString(", ")
                }
                Column(
                    modifier = Modifier
                        .settingsSearchTarget(R.string.pref_music_tabs_title)
                        .fillMaxWidth()
                        .clickable { showMusicTabsDialog.value = true }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The clickable modifier is applied before the padding, so the whole padded
                    // row is the tap target that raises showMusicTabsDialog.
                    Text(
                        stringResource(R.string.pref_music_tabs_title),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Shows the computed tab titles joined by commas, such as "Songs, Albums".
                    Text(
                        musicTabsSummary,
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                PreferenceDivider()

                val mediaServerPreferences: MediaServerPreferences = koinInject()
                val musicSourceProvider by mediaServerPreferences.musicSourceProvider.collectAsState()
                ListPreference(
                    value = musicSourceProvider,
                    onValueChange = { mediaServerPreferences.musicSourceProvider.set(it) },
                    values = listOf(
                        MusicSourceProvider.LOCAL,
                        MusicSourceProvider.JELLYFIN,
                        MusicSourceProvider.NAVIDROME,
                    ),
                    title = { Text(stringResource(R.string.pref_music_player_switch_title)) },
                    modifier = Modifier.settingsSearchTarget(R.string.pref_music_player_switch_title),
                    valueToText = { AnnotatedString(it.displayName) },
                    summary = { Text(musicSourceProvider.displayName) },
                )
            },
        )
    }
}
