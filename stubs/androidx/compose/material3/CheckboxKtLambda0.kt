// Compat for R8 names: the click lambda R8 shared between toggle rows (classId picks the caller);
// each case hands the flipped captured value to the row's change callback.
package androidx.compose.material3

class `CheckboxKt$$ExternalSyntheticLambda0`(
    private val onChange: Function1<Boolean, Unit>,
    private val value: Boolean,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() = onChange(!value)
}
