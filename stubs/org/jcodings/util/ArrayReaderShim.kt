// Compat for R8 names: members R8 merged into jcodings' ArrayReader: Compose's IntOffset factory
// and an icon cache.
package org.jcodings.util

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.IntOffset

object ArrayReaderShim {
    @JvmField var _Auto_fix_high: ImageVector? = null

    @JvmStatic
    fun IntOffset(x: Int, y: Int): IntOffset = androidx.compose.ui.unit.IntOffset(x, y)
}
