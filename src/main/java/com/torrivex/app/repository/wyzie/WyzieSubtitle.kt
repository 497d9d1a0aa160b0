package com.torrivex.app.repository.wyzie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of the Wyzie subtitle search's answer. */
@Serializable
data class WyzieSubtitle(
    val id: String? = null,
    val url: String,
    @SerialName("display") val displayName: String = "",
    val language: String = "",
    val format: String? = null,
    val encoding: String? = null,
    val isHearingImpaired: Boolean = false,
    val source: String? = null,
    val release: String? = null,
    val media: String? = null,
    val fileName: String? = null,
    val downloadCount: Int? = null,
)
