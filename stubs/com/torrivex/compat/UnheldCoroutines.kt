// Compat for R8 names: two app coroutine classes that R8 renamed into library classes' names
// (kotlinx.coroutines.flow.FlowKt__ShareKt$launchSharing$1 and
// org.jetbrains.compose.resources.StringResourcesUtilsKt$getStringItem$2, both held by the served jars),
// written here under their own names; TextFieldPreferenceKt$$ExternalSyntheticLambda4 (ids 10 and 11)
// imports them from this package. Their bodies are held by no file, and no screen in the build launches
// them: running one fails with its name.
package com.torrivex.compat

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class `FlowKt__ShareKt$launchSharing$1`(context: Any?, state: Any?, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for launchSharing\$1")
}

@Suppress("UNUSED_PARAMETER")
class `StringResourcesUtilsKt$getStringItem$2`(
    context: Any?, state: Any?, continuation: Continuation<*>?, private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for $classId")
}
