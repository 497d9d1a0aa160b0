/*
 * Composable label for a drop-down item; calling an instance shows the protocol's displayName.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.torrivex.app.domain.network.NetworkProtocol

class AddConnectionDialogProtocolText(private val protocol: NetworkProtocol) {
    @Composable
    operator fun invoke() {
        Text(protocol.displayName)
    }
}
