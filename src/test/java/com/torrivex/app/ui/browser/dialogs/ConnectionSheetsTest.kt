/*
 * Fills the add and edit connection sheets through their text fields and checks the
 * NetworkConnection each one hands to its callback. Adding with a padded host, an empty path and a
 * non-numeric port yields SMB, a trimmed host, the protocol's default port and root path. Editing
 * an FTP share keeps its id and autoConnect, while the anonymous toggle blanks the username and
 * password. The callback receives the untouched original first.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConnectionSheetsTest {
    @get:Rule
    val compose = createHostedComposeRule()

    /**
     * Matches an editable field by label; hasSetTextAction limits the match to nodes that accept
     * text input.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun addingAShareFillsThePortAndPathDefaults() {
        var added: NetworkConnection? = null
        compose.setContent { AddConnectionSheet(visible = true, onDismiss = {}, onAddConnection = { added = it }) }
        field("Name").performTextInput("NAS")
        field("Host").performTextInput(" nas.local ")
        field("Path").performTextReplacement("")
        // A non-numeric port falls back to the protocol's default port, as the assertion below
        // shows.
        field("Port").performTextReplacement("abc")
        // The OnClick semantics action runs the button's handler without a touch gesture.
        compose.onNodeWithText("Add").performSemanticsAction(SemanticsActions.OnClick)
        // Fails here if the sheet never called onAddConnection.
        val share = added!!
        assertEquals(NetworkProtocol.SMB, share.protocol)
        assertEquals("nas.local", share.host)
        assertEquals(NetworkProtocol.SMB.defaultPort, share.port)
        assertEquals("/", share.path)
    }

    @Test
    fun editingKeepsTheShareIdAndAnonymousSharesDropCredentials() {
        val original = NetworkConnection(id = 7, name = "Old", protocol = NetworkProtocol.FTP, host = "h", port = 21, username = "u", password = "p", autoConnect = true)
        var edited: Pair<NetworkConnection, NetworkConnection>? = null
        compose.setContent { EditConnectionSheet(original, onDismiss = {}, onEditConnection = { a, b -> edited = a to b }) }
        field("Name").performTextReplacement("New")
        // FTP shows no HTTPS switch, so the one checkbox is "Anonymous guest access".
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        val (from, to) = edited!!
        // The first argument is the share as it was before the edit.
        assertEquals(original, from)
        assertEquals(7L, to.id)
        assertEquals("New", to.name)
        assertEquals(true, to.autoConnect)
        // Anonymous access clears both credentials to empty strings.
        assertEquals("" to "", to.username to to.password)
    }
}
