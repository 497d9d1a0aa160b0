/*
 * Sort direction pairing each constant with the capitalised apiValue string it stands for.
 */
package com.torrivex.app.domain.jellyfin;

public enum JellyfinSortOrder {
   ASCENDING("Ascending"),
   DESCENDING("Descending");

   public final String apiValue;

   private JellyfinSortOrder(String apiValue) {
      this.apiValue = apiValue;
   }
}
