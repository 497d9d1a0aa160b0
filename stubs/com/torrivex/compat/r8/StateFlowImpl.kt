// Compat for R8 names: kotlinx.coroutines' StateFlowImpl and ReadonlyStateFlow, the types Java callers
// give the flows of StateFlowKt.MutableStateFlow and asStateFlow (r8/StateFlowKt.kt). The real classes
// are private to kotlinx.coroutines.flow, so Java callers import these, which hand every call on to
// the real flow.
package com.torrivex.compat.r8

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateFlowImpl<T>(flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadonlyStateFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow
