/*
 * Paging summary holding page, pages and results, created by its serializer with defaults for
 * properties missing from the input, and compared by value.
 */
package com.torrivex.app.domain.seerr;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;

import kotlinx.serialization.Serializable;

@Serializable
public final class PageInfo {
   public static final PageInfo$Companion Companion = new PageInfo$Companion();
   public final int page;
   public final int pages;
   public final int results;

   // Bits in presentFields mark the decoded properties; missing ones take their defaults.
   public PageInfo(int presentFields, int page, int pages, int results) {
      // A clear bit means the property was absent, so page and pages fall back to 1 and results to
      // 0; a mask of 0 gives page 1, pages 1 and results 0 whatever ints are passed.
      if ((presentFields & 1) == 0) {
         this.page = 1;
      } else {
         this.page = page;
      }

      if ((presentFields & 2) == 0) {
         this.pages = 1;
      } else {
         this.pages = pages;
      }

      if ((presentFields & 4) == 0) {
         this.results = 0;
      } else {
         this.results = results;
      }

   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (!(obj instanceof PageInfo)) {
            return false;
         }

         PageInfo other = (PageInfo)obj;
         // All three ints must match, so a page decoded with defaults equals one decoded with 1, 1
         // and 0 written out.
         if (this.page != other.page) {
            return false;
         }

         if (this.pages != other.pages) {
            return false;
         }

         if (this.results != other.results) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      return Integer.hashCode(this.results) + IntIntPair$$ExternalSyntheticOutline0.m(this.pages, Integer.hashCode(this.page) * 31, 31);
   }

   public String toString() {
      return ChipKt$$ExternalSyntheticOutline0.m(")", IntIntPair$$ExternalSyntheticOutline0.m_2(this.page, this.pages, "PageInfo(page=", ", pages=", ", results="), this.results);
   }
}
