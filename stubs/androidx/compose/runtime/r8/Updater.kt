// Compat for R8 names: R8 wrote the runtime's Updater (set-impl, reconcile-impl) and functions merged
// into it from RecomposeScopeImplKt, SnapshotStateKt, EffectsKt and CompositionLocalKt as members of
// Updater. Kotlin callers import this as `Updater`.

package androidx.compose.runtime.r8

import androidx.compose.runtime.*
import androidx.compose.runtime.Updater as RuntimeUpdater
import androidx.compose.ui.node.ComposeUiNode
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object Updater {
    private val updateChangedFlagsCall = CompiledCall("androidx.compose.runtime.RecomposeScopeImplKt", "updateChangedFlags", INT, INT)
    private val collectAsStateCall = CompiledCall(
        "androidx.compose.runtime.SnapshotStateKt", "collectAsState", State::class.java,
        Flow::class.java, OBJ, kotlin.coroutines.CoroutineContext::class.java, COMPOSER, INT, INT,
    )
    private val collectStateFlowCall = CompiledCall(
        "androidx.compose.runtime.SnapshotStateKt", "collectAsState", State::class.java,
        StateFlow::class.java, kotlin.coroutines.CoroutineContext::class.java, COMPOSER, INT, INT,
    )
    private val launchedEffectCall = CompiledCall("androidx.compose.runtime.EffectsKt", "LaunchedEffect", VOID, OBJ, F2, COMPOSER, INT)
    private val launchedEffectKeysCall = CompiledCall("androidx.compose.runtime.EffectsKt", "LaunchedEffect", VOID, Array<Any?>::class.java, F2, COMPOSER, INT)
    private val providerCall = CompiledCall(
        "androidx.compose.runtime.CompositionLocalKt", "CompositionLocalProvider", VOID,
        ProvidedValue::class.java, F2, COMPOSER, INT,
    )
    private val scopeCall = CompiledCall(
        "androidx.compose.runtime.EffectsKt", "createCompositionCoroutineScope", CoroutineScope::class.java,
        kotlin.coroutines.CoroutineContext::class.java, COMPOSER,
    )

    /** Updater.set-impl: sets a node property when the value is new. */
    @JvmStatic
    fun <T, V> set_impl(composer: Composer, value: V, block: T.(V) -> Unit) = RuntimeUpdater<T>(composer).set(value, block)

    /** Updater.reconcile-impl with the block Layout always passes (R8 folded it in). */
    @JvmStatic
    fun reconcile_impl(composer: Composer) =
        RuntimeUpdater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)

    /** RecomposeScopeImplKt.updateChangedFlags. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = updateChangedFlagsCall(flags) as Int

    /** SnapshotStateKt.collectAsState(flow, initial, context = default). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsState(flow: Flow<T>, initial: T, composer: Composer, changed: Int, defaults: Int): State<T> =
        collectAsStateCall(flow, initial, EmptyCoroutineContext, composer, changed, defaults) as State<T>

    /** SnapshotStateKt.collectAsState(stateFlow) in the caller's composition. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
        collectStateFlowCall(flow, EmptyCoroutineContext, composer, 0, 0) as State<T>

    /** SnapshotStateKt.mutableStateOf(value) with the default policy. */
    @JvmStatic
    fun <T> `mutableStateOf$default`(value: T): MutableState<T> = mutableStateOf(value)

    /** EffectsKt.LaunchedEffect(key1, block); R8 moved the composer first and dropped $changed. */
    @JvmStatic
    fun LaunchedEffect(composer: Composer, key1: Any?, block: Function2<*, *, *>) {
        launchedEffectCall(key1, block, composer, 0)
    }

    /** EffectsKt.LaunchedEffect(vararg keys, block); R8 dropped $changed. */
    @JvmStatic
    fun LaunchedEffect(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) {
        launchedEffectKeysCall(keys, block, composer, 0)
    }

    /** CompositionLocalKt.CompositionLocalProvider(value, content). */
    @JvmStatic
    fun CompositionLocalProvider(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        providerCall(value, content, composer, changed)
    }

    /** EffectsKt.createCompositionCoroutineScope with an empty context (as rememberCoroutineScope passes). */
    @JvmStatic
    fun createCompositionCoroutineScope(composer: Composer): CoroutineScope =
        scopeCall(EmptyCoroutineContext, composer) as CoroutineScope
}
