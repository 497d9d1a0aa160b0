// Compat for R8 names: painterResource called in its compiled form (id, composer), R8 having dropped $changed.
@file:JvmName("PainterResourceCompiledShimFile")

package androidx.compose.ui.res

import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT
import androidx.compose.ui.graphics.painter.Painter

private val painter = CompiledCall("androidx.compose.ui.res.PainterResources_androidKt", "painterResource", Painter::class.java, INT, COMPOSER, INT)

fun painterResource(id: Int, composer: Composer): Painter = painter(id, composer, 0) as Painter
