/*
 * Implements one-argument callbacks, each pairing a captured object with a captured Boolean, and
 * classId picks which body runs. The bodies cover slider semantics, back-handler enabling, layer
 * alpha, preference writes, state toggles, URL query building, checkbox and scan callbacks,
 * visualizer view setup and decoder settings. Each body casts the target and the argument to the
 * types it expects, so a mismatched classId fails with a ClassCastException. All bodies return
 * Unit except the two back-handler bodies, which return an onStopOrDispose object.
 */
package androidx.compose.material3

import android.content.SharedPreferences
import android.opengl.GLSurfaceView

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`
import androidx.activity.compose.ComposeBackHandler
import androidx.activity.compose.ComposePredictiveBackHandler
import androidx.activity.compose.internal.`BackHandlerCompat$navigationEventHandler$1`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.fragment.app.`FragmentManager$1`
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.room.RoomDatabaseConnectionManagerLambda as `RoomDatabase$createConnectionManager$2`

import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.ui.browser.dialogs.ViewModeSelector
import com.torrivex.app.ui.browser.folderlist.FolderListViewModel
import com.torrivex.app.ui.player.visualizer.PaletteConsumer
import com.torrivex.app.ui.player.visualizer.VisualizerPalette

import java.util.function.BiConsumer

import kotlin.math.roundToInt

import okhttp3.HttpUrl

/** One-argument lambdas capturing an object and a flag; [classId] selects the body. */
class SliderLambda10(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val classId: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the same object with the flag passed before the target.
     */
    constructor(flag: Boolean, target: Any?, classId: Int) : this(target, flag, classId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // Marks the node disabled only when flag is false. The state description rounds
                // the value to two decimals, so 0.4567 becomes 45.67, rounds to 46 and reads
                // "0.46".
                val state = target as SliderState
                val receiver = p1 as SemanticsPropertyReceiver
                if (!flag) {
                    receiver.disabled()
                }
                receiver.stateDescription =
                    ((state.`valueState$delegate`.floatValue * 100.0f).roundToInt() / 100.0f).toString()
                receiver.setProgress(action = SliderLambda5(state, 1) as (Float) -> Boolean)
                return Unit
            }
            1 -> {
                // Applies the flag to both back-handling objects, then returns an onStopOrDispose
                // object built with variant 0 from the scope and handler.
                val handler = target as ComposeBackHandler
                val scope = p1 as LifecycleStartStopEffectScope
                (handler.alert as `FragmentManager$1`).isEnabled = flag
                (handler.type as `BackHandlerCompat$navigationEventHandler$1`).setBackEnabled(flag)
                return `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(scope, handler, 0)
            }
            2 -> {
                // Does the same as the previous body for the predictive handler, using variant 1.
                val handler = target as ComposePredictiveBackHandler
                val scope = p1 as LifecycleStartStopEffectScope
                handler.setBackEnabled(flag)
                return `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(scope, handler, 1)
            }
            3 -> {
                // When flag is true, alpha is fixed at 1; otherwise the captured function is
                // called and its result must be a Number.
                val function = target as Function0<*>
                (p1 as ReusableGraphicsLayerScope).alpha =
                    if (flag) 1.0f else (function.invoke() as Number).toFloat()
                return Unit
            }
            4 -> {
                val key = target as String
                val editor = p1 as SharedPreferences.Editor
                // Only stages the value in the editor; whoever supplies the editor must apply or
                // commit it.
                editor.putBoolean(key, flag)
                return Unit
            }
            5 -> {
                val state = target as MutableState<Any?>
                // Inverts the stored value only when flag is true, so that value must be a
                // Boolean.
                if (flag) {
                    state.value = !(state.value as Boolean)
                }
                return Unit
            }
            6 -> {
                val map = target as Map<*, *>
                val builder = p1 as HttpUrl.Builder
                // Wraps the builder's addQueryParameter as a two-argument function. Every map
                // entry is added as a name and value pair, and "anime" is appended last as "true"
                // or "false".
                val addQueryParameter = `RoomDatabase$createConnectionManager$2`(2, builder, HttpUrl.Builder::class.java,
                    "addQueryParameter",
                    "addQueryParameter(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/HttpUrl\$Builder;", 0, 4)
                map.forEach(BiConsumer<Any?, Any?> { key, value -> addQueryParameter.invoke(key, value) })
                builder.addQueryParameter("anime", flag.toString())
                return Unit
            }
            7 -> {
                val selector = target as ViewModeSelector
                val checked = p1 as Boolean
                // Forwards the new checked value only when flag is true; otherwise the change is
                // dropped.
                if (flag) {
                    selector.onCheckboxChange.invoke(checked)
                }
                return Unit
            }
            8 -> {
                val model = target as FolderListViewModel
                val count = p1 as Int
                // Reports the count only when flag is false; for example, 3 gives "Found 3
                // folders".
                if (!flag) {
                    val scanStatus = model._scanStatus
                    val message = "Found $count folders"
                    scanStatus.updateState(null, message)
                }
                return Unit
            }
            9 -> {
                val palette = target as VisualizerPalette
                val view = p1 as GLSurfaceView
                (view as PaletteConsumer).updatePalette(palette)
                // Hidden and rendering only on request while the flag is set.
                if (flag) {
                    view.setVisibility(4)
                    view.setRenderMode(0)
                } else {
                    // Visibility 0 is View.VISIBLE and render mode 1 is continuous rendering.
                    view.setVisibility(0)
                    view.setRenderMode(1)
                }
                return Unit
            }
            else -> {
                val preferences = target as DecoderPreferences
                val enabled = p1 as Boolean
                if (flag) {
                    // Nothing is written unless flag is true; then useVulkan takes the new checked
                    // value.
                    val useVulkan = preferences.useVulkan
                    val gpuNext = preferences.gpuNext
                    useVulkan.set(enabled)
                    // Turning Vulkan off also turns gpu-next off while Anime4K is on.
                    if (!enabled) {
                        val anime4KEnabled = preferences.enableAnime4K.get() as Boolean
                        val gpuNextEnabled = gpuNext.get() as Boolean
                        if (anime4KEnabled && gpuNextEnabled) {
                            gpuNext.set(false)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
