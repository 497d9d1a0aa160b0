/*
 * Reads and writes SeasonRequest through kotlinx.serialization as three required int properties:
 * id, seasonNumber and status. deserialize collects them in any input order and tracks which ones
 * arrived in a bit mask, and the SeasonRequest constructor rejects the object if any is missing.
 * serialize always writes all three, since none has a default. INSTANCE and descriptor are built
 * once in the static block.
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

public final class SeasonRequest$$serializer implements GeneratedSerializer {
   public static final SeasonRequest$$serializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      SeasonRequest$$serializer serializer = new SeasonRequest$$serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.torrivex.app.domain.seerr.SeasonRequest", serializer, 3);
      // The false flag marks each property as required, so none has a default to fall back on.
      generated.addElement("id", false);
      generated.addElement("seasonNumber", false);
      generated.addElement("status", false);
      descriptor = generated;
   }

   public KSerializer[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      return new KSerializer[]{intSerializer, intSerializer, intSerializer};
   }

   public Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      boolean reading = true;
      int presentFields = 0;
      int id = 0;
      int seasonNumber = 0;
      int status = 0;

      while (reading) {
         // Properties may arrive in any order: the decoded index, not the position, picks which
         // local is set, and -1 ends the loop.
         int index = composite.decodeElementIndex(desc);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            id = composite.decodeIntElement(desc, 0);
            // Bits 1, 2 and 4 track id, seasonNumber and status; input with id and seasonNumber
            // but no status ends with mask 3.
            presentFields |= 1;
         } else if (index == 1) {
            seasonNumber = composite.decodeIntElement(desc, 1);
            presentFields |= 2;
         } else if (index == 2) {
            status = composite.decodeIntElement(desc, 2);
            presentFields |= 4;
         } else {
            _UtilJvmKt$$ExternalSyntheticLambda1.m(index);
            return null;
         }
      }

      composite.endStructure(desc);
      return new SeasonRequest(presentFields, id, seasonNumber, status);
   }

   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      SeasonRequest request = (SeasonRequest)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      // There is no default check here, so each value is written even when it is zero.
      composite.encodeIntElement(desc, 0, request.id);
      composite.encodeIntElement(desc, 1, request.seasonNumber);
      composite.encodeIntElement(desc, 2, request.status);
      composite.endStructure(desc);
   }
}
