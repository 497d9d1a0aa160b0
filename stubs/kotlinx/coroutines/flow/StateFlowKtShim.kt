// Compat for R8 names: kotlinx.coroutines.flow.StateFlowKt as the project calls it
// (com.torrivex.compat.r8.StateFlowKt).
@file:JvmName("StateFlowKtShimFile")

package kotlinx.coroutines.flow

typealias StateFlowKt = com.torrivex.compat.r8.StateFlowKt
