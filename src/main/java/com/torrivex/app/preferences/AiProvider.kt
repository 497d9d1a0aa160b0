package com.torrivex.app.preferences

/** The AI services the app can call; [baseUrl] is the default endpoint of each. */
enum class AiProvider(val displayName: String, val baseUrl: String) {
    OPENCODE("OpenCode Zen", "https://opencode.ai/zen/v1"),
    GROQ("Groq", "https://api.groq.com/openai/v1"),
    OPENAI("OpenAI", "https://api.openai.com/v1"),
    ANTHROPIC("Anthropic", "https://api.anthropic.com/v1"),
    OPENROUTER("OpenRouter", "https://openrouter.ai/api/v1"),
    TOGETHER("Together AI", "https://api.together.xyz/v1"),
}
