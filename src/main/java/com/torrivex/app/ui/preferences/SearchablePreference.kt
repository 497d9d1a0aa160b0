/*
 * One preference as a search result: title and summary as a resource or text, keywords, category,
 * its Screen, and an optional target and item index.
 */
package com.torrivex.app.ui.preferences

import androidx.annotation.StringRes

import com.torrivex.app.presentation.Screen

data class SearchablePreference(
    @param:StringRes val titleRes: Int?,
    val title: String? = null,
    val summaryRes: Int? = null,
    val summary: String? = null,
    val keywords: List<Int>,
    val category: String,
    val screen: Screen,
    val targetRes: Int? = null,
    val anchorItemIndex: Int? = null,
)
