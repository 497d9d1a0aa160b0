// Compat for R8 names: material3 AppBarKt for Java callers, which import this class in place of
// the library facade; Kotlin callers reach it through the typealiases in ../AppBarKtShim.kt.
package androidx.compose.material3.r8

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object AppBarKt {
    @JvmStatic
    fun TopAppBar_gNPyAyM(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Any, windowInsets: Any?,
        colors: Any?, scrollBehavior: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.AppBarKt", "TopAppBar-gNPyAyM", title, modifier, navigationIcon, actions,
        expandedHeight, windowInsets, colors, scrollBehavior, null, composer, `$changed`, `$default`,
    )

    @JvmStatic
    fun CenterAlignedTopAppBar_gNPyAyM(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Any, windowInsets: Any?,
        colors: Any?, scrollBehavior: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.AppBarKt", "CenterAlignedTopAppBar-gNPyAyM", title, modifier, navigationIcon,
        actions, expandedHeight, windowInsets, colors, scrollBehavior, null, composer, `$changed`, `$default`,
    )
}
