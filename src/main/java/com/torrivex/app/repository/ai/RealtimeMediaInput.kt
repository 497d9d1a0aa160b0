package com.torrivex.app.repository.ai

/** The media whose audio is transcribed: a local path or a URL, with the HTTP headers a stream needs. */
data class RealtimeMediaInput(val source: String, val headers: Map<String, String> = emptyMap())

/** Subtitle generation progress: 0..1 and what is being done. */
data class SubtitleGenerationProgress(val progress: Float, val stage: String)
