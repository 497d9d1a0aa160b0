// R8's merged lambda class `ComponentActivity$$ExternalSyntheticLambda12` (no jar holds it): lifecycle
// observers the app's screens add. Id 2 (a screen's on-resume check over a context and a state) has
// no known body and no caller in the build, so it refuses.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class `ComponentActivity$$ExternalSyntheticLambda12`(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event): Unit =
        throw IllegalArgumentException("no lambda $classId")
}
