/*
 * Drives the speech-to-text model list. loadSttModels shows the cached list, waits briefly and
 * then starts a silent refresh. refreshModels launches the fetch that refreshSttModels applies.
 * Both bump the shared requestId, so only the newest request may apply results or clear the
 * loading flag.
 */
package com.torrivex.app.ui.preferences

import android.content.Context

import androidx.compose.runtime.MutableState

import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.repository.ai.AiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal suspend fun AiIntegrationScreen.loadSttModels(
    apiKey: String,
    requestId: MutableState<Int>,
    isLoadingStt: MutableState<Boolean>,
    json: Json,
    preferences: AiPreferences,
    sttProvider: AiProvider,
    sttModels: MutableState<List<AiModelInfo>>,
    scope: CoroutineScope,
    aiService: AiService,
    onSelectModel: (String) -> Unit,
    sttModel: String,
    showDialog: MutableState<Boolean>,
    context: Context,
) {
    // Bumping the id makes any refresh still in flight stale, so its results are ignored.
    requestId.value += 1
    // Cleared here because a stale refresh never clears the flag itself.
    isLoadingStt.value = false
    // Show the cached model list first; fall back to empty if it can't be decoded
    sttModels.value = runCatching {
        // A malformed cached value throws while decoding, and runCatching turns that into an empty
        // list.
        val raw = preferences.sttAvailableModelsFor(sttProvider).get()
        json.decodeFromString(ListSerializer(AiModelInfo.serializer()), raw)
    }.getOrDefault(emptyList())
    // Without an API key, only the cached list is shown and no request is sent.
    if (apiKey.isBlank()) return
    // Debounce before querying the provider
    delay(600L)
    // This is a background refresh, so the dialog is not opened and failures are not shown.
    refreshModels(
        provider = sttProvider,
        scope = scope,
        requestId = requestId,
        isLoadingStt = isLoadingStt,
        aiService = aiService,
        preferences = preferences,
        json = json,
        onSelectModel = onSelectModel,
        sttModels = sttModels,
        sttModel = sttModel,
        showDialog = showDialog,
        context = context,
        openWhenReady = false,
        showError = false,
    )
}

/** Starts a refresh of [sttProvider]'s speech models under a new request id (see [refreshSttModels]). */
internal fun AiIntegrationScreen.refreshModels(
    provider: AiProvider,
    scope: CoroutineScope,
    requestId: MutableState<Int>,
    isLoadingStt: MutableState<Boolean>,
    aiService: AiService,
    preferences: AiPreferences,
    json: Json,
    onSelectModel: (String) -> Unit,
    sttModels: MutableState<List<AiModelInfo>>,
    sttModel: String,
    showDialog: MutableState<Boolean>,
    context: Context,
    openWhenReady: Boolean,
    showError: Boolean,
) {
    requestId.value += 1
    // The id captured after bumping is what refreshSttModels compares against later, so any newer
    // call makes this one stale.
    val currentRequest = requestId.value
    isLoadingStt.value = true
    // The fetch runs in a coroutine launched in scope, so this function returns at once with the
    // loading flag already set.
    scope.launch {
        refreshSttModels(aiService, provider, currentRequest, provider, preferences, json, onSelectModel, openWhenReady, requestId, sttModels, sttModel, showDialog, showError, context, isLoadingStt)
    }
}
