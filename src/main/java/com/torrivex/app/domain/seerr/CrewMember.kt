/*
 * Serializable crew entry whose id, name and job are required, while department may be missing.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class CrewMember(
    val id: Int,
    val name: String,
    val job: String,
    val department: String? = null
)
