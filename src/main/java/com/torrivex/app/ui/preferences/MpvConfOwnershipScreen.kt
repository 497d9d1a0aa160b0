/*
 * Lets the user mark which groups of mpv options their mpv.conf controls. The owned option names
 * are stored as a set in AdvancedPreferences.mpvConfOverrides. Every write on this screen goes
 * through setMpvConfOverrides, which also refreshes MpvConfigOverridePolicy from the same set. The
 * advanced screen's entry shows the stored count and pushes MpvConfOwnershipScreen onto the back
 * stack. That screen shows a status card with a reset, then one tri-state row per
 * MpvConfigOverride entry, whose state is worked out on each composition from how many of the
 * group's names are owned.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.MpvConfigOverride
import com.torrivex.app.preferences.`MpvConfigOverride$Companion`
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`
import org.koin.compose.koinInject

/** Title of each override group, in the enum's declaration order. */
private val MpvConfigOverride.titleRes: Int
    get() = when (this) {
        // This when is used as an expression over the enum with no else branch, so a new
        // MpvConfigOverride entry fails to compile until it is given a title here.
        MpvConfigOverride.RENDERER -> R.string.pref_mpv_conf_override_renderer
        MpvConfigOverride.DECODER -> R.string.pref_mpv_conf_override_decoder
        MpvConfigOverride.HDR_SHADERS -> R.string.pref_mpv_conf_override_hdr_shaders
        MpvConfigOverride.VIDEO_FILTERS -> R.string.pref_mpv_conf_override_video_filters
        MpvConfigOverride.VIDEO_GEOMETRY -> R.string.pref_mpv_conf_override_video_geometry
        MpvConfigOverride.AUDIO_OUTPUT -> R.string.pref_mpv_conf_override_audio_output
        MpvConfigOverride.AUDIO_FILTERS -> R.string.pref_mpv_conf_override_audio_filters
        MpvConfigOverride.SUBTITLE_LOADING -> R.string.pref_mpv_conf_override_subtitle_loading
        MpvConfigOverride.SUBTITLE_STYLE -> R.string.pref_mpv_conf_override_subtitle_style
        MpvConfigOverride.PLAYBACK_TIMING -> R.string.pref_mpv_conf_override_playback_timing
        MpvConfigOverride.NETWORK_BUFFERING -> R.string.pref_mpv_conf_override_network_buffering
        MpvConfigOverride.YTDLP -> R.string.pref_mpv_conf_override_ytdlp
        MpvConfigOverride.OSD -> R.string.pref_mpv_conf_override_osd
    }

/** Stores the options mpv.conf owns and hands them to the player's command filter at once. */
fun setMpvConfOverrides(preferences: AdvancedPreferences, options: Set<String>) {
    // The preference is written first and the policy field second, both from the same set. Writing
    // only preferences.mpvConfOverrides would persist the choice but leave
    // MpvConfigOverridePolicy.overriddenOptionNames as it was.
    preferences.mpvConfOverrides.set(options)
    MpvConfigOverridePolicy.overriddenOptionNames = `MpvConfigOverride$Companion`.resolveOptionNames(options)
}

/** The advanced screen's entry: how many options mpv.conf owns; opens [MpvConfOwnershipScreen]. */
@Composable
fun MpvConfigOverridePreference(preferences: AdvancedPreferences, modifier: Modifier = Modifier) {
    val backStack = LocalBackStack.current
    // The owned set is collected as state, so the summary recomposes when it changes. The count is
    // of option names, not groups: one full group of two options shows 2.
    val owned by preferences.mpvConfOverrides.collectAsState()
    Preference(
        title = { Text(stringResource(R.string.pref_mpv_conf_overrides_title)) },
        summary = { OwnershipStatusText(owned.size) },
        onClick = { backStack.add(MpvConfOwnershipScreen) },
        modifier = modifier,
    )
}

@Composable
private fun OwnershipStatusText(count: Int) {
    // A count of zero shows the inactive text. Any positive count is formatted into the active
    // string.
    Text(
        if (count > 0) stringResource(R.string.pref_mpv_conf_ownership_active, count)
        else stringResource(R.string.pref_mpv_conf_ownership_inactive),
    )
}

/** Which groups of mpv options the user's mpv.conf owns; the app leaves those options alone. */
@Serializable
object MpvConfOwnershipScreen : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        // Content() takes no parameters, so the preferences are injected from Koin here.
        val preferences = koinInject<AdvancedPreferences>()
        val owned by preferences.mpvConfOverrides.collectAsState()
        // mpvConf is read only to tell the status card whether the config text is blank.
        val mpvConf by preferences.mpvConf.collectAsState()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.pref_mpv_conf_overrides_title)) },
                    navigationIcon = {
                        IconButton(onClick = { backStack.removeLastOrNull() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                )
            },
        ) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                item(key = "header") {
                    // The status card: badge, state, the hint (or the empty-config warning) and the reset button.
                    Card(Modifier.fillMaxWidth().padding(16.dp)) {
                        // Reset stores an empty set through setMpvConfOverrides, so the policy is
                        // cleared along with the preference. The last argument is true when
                        // mpv.conf holds non-blank text.
                        OwnershipStatusContent(owned.size, { setMpvConfOverrides(preferences, emptySet()) }, mpvConf.isNotBlank())
                            .invoke(this, currentComposer, 0)
                    }
                }
                // Rows are keyed by their index into the enum's entries, so keys stay stable only
                // while the declaration order does.
                items(MpvConfigOverride.entries.size, key = { it }) { index ->
                    val override = MpvConfigOverride.entries[index]
                    // Only this group's option names are counted; owned names that belong to other
                    // groups do not change this row.
                    val amount = override.optionNames.count { it in owned }
                    // For a group of 3 options, 0 owned gives Off, 3 gives On, and 1 or 2 gives
                    // Indeterminate. A group with no option names matches the 0 branch first and
                    // shows Off.
                    val state = when (amount) {
                        0 -> ToggleableState.Off
                        override.optionNames.size -> ToggleableState.On
                        else -> ToggleableState.Indeterminate
                    }
                    // A full group is given back to the app; an empty or partial one goes wholly to mpv.conf.
                    @Suppress("UNCHECKED_CAST")
                    val toggle = `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(
                        { options: Any? -> setMpvConfOverrides(preferences, options as Set<String>) }, state, owned, override, 9,
                    ) as () -> Unit
                    // The row and its checkbox share one toggle, so a tap anywhere on the row acts
                    // as a tap on the box. The toggle is rebuilt on each composition with the
                    // current state, owned set and group.
                    Row(
                        Modifier.fillMaxWidth().clickable(onClick = toggle).padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox holds no state of its own; it only shows the state derived
                        // above.
                        TriStateCheckbox(state = state, onClick = toggle)
                        Spacer(Modifier.width(4.dp))
                        Column {
                            Text(stringResource(override.titleRes), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                            // This line shows the owned count, the group size and the group's
                            // names, for example "1/3 · a, b, c". It is drawn in the primary
                            // colour when any of the group's options is owned, and in outline
                            // otherwise.
                            Text(
                                "$amount/${override.optionNames.size} · ${override.optionNames.joinToString(", ")}",
                                style = MaterialTheme.typography.labelSmall,
                                color = if (amount > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                            )
                        }
                    }
                }
            }
        }
    }
}
