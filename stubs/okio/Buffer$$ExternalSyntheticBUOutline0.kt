// Compat for R8 names: the throw snippets R8 outlined into a class named after Okio's Buffer (no
// jar holds this name): m for a rejected argument, m$1 for a broken state.
package okio

@Suppress("ClassName", "FunctionName")
object `Buffer$$ExternalSyntheticBUOutline0` {
    @JvmStatic
    fun m(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun `m$1`(message: String): Nothing = throw IllegalStateException(message)
}
