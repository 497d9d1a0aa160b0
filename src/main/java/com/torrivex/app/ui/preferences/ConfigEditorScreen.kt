package com.torrivex.app.ui.preferences

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.editor.MpvScriptEditor
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** Edits mpv.conf or input.conf: the text kept in the settings, also written to the mpv config folder when one is chosen. */
@Serializable
data class ConfigEditorScreen(val type: ConfigType) : Screen {
    enum class ConfigType(val fileName: String, val titleRes: Int) {
        MPV_CONF("mpv.conf", R.string.pref_advanced_mpv_conf),
        INPUT_CONF("input.conf", R.string.pref_advanced_input_conf),
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        val preferences = koinInject<AdvancedPreferences>()
        val scope = rememberCoroutineScope()
        val preference = if (type == ConfigType.MPV_CONF) preferences.mpvConf else preferences.inputConf
        var text by remember { mutableStateOf(preference.get()) }
        Column(Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(stringResource(type.titleRes)) },
                navigationIcon = {
                    IconButton(onClick = { backStack.removeLastOrNull() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                actions = {
                    IconButton(onClick = { backStack.add(com.torrivex.app.ui.editor.MpvHelpScreen()) }) {
                        Icon(Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = stringResource(R.string.ui_help))
                    }
                    IconButton(onClick = {
                        scope.launch {
                            val written = save(context, preferences, text)
                            withContext(Dispatchers.Main) { Toast.makeText(context, if (written) "${type.fileName} saved" else "${type.fileName} saved in settings", Toast.LENGTH_SHORT).show() }
                        }
                    }) { Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.ui_save)) }
                },
            )
            MpvScriptEditor(text, { text = it }, "conf", Modifier.fillMaxSize().weight(1f).imePadding())
        }
    }

    /** Stores [text] in the setting and, when a config folder is chosen, in its file; true when the file was written. */
    suspend fun save(context: Context, preferences: AdvancedPreferences, text: String): Boolean {
        (if (type == ConfigType.MPV_CONF) preferences.mpvConf else preferences.inputConf).set(text)
        val tree = preferences.mpvConfStorageUri.get().ifBlank { return false }
        return withContext(Dispatchers.IO) {
            runCatching {
                val root = DocumentFile.fromTreeUri(context, tree.toUri()) ?: return@runCatching false
                val file = root.findFile(type.fileName) ?: root.createFile("application/octet-stream", type.fileName) ?: return@runCatching false
                context.contentResolver.openOutputStream(file.uri, "wt")?.use { it.write(text.toByteArray()) } != null
            }.getOrDefault(false)
        }
    }
}
