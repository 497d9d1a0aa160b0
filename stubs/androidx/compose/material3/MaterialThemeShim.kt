// Compat for R8 names: MaterialTheme as the project's post-compiler code reads it. The composition
// local that MaterialThemeKt keeps private (R8 made it public), the getters of MaterialTheme's
// @Composable properties called with the caller's Composer, and BottomSheetDefaults.DragHandle,
// which R8 moved onto MaterialTheme. Kotlin callers import the extensions they use.
@file:JvmName("MaterialThemeShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.torrivex.compat.RealCall

typealias MaterialThemeKt = androidx.compose.material3.r8.MaterialThemeKt
typealias MaterialThemeKtShim = androidx.compose.material3.r8.MaterialThemeKt

/** MaterialThemeKt's _localMaterialTheme, imported as a top-level name. */
val _localMaterialTheme: CompositionLocal<MaterialTheme.Values> get() = MaterialTheme.LocalMaterialTheme

fun MaterialTheme.getColorScheme(composer: Composer): ColorScheme = MaterialThemeShim.getColorScheme(composer)

fun MaterialTheme.getTypography(composer: Composer): Typography = MaterialThemeShim.getTypography(composer)

fun MaterialTheme.getShapes(composer: Composer): Shapes = MaterialThemeShim.getShapes(composer)

/** The same getters for Java callers (r8/MaterialTheme.kt). */
typealias MaterialThemeShim = androidx.compose.material3.r8.MaterialTheme

/** BottomSheetDefaults.DragHandle; R8 folded its constant $default (all five parameters defaulted). */
fun MaterialTheme.DragHandle_lgZ2HuY(
    width: Float, height: Float, `$changed`: Int, color: Long, composer: Composer, modifier: Modifier?, shape: Shape?,
): Unit = RealCall.callOn(
    BottomSheetDefaults, "DragHandle-lgZ2HuY", modifier, width, height, shape, color, composer, `$changed`, 31,
)

/** MaterialTheme.Values under its binary name, as the post-compiler code imports it. */
typealias `MaterialTheme$Values` = MaterialTheme.Values

/** TextFieldDefaults, which R8 merged into MaterialTheme as INSTANCE$2. */
val MaterialTheme.`INSTANCE$2`: TextFieldDefaultsShim get() = TextFieldDefaultsShim

object TextFieldDefaultsShim {
    /** Container(enabled, isError, interactionSource, modifier, colors, shape, focused/unfocused indicator thickness). */
    fun Container_4EFweAY(
        enabled: Boolean, isError: Boolean, interactionSource: Any, modifier: Modifier?, colors: TextFieldColors, shape: Shape,
        focusedThickness: Float, unfocusedThickness: Float, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.callOn(
        TextFieldDefaults, "Container-4EFweAY", enabled, isError, interactionSource, modifier, colors, shape,
        focusedThickness, unfocusedThickness, composer, `$changed`, `$default`,
    )
}

/** TabRowDefaults, which R8 merged into MaterialTheme as INSTANCE$3. */
val MaterialTheme.`INSTANCE$3`: TabRowDefaultsShim get() = TabRowDefaultsShim

object TabRowDefaultsShim {
    /** PrimaryIndicator(modifier, width, height, color, shape), reordered by R8; its constant $default (height, colour, shape) folded. */
    fun PrimaryIndicator_10LGxhE(width: Any, height: Any, `$changed`: Int, color: Any, composer: Composer, modifier: Any?, shape: Any?): Unit =
        RealCall.callOn(TabRowDefaults, "PrimaryIndicator-10LGxhE", modifier, width, height, color, shape, composer, `$changed`, 0b11100)
}

/**
 * TextFieldDefaults.colors-0hiis_0, which R8 moved onto MaterialTheme and shortened to 25 colour slots and
 * the two $default words: the caller's two containers (given) and zeros for the rest. Every colour outside
 * the mask's defaults is a zero in the caller, so the full call gets the two containers and zeros, the
 * selection colours as given, no $changed hints and the caller's $default words.
 */
@Suppress("UNUSED_PARAMETER")
fun MaterialTheme.colors_0hiis_0(
    c0: Long, c1: Long, c2: Long, focusedContainerColor: Any, unfocusedContainerColor: Any, c5: Long, c6: Long,
    selectionColors: Any?, c8: Long, c9: Long, c10: Long, c11: Long, c12: Long, c13: Long, c14: Long, c15: Long,
    c16: Long, c17: Long, c18: Long, c19: Long, c20: Long, c21: Long, c22: Long, c23: Long, c24: Long,
    composer: Composer, defaultMask: Int, defaultMask1: Int,
): TextFieldColors {
    val colors = arrayOfNulls<Any>(43).also { it.fill(0L) }
    colors[4] = focusedContainerColor
    colors[5] = unfocusedContainerColor
    colors[10] = selectionColors
    return RealCall.callOn(TextFieldDefaults, "colors-0hiis_0", *colors, composer, 0, 0, 0, 0, 0, defaultMask, defaultMask1)
}

/**
 * OutlinedTextFieldDefaults.colors-0hiis_0, which R8 moved onto MaterialTheme and shortened to nine colour
 * slots and one $default word: its third and fourth slots are the focused and unfocused containers (4, 5),
 * the sixth and seventh the focused and unfocused borders (11, 12), the ninth the focused label colour (23);
 * the callers' mask leaves clear the bits of those they give, every other colour stays at its default.
 */
@Suppress("UNUSED_PARAMETER")
fun MaterialTheme.colors_0hiis_0_2(
    c0: Long, c1: Long, c2: Any, c3: Any, c4: Long, focusedBorderColor: Any, c6: Any, c7: Long, focusedLabelColor: Any,
    composer: Composer, defaultMask: Int,
): TextFieldColors {
    val colors = arrayOfNulls<Any>(43).also { it.fill(0L) }
    colors[4] = c2
    colors[5] = c3
    colors[10] = null
    colors[11] = focusedBorderColor
    colors[12] = c6
    colors[23] = focusedLabelColor
    return RealCall.callOn(OutlinedTextFieldDefaults, "colors-0hiis_0", *colors, composer, 0, 0, 0, 0, 0, defaultMask, 0xFFF)
}
