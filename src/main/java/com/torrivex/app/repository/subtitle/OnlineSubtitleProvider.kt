/*
 * Declares how an online subtitle provider searches and downloads; by default, incremental search
 * runs one full search and reports it as a single batch.
 */
package com.torrivex.app.repository.subtitle

interface OnlineSubtitleProvider {
    suspend fun search(request: OnlineSubtitleSearchRequest): Result<List<OnlineSubtitle>>
    suspend fun download(subtitle: OnlineSubtitle, targetPath: String?): Result<Unit>
    suspend fun searchIncrementally(
        request: OnlineSubtitleSearchRequest,
        onBatch: suspend (List<OnlineSubtitle>) -> Unit
    ): Result<List<OnlineSubtitle>> {
        // A failed search never calls onBatch and returns its failure unchanged.
        val result = search(request)
        result.getOrNull()?.let { onBatch(it) }
        return result
    }
}
