package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile

/**
 * Shares one script of the list: scripts/[scriptName] in the config folder tree [storageUri] goes
 * to the chooser as a stream with a read grant, as the script editor's share does. A missing
 * folder or file shares nothing.
 */
internal class LuaScriptsScreenShareAction(
    private val scriptName: String,
    private val context: Context,
    private val storageUri: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val file = runCatching {
            DocumentFile.fromTreeUri(context, storageUri.value.toUri())?.findFile("scripts")?.findFile(scriptName)
        }.getOrNull() ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, file.uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, scriptName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
