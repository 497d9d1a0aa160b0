/*
 * Three jobs share this class: reading a playlist's entry list with a yt-dlp process, getting AI
 * name suggestions for videos with limited concurrency, and moving or copying folders and files to
 * a destination. extractPlaylist holds YtdlpManager.installMutex while it prepares assets,
 * installs yt-dlp if it is missing, builds arguments from preferences, runs the process through
 * runYtdlp and parses the gathered lines. renameAll resets the Compose state and starts one
 * renameItem per video. These calls share a semaphore, a result list and an error counter.
 * renameAll waits for all of them, then publishes previews in input order. transfer moves or
 * copies the selected items; moveFolders and copyFolders handle the folders it passes on.
 */
package com.torrivex.app.ui.player.ytdlp

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.torrivex.app.domain.browser.FileSystemItem.Folder
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.browser.dialogs.PreviewItem
import com.torrivex.app.ui.browser.dialogs.RenamePhase
import com.torrivex.app.ui.browser.filesystem.FileSystemBrowserViewModel
import com.torrivex.app.ui.browser.filesystem.collectVideosRecursively
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.utils.media.CopyPasteOps
import com.torrivex.app.utils.media.CopyPasteOps.OperationType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.io.File
import kotlin.jvm.internal.Ref

class ExtractPlaylistTasks {

    /**
     * Returns a failure before taking the mutex when the URL is not a possible playlist. Every
     * later exit passes through finally, so the mutex is always released.
     */
    suspend fun extractPlaylist(
        url: String,
        context: Context,
        onLog: (String) -> Unit,
        userAgentOverride: String?,
        preferences: YtdlPreferences
    ): Result<YtdlpPlaylistMetadata> {
        val source = url
        val logCallback = onLog

        if (!YtdlpManager.isPotentialPlaylistUrl(source)) {
            return Result.failure(IllegalArgumentException("The URL does not identify a playlist"))
        }

        // Acquire shared yt-dlp install mutex
        YtdlpManager.installMutex.lock()
        try {

            if (!YtdlpManager.prepareRuntimeAssets(context, logCallback)) {
                return Result.failure(IllegalStateException("yt-dlp runtime assets are unavailable"))
            }
            if (!YtdlpManager.isPlaybackRuntimeReady(context)) {
                if (!YtdlpManager.installYtdlp(context, logCallback)) {
                    return Result.failure(IllegalStateException("yt-dlp is not installed"))
                }
            }

            // Canonicalize the playlist URL before passing it to yt-dlp
            val canonicalUrl = YtdlpManager.canonicalPlaylistSource(source)

            val output = StringBuilder()
            val runArgs = ArrayList<String>()
            // The command is the path from getExecutablePath, followed by the yt-dlp file in
            // getYtdlDir; the options come after both.
            runArgs.add(YtdlpManager.getExecutablePath(context))
            runArgs.add(File(YtdlpManager.getYtdlDir(context), "yt-dlp").absolutePath)
            runArgs.add("--ignore-config")
            runArgs.add("--flat-playlist")        // list entries without resolving each one
            runArgs.add("--dump-single-json")     // one JSON object for the whole playlist
            runArgs.add("--yes-playlist")
            runArgs.add("--skip-download")
            runArgs.add("--ignore-errors")        // unavailable entries don't kill the whole run
            runArgs.add("--no-warnings")
            runArgs.add("--no-progress")
            // Limits the listing to the first 5000 entries.
            runArgs.add("--playlist-end")
            runArgs.add("5000")

            // Forward user preferences
            val ua = userAgentOverride?.takeIf { it.isNotBlank() }
                ?: preferences.customUserAgent.get().ifBlank { null }
            if (ua != null) { runArgs.add("--user-agent"); runArgs.add(ua) }

            val referer = preferences.referer.get().ifBlank { null }
            if (referer != null) { runArgs.add("--referer"); runArgs.add(referer) }

            val proxy = preferences.proxy.get().ifBlank { null }
            if (proxy != null) { runArgs.add("--proxy"); runArgs.add(proxy) }

            val extractorArgs = preferences.extractorArgs.get().ifBlank { null }
            if (extractorArgs != null) { runArgs.add("--extractor-args"); runArgs.add(extractorArgs) }

            if (preferences.geoBypass.get()) runArgs.add("--geo-bypass")

            // The preference file comes first if it is an existing regular file, then
            // network-cookies.txt in filesDir. Only the first one found is passed with --cookies.
            val cookieCandidates = listOf(
                preferences.cookiesFile.get().ifBlank { null }?.let { File(it) }?.takeIf { it.isFile },
                File(context.filesDir, "network-cookies.txt").takeIf { it.isFile }
            )
            val cookieFile = cookieCandidates.firstOrNull { it != null }
            if (cookieFile != null) { runArgs.add("--cookies"); runArgs.add(cookieFile.absolutePath) }

            // The QuickJS runtime is passed only when libqjs.so is present in the app's native
            // library directory.
            val qjs = File(context.applicationInfo.nativeLibraryDir, "libqjs.so").takeIf { it.isFile }
            if (qjs != null) { runArgs.add("--js-runtimes"); runArgs.add("quickjs:${qjs.absolutePath}") }

            // "--" ends the options, so a URL that begins with "-" is still read as the target.
            runArgs.add("--")
            runArgs.add(canonicalUrl)

            val ok = runYtdlp(runArgs, context, output)
            // A false result discards whatever output was gathered.
            if (!ok) return Result.failure(IllegalStateException("yt-dlp could not read this playlist"))

            // A null from the parser means no usable entries, reported as a failure rather than an
            // empty playlist.
            val metadata = YtdlpManager.parsePlaylistMetadata(canonicalUrl, output.toString())
                ?: return Result.failure(IllegalStateException("No playable entries were found"))
            return Result.success(metadata)

        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of being wrapped in a Result by
            // the general catch below.
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        } finally {
            YtdlpManager.installMutex.unlock()
        }
    }

    // Runs yt-dlp and appends each output line to [output]
    private suspend fun runYtdlp(args: List<String>, context: Context, output: StringBuilder): Boolean {
        // Each line the process reports is added to output with a trailing newline; the Boolean
        // from runProcess is the run's success.
        return coroutineScope { YtdlpManager.runProcess(args, context) { line -> output.appendLine(line) } }
    }

    /**
     * Splits displayName at its last dot: "clip.final.mp4" gives base "clip.final" and suffix
     * ".mp4", while "README" gives base "README", no suffix, and "" sent to the service. If the
     * suggestion ends with the suffix, it is removed once, so "Holiday.mp4" becomes "Holiday".
     */
    suspend fun renameItem(
        sem: Semaphore,
        results: ArrayList<PreviewItem>,
        video: Video,
        service: AiService,
        errors: Ref.IntRef
    ) {
        try {
            // acquire sits in the outer try and release in the inner finally, so a permit is
            // released only after it was actually acquired.
            sem.acquire()
            try {
                val name = video.displayName
                val baseName = name.substringBeforeLast('.', name)
                val ext = video.displayName.substringAfterLast('.', "")
                val extSuffix = if (ext.isNotEmpty()) ".$ext" else null
                val result = service.renameWithAi(baseName, extSuffix.orEmpty())
                // All renameItem calls of one renameAll run on IO threads at once; locking on
                // results guards both the list and the error counter.
                synchronized(results) {
                    if (result.isSuccess) {
                        val newName = result.getOrThrow()
                        results.add(PreviewItem(video, newName.removeSuffix(extSuffix.orEmpty()), extSuffix))
                    }
                    if (result.exceptionOrNull() != null) {
                        errors.element++
                    }
                }
            } finally {
                sem.release()
            }
        } catch (e: Exception) {
            // Any failure, including while waiting for a permit, counts as an error
            synchronized(results) {
                errors.element++
            }
        }
    }

    suspend fun renameAll(
        previewMap: SnapshotStateMap<String, Boolean>,
        suggestionMap: SnapshotStateMap<String, String?>,
        items: ArrayList<Video>,
        phase: MutableState<RenamePhase>,
        status: MutableState<String>,
        state: MutableState<List<PreviewItem>>,
        scope: CoroutineScope,
        service: AiService

    ) {
        // Clears earlier suggestions and selections before any new result arrives.
        phase.value = RenamePhase.GENERATING
        status.value = ""
        state.value = emptyList()
        previewMap.clear()
        suggestionMap.clear()


        // At most three renameWithAi calls run at the same time.
        val sem: Semaphore = Semaphore(3)
        val results: ArrayList<PreviewItem> = ArrayList()
        val errors2: Ref.IntRef = Ref.IntRef()


        // The list holds Jobs started in the caller's scope. Joining each one in turn means
        // renameAll returns only after every item has finished.
        val deferredList = items.map { video ->
            scope.launch(context = Dispatchers.IO) {
                renameItem(sem, results, video, service, errors2)
            }
        }

        for (deferred in deferredList) {

            deferred.join()
        }

        // For example, if all four items fail, the status reads "failed for all 4 items" and the
        // phase goes back to IDLE.
        if (results.isEmpty()) {


            status.value = "AI rename failed for all ${errors2.element} items. Check your model/API key."
            phase.value = RenamePhase.IDLE
        } else {

            // results fills in completion order. Mapping over items restores the input order and
            // leaves out videos that got no suggestion.
            val selectedResults = items.mapNotNull { video -> results.firstOrNull { it.video == video } }

            for (item in selectedResults) {
                // Each suggestion is keyed by the video id as a string and starts out selected.
                previewMap[item.video.id.toString()] = true
                suggestionMap[item.video.id.toString()] = item.suggestedName
            }
            state.value = selectedResults
            phase.value = RenamePhase.PREVIEW
        }
    }

    /**
     * A Move first tries a direct rename of each folder; folders whose rename fails are moved
     * video by video. A Copy has no rename step and copies each folder's videos.
     */
    suspend fun transfer(
        type: OperationType,
        folders: ArrayList<Folder>,
        destination: String,
        files: ArrayList<String>,
        busy: MutableState<Boolean>,
        context: Context,
        model: FileSystemBrowserViewModel,
        selection: SelectionManager
    ) {
        when (type) {
            is OperationType.Move -> {


                val remainingFolders = ArrayList<Folder>()
                for (currentFolder in folders) {
                    val destPath = java.io.File(destination, currentFolder.name)
                    // renameTo returns false instead of throwing, for example when the target
                    // already exists.
                    val success = java.io.File(currentFolder.path).renameTo(destPath)
                    if (!success) remainingFolders.add(currentFolder)
                }
                if (files.isNotEmpty()) {


                    busy.value = true
                    CopyPasteOps.moveFiles(context, files, destination)
                }
                moveFolders(remainingFolders, destination, busy, context)
                // The view is refreshed and the selection cleared here only when every folder was
                // renamed directly and there were no loose files.
                if (files.isEmpty() && remainingFolders.isEmpty()) {
                    model._itemsWereDeletedOrMoved.value = true
                    selection.clear()
                    model.refresh()
                }
            }
            is OperationType.Copy -> {


                if (files.isNotEmpty()) {


                    busy.value = true
                    CopyPasteOps.copyFiles(context, files, destination)
                }
                copyFolders(folders, destination, busy, context)
            }
        }
    }

    private suspend fun moveFolders(
        folders: List<Folder>,
        destination: String,
        busy: MutableState<Boolean>,
        context: Context
    ) {
        // Only files returned by collectVideosRecursively are moved, into a folder of the same
        // name under destination. A folder with no videos gets no target directory.
        if (folders.isEmpty()) return


        busy.value = true
        for (folder in folders) {
            val videoUris = collectVideosRecursively(context, folder.path)
            if (videoUris.isNotEmpty()) {
                val destFolder = java.io.File(destination, folder.name)
                destFolder.mkdirs()
                CopyPasteOps.moveFiles(context, videoUris, destFolder.absolutePath)
            }
        }
    }

    private suspend fun copyFolders(
        folders: List<Folder>,
        destination: String,
        busy: MutableState<Boolean>,
        context: Context
    ) {
        // Mirrors moveFolders but copies, so the source folders keep their videos.
        if (folders.isEmpty()) return


        busy.value = true
        for (folder in folders) {
            val videoUris = collectVideosRecursively(context, folder.path)
            if (videoUris.isNotEmpty()) {
                val destFolder = java.io.File(destination, folder.name)
                destFolder.mkdirs()
                CopyPasteOps.copyFiles(context, videoUris, destFolder.absolutePath)
            }
        }
    }
}
