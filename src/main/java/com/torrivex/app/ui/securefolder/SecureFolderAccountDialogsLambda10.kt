/*
 * Builds the content for one of two submit buttons as a composable (Composer, Int) function. Both
 * buttons remember a ChangePinDialogSubmit built from the same states, preferences and callbacks.
 * They differ only in the submit id and in the number passed to MpvHelpScreenLambda19 for the
 * button's content.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.ui.editor.MpvHelpScreenLambda19

internal class SecureFolderAccountDialogsLambda10(
    private val classId: Int,
    private val state: MutableState<Any?>,
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val state3: MutableState<Any?>,
    private val state4: MutableState<Any?>,
    private val preferences: SecureFolderPreferences,
    private val function: () -> Unit,
    private val function1: () -> Unit
) : Function2<Composer,Int,Unit> {

    /**
     * Class id 0 takes the first branch, and any other id takes the second.
     */
    private val content: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                // remember is keyed on all eight captured values. It reuses one handler across
                // recompositions and builds a new one only when a key changes.
                val onClick0 = remember(state, preferences, state1, state2, state3, state4, function, function1) { ChangePinDialogSubmit(0, state, state1, state2, state3, state4, preferences, function, function1) }
                // The button content gets the first state and 26, and forwards the RowScope
                // receiver as this.
                Button(onClick = onClick0, content = { MpvHelpScreenLambda19(state, 26)(this, currentComposer, 0) })
            }
            else -> {
                // Submit id 3 falls into the else branch of ChangePinDialogSubmit, so this button
                // runs the security-question routine rather than the PIN routine.
                val onClick1 = remember(state, preferences, state1, state2, state3, state4, function, function1) { ChangePinDialogSubmit(3, state, state1, state2, state3, state4, preferences, function, function1) }
                Button(onClick = onClick1, content = { MpvHelpScreenLambda19(state, 25)(this, currentComposer, 0) })
            }
        }
    }

    override fun invoke(composer: Composer, intValue: Int) {
        // A composable lambda is a (Composer, Int) -> Unit at runtime; run it on the given composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, intValue)
    }
}
