package com.torrivex.app.ui.lua

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A script of the mpv config folder's scripts/ folder: its file name (the list rows and the selection hold names). */
typealias LuaScriptCatalogEntry = String

/** The .lua and .js files of scripts/ in the config folder tree [mpvConfStorageUri], by name. */
fun scanLuaScripts(context: Context, mpvConfStorageUri: String): List<LuaScriptCatalogEntry> {
    if (mpvConfStorageUri.isBlank()) return emptyList()
    val scripts = DocumentFile.fromTreeUri(context, mpvConfStorageUri.toUri())?.findFile("scripts") ?: return emptyList()
    return scripts.listFiles().mapNotNull { file ->
        val name = file.name ?: return@mapNotNull null
        val ext = name.substringAfterLast('.', "").lowercase()
        if (file.isFile && (ext == "lua" || ext == "js")) name else null
    }.sortedBy { it.lowercase() }
}

/**
 * The scripts of the config folder, scanned again when the folder changes. Selected scripts whose
 * file is gone are dropped from the selection through [onSelectedLuaScriptsChanged].
 */
@Composable
fun rememberLuaScriptsCatalog(
    mpvConfStorageUri: String,
    selectedLuaScripts: Set<String>,
    onSelectedLuaScriptsChanged: (Set<String>) -> Unit,
): LuaScriptsCatalogState {
    val context = LocalContext.current
    var state by remember(mpvConfStorageUri) { mutableStateOf(LuaScriptsCatalogState(emptyList(), true)) }
    val selected by rememberUpdatedState(selectedLuaScripts)
    val onChanged by rememberUpdatedState(onSelectedLuaScriptsChanged)
    LaunchedEffect(mpvConfStorageUri) {
        val scripts = withContext(Dispatchers.IO) { runCatching { scanLuaScripts(context, mpvConfStorageUri) }.getOrNull() }
        state = LuaScriptsCatalogState(scripts.orEmpty(), false)
        if (scripts == null) return@LaunchedEffect
        val known = scripts.toHashSet()
        val kept = selected.filterTo(LinkedHashSet()) { it in known }
        if (mpvConfStorageUri.isNotBlank() && kept.size != selected.size) onChanged(kept)
    }
    return state
}
