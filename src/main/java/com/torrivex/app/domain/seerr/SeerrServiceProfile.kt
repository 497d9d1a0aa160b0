/*
 * Serializable id-and-name pair whose fields become null when absent from the input.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class SeerrServiceProfile(
    val id: Int? = null,
    val name: String? = null
)
