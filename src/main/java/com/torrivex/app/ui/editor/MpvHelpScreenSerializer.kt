/*
 * Encodes and decodes MpvHelpScreen as a structure with one optional element, initialFilter, which
 * is a nullable HelpEntryKind. The element serializer comes from MpvHelpScreen.childSerializers
 * and is wrapped so that it accepts null. Decoding reads elements until the decoder reports that
 * it is done. Encoding skips the element when it is null, unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.torrivex.app.ui.editor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object MpvHelpScreenSerializer : GeneratedSerializer<MpvHelpScreen> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.torrivex.app.ui.editor.MpvHelpScreen", this, 1).apply {
            // The true flag marks the element as optional, so input without initialFilter still
            // decodes.
            addElement("initialFilter", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf((MpvHelpScreen.childSerializers[0].value as KSerializer<HelpEntryKind>).nullable)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MpvHelpScreen {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = MpvHelpScreen.childSerializers
        var reading = true
        // This is a bit mask of the elements read: it stays 0 if initialFilter was absent and
        // becomes 1 if it appeared, and it is passed to the constructor with the decoded value.
        var seen = 0
        var kind: HelpEntryKind? = null
        while (reading) {
            // Index 0 is the only known element, so any other index throws UnknownFieldException,
            // and DECODE_DONE ends the loop.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    kind = composite.decodeNullableSerializableElement(
                        descriptor, 0, serializers[0].value as KSerializer<HelpEntryKind>, kind
                    )
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // If initialFilter was absent, kind is still null at this point.
        return MpvHelpScreen(seen, kind)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MpvHelpScreen) {
        val initialFilter = value.initialFilter
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = MpvHelpScreen.childSerializers
        // The filter is written only when it differs from its default, unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || initialFilter != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 0, serializers[0].value as KSerializer<HelpEntryKind>, initialFilter
            )
        }
        composite.endStructure(descriptor)
    }
}
