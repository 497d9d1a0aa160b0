/*
 * One page of Jellyfin items together with the total record count and the start index of that
 * page, compared and hashed by value across all three fields.
 */
package com.torrivex.app.domain.jellyfin;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

import java.util.List;

public final class JellyfinQueryResult {
   public final List<JellyfinItem> items;
   public final int startIndex;
   public final int totalRecordCount;

   /**
    * Argument order is count, then start, then items, which differs from the field order, so
    * callers passing ints by position must keep the count before the start.
    */
   public JellyfinQueryResult(int totalRecordCount, int startIndex, List<JellyfinItem> items) {
      this.items = items;
      this.totalRecordCount = totalRecordCount;
      this.startIndex = startIndex;
   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (!(obj instanceof JellyfinQueryResult)) {
            return false;
         }

         JellyfinQueryResult other = (JellyfinQueryResult)obj;
         // List equality goes element by element, so pages with the same items in the same order
         // match; items must not be null, since equals and hashCode call its methods directly.
         if (!this.items.equals(other.items)) {
            return false;
         }

         if (this.totalRecordCount != other.totalRecordCount) {
            return false;
         }

         if (this.startIndex != other.startIndex) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      return Integer.hashCode(this.startIndex) + IntIntPair$$ExternalSyntheticOutline0.m(this.totalRecordCount, this.items.hashCode() * 31, 31);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("JellyfinQueryResult(items=");
      builder.append(this.items);
      builder.append(", totalRecordCount=");
      builder.append(this.totalRecordCount);
      builder.append(", startIndex=");
      return ChipKt$$ExternalSyntheticOutline0.m(")", builder, this.startIndex);
   }
}
