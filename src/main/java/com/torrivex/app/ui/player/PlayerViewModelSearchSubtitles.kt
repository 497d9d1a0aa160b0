package com.torrivex.app.ui.player

import android.net.Uri
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchRequest
import java.io.File
import com.torrivex.app.utils.media.MediaInfoParser

internal suspend fun PlayerViewModel.runSubtitleSearch(
    query: String,
    year: Int?,
    tmdbId: Int?,
    season: Int?,
    episode: Int?,
    includeWyzie: Boolean,
    includeSubtitleHub: Boolean
) {
    _isSearchingSub.value = true
    val parsed = MediaInfoParser.parse(query)
    // When parsing yields a blank title, the trimmed raw query is used instead.
    val detectedTitle = parsed.title.ifBlank { query.trim() }
    // The host must be a PlayerActivity; any other host throws here.
    val currentHints = (host as PlayerActivity).currentPlayerLookupHints()
    val currentHintTmdbId = currentHints.tmdbId
    val currentHintTitle = currentHints.canonicalTitle ?: currentMediaTitle
    val currentParsedTitle = MediaInfoParser.parse(currentHintTitle).title
        .ifBlank { currentHintTitle.trim() }
    val searchTitleMatchesCurrentMedia = detectedTitle.equals(currentParsedTitle, ignoreCase = true)
    val sameTmdbShow = tmdbId != null && currentHintTmdbId != null && tmdbId == currentHintTmdbId
    // The current media's ids are only reused when the search targets the same title or show
    val canUseCurrentMetadata = searchTitleMatchesCurrentMedia || sameTmdbShow

    val initialRequest = OnlineSubtitleSearchRequest(
        query = query,
        tmdbId = tmdbId,
        season = season,
        episode = episode,
        year = year,
        videoHash = _videoHash.value
    )
    // The raw query and file hash go first, and this request is the parsed-title fallback. With no
    // tmdbId given, a search for the playing title borrows its tmdb and imdb ids.
    val canonicalRequest = OnlineSubtitleSearchRequest(
        query = detectedTitle,
        tmdbId = tmdbId ?: currentHintTmdbId.takeIf { canUseCurrentMetadata },
        imdbId = currentHints.imdbId.takeIf { canUseCurrentMetadata },
        season = season,
        episode = episode,
        year = year
    )

    val result = onlineSubtitleOrchestrator.search(
        wyzieRequest = initialRequest,
        mode = subtitlesPreferences.onlineSubtitleSearchMode.get(),
        subtitleHubRequest = canonicalRequest,
        includeWyzie = includeWyzie,
        includeSubtitleHub = includeSubtitleHub
    ) {
        subtitleSearchProgress(it)
    }
    // On failure the previous results stay in place and only a toast reports the error.
    result.onSuccess { _onlineSubtitleSearchResults.value = it }
    result.exceptionOrNull()?.let { error ->
        showProviderStatusToast("Search failed: ${error.message}")
    }
    _isSearchingSub.value = false
}

/** Downloads [subtitle] into the subtitle folder of the settings (else the app's files) and adds the saved file as the selected track. */
suspend fun downloadAndLoadSubtitle(model: PlayerViewModel, subtitle: OnlineSubtitle) {
    val dir = model.subtitlesPreferences.subtitleSaveFolder.get().ifBlank { File(model.appContext.filesDir, "online_subtitles").path }
    model.onlineSubtitleOrchestrator.download(subtitle, dir)
        .onSuccess { resolveSubtitleLookupDirectories(model.appContext, dir).firstOrNull()?.listFiles()?.maxByOrNull { it.lastModified() }?.let { model.addSubtitle(it.uri) } }
        .onFailure { model.showProviderStatusToast("Download failed: ${it.message}") }
}

/** The subtitle save folder setting (a folder tree picked in the settings, or a path) as the folder the local subtitle scan looks in; none when it is no folder. */
fun resolveSubtitleLookupDirectories(context: android.content.Context, saveFolder: String): List<androidx.documentfile.provider.DocumentFile> {
    val uri = Uri.parse(saveFolder)
    val dir = if (uri.scheme == "content") androidx.documentfile.provider.DocumentFile.fromTreeUri(context, uri)
        else androidx.documentfile.provider.DocumentFile.fromFile(File(if (uri.scheme == "file") uri.path.orEmpty() else saveFolder))
    return listOfNotNull(dir?.takeIf { it.isDirectory })
}
