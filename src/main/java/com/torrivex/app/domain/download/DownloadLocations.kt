/*
 * Finds the folder downloads are written to. It tries the user's chosen path, then the app's
 * external downloads folder, then a folder under internal storage. The companion turns
 * external-storage tree Uris into file paths.
 */
package com.torrivex.app.domain.download

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import com.torrivex.app.preferences.DownloadPreferences
import java.io.File

/** Where downloads are written: the chosen folder, or the app's own download folder. */
class DownloadLocations(val context: Context, val preferences: DownloadPreferences) {
    /**
     * A non-blank preference path is used only if it exists or can be created and is writable.
     * Otherwise it falls to getExternalFilesDir, which is null when external storage is
     * unavailable, and then to filesDir/downloads.
     */
    fun directory(): File {
        val chosen = preferences.downloadLocationPath.get().takeIf { it.isNotBlank() }?.let(::File)
        val dir = chosen?.takeIf { (it.isDirectory || it.mkdirs()) && it.canWrite() }
            ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(context.filesDir, "downloads")
        // Creates a fallback folder that the chosen-path check never made; the result of mkdirs is
        // not checked.
        dir.mkdirs()
        return dir
    }

    companion object {
        /** The file path of a storage-tree Uri ("primary:Movies" → /storage/emulated/0/Movies), or null. */
        @JvmStatic
        fun resolveTreeUriToPath(treeUri: Uri): String? {
            // getTreeDocumentId throws for a Uri that is not a tree Uri, which gives null here.
            val documentId = try {
                DocumentsContract.getTreeDocumentId(treeUri)
            } catch (e: IllegalArgumentException) {
                return null
            }
            if (treeUri.authority != "com.android.externalstorage.documents") return null
            val volume = documentId.substringBefore(':')
            val relative = documentId.substringAfter(':', "")
            // For example, "SD01:Music" gives /storage/SD01/Music, and "primary:" gives
            // /storage/emulated/0.
            val root = if (volume.equals("primary", ignoreCase = true)) "/storage/emulated/0" else "/storage/$volume"
            return if (relative.isEmpty()) root else "$root/$relative"
        }
    }
}
