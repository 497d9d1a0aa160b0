// Compat for R8 names: flow constructors that R8 merged into kotlinx.coroutines.flow.StateFlowKt
// (see stubs/kotlinx/coroutines/flow): MutableSharedFlow (SharedFlowKt), asStateFlow (FlowKt) and
// StateFlowKt's own MutableStateFlow.
package com.torrivex.compat

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object StateFlowKtShim {
    @JvmStatic
    fun <T> MutableSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): MutableSharedFlow<T> =
        kotlinx.coroutines.flow.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)

    @JvmStatic
    fun <T> asStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

    @JvmStatic
    fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
}
