/*
 * Reads four text states when invoked, parses them and passes one config object to function.
 * classId 0 builds QualityPresetConfig from three integers and one float. Any other classId builds
 * DefaultVideoConfig from the first state's raw text, two integers and a float.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.MutableState
import kotlin.text.toFloatOrNull
import kotlin.text.toIntOrNull

class VideoCompressorConfigLambda(
    private val function: (Any) -> Unit,
    private val state: MutableState<String>,
    private val state1: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val classId: Int,
) : () -> Unit {
  override fun invoke() {
    when (classId) {
      0 -> {
        // Unparsable input falls back to zero
        val first = state.value.toIntOrNull() ?: 0
        val second = state1.value.toIntOrNull() ?: 0
        val decimal = state2.value.toFloatOrNull() ?: 0f
        val last = state3.value.toIntOrNull() ?: 0
        // The float is the constructor's first argument. For example, texts "1280", "720", "1.5"
        // and "x" give QualityPresetConfig(1.5f, 1280, 720, 0).
        function(QualityPresetConfig(decimal, first, second, last))
      }

      else -> {
        val value = state.value
        val first = state1.value.toIntOrNull() ?: 0
        val second = state2.value.toIntOrNull() ?: 0
        val decimal = state3.value.toFloatOrNull() ?: 0f
        function(DefaultVideoConfig(value, first, second, decimal))
      }
    }
  }
}
