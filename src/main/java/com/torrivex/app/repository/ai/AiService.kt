package com.torrivex.app.repository.ai

import android.content.Context
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The app's entry to the AI providers: picks the client, key and model the AI settings name and
 * runs the app's tasks (renaming, search titles, subtitle formatting and translation) through it.
 */
class AiService(
    val context: Context,
    val preferences: AiPreferences,
    val json: Json,
    val clients: Map<AiProvider, AiClient>,
) {

    /**
     * Serializable, so the translated chunks and their timestamp can be stored and read back as
     * JSON.
     */
    @Serializable
    data class SubtitleTranslationCache(
        val key: String,
        val translatedChunks: List<String>,
        val updatedAtMs: Long
    )

    /**
     * completedChunks and totalChunks count chunks, with isResuming set when work continues from a
     * cache.
     */
    data class SubtitleTranslationProgress(
        val progress: Float,
        val completedChunks: Int,
        val totalChunks: Int,
        val isResuming: Boolean
    )

    fun getApiKey(provider: AiProvider): String = preferences.apiKeyFor(provider).get().trim()

    suspend fun fetchModelsForProvider(provider: AiProvider) = AiServiceFetchModelsForProvider2(provider, this).fetchTextGenerationModels()

    suspend fun fetchSpeechModelsForProvider(provider: AiProvider) = AiServiceFetchModelsForProvider2(provider, this).fetchSpeechToTextModels()

    /** The provider's text models; throws when the key is missing or the request fails. */
    suspend fun fetchModels(provider: AiProvider): List<AiModelInfo> = fetchModelsForProvider(provider).getOrThrow()

    suspend fun listModels(provider: AiProvider): List<String> = fetchModels(provider).map { it.id }

    /** Sends a one-line request to the selected model and reports its reply, or throws. */
    suspend fun verifyModel(): String {
        val reply = generateWithAi("Reply with the single word OK.", AiTask.VERIFY, null).getOrThrow()
        return "${preferences.provider.get().displayName}: ${reply.trim().take(80)}"
    }

    /** Runs [task] on [input] with the selected provider and model; [extraInstruction] is appended to the task prompt. */
    suspend fun generateWithAi(input: String, task: AiTask, extraInstruction: String?): Result<String> {
        val provider = preferences.provider.get()
        val apiKey = getApiKey(provider)
        if (apiKey.isBlank()) return Result.failure(IllegalStateException("API key not configured for ${provider.displayName}"))
        val model = preferences.selectedModelFor(provider).get()
        if (model.isBlank()) return Result.failure(IllegalStateException("No model selected for ${provider.displayName}"))
        val client = clients[provider] ?: return Result.failure(IllegalStateException("Unknown provider: $provider"))
        val prompt = listOfNotNull(taskPrompt(task), extraInstruction?.takeIf { it.isNotBlank() }).joinToString("\n\n")
        return client.generateContent(apiKey, model, prompt, input, AiGenerationOptions(temperature = 0.2)).map { it.text }
    }

    private fun taskPrompt(task: AiTask): String {
        val custom = when (task) {
            AiTask.RENAME -> preferences.customRenamePrompt.get()
            AiTask.SUBTITLE_FORMAT -> preferences.customSubtitleFormatPrompt.get()
            AiTask.TRANSLATE -> preferences.customSubtitleTranslationPrompt.get()
            AiTask.VERIFY -> ""
        }
        if (preferences.customPromptEnabled.get() && custom.isNotBlank()) return custom
        return when (task) {
            AiTask.RENAME -> "Clean up the media file name you are given into a readable title (series SxxExx or movie with year). " +
                "Answer only with JSON: {\"name\": \"...\"}, without the file extension."
            AiTask.SUBTITLE_FORMAT -> "Turn the media file name or title you are given into a short search query for subtitles. " +
                "Answer only with JSON: {\"query\": \"...\"}."
            AiTask.TRANSLATE -> "Translate the subtitle text you are given. Keep every timestamp, index, tag and line break; " +
                "translate only the spoken text. Answer with the translated subtitle only."
            AiTask.VERIFY -> "You are a connectivity check."
        }
    }

    /** The first of [keys] found in a JSON object in [text] (possibly inside a code fence), else the text itself. */
    fun extractTaskValue(text: String, keys: List<String>): String {
        val cleaned = text.replace(Regex("<think>.*?</think>", RegexOption.DOT_MATCHES_ALL), "").trim()
        val start = cleaned.indexOf('{')
        val end = cleaned.lastIndexOf('}')
        if (start in 0 until end) {
            val obj = runCatching { json.parseToJsonElement(cleaned.substring(start, end + 1)) as? JsonObject }.getOrNull()
            keys.firstNotNullOfOrNull { obj?.get(it)?.jsonPrimitive?.contentOrNull }?.let { return it.trim() }
        }
        return cleaned.removePrefix("```").removeSuffix("```").trim().trim('"')
    }

    /** A cleaned-up name for a file named [baseName]; [extSuffix] (".mkv") is put back on. */
    suspend fun renameWithAi(baseName: String, extSuffix: String): Result<String> =
        generateWithAi(baseName, AiTask.RENAME, null).mapCatching { text ->
            val name = extractTaskValue(text, listOf("name", "title", "output")).replace(Regex("[\\\\/:*?\"<>|\\r\\n]+"), " ").trim()
            if (name.isBlank()) throw IllegalStateException("AI returned an empty name")
            name + extSuffix
        }

    /** Translates a subtitle of [format] ("srt", "ass", ...) to [targetLanguage], resuming from the cache. */
    suspend fun translateSubtitle(format: String?, content: String, targetLanguage: String, onProgress: (SubtitleTranslationProgress) -> Unit) =
        SubtitleTranslationTask(format, content, this, targetLanguage, onProgress)()

    /** ASS/SSA: only the text of the Dialogue lines is translated; styles and timings stay. */
    suspend fun translateAssContent(content: String, targetLanguage: String, onProgress: (SubtitleTranslationProgress) -> Unit): Result<String> {
        val lines = content.lines()
        val dialogue = lines.withIndex().filter { it.value.startsWith("Dialogue:") }
        val texts = dialogue.map { it.value.split(",", limit = 10).getOrElse(9) { "" } }
        val translated = SubtitleTranslationTask(null, texts.joinToString("\n"), this, targetLanguage, onProgress)()
        return translated.map { result ->
            val out = result.split(Regex("\n+"))
            val copy = lines.toMutableList()
            var nextTranslated = 0
            dialogue.forEach { line ->
                val parts = line.value.split(",", limit = 10)
                if (parts.size == 10 && parts[9].isNotBlank()) copy[line.index] = parts.take(9).joinToString(",") + "," + out.getOrElse(nextTranslated++) { parts[9] }
            }
            copy.joinToString("\n")
        }
    }

    fun translationCacheKey(content: String, targetLanguage: String, format: String?): String =
        MessageDigest.getInstance("SHA-256").digest("$format|$targetLanguage|$content".toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun translationCacheFile(key: String) = File(File(context.filesDir, "ai_translation_cache").apply { mkdirs() }, "$key.json")

    /** The chunks saved for [key], none when the cache is absent, stale or of another size. */
    fun loadTranslationCache(total: Int, key: String): List<String?> = runCatching {
        val cache = json.decodeFromString(SubtitleTranslationCache.serializer(), translationCacheFile(key).readText())
        if (cache.key != key || cache.translatedChunks.size > total) emptyList() else cache.translatedChunks.map { it.ifEmpty { null } }
    }.getOrDefault(emptyList())

    suspend fun saveTranslationCache(file: File, key: String, chunks: List<String?>) = withContext(Dispatchers.IO) {
        val done = chunks.takeWhile { it != null }.map { it!! }
        file.writeText(json.encodeToString(SubtitleTranslationCache.serializer(), SubtitleTranslationCache(key, done, System.currentTimeMillis())))
    }
}
