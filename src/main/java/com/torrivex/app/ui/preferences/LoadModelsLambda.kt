/*
 * Fetches the model list for one AI provider, shows it in Compose state and caches it in that
 * provider's preferences. The provider and request id are fixed at construction, while
 * modelLoadRequestId and provider are read live once the fetch returns. Each write to shared state
 * is checked against the latest request id, so only the newest request updates shared state.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.repository.ai.AiService

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class LoadModelsLambda(
    private val aiService: AiService,
    private val requestedProvider: AiProvider,
    private val requestId: Int,
    private val isLoadingModels: MutableState<Boolean>,
    private val modelLoadError: MutableState<String?>,
    private val preferences: AiPreferences,
    private val json: Json,
    private val modelLoadRequestId: State<Int>,
    private val provider: State<AiProvider>,
    private val models: MutableState<List<AiModelInfo>>
) {
    /**
     * The loading flag is set and the error cleared before the suspending fetch, so the UI shows
     * progress for the whole call.
     */
    suspend fun loadModels() {
        isLoadingModels.value = true
        modelLoadError.value = null
        aiService.fetchModelsForProvider(requestedProvider).onSuccess { availableModels ->
            // Results of a superseded request are ignored
            if (requestId == modelLoadRequestId.value) {
                // The visible list changes only while the user still has this provider selected,
                // but the cache below is written for the requested provider either way.
                if (provider.value == requestedProvider) {
                    models.value = availableModels
                }
                val availableModelsPref = preferences.availableModelsFor(requestedProvider)
                availableModelsPref.set(json.encodeToString(ListSerializer(AiModelInfo.serializer()), availableModels))
                val selectedModelPref = preferences.selectedModelFor(requestedProvider)
                val selectedModelId = selectedModelPref.get()
                // A saved selection missing from the new list falls back to the first model; for
                // example, saved "a" with list [b, c] becomes "b". An empty list leaves the
                // selection unchanged.
                if (availableModels.isNotEmpty() && availableModels.none { it.id == selectedModelId }) {
                    selectedModelPref.set(availableModels.first().id)
                }
            }
        }.onFailure { error ->
            if (requestId == modelLoadRequestId.value && provider.value == requestedProvider) {
                modelLoadError.value = error.message
            }
        }
        // A newer request now owns the loading flag, so a superseded request must not clear it.
        if (requestId == modelLoadRequestId.value) {
            isLoadingModels.value = false
        }
    }
}
