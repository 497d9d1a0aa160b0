// Compat for R8 names: flow constructors that R8 merged into kotlinx.coroutines.flow.StateFlowKt
// (see stubs/kotlinx/coroutines/flow): MutableSharedFlow (SharedFlowKt), asStateFlow (FlowKt) and
// StateFlowKt's own MutableStateFlow.
package com.torrivex.compat.r8

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object StateFlowKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST") // typed as the caller declares it (Java callers: kotlinx's SharedFlowImpl)
    fun <F> MutableSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): F =
        kotlinx.coroutines.flow.MutableSharedFlow<Any?>(replay, extraBufferCapacity, onBufferOverflow) as F

    @JvmStatic
    fun <T> asStateFlow(flow: MutableStateFlow<T>): ReadonlyStateFlow<T> = ReadonlyStateFlow(flow.asStateFlow())

    @JvmStatic
    fun <T> MutableStateFlow(value: T): StateFlowImpl<T> = StateFlowImpl(kotlinx.coroutines.flow.MutableStateFlow(value))
}
