/*
 * Defines reusable composable lambdas that preference cards take as title, summary, icon or
 * placeholder slots. Because each is a top-level value, the same lambda instance is passed on
 * every recomposition. Most render one localized string resource, and several summary lambdas tint
 * their text with the theme's outline colour. The icon lambdas pair a shared vector with a content
 * description for accessibility. The codec title is the only one that stacks two lines and reads
 * device build fields while composing, and no lambda shares state with another, so they can be
 * used in any order.
 */
package com.torrivex.app.ui.preferences

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * A slot filler for cards whose API requires a lambda but which should show nothing there; it
 * emits no UI at all.
 */
internal val emptyContent: @Composable () -> Unit = {}

internal val audioChannelsOptionsContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_channels))
}

internal val volumeBoostCapOptionsContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_volume_boost_cap))
}

internal val autoTranslateCandidatesContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_lyrics_auto_translate))
}

internal val autoTranslateSwitchSummaryContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.pref_lyrics_auto_translate_summary),
        color = MaterialTheme.colorScheme.outline,
    )
}

/**
 * Shows the same resource and colour as autoTranslateSwitchSummaryContent, so editing the wording
 * of one summary means checking whether the other should change too.
 */
internal val autoTranslateTargetsSummaryContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.pref_lyrics_auto_translate_summary),
        color = MaterialTheme.colorScheme.outline,
    )
}

/**
 * Unlike the other summaries, this one sets no colour, so it takes the surrounding text colour
 * instead of outline.
 */
internal val preferredTranslationSummaryContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_lyrics_target_language))
}

internal val lyricsModeSummaryContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_lyrics_display_mode))
}

internal val enabledTabsSummaryContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_music_tabs_title))
}

internal val mediaScanAudioFilesContent: @Composable () -> Unit = {
    Text(stringResource(R.string.ui_include_audio_files))
}

internal val mediaScanAudioFilesSummaryContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.ui_show_audio_files_in_the_browser),
        color = MaterialTheme.colorScheme.outline,
    )
}

internal val playerLayoutSwitchTitleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_music_player_switch_title))
}

internal val wavySeekbarTitleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_wavy_seekbar_title))
}

internal val visualizerStyleTitleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_visualizer_style_title))
}

internal val orientationOptionsContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_orientation_title))
}

internal val ambientModeTitleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_ambient_mode_title))
}

internal val wavySeekbarSummaryContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.pref_audio_wavy_seekbar_summary),
        color = MaterialTheme.colorScheme.outline,
    )
}

internal val preferredLanguagesTitleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_preferred_languages))
}

internal val preferPitchCorrectionTitleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_pitch_correction_title))
}

internal val pitchCorrectionSummaryContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.pref_audio_pitch_correction_summary),
        color = MaterialTheme.colorScheme.outline,
    )
}

internal val audioVolumeNormalizationContent: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_audio_volume_normalization_title))
}

/**
 * Stacks a bold heading above a small device line, aligned top and start, as the header of the
 * codec screen.
 */
internal val codecSupportTitleContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The settingsSearchTarget modifier is keyed by the same resource id as the text, so a
        // change to one id should be made to both.
        Text(
            text = stringResource(R.string.pref_codecs_title),
            modifier = settingsSearchTarget(R.string.pref_codecs_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.headlineSmall,
        )
        // Built from Build fields each time it composes, not from resources. Kotlin's uppercase()
        // is locale-invariant, so a manufacturer "acme", model "X1" and SDK 34 give "ACME X1 • API
        // 34".
        Text(
            text = "${Build.MANUFACTURER.uppercase()} ${Build.MODEL} • API ${Build.VERSION.SDK_INT}",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Reuses the back-arrow vector but announces the generic cancel string, so screen readers hear
 * cancel rather than back.
 */
internal val codecSearchCancelIcon: @Composable () -> Unit = {
    Icon(
        Icons.Shared.ArrowBack,
        contentDescription = stringResource(R.string.generic_cancel),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * Tinted with the primary colour. Its description, like those of the search and clear icons below,
 * is a literal string rather than a resource.
 */
internal val copySpecReportIcon: @Composable () -> Unit = {
    Icon(Icons.Shared.ContentCopy, "Copy Spec Report", tint = MaterialTheme.colorScheme.primary)
}

internal val codecSearchPlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.pref_codecs_search_placeholder))
}

/**
 * With no tint argument, this icon and the clear icon take whatever default the shared Icon
 * wrapper applies.
 */
internal val codecSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Shared.Search, "Search")
}

internal val clearCodecSearch: @Composable () -> Unit = {
    Icon(Icons.Shared.Close, "Clear")
}

/**
 * The same arrow as the cancel icon, but announced as back and tinted secondary instead of
 * onSurface.
 */
internal val backNavigationIcon: @Composable () -> Unit = {
    Icon(
        Icons.Shared.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = MaterialTheme.colorScheme.secondary,
    )
}

internal val lyricsSearchHelpIcon: @Composable () -> Unit = {
    Icon(Icons.Shared.Info, contentDescription = stringResource(R.string.ui_help))
}

/**
 * The check vector is announced with the save string, so assistive tools describe the action
 * rather than the glyph.
 */
internal val doneSaveIcon: @Composable () -> Unit = {
    Icon(
        Icons.Shared.Check,
        contentDescription = stringResource(R.string.ui_save),
    )
}
