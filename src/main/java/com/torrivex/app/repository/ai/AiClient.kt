/*
 * Suspending contract for an AI backend to generate content, check an API key and list models,
 * each returning a Result.
 */
package com.torrivex.app.repository.ai

interface AiClient {
    suspend fun generateContent(apiKey: String, model: String, systemPrompt: String, userPrompt: String, options: AiGenerationOptions): Result<AiGeneratedContent>
    suspend fun verifyKey(apiKey: String): Result<String>
    suspend fun fetchModels(apiKey: String): Result<List<AiModelInfo>>
}
