/*
 * Reads and writes PageInfo through kotlinx.serialization as three optional int properties: page,
 * pages and results. deserialize records which properties arrived in a bit mask and hands that
 * mask to the PageInfo constructor, which fills in defaults for the rest. serialize leaves out
 * values equal to those defaults unless the format asks for defaults to be encoded. One INSTANCE
 * and one descriptor are made once in the static block and shared by every call.
 */
package com.torrivex.app.domain.seerr;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda1;

public final class PageInfo$$serializer implements GeneratedSerializer {
   public static final PageInfo$$serializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      PageInfo$$serializer serializer = new PageInfo$$serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.torrivex.app.domain.seerr.PageInfo", serializer, 3);
      // The true flag marks each property as optional, which matches the defaults of 1, 1 and 0
      // that PageInfo applies.
      generated.addElement("page", true);
      generated.addElement("pages", true);
      generated.addElement("results", true);
      descriptor = generated;
   }

   public KSerializer[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      // The order must match element indices 0, 1 and 2 in the descriptor.
      return new KSerializer[]{intSerializer, intSerializer, intSerializer};
   }

   public Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      boolean reading = true;
      int presentFields = 0;
      int page = 0;
      int pages = 0;
      int results = 0;

      while (reading) {
         int index = composite.decodeElementIndex(desc);
         // -1 signals that no more properties remain in the input.
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            page = composite.decodeIntElement(desc, 0);
            // Bits 1, 2 and 4 record page, pages and results; input holding only pages gives mask
            // 2, so page becomes 1 and results becomes 0.
            presentFields |= 1;
         } else if (index == 1) {
            pages = composite.decodeIntElement(desc, 1);
            presentFields |= 2;
         } else if (index == 2) {
            results = composite.decodeIntElement(desc, 2);
            presentFields |= 4;
         } else {
            _UtilJvmKt$$ExternalSyntheticLambda1.m(index);
            return null;
         }
      }

      composite.endStructure(desc);
      return new PageInfo(presentFields, page, pages, results);
   }

   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      PageInfo info = (PageInfo)value;
      int results = info.results;
      int pages = info.pages;
      int page = info.page;
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      // A value is written when it differs from its default or when the encoder wants defaults;
      // page 1, pages 3 and results 0 writes only pages in that case.
      if (composite.shouldEncodeElementDefault(desc, 0) || page != 1) {
         composite.encodeIntElement(desc, 0, page);
      }

      if (composite.shouldEncodeElementDefault(desc, 1) || pages != 1) {
         composite.encodeIntElement(desc, 1, pages);
      }

      if (composite.shouldEncodeElementDefault(desc, 2) || results != 0) {
         composite.encodeIntElement(desc, 2, results);
      }

      composite.endStructure(desc);
   }
}
