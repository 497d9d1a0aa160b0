package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.AiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * Runs a model refresh for the STT model selector, passing the current list state and always true
 * as the final argument.
 */
internal class RefreshModelsAction(
    private val models: MutableState<List<String>>,
    private val loadingFlag: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val provider: AiProvider,
    private val scope: CoroutineScope,
    private val selectorState: MutableState<Int>,
    private val service: AiService,
    private val preferences: AiPreferences,
    private val json: Json,
    private val onResult: (String) -> Unit,
    private val query: String,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val empty = models.value.isEmpty()
        // A list already shown opens the dialog at once; an empty one opens it when the refresh
        // completes.
        if (!empty) loadingFlag.value = true
        // A refresh already in flight blocks a second one, but the dialog above may still have
        // been opened.
        if (!refreshing.value) {
            val empty1 = models.value.isEmpty()
            AiIntegrationScreen.refreshModels(provider, scope, selectorState, refreshing, service, preferences, json, onResult, models, query, loadingFlag, context, empty1, true)
        }
    }
}
