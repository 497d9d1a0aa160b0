// Compat for R8 names: coroutine builders and Job helpers that R8 merged into kotlinx.coroutines.AwaitKt
// (see stubs/kotlinx/coroutines), as the project calls them. launch$default keeps its default mask:
// bit 1 defaults the context, bit 2 the start mode.
package com.torrivex.compat

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

object AwaitKtShim {
    @JvmStatic
    fun `launch$default`(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit, mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    @JvmStatic
    fun getJob(context: CoroutineContext): Job = context.job

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun invokeOnCompletion(job: Job, onCancelling: Boolean, handler: CompletionHandler): DisposableHandle =
        job.invokeOnCompletion(onCancelling, true, handler)
}
