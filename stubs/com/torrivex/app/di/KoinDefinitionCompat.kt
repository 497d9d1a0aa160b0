// Compat for the Koin API the module code was compiled against: a singleton definition built from
// (scope qualifier, type, qualifier, factory) with the kind the compiled code passed
// (Kind.Singleton), and the secondary-type list it appends to. The factories are the project's
// merged Function2 classes, taking the resolving Scope and the parameters.
@file:JvmName("KoinDefinitionCompat")

package com.torrivex.app.di

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
fun BeanDefinition(scopeQualifier: Qualifier, primaryType: KClass<*>, qualifier: Qualifier?, definition: Function2<*, *, *>): BeanDefinition<Any?> =
    BeanDefinition(scopeQualifier, primaryType, qualifier, definition as Function2<Scope, ParametersHolder, Any?>, Kind.Singleton, emptyList())

/** The definition's secondary types, appended to as the compiled code did. */
val BeanDefinition<*>._secondaryTypes: SecondaryTypes get() = SecondaryTypes(this)

class SecondaryTypes(private val definition: BeanDefinition<*>) {
    fun add(type: KClass<*>): Boolean {
        definition.secondaryTypes = definition.secondaryTypes + type
        return true
    }
}
