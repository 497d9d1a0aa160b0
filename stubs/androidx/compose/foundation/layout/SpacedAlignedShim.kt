// Compat for R8 names: R8 made Arrangement.SpacedAligned's private constructor callable, with the
// spacing alignment as a plain (size, layoutDirection) -> offset function.
@file:JvmName("SpacedAlignedShimFile")

package androidx.compose.foundation.layout

import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.DefaultConstructorMarker

private val spacedAligned by lazy {
    MethodHandles.publicLookup().findConstructor(
        Arrangement.SpacedAligned::class.java,
        MethodType.methodType(
            Void.TYPE, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Arrangement.SpacingAlignmentCalculator::class.java, DefaultConstructorMarker::class.java,
        ),
    )
}

/** Arrangement.SpacedAligned(space dp, rtlMirror, alignment), as the files construct it. */
@Suppress("FunctionName")
fun Arrangement.SpacedAligned(
    space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?,
): Arrangement.HorizontalOrVertical = `Arrangement$SpacedAligned`(space, rtlMirror, alignment)

/** The same under the binary name that files import. */
fun `Arrangement$SpacedAligned`(
    space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?,
): Arrangement.HorizontalOrVertical {
    val calculator = alignment?.let { f ->
        object : Arrangement.SpacingAlignmentCalculator {
            override fun align(size: Int, layoutDirection: LayoutDirection): Int = f(size, layoutDirection)
        }
    }
    return spacedAligned.invokeWithArguments(space, rtlMirror, calculator, null) as Arrangement.HorizontalOrVertical
}
