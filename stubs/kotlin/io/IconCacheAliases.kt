// Compat for R8 names: kotlin.io.TextStreamsKt as the project names it (icon caches, see
// com.torrivex.compat.IconCaches). A typealias only, so no class is made in kotlin.*.
@file:JvmName("IconCacheAliasesFile")

package kotlin.io

typealias TextStreamsKt = com.torrivex.compat.TextStreamsKtShim
