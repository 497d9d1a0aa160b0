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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel

/** A saved Jellyfin server's avatar: the first letter of its name in a circle, in the primary colours when it is the active one. */
@Composable
fun JellyfinServerAvatar(server: JellyfinServer, isActive: Boolean, modifier: Modifier? = Modifier) = ServerLetterAvatar(server.name.ifBlank { "J" }, isActive, modifier)

/** A media server's avatar: the first letter of [name] in a circle, in the primary colours when it is the active one. */
@Composable
internal fun ServerLetterAvatar(name: String, isActive: Boolean, modifier: Modifier?) {
    val colors = MaterialTheme.colorScheme
    Box(
        (modifier ?: Modifier).size(40.dp).clip(CircleShape).background(if (isActive) colors.primary else colors.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        Text(name.first().uppercase(), color = if (isActive) colors.onPrimary else colors.onSurfaceVariant, fontWeight = FontWeight.Bold)
    }
}

/**
 * A saved Jellyfin server's actions (R8's CheckboxKt$$ExternalSyntheticLambda4 16): the more-options button and its menu,
 * "set active" for another server, "edit" (the server into [editState], [dialogState] opens the server dialog) and "delete".
 * The labels and icons are [MediaServersPreferencesLambda] 11 to 19.
 */
@Composable
fun JellyfinServerActions(isActive: Boolean, viewModel: JellyfinViewModel, server: JellyfinServer, editState: MutableState<JellyfinServer?>, dialogState: MutableState<Boolean?>) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) { MediaServersPreferencesLambda(11)(currentComposer, 0) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            if (!isActive) {
                DropdownMenuItem(
                    text = { MediaServersPreferencesLambda(12)(currentComposer, 0) },
                    leadingIcon = { MediaServersPreferencesLambda(14)(currentComposer, 0) },
                    onClick = { expanded = false; viewModel.selectServer(server) },
                )
            }
            DropdownMenuItem(
                text = { MediaServersPreferencesLambda(15)(currentComposer, 0) },
                leadingIcon = { MediaServersPreferencesLambda(16)(currentComposer, 0) },
                onClick = { expanded = false; editState.value = server; dialogState.value = true },
            )
            DropdownMenuItem(
                text = { MediaServersPreferencesLambda(18)(currentComposer, 0) },
                leadingIcon = { MediaServersPreferencesLambda(19)(currentComposer, 0) },
                onClick = { expanded = false; viewModel.deleteServer(server) },
            )
        }
    }
}

/** The server avatars as the merged rows call them (compiled form, composer and flags passed on; R8 named their host ModelSearchDialogKt). */
object ServerAvatarCalls {
    @JvmStatic
    fun JellyfinServerAvatar(server: JellyfinServer, isActive: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { com.torrivex.app.ui.preferences.JellyfinServerAvatar(server, isActive, modifier) }
        invokeComposable(composer, 0, content)
    }

    @JvmStatic
    fun NavidromeServerAvatar(server: com.torrivex.app.domain.navidrome.NavidromeServer, isActive: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { com.torrivex.app.ui.preferences.NavidromeServerAvatar(server, isActive, modifier) }
        invokeComposable(composer, 0, content)
    }
}
