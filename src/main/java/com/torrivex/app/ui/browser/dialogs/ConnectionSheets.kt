/*
 * The add and edit sheets share one private ConnectionSheet. It keeps each form field in state
 * keyed on the initial connection. It passes those state holders to the AddConnectionDialogFields,
 * AddConnectionDialogSubmit and AddConnectionDialogValidate builders. Adding starts from blank
 * fields and the first protocol; editing prefills from the given connection. On save, the edit
 * sheet copies the original's id, lastConnected and autoConnect onto the new value and hands on
 * both.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol

/** The Network tab's form for a new share; nothing is shown while [visible] is false. */
@Composable
fun AddConnectionSheet(visible: Boolean, onDismiss: () -> Unit, onAddConnection: (NetworkConnection) -> Unit) {
    // The early return means no field state exists while hidden, so each opening starts from
    // blank.
    if (!visible) return
    ConnectionSheet(stringResource(R.string.ui_add_network_connection), stringResource(R.string.ui_add), null, onDismiss, onAddConnection)
}

/** The same form filled with [connection]; saving hands on the original and the edited share. */
@Composable
fun EditConnectionSheet(
    connection: NetworkConnection,
    onDismiss: () -> Unit,
    onEditConnection: (NetworkConnection, NetworkConnection) -> Unit,
) {
    // Whatever the form builds, id, lastConnected and autoConnect always come from the original
    // connection.
    ConnectionSheet(stringResource(R.string.ui_edit_connection), stringResource(R.string.ui_save), connection, onDismiss) { edited ->
        onEditConnection(connection, edited.copy(id = connection.id, lastConnected = connection.lastConnected, autoConnect = connection.autoConnect))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ConnectionSheet(
    title: String,
    confirmLabel: String,
    initial: NetworkConnection?,
    onDismiss: () -> Unit,
    onSubmit: (NetworkConnection) -> Unit,
) {
    // With no initial connection, the first protocol entry is chosen, and its defaultPort becomes
    // the starting port.
    val protocol = initial?.protocol ?: NetworkProtocol.entries.first()
    // Keyed on initial, so passing a different connection resets every field to that connection's
    // values.
    val name = remember(initial) { mutableStateOf(initial?.name ?: "") }
    val expanded = remember(initial) { mutableStateOf(false) }
    val protocolState = remember(initial) { mutableStateOf(protocol) }
    // The port is held as text, so a new form shows the default protocol's defaultPort as a
    // string.
    val port = remember(initial) { mutableStateOf((initial?.port ?: protocol.defaultPort).toString()) }
    val host = remember(initial) { mutableStateOf(initial?.host ?: "") }
    // A new form starts at the root path "/".
    val path = remember(initial) { mutableStateOf(initial?.path ?: "/") }
    val anonymous = remember(initial) { mutableStateOf(initial?.isAnonymous ?: false) }
    val secure = remember(initial) { mutableStateOf(initial?.useHttps ?: false) }
    val user = remember(initial) { mutableStateOf(initial?.username ?: "") }
    // The stored password is sealed: an edit starts empty, and an empty field keeps it.
    val password = remember(initial) { mutableStateOf("") }
    // The submit builder receives the field state holders themselves, together with onSubmit.
    val submit = AddConnectionDialogSubmit(onSubmit, name, protocolState, host, port, anonymous, user, password, path, secure)
    // skipPartiallyExpanded makes the sheet open fully rather than stopping half way.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 24.dp).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            // The builder returns a composable function, and the trailing () calls it here to emit
            // the fields.
            AddConnectionDialogFields(name, expanded, protocolState, port, host, path, anonymous, secure, user, password)()
            // The cancel and confirm buttons sit at the end of the row, 8 dp apart.
            Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.app_cancel)) }
                // The confirm button's builder gets the submit action, the name, anonymous and
                // host states, and the label to show.
                AddConnectionDialogValidate(submit, name, anonymous, host) { Text(confirmLabel) }()
            }
        }
    }
}
