// Compat for R8 names: the title (id 0) and summary (id 1) slots of Compose Preference's Preference,
// which R8 merged into PreferenceKt$$ExternalSyntheticLambda4; callers import this class under that
// name. Each slot draws its content in the theme's title or summary text style.
package me.zhanghai.compose.preference

import androidx.compose.material3.r8.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute

class `PreferenceKt$$ExternalSyntheticLambda4`(
    private val theme: PreferenceTheme,
    private val content: Function2<Composer, Int, Unit>,
    private val id: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            TextKt.ProvideTextStyle(if (id == 0) theme.titleTextStyle else theme.summaryTextStyle, content, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
