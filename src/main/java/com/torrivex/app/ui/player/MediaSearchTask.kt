/*
 * Runs a remote media search and scans local subtitle folders for the current query. searchMedia
 * sets the searching flag around the repository call and publishes items only on success.
 * scanLocalSubtitles lists matching files and queues each one for loading. It then waits briefly
 * for an external track to appear, and selects it on the main dispatcher if no subtitle is
 * selected.
 */
package com.torrivex.app.ui.player

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torrivex.app.utils.media.MediaInfoParser
import java.util.Locale
import java.util.zip.CRC32
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class MediaSearchTask(
    private val model: PlayerViewModel,
    private val query: String
) {

    suspend fun searchMedia() {
        delay(300)
        model._isSearchingMedia.value = true
        val searchResult = model.wyzieRepository.searchMedia(query)
        // On failure, the previous results are left as they were.
        if (searchResult.isSuccess) {
            val items = searchResult.getOrThrow()
            model._mediaSearchResults.value = items
        }
        model._isSearchingMedia.value = false
    }

    suspend fun scanLocalSubtitles() {
        val saveFolder = model.subtitlesPreferences.subtitleSaveFolder.get()
        if (saveFolder.isBlank()) return

        // The count is returned as soon as the loads are launched, before any track has been
        // added.
        val added = scanLocalSubtitleFiles(saveFolder)
        // addSubtitle runs in separately launched jobs, so this count covers queued files, not
        // loaded tracks: the first added track is waited for (up to 5 s).
        if (added > 0) {
            // The timeout result is ignored, so selection still runs after 5 s even if no external
            // track has arrived.
            withTimeoutOrNull(5_000) { model.tracks.first { tracks -> tracks.any { it.isSubtitle && it.external == true } } }
            withContext(Dispatchers.Main) {
                // SubtitleSearchTask.selectSubtitleTrack (that class is left out of the build): with no
                // subtitle on, the first external one is selected.
                if (getTrackSelectionId("sid") == 0) model.tracks.value.firstOrNull { it.isSubtitle && it.external == true }?.let { setTrackSelectionId("sid", it.id) }
            }
        }
    }

    /**
     * Returns how many distinct subtitle files were queued; on an exception, the count so far is
     * logged and returned.
     */
    fun scanLocalSubtitleFiles(saveFolder: String): Int {
        var added = 0
        try {
            val parsedInfo = MediaInfoParser.parse(query)
            val movieTitle = parsedInfo.title
            // Without a dot, substringBeforeLast returns the whole query, e.g. "Movie" stays
            // "Movie" while "Movie.2020.mkv" becomes "Movie.2020".
            val fileNameWithoutExt = query.substringBeforeLast(".")

            val digest = CRC32()
            digest.update(query.toByteArray(Charsets.UTF_8))
            // toHexString drops leading zeros, so a checksum of 0x0ABC1234 gives "ABC1234", not
            // "0ABC1234".
            val filmHash = java.lang.Long.toHexString(digest.value).uppercase(Locale.ROOT)

            val baseDirs = resolveSubtitleLookupDirectories(model.appContext, saveFolder)
            if (baseDirs.isEmpty()) return 0

            val seenUris = mutableSetOf<String>()
            for (baseDir in baseDirs) {
                // Subtitle folders are named by the CRC32 hash, the base file name or the parsed title
                val folderNamesToSearch = linkedSetOf(filmHash, fileNameWithoutExt, movieTitle).toList()
                for (folderName in folderNamesToSearch) {
                    val subFolder = baseDir.findFile(folderName)
                    if (subFolder == null || !subFolder.isDirectory) continue

                    val files = subFolder.listFiles()
                    for (file in files) {
                        val uriString = file.uri.toString()
                        if (file.isFile) {
                            val fileName = file.name ?: ""
                            val dotIndex = fileName.lastIndexOf('.')
                            // The extension is lowercased, so "subs.SRT" gives "srt"; a name with
                            // no dot gives an empty extension.
                            val ext = if (dotIndex != -1) fileName.substring(dotIndex + 1).lowercase(Locale.ROOT) else ""
                            if (PlayerViewModel.VALID_SUBTITLE_EXTENSIONS.contains(ext)) {
                                // seenUris stops the same file from being queued twice when
                                // several directories or folder names reach it.
                                if (seenUris.add(uriString)) {
                                    val fileUri = file.uri
                                    // Each file loads in its own IO job, so one slow or failing
                                    // load does not hold up the scan.
                                    model.viewModelScope.launch(Dispatchers.IO) {
                                        model.addSubtitle(fileUri, false, true)
                                    }
                                    added++
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("PlayerViewModel", "Error scanning local subtitles: ${e.message}", e)
        }
        return added
    }
}
