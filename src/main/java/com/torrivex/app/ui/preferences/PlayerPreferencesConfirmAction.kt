/*
 * Click handler for a preferences dialog: kind 0 saves the typed text as the screenshot template,
 * and any other kind parses it as a whole number for the player time to disappear.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.PlayerPreferences
import kotlin.text.toIntOrNull

// Stores the value typed into a preferences dialog and closes the dialog.
class PlayerPreferencesConfirmAction(
    private val preferences: PlayerPreferences,
    private val textState: MutableState<String>,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                preferences.screenshotTemplate.set(textState.value)
                visibleState.value = false
            }

            else -> {
                // Non-numeric text such as "abc" makes toIntOrNull return null, so nothing is
                // saved and the dialog stays open.
                textState.value.toIntOrNull()?.let { number ->
                    if (number in 100..1000000000000) {
                        preferences.playerTimeToDisappear.set(number)
                        visibleState.value = false
                    }
                }
            }
        }
    }
}
