// Compat for R8 names: koin-compose's KoinApplicationKt facade as the project calls it
// (currentKoinScope with the caller's Composer and no $changed word), handed on to the compiled
// library function.
@file:JvmName("KoinApplicationKtShimFile")

package org.koin.compose

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall
import org.koin.core.scope.Scope

typealias KoinApplicationKt = KoinApplicationKtShim

object KoinApplicationKtShim {
    @JvmStatic
    fun currentKoinScope(composer: Composer): Scope = RealCall.call("org.koin.compose.KoinApplicationKt", "currentKoinScope", composer, 0)
}
