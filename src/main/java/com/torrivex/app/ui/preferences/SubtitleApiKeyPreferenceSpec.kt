package com.torrivex.app.ui.preferences

import androidx.annotation.StringRes

/**
 * Describes a source-specific subtitle API key preference row.
 */
data class SubtitleApiKeyPreferenceSpec(
    val sourceKey: String,
    val providerName: String,
    val titleRes: Int,
    val value: String,
    val onValueChange: (String) -> Unit,
    @StringRes val dialogTextRes: Int? = null,
    @StringRes val placeholderRes: Int? = null,
)
