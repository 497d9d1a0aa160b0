/*
 * Shows a screen for choosing Lua scripts. Content reads three advanced preferences as Compose
 * state and builds a script catalog from the configuration folder URI and the saved selection.
 * From these it derives a count of known selected scripts and a folder flag, then passes
 * everything to LuaScriptsContent inside a Scaffold with mpv help bar and button.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.lua.rememberLuaScriptsCatalog
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * Serializable, so the object can be saved and restored as a back-stack entry.
 */
@Serializable
object LuaScriptsScreen : Screen {
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        val preferences = koinInject<AdvancedPreferences>()

        val mpvConfStorageUri by preferences.mpvConfStorageUri.collectAsState()
        val selectedLuaScripts by preferences.selectedLuaScripts.collectAsState()
        val enableLuaScripts by preferences.enableLuaScripts.collectAsState()
        // The catalog writes selection changes straight back through the preference setter, and
        // the collected state then recomposes this screen with the new set.
        val catalog = rememberLuaScriptsCatalog(
            mpvConfStorageUri = mpvConfStorageUri,
            selectedLuaScripts = selectedLuaScripts,
            onSelectedLuaScriptsChanged = preferences.selectedLuaScripts::set,
        )
        // Only selected scripts that still exist in the catalog are counted
        val selectedKnownCount = selectedLuaScripts.count { it in catalog.availableScripts }
        // Both conditions are needed: with scripts enabled but a URI of only spaces, the flag is
        // false.
        val hasConfigurationFolder = enableLuaScripts && mpvConfStorageUri.isNotBlank()

        Scaffold(
            topBar = {
                MpvHelpTopBar(
                    backStack = backStack,
                )
            },
            floatingActionButton = {
                MpvHelpFloatingActionButton(
                    backStack = backStack,
                )
            },
        ) { contentPadding ->
            LuaScriptsContent(
                contentPadding = contentPadding,
                context = context,
                enableLuaScripts = enableLuaScripts,
                mpvConfStorageUri = mpvConfStorageUri,
                selectedLuaScripts = selectedLuaScripts,
                backStack = backStack,
                preferences = preferences,
                catalog = catalog,
                selectedKnownCount = selectedKnownCount,
                hasConfigurationFolder = hasConfigurationFolder,
            )
        }
    }
}
