package com.torrivex.app.repository.ai

/** Sampling options of one generation request; null leaves the provider's default. */
data class AiGenerationOptions(val temperature: Double? = null, val maxTokens: Int? = null)

/** A web source a provider cites for its answer. */
data class GroundingSource(val url: String, val title: String?)
