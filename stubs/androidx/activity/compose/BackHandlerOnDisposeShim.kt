// Compat for R8 names: `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1(id, owner, observer)`,
// the DisposableEffect result R8 merged for the app's lifecycle observers (the jar's class of that name
// is activity-compose's own and takes other arguments): on dispose it removes the observer.
@file:JvmName("BackHandlerOnDisposeShim")

package androidx.activity.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(
    id: Int,
    owner: LifecycleOwner,
    observer: LifecycleObserver,
): DisposableEffectResult = object : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

/** The same R8 name for a held bitmap (`MpvHelpScreenLambda14` 22): on dispose the reference lets go of [bitmap]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(
    id: Int,
    reference: java.util.concurrent.atomic.AtomicReference<android.graphics.Bitmap?>,
    bitmap: android.graphics.Bitmap?,
): DisposableEffectResult = object : DisposableEffectResult {
    override fun dispose() {
        reference.compareAndSet(bitmap, null)
    }
}
