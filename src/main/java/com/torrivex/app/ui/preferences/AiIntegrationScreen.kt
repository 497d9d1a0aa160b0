/*
 * Builds the AI settings screen: a switch that, once on, reveals cards for the features, the
 * provider, its key, its model, transcription and subtitle translation. The cards are handed
 * AiPreferences and preference values collected as Compose state. Content picks the active
 * provider's key from its per-provider preference. An effect keyed on provider and key then
 * refetches that provider's models into state objects it shares with the model card.
 * SttModelSelector runs its own fetch through refreshModels, which numbers every request so that
 * an older reply arriving late never overwrites a newer one. AutoTranslateLanguageConfig edits the
 * target languages as one comma-separated string of codes.
 */
package com.torrivex.app.ui.preferences

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import org.koin.compose.koinInject
import java.util.Locale
import com.torrivex.app.ui.preferences.AiIntegrationScreenKt.allLanguages

/**
 * Navigation key for this screen. Content reads the back stack from LocalBackStack, and its back
 * arrow pops the last entry; removeLastOrNull does nothing when the stack is already empty.
 */
@Serializable
object AiIntegrationScreen : Screen {
    /**
     * Carries what the key and model cards need about the active provider's key: display texts,
     * the current key and onChange. In Content, onChange writes the new value to the key
     * preference of the provider that was active when the instance was built.
     */
    data class ApiKeyInfo(
        val title: String,
        val hint: String,
        val placeholder: String,
        val apiKey: String,
        val onChange: (String) -> Unit
    )

    /**
     * Every setting is read as Compose state, so any stored change recomposes the screen.
     * Everything below the enable switch is composed only while enabled is true. Turning it off
     * removes those cards from composition and drops the values they remembered, such as the key
     * card's and model card's local flags.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        val preferences = koinInject<AiPreferences>()
        val aiService = koinInject<AiService>()
        val scope = rememberCoroutineScope()

        val enabled by preferences.enabled.collectAsState()
        val provider by preferences.provider.collectAsState()
        val openCodeApiKey by preferences.openCodeApiKey.collectAsState()
        val groqApiKey by preferences.groqApiKey.collectAsState()
        val openaiApiKey by preferences.openaiApiKey.collectAsState()
        val anthropicApiKey by preferences.anthropicApiKey.collectAsState()
        val openrouterApiKey by preferences.openrouterApiKey.collectAsState()
        val togetherApiKey by preferences.togetherApiKey.collectAsState()
        /**
         * This is the current provider's stored model. SttModelSelector displays it, and its
         * onModelSelected writes back to the same selectedModelFor(provider) preference.
         */
        val sttModel by preferences.selectedModelFor(provider).collectAsState()
        val customPromptEnabled by preferences.customPromptEnabled.collectAsState()
        val customPrompt by preferences.customPrompt.collectAsState()
        val customRenamePrompt by preferences.customRenamePrompt.collectAsState()
        val customSubtitleTranslationPrompt by preferences.customSubtitleTranslationPrompt.collectAsState()
        val customSubtitleFormatPrompt by preferences.customSubtitleFormatPrompt.collectAsState()
        val renameWithAi by preferences.renameWithAi.collectAsState()
        val subtitleFormatWithAi by preferences.subtitleFormatWithAi.collectAsState()
        val subtitleTranslationEnabled by preferences.subtitleTranslationEnabled.collectAsState()
        val subtitleTranslationFirstTime by preferences.subtitleTranslationFirstTime.collectAsState()
        val subtitleGenerationOutputFormat by preferences.subtitleGenerationOutputFormat.collectAsState()
        val autoTranslateTargetLanguages by preferences.autoTranslateLanguages.collectAsState()
        val realtimeSubsEnabled by preferences.realtimeSubsEnabled.collectAsState()
        /**
         * These hold the model list, loading flag and error for the main model card. The effect
         * below fills them, and AiIntegrationScreenLambda14 receives these same state objects, so
         * both work from one fetch.
         */
        val models = remember { mutableStateOf<List<AiModelInfo>>(emptyList()) }
        val loadingModels = remember { mutableStateOf(false) }
        val showPromptDialog = remember { mutableStateOf(false) }
        val editingPrompt = remember { mutableStateOf<String?>(null) }
        val showApiKeyDialog = remember { mutableStateOf(false) }
        val editingApiKey = remember { mutableStateOf<String?>(null) }
        val showModelDialog = remember { mutableStateOf(false) }
        val modelsError = remember { mutableStateOf<String?>(null) }
        val showResetDialog = remember { mutableStateOf(false) }
        /**
         * Request counter shared by refreshAiModels and LoadModelsLambda. LoadModelsLambda is
         * given both the id current when it is built and the state itself.
         */
        val modelsRequestId = remember { mutableStateOf(0) }
        val json = koinInject<Json>()

        /**
         * A when used as an expression must cover every AiProvider value, so adding a provider
         * fails to compile until it gets a key branch here.
         */
        val apiKey = when (provider) {
            AiProvider.OPENCODE -> openCodeApiKey
            AiProvider.GROQ -> groqApiKey
            AiProvider.OPENAI -> openaiApiKey
            AiProvider.ANTHROPIC -> anthropicApiKey
            AiProvider.OPENROUTER -> openrouterApiKey
            AiProvider.TOGETHER -> togetherApiKey
        }

        // The model card's list and its provider. Whenever the provider or its key changes, the
        // provider's cached models show at once and, with a key, are fetched again (refreshAiModels,
        // LoadModelsLambda).
        val providerState = remember(provider) { mutableStateOf(provider) }
        /**
         * Keyed on provider and apiKey, so a change to either cancels the running coroutine and
         * starts a new one. requestedProvider pins this run's provider for the loader. The block
         * runs inside refreshAiModels, so modelsRequestId.value is read when the block executes,
         * not when the effect started.
         */
        LaunchedEffect(provider, apiKey) {
            val requestedProvider = provider
            refreshAiModels(preferences, json, apiKey, modelsRequestId, loadingModels, modelsError, models, providerState) {
                LoadModelsLambda(aiService, requestedProvider, modelsRequestId.value, loadingModels, modelsError, preferences, json, modelsRequestId, providerState, models).loadModels()
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { backStack.removeLastOrNull() }) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        titleContentColor = MaterialTheme.colorScheme.onSurface,
                        navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
                    )
                )
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                // The AI switch's card: its title, Enabled or Disabled, stored through the preferences.
                ProvidePreferenceLocals {
                    // Composed in place with the current composer inside ProvidePreferenceLocals
                    // and given its own collection of the enabled flag. The enabled value read
                    // above is what decides whether the rest of the screen is shown.
                    AiIntegrationScreenLambda11(preferences, preferences.enabled.collectAsState(), 0)(null, androidx.compose.runtime.currentComposer, 0)
                }

                if (enabled) {
                    ProvidePreferenceLocals {
                        // The feature card gets the rename and subtitle-format toggles as
                        // collected state, along with the preferences it writes through.
                        AiIntegrationScreenLambda15(preferences, preferences.renameWithAi.collectAsState(), preferences.subtitleFormatWithAi.collectAsState(), 0)()
                        // The provider card: the list of providers, stored through preferences.
                        AiIntegrationScreenLambda12(preferences, remember(provider) { mutableStateOf(provider) }, 0)(null, androidx.compose.runtime.currentComposer, 0)
                        // The model card: fetch the provider's models, pick one, verify it.
                        val apiKeyInfo = ApiKeyInfo(
                            provider.displayName,
                            stringResource(R.string.pref_subtitle_api_key_summary_required, provider.displayName),
                            stringResource(R.string.pref_subtitle_api_key_placeholder),
                            apiKey,
                        ) { preferences.apiKeyFor(provider).set(it) }
                        // The key card: the provider's key, shown or hidden, and its check.
                        AiIntegrationScreenLambda13(
                            apiKeyInfo, remember { mutableStateOf(false) }, scope, aiService, preferences,
                            remember { mutableStateOf(false) }, remember(provider) { mutableStateOf<String?>(null) }, 0,
                        )(null, androidx.compose.runtime.currentComposer, 0)
                        // The model card shares providerState, loadingModels, modelsError and
                        // models with the effect above, so it shows whatever that fetch last
                        // stored. Its own provider, flag and text states are remembered without a
                        // key and so persist across provider changes. The key card's text state,
                        // by contrast, is keyed on provider and starts empty again for each one.
                        AiIntegrationScreenLambda14(
                            preferences, providerState, apiKeyInfo, scope, aiService, json,
                            loadingModels, remember { mutableStateOf<AiProvider?>(null) },
                            modelsError, models,
                            preferences.selectedModelFor(provider).collectAsState(), remember { mutableStateOf(false) },
                            remember { mutableStateOf<String?>(null) }, 0,
                        )()
                        // The transcription card: generate subtitles, format, STT provider, its model, language.
                        AiIntegrationScreenLambda16(
                            preferences, preferences.realtimeSubsEnabled.collectAsState(), preferences.subtitleGenerationOutputFormat.collectAsState(),
                            preferences.groqApiKey.collectAsState(), preferences.openaiApiKey.collectAsState(), preferences.openrouterApiKey.collectAsState(), 0,
                        )()
                    }
                    // Placed outside ProvidePreferenceLocals and given the current provider and
                    // key, so its own effect refetches whenever either changes. A pick is stored
                    // for the provider active at this composition.
                    SttModelSelector(provider, sttModel, apiKey) {
                        preferences.selectedModelFor(provider).set(it)
                    }
                    // The translation card: the switch (opening the first-time notice) and the target languages.
                    val translationNotice = remember { mutableStateOf(false) }
                    // The card and the dialog below share translationNotice. The card can raise
                    // it, and the dialog shows while it is true.
                    val translationCard = AiIntegrationScreenLambda17(
                        preferences, preferences.subtitleTranslationFirstTime.collectAsState(), preferences.subtitleTranslationEnabled.collectAsState(),
                        translationNotice, preferences.autoTranslateLanguages.collectAsState(), 1,
                    )
                    // The card lambda is invoked with the PreferenceCard content scope as its
                    // receiver, so its rows lay out inside that card.
                    PreferenceCard { translationCard(this, androidx.compose.runtime.currentComposer, 0) }
                    // The first-time notice is composed only while translationNotice holds true;
                    // it is not stored in preferences here.
                    if (translationNotice.value) {
                        // One close action serves both dismissing the dialog and tapping OK, so
                        // both paths run the same preference and state update.
                        val close = AiIntegrationScreenLambda5(preferences, translationNotice, 0)
                        androidx.compose.material3.AlertDialog(
                            onDismissRequest = close,
                            confirmButton = { androidx.compose.material3.TextButton(onClick = close) { Text(stringResource(R.string.generic_ok)) } },
                            title = { AiIntegrationScreenLambda(24)(androidx.compose.runtime.currentComposer, 0) },
                            text = { AiIntegrationScreenLambda(25)(androidx.compose.runtime.currentComposer, 0) },
                        )
                    }
                }
            }
        }
    }

    /** The key field's label: the placeholder text. */
    @Composable
    fun ApiKeyLabel(info: ApiKeyInfo) {
        Text(info.placeholder)
    }

    /**
     * languages is a comma-separated list of codes. The chips, their remove icons and the picker
     * all edit one set of codes and report it back through onLanguagesChange, joined by commas.
     */
    @Composable
    fun AutoTranslateLanguageConfig(languages: String, onLanguagesChange: (String) -> Unit) {
        // Rebuilt whenever a new languages string arrives. Empty pieces are dropped, so "en,,fr"
        // gives {en, fr} and "" gives an empty set. Changing the set does not itself trigger
        // recomposition; the string passed back in as languages rebuilds it. toMutableSet keeps
        // first-seen order, which is the chip order.
        val selected = remember(languages) {
            languages.split(",").filter { it.isNotBlank() }.toMutableSet()
        }
        val showPicker = remember { mutableStateOf(false) }
        val query = remember { mutableStateOf("") }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.ui_auto_translate_target_languages),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = stringResource(R.string.ui_when_translating_subtitles_if_1_language_is_configured_it_transl),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
            )
            // With no codes, a warning line replaces the chip row; the picker still works and adds
            // the first code.
            if (selected.isEmpty()) {
                Text(
                    text = stringResource(R.string.ui_no_target_languages_configured),
                    color = MaterialTheme.colorScheme.error.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // A code missing from allLanguages shows as its uppercase form, for example
                    // "zz" as "ZZ". Locale.ROOT keeps that casing the same on every device locale.
                    for (code in selected) {
                        val name = allLanguages[code] ?: code.uppercase(Locale.ROOT)
                        Surface(
                            shape = RoundedCornerShape(20.dp),
                            color = MaterialTheme.colorScheme.primary,
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = name,
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                                Icon(
                                    Icons.Default.Close,
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.onPrimary,
                                    modifier = Modifier
                                        .size(14.dp)
                                        .clickable {
                                            // Removes the code and reports the rest. For example,
                                            // {en, fr} with fr removed reports "en", and removing
                                            // the last code reports "".
                                            selected.remove(code)
                                            onLanguagesChange(selected.joinToString(","))
                                        },
                                )
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(4.dp))

            // The search field and list are composed only while the picker is open. The query
            // survives closing the picker and is cleared only by picking a language.
            if (showPicker.value) {
                TextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
                // A blank query matches every language; otherwise a language matches when its name
                // contains the query, ignoring case. Matches are sorted by name, not by code.
                val filtered = allLanguages
                    .filter { (_, name) -> query.value.isBlank() || name.contains(query.value, ignoreCase = true) }
                    .toList()
                    .sortedBy { it.second }
                Column(
                    modifier = Modifier
                        .heightIn(max = 200.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    for ((code, name) in filtered) {
                        // remove returns false when the code was absent, so one tap toggles it.
                        // For example, {en} plus a tap on fr reports "en,fr", and a tap on en
                        // reports "". The query is then cleared, so the full list shows again.
                        Surface(
                            onClick = {
                                if (!selected.remove(code)) selected.add(code)
                                onLanguagesChange(selected.joinToString(","))
                                query.value = ""
                            },
                            shape = RoundedCornerShape(8.dp),
                            color = if (selected.contains(code)) {
                                // Selected languages are filled with the primary colour; the text
                                // colour below follows the same test.
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.surface
                            },
                        ) {
                            Text(
                                text = name,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                color = if (selected.contains(code)) {
                                    MaterialTheme.colorScheme.onPrimary
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                },
                            )
                        }
                    }
                }
            }

            // Opens or closes the picker. While the picker is open, the button turns to the error
            // container colours with a close icon; while it is closed, it shows an add icon.
            Button(
                onClick = { showPicker.value = !showPicker.value },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (showPicker.value) {
                        MaterialTheme.colorScheme.errorContainer
                    } else {
                        MaterialTheme.colorScheme.secondaryContainer
                    },
                    contentColor = if (showPicker.value) {
                        MaterialTheme.colorScheme.onErrorContainer
                    } else {
                        MaterialTheme.colorScheme.onSecondaryContainer
                    },
                ),
            ) {
                Icon(
                    if (showPicker.value) Icons.Default.Close else Icons.Default.Add,
                    contentDescription = null,
                )
            }
        }
    }

    @Composable
    fun SttModelSelector(
        provider: AiProvider,
        selectedModel: String,
        apiKey: String,
        onModelSelected: (String) -> Unit,
    ) {
        // These services come from Koin on each composition, so this selector works from the same
        // AiService, AiPreferences and Json as the rest of the app.
        val aiService = koinInject<AiService>()
        val preferences = koinInject<AiPreferences>()
        val json = koinInject<Json>()
        val context = LocalContext.current
        val showDialog = remember { mutableStateOf(false) }
        val models = remember { mutableStateOf<List<String>>(emptyList()) }
        val loadingModels = remember { mutableStateOf(false) }
        val modelsRequestId = remember { mutableStateOf(0) }
        val scope = rememberCoroutineScope()

        // Runs when the selector first appears and again on every provider or key change, clearing
        // the list so that no model from the previous provider stays offered.
        LaunchedEffect(provider, apiKey) {
            models.value = emptyList()
            // Bumping the id makes any fetch still in flight stale, so its result, error toast and
            // loading reset are all ignored. That is why loading is cleared here directly.
            modelsRequestId.value = modelsRequestId.value + 1
            loadingModels.value = false
            // With a blank key nothing is fetched and the list stays empty. A new fetch neither
            // opens the dialog nor keeps a selection that the new list lacks.
            if (apiKey.isNotBlank()) {
                refreshModels(provider, scope, modelsRequestId, loadingModels, aiService, preferences, json, onModelSelected, models, selectedModel, showDialog, context, openDialog = false, autoSelect = true)
            }
        }

        // On tap, a shown list opens at once; an empty one opens when its fetch completes. A tap
        // while a fetch is running starts no other.
        Surface(
            onClick = RefreshModelsAction(models, showDialog, loadingModels, provider, scope, modelsRequestId, aiService, preferences, json, onModelSelected, selectedModel, context),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = selectedModel,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The spinner follows loadingModels, which only the newest request's finally
                // block, or the effect above, sets back to false.
                if (loadingModels.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }
        }

        // Shows whatever list is currently held, possibly empty. Picking a model goes straight to
        // onModelSelected, and the final lambda only hides the dialog.
        if (showDialog.value) {
            ModelSearchDialog(models.value, selectedModel, onModelSelected) { showDialog.value = false }
        }
    }

    /**
     * SttModelSelector's refresh, with what it reads passed in (RefreshModelsAction calls it on a tap).
     * Each call gets a new request id so that results of older requests are dropped.
     */
    internal fun refreshModels(
        provider: AiProvider, scope: kotlinx.coroutines.CoroutineScope, modelsRequestId: androidx.compose.runtime.MutableState<Int>,
        loadingModels: androidx.compose.runtime.MutableState<Boolean>, aiService: AiService, preferences: AiPreferences, json: Json,
        onModelSelected: (String) -> Unit, models: androidx.compose.runtime.MutableState<List<String>>, selectedModel: String,
        showDialog: androidx.compose.runtime.MutableState<Boolean>, context: android.content.Context, openDialog: Boolean, autoSelect: Boolean,
    ) {
        // The id is taken before launching, so a later call or provider change can mark this
        // request stale. For example, if request 3 is running and the effect bumps the counter to
        // 4, request 3's reply is dropped.
        modelsRequestId.value = modelsRequestId.value + 1
        val requestId = modelsRequestId.value
        loadingModels.value = true
        // The scope comes from rememberCoroutineScope in the caller, so the fetch is cancelled
        // when that composable leaves composition.
        scope.launch {
            try {
                val fetched = aiService.listModels(provider)
                // A stale reply returns before touching models. The finally block still runs but
                // leaves the newer request's loading flag alone.
                if (requestId != modelsRequestId.value) return@launch
                models.value = fetched
                // selectedModel is the value passed in when the fetch began. For example, with "x"
                // selected and ["a", "b"] fetched, "a" is chosen. An empty list changes nothing.
                if (autoSelect && fetched.isNotEmpty() && selectedModel !in fetched) {
                    onModelSelected(fetched.first())
                }
                if (openDialog) {
                    showDialog.value = true
                }
            } catch (e: Exception) {
                // Cancellation is rethrown, so cancelling the scope ends the coroutine instead of
                // being shown to the user as an error.
                if (e is CancellationException) throw e
                if (requestId == modelsRequestId.value) {
                    // Only the newest request reports its failure. A null message shows an empty
                    // toast.
                    Toast.makeText(context, e.message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Only the newest request clears the flag, so a stale request finishing cannot
                // hide the spinner of one still running.
                if (requestId == modelsRequestId.value) {
                    loadingModels.value = false
                }
            }
        }
    }
}
