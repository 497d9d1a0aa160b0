// Compat for R8 names: R8's merged lambda class TooltipKt$$ExternalSyntheticLambda5 (no library holds
// it), picked by classId: callbacks that store the value they are given in the captured state. Id 13
// is an onPlaced callback (the placed layout coordinates); id 29 the Xtream dialog's URL field (the typed text).
package androidx.compose.material3

import androidx.compose.runtime.MutableState

class `TooltipKt$$ExternalSyntheticLambda5`(private val state: MutableState<Any?>, private val classId: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (classId) {
            13 -> state.value = value
            29 -> state.value = value as String
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
