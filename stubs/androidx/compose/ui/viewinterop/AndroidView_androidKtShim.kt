// Compat for R8 names: AndroidView_androidKt, the AndroidView facade (not visible to Kotlin source).
@file:JvmName("AndroidView_androidKtShimFile")

package androidx.compose.ui.viewinterop

import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Modifier

typealias AndroidView_androidKt = AndroidView_androidKtShim

object AndroidView_androidKtShim {
    private val androidView = CompiledCall(
        "androidx.compose.ui.viewinterop.AndroidView_androidKt", "AndroidView", VOID, F1, Modifier::class.java, F1, COMPOSER, INT, INT,
    )

    @JvmStatic
    fun AndroidView(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int) {
        androidView(factory, modifier, update, composer, changed, defaults)
    }
}
