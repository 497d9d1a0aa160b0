package com.torrivex.app.utils.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The system folder picker: the picked tree uri, or null when cancelled. The grant can be made
 * persistable; [playFromFolderMode] (a folder picked only to be played) asks for read access
 * alone, every other use for read and write. [mode] tells the callers' pickers apart (2 import,
 * 3 storage folder); the picker is the same for each.
 */
class OpenDocumentTreeContract(
    val mode: Int = 0,
    val playFromFolderMode: Boolean = false,
) : ActivityResultContracts.OpenDocumentTree() {

    override fun createIntent(context: Context, input: Uri?): Intent {
        val access = if (playFromFolderMode) {
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        } else {
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        }
        return super.createIntent(context, input)
            .addFlags(access or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    }
}
