/*
 * Builds one preference handle per AI setting from a single PreferenceStore. Settings with fixed
 * keys become properties, while per-provider model settings are fetched by functions that derive
 * their key from the provider name. apiKeyFor maps a provider to its key property. The model
 * functions read or write through the private store field on each call, so the key they use always
 * matches the provider passed in.
 */
package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum

/** AI features; all stay off until [enabled] is switched on. */
class AiPreferences(preferenceStore: PreferenceStore) {
    val enabled = preferenceStore.getBoolean("pref_ai_enabled", false)
    val renameWithAi = preferenceStore.getBoolean("pref_ai_rename_with_ai", false)
    /** Language code for speech to text; blank means English. */
    val sttLanguage = preferenceStore.getString("pref_ai_stt_language", "")
    val provider = preferenceStore.getEnum("pref_ai_provider", AiProvider.GROQ)
    val sttProvider = preferenceStore.getEnum("pref_ai_stt_provider", AiProvider.GROQ)
    val openCodeApiKey = preferenceStore.getString("pref_ai_opencode_api_key", "")
    val groqApiKey = preferenceStore.getString("pref_ai_groq_api_key", "")
    val openaiApiKey = preferenceStore.getString("pref_ai_openai_api_key", "")
    val anthropicApiKey = preferenceStore.getString("pref_ai_anthropic_api_key", "")
    val openrouterApiKey = preferenceStore.getString("pref_ai_openrouter_api_key", "")
    val togetherApiKey = preferenceStore.getString("pref_ai_together_api_key", "")
    val customPromptEnabled = preferenceStore.getBoolean("pref_ai_custom_prompt_enabled", false)
    val customPrompt = preferenceStore.getString("pref_ai_custom_prompt", "")
    val customRenamePrompt = preferenceStore.getString("pref_ai_custom_rename_prompt", "")
    val customSubtitleFormatPrompt = preferenceStore.getString("pref_ai_custom_subtitle_format_prompt", "")
    val customSubtitleTranslationPrompt = preferenceStore.getString("pref_ai_custom_subtitle_translation_prompt", "")
    val subtitleFormatWithAi = preferenceStore.getBoolean("pref_ai_subtitle_format", false)
    val subtitleTranslationEnabled = preferenceStore.getBoolean("pref_ai_subtitle_translation", false)
    val subtitleTranslationFirstTime = preferenceStore.getBoolean("pref_ai_subtitle_translation_first_time", true)
    /** "srt" or "vtt". */
    val subtitleGenerationOutputFormat = preferenceStore.getString("pref_ai_subtitle_output_format", "srt")
    /** Comma-separated language codes. */
    val autoTranslateLanguages = preferenceStore.getString("pref_ai_auto_translate_languages", "")
    val realtimeSubsEnabled = preferenceStore.getBoolean("pref_ai_realtime_subs", false)
    /**
     * An exhaustive when used as an expression, so adding an AiProvider entry fails to build until
     * it gets a branch here.
     */
    fun apiKeyFor(provider: AiProvider) = when (provider) {
        AiProvider.OPENCODE -> openCodeApiKey
        AiProvider.GROQ -> groqApiKey
        AiProvider.OPENAI -> openaiApiKey
        AiProvider.ANTHROPIC -> anthropicApiKey
        AiProvider.OPENROUTER -> openrouterApiKey
        AiProvider.TOGETHER -> togetherApiKey
    }
    /**
     * The key is built from the lowercased enum name, so OPENROUTER reads
     * pref_ai_model_openrouter. A new handle is made on every call, and an unset model reads as
     * empty.
     */
    fun selectedModelFor(provider: AiProvider) = store.getString("pref_ai_model_${provider.name.lowercase()}", "")
    /**
     * Goes through selectedModelFor, so the write lands under the same per-provider key that the
     * reader uses.
     */
    fun setModel(provider: AiProvider, model: String) = selectedModelFor(provider).set(model)
    /** The provider's model list as last fetched, as JSON. */
    fun availableModelsFor(provider: AiProvider) = store.getString("pref_ai_models_${provider.name.lowercase()}", "")
    /**
     * Stores the JSON text as given, with no parsing, under the pref_ai_models_ key that
     * availableModelsFor reads.
     */
    fun setCachedModels(provider: AiProvider, modelsJson: String) = availableModelsFor(provider).set(modelsJson)
    fun sttModelFor(provider: AiProvider) = store.getString("pref_ai_stt_model_${provider.name.lowercase()}", "")
    fun sttAvailableModelsFor(provider: AiProvider) = store.getString("pref_ai_stt_models_${provider.name.lowercase()}", "")
    /**
     * Declared after the functions that use it; they only read it when called, and by then
     * construction has assigned it.
     */
    private val store = preferenceStore
}
