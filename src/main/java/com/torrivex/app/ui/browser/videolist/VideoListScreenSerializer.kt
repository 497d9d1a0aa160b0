/*
 * Converts VideoListScreen to and from kotlinx.serialization's element form: two required strings,
 * bucketId and folderName, and two optional booleans, isDualPane and isAudio. The descriptor fixes
 * the element order 0 to 3, which serialize writes and deserialize matches on, and
 * childSerializers lists the element serializers in that same order. deserialize accepts fields in
 * any order, records which ones were seen in a bit mask, and passes that mask to the
 * VideoListScreen constructor along with the values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.videolist

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object VideoListScreenSerializer : GeneratedSerializer<VideoListScreen> {
    /**
     * The 4 is the element count and must match the addElement calls below; the second argument of
     * addElement marks whether that element is optional.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.torrivex.app.ui.browser.videolist.VideoListScreen", this, 4
    ).apply {
        addElement("bucketId", false);
        addElement("folderName", false);
        addElement("isDualPane", true);
        addElement("isAudio", true);
    }
    
    public override fun serialize(encoder: Encoder, value: VideoListScreen) {
        val descriptor = this.descriptor;
        val composite = encoder.beginStructure(descriptor);
        composite.encodeStringElement(descriptor, 0, value.bucketId);
        composite.encodeStringElement(descriptor, 1, value.folderName);
        // Optional flags are only written when they differ from their default (false)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.isDualPane) {
            composite.encodeBooleanElement(descriptor, 2, value.isDualPane);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.isAudio) {
            composite.encodeBooleanElement(descriptor, 3, value.isAudio);
        }
        composite.endStructure(descriptor);
    }
    
    public override fun deserialize(decoder: Decoder): VideoListScreen {
        val descriptor = this.descriptor;
        val composite = decoder.beginStructure(descriptor);
        var decoding = true;
        // Bit mask of the elements that were present in the input
        var seenElements = 0;
        // The booleans start at false, so an absent optional element decodes as false; the strings
        // start at null, so an absent required element stays null.
        var isDualPane = false;
        var isAudio = false;
        var bucketId: String? = null;
        var folderName: String? = null;
        while (decoding) {
            // An index outside 0 to 3 stops decoding with UnknownFieldException, while DECODE_DONE
            // ends the loop normally.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false;
                0 -> {
                    bucketId = composite.decodeStringElement(descriptor, 0);
                    // Each bit follows its element index: 1 for bucketId, 2 for folderName, 4 for
                    // isDualPane and 8 for isAudio. For example, input holding only the two
                    // strings gives a mask of 3.
                    seenElements = seenElements or 1;
                }
                1 -> {
                    folderName = composite.decodeStringElement(descriptor, 1);
                    seenElements = seenElements or 2;
                }
                2 -> {
                    isDualPane = composite.decodeBooleanElement(descriptor, 2);
                    seenElements = seenElements or 4;
                }
                3 -> {
                    isAudio = composite.decodeBooleanElement(descriptor, 3);
                    seenElements = seenElements or 8;
                }
                else -> throw UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        return VideoListScreen(seenElements, bucketId, folderName, isDualPane, isAudio);
    }
    
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer());
    }
    
}
