/*
 * Three required ints, id, seasonNumber and status, checked at construction against the
 * serializer's presence mask and compared by value.
 */
package com.torrivex.app.domain.seerr;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SeasonRequest {
   public static final SeasonRequest$Companion Companion = new SeasonRequest$Companion();
   /**
    * Static shortcut to the same serializer that the Companion returns.
    */
   public static kotlinx.serialization.KSerializer serializer() { return Companion.serializer(); }
   public final int id;
   public final int seasonNumber;
   public final int status;

   // All three properties are required; presentFields must have bits 0-2 set.
   public SeasonRequest(int presentFields, int id, int seasonNumber, int status) {
      // Bits above 2 are masked off. A mask of 3, with status missing, gives 3 & 7 = 3, which is
      // not 7, so a missing field exception is raised from the descriptor and no object is made.
      if (7 != (presentFields & 7)) {
         PluginExceptionsKt.throwMissingFieldException(presentFields, 7, SeasonRequest$$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.id = id;
         this.seasonNumber = seasonNumber;
         this.status = status;
      }

   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (!(obj instanceof SeasonRequest)) {
            return false;
         }

         SeasonRequest other = (SeasonRequest)obj;
         // All three ints must match; id alone does not decide equality.
         if (this.id != other.id) {
            return false;
         }

         if (this.seasonNumber != other.seasonNumber) {
            return false;
         }

         if (this.status != other.status) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      return Integer.hashCode(this.status) + IntIntPair$$ExternalSyntheticOutline0.m(this.seasonNumber, Integer.hashCode(this.id) * 31, 31);
   }

   public String toString() {
      return ChipKt$$ExternalSyntheticOutline0.m(")", IntIntPair$$ExternalSyntheticOutline0.m_2(this.id, this.seasonNumber, "SeasonRequest(id=", ", seasonNumber=", ", status="), this.status);
   }
}
