// Compat for R8 names: BoxWithConstraintsScopeImpl's mangled maxWidth getter as Java callers call it; it reads the
// library scope's maxWidth (the impl class is Kotlin-internal, so the callers hold the public scope interface).
package androidx.compose.foundation.layout.r8

import androidx.compose.foundation.layout.BoxWithConstraintsScope

object BoxWithConstraintsScopeImpl {
    @JvmStatic fun getMaxWidth_D9Ej5fM(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value
}
