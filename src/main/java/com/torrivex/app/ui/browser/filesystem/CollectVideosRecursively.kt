package com.torrivex.app.ui.browser.filesystem

import android.content.Context
import com.torrivex.app.utils.storage.FileTypeUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The video files below [path], subfolders included, for a folder's copy or move. */
suspend fun collectVideosRecursively(context: Context, path: String): List<File> = withContext(Dispatchers.IO) {
    File(path).walkTopDown().filter { it.isFile && FileTypeUtils.isVideoFile(it) }.toList()
}
