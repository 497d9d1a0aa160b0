/*
 * A settings search entry: title resource, keyword ids and optional target.
 */
package com.torrivex.app.ui.preferences

import androidx.annotation.StringRes

data class SearchEntrySpec(
    @param:StringRes val titleRes: Int,
    val keywords: List<Int>,
    @param:StringRes val targetRes: Int? = null,
)
