/*
 * Serializable error wrapper; error stays null when missing from input.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class TogErrorBody(
    val error: TogErrorDetail? = null
)
