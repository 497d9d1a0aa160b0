/*
 * Serializable genre record that pairs a numeric id with a name.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class Genre(
    val id: Int,
    val name: String,
)
