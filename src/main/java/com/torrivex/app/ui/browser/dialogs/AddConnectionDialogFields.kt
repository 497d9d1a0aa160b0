/*
 * Renders the add-connection form as a scrollable column of text fields, a protocol drop-down and
 * check boxes, each bound two-way to a MutableState the caller supplies. The class keeps no state
 * of its own: every edit writes straight into the shared states, which AddConnectionDialogSubmit
 * and AddConnectionDialogValidate later read. Picking a protocol goes through
 * AddConnectionDialogProtocolSelect, which also rewrites the port. Toggling HTTPS rewrites the
 * port as well, so either action replaces a port typed by hand. The HTTPS box appears only for
 * WEBDAV, and the credential fields are disabled while anonymous access is checked.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.network.NetworkProtocol

/**
 * The caller owns these states. This class reads them during composition and writes them only from
 * callbacks, so a change made here or elsewhere triggers recomposition.
 */
class AddConnectionDialogFields(
    private val nameState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val protocolState: MutableState<NetworkProtocol>,
    private val portState: MutableState<String>,
    private val hostState: MutableState<String>,
    private val pathState: MutableState<String>,
    private val anonymousState: MutableState<Boolean>,
    private val secureState: MutableState<Boolean>,
    private val userState: MutableState<String>,
    private val passwordState: MutableState<String>
) {
    /**
     * ExposedDropdownMenuBox and its anchor types are experimental in Material 3, which is why the
     * opt-in is needed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The vertical scroll keeps the lower fields reachable when the dialog has less height
        // than the form needs.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both weights are 0.5, so name and protocol split the width left after the 8 dp gap
            // equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.weight(0.5f),
                    label = { Text("Name") },
                    singleLine = true
                )
                // One expandedState drives the box, the trailing arrow and the menu, so all three
                // always agree on whether the menu is open.
                ExposedDropdownMenuBox(
                    expanded = expandedState.value,
                    onExpandedChange = { expandedState.value = it },
                    modifier = Modifier.weight(0.5f)
                ) {
                    // The onValueChange is a no-op and the field is read-only, so it only shows
                    // the selected protocol's displayName. The PrimaryNotEditable anchor makes a
                    // tap open the menu instead of the keyboard.
                    OutlinedTextField(
                        value = protocolState.value.displayName,
                        onValueChange = {},
                        modifier = Modifier.menuAnchor(androidx.compose.material3.ExposedDropdownMenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
                        readOnly = true,
                        label = { Text("Protocol") },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState.value) },
                        singleLine = true
                    )
                    ExposedDropdownMenu(
                        expanded = expandedState.value,
                        onDismissRequest = { expandedState.value = false }
                    ) {
                        // Adds one item per NetworkProtocol constant, in declaration order. Each
                        // item gets its own AddConnectionDialogProtocolSelect bound to that
                        // constant as its click handler.
                        NetworkProtocol.values().forEach { protocol ->
                            DropdownMenuItem(
                                text = { AddConnectionDialogProtocolText(protocol)() },
                                onClick = AddConnectionDialogProtocolSelect(protocol, protocolState, portState, expandedState)
                            )
                        }
                    }
                }
            }
            // The host is stored as typed. Trimming happens only at submit, and the confirm button
            // only checks that the host is not blank.
            OutlinedTextField(
                value = hostState.value,
                onValueChange = { hostState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Host") },
                placeholder = { Text("203.0.113.10") },
                singleLine = true
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The port stays a String, so any text can be entered; the Number keyboard is only
                // a hint. Text that does not parse as a number is replaced by the protocol's
                // default port at submit.
                OutlinedTextField(
                    value = portState.value,
                    onValueChange = { portState.value = it },
                    modifier = Modifier.weight(0.3f),
                    label = { Text("Port") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                // Port and path split the row 0.3 to 0.7. A blank path becomes "/" at submit.
                OutlinedTextField(
                    value = pathState.value,
                    onValueChange = { pathState.value = it },
                    modifier = Modifier.weight(0.7f),
                    label = { Text("Path") },
                    placeholder = { Text("/") },
                    singleLine = true
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checking this box does not clear the username and password states; they keep
                // their text while disabled. Submit ignores that text only while anonymous is
                // true.
                Checkbox(
                    checked = anonymousState.value,
                    onCheckedChange = { anonymousState.value = it }
                )
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.ui_anonymous_guest_access))
            }
            // secureState keeps its value when a non-WEBDAV protocol is chosen, and submit passes
            // it on either way.
            if (protocolState.value == NetworkProtocol.WEBDAV) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A custom port is lost here; for example, "8080" becomes "443" when the box
                    // is checked.
                    Checkbox(
                        checked = secureState.value,
                        onCheckedChange = { checked ->
                            secureState.value = checked
                            // Switching HTTPS also switches the port to the matching default
                            portState.value = if (checked) "443" else "80"
                        }
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.ui_use_https_secure_connection))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Credentials are not used for anonymous access
                OutlinedTextField(
                    value = userState.value,
                    onValueChange = { userState.value = it },
                    modifier = Modifier.weight(0.5f),
                    enabled = !anonymousState.value,
                    label = { Text("Username") },
                    singleLine = true
                )
                // The transformation only masks what is displayed; passwordState still holds the
                // plain text.
                OutlinedTextField(
                    value = passwordState.value,
                    onValueChange = { passwordState.value = it },
                    modifier = Modifier.weight(0.5f),
                    enabled = !anonymousState.value,
                    label = { Text("Password") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true
                )
            }
        }
    }
}
