package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

/** The subtitle translation switch's title and summary ([AiIntegrationScreenLambda17]): labels 14 and 15 of the AI screen. */
val CardPreferencesKt.`_lambda$_1658093035`: (Composer, Int) -> Unit get() = AiIntegrationScreenLambda(14)
val CardPreferencesKt.`lambda$799391958`: (Composer, Int) -> Unit get() = AiIntegrationScreenLambda(15)

/** [AiIntegrationScreen.AutoTranslateLanguageConfig] in the compiled form the translation card calls, in the caller's composer. */
@Suppress("FunctionName")
fun AiIntegrationScreen.AutoTranslateLanguageConfig(languages: String, onLanguagesChange: (String) -> Unit, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { AutoTranslateLanguageConfig(languages, onLanguagesChange) })
