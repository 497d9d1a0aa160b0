package com.torrivex.app.ui.browser.base

import android.app.Application
import androidx.lifecycle.ViewModel
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.utils.media.MediaLibraryEvents
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/** Common base of the local browser view models: the application and the file operations. */
abstract class BaseBrowserViewModel(val application: Application) : ViewModel(), KoinComponent {
    /** Reads the listing again from storage. */
    abstract fun refresh()

    /** Deletes the files of [videos] and their MediaStore rows; returns (deleted, failed). */
    open suspend fun deleteVideos(videos: List<Video>): Pair<Int, Int> = withContext(Dispatchers.IO) {
        var deleted = 0
        var failed = 0
        for (video in videos) {
            val file = File(video.path)
            if (file.delete() || !file.exists()) {
                runCatching { application.contentResolver.delete(video.uri, null, null) }
                deleted++
            } else {
                failed++
            }
        }
        if (deleted > 0) MediaLibraryEvents.notifyChanged()
        deleted to failed
    }

    /** Renames the file of [video] in its folder (keeping its extension when [newName] has none). */
    open suspend fun renameVideo(video: Video, newName: String): Boolean = withContext(Dispatchers.IO) {
        val source = File(video.path)
        val extension = source.extension
        val name = if (extension.isNotEmpty() && !newName.endsWith(".$extension", ignoreCase = true)) "$newName.$extension" else newName
        val target = File(source.parentFile, name)
        val renamed = newName.isNotBlank() && !newName.contains('/') && !target.exists() && source.renameTo(target)
        if (renamed) com.torrivex.app.utils.media.CopyPasteOps.finish(application, listOf(source.path, target.path))
        renamed
    }
}
