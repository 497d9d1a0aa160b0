/*
 * Builds an AI settings card holding one switch bound to a Boolean State. One class plays both
 * roles, chosen by classId. With 0 it emits PreferenceCard and passes it a remembered copy of
 * itself built with classId 1. That copy draws the switch inside the card, reading state.value on
 * every composition and sending changes to a callback built around preferences.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda7`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.preferences.AiPreferences
import okhttp3.CredentialsMerged as Credentials

/**
 * Has the shape of a three-argument composable lambda: the second argument is the composer and the
 * third the packed changed flags, while the first is never read.
 */
class AiIntegrationScreenLambda11(
    private val preferences: AiPreferences,
    private val state: State<Boolean>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        val item = o1 as GapComposer
        val listItem = o2 as Int
        when (classId) {
            0 -> {
                // Example: flags 17 give (17 and 0x11) = 17, so true is passed, while flags 16
                // give 16 and pass false. When nothing must run, skipToGroupEnd keeps what the
                // last composition emitted.
                if (item.shouldExecute(listItem and 1, (listItem and 0x11) != 16)) {
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1308540682,
                            AiIntegrationScreenLambda11(preferences, state, 1),
                            item
                        ),
                        item,
                        48,
                        1
                    )
                } else {
                    item.skipToGroupEnd()
                }
            }
            else -> {
                if (item.shouldExecute(listItem and 1, (listItem and 0x11) != 16)) {
                    val checked = state.value
                    val changed1 = item.changedInstance(preferences)
                    // The callback is cached in the slot table and rebuilt only on first
                    // composition or when a different preferences instance arrives, so
                    // SwitchPreference gets the same lambda across recompositions.
                    var onValueChange = item.rememberedValue()
                    if (changed1 || onValueChange == Composer.Empty) {
                        onValueChange = AiIntegrationScreenLambda27(preferences, 11)
                        item.updateRememberedValue(onValueChange)
                    }
                    Credentials.SwitchPreference(
                        checked,
                        onValueChange as Function1<Boolean, Unit>,
                        CardPreferencesKt.Untitled2,
                        Expect_jvmKt.rememberComposableLambda(
                            699656373,
                            `ListItemKt$$ExternalSyntheticLambda7`(state, 27),
                            item
                        ) as (Composer, Int) -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        item,
                        3456,
                        1008
                    )
                } else {
                    item.skipToGroupEnd()
                }
            }
        }
    }
}
