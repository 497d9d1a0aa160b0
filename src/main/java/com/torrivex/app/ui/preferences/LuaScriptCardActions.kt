package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * A Lua script card's trailing actions (LuaScriptsItemContent): the first commit's
 * [LuaScriptsScreenRowContent] (share, edit), run in the card's row with its composer and flags.
 */
@Suppress("UNCHECKED_CAST")
class LuaScriptCardActions(storageLocation: MutableState<*>, context: Context, scriptName: String, backStack: NavBackStack<*>) :
    Function3<Any?, Any?, Any?, Unit> {
    private val actions = LuaScriptsScreenRowContent(storageLocation as MutableState<String>, context, scriptName, backStack as NavBackStack<NavKey>)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        invokeComposable(composer as Composer, changed as Int, @Composable { actions(scope as RowScope) })
}
