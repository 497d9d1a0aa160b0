package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.utils.popSafely
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/** The scripts/ folder of the mpv config tree, or null without a tree. */
private fun scriptsFolder(context: Context, treeUri: String, create: Boolean): DocumentFile? =
    DocumentFile.fromTreeUri(context, treeUri.ifBlank { return null }.toUri())
        ?.let { root -> root.findFile("scripts") ?: if (create) root.createDirectory("scripts") else null }

/**
 * The editor toolbar's run action (CustomButtonSlotLayout): the saved script is run by the player's
 * script runtime as PlayerActivity.loadScriptAtRuntime runs one (copied out of the tree, then
 * `load-script`); [outputState] says what happened.
 */
fun runScript(isNew: Boolean, context: Context, scope: CoroutineScope, screen: LuaScriptEditorScreen, outputState: MutableState<String>) {
    val name = screen.scriptName ?: return
    if (isNew) return
    scope.launch(Dispatchers.IO) {
        val treeUri = KoinJavaComponent.get<AdvancedPreferences>(AdvancedPreferences::class.java).mpvConfStorageUri.get()
        val output = runCatching {
            val script = checkNotNull(scriptsFolder(context, treeUri, false)?.findFile(name)) { name }
            val copy = File(File(context.filesDir, "scripts").apply { mkdirs() }, name)
            context.contentResolver.openInputStream(script.uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            PlaybackSession.command("load-script", copy.path)
            "Loaded script: $name"
        }.getOrElse { it.message.orEmpty() }
        withContext(Dispatchers.Main) { outputState.value = output }
    }
}

/**
 * The editor toolbar's save action: writes [scriptState] to scripts/[titleState] of the config tree
 * (a renamed script replaces its old file); a new or renamed script leaves the editor. A blank name
 * or a failed write goes to [errorState].
 */
fun saveScript(
    context: Context,
    scope: CoroutineScope,
    scriptState: MutableState<String>,
    titleState: MutableState<String>,
    screen: LuaScriptEditorScreen,
    isNew: Boolean,
    preferences: AdvancedPreferences,
    outputState: MutableState<String>,
    errorState: MutableState<String>,
    backStack: NavBackStack<NavKey>,
    hasChangesState: MutableState<Boolean>,
) {
    val fileName = titleState.value.trim()
    if (fileName.isEmpty()) {
        errorState.value = context.getString(R.string.ui_please_enter_a_file_name)
        return
    }
    val content = scriptState.value
    scope.launch(Dispatchers.IO) {
        val saved = runCatching {
            val directory = checkNotNull(scriptsFolder(context, preferences.mpvConfStorageUri.get(), true)) { fileName }
            val file = checkNotNull(directory.findFile(fileName) ?: directory.createFile("application/octet-stream", fileName)) { fileName }
            context.contentResolver.openOutputStream(file.uri, "wt")!!.bufferedWriter().use { it.write(content) }
            screen.scriptName?.takeIf { it != fileName }?.let { directory.findFile(it)?.delete() }
        }
        withContext(Dispatchers.Main) {
            saved.onFailure { errorState.value = it.message.orEmpty() }.onSuccess {
                errorState.value = ""
                outputState.value = ""
                hasChangesState.value = false
                if (isNew || screen.scriptName != fileName) popSafely(backStack)
            }
        }
    }
}
