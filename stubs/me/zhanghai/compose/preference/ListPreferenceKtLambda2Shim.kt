// Compat for R8 names: ListPreferenceKt$$ExternalSyntheticLambda2, the library's merged
// (state, id) click lambda that no jar holds, with the one id the code uses: 12 closes
// TextFieldPreference's dialog (its Cancel button writes false to the dialog's open state).
package me.zhanghai.compose.preference

import androidx.compose.runtime.MutableState

class `ListPreferenceKt$$ExternalSyntheticLambda2`(
    private val state: MutableState<Any?>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            12 -> state.value = false
            else -> throw IllegalStateException("no body for $classId")
        }
    }
}
