@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNUSED_PARAMETER")

package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

/*
 * Player control composables in the compiled form their restart lambda (UpdateSheetLambda10 ids 3 and 4) re-invokes
 * with the caller's composer and flags. No file holds their bodies or calls them, so they refuse.
 */

/** The chevrons of a seek animation (a count, a modifier and a flag); no file holds its body. */
fun CombiningChevronsAnimation(count: Int, changed: Int, composer: Composer, modifier: Modifier, flag: Boolean): Unit =
    throw IllegalStateException("no body: CombiningChevronsAnimation")

/** The player buttons' theme around [content]; no file holds its body. */
fun PlayerButtonTheme(changed: Int, composer: Composer, content: ComposableLambdaImpl, flag: Boolean): Unit =
    throw IllegalStateException("no body: PlayerButtonTheme")
