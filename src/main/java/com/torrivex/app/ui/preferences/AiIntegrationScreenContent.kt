/*
 * Hosts the AI integration preferences screen as a LazyColumn that fills the available size inside
 * the given paddingValues, with its list state taken from
 * AiIntegrationScreen.rememberSettingsSearchList. This class only carries state into the list. The
 * State and MutableState holders, preferences, service, Json instance and coroutine scope it
 * receives are forwarded unchanged to AiIntegrationScreenItems, which builds the items. Read-only
 * State fields hold values the items display, while MutableState fields let items write back
 * dialog, pending-action and status values that the owner observes. No holder is read here, so
 * whether this content recomposes depends only on the incoming change flags.
 */
package com.torrivex.app.ui.preferences

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * Implements a two-argument function of composer and change flags, the shape of a composable
 * lambda without parameters. The constructor order differs from the order of the arguments passed
 * to AiIntegrationScreenItems, so a new holder must be added to both lists, each in its own
 * correct position.
 */
internal class AiIntegrationScreenContent(
    private val paddingValues: PaddingValues,
    private val uiState: State<AiIntegrationViewModel.UiState>,
    private val preferences: AiPreferences,
    private val expandedService: MutableState<AiService?>,
    private val selectedService: State<AiService>,
    private val selectedProfileId: State<String>,
    private val serviceActiveProfileId: State<String?>,
    private val selectedProfileMatchesActiveForService: State<Boolean>,
    private val canResetSelectedProfile: State<Boolean>,
    private val hasActivatableSelectedProfile: State<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val aiService: AiService,
    private val json: Json,
    private val customSystemContext: State<String>,
    private val exportSystemContextInProgress: State<Boolean>,
    private val importSystemContextInProgress: State<Boolean>,
    private val allConfigsExportInProgress: State<Boolean>,
    private val suppressSystemContextWarnings: State<Boolean>,
    private val suppressIfLanguageListed: State<Boolean>,
    private val suppressIfMissingLanguage: State<Boolean>,
    private val suppressMissingLangRef: State<Boolean>,
    private val langApplyBlanketSuppression: State<Boolean>,
    private val langApplyMissingLanguageSuppression: State<Boolean>,
    private val langApplyMissingLangRefSuppression: State<Boolean>,
    private val pendingRevertConfirmationProfileId: State<String?>,
    private val saveActionLabel: State<String?>,
    private val profileActivationActionLabel: MutableState<String?>,
    private val systemContextCopyStatus: MutableState<String?>,
    private val pendingDeleteProfileId: MutableState<String?>,
    private val pendingRevertConfirmationServiceName: MutableState<String?>,
    private val showSettingsExportDialog: MutableState<Boolean>,
    private val lastPrefsExportUri: MutableState<Uri?>,
    private val pendingSettingsExportFileName: MutableState<String?>,
    private val pendingSettingsImportJson: MutableState<String?>,
    private val pendingSettingsImportFileName: MutableState<String?>,
    private val pendingSettingsImportEntryCount: MutableState<Int>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // With i = 2 the first argument is false and the composer may skip the body; with i = 0 or
        // 3 the body runs.
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            val screen = AiIntegrationScreen
            val primary = MaterialTheme.colorScheme.primary
            // Only the first component of the returned pair is used, as the scroll state of the
            // list.
            val first = screen.rememberSettingsSearchList().first
            // fillMaxSize is applied before padding, so the column takes the whole space and its
            // content sits inside paddingValues; the trailing then(Modifier) adds nothing.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues).then(Modifier),
                state = first,
                content = AiIntegrationScreenItems(
                    preferences,
                    uiState,
                    expandedService,
                    selectedService,
                    selectedProfileId,
                    serviceActiveProfileId,
                    selectedProfileMatchesActiveForService,
                    canResetSelectedProfile,
                    hasActivatableSelectedProfile,
                    profileActivationActionLabel,
                    coroutineScope,
                    aiService,
                    systemContextCopyStatus,
                    pendingDeleteProfileId,
                    json,
                    pendingRevertConfirmationServiceName,
                    showSettingsExportDialog,
                    lastPrefsExportUri,
                    pendingSettingsExportFileName,
                    customSystemContext,
                    pendingSettingsImportJson,
                    pendingSettingsImportFileName,
                    exportSystemContextInProgress,
                    importSystemContextInProgress,
                    allConfigsExportInProgress,
                    suppressSystemContextWarnings,
                    suppressIfMissingLanguage,
                    suppressIfLanguageListed,
                    pendingSettingsImportEntryCount,
                    suppressMissingLangRef,
                    langApplyBlanketSuppression,
                    langApplyMissingLanguageSuppression,
                    langApplyMissingLangRefSuppression,
                    pendingRevertConfirmationProfileId,
                    saveActionLabel
                )
            )
        } else {
            // On a skip the list and its items stay as they were last composed. Changes inside the
            // forwarded holders then reach the screen only through the reads that the items
            // themselves make.
            composer.skipToGroupEnd()
        }
    }
}
