// Compat for R8 names: Arrangement.SpacedAligned constructed from Java (space dp, rtlMirror, alignment); it is
// the library's arrangement, built by the shim in ../SpacedAlignedShim.kt.
package androidx.compose.foundation.layout.r8

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned` as spacedAligned

class `Arrangement$SpacedAligned`(space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?) :
    Arrangement.HorizontalOrVertical by spacedAligned(space, rtlMirror, alignment)
