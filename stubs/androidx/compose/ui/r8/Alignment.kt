// Compat for R8 names: Alignment.Companion as Java callers read it (static fields); each is the library's alignment.
package androidx.compose.ui.r8

import androidx.compose.ui.Alignment

object `Alignment$Companion` {
    @JvmField val Center: Alignment = Alignment.Center
    @JvmField val CenterVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val Start: Alignment.Horizontal = Alignment.Start
    @JvmField val Top: Alignment.Vertical = Alignment.Top
    @JvmField val TopStart: Alignment = Alignment.TopStart
    @JvmField val BottomCenter: Alignment = Alignment.BottomCenter
    @JvmField val CenterHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
}
