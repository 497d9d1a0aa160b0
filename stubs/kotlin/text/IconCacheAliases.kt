// Compat for R8 names: kotlin.text.StringsKt__IndentKt as the project names it (icon caches, see
// com.torrivex.compat.IconCaches). A typealias only, so no class is made in kotlin.*.
@file:JvmName("IconCacheAliasesFile")

package kotlin.text

typealias StringsKt__IndentKt = com.torrivex.compat.r8.StringsKt__IndentKt
