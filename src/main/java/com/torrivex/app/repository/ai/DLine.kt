package com.torrivex.app.repository.ai

/**
 * Data class, so equality and hashing compare lineIdx, prefix and text together.
 */
data class DLine(val lineIdx: Int, val prefix: String, val text: String)

/** The name AiService's ASS translation uses for [DLine]. */
typealias AiServiceTranslateAssContentDLine = DLine
