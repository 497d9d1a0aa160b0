package com.torrivex.app.ui.preferences

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.preference.collectAsState
import org.koin.compose.koinInject

/** A row with a switch; tapping the row or the switch writes the flipped [value]. [radius] rounds the row's corners in dp. */
@Composable
fun SwitchPreference(
    title: String,
    subtitle: String? = null,
    value: Boolean,
    onValueChange: (Boolean) -> Unit,
    radius: Int = 0,
    shape: Shape = RoundedCornerShape(radius.dp),
) {
    PreferenceRow(title = title, subtitle = subtitle, shape = shape, onClick = { onValueChange(!value) }) {
        Switch(checked = value, onCheckedChange = onValueChange)
    }
}

/** [SwitchPreference] followed by a divider. */
@Composable
fun PreferenceSwitchWithDivider(
    title: String,
    value: Boolean,
    onValueChange: (Boolean) -> Unit,
    subtitle: String? = null,
    radius: Int = 0,
) {
    SwitchPreference(title = title, subtitle = subtitle, value = value, onValueChange = onValueChange, radius = radius)
    PreferenceDivider()
}

/** The audio dynamic range compression switch: brings loud and quiet parts closer in volume. */
@Composable
fun NormalizeAudioPreference() {
    val drc = koinInject<AudioPreferences>().drcEnabled
    SwitchPreference(
        title = stringResource(R.string.pref_audio_drc_title),
        subtitle = stringResource(R.string.pref_audio_drc_summary),
        value = drc.collectAsState().value,
        onValueChange = drc::set,
        radius = 16,
    )
}
