// Compat for R8 names: kotlin.uuid.UuidKt and the names imported from kotlin.uuid, as the project
// calls them: its AppIcon composable (com.torrivex.compat.r8.UuidKt). Only a typealias and inline
// functions, so no call reaches a class in kotlin.* at run time.
@file:JvmName("UuidKtShimFile")
@file:Suppress("NOTHING_TO_INLINE")

package kotlin.uuid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torrivex.app.ui.icons.AppIcon

typealias UuidKt = com.torrivex.compat.r8.UuidKt

/** The icon composable, imported by its mangled name. */
inline fun Icon_ww6aTOc(
    imageVector: AppIcon, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, `$changed`: Int, `$default`: Int,
) = UuidKt.Icon_ww6aTOc(imageVector, contentDescription, modifier, tint, composer, `$changed`, `$default`)

/** The icon composable where the merged code names its arguments and passes its composer (no flags). */
inline fun Icon(icon: AppIcon, description: String?, modifier: Modifier? = null, composer: Composer, tint: Color) =
    UuidKt.Icon_ww6aTOc(icon, description, modifier, tint, composer, 0, if (modifier == null) 4 else 0)
