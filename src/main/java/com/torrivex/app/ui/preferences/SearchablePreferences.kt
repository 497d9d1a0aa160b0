package com.torrivex.app.ui.preferences

/** A searchable text value of a preference, carrying its match [weight]. */
data class SearchField(val value: String, val weight: Int)
