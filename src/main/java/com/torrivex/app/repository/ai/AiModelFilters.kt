package com.torrivex.app.repository.ai

import com.torrivex.app.preferences.AiProvider

private val speechMarkers = listOf("whisper", "transcribe", "speech-to-text", "stt")
private val nonTextMarkers = speechMarkers + listOf("tts", "embed", "moderation", "dall-e", "image", "audio", "guard", "rerank", "vision-only")

/** A model id that speaks text chat (not speech, embeddings, images or moderation). */
fun isTextGenerationModel(id: String): Boolean = id.lowercase().let { lower -> nonTextMarkers.none { it in lower } }

/** A model id that transcribes speech. */
fun isSpeechToTextModel(id: String): Boolean = id.lowercase().let { lower -> speechMarkers.any { it in lower } }

/** The speech models each speech provider is known to serve, for when its list names none. */
fun fallbackSpeechModels(provider: AiProvider): List<AiModelInfo> = when (provider) {
    AiProvider.GROQ -> listOf(AiModelInfo("whisper-large-v3-turbo", "Whisper large v3 turbo"), AiModelInfo("whisper-large-v3", "Whisper large v3"))
    AiProvider.OPENAI -> listOf(AiModelInfo("whisper-1", "Whisper"), AiModelInfo("gpt-4o-mini-transcribe", "GPT-4o mini transcribe"))
    AiProvider.OPENROUTER -> listOf(AiModelInfo("openai/whisper-1", "Whisper"))
    else -> emptyList()
}
