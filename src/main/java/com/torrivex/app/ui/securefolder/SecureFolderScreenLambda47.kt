/*
 * Sets a pair of remembered tri-state flags (true, false or null) to one of several fixed
 * combinations chosen by variant. Variant 0 and any unmatched value give (true, false); 1 and 3
 * give (false, null); 2, 4, 5 and 6 give (null, true); and 7 gives (false, true). Variants 2 and 4
 * make the second write through MediaServersPreferencesScreen.contentLambda15.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.preferences.MediaServersPreferencesScreen

public class SecureFolderScreenLambda47(
    val firstState: MutableState<Boolean?>,
    val secondState: MutableState<Boolean?>,
    val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                firstState.value = true
                secondState.value = false
            }
            1 -> {
                firstState.value = false
                secondState.value = null
            }
            2 -> {
                firstState.value = null
                // The extension only assigns state.value, so this has the same effect as
                // secondState.value = true.
                MediaServersPreferencesScreen.contentLambda15(secondState, true)
            }
            3 -> {
                firstState.value = false
                secondState.value = null
            }
            4 -> {
                firstState.value = null
                MediaServersPreferencesScreen.contentLambda15(secondState, true)
            }
            5 -> {
                firstState.value = null
                secondState.value = true
            }
            6 -> {
                firstState.value = null
                secondState.value = true
            }
            7 -> {
                firstState.value = false
                secondState.value = true
            }
            else -> {
                firstState.value = true
                secondState.value = false
            }
        }
    }
}

/** The settings screen's setter of a remembered flag (its Content$lambda$15): writes [value]. */
internal fun MediaServersPreferencesScreen.contentLambda15(state: MutableState<Boolean?>, value: Boolean) {
    state.value = value
}
