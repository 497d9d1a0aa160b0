/*
 * Turns a preference spec and a slot number into one composable piece, reading the title,
 * placeholder and provider name from the spec. Only the summary branch depends on the stored key
 * value.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * Renders one part of an API key preference: 0 the title, 1 the placeholder,
 * 2 the paste icon, anything else the summary.
 */
class SubtitleApiKeyComposable(private val spec: SubtitleApiKeyPreferenceSpec, private val kind: Int) {
  @Composable
  operator fun invoke() {
    when (kind) {
      0 -> {
        Text(
          text = stringResource(spec.titleRes),
        )
      }
      1 -> {
        // When the spec gives no placeholder resource, the shared default placeholder string is
        // used instead.
        Text(
          text = spec.placeholderRes?.let { stringResource(it) } ?: stringResource(R.string.pref_subtitle_api_key_placeholder),
        )
      }
      2 -> {
        Icon(
          Icons.Shared.ContentPaste,
          stringResource(
            R.string.pref_paste_api_key,
            spec.providerName,
          ),
        )
      }
      else -> {
        // A blank value, including whitespace only, shows the required message in the error color;
        // any other value shows the saved message in the outline color, both formatted with the
        // provider name.
        Text(
          text = stringResource(
            if (spec.value.isBlank()) {
              R.string.pref_subtitle_api_key_summary_required
            } else {
              R.string.pref_subtitle_api_key_summary_saved
            },
            spec.providerName,
          ),
          color = if (spec.value.isBlank()) {
            MaterialTheme.colorScheme.error
          } else {
            MaterialTheme.colorScheme.outline
          },
        )
      }
    }
  }
}
