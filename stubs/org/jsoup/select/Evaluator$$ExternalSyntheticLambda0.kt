// Compat for R8 names: jsoup's merged predicate lambda (no jar holds this name): whether an
// element under [root] matches [evaluator]. Id 0 is the node walk, id 1 the element walk; both
// are handed elements here.
package org.jsoup.select

import java.util.function.Predicate
import org.jsoup.nodes.Element

@Suppress("ClassName")
class `Evaluator$$ExternalSyntheticLambda0`(
    private val evaluator: Evaluator,
    private val root: Element,
    private val classId: Int,
) : Predicate<Element> {
    override fun test(element: Element): Boolean = evaluator.matches(root, element)
}
