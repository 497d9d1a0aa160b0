/*
 * Builds the settings card for choosing an AiProvider from a list. With classId 0 it emits
 * PreferenceCard with a remembered copy of this class that uses classId 1. That copy renders
 * ListPreference over every AiProvider constant, with the current state value selected. Picks go
 * to a callback built from preferences, and the row is marked as a settings-search target under
 * the provider title string resource.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.ui.editor.MpvHelpScreenLambda10
import kotlin.collections.toList
import me.zhanghai.compose.preference.IconsShim as Icons

class AiIntegrationScreenLambda12(
    private val preferences: AiPreferences,
    private val state: MutableState<AiProvider>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        val item = o1 as GapComposer
        val listItem = o2 as Int
        when (classId) {
            0 -> {
                // Flag check for the outer branch: the low bit and the 0x11 mask decide whether to
                // emit the card or skip the group; with flags 16 the mask test passes false.
                if (item.shouldExecute(listItem and 1, (listItem and 0x11) != 16)) {
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1476312401,
                            AiIntegrationScreenLambda12(preferences, state, 1),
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
                    // Rebuilt on every composition in enum declaration order, so the choices
                    // appear in the order AiProvider declares its constants, and each new constant
                    // adds a choice.
                    val entries: List<AiProvider> = AiProvider.values().toList()
                    val value: AiProvider = state.value
                    val changed1 = item.changedInstance(preferences)
                    // The cached callback is recreated only on first composition or when
                    // preferences is a different instance. It captures preferences alone, not
                    // state, so it holds no reference to the selected value.
                    var onValueChange = item.rememberedValue()
                    if (changed1 || onValueChange == Composer.Empty) {
                        onValueChange = AiIntegrationScreenLambda27(preferences, 10)
                        item.updateRememberedValue(onValueChange)
                    }
                    val modifier: Modifier = SettingsSearchNavigationKt.settingsSearchTarget(
                        R.string.pref_ai_provider_title
                    )
                    // Besides the value, callback and entries, it receives a remembered summary
                    // lambda built on state and an AiIntegrationScreenLambda49 instance that is
                    // created fresh on each composition.
                    Icons.ListPreference(
                        value,
                        onValueChange as Function1<AiProvider, Unit>,
                        entries,
                        CardPreferencesKt.aiProviderTitle,
                        modifier,
                        false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            49454590,
                            MpvHelpScreenLambda10(state, 21),
                            item
                        ),
                        null,
                        AiIntegrationScreenLambda49(19),
                        null,
                        item,
                        12585984,
                        1376
                    )
                } else {
                    item.skipToGroupEnd()
                }
            }
        }
    }
}
