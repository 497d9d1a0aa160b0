/*
 * Renders one selectable preview card per theme. The previewed theme's own colour scheme, in the
 * given mode, paints the card's background, three swatches and the title. The outline instead
 * takes the app's current MaterialTheme colours, so the selection stays visible on any theme. The
 * second overload is the entry its item content calls: it casts the click callback and runs the
 * card through invokeComposable with the caller's composer and change bits.
 */
package com.torrivex.app.ui.preferences.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.theme.AppTheme

/**
 * One theme of the theme picker (ThemePickerItemContent): swatches of the theme's colours in the
 * current light or dark mode ([isDarkMode]) and its name, outlined while [selected]. A tap hands
 * [onClick] the mode it shows, as the picker's theme callback takes it (theme, dark).
 */
@Composable
fun ThemePreviewCard(theme: AppTheme, selected: Boolean, isDarkMode: Boolean, onClick: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Built from the previewed theme rather than read from MaterialTheme, so each card shows its
    // own colours whatever theme the app uses.
    val scheme = theme.colorScheme(LocalContext.current, isDarkMode, false)
    // Modifier order matters: the outer 4dp padding stays outside the outline, and the border and
    // background share the 12dp rounded shape. Selectable makes the whole outlined area the tap
    // target, and the inner 8dp padding leaves 96 - 2 × 8 = 80dp for the content.
    Column(
        modifier
            .padding(4.dp)
            .width(96.dp)
            .border(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(12.dp))
            .background(scheme.surface, RoundedCornerShape(12.dp))
            .selectable(selected, role = Role.RadioButton) { onClick(isDarkMode) }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Three 18dp dots with 4dp gaps take 3 × 18 + 2 × 4 = 62dp, which fits inside the 80dp
            // content width.
            for (color in listOf(scheme.primary, scheme.secondary, scheme.tertiary)) {
                Box(Modifier.size(18.dp).background(color, CircleShape))
            }
        }
        // Uses the previewed scheme's onSurface so the name contrasts with the card's surface; one
        // line keeps every card the same height.
        Text(stringResource(theme.titleRes), color = scheme.onSurface, style = MaterialTheme.typography.labelMedium, maxLines = 1)
    }
}

/** [ThemePreviewCard] in the compiled form its item content calls. */
@Suppress("UNCHECKED_CAST")
fun ThemePreviewCard(theme: AppTheme, selected: Boolean, isDarkMode: Boolean, onClick: Function1<*, *>, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { ThemePreviewCard(theme, selected, isDarkMode, onClick as (Boolean) -> Unit, modifier) })
