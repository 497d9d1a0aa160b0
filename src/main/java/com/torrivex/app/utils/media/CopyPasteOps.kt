package com.torrivex.app.utils.media

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.util.Log
import android.webkit.MimeTypeMap
import com.torrivex.app.domain.media.model.Video
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copy and move of media files into a folder path or into a folder the user picked through the
 * storage access framework (a tree URI). Items may be [Video]s, paths, [File]s or URIs.
 */
object CopyPasteOps {
    sealed class OperationType {
        object Copy : OperationType()
        object Move : OperationType()
    }

    /** Without "all files access" (Android 11+), a SAF folder has to be picked instead of a path. */
    fun hasManageStoragePermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    /** Copies the items into [destination]; returns how many were copied. */
    suspend fun copyFiles(context: Context, items: List<*>, destination: String): Int = transfer(context, items, destination, move = false)

    /** Moves the items into [destination] (rename, or copy then delete across volumes). */
    suspend fun moveFiles(context: Context, items: List<*>, destination: String): Int = transfer(context, items, destination, move = true)

    suspend fun copyFilesToTreeUri(context: Context, items: List<*>, treeUri: Uri): Int = transferToTree(context, items, treeUri, move = false)

    suspend fun moveFilesToTreeUri(context: Context, items: List<*>, treeUri: Uri): Int = transferToTree(context, items, treeUri, move = true)

    private fun sourceOf(item: Any?): Pair<File?, Uri?> = when (item) {
        is Video -> File(item.path) to item.uri
        is File -> item to null
        is String -> if (item.contains("://")) null to Uri.parse(item) else File(item) to null
        is Uri -> (if (item.scheme == "file") item.path?.let(::File) else null) to item
        else -> null to null
    }

    /** A name not yet taken in [dir]: "a.mp4", then "a (1).mp4", "a (2).mp4"... */
    fun uniqueTarget(dir: File, name: String): File {
        var target = File(dir, name)
        var n = 1
        while (target.exists()) {
            target = File(dir, "${name.substringBeforeLast('.')} ($n)" + (if (name.contains('.')) "." + name.substringAfterLast('.') else ""))
            n++
        }
        return target
    }

    private suspend fun transfer(context: Context, items: List<*>, destination: String, move: Boolean): Int = withContext(Dispatchers.IO) {
        val dir = File(destination).apply { mkdirs() }
        val written = ArrayList<String>()
        val removed = ArrayList<String>()
        for (item in items) {
            val (file, uri) = sourceOf(item)
            try {
                val name = file?.name ?: uri?.lastPathSegment?.substringAfterLast('/') ?: continue
                if (file != null && file.parentFile?.absolutePath == dir.absolutePath) continue
                val target = uniqueTarget(dir, name)
                if (move && file != null && file.renameTo(target)) {
                    removed += file.path
                } else {
                    val input: InputStream = file?.takeIf { it.isFile }?.inputStream()
                        ?: uri?.let { context.contentResolver.openInputStream(it) } ?: continue
                    input.use { src -> target.outputStream().use { src.copyTo(it) } }
                    if (move) {
                        if (file != null && file.delete()) removed += file.path
                        else if (file == null && uri != null) runCatching { context.contentResolver.delete(uri, null, null) }
                    }
                }
                written += target.path
            } catch (e: Exception) {
                Log.e("CopyPasteOps", "Transfer failed for $item", e)
            }
        }
        finish(context, written + removed)
        written.size
    }

    private suspend fun transferToTree(context: Context, items: List<*>, treeUri: Uri, move: Boolean): Int = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val parent = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
        var count = 0
        val removed = ArrayList<String>()
        for (item in items) {
            val (file, uri) = sourceOf(item)
            try {
                val name = file?.name ?: uri?.lastPathSegment?.substringAfterLast('/') ?: continue
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
                    ?: "application/octet-stream"
                val target = DocumentsContract.createDocument(resolver, parent, mime, name) ?: continue
                val input = file?.takeIf { it.isFile }?.inputStream() ?: uri?.let { resolver.openInputStream(it) } ?: continue
                input.use { src -> resolver.openOutputStream(target)?.use { src.copyTo(it) } }
                if (move) {
                    if (file != null && file.delete()) removed += file.path
                    else if (file == null && uri != null) runCatching { resolver.delete(uri, null, null) }
                }
                count++
            } catch (e: Exception) {
                Log.e("CopyPasteOps", "Transfer to folder failed for $item", e)
            }
        }
        finish(context, removed)
        count
    }

    /** Lets MediaStore see new and vanished files (a renamed one too), then tells the browsers, again as each scan ends. */
    fun finish(context: Context, paths: List<String>) {
        if (paths.isNotEmpty()) MediaScannerConnection.scanFile(context, paths.toTypedArray(), null) { _, _ -> MediaLibraryEvents.notifyChanged() }
        MediaLibraryEvents.notifyChanged()
    }
}
