package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.filled.Share
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import okhttp3.internal.http2.ReaderRunnable

/**
 * Trailing share and edit actions for one script row, as a composable taking RowScope. p1 is not
 * used.
 */
internal class LuaScriptsScreenRowContent(
    private val stateDelegate: MutableState<String>,
    private val context: Context,
    private val scriptName: String,
    private val backStack: NavBackStack<NavKey>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Keyed on everything the action captures, so it is rebuilt when any of them changes and
        // otherwise stays the same instance across recompositions.
        val luaScriptsScreenEditAction = remember(
            stateDelegate,
            context,
            scriptName
        ) { LuaScriptsScreenShareAction(scriptName, context, stateDelegate) }
        IconButton(onClick = luaScriptsScreenEditAction) {
            Icon(Icons.Default.Share, contentDescription = null)
        }
        // Opening the editor depends only on backStack and scriptName, so changes to context or
        // stateDelegate keep the same action.
        val luaScriptsScreenDeleteAction = remember(backStack, scriptName) {
            ReaderRunnable(
                28, backStack,
                scriptName
            )
        }
        IconButton(onClick = luaScriptsScreenDeleteAction) {
            Icon(Icons.Default.Edit, contentDescription = null)
        }
    }

}
