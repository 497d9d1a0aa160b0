/*
 * Binds a switch row to a stored boolean preference; by default each toggle is written back to
 * that same preference.
 */
package com.torrivex.app.ui.preferences

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.preferences.preference.collectAsState
import me.zhanghai.compose.preference.SwitchPreference

/** A switch row bound to a stored boolean: shows its value and stores each toggle. */
@Composable
fun PreferenceSwitch(preference: Preference<Boolean>, @StringRes title: Int, @StringRes summary: Int? = null, onValueChange: (Boolean) -> Unit = { preference.set(it) }) {
    // Collected as state, so the switch redraws whenever the stored value changes, including after
    // its own write.
    val value by preference.collectAsState()
    // The row is marked as a settings-search target by its title resource.
    SwitchPreference(
        value = value,
        onValueChange = onValueChange,
        title = { Text(stringResource(title)) },
        modifier = settingsSearchTarget(title),
        summary = summary?.let { { Text(stringResource(it)) } },
    )
}
