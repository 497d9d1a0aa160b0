// Compat for R8 names: the getters of material3 MaterialTheme's @Composable properties, called from
// Java with the caller's Composer; Java callers import this class in place of MaterialTheme. Kotlin
// callers reach it through the typealias MaterialThemeShim (../MaterialThemeShim.kt).
package androidx.compose.material3.r8

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme as M3Theme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

object MaterialTheme {
    @JvmStatic
    fun getColorScheme(composer: Composer): ColorScheme = composer.consume(M3Theme.LocalMaterialTheme).colorScheme

    @JvmStatic
    fun getTypography(composer: Composer): Typography = composer.consume(M3Theme.LocalMaterialTheme).typography

    @JvmStatic
    fun getShapes(composer: Composer): Shapes = composer.consume(M3Theme.LocalMaterialTheme).shapes
}
