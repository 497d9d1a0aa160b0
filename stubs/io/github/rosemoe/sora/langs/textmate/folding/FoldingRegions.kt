// Stand-in for sora-editor's language-textmate module (no registry here serves it): folding ranges
// as computed from indentation, and the stack entry the computation keeps per open region.
package io.github.rosemoe.sora.langs.textmate.folding

import android.util.SparseIntArray

/** Region i runs from line starts[i] to line ends[i]. */
class FoldingRegions(val starts: SparseIntArray, val ends: SparseIntArray) {
    fun length(): Int = starts.size()
}

class PreviousRegion(@JvmField var indent: Int, @JvmField var line: Int, @JvmField var endAbove: Int)
