package com.torrivex.app.ui.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel

/** A saved Navidrome server's avatar: the first letter of its name in a circle, in the primary colours when it is the active one. */
@Composable
fun NavidromeServerAvatar(server: NavidromeServer, isActive: Boolean, modifier: Modifier? = Modifier) = ServerLetterAvatar(server.name.ifBlank { "N" }, isActive, modifier)

/**
 * A saved Navidrome server's actions (R8's CheckboxKt$$ExternalSyntheticLambda4 15): the more-options button and its menu,
 * "set active" for another server and "delete" ([MediaServersPreferencesScreenExternalSyntheticLambda61] 0 and 1, which close
 * the menu), "edit" (the server into [editState], [dialogState] opens the server dialog).
 */
@Composable
fun NavidromeServerActions(isActive: Boolean, viewModel: NavidromeViewModel, server: NavidromeServer, editState: MutableState<NavidromeServer?>, dialogState: MutableState<Boolean?>) {
    val expanded = remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded.value = true }) { MediaServersPreferencesLambda(11)(currentComposer, 0) }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            if (!isActive) {
                DropdownMenuItem(
                    text = { MediaServersPreferencesLambda(12)(currentComposer, 0) },
                    leadingIcon = { MediaServersPreferencesLambda(14)(currentComposer, 0) },
                    onClick = MediaServersPreferencesScreenExternalSyntheticLambda61(viewModel, server, expanded, 0),
                )
            }
            DropdownMenuItem(
                text = { MediaServersPreferencesLambda(15)(currentComposer, 0) },
                leadingIcon = { MediaServersPreferencesLambda(16)(currentComposer, 0) },
                onClick = { expanded.value = false; editState.value = server; dialogState.value = true },
            )
            DropdownMenuItem(
                text = { MediaServersPreferencesLambda(18)(currentComposer, 0) },
                leadingIcon = { MediaServersPreferencesLambda(19)(currentComposer, 0) },
                onClick = MediaServersPreferencesScreenExternalSyntheticLambda61(viewModel, server, expanded, 1),
            )
        }
    }
}
