/*
 * One lookup result that pairs an optional interval with its skip_type string, both null when
 * absent.
 */
package com.torrivex.app.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AniSkipLookupResult(
    val interval: AniSkipInterval? = null,
    @SerialName("skip_type") val skipType: String? = null
)
