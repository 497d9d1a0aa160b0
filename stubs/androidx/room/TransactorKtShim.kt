// Compat for R8 names: an icon cache field R8 moved into room's TransactorKt facade.
@file:JvmName("TransactorKtShimFile")

package androidx.room

import androidx.compose.ui.graphics.vector.ImageVector

typealias TransactorKt = TransactorKtShim

object TransactorKtShim {
    /** The built ShutterSpeed icon, kept once made. */
    @JvmField var _Shutter_speed: ImageVector? = null
}
