// Compat for R8 names: `RememberLifecycleOwnerKt$$ExternalSyntheticLambda1`, R8's merged app lifecycle observer
// named in lifecycle-runtime-compose's package (no jar holds it): ids 6 and 7 observe the media library and the
// video list for `MpvHelpScreenLambda14` 3 and 14. Their bodies are held by no file and no screen in the build
// registers them: an event fails with the id.
package androidx.lifecycle.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Suppress("UNUSED_PARAMETER")
class `RememberLifecycleOwnerKt$$ExternalSyntheticLambda1`(private val classId: Int, viewModel: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event): Unit =
        throw IllegalStateException("no body for RememberLifecycleOwnerKt lambda $classId")
}
