// Compat for R8 names: the anonymous scope objects of material3's FloatingActionButtonMenu.kt that the
// first commit casts to, named by the public interfaces they implement.
@file:JvmName("FloatingActionButtonMenuScopesFile")

package androidx.compose.material3

typealias `FloatingActionButtonMenuKt$ToggleFloatingActionButton$3$4$scope$1$1` = ToggleFloatingActionButtonScope
typealias `FloatingActionButtonMenuKt$FloatingActionButtonMenuItemColumn$4$scope$1$1` = FloatingActionButtonMenuScope
