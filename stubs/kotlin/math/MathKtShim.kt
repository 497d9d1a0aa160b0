// Compat for R8 names: kotlin.math.MathKt as the project calls it: the lifecycle-owner composable R8
// merged there (com.torrivex.compat.r8.MathKt). Only a typealias, so no call reaches a class in
// kotlin.* at run time.
@file:JvmName("MathKtShimFile")

package kotlin.math

typealias MathKt = com.torrivex.compat.r8.MathKt
