/*
 * Hands function either the whole preset (classId 0) or only its sizeMb (any other classId) when
 * invoked with no arguments.
 */
package com.torrivex.app.ui.browser.dialogs

class PresetSelectionLambda(
    private val function: (Any?) -> Unit,
    private val preset: TargetSizePreset,
    private val classId: Int,
) : () -> Unit {
  override fun invoke() {
    when (classId) {
      0 -> function(preset)
      else -> function(preset.sizeMb)
    }
  }
}
