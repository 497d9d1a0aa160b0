/*
 * Renders the body of the AI integration settings screen from the inner padding it receives, plus
 * an optional dialog. It holds every screen state and service and passes them all into an
 * AiIntegrationScreenLambda4 content block. That block is wrapped in ProvidePreferenceLocals.
 * After the content, showDialog decides whether an AlertDialog is composed. The dismiss callback
 * is remembered per preferences instance, and showDialog is passed into both dialog callbacks.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt

import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

import me.zhanghai.compose.preference.IconsShim as Icons

class AiIntegrationScreenLambda2(
    val preferences: AiPreferences,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val state6: MutableState<*>,
    val state7: MutableState<*>,
    val state8: MutableState<*>,
    val scope: CoroutineScope,
    val aiService: AiService,
    val json: Json,
    val state12: MutableState<*>,
    val state13: MutableState<*>,
    val state14: MutableState<*>,
    val state15: MutableState<*>,
    val state16: MutableState<*>,
    val state17: MutableState<*>,
    val state18: MutableState<*>,
    val state19: MutableState<*>,
    val state20: MutableState<*>,
    val state21: MutableState<*>,
    val state22: MutableState<*>,
    val state23: MutableState<*>,
    val state24: MutableState<*>,
    val state25: MutableState<*>,
    val state26: MutableState<*>,
    val state27: MutableState<*>,
    val state28: MutableState<*>,
    val state29: MutableState<*>,
    val state30: MutableState<*>,
    val state31: MutableState<*>,
    val state32: MutableState<*>,
    val state33: MutableState<*>,
    val showDialog: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arguments arrive as padding, composer and changed flags, and are cast in that order. The
     * method always returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val innerPadding = o as PaddingValues
        val composer = o1 as GapComposer
        var intValue = o2 as Int
        // If the caller left the padding's change bits at zero, the composer is asked directly.
        // For example, intValue 0 with changed padding becomes 4, and with the same padding it
        // becomes 2.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (composer.changed(innerPadding)) 4 else 2)
        }
        // Unless shouldExecute allows it, the whole body is skipped and the previous output is
        // kept.
        if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
            // Every field except showDialog goes into the content lambda in a fixed constructor
            // order. Adding a state means updating this call and AiIntegrationScreenLambda4
            // together.
            Icons.ProvidePreferenceLocals(null, null, Expect_jvmKt.rememberComposableLambda(516876161, AiIntegrationScreenLambda4(innerPadding, state1, preferences, state2, state3, state4, state5, state6, state7, state8, scope, aiService, json, state12, state13, state14, state15, state16, state17, state18, state19, state20, state21, state22, state23, state24, state25, state26, state27, state28, state29, state30, state31, state32, state33, showDialog), composer), composer, 384, 3)
            // showDialog must hold a Boolean. Each branch opens its own replace group with a
            // distinct key, so the composer's slots stay consistent when the flag flips.
            if (showDialog.value as Boolean) {
                composer.startReplaceGroup(-1570558041)
                val changedInstance = composer.changedInstance(preferences)
                var next = composer.rememberedValue()
                // The dismiss callback is rebuilt only for a new preferences instance. On first
                // composition the slot is Empty, which forces a build.
                if (changedInstance || next === Composer.Companion.Empty) {
                    next = AiIntegrationScreenLambda5(preferences, showDialog, 0)
                    composer.updateRememberedValue(next)
                }
                @Suppress("UNCHECKED_CAST")
                CardKt.AlertDialog_Oix01E0(next as Function0<Unit>, Expect_jvmKt.rememberComposableLambda(-372288091, AboutScreenLambda18(6, preferences, showDialog), composer), null, null, null, CardPreferencesKt.`_lambda$_238488151`, CardPreferencesKt.`_lambda$_1278779990`, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769520, 0, 16284)
                composer.end(false)
            } else {
                // An empty group with a different key keeps the group structure balanced when no
                // dialog is shown.
                composer.startReplaceGroup(-1569509590)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
