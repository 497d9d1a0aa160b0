package com.torrivex.app.repository.subtitle

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.torrivex.app.preferences.SubtitlesPreferences
import java.io.File
import java.io.IOException

/**
 * Writes downloaded subtitles to disk: into the directory given, else the subtitle save folder
 * setting, else the app's files. Archives are unpacked to their best subtitle first.
 */
class OnlineSubtitleFileStore(private val context: Context, private val preferences: SubtitlesPreferences) {
    /** Saves [bytes] for [subtitle] under [destination] (a directory, may be null) and returns the file's path. */
    fun save(bytes: ByteArray, subtitle: OnlineSubtitle, destination: String?): String {
        val plain = bytes.size < 2 || !(bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte() ||
            bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte() || bytes[0] == 'R'.code.toByte() && bytes[1] == 'a'.code.toByte())
        val preferred = subtitle.fileName ?: subtitle.displayName
        val extracted = if (plain) null else SubtitleArchiveExtractor.extract(bytes, preferred)
            ?: throw IOException("No subtitle in the downloaded archive")
        val extension = extracted?.extension ?: subtitle.format?.lowercase() ?: preferred.substringAfterLast('.', "srt")
        val folder = destination?.takeIf { it.isNotBlank() }
            ?: preferences.subtitleSaveFolder.get().takeIf { it.isNotBlank() }
            ?: File(context.filesDir, "online_subtitles").path
        val base = preferred.substringBeforeLast('.').replace(Regex("[\\\\/:*?\"<>|]"), "_").take(120).ifBlank { "subtitle" }
        val name = "$base.${subtitle.language.ifBlank { "und" }}.$extension"
        // A folder tree picked in the settings is a content URI: the file is written through its provider.
        if (Uri.parse(folder).scheme == "content") {
            val tree = DocumentFile.fromTreeUri(context, Uri.parse(folder)) ?: throw IOException("Cannot open $folder")
            tree.findFile(name)?.delete()
            val document = tree.createFile("application/octet-stream", name) ?: throw IOException("Cannot create $name in $folder")
            context.contentResolver.openOutputStream(document.uri)?.use { it.write(extracted?.bytes ?: bytes) } ?: throw IOException("Cannot write $name")
            return document.uri.toString()
        }
        val dir = File(folder)
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir")
        val file = File(dir, name)
        file.writeBytes(extracted?.bytes ?: bytes)
        return file.path
    }
}
