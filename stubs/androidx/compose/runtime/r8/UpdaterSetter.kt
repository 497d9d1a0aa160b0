// Compat for R8 names: the class R8 gave a layout node's setter lambdas (Updater$$ExternalSyntheticLambda0),
// for Java callers; it hands node and value on to the library's setter.
package androidx.compose.runtime.r8

@Suppress("UNCHECKED_CAST")
class `Updater$$ExternalSyntheticLambda0`(private val setter: Function2<*, *, Unit>) : (Any?, Any?) -> Unit {
    override fun invoke(node: Any?, value: Any?) = (setter as (Any?, Any?) -> Unit)(node, value)
}
