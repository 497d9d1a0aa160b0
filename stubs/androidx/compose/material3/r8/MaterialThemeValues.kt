// Compat for R8 names: material3 MaterialTheme.Values as Java callers read it, with the fields R8
// made public (colours packed as Color's Long, text styles); Java callers wrap the value they
// consume from MaterialThemeKt._localMaterialTheme (`MaterialTheme$Values.of(...)`).
package androidx.compose.material3.r8

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Copies a MaterialTheme.Values into flat fields once, when built, storing colours as packed
 * Longs.
 */
class `MaterialTheme$Values` private constructor(values: MaterialTheme.Values) {
    @JvmField val colorScheme = Colors(values.colorScheme)
    @JvmField val typography = Styles(values.typography)
    @JvmField val shapes = Forms(values.shapes)

    class Colors(scheme: ColorScheme) {
        @JvmField val secondary: Long = scheme.secondary.packed()
        @JvmField val error: Long = scheme.error.packed()
        @JvmField val onSurfaceVariant: Long = scheme.onSurfaceVariant.packed()
        @JvmField val onErrorContainer: Long = scheme.onErrorContainer.packed()
        @JvmField val primary: Long = scheme.primary.packed()
        @JvmField val onPrimary: Long = scheme.onPrimary.packed()
        @JvmField val onPrimaryContainer: Long = scheme.onPrimaryContainer.packed()
        @JvmField val onSurface: Long = scheme.onSurface.packed()
        @JvmField val scheme: ColorScheme = scheme
        @JvmField val primaryContainer: Long = scheme.primaryContainer.packed()
        @JvmField val surfaceVariant: Long = scheme.surfaceVariant.packed()
        @JvmField val surfaceContainerHigh: Long = scheme.surfaceContainerHigh.packed()
    }

    class Styles(typography: Typography) {
        @JvmField val bodySmall: TextStyle = typography.bodySmall
        @JvmField val bodyMedium: TextStyle = typography.bodyMedium
        @JvmField val labelSmall: TextStyle = typography.labelSmall
        @JvmField val headlineSmall: TextStyle = typography.headlineSmall
        @JvmField val headlineMedium: TextStyle = typography.headlineMedium
        @JvmField val titleLarge: TextStyle = typography.titleLarge
        @JvmField val bodyLarge: TextStyle = typography.bodyLarge
        @JvmField val titleMedium: TextStyle = typography.titleMedium
    }

    class Forms(shapes: Shapes) {
        @JvmField val extraLarge: Shape = shapes.extraLarge
    }

    companion object {
        /**
         * The value must be a MaterialTheme.Values; anything else, null included, throws.
         */
        @JvmStatic
        fun of(value: Any?): `MaterialTheme$Values` = `MaterialTheme$Values`(value as MaterialTheme.Values)

        /**
         * Keeps Color's ULong bits unchanged, so Color(packed.toULong()) gives the same colour
         * back.
         */
        private fun Color.packed(): Long = value.toLong()
    }
}
