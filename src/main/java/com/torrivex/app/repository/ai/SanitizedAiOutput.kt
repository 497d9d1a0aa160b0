/*
 * Pairs a final text with an optional, nullable reasoning string.
 */
package com.torrivex.app.repository.ai

data class SanitizedAiOutput(
    val finalText: String,
    val reasoning: String?
)
