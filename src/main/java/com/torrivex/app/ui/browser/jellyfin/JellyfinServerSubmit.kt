/*
 * Takes the six values of a server form and passes them on to a view model. The values arrive
 * untyped and are cast to exactly the types the target method takes, so an argument of the wrong
 * type throws ClassCastException. serverState holds the server being edited, or null when a new
 * one is being added. Every call also hands the model a callback from closeServerDialog, which
 * hides the dialog and forgets that server.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import com.torrivex.app.domain.jellyfin.JellyfinAuthMode
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeAuthMode
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import java.io.Serializable
import kotlin.jvm.functions.Function6

class JellyfinServerSubmit(private val model: AndroidViewModel, private val serverState: MutableState<Any?>, private val toggleState: MutableState<Any?>, private val classId: Int) : Function6<Any?, Any?, Any?, Any?, Any?, Serializable, Any?> {
    /**
     * The parameters are used by position, not by name: userId is cast to the auth mode, while
     * server and mode are both cast to String.
     */
    override fun invoke(url: Any?, apiKey: Any?, userId: Any?, username: Any?, server: Any?, mode: Serializable): Any? {
        // Cases 0 and 1 add a Jellyfin server, the rest connect a Navidrome server.
        return when (classId) {
            0 -> {
                val path = url as String
                val text2 = apiKey as String
                val text3 = userId as JellyfinAuthMode
                val text4 = username as String
                val toggleSource = server as String
                val isDark = mode as String
                // When serverState is null, null is passed as the id argument; otherwise the id of
                // the server being edited is passed.
                val name = serverState.value as JellyfinServer?
                (model as JellyfinViewModel).addServer(path, text2, text3, text4, toggleSource, isDark, name?.id, closeServerDialog(toggleState, serverState))
                Unit
            }

            1 -> {
                // Case 1 runs exactly the same steps as case 0.
                val path = url as String
                val text2 = apiKey as String
                val text3 = userId as JellyfinAuthMode
                val text4 = username as String
                val toggleSource = server as String
                val isDark = mode as String
                val name = serverState.value as JellyfinServer?
                (model as JellyfinViewModel).addServer(path, text2, text3, text4, toggleSource, isDark, name?.id, closeServerDialog(toggleState, serverState))
                Unit
            }

            else -> {
                val isDark = url as String
                val toggleSource = apiKey as String
                val isDark2 = userId as NavidromeAuthMode
                val isDark3 = username as String
                val isDark4 = server as String
                val isDark5 = mode as String
                (model as NavidromeViewModel).connectServer(isDark, toggleSource, isDark2, isDark3, isDark4, isDark5, serverState.value as NavidromeServer?, closeServerDialog(toggleState, serverState))
                Unit
            }
        }
    }
}

/** After a successful submit: the dialog [shown] state goes false and the [editing] server is forgotten. */
private fun closeServerDialog(shown: MutableState<Any?>, editing: MutableState<Any?>): () -> Unit = {
    shown.value = false
    editing.value = null
}
