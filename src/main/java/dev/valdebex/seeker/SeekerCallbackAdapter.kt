/*
 * Runs one of many single-argument callbacks that share one captured function, with the kind fixed
 * at construction choosing the branch. Each call casts its argument to the type that branch
 * expects. It then either returns a value built from function's result, or calls function for its
 * effect and returns Unit. In most branches the argument is only cast and nothing from it reaches
 * function, so an argument of the wrong type, or null, simply makes the cast throw.
 */
package dev.valdebex.seeker

import androidx.compose.foundation.text.KeyboardActionRunner
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Density
import androidx.mediarouter.app.MediaRouteButton
import com.torrivex.app.ui.cast.castPlayerButtonListener
import org.jcodings.util.ArrayReaderShim as ArrayReader

// kind selects which of the shared single-argument callbacks this instance runs.
class SeekerCallbackAdapter(
    private val kind: Int,
    private val function: Function0<Any?>,
) : Function1<Any?, Any?> {

    /**
     * Kinds 0, 2 and 3 return a value; every other branch returns Unit, so a caller that needs a
     * result must be built with one of those three kinds.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val density = p1 as Density
                // The result is converted to Float and truncated toward zero into x, with y held
                // at 0: 12.7 gives 12, -3.9 gives -3, and NaN gives 0 by Kotlin's conversion
                // rules.
                ArrayReader.IntOffset((function.invoke() as Number).toFloat().toInt(), 0)
            }
            1 -> {
                val c = p1 as PointerInputChange
                function.invoke()
                Unit
            }
            2 -> {
                val density = p1 as Density
                // Returns function's result as an Offset; a result of any other type throws here.
                function.invoke() as Offset
            }
            3 -> {
                val density = p1 as Density
                function.invoke() as Offset
            }
            4 -> {
                val scope = p1 as ReusableGraphicsLayerScope
                // Writes function's numeric result straight into the layer alpha on each call,
                // with no clamping.
                scope.alpha = (function.invoke() as Number).toFloat()
                Unit
            }
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // NaN is replaced by 0f so the semantics never carry a NaN progress, but other
                // values pass unclamped, so 1.5 stays 1.5 against the 0..1 range; 0 steps marks
                // the range as continuous.
                val value = (function.invoke() as Float).takeIf { !it.isNaN() } ?: 0f
                receiver.progressBarRangeInfo =
                    ProgressBarRangeInfo(
                        value,
                        0f..1f,
                        0,
                    )
                Unit
            }
            6 -> {
                // function runs for any Throwable; nothing from the cause is passed on.
                val cause = p1 as Throwable
                function.invoke()
                Unit
            }
            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Same handling as kind 5: NaN falls back to 0f and the value is not clamped.
                val value = (function.invoke() as Float).takeIf { !it.isNaN() } ?: 0f
                receiver.progressBarRangeInfo = ProgressBarRangeInfo(value, 0f..1f, 0)
                Unit
            }
            8 -> {
                val offset = p1 as Offset
                function.invoke()
                Unit
            }
            9 -> {
                val on = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            10 -> {
                val value = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            11 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val pos = (function.invoke() as Float).takeIf { !it.isNaN() } ?: 0f
                // Unlike kinds 5 and 7, this branch also clamps: 1.4 becomes 1.0 and -0.2 becomes
                // 0.0, after NaN has first been turned into 0f.
                val clamp = pos.coerceIn(0f, 1f)
                receiver.progressBarRangeInfo = ProgressBarRangeInfo(clamp, 0f..1f, 0)
                Unit
            }
            12 -> {
                val it = p1 as Offset
                function.invoke()
                Unit
            }
            13 -> {
                val it = p1 as Offset
                function.invoke()
                Unit
            }
            14 -> {
                val context = p1 as KeyboardActionRunner
                function.invoke()
                Unit
            }
            15 -> {
                val context = p1 as KeyboardActionRunner
                function.invoke()
                Unit
            }
            16 -> {
                val it = p1 as KeyboardActionRunner
                function.invoke()
                Unit
            }
            17 -> {
                val isLoading = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            18 -> {
                val value = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            19 -> {
                val launchBiometricPrompt = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            20 -> {
                val it = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            21 -> {
                val value = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }

            22 -> {
                val audioPlayerActiveTrackIndex = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            23 -> {
                val button = p1 as MediaRouteButton
                // Instead of calling function now, this branch hands it to
                // castPlayerButtonListener with 0 and installs the result as the button's click
                // listener, replacing any listener set before.
                button.setOnClickListener(
                    castPlayerButtonListener(
                        0,
                        function,
                    ),
                )
                Unit
            }
            24 -> {
                val it = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            25 -> {
                val on = p1 as kotlin.Boolean
                function.invoke()
                Unit
            }
            26 -> {
                val context = p1 as KeyboardActionRunner
                function.invoke()
                Unit
            }

            else -> {
                // Reached for any kind outside 0 to 26, negatives included.
                val it = p1 as KeyboardActionRunner
                function.invoke()
                Unit
            }
        }
}
