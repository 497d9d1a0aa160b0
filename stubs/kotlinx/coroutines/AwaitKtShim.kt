// Compat for R8 names: kotlinx.coroutines.AwaitKt as the project calls it (com.torrivex.compat.AwaitKtShim).
@file:JvmName("AwaitKtShimFile")

package kotlinx.coroutines

typealias AwaitKt = com.torrivex.compat.AwaitKtShim
