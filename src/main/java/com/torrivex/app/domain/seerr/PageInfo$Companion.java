/*
 * Hands out the single shared serializer instance for PageInfo.
 */
package com.torrivex.app.domain.seerr;

import kotlinx.serialization.KSerializer;

public final class PageInfo$Companion {
   public final KSerializer serializer() {
      return PageInfo$$serializer.INSTANCE;
   }
}
