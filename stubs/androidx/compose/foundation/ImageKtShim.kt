// Compat for R8 names: R8 merged BackgroundKt, BorderStrokeKt, ClickableKt, ScrollKt and DarkThemeKt into the
// facade ImageKt, dropping constant arguments; $default forms take the default mask of the real function.
// The shim is r8.ImageKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("ImageKtShimFile")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

typealias ImageKt = androidx.compose.foundation.r8.ImageKt
typealias ImageKtShim = androidx.compose.foundation.r8.ImageKt

/** ImageKt.background_bw27NRU imported as a top-level function. */
@JvmName("background_bw27NRU") // see r8/ImageKt
fun background_bw27NRU(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/** ImageKt.BorderStroke_cXLIe8U imported as a top-level function. */
fun BorderStroke_cXLIe8U(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)
