/*
 * Serializable id-and-path pair whose fields become null when absent from the input.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class SeerrRootFolder(
    val id: Int? = null,
    val path: String? = null
)
