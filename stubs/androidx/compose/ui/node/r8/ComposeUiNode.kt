// Compat for R8 names: a layout node's setters (ComposeUiNode.Companion) and constructor (LayoutNode.Constructor)
// as Java callers read them from static fields; each hands on to the library's own.
package androidx.compose.ui.node.r8

import androidx.compose.material3.r8.`TextKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.r8.`Updater$$ExternalSyntheticLambda0`
import androidx.compose.ui.node.ComposeUiNode as UiNode

object `ComposeUiNode$Companion` {
    @JvmField val SetModifier = `Updater$$ExternalSyntheticLambda0`(UiNode.SetModifier)
    @JvmField val SetCompositeKeyHash = `Updater$$ExternalSyntheticLambda0`(UiNode.SetCompositeKeyHash)
    @JvmField val SetResolvedCompositionLocals = `Updater$$ExternalSyntheticLambda0`(UiNode.SetResolvedCompositionLocals)
    @JvmField val SetMeasurePolicy = `Updater$$ExternalSyntheticLambda0`(UiNode.SetMeasurePolicy)
}

/** ComposeUiNode as the files read it: its companion under R8's field name. */
object ComposeUiNode {
    @JvmField val Companion_2: Any = UiNode.Companion
}

object LayoutNode {
    @JvmField val Constructor = `TextKt$$ExternalSyntheticLambda0`(UiNode.Constructor)
}
