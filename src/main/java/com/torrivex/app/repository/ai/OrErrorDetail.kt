/*
 * Holds an error message that decodes as null when the field is missing.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class OrErrorDetail(val message: String? = null)
