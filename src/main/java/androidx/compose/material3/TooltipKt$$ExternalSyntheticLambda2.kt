package androidx.compose.material3

import androidx.compose.runtime.MutableState

/**
 * The merged click lambda R8 named TooltipKt$$ExternalSyntheticLambda2: ids 7 (Home), 3 (file
 * browser) and 21 (recently played) are the quick-play menu's open-link item, which closes the menu
 * ([first]) and shows the play-link sheet ([second]).
 */
class `TooltipKt$$ExternalSyntheticLambda2`(
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val classId: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            3, 7, 21 -> {
                (first as MutableState<Boolean>).value = false
                (second as MutableState<Boolean>).value = true
            }
        }
    }
}
