// Compat for R8 names: the cache of a built material icon (ImageVector) that R8 placed in
// kotlin.text.StringsKt__IndentKt (see com.torrivex.compat.IconCaches), set once the icon is built,
// then read. Java callers import this class in place of the stdlib's; Kotlin callers reach it
// through the typealias in stubs/kotlin/text.
package com.torrivex.compat.r8

import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("ClassName")
object StringsKt__IndentKt {
    @JvmField
    var _Volume_off: ImageVector? = null

    /** The font-name reader R8 placed here (see com.torrivex.compat.FontFamilyNames). */
    @JvmStatic
    fun open(stream: java.io.InputStream): com.torrivex.compat.FontFamilyNames = com.torrivex.compat.FontFamilyNames.open(stream)

    /** The theme picker's card that R8 placed here (see com.torrivex.app.ui.preferences.components.ThemePreviewCard). */
    @JvmStatic
    fun ThemePreviewCard(
        theme: com.torrivex.app.ui.theme.AppTheme, selected: Boolean, isDarkMode: Boolean, onClick: Function1<*, *>,
        modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = com.torrivex.app.ui.preferences.components.ThemePreviewCard(theme, selected, isDarkMode, onClick, modifier, composer, changed)
}
