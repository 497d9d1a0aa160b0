// Compat for R8 names: material3 MaterialThemeKt for Java callers, which import this class in place of
// the library facade; Kotlin callers reach it through the typealiases in ../MaterialThemeShim.kt.
package androidx.compose.material3.r8

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocal

object MaterialThemeKt {
    @JvmField
    val _localMaterialTheme: CompositionLocal<MaterialTheme.Values> = MaterialTheme.LocalMaterialTheme
}
