/*
 * A role and content pair with no defaults, so decoding requires both fields.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class OrMessage(val role: String, val content: String)
