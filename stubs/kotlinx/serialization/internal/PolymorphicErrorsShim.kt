// Compat for R8 names: kotlinx.serialization's "subtype not registered" error, which R8 merged into
// kotlinx.serialization.internal.PlatformKt; hands on to the library's own function.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.serialization.internal

import kotlin.reflect.KClass

object PolymorphicErrorsShim {
    @JvmStatic
    fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing =
        kotlinx.serialization.internal.throwSubtypeNotRegistered(subClassName, baseClass)
}
