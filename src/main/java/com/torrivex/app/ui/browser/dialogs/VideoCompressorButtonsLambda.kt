/*
 * Draws one TextButton whose click handler builds a compressor config from four text states and
 * passes it to function. classId 0 shows the qualityPresetButtonLabel and remembers a
 * VideoCompressorConfigLambda with id 0. Any other classId shows the defaultConfigButtonLabel and
 * uses id 1. The handler is cached in the composer's remembered slot and rebuilt only when
 * function or one of the state instances changes, so a recomposition with the same inputs reuses
 * the old lambda.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState

/**
 * Compose invokes this as a composable body with (composer, flags). Both arguments are cast
 * without a check, so anything other than a GapComposer and an Int throws ClassCastException.
 */
class VideoCompressorButtonsLambda(
    private val function: (Any?) -> Unit,
    private val state: MutableState<String>,
    private val state1: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val classId: Int,
) : (Any?, Any?) -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composerObject: Any?, flagsObject: Any?): Any {
    when (classId) {
      0 -> {
        val composer = composerObject as GapComposer
        val flags = flagsObject as Int
        // The low bits of flags decide whether the body runs. When it does not, skipToGroupEnd
        // keeps the group's previous output.
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
          // Uses non-short-circuit or so that every changed() call runs each time. Each call takes
          // a composer slot, and skipping one would shift the slots read on the next composition.
          val changed =
              composer.changed(function) or
                  composer.changed(state) or
                  composer.changed(state1) or
                  composer.changed(state2) or
                  composer.changed(state3)
          var onClick = composer.rememberedValue()
          // Composer.Empty means nothing has been stored in this slot yet, as on first
          // composition.
          if (changed || onClick === Composer.Empty) {
            val lambda = VideoCompressorConfigLambda(function, state, state1, state2, state3, 0)
            composer.updateRememberedValue(lambda)
            onClick = lambda
          }
          CardKt.TextButton(
              onClick as Function0<Unit>,
              null,
              false,
              null,
              null,
              null,
              SortDialogKt.qualityPresetButtonLabel,
              composer,
              805306368,
              510,
          )
        } else {
          // Inputs are unchanged, so the previously drawn button stays as it is.
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        val composer = composerObject as GapComposer
        val flags = flagsObject as Int
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
          val changed =
              composer.changed(function) or
                  composer.changed(state) or
                  composer.changed(state1) or
                  composer.changed(state2)
          // The same five checks run in the same order as in branch 0, with state3 folded in last.
          val anyChanged = composer.changed(state3) or changed
          var onClick = composer.rememberedValue()
          if (anyChanged || onClick === Composer.Empty) {
            val lambda = VideoCompressorConfigLambda(function, state, state1, state2, state3, 1)
            composer.updateRememberedValue(lambda)
            onClick = lambda
          }
          CardKt.TextButton(
              onClick as Function0<Unit>,
              null,
              false,
              null,
              null,
              null,
              SortDialogKt.defaultConfigButtonLabel,
              composer,
              805306368,
              510,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
