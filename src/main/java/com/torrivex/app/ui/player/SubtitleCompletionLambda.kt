/*
 * Reports a finished subtitle job from a coroutine. It adds the file at savedUri as a subtitle and
 * then toasts newFileName, announcing generated subtitles for classId 0 and a completed
 * translation for any other value. Nothing in the body suspends, so the whole action runs within a
 * single invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class SubtitleCompletionLambda(
    private val viewModel: PlayerViewModel,
    private val savedUri: Uri,
    private val newFileName: String,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Each call builds a new instance carrying the same view model, uri, file name and classId, so
     * one lambda can be started more than once.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> {
                val s = newFileName
                SubtitleCompletionLambda(viewModel, savedUri, s, completion as Continuation<Any?>, 0)
            }
            else -> {
                val s = newFileName
                SubtitleCompletionLambda(viewModel, savedUri, s, completion as Continuation<Any?>, 1)
            }
        }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = when (classId) {
        0 -> {
            (create(scope, continuation) as SubtitleCompletionLambda).invokeSuspend(Result.success(Unit))
            Unit
        }
        else -> {
            (create(scope, continuation) as SubtitleCompletionLambda).invokeSuspend(Result.success(Unit))
            Unit
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = when (classId) {
        0 -> {
            // A failed start result is rethrown here, before the subtitle is added or any toast is
            // shown.
            result.throwOnFailure()
            viewModel.addSubtitle(savedUri)
            viewModel.showToast("Generated subtitles: " + newFileName)
            Unit
        }
        else -> {
            result.throwOnFailure()
            viewModel.addSubtitle(savedUri)
            viewModel.showToast("Translation complete: " + newFileName)
            Unit
        }
    }

}
