// Compat for R8 names: SnapshotStateKt__DerivedStateKt, the multi-file part holding derivedStateOf (not
// visible to Kotlin source).
@file:JvmName("SnapshotStateKt__DerivedStateKtShimFile")

package androidx.compose.runtime

typealias SnapshotStateKt__DerivedStateKt = SnapshotStateKt__DerivedStateKtShim

object SnapshotStateKt__DerivedStateKtShim {
    @JvmStatic fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
}
