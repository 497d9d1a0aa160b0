package androidx.compose.material3

import androidx.compose.runtime.Composer

/**
 * The merged slot lambda R8 named TabKt$$ExternalSyntheticLambda0: it composes the captured slot
 * content (a menu item's leading icon, id 4; a preference row's title, 10, or summary, 11).
 */
class `TabKt$$ExternalSyntheticLambda0`(
    private val content: Function2<*, *, *>?,
    @Suppress("unused") private val lambdaId: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (c.shouldExecute((changed as Int) and 3 != 2, changed and 1)) {
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>?)?.invoke(c, 0)
        } else {
            c.skipToGroupEnd()
        }
        return Unit
    }
}
