package com.torrivex.app.utils.storage

import java.io.File
import java.io.FileFilter

/** Which folders and files a media scan leaves out. */
object FileFilterUtils {
    /** A marker file (`.nomedia` by default) hides its folder unless such folders are included. */
    fun hasHiddenMarker(folder: File, options: MediaScanOptions): Boolean =
        options.hiddenFolderMarkerNames.any { File(folder, it).exists() }

    /**
     * Skips dot folders (unless hidden folders are shown), marked folders (unless they are
     * included), blacklisted folders and folders [filter] rejects when it is a [FileFilter].
     */
    fun shouldSkipFolder(folder: File, options: MediaScanOptions, filter: Any? = null): Boolean {
        if (!options.showHiddenFolders && folder.name.startsWith(".")) return true
        if (!options.includeNoMediaFolders && hasHiddenMarker(folder, options)) return true
        val key = storagePathKey(folder.absolutePath)
        if (key != null && options.blacklistedFolders.any { storagePathKey(it) == key }) return true
        return filter is FileFilter && !filter.accept(folder)
    }

    /** Skips dot files (unless hidden entries are shown) and files [filter] rejects. */
    fun shouldSkipFile(file: File, options: MediaScanOptions, filter: Any? = null): Boolean {
        if (!options.showHiddenFolders && file.name.startsWith(".")) return true
        return filter is FileFilter && !filter.accept(file)
    }
}
