package com.torrivex.app.domain.seerr;

import okhttp3.r8.Protocol$Companion;

/**
 * Seven media status values, with a static Companion constructed with argument 2.
 */
public enum MediaStatus {
   UNKNOWN,
   PENDING,
   PROCESSING,
   PARTIALLY_AVAILABLE,
   AVAILABLE,
   BLACKLISTED,
   DELETED;

   public static final Protocol$Companion Companion = new Protocol$Companion(2);
}
