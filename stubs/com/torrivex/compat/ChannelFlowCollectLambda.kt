// Compat for R8 names: R8's merged coroutine class kotlinx.coroutines.flow.internal.ChannelFlow$collect$2
// (kotlinx-coroutines holds a class of that name, so it is written here under its own name, picked by
// classId; its callers import it from this package). Id 2 is the AI settings' Verify model check
// (TextFieldPreferenceKt$$ExternalSyntheticLambda4 id 5 launches it). The bodies of the other ids are
// held by no file.
package com.torrivex.compat

import androidx.compose.runtime.MutableState
import com.torrivex.app.repository.ai.AiService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class `ChannelFlow$collect$2`(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            2 -> {
                val service = first as AiService
                val isVerifying = second as MutableState<Boolean>
                val verifyResult = third as MutableState<String?>
                // Set first so the spinner shows and the button disables before the suspend call starts.
                isVerifying.value = true
                // Clears the old result so its box disappears while the new check runs.
                verifyResult.value = null
                // Either the returned text or the exception message becomes the result. A null
                // message leaves the box hidden.
                verifyResult.value = try {
                    service.verifyModel()
                } catch (e: Exception) {
                    e.message
                }
                isVerifying.value = false
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
