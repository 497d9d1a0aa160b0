/*
 * Builds the screenshot card's row titles and the WebP switch's summary as lambdas that take a
 * composer and change flags, each drawing one string resource as Text, and exposes them as
 * extension properties on CardPreferencesKt for callers that pass a composer explicitly.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The titles of the screenshot card's rows and the WebP switch's summary ([PlayerPreferencesScreenLambda24]). */
val CardPreferencesKt.imageFormatTitle: (Composer, Int) -> Unit get() = imageFormatText
val CardPreferencesKt.includeSubtitlesTitle: (Composer, Int) -> Unit get() = includeSubtitlesText
val CardPreferencesKt.filenameTemplateTitle: (Composer, Int) -> Unit get() = filenameTemplateText
val CardPreferencesKt.screenshotQualityTitle: (Composer, Int) -> Unit get() = screenshotQualityText
val CardPreferencesKt.pngCompressionTitle: (Composer, Int) -> Unit get() = pngCompressionText
val CardPreferencesKt.webpLosslessTitle: (Composer, Int) -> Unit get() = webpLosslessText
val CardPreferencesKt.webpLosslessSummary: (Composer, Int) -> Unit get() = webpLosslessSummaryText

/**
 * Wraps the composable text in a plain function; invokeComposable runs it with the caller's
 * composer and flags, so stringResource looks up the string during composition rather than when
 * the lambda is built.
 */
private fun screenshotText(id: Int): (Composer, Int) -> Unit {
    val piece: @Composable () -> Unit = { Text(stringResource(id)) }
    return { composer, changed -> invokeComposable(composer, changed, piece) }
}

/**
 * Each text lambda is built once, and every read of its getter returns that same stored instance.
 */
private val imageFormatText = screenshotText(R.string.ui_image_format)
private val includeSubtitlesText = screenshotText(R.string.ui_include_subtitles_in_screenshots)
private val filenameTemplateText = screenshotText(R.string.ui_filename_template)
private val screenshotQualityText = screenshotText(R.string.ui_jpeg_webp_quality)
private val pngCompressionText = screenshotText(R.string.ui_png_compression)
private val webpLosslessText = screenshotText(R.string.ui_webp_lossless)
private val webpLosslessSummaryText = screenshotText(R.string.ui_uses_mpv_native_lossless_output_android_fallback_uses_lossless_o)
