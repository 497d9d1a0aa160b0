/*
 * Holds one skip interval decoded from JSON, with start_time and end_time as nullable doubles that
 * are null when absent.
 */
package com.torrivex.app.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AniSkipInterval(
    @SerialName("start_time") val startTime: Double? = null,
    @SerialName("end_time") val endTime: Double? = null
)
