// Compat for R8 names: the shared code snippets R8 outlined into a class named after jsch's
// ProxyHTTP (no jar holds this name). Each overload does what its call sites leave out: a string
// resource in its own group, a spacer after an icon, a Koin lookup, a row weight, or closing the
// group of a when that matched no branch.
package com.jcraft.jsch

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.end
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("ClassName", "UNCHECKED_CAST")
object `ProxyHTTP$$ExternalSyntheticOutline0` {
    /** The string [resId] read in a replace group keyed [key], closed with end([isNode]). */
    @JvmStatic
    fun m(composer: Composer, key: Int, resId: Int, content: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = string(content, resId)
        composer.end(isNode)
        return text
    }

    /** Closes the current group or node, then leaves a [width] dp gap, e.g. after an icon. */
    @JvmStatic
    fun m(composer: Composer, isNode: Boolean, modifier: Modifier, width: Float, content: Composer) {
        composer.end(isNode)
        compose(content) { Spacer(modifier.width(width.dp)) }
    }

    /** A [width] dp gap, then the string [resId]: the label after a button's icon. */
    @JvmStatic
    fun m(width: Float, resId: Int, composer: Composer, content: Composer, modifier: Modifier): String {
        compose(composer) { Spacer(modifier.width(width.dp)) }
        return string(content, resId)
    }

    /** The group of a `when` keyed [key] is closed and the no-branch error handed back to throw. */
    @JvmStatic
    fun m(key: Int, composer: Composer, isNode: Boolean): RuntimeException {
        composer.startReplaceGroup(key)
        composer.end(isNode)
        return NoWhenBranchMatchedException()
    }

    /** Sets the row's [materialized] modifier on the node, and gives the next child its weight. */
    @JvmStatic
    fun m(composer: Composer, materialized: Modifier, setModifier: Any, weight: Float, fill: Boolean): Modifier {
        Updater<Any>(composer).set(materialized, setModifier as Any.(Modifier) -> Unit)
        return LayoutWeightElement(weight, fill)
    }

    /** The [type] instance from Koin's [scope], remembered in the composer's current slot. */
    @JvmStatic
    fun m(type: Class<*>, scope: Scope, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?, composer: Composer): Any {
        val value: Any = scope.get(type.kotlin, qualifier, parameters)
        composer.updateRememberedValue(value)
        return value
    }

    /** A constructor argument of a Koin single: the [type] instance from [scope]. */
    @JvmStatic
    fun m(scope: Scope, parameters: ParametersHolder, type: Class<*>, qualifier: Qualifier?, definition: (() -> ParametersHolder)?): Any =
        scope.get(type.kotlin, qualifier, definition)

    private fun compose(composer: Composer, content: @Composable () -> Unit) =
        invokeComposable(composer, 0, content)

    private fun string(composer: Composer, resId: Int): String {
        var text = ""
        compose(composer) { text = stringResource(resId) }
        return text
    }
}
