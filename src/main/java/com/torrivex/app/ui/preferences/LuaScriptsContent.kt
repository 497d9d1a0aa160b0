package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.ui.lua.LuaScriptsCatalogState
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.ui.utils.popSafely

/** Top bar of the Lua scripts screen: its title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MpvHelpTopBar(backStack: NavBackStack<NavKey>) {
    TopAppBar(
        title = { Text(stringResource(R.string.pref_manage_lua_scripts_title)) },
        navigationIcon = {
            IconButton(onClick = { backStack.popSafely() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
        },
    )
}

/** Opens the script editor on a new, unsaved script. */
@Composable
fun MpvHelpFloatingActionButton(backStack: NavBackStack<NavKey>) {
    FloatingActionButton(onClick = { backStack.navigateTo(LuaScriptEditorScreen(null)) }) {
        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.ui_create_new_script))
    }
}

/**
 * The scripts screen's list as the first commit draws it (LuaScriptsScreenLambda3 29, the list
 * [LuaScriptsListContent]): the script runtime card ([LuaScriptsScreenLambda8]) whose switch turns
 * the scripts on and off, then a spinner while the folder is read, the no-folder or no-scripts
 * notes, or one card per script of the config folder's scripts/ folder ([LuaScriptsItemContent]:
 * ticking it adds it to the scripts mpv loads, [AdvancedPreferences.selectedLuaScripts]; its
 * trailing actions, [LuaScriptsScreenRowContent], share it or open it in the editor), and the
 * selection footnote. Without a folder, or with scripts turned off, the cards cannot be ticked.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LuaScriptsContent(
    contentPadding: PaddingValues,
    context: Context,
    enableLuaScripts: Boolean,
    mpvConfStorageUri: String,
    selectedLuaScripts: Set<String>,
    backStack: NavBackStack<NavKey>,
    preferences: AdvancedPreferences,
    catalog: LuaScriptsCatalogState,
    selectedKnownCount: Int,
    hasConfigurationFolder: Boolean,
) {
    // The compiled list reads the switch, the folder and the selection through states.
    val enabledState = rememberUpdatedState(enableLuaScripts) as MutableState<Boolean>
    val storageUriState = rememberUpdatedState(mpvConfStorageUri) as MutableState<String>
    val selectedState = rememberUpdatedState(selectedLuaScripts) as MutableState<Set<String>>
    LuaScriptsScreenLambda3(
        29, selectedKnownCount, hasConfigurationFolder, enabledState, storageUriState, catalog, preferences, selectedState,
        context, backStack,
    ).invoke(contentPadding, currentComposer, 0)
}
