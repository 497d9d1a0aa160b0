/*
 * Sends one prepared HTTP request through the repository's client and turns the outcome into a
 * Result: a body decoded as T on success, otherwise a failure carrying the status code and body or
 * the thrown exception, while coroutine cancellation still escapes.
 */
package com.torrivex.app.repository

import android.util.Log
import com.torrivex.app.data.jellyfin.awaitResponse
import okhttp3.Request
import java.util.concurrent.CancellationException

internal class SeerrRepositorySearchMediaExecuteCall(
    val repository: SeerrRepository,
    val request: Request,
    val errorMessage: String
) {
    /**
     * Inline with reified T so decodeFromString knows the target type; a decoding error is caught
     * below and becomes a failure.
     */
    suspend inline fun <reified T : Any> execute(): Result<T> {
        return try {
            repository.httpClient
                .newCall(request)
                .awaitResponse()
                .use { response ->
                    val code = response.code
                    // The body is read once, before the status check, so both branches can use the
                    // same text.
                    val bodyString = response.body.string()
                    if (response.isSuccessful) {
                        Result.success(repository.json.decodeFromString<T>(bodyString))
                    } else {
                        Log.w(TAG, "$errorMessage: HTTP $code - $bodyString")
                        Result.failure(Exception("$errorMessage (HTTP $code): $bodyString"))
                    }
                }
        } catch (e: CancellationException) {
            // Cancellation must propagate to the coroutine instead of becoming a failed result
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "$errorMessage: ${e.message}", e)
            Result.failure(e)
        }
    }

    companion object {
        const val TAG = "SeerrRepository"
    }
}
