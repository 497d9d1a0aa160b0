// Compat for R8 names: merged code calls StateFlowImpl.updateState(expected, new), the body of
// `value = new` (expected null) and of compareAndSet, on a MutableStateFlow.
@file:JvmName("StateFlowUpdateCompat")

package kotlinx.coroutines.flow

@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.updateState(expectedState: Any?, newState: T): Boolean =
    if (expectedState == null) { value = newState; true } else compareAndSet(expectedState as T, newState)
