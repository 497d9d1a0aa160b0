/*
 * Applies one speech-model fetch only while it is still the newest request. On success it updates
 * the shown list, caches it as JSON, keeps the selected model valid and can open the dialog. On
 * failure it can show a toast.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.repository.ai.AiService

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

suspend fun AiIntegrationScreen.refreshSttModels(
    aiService: AiService,
    requestedProvider: AiProvider,
    currentRequest: Int,
    sttProvider: AiProvider,
    preferences: AiPreferences,
    json: Json,
    onSelectModel: (String) -> Unit,
    openWhenReady: Boolean,
    requestId: MutableState<Int>,
    sttModels: MutableState<List<AiModelInfo>>,
    sttModel: String,
    showDialog: MutableState<Boolean>,
    showError: Boolean,
    context: Context,
    isLoadingStt: MutableState<Boolean>,
) {
    aiService.fetchSpeechModelsForProvider(requestedProvider).onSuccess { models ->
        // Results of a superseded request or a since-changed provider are dropped
        if (currentRequest == requestId.value && requestedProvider == sttProvider) {
            sttModels.value = models
            // loadSttModels decodes this cached JSON to show the list before the next fetch.
            preferences.sttAvailableModelsFor(requestedProvider).set(
                json.encodeToString(ListSerializer(AiModelInfo.serializer()), models)
            )
            // If the selected model is not offered, the first one is picked. An empty list keeps
            // the current selection.
            if (models.isNotEmpty() && models.none { it.id == sttModel }) {
                onSelectModel(models.first().id)
            }
            if (openWhenReady) {
                showDialog.value = true
            }
        }
    }.onFailure { error ->
        if (currentRequest == requestId.value && showError) {
            Toast.makeText(
                context,
                context.getString(
                    R.string.toast_failed_to_load_models,
                    error.message ?: context.getString(R.string.generic_unknown_error),
                ),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
    // Only the newest request clears the flag. For example, if request 3 fails after request 4 has
    // started, loading stays on until request 4 finishes.
    if (currentRequest == requestId.value) {
        isLoadingStt.value = false
    }
}
