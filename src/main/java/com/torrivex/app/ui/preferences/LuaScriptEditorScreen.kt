/*
 * Edits a Lua or JavaScript script that lives in a "scripts" subfolder of the document tree whose
 * URI is kept in the advanced preferences. The screen can create, rename, share and delete that
 * script. Name, extension and text are held in remembered Compose state, and the file is loaded
 * once the tree URI is known. Writes, shares and deletes go through DocumentFile on the IO
 * dispatcher, then switch to the main thread for UI state and back-stack changes. The hasChanged
 * flag tracks unsaved edits and is cleared only after a successful load or save.
 */
package com.torrivex.app.ui.preferences

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.presentation.components.ConfirmDialog
import com.torrivex.app.ui.editor.MpvScriptEditor
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.popSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * scriptName is the file name of an existing script in the scripts folder, extension included, or
 * null when a new script is being written.
 */
@Serializable
data class LuaScriptEditorScreen(
    val scriptName: String?,
) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        val advancedPrefs = koinInject<AdvancedPreferences>()
        val coroutineScope = rememberCoroutineScope()

        // The URI is collected as state, so a change to the preference reruns the load effect, and
        // the save, share and delete actions read the latest value.
        val luaScriptsUri by advancedPrefs.mpvConfStorageUri.collectAsState()

        val isNew = scriptName == null
        // The editable name drops only the last extension: "foo.bar.lua" becomes "foo.bar", and a
        // name without a dot is kept whole.
        var nameInput by remember { mutableStateOf(scriptName?.substringBeforeLast('.') ?: "") }
        var currentExtension by remember { mutableStateOf(
            if (scriptName != null) {
                // The extension falls back to "lua" when there is no dot, and the case is lowered,
                // so "init.JS" gives "js". Any other extension, such as "notes.txt", becomes "lua"
                // on the next line, so saving writes "notes.lua" and the rename step removes
                // "notes.txt".
                val ext = scriptName.substringAfterLast('.', "lua").lowercase()
                if (ext == "lua" || ext == "js") ext else "lua"
            } else "lua"
        ) }

        // Local editable copy
        var content by remember { mutableStateOf("") }
        // A new script counts as unsaved until it has been written
        var hasChanged by remember { mutableStateOf(isNew) }
        // Only opens the confirmation dialog; no deletion happens until it is confirmed.
        var showDeleteDialog by remember { mutableStateOf(false) }

        // Load the existing script from the storage folder
        LaunchedEffect(scriptName, luaScriptsUri) {
            // New scripts and an unset storage folder skip loading, so content stays empty.
            if (scriptName == null || luaScriptsUri.isBlank()) return@LaunchedEffect
            withContext(Dispatchers.IO) {
                // A missing folder or file, a null stream, or any thrown exception all give null
                // here, which leaves content and hasChanged untouched.
                runCatching {
                    DocumentFile.fromTreeUri(context, luaScriptsUri.toUri())
                        ?.findFile("scripts")
                        ?.findFile(scriptName)
                        ?.let { file ->
                            context.contentResolver.openInputStream(file.uri)
                                ?.bufferedReader()
                                ?.use { reader -> reader.readText() }
                        }
                }.getOrNull()?.let { text ->
                    content = text
                    // Text that was just read from disk is not an edit, so the unsaved flag is
                    // cleared.
                    hasChanged = false
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
        ) {
            TopAppBar(
                title = {
                    Column {
                        // The title is an editable file name, and every keystroke marks the script
                        // unsaved.
                        BasicTextField(
                                value = nameInput,
                                onValueChange = {
                                    nameInput = it
                                    hasChanged = true
                                },
                                textStyle = MaterialTheme.typography.headlineSmall.copy(
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.ExtraBold
                                ),
                                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                                decorationBox = { innerTextField ->
                                    Box {
                                        // The placeholder shows only while the name is empty. It
                                        // is drawn before innerTextField, so the cursor appears on
                                        // top of it.
                                        if (nameInput.isEmpty()) {
                                            Text(
                                                text = "script",
                                                style = MaterialTheme.typography.headlineSmall,
                                                color = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                        }
                                        innerTextField()
                                    }
                                }
                            )

                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Tapping a chip marks the script unsaved even when that extension is
                            // already selected.
                            ScriptExtensionChip(
                                label = "Lua",
                                selected = currentExtension == "lua",
                                onClick = {
                                    currentExtension = "lua"
                                    hasChanged = true
                                },
                            )
                            ScriptExtensionChip(
                                label = "JS",
                                selected = currentExtension == "js",
                                onClick = {
                                    currentExtension = "js"
                                    hasChanged = true
                                },
                            )
                        }

                        // The notice follows hasChanged, so it is shown from the start for a new
                        // script.
                        if (hasChanged) {
                            Text(
                                text = stringResource(R.string.ui_unsaved_changes),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { backStack.popSafely() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            if (isNew) {
                                // isNew depends on scriptName rather than on whether the script
                                // was ever saved. A first save closes the screen, so this branch
                                // covers every session that started without a file.
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.ui_save_the_script_first_before_sharing),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // The share looks up the file under the original scriptName, so it
                                // sends what is on disk and not unsaved edits or a pending rename.
                                coroutineScope.launch(Dispatchers.IO) {
                                    val name = scriptName ?: return@launch
                                    // If the folder or file cannot be found, the share silently
                                    // does nothing.
                                    val file = runCatching {
                                        DocumentFile.fromTreeUri(context, luaScriptsUri.toUri())
                                            ?.findFile("scripts")
                                            ?.findFile(name)
                                    }.getOrNull() ?: return@launch
                                    // The file is sent as a stream URI with a read grant, so the
                                    // receiving app can open it through the document provider.
                                    val intent = Intent(Intent.ACTION_SEND).apply {
                                        type = "text/plain"
                                        putExtra(Intent.EXTRA_STREAM, file.uri)
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the
                                    // context is not an Activity. The launch is moved back to the
                                    // main thread before it is made.
                                    withContext(Dispatchers.Main) {
                                        context.startActivity(
                                            Intent.createChooser(intent, name)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        )
                                    }
                                }
                            }
                        }
                    ) {
                        Icon(Icons.Filled.Share, contentDescription = null)
                    }
                    IconButton(
                        onClick = {
                             showDeleteDialog = true
                        }
                    ) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                    IconButton(
                        onClick = {
                            if (nameInput.isBlank()) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.ui_please_enter_a_file_name),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Example: the name "autoload" with the JS chip gives
                                // "autoload.js". Only a blank name is rejected; surrounding spaces
                                // are not trimmed.
                                val fileName = nameInput + "." + currentExtension
                                coroutineScope.launch(Dispatchers.IO) {
                                    val saved = runCatching {
                                        // The scripts folder is created when it is missing. If the
                                        // tree URI cannot be resolved, the save counts as failed.
                                        val directory = DocumentFile.fromTreeUri(context, luaScriptsUri.toUri())
                                            ?.let { root -> root.findFile("scripts") ?: root.createDirectory("scripts") }
                                            ?: return@runCatching false
                                        // An existing file with the same name is reused and
                                        // overwritten, and a new one is created otherwise. Mode
                                        // "wt" truncates first, so shorter text leaves no old
                                        // bytes behind.
                                        val file = directory.findFile(fileName)
                                            ?: directory.createFile("application/octet-stream", fileName)
                                            ?: return@runCatching false
                                        context.contentResolver.openOutputStream(file.uri, "wt")
                                            ?.bufferedWriter()
                                            ?.use { it.write(content) }
                                        // A renamed script replaces the old file
                                        scriptName?.takeIf { it != fileName }?.let { directory.findFile(it)?.delete() }
                                        // The old file is deleted only after the new one has been
                                        // written. If the write throws, the rename does not remove
                                        // the original.
                                        true
                                    }.getOrDefault(false)
                                    // A failed save leaves hasChanged set and shows no message.
                                    if (!saved) return@launch
                                    withContext(Dispatchers.Main) {
                                        hasChanged = false
                                        // Only a save under the same name keeps the editor open. A
                                        // first save, where scriptName is null, or a rename pops
                                        // the screen.
                                        if (scriptName != fileName) {
                                            backStack.popSafely()
                                        }
                                    }
                                }
                            }
                        }
                    ) {
                        Icon(Icons.Filled.Check, contentDescription = null)
                    }
                }
            )

            // weight(1f) gives the editor the height left below the app bar, and imePadding keeps
            // it above the soft keyboard.
            Box(modifier = Modifier.fillMaxSize().weight(1f).imePadding()) {
                // Every edit reported by the editor replaces content and marks the script unsaved.
                // The selected extension is passed along with the text.
                MpvScriptEditor(
                    content,
                    {
                        content = it
                        hasChanged = true
                    },
                    currentExtension,
                    Modifier.fillMaxSize()
                )
            }
        }

        // The message names the stored file when one exists, and otherwise the name typed so far.
        if (showDeleteDialog) {
            ConfirmDialog(
                stringResource(R.string.lua_delete_script_title),
                stringResource(R.string.lua_delete_script_message, scriptName ?: nameInput),
                {
                    // A new script has nothing on disk, so confirming deletion just leaves the
                    // screen.
                    if (isNew) {
                        backStack.popSafely()
                    } else {
                        coroutineScope.launch(Dispatchers.IO) {
                            val name = scriptName ?: return@launch
                            // Deletion errors and a missing file are ignored. The screen is popped
                            // on the main thread whether or not anything was removed.
                            runCatching {
                                DocumentFile.fromTreeUri(context, luaScriptsUri.toUri())
                                    ?.findFile("scripts")
                                    ?.findFile(name)
                                    ?.delete()
                            }
                            withContext(Dispatchers.Main) {
                                backStack.popSafely()
                            }
                        }
                    }
                    // The dialog closes at once, while a deletion may still be running on the IO
                    // dispatcher.
                    showDeleteDialog = false
                },
                { showDeleteDialog = false }
            )
        }
    }
}
