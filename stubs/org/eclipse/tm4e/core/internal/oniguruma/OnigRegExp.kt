// Stand-in for tm4e's Oniguruma binding (no registry here serves it): a folding-marker pattern and
// the groups it matched on a line.
package org.eclipse.tm4e.core.internal.oniguruma

class OnigRegExp(val pattern: String)

/** A match: [count] groups, group 0 being the whole match. */
class OnigResult(private val groups: Int) {
    fun count(): Int = groups
}
