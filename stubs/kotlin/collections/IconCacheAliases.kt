// Compat for R8 names: kotlin.collections facades as the project names them (icon caches, see
// com.torrivex.compat.IconCaches). Typealiases only, so no class is made in kotlin.*.
@file:JvmName("IconCacheAliasesFile")

package kotlin.collections

typealias SetsKt = com.torrivex.compat.SetsKtShim

typealias MapsKt__MapsJVMKt = com.torrivex.compat.MapsKtMapsJVMKtShim
