@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("NavigationEventDispatcherCompat")

package androidx.navigationevent

// Compat for an R8 name: the dispatcher's shared processor, read as closeBits by the project's code.
internal val NavigationEventDispatcher.closeBits: NavigationEventProcessor get() = sharedProcessor
