/*
 * Applies a save or a delete of one target size preset to the view model's preset list, writing
 * the result to prefs before publishing it to the UI state.
 */
package com.torrivex.app.ui.browser.dialogs

import kotlinx.coroutines.flow.update

// Coroutine body: classId 0 saves or replaces the preset, any other classId removes it
internal class SaveTargetSizePresetLambda(
    private val viewModel: VideoCompressorViewModel,
    private val preset: com.torrivex.app.ui.browser.dialogs.TargetSizePreset,
    private val classId: Int
) {

    operator fun invoke() {
        if (classId == 0) {
            val currentList = viewModel._uiState.value.targetSizePresets.toMutableList()
            // Matching by id edits in place: saving a changed B into [A, B] gives [A, B'], while
            // an unknown id is appended.
            val index = currentList.indexOfFirst { it.id == preset.id }
            if (index >= 0) {
                currentList[index] = preset
            } else {
                currentList.add(preset)
            }
            saveTargetSizePresets(viewModel.prefs, currentList)
            viewModel._uiState.update { s -> s.copy(targetSizePresets = currentList) }
        } else {
            // Deleting an id that is not in the list still rewrites prefs with an unchanged list.
            val updated = viewModel._uiState.value.targetSizePresets.filter { it.id != preset.id }
            saveTargetSizePresets(viewModel.prefs, updated)
            viewModel._uiState.update { s ->
                s.copy(targetSizePresets = updated)
            }
        }
    }
}
