// Compat for R8 names: ULong's mangled equals-impl0 as Java files call it (import kotlin.r8.ULong);
// an unsigned long travels as its raw bits, so equal bits are equal values.
package kotlin.r8

object ULong {
    @JvmStatic fun equals_impl0(a: Long, b: Long): Boolean = a == b
}
