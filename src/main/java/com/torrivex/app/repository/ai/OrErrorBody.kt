/*
 * Serializable wrapper whose error detail defaults to null when the key is absent.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class OrErrorBody(val error: OrErrorDetail? = null)
