/*
 * Renders a language's displayName as row content, skipping when the composer reports nothing
 * changed.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute

class CustomButtonLanguageText(
    private val language: CustomButtonScriptLanguage
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        // With i = 16 the check fails and skipToGroupEnd keeps the earlier text, while i = 0 draws
        // it.
        if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            Text(language.displayName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
