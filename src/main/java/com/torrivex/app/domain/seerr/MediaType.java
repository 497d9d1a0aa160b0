/*
 * Movie or TV media kind, each holding its lowercase api string.
 */
package com.torrivex.app.domain.seerr;

import okhttp3.r8.Protocol$Companion;

public enum MediaType {
   MOVIE("movie"),
   TV("tv");

   public static final Protocol$Companion Companion = new Protocol$Companion(3);
   public final String value;

   /**
    * Lookup from an api string is handed entirely to the Companion object.
    */
   public static MediaType fromApiString(String value) {
      return Companion.fromApiString(value);
   }

   private MediaType(String value) {
      this.value = value;
   }
}
