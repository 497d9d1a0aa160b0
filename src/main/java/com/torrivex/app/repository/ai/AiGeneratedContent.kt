/*
 * Holds one generation result: the text, optional reasoning, and grounding sources.
 */
package com.torrivex.app.repository.ai

data class AiGeneratedContent(val text: String, val reasoning: String?, val sources: List<GroundingSource>)
