@file:JvmName("MoreSheetKt")

package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.browser.cards.NetworkFolderCardLambda

/**
 * The more sheet's timer row, drawn by the first commit's `NetworkFolderCardLambda` 1: the timer icon and "Timer",
 * or the [seconds] left while the sleep timer runs; a tap opens [TimePickerDialog], whose time goes to [onTimerSet].
 */
@Composable
fun SleepTimerRow(seconds: Int, onTimerSet: (Int) -> Unit) {
    val showPicker = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxWidth().clickable { showPicker.value = true }.padding(16.dp)) {
        NetworkFolderCardLambda(true, seconds, onTimerSet, showPicker).invoke(this, currentComposer, 0)
    }
}

/**
 * Hours and minutes of a timer, starting from [seconds]; OK hands the time in seconds to [onTimerSet] and
 * closes, Cancel only closes ([onDismiss]). Written from its caller (`NetworkFolderCardLambda` 1).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(onDismiss: () -> Unit, onTimerSet: (Int) -> Unit, modifier: Modifier?, seconds: Int) {
    val state = rememberTimePickerState(seconds / 3600, seconds / 60 % 60, true)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onTimerSet(state.hour * 3600 + state.minute * 60); onDismiss() }) { MoreSheetLambda0(27)(this, currentComposer, 1) } },
        modifier = modifier ?: Modifier,
        dismissButton = { TextButton(onDismiss) { MoreSheetLambda0(26)(this, currentComposer, 1) } },
        title = { Text(stringResource(R.string.timer_title)) },
        text = { TimeInput(state) },
    )
}
