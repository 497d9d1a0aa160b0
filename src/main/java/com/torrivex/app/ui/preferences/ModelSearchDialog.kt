/*
 * Shows a single-choice dialog of model names with a search field that narrows the list. The query
 * lives in saveable state that the dialog reads for filtering and hands to the search field, which
 * writes it. Each row marks the current selection with a radio button. The AiModelInfo overloads
 * map each model to its id and forward; one of them takes an explicit composer and change flags.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.repository.ai.AiModelInfo

/**
 * Picks one model from [models]; the query keeps the models whose name contains it (any case).
 * Picking one reports it and closes the dialog.
 */
@Composable
fun ModelSearchDialog(
    models: List<String>,
    selectedModel: String,
    onModelSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // rememberSaveable keeps the typed query across configuration changes.
    // ModelSearchDialogLambda2 writes into this same state object, so the filter below sees each
    // keystroke.
    val queryState = rememberSaveable { mutableStateOf("") }
    val query by queryState
    val filtered = remember(models, query) {
        // This is recomputed only when models or query change. A blank query, such as two spaces,
        // lists every model. Otherwise the trimmed query is matched anywhere in the name, so "
        // mini " keeps "Model-Mini-2".
        if (query.isBlank()) models else models.filter { it.contains(query.trim(), ignoreCase = true) }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.search_ai_model_selection_title)) },
        text = {
            Column {
                // The search field (ModelSearchDialogLambda2 id 0) types into the query.
                @Suppress("UNCHECKED_CAST")
                ModelSearchDialogLambda2(queryState as MutableState<Any?>, 0).invoke(currentComposer, 0)
                // The height cap makes a long list scroll inside the dialog body.
                LazyColumn(Modifier.heightIn(max = 360.dp).padding(top = 8.dp)) {
                    // No key is given, so rows are tracked by position, and duplicate names each
                    // get their own row.
                    items(filtered) { model ->
                        ModelSearchItem(model, model == selectedModel) {
                            // The pick is reported before onDismiss runs. The confirm button is
                            // empty, so tapping a row is the only way to choose.
                            onModelSelected(model)
                            onDismiss()
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.generic_cancel)) } },
    )
}

/** [ModelSearchDialog] over fetched [AiModelInfo]s: lists and reports their ids. */
@JvmName("ModelSearchDialogOfModels")
@Composable
fun ModelSearchDialog(
    models: List<AiModelInfo>,
    selectedModel: String,
    onModelSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) = ModelSearchDialog(models.map { it.id }, selectedModel, onModelSelected, onDismiss)

/** One row of [ModelSearchDialog]. */
@Composable
fun ModelSearchItem(model: String, isSelected: Boolean, onClick: () -> Unit) {
    // The row and its radio button share onClick, so tapping the text picks the model just as the
    // button does.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = isSelected, onClick = onClick)
        Text(model, style = MaterialTheme.typography.bodyMedium)
    }
}

/** [ModelSearchItem] of a fetched model (its id), in the compiled form the model list's item content calls. */
fun ModelSearchItem(model: AiModelInfo, isSelected: Boolean, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.invokeComposable(composer, changed, @Composable { ModelSearchItem(model.id, isSelected, onClick) })
