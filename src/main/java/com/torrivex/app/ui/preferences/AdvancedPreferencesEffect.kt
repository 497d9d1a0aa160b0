package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.torrivex.app.preferences.AdvancedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The mpv.conf card's effect: reads mpv.conf (id 0) or input.conf (id 1) from the config folder
 * [folder] names into the card's [text] and the stored setting. Nothing changes while no folder is
 * chosen or the file cannot be read.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AdvancedPreferencesEffect(
    id: Int, context: Context, text: MutableState<String>, folder: State<String>, preferences: AdvancedPreferences,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val tree = folder.value
    if (tree.isNotEmpty()) {
        val name = if (id == 0) "mpv.conf" else "input.conf"
        val content = withContext(Dispatchers.IO) {
            runCatching {
                DocumentFile.fromTreeUri(context, tree.toUri())?.findFile(name)?.let { file ->
                    context.contentResolver.openInputStream(file.uri)?.use { it.readBytes().decodeToString() }
                }
            }.getOrNull()
        }
        if (content != null) {
            text.value = content
            (if (id == 0) preferences.mpvConf else preferences.inputConf).set(content)
        }
    }
}
