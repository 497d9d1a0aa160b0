package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
 * The scripts of the config folder's scripts/ folder: ticking one adds it to the scripts mpv loads
 * ([AdvancedPreferences.selectedLuaScripts]), tapping it opens it in the editor; its trailing
 * actions ([LuaScriptsScreenRowContent]) share it or open it in the editor. Without a folder, or
 * with scripts turned off, the list is shown but cannot be ticked.
 */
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
    // The row actions read the folder through a state, as the compiled list passes it.
    val storageUriState = rememberUpdatedState(mpvConfStorageUri) as MutableState<String>
    LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
        // The script runtime card: its switch turns the scripts on and off.
        item { com.torrivex.app.ui.lua.LuaScriptsUiKt.LuaRuntimeStatusCard(enableLuaScripts, false, selectedKnownCount, catalog.availableScripts.size, preferences.enableLuaScripts::set, null, androidx.compose.runtime.currentComposer, 0) }
        item {
            val summary = when {
                mpvConfStorageUri.isBlank() -> stringResource(R.string.lua_no_mpv_folder)
                !enableLuaScripts -> stringResource(R.string.pref_manage_scripts_summary_disabled)
                selectedKnownCount == 0 -> stringResource(R.string.pref_manage_scripts_summary_none)
                selectedKnownCount == 1 -> stringResource(R.string.pref_manage_scripts_summary_singular)
                else -> stringResource(R.string.pref_manage_scripts_summary_plural, selectedKnownCount)
            }
            Text(summary, Modifier.padding(16.dp))
        }
        if (!catalog.isLoading && catalog.availableScripts.isEmpty() && mpvConfStorageUri.isNotBlank()) {
            item { Text(stringResource(R.string.lua_no_scripts_found), Modifier.padding(16.dp)) }
        }
        items(catalog.availableScripts, key = { it.fileName }) { script ->
            val selected = script.fileName in selectedLuaScripts
            ListItem(
                headlineContent = { Text(script.name) },
                supportingContent = { Text(script.fileName) },
                trailingContent = {
                    Row {
                        Checkbox(
                            checked = selected,
                            enabled = hasConfigurationFolder,
                            onCheckedChange = { preferences.selectedLuaScripts.set(if (it) selectedLuaScripts + script.fileName else selectedLuaScripts - script.fileName) },
                        )
                        LuaScriptsScreenRowContent(storageUriState, context, script.fileName, backStack)(this)
                    }
                },
                modifier = Modifier.clickable { backStack.navigateTo(LuaScriptEditorScreen(script.fileName)) },
            )
        }
    }
}
