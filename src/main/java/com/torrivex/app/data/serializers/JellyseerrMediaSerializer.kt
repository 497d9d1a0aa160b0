/*
 * Reads the whole entry as a JsonElement before picking a target type. Only a JsonObject whose
 * mediaType is exactly "movie" or "tv" is passed to the SearchResultItem serializer. A failed
 * decode falls back to the untouched element, so one bad entry does not fail the list. Encoding
 * mirrors this split.
 */
package com.torrivex.app.data.serializers

import com.torrivex.app.domain.seerr.SearchResultItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * One entry of a Seerr result list: films and series decode as [SearchResultItem]; people
 * (`mediaType` "person") and entries that do not fit stay the raw [JsonObject].
 */
object JellyseerrMediaSerializer : KSerializer<Any> {
    /**
     * Uses the JsonElement descriptor because a value can come back as either shape.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): Any {
        // Both directions cast to the Json decoder or encoder, so this serializer only works under
        // a Json format.
        val input = decoder as JsonDecoder
        val element = input.decodeJsonElement()
        // A non-object element, or a missing or null mediaType, leaves type null. That entry then
        // comes back unchanged.
        val type = (element as? JsonObject)?.get("mediaType")?.jsonPrimitive?.contentOrNull
        if (type != "movie" && type != "tv") return element
        // runCatching turns any decode exception into the raw element.
        return runCatching { input.json.decodeFromJsonElement(SearchResultItem.serializer(), element) }.getOrElse { element }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val output = encoder as JsonEncoder
        // A value that is neither a SearchResultItem nor a JsonElement fails the cast with
        // ClassCastException.
        if (value is SearchResultItem) output.encodeSerializableValue(SearchResultItem.serializer(), value)
        else output.encodeJsonElement(value as JsonElement)
    }
}
