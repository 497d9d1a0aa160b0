// Compat for R8 names: kotlinx.serialization's private companion lookup (call the companion's
// serializer() method), which the serializer lookup R8 merged into RegexKtMerged calls.
@file:JvmName("SerializerLookupCompat")

package com.torrivex.app.merged.text

import java.lang.reflect.InvocationTargetException
import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
fun <T> Any.invokeSerializerOnCompanion(vararg args: KSerializer<Any?>): KSerializer<T>? = try {
    val types = Array<Class<*>>(args.size) { KSerializer::class.java }
    javaClass.getDeclaredMethod("serializer", *types).invoke(this, *args) as? KSerializer<T>
} catch (e: NoSuchMethodException) {
    null
} catch (e: InvocationTargetException) {
    throw e.cause ?: e
}
