// Compat for R8 names: StringResources_androidKt, the stringResource facade (not visible to Kotlin source);
// R8 dropped the $changed argument.
@file:JvmName("StringResources_androidKtShimFile")

package androidx.compose.ui.res

import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT

typealias StringResources_androidKt = StringResources_androidKtShim

object StringResources_androidKtShim {
    private const val OWNER = "androidx.compose.ui.res.StringResources_androidKt"
    private val plain = CompiledCall(OWNER, "stringResource", String::class.java, INT, COMPOSER, INT)
    private val formatted = CompiledCall(OWNER, "stringResource", String::class.java, INT, Array<Any>::class.java, COMPOSER, INT)

    /**
     * Both overloads always pass 0 for the compiled $changed argument, so the library never learns
     * from the caller which arguments are unchanged.
     */
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = plain(id, composer, 0) as String
    @JvmStatic fun stringResource(id: Int, formatArgs: Array<Any>, composer: Composer): String = formatted(id, formatArgs, composer, 0) as String
}
