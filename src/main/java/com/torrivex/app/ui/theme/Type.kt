@file:JvmName("TypeKt")

package com.torrivex.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

val AppTypography = Typography()

private fun TextStyle.emphasized() = copy(fontWeight = FontWeight.SemiBold)

/** The same scale as [AppTypography], one weight heavier, for headings that must stand out. */
val EmphasizedAppTypography = with(AppTypography) {
    EmphasizedTypography(
        displayLarge.emphasized(), displayMedium.emphasized(), displaySmall.emphasized(),
        headlineLarge.emphasized(), headlineMedium.emphasized(), headlineSmall.emphasized(),
        titleLarge.emphasized(), titleMedium.emphasized(), titleSmall.emphasized(),
        bodyLarge.emphasized(), bodyMedium.emphasized(), bodySmall.emphasized(),
        labelLarge.emphasized(), labelMedium.emphasized(), labelSmall.emphasized(),
    )
}

@JvmField
val LocalEmphasizedTypography: ProvidableCompositionLocal<EmphasizedTypography> =
    staticCompositionLocalOf { EmphasizedAppTypography }

/** The family a title is drawn in: the app ships no per-script fonts, so every text takes the platform's default family. */
fun fontFamilyForText(text: String): androidx.compose.ui.text.font.FontFamily = androidx.compose.ui.text.font.FontFamily.Default
