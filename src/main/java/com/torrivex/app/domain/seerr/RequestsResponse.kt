/*
 * Holds one page of request results, each kept as a raw JsonObject; PageInfoSerializer is used for
 * every PageInfo in this file.
 */
@file:UseSerializers(PageInfoSerializer::class)

package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.json.JsonObject

@Serializable
data class RequestsResponse(
    val pageInfo: PageInfo? = null,
    val results: List<JsonObject> = emptyList(),
)
