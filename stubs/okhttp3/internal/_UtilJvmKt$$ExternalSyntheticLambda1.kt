// Compat for R8 names: the throw snippets R8 outlined into a class named after OkHttp's _UtilJvmKt
// (no jar holds this name): a `when` that matched no branch, and a serializer meeting a field
// index it does not know.
package okhttp3.internal

import kotlinx.serialization.SerializationException

@Suppress("ClassName")
object `_UtilJvmKt$$ExternalSyntheticLambda1` {
    @JvmStatic
    fun m(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun m(index: Int): Nothing = throw SerializationException("An unknown field for index $index")
}
