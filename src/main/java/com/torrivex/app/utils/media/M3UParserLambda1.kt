package com.torrivex.app.utils.media

import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A merged click handler; classId picks the body. 22 is the AI key card's verify button
 * (AiIntegrationScreenLambda13): it checks the selected provider's key with its client, marking
 * the card busy meanwhile and leaving the client's answer or error as the status line.
 */
class M3UParserLambda1(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val classId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            22 -> {
                val scope = first as CoroutineScope
                val service = second as AiService
                val verifying = third as MutableState<Boolean>
                val status = fourth as MutableState<String?>
                val preferences = fifth as AiPreferences
                scope.launch {
                    verifying.value = true
                    status.value = null
                    val provider = preferences.provider.get()
                    val result = service.clients.getValue(provider).verifyKey(service.getApiKey(provider))
                    status.value = result.getOrElse { it.message }
                    verifying.value = false
                }
            }
            else -> throw IllegalArgumentException("no M3UParserLambda1 body $classId")
        }
    }
}
