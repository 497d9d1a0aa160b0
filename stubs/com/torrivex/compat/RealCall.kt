// Compat for R8 names: calls a library's compiled static function by its JVM name (for Compose
// functions a mangled name such as "Text-Nvy7gAk", which Kotlin and Java source cannot write),
// passing the caller's Composer, $changed and $default flags through unchanged. Value classes given
// for primitive parameters (a Color for a packed Long, a Dp for a Float) are passed unboxed.
package com.torrivex.compat

import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

object RealCall {
    private val handles = ConcurrentHashMap<String, List<MethodHandle>>()

    /** Calls the public static [name] of [owner] whose parameters take [args]. */
    @JvmStatic
    fun <T> call(owner: String, name: String, vararg args: Any?): T = find(Class.forName(owner), name, true, args)

    /** Calls the public member [name] of [receiver] whose parameters take [args]. */
    @JvmStatic
    fun <T> callOn(receiver: Any, name: String, vararg args: Any?): T =
        find(receiver.javaClass, name, false, arrayOf(receiver, *args))

    @Suppress("UNCHECKED_CAST")
    private fun <T> find(owner: Class<*>, name: String, static: Boolean, args: Array<out Any?>): T {
        val candidates = handles.getOrPut("${owner.name}#$name#${args.size}") {
            owner.methods.filter {
                it.name == name && Modifier.isStatic(it.modifiers) == static &&
                    it.parameterCount == args.size - (if (static) 0 else 1)
            }.map { MethodHandles.publicLookup().unreflect(it) }
        }
        val handle = candidates.singleOrNull() ?: candidates.firstOrNull { accepts(it, args) }
            ?: throw NoSuchMethodError("${owner.name}.$name/${args.size}")
        val types = handle.type().parameterArray()
        return handle.invokeWithArguments(*Array(args.size) { unboxed(types[it], args[it]) }) as T
    }

    /** A value class (Color, Dp, TextUnit, ...) given for a primitive parameter: its underlying value. */
    private fun unboxed(type: Class<*>, arg: Any?): Any? =
        if (arg == null || !type.isPrimitive || MethodType.methodType(type).wrap().returnType().isInstance(arg)) arg
        else arg.javaClass.getMethod("unbox-impl").invoke(arg)

    private fun accepts(handle: MethodHandle, args: Array<out Any?>): Boolean =
        handle.type().parameterArray().withIndex().all { (i, type) ->
            val arg = args[i]
            if (type.isPrimitive) arg != null && (MethodType.methodType(type).wrap().returnType().isInstance(arg) ||
                arg.javaClass.methods.any { it.name == "unbox-impl" && it.returnType == type })
            else arg == null || type.isInstance(arg)
        }
}
