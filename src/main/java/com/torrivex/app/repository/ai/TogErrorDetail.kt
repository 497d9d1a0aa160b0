/*
 * Serializable error detail holding an optional message, null when absent.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class TogErrorDetail(val message: String? = null)
