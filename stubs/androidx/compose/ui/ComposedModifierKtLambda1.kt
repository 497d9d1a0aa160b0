// Compat for R8 names: `ComposedModifierKt$$ExternalSyntheticLambda1`, R8's merged app lambda class named in
// compose-ui's package (no jar holds it). Id 23 is the mpv reference's per-section item key helper
// (`MpvHelpScreenLambda14` 0); its body is held by no file and no screen in the build builds it: calling it
// fails with its id.
package androidx.compose.ui

@Suppress("UNUSED_PARAMETER")
class `ComposedModifierKt$$ExternalSyntheticLambda1`(private val classId: Int, captured: Any?) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = throw IllegalStateException("no body for ComposedModifierKt lambda $classId")
}
