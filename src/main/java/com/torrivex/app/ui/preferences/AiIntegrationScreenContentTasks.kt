/*
 * Holds suspend helpers for a preferences screen and the Jellyfin browser. The AI model helper
 * resets the model list state, fills it from a per-provider cached JSON string, and reloads from
 * the network only when a key is present. Subtitle lookup asks the server for an item's media
 * streams, keeps external subtitle streams, and builds one playable URL per track. It appends the
 * access token only when that URL has the server's scheme, host and port. Server setup
 * authenticates by credentials or validates a token, fills empty language preferences from the
 * user profile, stores the server, and then loads its dashboard.
 */
package com.torrivex.app.ui.preferences

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import com.torrivex.app.R
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.jellyfin.JellyfinClient.Companion.addJellyfinHeaders
import com.torrivex.app.data.jellyfin.JellyfinClient.Companion.normalizeUrl
import com.torrivex.app.data.jellyfin.awaitResponse
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.domain.jellyfin.JellyfinAuthMode
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.enqueueJellyfinDownload
import com.torrivex.app.ui.browser.jellyfin.loadHomeDashboard
import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistVideoItem
import com.torrivex.app.ui.player.extractLocalPath
import com.torrivex.app.utils.media.M3UParser
import com.torrivex.app.utils.media.PlaybackSubtitleTrack
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * Bumps the model request id, resets the model list state and shows the cached models for the
 * current provider. When an API key is set, the models are reloaded after a short delay.
 */
internal suspend fun refreshAiModels(
    preferences: AiPreferences,
    json: Json,
    activeApiKey: String,
    requestId: MutableState<Int>,
    isLoadingModels: MutableState<Boolean>,
    modelLoadError: MutableState<String?>,
    models: MutableState<List<AiModelInfo>>,
    provider: MutableState<AiProvider>,
    loadModels: suspend () -> Unit,
) {
    // Raising the id before touching other state means requestId.value no longer matches any id
    // taken by an earlier call; for example, 4 becomes 5.
    val currentRequest = requestId.value + 1
    requestId.value = currentRequest
    isLoadingModels.value = false
    modelLoadError.value = null
    models.value = emptyList()

    // A blank string or a literal "[]" skips decoding, so the list stays empty.
    val cached = preferences.availableModelsFor(provider.value).get()
    if (cached.isNotBlank() && cached != "[]") {
        // An unreadable cache leaves the list empty.
        try {
            models.value = json.decodeFromString(ListSerializer(AiModelInfo.serializer()), cached)
        } catch (e: Exception) {
        }
    }

    // Without a key only the cached list is shown and no reload starts.
    if (activeApiKey.isBlank()) return
    // Because this suspends, cancelling the calling coroutine during the wait also skips
    // loadModels.
    delay(600)
    loadModels()
}

/**
 * A non-success HTTP status or a body without MediaStreams yields a successful empty list. Network
 * and JSON parsing errors are caught and returned as a failure.
 */
private suspend fun fetchSubtitleTracks(
    client: JellyfinClient,
    rawServerUrl: String,
    userId: String,
    itemId: String,
    token: String
): Result<List<PlaybackSubtitleTrack>> {
    return try {
        val baseUrl = rawServerUrl.normalizeUrl()
        val infoUrl = "$baseUrl/Users/$userId/Items/$itemId?Fields=MediaStreams"
        val infoRequest = Request.Builder()
            .url(infoUrl)
            .addJellyfinHeaders(token)
            .get()
            .build()
        val infoResponse = client.httpClient.newCall(infoRequest).awaitResponse()
        // use closes the response on every return path, including the early empty results.
        infoResponse.use { response ->
            if (!response.isSuccessful) return@fetchSubtitleTracks Result.success(emptyList<PlaybackSubtitleTrack>())
            val bodyStr = response.body.string()
            val rootObj = client.json.parseToJsonElement(bodyStr).jsonObject
            val mediaStreams = rootObj["MediaStreams"]?.jsonArray ?: return@fetchSubtitleTracks Result.success(emptyList<PlaybackSubtitleTrack>())
            // With no MediaSources array, the item id stands in as the media source id in the
            // fallback URL.
            val mediaSourceId = rootObj["MediaSources"]?.jsonArray?.firstOrNull()?.jsonObject?.get("Id")?.jsonPrimitive?.content ?: itemId

            return@fetchSubtitleTracks Result.success(
                mediaStreams.mapNotNull { streamEl ->
                    val streamObj = streamEl.jsonObject
                    val type = streamObj["Type"]?.jsonPrimitive?.content
                    // The comparison ignores case, and a missing Type makes equals false, so the
                    // stream is dropped.
                    if (!type.equals("Subtitle", ignoreCase = true)) return@mapNotNull null
                    val isExternal = streamObj["IsExternal"]?.jsonPrimitive?.booleanOrNull ?: false
                    // Embedded streams get a null index and are skipped. External streams with no
                    // integer Index are skipped as well.
                    val streamIndex = if (isExternal) streamObj["Index"]?.jsonPrimitive?.intOrNull else null
                    if (streamIndex == null) return@mapNotNull null
                    // The codec becomes the file extension of the fallback URL, so a missing codec
                    // gives Stream.srt.
                    val codec = streamObj["Codec"]?.jsonPrimitive?.content ?: "srt"
                    val language = streamObj["Language"]?.jsonPrimitive?.content
                    // The label falls back to the language and then to a numbered name, for
                    // example "Subtitle #3".
                    val title = streamObj["DisplayTitle"]?.jsonPrimitive?.content ?: language ?: "Subtitle #$streamIndex"
                    val deliveryUrl = streamObj["DeliveryUrl"]?.jsonPrimitive?.content
                    // Without a DeliveryUrl, item abc with source abc, index 3 and codec srt gives
                    // baseUrl/Videos/abc/abc/Subtitles/3/Stream.srt.
                    val url = if (!deliveryUrl.isNullOrBlank()) {
                        // A relative delivery path such as /Videos/abc/... is joined directly to
                        // baseUrl, which the normalized URL must allow without a doubled slash.
                        if (deliveryUrl.startsWith("http")) deliveryUrl else baseUrl + deliveryUrl
                    } else {
                        "$baseUrl/Videos/$itemId/$mediaSourceId/Subtitles/$streamIndex/Stream.$codec"
                    }
                    // The token is only attached to URLs on the server's own origin, so absolute
                    // delivery URLs on other hosts are returned unchanged. The separator is & when
                    // a query already exists, otherwise ?.
                    val urlWithToken = if (isSameOrigin(url, baseUrl)) {
                        val separator = if (url.contains("?")) "&" else "?"
                        "$url${separator}api_key=$token"
                    } else {
                        url
                    }
                    PlaybackSubtitleTrack(
                        url = urlWithToken,
                        label = title,
                        language = language
                    )
                }
            )
        }
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

private fun isSameOrigin(url: String, baseUrl: String): Boolean {
    val target = url.toHttpUrlOrNull() ?: return false
    val base = baseUrl.toHttpUrlOrNull() ?: return false
    return target.scheme == base.scheme &&
        target.host.equals(base.host, ignoreCase = true) &&
        target.port == base.port
}

/**
 * apiKeyOrUrl is used as the server address in both modes. Any exception ends up as a message in
 * uiState.error instead of propagating.
 */
private suspend fun addJellyfinServer(
    model: JellyfinViewModel,
    mode: JellyfinAuthMode,
    apiKeyOrUrl: String,
    username: String,
    password: String,
    serverId: Long?,
    nameOverride: String,
    token: String,
    onSuccess: () -> Unit,
) {
    // The connecting flag is set and any old error is cleared before the network call, and both
    // branches reset the flag.
    model._uiState.update { it.copy(isConnecting = true, error = null) }
    try {
        var finalServer: JellyfinServer? = null
        with(model.jellyfinRepository) {
        if (mode == JellyfinAuthMode.CREDENTIALS) {
            val result = authenticate(apiKeyOrUrl, username, password).getOrThrow()
            // Language preferences are only filled when currently blank, so a value the user
            // already set is kept.
            if (model.subtitlesPreferences.preferredLanguages.get().isBlank() && !result.subtitleLanguage.isNullOrBlank()) {
                model.subtitlesPreferences.preferredLanguages.set(result.subtitleLanguage)
            }
            if (model.audioPreferences.preferredLanguages.get().isBlank() && !result.audioLanguage.isNullOrBlank()) {
                model.audioPreferences.preferredLanguages.set(result.audioLanguage)
            }

            finalServer = JellyfinServer(
                id = serverId ?: 0,
                name = if (nameOverride.isBlank()) "Jellyfin (${result.username})" else nameOverride,
                serverUrl = result.normalizedServerUrl?.takeIf { it.isNotBlank() } ?: apiKeyOrUrl.normalizeUrl(),
                userId = result.userId,
                username = result.username,
                accessToken = result.accessToken,
                createdAt = System.currentTimeMillis()
            )
        } else {
            // In token mode the token is validated against the typed address, and the stored
            // access token is the trimmed token.
            val user = validateToken(apiKeyOrUrl, token).getOrThrow()
            if (model.subtitlesPreferences.preferredLanguages.get().isBlank() && !user.subtitleLanguage.isNullOrBlank()) {
                model.subtitlesPreferences.preferredLanguages.set(user.subtitleLanguage)
            }
            if (model.audioPreferences.preferredLanguages.get().isBlank() && !user.audioLanguage.isNullOrBlank()) {
                model.audioPreferences.preferredLanguages.set(user.audioLanguage)
            }

            finalServer = JellyfinServer(
                id = serverId ?: 0,
                name = if (nameOverride.isBlank()) "Jellyfin (${user.name})" else nameOverride,
                serverUrl = user.normalizedServerUrl?.takeIf { it.isNotBlank() } ?: apiKeyOrUrl.normalizeUrl(),
                userId = user.id,
                username = user.name,
                accessToken = token.trim(),
                createdAt = System.currentTimeMillis()
            )
        }
        // An id above zero updates the existing row. A null or zero id inserts a row, and the
        // generated id is copied into the server.
        if (serverId != null && serverId > 0) {
            dao.update(finalServer!!.toStorageEntity())
        } else {
            val newId = dao.insert(finalServer!!.toStorageEntity())
            finalServer = finalServer!!.copy(id = newId)
        }

        // The state is published only after storage, so activeServer carries the database id
        // before the dashboard loads.
        model._uiState.update { it.copy(activeServer = finalServer, isConnecting = false, error = null) }
        model.loadHomeDashboard(finalServer)
        onSuccess()
        }
    } catch (e: Exception) {
        // When the exception has no localized message, a fixed English text is shown.
        model._uiState.update { it.copy(isConnecting = false, error = e.localizedMessage ?: "Failed to connect to Jellyfin server") }
    }
}

/**
 * A season whose episode fetch fails is treated as having no episodes, so the loop continues.
 */
private suspend fun enqueueEpisodesForItems(model: JellyfinViewModel, server: JellyfinServer, item: JellyfinItem, seasons: List<JellyfinItem>) {
    var totalQueued = 0
    for (season in seasons) {
        with(model.jellyfinRepository) {
        val episodes = getEpisodes(server, item.id, season.id).getOrDefault(emptyList())
            // Only items typed "Episode" are queued, and the count rises only when
            // enqueueJellyfinDownload returns true.
            for (episode in episodes.filter { it.type == "Episode" }) {
                if (model.enqueueJellyfinDownload(
                        server = server,
                        item = episode
                    )
                ) totalQueued++
            }
        }
    }
    // The toast appears even when nothing was queued. For example, with 10 episodes and 8 accepted
    // it reports 8.
    model.showDownloadToast(model.application.getString(R.string.downloads_episodes_queued, totalQueued))
}
