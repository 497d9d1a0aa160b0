/*
 * Renders two settings panels as Compose UI from one class: an AI model panel that fetches, picks
 * and verifies a provider's models, and a video compressor settings sheet. A private primary
 * constructor stores only classId, and each secondary constructor fills one group of lateinit
 * fields, so an instance can safely draw only the panel its constructor prepared. invoke
 * dispatches on classId: 0 wraps the model panel in a PreferenceCard by building a second instance
 * with classId 1, and classId 2 draws the compressor sheet. All state is passed in as MutableState
 * or callbacks owned by the caller, so this class only reads it, writes it and calls back. It
 * keeps no state of its own beyond one remembered dialog flag.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.AiModelInfo
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.browser.dialogs.TargetSizePreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressionPreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.ui.components.IconSwitch
import com.torrivex.app.ui.theme.AppShapeScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Acts as a callable composable whose behavior is chosen by classId. Reading a lateinit field from
 * the other constructor's group throws UninitializedPropertyAccessException, so classId must match
 * the constructor that set the fields.
 */
internal class AiIntegrationScreenLambda14 private constructor(
    private val classId: Int
) {

    // ClassId 0 and 1: model settings card of the AI integration screen
    private lateinit var preferences: AiPreferences
    /**
     * Read when a button is clicked, not when the instance is built, so a fetch or model change
     * always targets the provider selected at that moment.
     */
    private lateinit var selectedProvider: MutableState<AiProvider>
    /**
     * Only its apiKey is read, and only to enable the fetch button when the key is not blank.
     */
    private lateinit var apiKeyInfo: AiIntegrationScreen.ApiKeyInfo
    /**
     * Launches the fetch and verify coroutines, so their lifetime follows whoever owns this scope.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var aiService: AiService
    private lateinit var json: Json
    /**
     * True while a fetch runs. It disables the fetch button and swaps its label for a spinner.
     */
    private lateinit var isFetchingModels: MutableState<Boolean>
    /**
     * Written only after a fetch succeeds, and always with the same provider whose models were
     * stored.
     */
    private lateinit var lastFetchedProvider: MutableState<AiProvider?>
    /**
     * Holds the last fetch failure's message. It is cleared at the start of each new fetch.
     */
    private lateinit var fetchError: MutableState<String?>
    /**
     * The list behind the model picker. When empty, a hint is drawn instead of the picker.
     */
    private lateinit var availableModels: MutableState<List<AiModelInfo>>
    /**
     * Read-only here. The model is changed through preferences.setModel, and this value reflects
     * that only through whoever backs the State.
     */
    private lateinit var currentModel: State<String>
    /**
     * Guards the verify button the same way isFetchingModels guards the fetch button.
     */
    private lateinit var isVerifying: MutableState<Boolean>
    /**
     * Null hides the result box. A non-null value is drawn one line per newline-separated segment.
     */
    private lateinit var verifyResult: MutableState<String?>

    // ClassId 2: video compressor settings sheet
    private lateinit var uiState: VideoCompressorUiState
    private lateinit var onResetPresetConfigs: () -> Unit
    private lateinit var onToggleStorageSaved: () -> Unit
    private lateinit var onToggleTargetSizePresets: () -> Unit
    private lateinit var editingPreset: MutableState<VideoCompressionPreset?>
    private lateinit var onDeleteTargetSizePreset: (TargetSizePreset) -> Unit
    private lateinit var editingTargetSizePreset: MutableState<TargetSizePreset?>
    private lateinit var onResetTargetSizePresets: () -> Unit
    private lateinit var showAddTargetSizeDialog: MutableState<Boolean>
    private lateinit var showDefaultPresetDialog: MutableState<Boolean>
    private lateinit var showSkipRulesDialog: MutableState<Boolean>
    private lateinit var onResetDefaults: () -> Unit
    private lateinit var onHideSettings: () -> Unit

    /**
     * Builds the compressor sheet instance. classId is always 2 here, and invoke handles that in
     * its else branch.
     */
    constructor(
        uiState: VideoCompressorUiState,
        onResetPresetConfigs: () -> Unit,
        onToggleStorageSaved: () -> Unit,
        onToggleTargetSizePresets: () -> Unit,
        editingPreset: MutableState<VideoCompressionPreset?>,
        onDeleteTargetSizePreset: (TargetSizePreset) -> Unit,
        editingTargetSizePreset: MutableState<TargetSizePreset?>,
        onResetTargetSizePresets: () -> Unit,
        showAddTargetSizeDialog: MutableState<Boolean>,
        showDefaultPresetDialog: MutableState<Boolean>,
        showSkipRulesDialog: MutableState<Boolean>,
        onResetDefaults: () -> Unit,
        onHideSettings: () -> Unit
    ) : this(2) {
        this.uiState = uiState
        this.onResetPresetConfigs = onResetPresetConfigs
        this.onToggleStorageSaved = onToggleStorageSaved
        this.onToggleTargetSizePresets = onToggleTargetSizePresets
        this.editingPreset = editingPreset
        this.onDeleteTargetSizePreset = onDeleteTargetSizePreset
        this.editingTargetSizePreset = editingTargetSizePreset
        this.onResetTargetSizePresets = onResetTargetSizePresets
        this.showAddTargetSizeDialog = showAddTargetSizeDialog
        this.showDefaultPresetDialog = showDefaultPresetDialog
        this.showSkipRulesDialog = showSkipRulesDialog
        this.onResetDefaults = onResetDefaults
        this.onHideSettings = onHideSettings
    }

    /**
     * Builds the model panel instance. Callers pass 0 for the carded panel or 1 for its inner
     * rows. Any other value reaches the compressor branch, whose fields this constructor leaves
     * unset.
     */
    constructor(
        preferences: AiPreferences,
        selectedProvider: MutableState<AiProvider>,
        apiKeyInfo: AiIntegrationScreen.ApiKeyInfo,
        scope: CoroutineScope,
        aiService: AiService,
        json: Json,
        isFetchingModels: MutableState<Boolean>,
        lastFetchedProvider: MutableState<AiProvider?>,
        fetchError: MutableState<String?>,
        availableModels: MutableState<List<AiModelInfo>>,
        currentModel: State<String>,
        isVerifying: MutableState<Boolean>,
        verifyResult: MutableState<String?>,
        classId: Int
    ) : this(classId) {
        this.preferences = preferences
        this.selectedProvider = selectedProvider
        this.apiKeyInfo = apiKeyInfo
        this.scope = scope
        this.aiService = aiService
        this.json = json
        this.isFetchingModels = isFetchingModels
        this.lastFetchedProvider = lastFetchedProvider
        this.fetchError = fetchError
        this.availableModels = availableModels
        this.currentModel = currentModel
        this.isVerifying = isVerifying
        this.verifyResult = verifyResult
    }

    /**
     * As an operator invoke, an instance is called like a composable lambda, for example
     * AiIntegrationScreenLambda14(...)().
     */
    @Composable
    operator fun invoke() {
        // Each branch needs only the fields set by the constructor that chose its classId.
        when (classId) {
            0 -> {
                // Supplies only the card container. The rows inside come from the classId 1
                // instance built below.
                PreferenceCard {
                    // The new instance receives the very same State objects, so writes made inside
                    // the card are seen by the outer screen and vice versa.
                    AiIntegrationScreenLambda14(
                        preferences, selectedProvider, apiKeyInfo, scope, aiService, json,
                        isFetchingModels, lastFetchedProvider, fetchError, availableModels,
                        currentModel, isVerifying, verifyResult, 1
                    )()
                }
            }
            // Draws, in order: the fetch header and button, an optional error, the model picker or
            // a hint, a divider, and the verify section.
            1 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.pref_available_models_header),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )
                    // Enabled only when no fetch is running and an API key is present, which
                    // prevents overlapping fetch requests from this button.
                    Button(
                        onClick = {
                            scope.launch {
                                // Set before the request so the spinner shows and the button
                                // disables for the whole request.
                                isFetchingModels.value = true
                                // Clears the previous failure so an old message does not sit
                                // beside a new attempt.
                                fetchError.value = null
                                try {
                                    // The provider is captured once, so the fetched list, the
                                    // cache entry and lastFetchedProvider all agree even if the
                                    // selection changes mid-request.
                                    val provider = selectedProvider.value
                                    val models = aiService.fetchModels(provider)
                                    availableModels.value = models
                                    // Caches the list as JSON keyed by provider, written only
                                    // after fetchModels returns without throwing.
                                    preferences.setCachedModels(provider, json.encodeToString(models))
                                    // Marks which provider the shown list belongs to. A failed
                                    // fetch leaves the earlier value, and the earlier list,
                                    // untouched.
                                    lastFetchedProvider.value = provider
                                } catch (e: Exception) {
                                    // If the exception carries no message this stays null, so no
                                    // error text is shown.
                                    fetchError.value = e.message
                                } finally {
                                    // Runs on success and failure alike, so the button always
                                    // re-enables once the coroutine ends.
                                    isFetchingModels.value = false
                                }
                            }
                        },
                        enabled = !isFetchingModels.value && apiKeyInfo.apiKey.isNotBlank(),
                        shape = MaterialTheme.shapes.extraLarge,
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                    ) {
                        // The spinner replaces the label for exactly as long as the button is
                        // disabled by the fetch flag.
                        if (isFetchingModels.value) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                        } else {
                            Text("Fetch Models")
                        }
                    }
                }
                // Read twice, but both reads happen in the same composition pass, so the non-null
                // check covers the forced unwrap below.
                if (fetchError.value != null) {
                    Text(
                        text = fetchError.value!!,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Chooses between the picker and the hint text. An empty list, whether from no
                // fetch yet or an empty result, shows the hint.
                if (availableModels.value.isNotEmpty()) {
                    // Because remember sits inside this branch, the flag is dropped when the list
                    // empties and starts again as false when the branch returns.
                    var showModelDialog by remember { mutableStateOf(false) }
                    // Maps model id to display name. If two models share an id, the later one's
                    // name wins.
                    val modelNames = availableModels.value.associate { it.id to it.displayName }
                    Surface(
                        onClick = { showModelDialog = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        shape = MaterialTheme.shapes.medium,
                        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                    ) {
                        // Shows the display name when the current model id is in the list.
                        // Otherwise it shows the raw id, for example one saved before the list was
                        // fetched.
                        Text(
                            text = modelNames[currentModel.value] ?: currentModel.value,
                            modifier = Modifier.padding(12.dp),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    if (showModelDialog) {
                        // The select callback writes the chosen id for the currently selected
                        // provider. Closing is signalled only through the dismiss callback, which
                        // clears the remembered flag.
                        ModelSearchDialog(
                            availableModels.value,
                            currentModel.value,
                            { modelId -> preferences.setModel(selectedProvider.value, modelId) },
                            { showModelDialog = false }
                        )
                    }
                } else {
                    // The hint names the selected provider through its displayName, so it follows
                    // provider changes on recomposition.
                    Text(
                        text = "Tap 'Fetch Models' to load available models from ${selectedProvider.value.displayName}",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                PreferenceDivider()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        text = stringResource(R.string.pref_verify_model_header),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )
                    // Enabled only while no verification runs and a model id is set, so a blank
                    // model cannot be verified.
                    Button(
                        onClick = `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(scope, aiService, isVerifying, verifyResult, 5) as () -> Unit,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isVerifying.value && currentModel.value.isNotBlank(),
                        shape = MaterialTheme.shapes.extraLarge,
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary)
                    ) {
                        // Mirrors the fetch button: the spinner shows while the button is
                        // disabled.
                        if (isVerifying.value) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                        } else {
                            Text("Verify")
                        }
                    }
                    // The result box appears only for a non-null result.
                    if (verifyResult.value != null) {
                        // Splitting on newline gives one Text per line. For example, "ok\nlatency
                        // 120ms" draws two lines, and an empty string draws one empty line.
                        val lines = verifyResult.value!!.split("\n")
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = MaterialTheme.shapes.medium,
                            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
                        ) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                lines.forEach { line ->
                                    Text(text = line, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // verticalScroll comes before the paddings, so the side and 32dp bottom padding
                // sit inside the scrolled content and the last row can scroll clear of the sheet's
                // edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        text = stringResource(R.string.compressor_settings),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.compressor_storage_saved),
                            style = MaterialTheme.typography.bodyLarge
                        )

                        // The switch shows uiState's value and delegates the change to the
                        // callback. It flips only once uiState is updated and recomposes.
                        IconSwitch(uiState.showStorageSaved, { onToggleStorageSaved() })
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.compressor_show_target_size_presets),
                            style = MaterialTheme.typography.bodyLarge
                        )

                        // Same pattern as the storage switch: the displayed value comes from
                        // uiState, and the change goes through the callback.
                        IconSwitch(uiState.showTargetSizePreset, { onToggleTargetSizePresets() })
                    }

                    HorizontalDivider()

                    Text(
                        text = stringResource(R.string.compressor_preset_configs),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Fixes the card order as HIGH, MEDIUM, LOW regardless of enum order.
                    val configs = listOf(
                        VideoCompressionPreset.HIGH to uiState.highPresetConfig,
                        VideoCompressionPreset.MEDIUM to uiState.mediumPresetConfig,
                        VideoCompressionPreset.LOW to uiState.lowPresetConfig
                    )
                    // Only the preset half of each pair drives the card. Tapping it stores that
                    // preset in editingPreset, which the caller owns.
                    configs.forEach { (preset, _) ->
                        OutlinedCard(
                            onClick = { editingPreset.value = preset },
                            modifier = Modifier.fillMaxWidth(),
                            shape = AppShapeScale.largeIncreased
                        ) {
                            // The enum name is lowercased and then capitalized, so HIGH shows as
                            // "High".
                            ListItem(
                                headlineContent = {
                                    Text(
                                        text = preset.name.lowercase().replaceFirstChar { it.uppercase() }
                                    )
                                }
                            )
                        }
                    }
                    // Passes onResetPresetConfigs straight in as the click handler.
                    TextButton(onClick = onResetPresetConfigs) {}

                    HorizontalDivider()
                    Text(
                        text = stringResource(R.string.ui_target_size_presets),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // One row per stored target size preset, in uiState's order. An empty list
                    // draws no rows, leaving just the add and reset buttons.
                    uiState.targetSizePresets.forEach { preset ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the card take the row's width left over after the
                            // delete icon button.
                            OutlinedCard(
                                onClick = { editingTargetSizePreset.value = preset },
                                modifier = Modifier.weight(1f),
                                shape = AppShapeScale.largeIncreased
                            ) {
                                ListItem(
                                    headlineContent = {
                                        Text(
                                            text = if (preset.targetSizeBytes > 1024 * 1024) {
                                                // The MB label is used only above 1,048,576 bytes.
                                                // Exactly 1,048,576 bytes goes to the KB branch and
                                                // shows 1024. For example, 5,242,880 bytes shows 5
                                                // MB.
                                                stringResource(
                                                    R.string.ui_target_size_preset_label_mb,
                                                    preset.targetSizeBytes / (1024 * 1024),
                                                    preset.quality
                                                )
                                            } else {
                                                // Sizes of 1 MiB or less are shown in KB. For
                                                // example, 512,000 bytes shows 500.
                                                stringResource(
                                                    R.string.ui_target_size_preset_label_kb,
                                                    preset.targetSizeBytes / 1024,
                                                    preset.quality
                                                )
                                            }
                                        )
                                    }
                                )
                            }

                            // Hands the exact preset object of this row to the delete callback.
                            IconButton(
                                onClick = { onDeleteTargetSizePreset(preset) }
                            ) {
                                Icon(
                                    Icons.Default.Delete,
                                    stringResource(R.string.action_delete)
                                )
                            }
                        }
                    }

                    // The weighted Spacer pushes the reset button to the trailing edge, with the
                    // add button staying at the start.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Only raises the dialog flag. What the dialog adds is left to the caller
                        // watching showAddTargetSizeDialog.
                        TextButton(onClick = { showAddTargetSizeDialog.value = true }) {}
                        Spacer(modifier = Modifier.weight(1f))
                        TextButton(onClick = onResetTargetSizePresets) {}
                    }

                    HorizontalDivider()
                    Text(
                        text = stringResource(R.string.compressor_defaults),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // Shows the default preset's name, capitalized like the preset cards. Tapping
                    // it raises showDefaultPresetDialog.
                    OutlinedCard(
                        onClick = { showDefaultPresetDialog.value = true },
                        modifier = Modifier.fillMaxWidth(),
                        shape = AppShapeScale.largeIncreased
                    ) {
                        ListItem(
                            headlineContent = { Text(uiState.defaultPreset.name.lowercase().replaceFirstChar { it.uppercase() }) }
                        )
                    }

                    OutlinedCard(
                        onClick = { showSkipRulesDialog.value = true },
                        modifier = Modifier.fillMaxWidth(),
                        shape = AppShapeScale.largeIncreased
                    ) {
                        // The label depends on defaultSkipRules, showing the enabled string when
                        // true and the enable prompt when false.
                        ListItem(
                            headlineContent = {
                                Text(
                                    text = if (uiState.defaultSkipRules) {
                                        stringResource(
                                            R.string.compressor_skip_rules_enabled
                                        )
                                    } else {
                                        stringResource(
                                            R.string.compressor_enable_skip_rules
                                        )
                                    }
                                )
                            }
                        )
                    }

                    // Same layout as the target size buttons: reset defaults at the start, and
                    // hide settings pushed to the end by the Spacer.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        TextButton(onClick = onResetDefaults) {}
                        Spacer(modifier = Modifier.weight(1f))
                        TextButton(onClick = onHideSettings) {}
                    }
                }
            }
        }
    }
}
