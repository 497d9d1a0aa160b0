package androidx.compose.material3

import androidx.compose.runtime.Composer

/**
 * The merged text slot R8 named SheetDefaultsKt$$ExternalSyntheticLambda4: id 18 draws the captured
 * label of a segmented button (SortDialogLambda24's option row).
 */
class `SheetDefaultsKt$$ExternalSyntheticLambda4`(
    private val label: Any?,
    @Suppress("unused") private val lambdaId: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (c.shouldExecute((changed as Int) and 3 != 2, changed and 1)) {
            TextKt.Text_Nvy7gAk(
                label as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142,
            )
        } else {
            c.skipToGroupEnd()
        }
        return Unit
    }
}
