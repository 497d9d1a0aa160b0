// Compat for R8 names: jsoup's merged supplier lambda (no jar holds this name). The code uses
// only id 7, the Elements list a selection is collected into.
package org.jsoup.nodes

import java.util.function.Supplier
import org.jsoup.select.Elements

@Suppress("ClassName")
class `Entities$$ExternalSyntheticLambda0`(private val classId: Int) : Supplier<Elements> {
    override fun get(): Elements = Elements()
}
