package com.torrivex.app.repository.ai

/** What a request to the AI is for; each has its own prompt, which the AI settings may replace. */
enum class AiTask { RENAME, SUBTITLE_FORMAT, TRANSLATE, VERIFY }
