// Compat for R8 names: the class R8 gave the layout node constructor lambda (TextKt$$ExternalSyntheticLambda0),
// for Java callers; it hands on to the library's constructor.
package androidx.compose.material3.r8

class `TextKt$$ExternalSyntheticLambda0`(private val constructor: () -> Any) : () -> Any {
    override fun invoke(): Any = constructor()
}
