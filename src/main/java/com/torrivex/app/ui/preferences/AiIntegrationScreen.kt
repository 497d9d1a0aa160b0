package com.torrivex.app.ui.preferences

/**
 * Equality also compares onChange, so new lambda instances make otherwise equal values unequal.
 */
data class ApiKeyInfo(
    val title: String,
    val hint: String,
    val placeholder: String,
    val apiKey: String,
    val onChange: (String) -> Unit
)
