// Compat for R8 names: the shims below hand calls on to compiled library functions whose JVM names
// (mangled, or @Composable with an explicit Composer) cannot be called from plain Kotlin source.
@file:JvmName("TorrivexCompiledCall")

package androidx.compose.runtime

import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * A static method of a library class, found by its JVM name and exact parameter types; with
 * [virtual], an instance method whose receiver is the first argument.
 */
class CompiledCall(owner: String, name: String, ret: Class<*>, vararg params: Class<*>, virtual: Boolean = false) {
    private val handle: MethodHandle by lazy {
        val type = MethodType.methodType(ret, params)
        if (virtual) MethodHandles.publicLookup().findVirtual(Class.forName(owner), name, type)
        else MethodHandles.publicLookup().findStatic(Class.forName(owner), name, type)
    }

    /** Calls it; a void method returns null. */
    operator fun invoke(vararg args: Any?): Any? = handle.invokeWithArguments(*args)
}

/** Shorthands for the parameter types that recur in compiled Compose signatures. */
internal val COMPOSER: Class<*> = Composer::class.java
internal val INT: Class<*> = Int::class.javaPrimitiveType!!
internal val LONG: Class<*> = Long::class.javaPrimitiveType!!
internal val FLOAT: Class<*> = Float::class.javaPrimitiveType!!
internal val BOOL: Class<*> = Boolean::class.javaPrimitiveType!!
internal val VOID: Class<*> = Void.TYPE
internal val OBJ: Class<*> = Any::class.java
internal val F0: Class<*> = Function0::class.java
internal val F1: Class<*> = Function1::class.java
internal val F2: Class<*> = Function2::class.java
internal val F3: Class<*> = Function3::class.java
internal val F4: Class<*> = Function4::class.java
